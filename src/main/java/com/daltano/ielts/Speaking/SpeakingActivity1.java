/*
 * Shows the speakingList array as a list whose rows each carry the exam type "speaking_main".
 */
package com.daltano.ielts.Speaking;

import android.os.Bundle;

import com.daltano.ielts.R;
import com.daltano.ielts.Recycle.RecycleListActivityForAll;

/**
 * Lists the speaking tests.
 */
public class SpeakingActivity1 extends RecycleListActivityForAll {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.array.speakingList, "speaking_main");
    }
}
