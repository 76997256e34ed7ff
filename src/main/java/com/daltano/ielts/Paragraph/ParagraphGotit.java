/*
 * Shows a one-time intro screen before a paragraph task. A "FirstTime1" value of "Yes" in the
 * "PARAGRAPH" preferences skips straight to ParagraphQstnShowActivity; otherwise the value is
 * written and the button leads on. The chosen index and this instance go into static fields, which
 * the question screen reads in its onCreate.
 */
package com.daltano.ielts.Paragraph;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.daltano.ielts.R;

public class ParagraphGotit extends AppCompatActivity
{

    Button button;
    /**
     * Static so ParagraphQstnShowActivity can read the chosen task without an intent extra.
     */
    static int position=0;
    /**
     * ParagraphQstnShowActivity calls finish on this once it has built its own screen.
     */
    public static ParagraphGotit finish;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paragraph_gotit);

        button = findViewById(R.id.paragraphggotit);

        finish=this;

        SharedPreferences sharedPreferences = getSharedPreferences("PARAGRAPH", MODE_PRIVATE);
        // The default "" makes the equals check below safe from null and false on first run.
        String OverViewSeen = sharedPreferences.getString("FirstTime1", "");

        // Set before either start below, so the question screen reads this task's index; a missing
        // extra gives task 0.
        position = getIntent().getIntExtra("paragraph_position",0);

        if (OverViewSeen.equals("Yes"))
        {
            Intent gotoparagraphpage = new Intent(this, ParagraphQstnShowActivity.class);
            startActivity(gotoparagraphpage);
        }
        else
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply writes in the background, so the next open of this screen skips straight
            // ahead.
            editor.putString("FirstTime1", "Yes");
            editor.apply();
        }


        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent gotoparagraphpage = new Intent(ParagraphGotit.this, ParagraphQstnShowActivity.class);
                startActivity(gotoparagraphpage);

            }
        });
    }
}
