/*
 * Shows a list of RecyclerMakingPacket rows and opens a screen when a row is tapped. Each row
 * displays a 1-based number and the packet's name. A click picks one of four activities from the
 * packet's exam type and passes the packet's own position value as an intent extra. One
 * InterstitialAd field is shared by every row: if an ad is loaded, the click shows it and the
 * launch waits for onAdClosed; otherwise the screen opens at once. The ad is created and loaded in
 * onCreateViewHolder, so clicks rely on that having run first.
 */
package com.daltano.ielts.Recycle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.daltano.ielts.Listening.ListeningGotItActivity;
import com.daltano.ielts.Paragraph.ParagraphGotit;
import com.daltano.ielts.R;
import com.daltano.ielts.Reading.ReadingTransfarentActivity;
import com.daltano.ielts.Speaking.SpeakingGotit;

import java.util.ArrayList;

public class RecycleAdapterForAll extends RecyclerView.Adapter<RecyclerDesignHolderForAll> {
    /**
     * The constructor stores the caller's list reference here, so getItemCount and every bind read
     * that same list object.
     */
    ArrayList<RecyclerMakingPacket> packets = new ArrayList<>();
    Context context;
    /**
     * Replaced with a new InterstitialAd each time a view holder is created. Click listeners read
     * this field at click time, so they always use the most recently created ad, not the one made
     * alongside their own holder.
     */
    private InterstitialAd mInterstitialAd;

    public RecycleAdapterForAll(Context context, ArrayList<RecyclerMakingPacket> packets) {
        this.context = context;
        this.packets = packets;

    }

    @Override
    public RecyclerDesignHolderForAll onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs on every holder creation, not once per adapter, together with creating and loading
        // a new ad below.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        View v = LayoutInflater.from(context).inflate(R.layout.recycle_design_holder, parent, false);
        return new RecyclerDesignHolderForAll(v);
    }


    @Override
    public void onBindViewHolder(final RecyclerDesignHolderForAll holder, final int rowposition) {
        // The value comes from the packet, not from the row index, so the screen opened depends on
        // the data. For example, row 0 is labelled "1" but may carry position 7.
        final int position = packets.get(rowposition).getPosition();
        final String examtype = packets.get(rowposition).getExamtype();
        holder.textView.setText(String.valueOf(rowposition + 1));
        holder.questionText.setText(packets.get(rowposition).getName());
        // These intents are built on each bind and captured by the listener. putExtra on the same
        // key overwrites the old value, so repeated clicks send one value, not several.
        final Intent Listening_intent = new Intent(context, ListeningGotItActivity.class);
        final Intent paragraph_intent = new Intent(context, ParagraphGotit.class);
        final Intent reading_intent = new Intent(context, ReadingTransfarentActivity.class);
        final Intent speaking_intent = new Intent(context, SpeakingGotit.class);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on a String throws NullPointerException if examtype is null. A type
                // that matches none of the four cases makes the click do nothing.
                switch (examtype) {
                    case "listening":
                        // If an ad is ready, it is shown and the launch is deferred to onAdClosed
                        // below; otherwise the screen opens immediately.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            // A packet position of 10 opens an external store link through
                            // ACTION_VIEW instead of the listening screen.
                            if (position == 10) {
                                // A failure from startActivity, such as no app able to handle the
                                // link, is caught and dropped, so the tap then has no visible
                                // effect.
                                try {
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                    intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.daltano.listening"));
                                    context.startActivity(intent1);
                                } catch (Exception e) {

                                }
                            } else {
                                Listening_intent.putExtra("position", position);
                                context.startActivity(Listening_intent);
                            }
                        }


                        // Attached after show() in the same click, before the user can close the
                        // ad. It replaces any listener set by an earlier click, so only the last
                        // tapped row launches on close.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                if (position == 10) {
                                    try {
                                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                        intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.daltano.listening"));
                                        context.startActivity(intent1);
                                    } catch (Exception e) {

                                    }
                                } else {
                                    Listening_intent.putExtra("position", position);
                                    context.startActivity(Listening_intent);
                                    // Starts loading another ad so that a later click can show
                                    // one; this happens only on this branch, after an ad is
                                    // closed.
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        });
                        break;

                    // Same flow as listening, but the extra key is "reading_position" and position
                    // 10 opens a different store link.
                    case "reading":
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            if (position == 10) {
                                try {
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                    intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.daltano.reading"));
                                    context.startActivity(intent1);
                                } catch (Exception e) {

                                }
                            } else {
                                reading_intent.putExtra("reading_position", position);
                                context.startActivity(reading_intent);
                            }
                        }
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                if (position == 10) {
                                    try {
                                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                        intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.daltano.reading"));
                                        context.startActivity(intent1);
                                    } catch (Exception e) {

                                    }
                                } else {
                                    reading_intent.putExtra("reading_position", position);
                                    context.startActivity(reading_intent);
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        });
                        break;

                    // Paragraph and speaking have no special position; every value goes to the
                    // activity under its own extra key.
                    case "paragraph":
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            paragraph_intent.putExtra("paragraph_position", position);
                            context.startActivity(paragraph_intent);
                        }
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                paragraph_intent.putExtra("paragraph_position", position);
                                context.startActivity(paragraph_intent);
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        });
                        break;

                    case "speaking_main":
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            speaking_intent.putExtra("speaking_position", position);
                            context.startActivity(speaking_intent);
                        }
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                speaking_intent.putExtra("speaking_position", position);
                                context.startActivity(speaking_intent);
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        });
                        break;

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; an empty list shows no rows and onBindViewHolder is
        // never called.
        return packets.size();
    }
}
