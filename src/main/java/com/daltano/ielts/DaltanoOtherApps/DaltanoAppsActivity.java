/*
 * Fetches a list of entries through the Retrofit API interface and shows them in a RecyclerView
 * through RecyclerAdapter, while a banner ad loads independently. onCreate sets up the views and
 * the ad, then enqueues the request. The response callback stores the list in the static
 * AppsimageLinks and attaches a new adapter built from it. GoToURL opens any URL string with an
 * ACTION_VIEW intent.
 */
package com.daltano.ielts.DaltanoOtherApps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitApiInterfaceDatabase;
import com.daltano.ielts.Retrofit.RetrofitInstanceforDatabase;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the list returned by getDaltanoImageLinks, one row per entry, above a banner ad.
 */
public class DaltanoAppsActivity extends AppCompatActivity {
    private AdView mAdView;
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private RetrofitApiInterfaceDatabase retrofitApiInterfaceDatabase;
     /**
      * Static, so it is shared by every instance and outlives this activity; it stays null until a
      * response with a body arrives.
      */
     static List<RetrofitPojoClassDatabase> AppsimageLinks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daltano_apps);
        recyclerView=findViewById(R.id.Ioradixrecycler);
        // Replaced by the LinearLayoutManager set before the request, and no adapter is attached
        // until then, so the rows end up in one column.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));


        MobileAds.initialize(this, getString(R.string.adsid));
        mAdView = findViewById(R.id.IoradixadView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



            retrofitApiInterfaceDatabase= RetrofitInstanceforDatabase.getApiClient().create(RetrofitApiInterfaceDatabase.class);

        Call<List<RetrofitPojoClassDatabase>> call=retrofitApiInterfaceDatabase.getDaltanoImageLinks();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Runs the request off the main thread; Retrofit on Android delivers these callbacks
            // on the main thread, so the views can be touched directly in them.
            call.enqueue(new retrofit2.Callback<List<RetrofitPojoClassDatabase>>() {
                @Override
                public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
                    // An error status has no body: the list stays empty, as on a failure.
                    if (response.body() == null) {
                        return;
                    }
                    AppsimageLinks =response.body();
                    // Given the application context, which is why the adapter adds
                    // FLAG_ACTIVITY_NEW_TASK when it starts activities.
                    recyclerAdapter =new RecyclerAdapter(getApplicationContext(),AppsimageLinks);
                    recyclerView.setAdapter(recyclerAdapter);
                }

                @Override
                public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {

                }
            });


    }
    /**
     * Throws ActivityNotFoundException if no installed app handles the parsed URI.
     */
    void GoToURL(String URL){

        Uri uri = Uri.parse(URL);
        startActivity(new Intent(Intent.ACTION_VIEW,uri));
    }


}
