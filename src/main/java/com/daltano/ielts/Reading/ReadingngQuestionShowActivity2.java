/*
 * Runs one reading test on two swipeable tabs, the passage and its questions, and guards leaving
 * it. onCreate clears the static fields shared with the page fragments and starts Dataload, which
 * queues a passage request and a question request for ReadingTransfarentActivity.Questionposition,
 * before it builds the pager. The callbacks fill ReadingPassage, answerlist and loadfailed, which
 * the pages read. The floating button asks for confirmation and then opens ReadingAnswearShow,
 * after a rewarded video when one is loaded. Back moves from the question tab to the passage tab,
 * and on the passage tab it asks before emptying the shared state and leaving.
 */
package com.daltano.ielts.Reading;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitApiInterfaceDatabase;
import com.daltano.ielts.Retrofit.RetrofitInstanceforDatabase;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ad events for mAd come back through the listener methods below, but only a closed ad and a
 * failed load lead to any action.
 */
public class ReadingngQuestionShowActivity2 extends AppCompatActivity  implements RewardedVideoAdListener {

    /**
     * Assigned in onCreate, and cleared when that instance is destroyed.
     */
    public static ReadingngQuestionShowActivity2 readingngQuestionShowActivity2;

    /**
     * Null from onCreate until the question response arrives, and null again if that response
     * has no body. It is cleared when the user confirms leaving.
     */
    static List<RetrofitPojoClassDatabase> answerlist;
    /**
     * Taken from the first element of the passage response. Null from onCreate, and it stays
     * null if that body is null or empty.
     */
    static String ReadingPassage;
    /**
     * Set when either request fails or comes back with nothing, so the passage page stops waiting.
     */
    static boolean loadfailed;
   private FloatingActionButton result;
   /**
    * SectionsPagerAdapter.getItem writes this with the position of the page it created last, which
    * need not be the page on screen.
    */
   static int Fposition;
   /**
    * Every tap of the floating button reuses this one builder, setting its buttons again before
    * creating a new dialog.
    */
   private AlertDialog.Builder  alertDialogBuilder;
   /**
    * Created in onCreate and kept in step with this activity through onPause, onResume and
    * onDestroy.
    */
   private RewardedVideoAd mAd ;
   /**
    * The activity's root content view, used as the anchor for the error snackbar in the leave
    * dialog.
    */
   private View SnackBarview;


    /**
     * Built when the activity object is constructed, so Dataload can create both calls from it.
     */
    RetrofitApiInterfaceDatabase retrofitApiInterfaceDatabase = RetrofitInstanceforDatabase.getApiClient().create(RetrofitApiInterfaceDatabase.class);




