/*
 * Shows one paragraph-writing task and records the user's answer. onCreate reads the task index
 * from ParagraphGotit.position, picks one of ten images for indices 0 to 9, and asks the server
 * over Retrofit for the question and model answer of index plus one. A non-empty response fills
 * the text and enables the result button, while a failure or an empty list schedules a return to
 * MainActivity after 4 seconds. Typed text is mirrored into a static field, and confirming the
 * result dialog writes it to a random-named .txt file, then shows a rewarded video if one is
 * loaded or opens ParagraphAnsShow1 directly; closing the video opens that screen too.
 */
package com.daltano.ielts.Paragraph;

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
import com.jsibbold.zoomage.ZoomageView;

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

public class ParagraphQstnShowActivity extends AppCompatActivity implements RewardedVideoAdListener
{
    private int paragraphposition;
    private TextView textView;
    private ProgressBar loadingprogressbar;
    private View SnackBarview;

    RetrofitApiInterfaceDatabase retrofitApiInterfaceDatabase;

    private FloatingActionButton result;
    private EditText editText;

    private AlertDialog.Builder alertDialogBuilder;

    static ParagraphQstnShowActivity paragraphQstnShowActivity;
    private RewardedVideoAd ParagraphmAd;
    /**
     * One timer per screen; onDestroy cancels it, which drops a pending return to MainActivity.
     */
    private Timer timer=new Timer();

    /**
     * Static, so it keeps the previous task's model answer until a response replaces it.
     */
    static String paragraphans;
    /**
     * Updated on every edit; null means the user has typed nothing on this task.
     */
    static String userWrittenParagraphAnswer;

    /**
     * Ten distinct characters, so four draws give 10 x 10 x 10 x 10 = 10,000 possible names.
     */
    String RandomFileNameCharacters = "Abcd123456";
    Random random;

    static File file;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // ParagraphGotit sets this before it starts this screen. An index outside 0 to 9 leaves
        // the image unset but still sends its request.
        paragraphposition = ParagraphGotit.position;

        paragraphQstnShowActivity=this;
        // Nothing is typed yet on this task, whatever an earlier task left here.
        userWrittenParagraphAnswer = null;
        setContentView(R.layout.activity_paragraph_qstn_show);

        final ZoomageView view=findViewById(R.id.imageView);
        SnackBarview = findViewById(android.R.id.content);

        loadingprogressbar = findViewById(R.id.progressBar);

        // The keyboard stays hidden on entry, so the image and question show first until the edit
        // text is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // For example, position 2 shows test3, and the request below asks for task 3.
        switch (paragraphposition)
        {
            case 0: view.setImageResource(R.drawable.test1);
                break;
            case 1: view.setImageResource(R.drawable.test2);
                break;
            case 2: view.setImageResource(R.drawable.test3);
                break;
            case 3: view.setImageResource(R.drawable.test4);
                break;
            case 4: view.setImageResource(R.drawable.test5);
                break;
            case 5: view.setImageResource(R.drawable.test6);
                break;
            case 6: view.setImageResource(R.drawable.test7);
                break;
            case 7: view.setImageResource(R.drawable.test8);
                break;
            case 8: view.setImageResource(R.drawable.test9);
                break;
            case 9: view.setImageResource(R.drawable.test10);
                break;
        }

        textView=findViewById(R.id.qsthshowtextview1);
        result=findViewById(R.id.showans);
        editText=findViewById(R.id.paragraphedittext);

        // Stays disabled until a response with at least one row arrives, so the dialog cannot open
        // before paragraphans is set.
        result.setEnabled(false);
        alertDialogBuilder=new AlertDialog.Builder(this);

        MobileAds.initialize(this, getString(R.string.adsid));

        ParagraphmAd = MobileAds.getRewardedVideoAdInstance(this);
        ParagraphmAd.setRewardedVideoAdListener(this);
        // The video starts loading now so it may be ready by the time the user asks for the
        // answer.
        loadRewardedVideoAds();

        // Runtime permission exists only from API 23; older devices grant it at install. The reply
        // comes back in onRequestPermissionsResult under code 1000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        }

