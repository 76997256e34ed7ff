/*
 * Holds the two text views of one essay row: t1 for the row number and t2 for the question, both
 * filled in by EssayRecycleAdapter2.
 */
package com.daltano.ielts.Essay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltano.ielts.R;

public class EssayRecycleDesignholder2 extends RecyclerView.ViewHolder{

    TextView textViews1,question;

    public EssayRecycleDesignholder2(View itemView) {
        super(itemView);

        textViews1 = itemView.findViewById(R.id.t1);
        question = itemView.findViewById(R.id.t2);
    }
}
