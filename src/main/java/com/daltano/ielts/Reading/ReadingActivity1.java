package com.daltano.ielts.Reading;

import android.os.Bundle;

import com.daltano.ielts.R;
import com.daltano.ielts.Recycle.RecycleListActivityForAll;

/**
 * Lists the reading tests; row 10 opens the store page instead.
 */
public class ReadingActivity1 extends RecycleListActivityForAll {
    /**
     * Static handle so the passage page's failure path can finish this list screen.
     */
    public static ReadingActivity1 finishReadingActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishReadingActivity = this;
        showList(R.array.readingList, "reading");
    }
}