        random = new Random();

        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Reads the whole field rather than the changed slice, so the static always holds
                // the full current text.
                userWrittenParagraphAnswer = ParagraphQstnShowActivity.this.editText.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });


        // Lets the edit text scroll its own content inside a scrolling parent: the parent may not
        // intercept touches while the finger is down, and ACTION_UP gives control back.
        editText.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, android.view.MotionEvent event)
            {
                // Disallow the touch request for parent scroll on touch of child view
                if (v.getId() == R.id.paragraphedittext)
                {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK)
                    {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves normal touch handling, such as cursor placement, to the
                // edit text.
                return false;
            }
        });


        retrofitApiInterfaceDatabase = RetrofitInstanceforDatabase.getApiClient().create(RetrofitApiInterfaceDatabase.class);
        // Server task numbers are one-based, so index 0 requests task 1.
        Call<List<RetrofitPojoClassDatabase>> call = retrofitApiInterfaceDatabase.getParagraphQuestionAndAnswer(paragraphposition+1);

        call.enqueue(new Callback<List<RetrofitPojoClassDatabase>>()
        {
            @Override
            public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response)
            {
                // An error status has no body, and a task the server lacks comes back empty.
                if (response.body() == null || response.body().isEmpty())
                {
                    // An empty or missing body takes the failure path, so the user gets the same
                    // timed return as on a network error.
                    onFailure(call, new IOException("No paragraph " + (paragraphposition + 1)));
                    return;
                }
                // The spinner is hidden only here; on failure it keeps turning until the screen
                // closes.
                loadingprogressbar.setVisibility(View.GONE);
                textView.setText(response.body().get(0).getParagraphquestion());
                result.setEnabled(true);
                paragraphans = response.body().get(0).getParagraphanswer();

            }

            @Override
            public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t)
            {
                // The user has left already, and the timer is cancelled.
                if (isDestroyed())
                {
                    return;
                }
                // A Timer that has been cancelled throws IllegalStateException on schedule, which
                // the isDestroyed check above avoids. After 4000 ms the task needs both static
                // screen references to be set, since it finishes the list screen and MainActivity
                // before closing this one.
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        Intent intent=new Intent(ParagraphQstnShowActivity.this,MainActivity.class);
                        startActivity(intent);
                        ParagraphActivity1.paragraphActivity1.finish();
                        MainActivity.finishmainactivity.finish();
                        ParagraphQstnShowActivity.this.finish();
                    }
                },4000);

                // The message shows only once the user has typed on this task, since onCreate
                // resets the field to null.
                if (userWrittenParagraphAnswer!=null)
                {
                    Snackbar snackbar =Snackbar.make(SnackBarview,"Something went wrong.Please try again",Snackbar.LENGTH_LONG);
                    View snackbarview=snackbar.getView();
                    snackbarview.setBackgroundColor(ParagraphQstnShowActivity.this.getResources().getColor(R.color.colorPrimary));
                    snackbar.show();
                }
            }
        });

        result.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The same builder is reused on every click; message and buttons are set again
                // each time before create.
                alertDialogBuilder.setMessage(R.string.message);
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // The name is "paragraph" plus 4 characters drawn from
                        // RandomFileNameCharacters. FileOutputStream truncates, so a repeated name
                        // overwrites the earlier file.
                        String fName = "paragraph"+ CreateRandomFileName(4);
                        String usertex = userWrittenParagraphAnswer;

                        // Only usertex can fail this test, since fName always has 13 characters
                        // ("paragraph" plus 4), so nothing is saved when the user has typed
                        // nothing.
                        if (!fName.equals("") && usertex != null)
                        {
                            saveTextAsFile(fName, usertex);
                        }

                        // On the ad path the answer screen opens from onRewardedVideoAdClosed
                        // instead of here.
                        if (ParagraphmAd.isLoaded())
                        {
                            ParagraphmAd.show();

                        } else
                            {
                            Intent gotoanspage=new Intent(ParagraphQstnShowActivity.this,ParagraphAnsShow1.class);
                            startActivity(gotoanspage);
                        }
                    }
                });

                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        // ParagraphGotit sets this reference in its onCreate, so this screen must be reached
        // through it. Finishing it here means back leads to the list, not to the intro.
        ParagraphGotit.finish.finish();

    }

    /**
     * Called from onCreate and after each failed load; it does nothing while an ad is already
     * loaded.
     */
    private void loadRewardedVideoAds()
    {
        if (!ParagraphmAd.isLoaded())
        {
            ParagraphmAd.loadAd(getResources().getString(R.string.rewardedvideoid), new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
    }

    @Override
    public void onRewardedVideoAdOpened()
    {

    }

    @Override
    public void onRewardedVideoStarted()
    {

    }

    /**
     * Closing the ad opens the answer screen, whether or not it was watched to the end.
     */
    @Override
    public void onRewardedVideoAdClosed()
    {

        Intent gotonextpage=new Intent(this,ParagraphAnsShow1.class);
        startActivity(gotonextpage);
    }

    @Override
    public void onRewarded(RewardItem rewardItem)
    {



    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    {
        // Every load failure asks for a new ad at once, so one may be loaded by the time the
        // dialog is confirmed.
        loadRewardedVideoAds();

    }

    @Override
    public void onRewardedVideoCompleted()
    {
        // Closing the ad follows, and that opens the answer screen.
    }


    @Override
    protected void onPause()
    {
        // The ad is told of each pause and resume so its playback follows this screen.
        ParagraphmAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        ParagraphmAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        ParagraphmAd.destroy(this);
        // Cancelling drops a scheduled return to MainActivity, so a screen the user has left
        // starts nothing.
        timer.cancel();
        super.onDestroy();
    }

    private void saveTextAsFile(String fileName,String text)
    {
        // For example, "paragraphA1b3" becomes "paragraphA1b3.txt" in the Ielts/Paragraph folder
        // of external storage.
        String fullName=fileName+".txt";
        File folder= new File(Environment.getExternalStorageDirectory()
                +"/Ielts", "Paragraph");

        if(!folder.exists())
        {
            // mkdirs creates both Ielts and Paragraph if needed; its boolean result is not
            // checked.
            folder.mkdirs();
        }
        // The path matches folder above; the static keeps the last written file for other code to
        // read.
        ParagraphQstnShowActivity.file=new File(Environment.getExternalStorageDirectory()+"/Ielts/Paragraph/",fullName);

        // try-with-resources closes the stream on success and on error. getBytes uses the platform
        // default charset, UTF-8 on Android.
        try (FileOutputStream fileOutputStream=new FileOutputStream(file))
        {
            fileOutputStream.write(text.getBytes());
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // 1000 is the code used in onCreate; grantResults can be empty if the request was
        // interrupted, hence the length check.
        if (requestCode == 1000)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // Only a grant sets this flag; a denial leaves it as it was.
                MainActivity.permissionmediafileaccess = true;
                Snackbar snackbar =Snackbar.make(SnackBarview,"Permission Granted",Snackbar.LENGTH_LONG);
                View snackbarview=snackbar.getView();
                snackbarview.setBackgroundColor(ParagraphQstnShowActivity.this.getResources().getColor(R.color.colorPrimary));
                snackbar.show();
            } else
            {
                Snackbar snackbar =Snackbar.make(SnackBarview,"Permission Denied",Snackbar.LENGTH_LONG);
                View snackbarview=snackbar.getView();
                snackbarview.setBackgroundColor(ParagraphQstnShowActivity.this.getResources().getColor(R.color.colorPrimary));
                snackbar.show();
            }
        }
    }
    /**
     * Each of the length positions draws one of the ten characters with equal chance; a length of
     * 0 returns "".
     */
    public String CreateRandomFileName(int length)
    {
        StringBuilder stringBuilder = new StringBuilder(length);
        int i = 0;
        while (i < length)
        {
            stringBuilder.append(RandomFileNameCharacters.charAt(random.nextInt(RandomFileNameCharacters.length())));

            i++;
        }
        return stringBuilder.toString();
    }
    @Override
    public void onBackPressed()
    {
        // setCancelable(false) means only the two buttons can close this dialog.
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)

                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // The default back handling runs only after the user confirms.
                        ParagraphQstnShowActivity.super.onBackPressed();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
