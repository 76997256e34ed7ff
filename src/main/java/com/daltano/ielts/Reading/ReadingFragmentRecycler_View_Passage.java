package com.daltano.ielts.Reading;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltano.ielts.Activity.MainActivity;
import com.daltano.ielts.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the reading passage. The text comes from static fields of ReadingngQuestionShowActivity2,
 * not from fragment arguments.
 */
public class ReadingFragmentRecycler_View_Passage extends Fragment {

    private TextView passage;
    private Timer timer=new Timer();
    private ProgressBar loadingprogressbar;
    /**
     * Set to true the first time the passage is shown. It is static, so the value outlives this
     * fragment instance.
     */
    static boolean executed;//for checking the fragment is first time call or not.

    public ReadingFragmentRecycler_View_Passage() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reading_passage, container, false);
        final View contentView=getActivity().findViewById(android.R.id.content);

        //getting widget from xml file.
        loadingprogressbar=view.findViewById(R.id.readingProgressbar);
        passage=view.findViewById(R.id.ReadingPassageTextView);

        //Set passage in passage textview after 2000 millisecond if the passage and questions are loaded.

        final Handler handler=new Handler();
        // Waits 2000 ms on the main thread for the question screen to load its data, and checks
        // again every 2000 ms while it is still loading and this page is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // The data counts as loaded only when the passage is non-null and non-empty and
                // answerlist is non-null and non-empty; the passage may come without the questions.
                if (ReadingngQuestionShowActivity2.ReadingPassage!=null &&!ReadingngQuestionShowActivity2.ReadingPassage.isEmpty()&&ReadingngQuestionShowActivity2.answerlist!=null&&!ReadingngQuestionShowActivity2.answerlist.isEmpty())
                {
                     passage.setText(ReadingngQuestionShowActivity2.ReadingPassage);//all question and passage are come from readng question activity
                     executed = true;
                    loadingprogressbar.setVisibility(View.GONE);
                }
                else if (!ReadingngQuestionShowActivity2.loadfailed)
                {
                    handler.postDelayed(this, 2000);
                }
                else
                {
                    //data not loaded then SnackBar show and after 2.5 second redirect MainActivity

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {

                                Intent intent=new Intent(getActivity(),MainActivity.class);
                                startActivity(intent);
                                // A new MainActivity has just been started, so the old one is
                                // finished through its static reference. Then this activity and
                                // ReadingActivity1 are finished too.
                                MainActivity.finishmainactivity.finish();
                                getActivity().finish();
                                ReadingActivity1.finishReadingActivity.finish();
                            }
                            catch (Exception e)
                            {
                                Snackbar snackbar = Snackbar.make(contentView, "Sorry for the systematic error !!", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundResource(R.color.colorPrimary);
                                snackbar.show();
                            }
                        }
                    },2500);

                    // This message appears at once. The redirect follows 2.5 seconds later.
                    Snackbar snackbar = Snackbar
                            .make(contentView, "Something went wrong.Please try again", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundResource(R.color.colorPrimary);
                    snackbar.show();

                }
            }
        }, 2000);

        return view;
        }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //set the passage again after 1 second when all question and passage are fetched successfully.
        if (ReadingngQuestionShowActivity2.ReadingPassage!=null &&!ReadingngQuestionShowActivity2.ReadingPassage.isEmpty()&&ReadingngQuestionShowActivity2.answerlist!=null&&!ReadingngQuestionShowActivity2.answerlist.isEmpty()) {
            final Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    passage.setText(ReadingngQuestionShowActivity2.ReadingPassage);//do the same thing what happen in before.

                    loadingprogressbar.setVisibility(View.GONE);
                }
            }, 1000);

        }

    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