    /**
     * The [android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * [FragmentPagerAdapter] derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The [ViewPager] that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Holds the user's last choice in the leave dialog: true after Yes, false after No.
     */
    static boolean backpressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readingng_question_show2);

        SnackBarview= findViewById(android.R.id.content);
        // Nothing of this test is loaded yet, whatever an earlier test left here.
        answerlist = null;
        ReadingPassage = null;
        loadfailed = false;


        // The requests start before the pager exists and answer later, so both pages must cope
        // with answerlist and ReadingPassage still being null when they are first built.
        Dataload dataload=new Dataload();
        dataload.execute();



        Toolbar toolbar = findViewById(R.id.toolbar);
         result = findViewById(R.id.ReadingAnswerShowFloating);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Reading");
        // Published only at this point in onCreate, which makes the running instance reachable
        // through the static field.
        readingngQuestionShowActivity2 = ReadingngQuestionShowActivity2.this;
        alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.message);


        // The ad SDK is initialized with the app id resource before the rewarded ad instance is
        // fetched and a load is requested.
        MobileAds.initialize(this, getString(R.string.adsid));

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load, so a failed load already reaches
        // onRewardedVideoAdFailedToLoad and is retried.
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAds();

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        final TabLayout tabLayout = findViewById(R.id.tabs);
        // These two listeners keep tabs and pager in step both ways: a swipe selects the matching
        // tab, and a tap on a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Pops the platform fragment manager's back stack once per entry. The pager's fragments
        // live in the support manager and are untouched by this.
        int count = getFragmentManager().getBackStackEntryCount();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                getFragmentManager().popBackStack();
            }
        }

       // Each tap builds and shows a fresh confirmation dialog.
       result.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {


               // With a loaded ad, the answer screen opens from onRewardedVideoAdClosed after the
               // video. Without one, it opens at once, so the answers stay reachable with no ad.
               alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                   @Override
                   public void onClick(DialogInterface dialog, int which) {

                         if (mAd.isLoaded()){

                             mAd.show();

                         }else{

                             startActivity(new Intent(ReadingngQuestionShowActivity2.this , ReadingAnswearShow.class));
                         }
                   }
               });


               alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener(){
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();
                   }
               });


               AlertDialog alertDialog=alertDialogBuilder.create();
               alertDialog.show();
           }
       });





    }
    /**
     * A load is requested only when no ad is ready, so calling this while one is loaded leaves
     * that ad in place.
     */
    private void loadRewardedVideoAds() {
        if(!mAd.isLoaded()){
            mAd.loadAd(getResources().getString(R.string.rewardedvideoid),new AdRequest.Builder().build());
        }

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Any close of the ad leads here; onRewarded is empty, so watching to the end is not required
     * to reach the answers.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        //start the AnswearShow Activity
        startActivity(new Intent(this , ReadingAnswearShow.class));

    }

    /**
     * Each failed load immediately requests another one.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        loadRewardedVideoAds();

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Closing the ad follows, and that opens the answer screen.
    }

    @Override
    protected void onPause() {
        // Pauses and resumes the rewarded ad along with the activity.
        mAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAd.destroy(this);
        // The static field is cleared only if it still points to this instance. If a newer
        // instance has already set it before this one is destroyed, that newer reference is kept.
        if (readingngQuestionShowActivity2 == this) {
            readingngQuestionShowActivity2 = null;
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {

        // With at least one question loaded, back on the question tab (1) returns to the passage
        // tab (0). On the passage tab, a dialog must confirm before leaving.
        if (answerlist != null) {
            if (!answerlist.isEmpty())
                if (mViewPager.getCurrentItem() == 1) {
                    mViewPager.setCurrentItem(0);
                } else {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("Are you sure you want to leave this page?");
                // The dialog cannot be dismissed by touching outside it or pressing back, so the
                // user has to choose Yes or No.
                builder1.setCancelable(false);
                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                backpressed = true;
                                // clear() empties the shared list object itself, so any adapter
                                // built from answerlist also sees no rows.
                                answerlist.clear();
                                ReadingPassage = null;

                                try {
                                    // Sets every stored user answer to null and keeps the array's
                                    // length. If the array cannot be walked, the snackbar appears
                                    // and leaving goes ahead anyway.
                                    for (int i = 0; i < ReadingQuestionMyviewHolder.readingResult.length; i++) {
                                        ReadingQuestionMyviewHolder.readingResult[i] = null;
                                    }
                                }catch (Exception e){
                                    Snackbar snackbar=Snackbar.make(SnackBarview,"Sorry for the systematic error !!",Snackbar.LENGTH_LONG);
                                    View view=snackbar.getView();
                                    view.setBackgroundResource(R.color.colorPrimary);
                                    snackbar.show();
                                }
                                // The qualified super call runs the default back action from
                                // inside the listener, skipping this override's checks.
                                ReadingngQuestionShowActivity2.super.onBackPressed();
                            }
                        });
                builder1.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Choosing No only closes the dialog; the tab and the loaded data
                                // stay as they were.
                                backpressed = false;
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        }
    }




    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fposition = position;
            // Position 0 gives the passage page and position 1 the question page. getCount allows
            // only these two, so the pager never reaches the final null.
            switch (position) {
                case 0 : {
                    return new ReadingFragmentRecycler_View_Passage();

                }

                case 1 : {
                    return new ReadingFragmentRecycler_View_inner_Question();
                }

            }

            return null;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

    }

    /**
     * Fragment showing the reading questions in a list.
     */
   public static class ReadingFragmentRecycler_View_inner_Question extends Fragment {

        private RecyclerView recyclerView;
        private  RecyclerView.LayoutManager layoutManager;
        private  ReadingQuestionRecycleAdapter adapter2;
        private  ProgressBar loadingprogressbar;
        private View v;
        private boolean visited = true;
        /**
         * Starts at zero and rises once the list has been attached from setUserVisibleHint, so
         * that path attaches the list only once per fragment instance.
         */
        private int count=0;
        /**
         * Created with the fragment and cancelled in onDestroy.
         */
        private Timer timer=new Timer();

        public ReadingFragmentRecycler_View_inner_Question() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view =  inflater.inflate(R.layout.fragment_reading_recycle, container, false);
             loadingprogressbar=view.findViewById(R.id.ReadingQuestionProgressbar);
             // The activity's content view, which anchors this fragment's error snackbars.
             v=getActivity().findViewById(android.R.id.content);
             recyclerView=view.findViewById(R.id.ReadingRecycle);
             layoutManager=new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            // If the questions arrived before this view was built, they are attached now.
            // Otherwise the progress bar stays until setUserVisibleHint attaches them.
            try {
                if (answerlist != null) {
                    if (!answerlist.isEmpty()) {
                        loadingprogressbar.setVisibility(View.GONE);
                        adapter2 = new ReadingQuestionRecycleAdapter(getContext(), answerlist);
                        recyclerView.setAdapter(adapter2);
                    }
                }

            }catch (Exception e){
                Snackbar snackbar=Snackbar.make(v,"Sorry for the systematic error !!",Snackbar.LENGTH_LONG);
                View view1=snackbar.getView();
                view1.setBackgroundResource(R.color.colorPrimary);
                snackbar.show();


            }


             visited = false;

            return view;
        }





        /**
         * The pager calls this as the page is shown or hidden, and the question callback calls it
         * with true to hand a late response to a page already on screen.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
          try {

          if (answerlist != null) {
              if (!answerlist.isEmpty())
                  if (isVisibleToUser && count == 0) {
                      count++;
                      loadingprogressbar.setVisibility(View.GONE);
                      adapter2 = new ReadingQuestionRecycleAdapter(getContext(), answerlist);
                      recyclerView.setAdapter(adapter2);

                  } 

          }
          }catch (Exception e){
           Snackbar snackbar=Snackbar.make(v,"Sorry for the systematic error !!",Snackbar.LENGTH_LONG);
            View view1=snackbar.getView();
            view1.setBackgroundResource(R.color.colorPrimary);
                snackbar.show();


            }}

        @Override
        public void onDestroy() {
            // Stops the fragment's timer when the fragment is destroyed.
            timer.cancel();
            super.onDestroy();
        }
    }
         /**
          * doInBackground only queues the two calls and returns. Their responses come through
          * Retrofit's callbacks, so onPostExecute says nothing about whether they have arrived.
          */
         public class Dataload extends AsyncTask<Void,Void,Void> {

             @Override
             protected void onPreExecute() {

             }

             @Override
             protected Void doInBackground(Void... voids) {
                 // Both calls use the same position from ReadingTransfarentActivity. They run
                 // independently and may finish in either order.
                 final Call<List<RetrofitPojoClassDatabase>> questionlist = retrofitApiInterfaceDatabase.getReadingQuestion(ReadingTransfarentActivity.Questionposition);

                 final Call<List<RetrofitPojoClassDatabase>> passagelist = retrofitApiInterfaceDatabase.getReadingPassage(ReadingTransfarentActivity.Questionposition);

                 passagelist.enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
                     @Override
                     public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {

                         List<RetrofitPojoClassDatabase> body = response.body();
                         // For a body of three items, the passage is taken from the first. A null
                         // or empty body sets loadfailed and leaves ReadingPassage null.
                         if (body != null && !body.isEmpty()) {
                             ReadingPassage=body.get(0).getReadingPassage();
                         } else {
                             loadfailed = true;
                         }

                     }

                     @Override
                     public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {
                         loadfailed = true;
                     }
                 });


                 questionlist.enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
                     @Override
                     public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {


                         // Retrofit gives a null body for unsuccessful responses. In that case the
                         // list is null, the back button stays inactive and the passage page
                         // reports the failure.
                         answerlist=response.body();
                         if (answerlist == null || answerlist.isEmpty()) {
                             loadfailed = true;
                         }
                         // The question page may be showing already: it attaches the list when
                         // told that it is visible.
                         for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                             // Only a question page that reports itself visible is told again. A
                             // page off screen gets the list from onCreateView or from its next
                             // visibility hint.
                             if (fragment instanceof ReadingFragmentRecycler_View_inner_Question && fragment.getUserVisibleHint()) {
                                 fragment.setUserVisibleHint(true);
                             }
                         }


                     }

                     @Override
                     public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {
                         loadfailed = true;
                     }
                 });



                 return null;
             }

             @Override
             protected void onProgressUpdate(Void... values) {
             }

             @Override
             protected void onPostExecute(Void aVoid) {





             }
         }

    }
