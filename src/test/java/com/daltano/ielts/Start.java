package com.daltano.ielts;

import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ielts.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test (the test run leaves it out): starts the server
 * stand-in in-process, launches MainActivity under Robolectric, the app's host here, and prints
 * the entries of its main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppFlow {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(main.getTitle() + ", served by " + server.url());
        ViewGroup entries = (ViewGroup) main.findViewById(R.id.mainlistening).getParent();
        for (int i = 0; i < entries.getChildCount(); i++) {
            System.out.println("  [ " + ((TextView) entries.getChildAt(i)).getText() + " ]");
        }
    }
}
