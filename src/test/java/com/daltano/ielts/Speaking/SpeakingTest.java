package com.daltano.ielts.Speaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltano.ielts.Activity.MainActivity;
import com.daltano.ielts.AppFlow;
import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitInstanceforDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeakingTest extends AppFlow {

    @Test
    public void eachTestShowsItsOwnPartsQuestionsAndSampleAnswers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainspeaking).performClick();
        SpeakingActivity1 tests = next(main, SpeakingActivity1.class);
        RecyclerView list = tests.findViewById(R.id.examlist);

        row(list, 0).performClick();
        SpeakingGotit intro = next(tests, SpeakingGotit.class);
        intro.findViewById(R.id.speakinggotit).performClick();
        String first = shown(next(intro, SpeakingQstnShowActivity.class));
        assertTrue(first.startsWith("Part 1\nLet's talk about your home town."));
        assertTrue(first.contains("Part 2\nDescribe a book you have enjoyed reading."));
        assertTrue(first.contains("Sample answer: In some ways, yes."));

        // The intro was seen, so the second test opens at once.
        row(list, 1).performClick();
        // SpeakingGotit still starts here but forwards at once to the questions screen, so both
        // screens are passed through in turn.
        String second = shown(next(next(tests, SpeakingGotit.class), SpeakingQstnShowActivity.class));
        assertTrue(second.startsWith("Part 1\nDo you work or are you a student?"));
        assertTrue(second.contains("Part 3\nHow has travel changed in your country in recent years?"));
        assertFalse(second.contains("home town"));
    }

    @Test
    public void anErrorStatusSaysSomethingWentWrong() throws Exception {
        System.setProperty(RetrofitInstanceforDatabase.SERVER_PROPERTY, server.url() + "missing/");
        assertEquals("Something went wrong.Please try again", shown(Robolectric.buildActivity(SpeakingQstnShowActivity.class).setup().get()));
    }

    @Test
    public void theIntroShowsOnTheFirstVisitOnly() {
        Intent second = new Intent(RuntimeEnvironment.getApplication(), SpeakingGotit.class).putExtra("speaking_position", 1);
        SpeakingGotit first = Robolectric.buildActivity(SpeakingGotit.class, second).setup().get();
        // On the first visit the intro stays open: no other activity is started.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());

        // A second build with the same intent skips the intro: it starts the questions screen,
        // finishes, and leaves the chosen position in the static field.
        SpeakingGotit later = Robolectric.buildActivity(SpeakingGotit.class, second).setup().get();
        assertEquals(SpeakingQstnShowActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
        assertEquals(1, SpeakingGotit.position);
    }

    private static String shown(SpeakingQstnShowActivity speaking) throws Exception {
        final TextView text = speaking.findViewById(R.id.speakingtext);
        // The questions arrive from the server after setup, so this waits until the text view
        // holds something.
        idleUntil(() -> text.length() > 0);
        return text.getText().toString();
    }
}
