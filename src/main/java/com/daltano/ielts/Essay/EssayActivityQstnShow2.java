/*
 * Shows one essay question fetched from the server and records what the user types. On
 * confirmation it saves that text to a file on external storage and opens the answer screen,
 * showing a rewarded video ad first when one is loaded. The essay index comes from EssayGotit's
 * static position, and the request asks for that index plus one. The result button stays disabled
 * until a successful response fills in the question and Essayans. On failure a snackbar appears,
 * and after four seconds a timer returns to MainActivity and closes the earlier screens. The typed
 * text, the answer and this instance are kept in static fields.
 */
package com.daltano.ielts.Essay;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.daltano.ielts.Activity.MainActivity;
import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitApiInterfaceDatabase;
import com.daltano.ielts.Retrofit.RetrofitInstanceforDatabase;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EssayActivityQstnShow2 extends AppCompatActivity implements RewardedVideoAdListener {
    private FloatingActionButton result;
    private TextView textView;
    private EditText editText;
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Updated on every text change. It stays null while nothing has been typed, and that makes the
     * save step skip writing a file.
     */
    static String userWrittenEssayAnswer;
    private View SnackBarview;
   /**
    * Set to this instance in onCreate, so other classes can reach it statically.
    */
   static EssayActivityQstnShow2 essayActivityQstnShow2;
    /**
     * Holds the last file written by saveTextAsFile; each save replaces it.
     */
    static File file;
    Random random;
    /**
     * Alphabet for CreateRandomFileName. Its 12 characters give 12^4 = 20736 possible
     * four-character names.
     */
    String RandomFileNameCharacters = "ABCDEF123456";
    private ProgressBar loadingprogressbar;
    /**
     * Zero-based essay index copied from EssayGotit. The server request uses this value plus one.
     */
    private int essayposition=0;

    private RetrofitApiInterfaceDatabase retrofitApiInterfaceDatabase;
    /**
     * Set from the server response. Until that arrives it holds whatever an earlier fetch stored,
     * so the result button waits for it.
     */
    static String Essayans;
    /**
     * Runs the delayed return after a failed fetch. It is cancelled in onDestroy, which discards a
     * pending return once the screen is gone.
     */
    private Timer timer = new Timer();
    private RewardedVideoAd mAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_qstn_show2);
         // The index has to be read before EssayGotit is finished. The next line closes that
         // screen through its static field, which removes it from the back stack, so that field
         // must already be set.
         essayposition=EssayGotit.position;
         EssayGotit.finish.finish();
         essayActivityQstnShow2=this;
         // Nothing is typed yet on this essay, whatever an earlier essay left here.
         userWrittenEssayAnswer = null;
        SnackBarview = findViewById(android.R.id.content);
        loadingprogressbar=findViewById(R.id.progressBar);


        /* Initialize the text view */
        textView = findViewById(R.id.essayquestiontext1);

        /* Initialize the button */
        result =findViewById(R.id.easyansshowbuton);
        // Stays off until onResponse sets Essayans and enables it, so the answer screen cannot be
        // opened from here before the first fetch succeeds.
        result.setEnabled(false);

        /* Initialize the edittext */
        editText = findViewById(R.id.essayedittext1);

        /****Initialize the rewarded video ad*****/

        MobileAds.initialize(this, getString(R.string.adsid));

        // The listener is attached before the first load, so a failed load reaches
        // onRewardedVideoAdFailedToLoad, which starts another load.
        mAd= MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAds();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.message);
        // Storage permission has to be asked for at runtime only from API 23. The answer arrives
        // in onRequestPermissionsResult under request code 1000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        }
        random = new Random();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole field on each change, so the static value matches what is
                // shown, including "" after everything is deleted.
                userWrittenEssayAnswer = editText.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

/***************Retrofit Implementation****************/
        retrofitApiInterfaceDatabase = RetrofitInstanceforDatabase.getApiClient().create(RetrofitApiInterfaceDatabase.class);
        // Server ids are one-based and essayposition is zero-based, so position 0 asks for essay
        // 1.
        Call<List<RetrofitPojoClassDatabase>> essayanswer = retrofitApiInterfaceDatabase.getEssayQuestionAns(essayposition + 1);

        essayanswer.enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
            @Override
            public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
                // An error status has no body, and an essay the server lacks comes back empty.
                if (response.body() == null || response.body().isEmpty()) {
                    // Sends the empty case through the same failure path, so the user sees the
                    // snackbar and is taken back.
                    onFailure(call, new IOException("No essay " + (essayposition + 1)));
                    return;
                }
                // Runs exactly once, so only the first element of the list is used and any further
                // elements are ignored.
                for (int i = 0; i < 1; i++) {

                    textView.setText(response.body().get(i).getEssayquestion());
                    loadingprogressbar.setVisibility(View.GONE);
                    Essayans = response.body().get(i).getEssayanswer();
                }
                result.setEnabled(true);
            }

            @Override
            public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {
                // The user has left already, and the timer is cancelled.
                if (isDestroyed()) {
                    return;
                }
                // After 4000 ms the task opens MainActivity and finishes EssaymainActivity1's
                // stored instance, the instance held in MainActivity.finishmainactivity, and this
                // screen.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(EssayActivityQstnShow2.this, MainActivity.class);
                        startActivity(intent);
                        EssaymainActivity1.essaymainActivity1.finish();
                        MainActivity.finishmainactivity.finish();
                        finish();

                    }
                }, 4000);
                // The snackbar shows at once while the timer counts down, so the user sees the
                // message before being moved.
                Snackbar snackbar = Snackbar
                        .make(SnackBarview, "Something went wrong.Please try again", Snackbar.LENGTH_LONG);
                View sb = snackbar.getView();
                sb.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.show();
            }
        });



