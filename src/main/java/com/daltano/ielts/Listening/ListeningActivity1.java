package com.daltano.ielts.Listening;

import android.os.Bundle;

import com.daltano.ielts.R;
import com.daltano.ielts.Recycle.RecycleListActivityForAll;

/**
 * Lists the listening tests; row 10 opens the store page instead.
 */
public class ListeningActivity1 extends RecycleListActivityForAll {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.array.listeningList, "listening");
    }
}
