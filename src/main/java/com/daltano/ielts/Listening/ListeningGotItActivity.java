/*
 * Shows an intro screen only on the first launch after install. The first launch writes
 * "FirstTimeInstall" = "Yes" to private preferences and waits for the button; later launches go
 * straight to ListiningXmMainActivity2 and close this screen. On both paths the static position
 * takes the launching intent's "position" extra (0 if absent), which
 * ListeningAnswerShowMainActivity3 later uses as its playlist index.
 */
package com.daltano.ielts.Listening;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.daltano.ielts.R;

public class ListeningGotItActivity extends AppCompatActivity {

    static int position;

    private Button button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_got_it);

        button=findViewById(R.id.listeninggotit);


        SharedPreferences pref =getSharedPreferences("PREFERENCE",MODE_PRIVATE);
        // A missing key gives "", which is not "Yes", so a fresh install takes the first-launch
        // branch.
        String hasinstall=pref.getString("FirstTimeInstall","");

        // Set before the redirect so the screens opened next see the newly chosen index.
        position=getIntent().getIntExtra("position",0);

        if (hasinstall.equals("Yes")){
            Intent intent=new Intent(ListeningGotItActivity.this,ListiningXmMainActivity2.class);
            startActivity(intent);
            ListeningGotItActivity.this.finish();
        }else {

            SharedPreferences.Editor editor=pref.edit();
            editor.putString("FirstTimeInstall","Yes");
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // the next launch already reads "Yes".
            editor.apply();
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ListeningGotItActivity.this,ListiningXmMainActivity2.class);
                startActivity(intent);
                ListeningGotItActivity.this.finish();

            }
        });




    }
}