/*************OnClickListener to the result button***********/
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are set again on every click of the result button, before the dialog
                // is built and shown.
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            // The name is "Essay" plus four random characters, for example
                            // "EssayB2EA", and saveTextAsFile adds ".txt". A name can repeat, and
                            // then the earlier file is overwritten.
                            String val = "Essay" + CreateRandomFileName(4);
                            String savetext=userWrittenEssayAnswer;
                            // The name is never empty, so only savetext decides here: with nothing
                            // typed it is null and no file is written.
                            if (!val.equals("") && savetext!=null) {
                                saveTextAsFile(val, savetext);
                            }
                        // When an ad is ready, the answer screen is opened from
                        // onRewardedVideoAdClosed instead. Otherwise it opens right away.
                        if(mAd.isLoaded()){
                            mAd.show();
                        }else {
                            Intent intent = new Intent(EssayActivityQstnShow2.this, Essay_Answer_Show.class);
                            startActivity(intent);
                        }
                    }
                });

                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.create().show();
            }
        });

        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keep the parent from intercepting scrolls inside the edit text until the finger is lifted.
                if (v.getId() == R.id.essayedittext1) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the edit text still handle the touch itself, for example to
                // place the cursor.
                return false;
            }
        });

    }

    /**
     * Loads only when no ad is ready, so a ready ad is not replaced by a new request.
     */
    private void loadRewardedVideoAds() {
        if (!mAd.isLoaded()) {
            mAd.loadAd(getResources().getString(R.string.rewardedvideoid), new AdRequest.Builder().build());
        }
    }
    /**
     * Closing is the only ad callback here that opens the answer screen. It opens whether or not
     * the video was watched to the end.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Intent intent = new Intent(EssayActivityQstnShow2.this, Essay_Answer_Show.class);
        startActivity(intent);
    }

    /**
     * Starts another load after a failure; the error code i is not examined.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        loadRewardedVideoAds();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Closing the ad follows, and that opens the answer screen.
    }

    /**
     * Passes the activity's pause and resume on to the ad instance, in step with the lifecycle.
     */
    @Override
    protected void onPause() {
        mAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAd.resume(this);
        super.onResume();
    }

    /**
     * Cancelling the timer discards a scheduled return. A failure that arrives after this point is
     * stopped by the isDestroyed check in onFailure.
     */
    @Override
    protected void onDestroy() {
        mAd.destroy(this);
        timer.cancel();
        super.onDestroy();
    }
    /**
     * Writes savetext as bytes in the platform default charset to Ielts/Essay/<filename>.txt on
     * external storage, creating the folder first. Errors, such as a FileNotFoundException when
     * storage permission was denied, are only printed, and the caller gets no signal.
     */
    private void saveTextAsFile(String filename, String savetext) {
        String saveFileName = filename + ".txt";
        File dir = new File(Environment.getExternalStorageDirectory() + "/Ielts",  "Essay");

        if (!dir.exists()) dir.mkdirs();
        file = new File(Environment.getExternalStorageDirectory() + "/Ielts/Essay/", saveFileName);
        // Try-with-resources closes the stream even when write throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(savetext.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 1000)
        {
            // Only one permission is requested, so its result is at index 0. An empty
            // grantResults means the request was interrupted, and it counts as denied.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // Records the grant in MainActivity's static flag.
                MainActivity.permissionmediafileaccess = true;
                Snackbar snackbar = Snackbar
                        .make(SnackBarview, "Storage Permission Granted.", Snackbar.LENGTH_LONG);
                View sb = snackbar.getView();
                sb.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.show();
            }
            else
            {
                Snackbar snackbar = Snackbar
                        .make(SnackBarview, "Storage Permission Denied", Snackbar.LENGTH_LONG);
                View sb = snackbar.getView();
                sb.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.show();
            }
        }
    }
    /**
     * Returns `length` characters, each drawn at random from RandomFileNameCharacters, e.g.
     * 4 gives "B2EA". A value of 0 gives "".
     */
    public String CreateRandomFileName(int length) {
        StringBuilder stringBuilder = new StringBuilder(length);
        int i = 0;
        while (i < length) {

            // nextInt(12) yields 0 to 11, which is always a valid index into the 12-character
            // alphabet.
            stringBuilder.append(RandomFileNameCharacters.charAt(random.nextInt(RandomFileNameCharacters.length())));

            i++;
        }
        return stringBuilder.toString();
    }
    /**
     * Asks before leaving. Because setCancelable(false) is set, Back and touches outside do not
     * close the dialog, so only Yes or No does.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The default back handling finishes the activity, and the finish() that
                        // follows makes the same request.
                        EssayActivityQstnShow2.super.onBackPressed();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });
        // Showing Alert Dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }




}
