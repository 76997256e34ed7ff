/*
 * Holds the views of one answer row (the user's answer, the correct answer, a right or wrong
 * indicator button, the question text and an ad view), looked up once from the inflated item view
 * so binding can reuse them.
 */
package com.daltano.ielts.Listening;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.daltano.ielts.R;

class ListeningAnsDesignHolder extends RecyclerView.ViewHolder {

     TextView yourans;
     TextView actualans;
    ImageButton rightOrwrong;
     TextView Question;
     AdView mAdView;

    public ListeningAnsDesignHolder(View itemView) {
        super(itemView);

        yourans=itemView.findViewById(R.id.ansdesignyur);
        actualans=itemView.findViewById(R.id.ansactual);
        rightOrwrong=itemView.findViewById(R.id.Rightbutton);
        Question=itemView.findViewById(R.id.QuestionShowAnswerText);
        mAdView = itemView.findViewById(R.id.ResultadView);


    }
}
