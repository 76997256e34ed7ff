/*
 * Robolectric test that starts the launcher, taps each section entry in turn and checks that the
 * matching screen opens with the expected row count and first row. The in-process server from
 * AppFlow is running, but no step here waits on it.
 */
package com.daltano.ielts.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltano.ielts.AppFlow;
import com.daltano.ielts.DaltanoOtherApps.DaltanoAppsActivity;
import com.daltano.ielts.Essay.EssaymainActivity1;
import com.daltano.ielts.Listening.ListeningActivity1;
import com.daltano.ielts.Paragraph.ParagraphActivity1;
import com.daltano.ielts.R;
import com.daltano.ielts.Reading.ReadingActivity1;
import com.daltano.ielts.Speaking.SpeakingActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppFlow {

    @Test
    public void eachEntryOpensItsSectionAndTheExamListsShowTheirRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The listening and reading lists each show 11 rows, the first titled "Listening Test 1"
        // or "Reading Test 1". The value compared is the entry button's own label.
        assertEquals("Listening", listOf(main, R.id.mainlistening, ListeningActivity1.class, R.id.examlist, 11, "Listening Test 1"));
        assertEquals("Reading", listOf(main, R.id.mainreading, ReadingActivity1.class, R.id.examlist, 11, "Reading Test 1"));
        // Writing task 1 uses its own list id, recyclerparagraph1. Its expected first row is read
        // from the paragraphQstn array rather than written out.
        assertEquals("Writing task 1", listOf(main, R.id.mainparagraph, ParagraphActivity1.class, R.id.recyclerparagraph1, 10,
                main.getResources().getStringArray(R.array.paragraphQstn)[0]));
        assertEquals("Writing task 2", listOf(main, R.id.mainessay, EssaymainActivity1.class, R.id.examlist, 2,
                main.getResources().getStringArray(R.array.essayQstn)[0]));
        assertEquals("Speaking", listOf(main, R.id.mainspeaking, SpeakingActivity1.class, R.id.examlist, 2, "Speaking Test 1"));

        TextView otherApps = main.findViewById(R.id.mainotherapps);
        otherApps.performClick();
        assertEquals("Other apps", otherApps.getText().toString());
        // Only the screen type is checked for other apps. next asserts that DaltanoAppsActivity
        // was the screen started and then creates it.
        next(main, DaltanoAppsActivity.class);
    }

    /**
     * Taps the entry, checks that its list screen opens with the rows given, numbered from 1, and
     * returns the entry's label.
     */
    private static String listOf(Activity main, int entry, Class<? extends Activity> screen, int listId, int rows, String firstRow) {
        // Every call taps on the same launcher instance. getNextStartedActivity removes the intent
        // it returns, so each entry's check sees only its own start.
        TextView button = main.findViewById(entry);
        button.performClick();
        RecyclerView list = next(main, screen).findViewById(listId);
        assertEquals(rows, list.getAdapter().getItemCount());
        android.view.View first = row(list, 0);
        // Row 0 must show the text "1", its one-based number, as well as its title.
        assertEquals(true, shows(first, "1"));
        assertEquals(true, shows(first, firstRow));
        return button.getText().toString();
    }
}
