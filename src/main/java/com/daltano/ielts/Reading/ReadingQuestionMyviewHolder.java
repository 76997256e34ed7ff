/*
 * Holds one question row, made of its label and an answer field. It writes whatever the user types
 * into a static 40-slot array indexed by the row's adapter position, and the adapter, the result
 * screen and the clearing code all share that array.
 */
package com.daltano.ielts.Reading;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ielts.R;

public class ReadingQuestionMyviewHolder extends RecyclerView.ViewHolder {
    //this class is create for show all question.
    EditText editText;
    TextView textView;
    /**
     * The array is static, so it outlives the rows and the activities. Slot i holds the trimmed
     * answer to question i, or null if that question is unanswered or has been cleared.
     */
    static String[] readingResult=new String[40];


    public ReadingQuestionMyviewHolder(View itemView) {

        super(itemView);
        editText=itemView.findViewById(R.id.ListeningQstnEditText);
        textView=itemView.findViewById(R.id.listeningqstn);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String stringanswer=editText.getText().toString();

                    if (stringanswer!=null)
                    {
                        // The array is updated on every keystroke, so it always holds the latest
                        // text. Surrounding spaces are trimmed, so "  false " is stored and
                        // compared as "false".
                        readingResult[getAdapterPosition()]=stringanswer.trim();//answer trim

                    }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
