package com.daltano.ielts.Essay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.daltano.ielts.R;

/**
 * Shows the model essay fetched by EssayActivityQstnShow2 above the essay the user wrote.
 */
public class Essay_Answer_Show extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_show);
        ((TextView) findViewById(R.id.modelanswer)).setText(EssayActivityQstnShow2.Essayans);
        ((TextView) findViewById(R.id.useranswer)).setText(EssayActivityQstnShow2.userWrittenEssayAnswer);
    }
}
