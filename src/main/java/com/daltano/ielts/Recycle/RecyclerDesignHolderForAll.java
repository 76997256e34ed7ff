/*
 * Looks up the row's number and question TextViews once per inflated row, so that onBindViewHolder
 * can set text without repeated lookups.
 */
package com.daltano.ielts.Recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltano.ielts.R;

public class RecyclerDesignHolderForAll extends RecyclerView.ViewHolder {
    TextView textView;
    TextView questionText;
    public RecyclerDesignHolderForAll(View v) {
        super(v);
        textView = v.findViewById(R.id.recycle_listening_text1);
        questionText = v.findViewById(R.id.question);

    }
}
