package com.daltano.ielts.Speaking;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.daltano.ielts.R;

/**
 * Intro screen shown before a speaking test. After the first visit it forwards straight to the
 * speaking screen.
 */
public class SpeakingGotit extends AppCompatActivity {
    private Button button;
    /**
     * Kept static for SpeakingQstnShowActivity to read. It defaults to 0 when the extra is absent.
     */
    static int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_gotit);
        button = findViewById(R.id.speakinggotit);
        SharedPreferences sharedPreferences = getSharedPreferences("SPEAKING", MODE_PRIVATE);
        String TAG = "FirstTimeInstallSpeaking";
        position = getIntent().getIntExtra("speaking_position", 0);
        if (sharedPreferences.getString(TAG, "").equals("Yes")) {
            openSpeakingTest();
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(TAG, "Yes");
            editor.apply();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpeakingTest();
            }
        });
    }

    private void openSpeakingTest() {
        startActivity(new Intent(SpeakingGotit.this, SpeakingQstnShowActivity.class));
        finish();
    }
}
