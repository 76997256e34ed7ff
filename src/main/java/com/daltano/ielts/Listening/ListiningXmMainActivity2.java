/*
 * Runs one listening test, where ListeningGotItActivity.position chooses both the audio link in
 * the playlist array and the question set asked of the server. The audio is prepared in the
 * background and the questions arrive through a Retrofit callback, and each of the two enables its
 * own button. Typed answers go into ListeningqstnBindingQstnAdapter2.result, and the fetched list
 * is kept in the static arrayList, which the answer screen reads after submission. A failed or
 * empty fetch shows a message and then returns to the main screen.
 */
package com.daltano.ielts.Listening;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.daltano.ielts.Activity.MainActivity;
import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitApiInterfaceDatabase;
import com.daltano.ielts.Retrofit.RetrofitInstanceforDatabase;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The listening exam: plays the chosen test's audio and lists its questions, fetched from the
 * server, each with an answer field. Submit opens the answer screen.
 */
public class ListiningXmMainActivity2 extends AppCompatActivity {
    /**
     * The chosen test's questions and answers, scored by ListeningAnswerShowMainActivity3.
     */
    static List<RetrofitPojoClassDatabase> arrayList;
    private MediaPlayer mp;
    private ImageButton playBtn;
    private Button submit;
    private ProgressBar loadingprogressbar;
    private RecyclerView recyclerView;
    private View SnackBarview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listining_xm_main2);
        playBtn = findViewById(R.id.listeningplay);
        submit = findViewById(R.id.listeningsubmit);
        loadingprogressbar = findViewById(R.id.listeningProgressbar);
        recyclerView = findViewById(R.id.listeningqstnrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SnackBarview = findViewById(android.R.id.content);

        // A new test starts blank, even when the last one was left without submitting.
        Arrays.fill(ListeningqstnBindingQstnAdapter2.result, null);

        // Both stay disabled until their data is ready.
        playBtn.setEnabled(false);
        submit.setEnabled(false);

        mp = new MediaPlayer();
        try {
            // ListeningGotItActivity.position must be a valid index into the playlist array. Only
            // an IOException from setDataSource is caught here.
            mp.setDataSource(getResources().getStringArray(R.array.playlist)[ListeningGotItActivity.position]);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once. The onPrepared listener below enables the play button
            // when preparation finishes, so start can only be tapped on a prepared player.
            mp.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                playBtn.setEnabled(true);
            }
        });
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button toggles playback. start resumes from where pause stopped, and the
                // button's background swaps between the push and play images.
                if (!mp.isPlaying()) {
                    mp.start();
                    playBtn.setBackgroundResource(R.drawable.push);
                } else {
                    mp.pause();
                    playBtn.setBackgroundResource(R.drawable.play);
                }
            }
        });

        RetrofitApiInterfaceDatabase retrofitApiInterfaceDatabase = RetrofitInstanceforDatabase.getApiClient().create(RetrofitApiInterfaceDatabase.class);
        // The server ids are one-based: list position 0 asks for test 1.
        retrofitApiInterfaceDatabase.getListeningQuestion(ListeningGotItActivity.position + 1).enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
            @Override
            public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
                // response.body() is null on an error status, so an HTTP error and an empty list
                // both take the same path back to the main screen.
                arrayList = response.body();
                if (arrayList == null || arrayList.isEmpty()) {
                    goBackToMain();
                    return;
                }
                loadingprogressbar.setVisibility(View.GONE);
                // The adapter reads and writes the result array, which was cleared above, by row
                // position.
                recyclerView.setAdapter(new ListeningqstnBindingQstnAdapter2(ListiningXmMainActivity2.this, arrayList));
                // Submit is enabled only here, so the answer screen can only be reached once a
                // non-empty question list is stored in arrayList.
                submit.setEnabled(true);
            }

            @Override
            public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {
                goBackToMain();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(ListiningXmMainActivity2.this)
                        .setMessage(R.string.message)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // finish closes the exam so Back from the answer screen does not
                                // return to it, and onDestroy then releases the player.
                                startActivity(new Intent(ListiningXmMainActivity2.this, ListeningAnswerShowMainActivity3.class));
                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
    }

    /**
     * Says that the test could not be loaded, then after 4 seconds goes back to the main screen,
     * closing the screens above it.
     */
    private void goBackToMain() {
        Snackbar snackbar = Snackbar.make(SnackBarview, "Something went wrong.Please try again", Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundResource(R.color.colorPrimary);
        snackbar.show();
        // The new Handler posts to the main looper, since onCreate and the Retrofit callbacks run
        // there. The message stays up for 4000 ms before the screen changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // FLAG_ACTIVITY_CLEAR_TOP finishes every screen above the launcher in the task, so
                // the section list under this exam closes too.
                startActivity(new Intent(ListiningXmMainActivity2.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // This frees the player's resources. mp must not be used after this call.
        mp.release();
        super.onDestroy();
    }
}
