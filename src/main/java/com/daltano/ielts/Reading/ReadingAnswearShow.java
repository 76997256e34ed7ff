/*
 * Shows the result of a reading test by comparing each expected answer in the question screen's
 * static answerlist with the text the user typed, which is held in the static readingResult array
 * of ReadingQuestionMyviewHolder. It counts the matches, maps that count to a band score, and
 * lists every question and answer through a RecyclerView. All of its input is shared static state
 * from the question screen and the holder, so that screen must have filled its list before this
 * one opens. Once the results are built it finishes the question screen. When the user leaves,
 * through the confirmed back dialog or finish, it clears the shared answer array so the next test
 * starts blank.
 */
package com.daltano.ielts.Reading;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

/**
 * Each count below 10 falls to the default message. Every other count from 10 to 40 falls through
 * its case labels to the band of its group.
 */
public class ReadingAnswearShow extends AppCompatActivity {
    //this activity shows the reading answers and the score.
    private View SnackBarview;
 /**
  * This is the same list object as the question screen's static answerlist, not a copy. It stays
  * null if that screen never loaded it.
  */
 private List<RetrofitPojoClassDatabase>answerlist;
 private RecyclerView recyclerView;
 private TextView ActualScore;
 private TextView UserScore;
 /**
  * This is the number of answers that match, case-insensitively. It starts at 0 and is set back to
  * 0 whenever the page is left.
  */
 private int count=0;
 private RecycleAnswerAdapter adapter;
 private RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_answear_show);
        //get the SnackBar view from content screen
        SnackBarview = findViewById(android.R.id.content);
        try {
            // If this assignment fails, the error snackbar is shown and answerlist stays null, so
            // the counting loop below throws, its own snackbar appears, and count stays 0.
            answerlist=ReadingngQuestionShowActivity2.answerlist;
        }
        catch ( Exception e)
        {
            Snackbar snackbar = Snackbar.make(SnackBarview, "Sorry for the systematic error !!", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundResource(R.color.colorPrimary);
            snackbar.show();
        }


        //getting widget from xml file.
recyclerView=findViewById(R.id.ReadingAnswerRecycle);
        ActualScore=findViewById(R.id.Reading_Actual_Score);
        UserScore=findViewById(R.id.Reading_Right_Wrong);

        //Click the ImageView go google play store.
        View imageView=findViewById(R.id.adViewImageReading);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String reading="com.daltano.reading";
                try {
                    // The market: link opens the store app. If no activity can handle it,
                    // ActivityNotFoundException makes the catch open the same listing as a web
                    // page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + reading)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + reading)));
                }
            }
        });

        //Counting the score.
        try {
            for (int i=0;i<answerlist.size();i++)
            {
                // Index i is the same question in both the list and the typed-answer array. An
                // unanswered slot is null, and equalsIgnoreCase(null) returns false, so a blank
                // answer counts as wrong. For example, "TRUE" against a typed "true" matches.
                if (ReadingngQuestionShowActivity2.answerlist.get(i).getReadinganswer().equalsIgnoreCase(ReadingQuestionMyviewHolder.readingResult[i]))
                {
                    count++;
                }
            }
        }catch (Exception e)
        {
            Snackbar snackbar = Snackbar.make(SnackBarview, "Sorry for the systematic error !!", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundResource(R.color.colorPrimary);
            snackbar.show();
        }


        //Showing the score.
        switch (count)
        {
            // Cases 10 and 11 have no body and fall through to case 12. For example, 11 right
            // answers shows band 4 and "Wrong Answered : 29".
            case 10:
               
            case 11:
               
            case 12:
                ActualScore.setText("Exam Score Is : 4");
                // The wrong count assumes a 40-question test, so 40 - count includes the
                // unanswered questions as well as the wrong ones.
                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 13:

            case 14:
                ActualScore.setText("Exam Score Is : 4.5");
                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 15:    
            case 16:  
            case 17:
            case 18:
                ActualScore.setText("Exam Score Is : 5");
                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 19:
            case 20:

            case 21:

            case 22:
                ActualScore.setText("Exam Score Is : 5.5");
                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 23:
            case 24:
                
            // Cases 23 and 24 fall through to here. For example, 23 right answers shows band 6 and
            // "Right Answered : 23    Wrong Answered : 17".
            case 25:
            case 26:
                ActualScore.setText("Exam Score Is : 6");
                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 27:
            case 28:
            case 29:
                ActualScore.setText("Exam Score Is : 6.5");
                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 30:
            case 31:
                
            case 32:
                ActualScore.setText("Exam Score Is : 7");
                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 33:
            case 34:
                
                ActualScore.setText("Exam Score Is : 7.5");
                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 35:
            case 36:
                ActualScore.setText("Exam Score Is : 8");

                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 37:
            case 38:
                ActualScore.setText("Exam Score Is : 8.5");

                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;

            case 39:
            case 40:
                ActualScore.setText("Exam Score Is : 9");
                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));
                break;


            // This covers 0 to 9 right answers, including the count of 0 left when the list could
            // not be read, for example "Wrong Answered : 40".
            default:
                ActualScore.setText("Sorry your score is Low");

                UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + (40 - count));

        }

layoutManager=new LinearLayoutManager(this);
recyclerView.setLayoutManager(layoutManager);
        // The rows are built from the question screen's static list. They read the typed answers
        // from the shared array, which is still filled at this point.
        adapter=new RecycleAnswerAdapter(this,ReadingngQuestionShowActivity2.answerlist);
        recyclerView.setAdapter(adapter);
        // Ends the question screen through its static instance, so going back does not return to
        // the finished test. A screen restored after the app was stopped has none.
        if (ReadingngQuestionShowActivity2.readingngQuestionShowActivity2 != null) {
            ReadingngQuestionShowActivity2.readingngQuestionShowActivity2.finish();
        }
    }

    @Override
    public void onBackPressed() {


        // Leaving needs confirmation because the Yes path wipes the typed answers, and the result
        // cannot be rebuilt afterwards.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want leave this page?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Both the count and the shared answer array are reset before the page
                        // closes, so a later test does not inherit these answers.
                        count=0;
                        try {

                            for (int i = 0; i< ReadingQuestionMyviewHolder.readingResult.length; i++)
                            {
							ReadingQuestionMyviewHolder.readingResult[i]=null;
                           
                             }
                        }catch (Exception e)
                        {
                            Snackbar snackbar = Snackbar.make(SnackBarview, "Sorry for the systematic error !!", Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundResource(R.color.colorPrimary);
                            snackbar.show();
                        }
                        // The superclass call is needed here, because calling this.onBackPressed()
                        // would open the dialog again instead of leaving.
                        ReadingAnswearShow.super.onBackPressed();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {               //  Action for 'NO' Button
                        dialog.cancel();
                       
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void finish() {
        
        // finish() repeats the reset, so closing the page by any route also clears the shared
        // answers. The static array outlives this activity, which makes the clearing necessary.
        count=0;
        super.finish();
        //again set the array loop null
        try {

            for (int i = 0; i< ReadingQuestionMyviewHolder.readingResult.length; i++)
            {
                ReadingQuestionMyviewHolder.readingResult[i]=null;
                
            }
        }catch (Exception e)
        {
            Snackbar snackbar = Snackbar.make(SnackBarview, "Sorry for the systematic error !!", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundResource(R.color.colorPrimary);
            snackbar.show();
        }

    }
}
