package com.daltano.ielts.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.daltano.ielts.DaltanoOtherApps.DaltanoAppsActivity;
import com.daltano.ielts.Essay.EssaymainActivity1;
import com.daltano.ielts.Listening.ListeningActivity1;
import com.daltano.ielts.Paragraph.ParagraphActivity1;
import com.daltano.ielts.R;
import com.daltano.ielts.Reading.ReadingActivity1;
import com.daltano.ielts.Speaking.SpeakingActivity1;

/**
 * The launcher: one entry per section, each opening that section's list screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static handle so the exam screens' failure paths can finish this screen after opening a new
     * one.
     */
    public static MainActivity finishmainactivity;
    /**
     * Set by the writing screens when storage access is granted.
     */
    public static boolean permissionmediafileaccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        finishmainactivity = this;

        openOnClick(R.id.mainlistening, ListeningActivity1.class);
        openOnClick(R.id.mainreading, ReadingActivity1.class);
        openOnClick(R.id.mainparagraph, ParagraphActivity1.class);
        openOnClick(R.id.mainessay, EssaymainActivity1.class);
        openOnClick(R.id.mainspeaking, SpeakingActivity1.class);
        openOnClick(R.id.mainotherapps, DaltanoAppsActivity.class);
    }

    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
