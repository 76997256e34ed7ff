/*
 * Binds essay entries to list rows, each showing its one-based row number and its question, and
 * opens EssayGotit with the entry's essay position when a row is tapped. Each new view holder
 * creates and loads a new interstitial ad, which replaces the one the adapter held before. A tap
 * shows the ad if it is loaded, and the ad's close listener then starts EssayGotit and loads the
 * next ad. Without a loaded ad, EssayGotit starts at once.
 */
package com.daltano.ielts.Essay;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.daltano.ielts.R;

import java.util.ArrayList;

public class EssayRecycleAdapter2 extends RecyclerView.Adapter<EssayRecycleDesignholder2> {
    Context context;
    ArrayList<EssayRecyclerMakePacket2> essayqstnarrays = new ArrayList<EssayRecyclerMakePacket2>();
    private InterstitialAd mInterstitialAd;

    public EssayRecycleAdapter2(Context context, ArrayList<EssayRecyclerMakePacket2> essayqstnarrays) {
        this.context = context;
        this.essayqstnarrays = essayqstnarrays;
    }

    @Override
    public EssayRecycleDesignholder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        View view = LayoutInflater.from(context).inflate(R.layout.essayrecycledesignholdwe2, parent, false);
        EssayRecycleDesignholder2 holder = new EssayRecycleDesignholder2(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(EssayRecycleDesignholder2 holder, final int position1) {
        // The entry's stored position, not the row index, is what gets passed on, so rows can
        // appear in any order.
        final int position = essayqstnarrays.get(position1).getEssayposition();
        holder.question.setText(essayqstnarrays.get(position1).getEssayqstn());
        // The row label is one-based: row 0 shows "1".
        holder.textViews1.setText(String.valueOf(position1 + 1));
        final Intent Essay_intent = new Intent(context, EssayGotit.class);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Essay_intent.putExtra("Essay_position", position);
                    context.startActivity(Essay_intent);
                }

                // The listener is replaced after show() on every tap and captures this row's
                // intent, so the row tapped last decides where closing the ad leads.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Essay_intent.putExtra("Essay_position", position);
                        context.startActivity(Essay_intent);
                        AdRequest adRequest1 = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest1);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return essayqstnarrays.size();
    }
}
