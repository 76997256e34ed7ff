/*
 * Plays the listening audio picked by ListeningGotItActivity.position and scores the user's
 * answers. onCreate prepares a MediaPlayer asynchronously and enables the controls in onPrepared.
 * A background thread posts the playback position once a second to a Handler, which moves the seek
 * bar and updates the time labels. onCreate then compares each slot of the shared
 * ListeningqstnBindingQstnAdapter2.result array with the answers in
 * ListiningXmMainActivity2.arrayList and maps the match count to a band label. Closing the screen
 * resets count and clears that shared array, and onDestroy releases the player under the
 * activity's lock, which ends the polling thread.
 */
package com.daltano.ielts.Listening;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import java.io.IOException;
import java.util.List;

public class ListeningAnswerShowMainActivity3 extends AppCompatActivity {
    SeekBar seekBar;
    private ImageButton playBtn;
    private MediaPlayer mp;
    private boolean played=true;
    /**
     * Track length in milliseconds; it is 0 until onPrepared sets it.
     */
    private int totalTime;
    private TextView elapsedTimeLabel;
    private TextView remainingTimeLabel;
    private ImageButton forwrd;
    private ImageButton backwrd;
    /**
     * Read once, when the instance is built, from the static that ListeningGotItActivity set from
     * its launching intent.
     */
    private int audioposition=ListeningGotItActivity.position ;
    List<RetrofitPojoClassDatabase> answerlist;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ListeningRecyclerAnsAdapter recyclerAnsBinding;
    /**
     * The 40-slot array made here is replaced in onCreate by the shared result array, so both
     * names then refer to the same answers.
     */
    String[] containresult =new String[40];
    private TextView Result;
    /**
     * Static and shared across instances; onCreate, a confirmed back press and finish all reset it
     * to 0.
     */
    static int count;
    private TextView right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_answer_show_main3);
        playBtn=findViewById(R.id.mpplayBt2);
        forwrd=findViewById(R.id.mpforword2);
        backwrd=findViewById(R.id.mpbackword2);
        elapsedTimeLabel=findViewById(R.id.mpelapsedTimeLabel2);
        remainingTimeLabel=findViewById(R.id.mpremainingTimeLabel2);
        findViewById(R.id.adViewImageListening).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Tries the store app's market URI first; if no app handles it,
                    // ActivityNotFoundException leads to the web page of the same listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.daltano.listening")));

                }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.daltano.listening")));
                }


            }
        });

        // Stays disabled until onPrepared, since MediaPlayer.start() before preparation finishes
        // throws IllegalStateException. Seeking before then breaks the player, so the skip
        // buttons and the seek bar wait too.
        playBtn.setEnabled(false);
        forwrd.setEnabled(false);
        backwrd.setEnabled(false);

          // Order matters: setDataSource moves the new player out of the idle state, the stream
          // type must be set before preparing, and prepareAsync returns at once, with onPrepared
          // called later.
          mp = new MediaPlayer();

          try{
              // The playlist string array entry at audioposition is the path or URL given to the
              // player.
              mp.setDataSource(getResources().getStringArray(R.array.playlist)[audioposition]);
              mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
              mp.prepareAsync();
          } catch (IllegalArgumentException e) {
              e.printStackTrace();
          } catch (IllegalStateException e) {
              e.printStackTrace();
          } catch (IOException e) {
              e.printStackTrace();
          }

          seekBar=findViewById(R.id.mppositionBar2);
          seekBar.setEnabled(false);
          // Registered after prepareAsync without a race, because the player posts its events to
          // the main looper, so onPrepared cannot run before onCreate returns.
          mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
              @Override
              public void onPrepared(MediaPlayer mediaPlayer) {
                  playBtn.setEnabled(true);
                  forwrd.setEnabled(true);
                  backwrd.setEnabled(true);
                  seekBar.setEnabled(true);
                  totalTime=mp.getDuration();
                  // The bar's range is in milliseconds, so progress maps one to one onto player
                  // positions, for example 0 to 185000 for a track of 3 minutes and 5 seconds.
                  seekBar.setMax(totalTime);
              }
          });
          seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
              @Override
              public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                  // Only drags by the user (b is true) seek, so the handler's own setProgress
                  // calls do not feed back into seekTo.
                  if(b){
                      mp.seekTo(i);
                      seekBar.setProgress(i);
                  }
              }

              @Override
              public void onStartTrackingTouch(SeekBar seekBar) {

              }

              @Override
              public void onStopTrackingTouch(SeekBar seekBar) {

              }
          });
          // Polls the position once a second until onDestroy sets mp to null. The outer check is
          // unlocked, so the lock re-checks mp before using it. The sleep sits outside the lock so
          // onDestroy never waits for it, and an interrupt only skips that one sleep.
          new Thread(new Runnable() {
              @Override
              public void run() {
                  while (mp!=null){
                      try {
                          Message msg=new Message();
                          // onDestroy lets the player go under the same lock.
                          synchronized (ListeningAnswerShowMainActivity3.this) {
                              if (mp == null) {
                                  break;
                              }
                              msg.what=mp.getCurrentPosition();
                              // The position in milliseconds travels in msg.what to the handler,
                              // which runs on the main thread where the views can be updated.
                              handler.sendMessage(msg);
                          }
                          Thread.sleep(1000);
                      }catch (InterruptedException e){ }
                  }
              }
          }).start();

        playBtn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                  // Toggles between start and pause on each tap and swaps the button background to
                  // match the new state.
                  if (!mp.isPlaying()){
                      mp.start();
                      playBtn.setBackgroundResource(R.drawable.push);
                  }else {
                      mp.pause();
                      playBtn.setBackgroundResource(R.drawable.play);
                  }
              }
          });


        forwrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips 5000 ms ahead of the current position, for example from 12000 to 17000;
                // the back button below skips the same amount back.
                mp.seekTo(mp.getCurrentPosition()+5000);
            }
        });
        backwrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp.seekTo(mp.getCurrentPosition()-5000);
            }
        });

        recyclerView=findViewById(R.id.anslistrecycler);
        // Both sources are statics filled by the earlier screens. The list must have at least
        // result.length entries, or get(i) throws.
        answerlist=ListiningXmMainActivity2.arrayList;
        containresult=ListeningqstnBindingQstnAdapter2.result;
        Result=findViewById(R.id.ListeningResultText);
        right=findViewById(R.id.ListeningRightganswer);
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerAnsBinding=new ListeningRecyclerAnsAdapter(this,answerlist,containresult);
        recyclerView.setAdapter(recyclerAnsBinding);
        // Recount from zero so a recreated activity does not add to the previous total
        count=0;
        for(int i =0; i< ListeningqstnBindingQstnAdapter2.result.length; i++){
            // A cleared, null slot never matches, because equalsIgnoreCase(null) is false, so
            // unanswered questions count as wrong.
            if (answerlist.get(i).getListeninganswer().equalsIgnoreCase(ListeningqstnBindingQstnAdapter2.result[i])) {
                count++;
            }
        }
        // Maps the raw count to a band label, assuming 40 questions for the wrong count. For
        // example, 24 right falls in 23 to 25, shows "6" and "Wrong Answered : 16"; any count
        // below 10 reaches default and shows the low-score message.
        switch (count){
            default:{
                Result.setText("Sorry your score is Low");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));

                break;
            }
            case 10:
            case 11:
            case 12:{
                Result.setText("Exam Score Is : 4");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }



            case 13:
            case 14:
            case 15:{
                Result.setText("Exam Score Is : 4.5");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }
            case 16:
            case 17:{
                Result.setText("Exam Score Is : 5");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:{
                Result.setText("Exam Score Is : 5.5");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }

            case 23:
            case 24:
            case 25:{
                Result.setText("Exam Score Is : 6");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }

            case 26:
            case 27:
            case 28:
            case 29:{
                Result.setText("Exam Score Is : 6.5");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }
            case 30:
            case 31:{
                Result.setText("Exam Score Is : 7");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;

            }
            case 32:
            case 33:
            case 34:{
                Result.setText("Exam Score Is : 7.5");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }
            case 35:
            case 36:{
                Result.setText("Exam Score Is : 8");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }
            case 37:
            case 38:{
                Result.setText("Exam Score Is : 8.5");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }
            case 39:
            case 40:{
                Result.setText("Exam Score Is : 9");
                right.setText("Right Answered : "+count+"    Wrong Answered : "+(40-count));
                break;
            }


        }



    }

    /**
     * Turns milliseconds into m:ss. For 125000, min is 125000/1000/60 = 2 and sec is 125 % 60 = 5,
     * which pads to "2:05".
     */
    public String createTimeLabel(int time){
        String timelabel="";
        int min=time/1000/60;
        int sec=time/1000%60;
        timelabel =min+":";
        if (sec<10){
            timelabel+="0";
        }
        timelabel += sec;
        return timelabel;
    }

    /**
     * Built with the default constructor on the main thread, so it is bound to the main looper and
     * handleMessage runs there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int currentPosition =msg.what;
            //Update positionBar;
            seekBar.setProgress(currentPosition);

            //Update LabelTime
            String elapsedTime =createTimeLabel(currentPosition);
            elapsedTimeLabel.setText(elapsedTime);
            // Before onPrepared, totalTime is 0, so the remaining label is based on a negative
            // value.
            String remainingTime =createTimeLabel(totalTime-currentPosition);
            remainingTimeLabel.setText("- "+remainingTime);

            // Compares whole seconds so the end of the track is caught even though the poll is
            // coarse, for example 185400 and 185000 both give 185; it then shows the play
            // background again.
            if ((totalTime/1000)==(mp.getCurrentPosition()/1000)){
                playBtn.setBackgroundResource(R.drawable.play);
            }
        }
    };
    @Override
    protected void onPause() {
        // Pauses playback when the screen leaves the foreground and resets the icon so it matches
        // the paused state on return. A player that is not playing can't be paused.
        if (mp.isPlaying()) {
            mp.pause();
        }
        playBtn.setBackgroundResource(R.drawable.play);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Lets the player go and so ends the polling thread, then drops what that thread sent.
        synchronized (this) {
            // After release, the polling thread's next check under the same lock sees null and
            // breaks out.
            mp.release();
            mp = null;
        }
        // Needed because handleMessage calls mp.getCurrentPosition(), which would throw on the now
        // null player if a queued message still ran.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

               AlertDialog.Builder builder = new AlertDialog.Builder(ListeningAnswerShowMainActivity3.this);
                // setCancelable(false) makes the dialog close only through Yes or No, not by back
                // or an outside tap.
                builder.setMessage("Are you sure you want leave this page?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Resets the shared score state before leaving so the next attempt
                                // starts with no answers.
                                count=0;
                                for(int i =0; i< ListeningqstnBindingQstnAdapter2.result.length; i++){

                                     ListeningqstnBindingQstnAdapter2.result[i]=null;
                                }

                                // Calls the base back handling, which closes the activity through
                                // finish, so the reset there runs again.
                                ListeningAnswerShowMainActivity3.super.onBackPressed();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert=builder.create();
                alert.show();

            }

    @Override
    public void finish() {
            // Clears the shared count and answers whichever path closes this screen through
            // finish.
            count=0;
            for(int i =0; i< ListeningqstnBindingQstnAdapter2.result.length; i++){
                ListeningqstnBindingQstnAdapter2.result[i]=null;
            }
        super.finish();
    }
}
