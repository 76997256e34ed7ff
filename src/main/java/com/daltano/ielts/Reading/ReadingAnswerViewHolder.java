/*
 * Holds the views of one result row: the question text, the user's answer, the correct answer, an
 * image button and an ad view. They are looked up once from the row layout when the holder is
 * created.
 */
package com.daltano.ielts.Reading;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.daltano.ielts.R;

public class ReadingAnswerViewHolder extends RecyclerView.ViewHolder {
    //this class create for showing result.
    TextView Question;
    ImageButton WrongRight;
    TextView UserAnswer;
    TextView ActualAnswer;

    public ReadingAnswerViewHolder(View itemView) {
        super(itemView);
        WrongRight=itemView.findViewById(R.id.Rightbutton);
        Question=itemView.findViewById(R.id.QuestionShowAnswerText);
        UserAnswer=itemView.findViewById(R.id.ansdesignyur);
        ActualAnswer=itemView.findViewById(R.id.ansactual);
        // mAdView is declared after the constructor but is still assigned here. Field order does
        // not matter because the field has no initializer of its own.
        mAdView=itemView.findViewById(R.id.ResultadView);
    }
    AdView mAdView;

}
