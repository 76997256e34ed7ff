/*
 * Shows an explanation screen before an essay. It stores the essay index from the intent in the
 * static position for EssayActivityQstnShow2, and itself in finish so that screen can close it.
 * The "FirstTimeInstallEssay" value in the "ESSAY" preferences decides the path. On the first
 * visit it is set to "Yes" and the screen waits for the button. On later visits the essay screen
 * starts at once. The button opens it too.
 */
package com.daltano.ielts.Essay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.daltano.ielts.R;

public class EssayGotit extends AppCompatActivity {
    private Button button;
static int position;
public static EssayGotit finish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_gotit);
        button=findViewById(R.id.essaygotit);
        finish=this;
        SharedPreferences sharedPreferences = getSharedPreferences("ESSAY", MODE_PRIVATE);
        String TAG = "FirstTimeInstallEssay";
        String FirstTimeInstall = sharedPreferences.getString(TAG, "");
        // Defaults to 0, the first essay, when the extra is missing.
        position=getIntent().getIntExtra("Essay_position",0);
        if (FirstTimeInstall.equals("Yes")) {
            Intent intent = new Intent(EssayGotit.this, EssayActivityQstnShow2.class);
            startActivity(intent);
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(TAG, "Yes");
            editor.apply();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EssayGotit.this, EssayActivityQstnShow2.class);
                startActivity(intent);
            }
        });
    }
}
