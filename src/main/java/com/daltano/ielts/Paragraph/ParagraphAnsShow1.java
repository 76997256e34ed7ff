/*
 * Shows two texts read from static fields of ParagraphQstnShowActivity, the model answer and the
 * user's own answer. Those fields must be set before this screen starts.
 */
package com.daltano.ielts.Paragraph;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.daltano.ielts.R;

/**
 * Shows the model answer fetched by ParagraphQstnShowActivity above the answer the user wrote.
 */
public class ParagraphAnsShow1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_show);
        ((TextView) findViewById(R.id.modelanswer)).setText(ParagraphQstnShowActivity.paragraphans);
        ((TextView) findViewById(R.id.useranswer)).setText(ParagraphQstnShowActivity.userWrittenParagraphAnswer);
    }
}
