/*
 * Builds the paragraph task list: each string of the paragraphQstn array resource is wrapped with
 * its zero-based index and the "paragraph" tag in a RecyclerMakingPacket, and the list is shown
 * through a RecycleAdapterForAll in a vertical RecyclerView under a toolbar and a banner ad. The
 * activity stores itself in a static field so that ParagraphQstnShowActivity can finish it when
 * loading a task fails.
 */
package com.daltano.ielts.Paragraph;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.daltano.ielts.R;
import com.daltano.ielts.Recycle.RecycleAdapterForAll;
import com.daltano.ielts.Recycle.RecyclerMakingPacket;

import java.util.ArrayList;

public class ParagraphActivity1 extends AppCompatActivity
{
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private AdView mAdView;

    RecycleAdapterForAll paragraphRecycleAdapter1;
    /**
     * Set in onCreate and read by the failure timer of ParagraphQstnShowActivity, which calls
     * finish on it.
     */
    static ParagraphActivity1 paragraphActivity1;

    ArrayList<RecyclerMakingPacket> paragraphpacket=new ArrayList<>();

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paragraph1);

        toolbar = findViewById(R.id.tools);
        toolbar.setTitle("Paragraph");
        setSupportActionBar(toolbar);

        MobileAds.initialize(this, getString(R.string.adsid));
        mAdView = findViewById(R.id.adView);

        recyclerView=findViewById(R.id.recyclerparagraph1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        String paragraph[]=getResources().getStringArray(R.array.paragraphQstn);

        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);


        paragraphActivity1=this;
        // The index follows array order, so the first question gets 0, the second 1, and so on.
        int i=0;

        for (String qstn:paragraph)
        {
            paragraphpacket.add(new RecyclerMakingPacket(qstn,i,"paragraph"));
            i++;
        }

        paragraphRecycleAdapter1=new RecycleAdapterForAll(this,paragraphpacket);
        recyclerView.setAdapter(paragraphRecycleAdapter1);

    }

}
