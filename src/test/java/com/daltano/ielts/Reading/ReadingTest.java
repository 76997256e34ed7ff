/*
 * Robolectric tests for the reading section, where a test has a passage page and a question page
 * in a pager. The question screen keeps the loaded passage and question list in static fields and
 * the typed answers in a static array on the question view holder. The answer screen marks those
 * answers, and leaving a test clears them, so every test here starts by emptying them. Checks
 * cover a full test from the main screen, the band edges, trimming and case-insensitive marking,
 * the back button, and a passage arriving without questions. They also cover a late server reply
 * replacing an earlier test's data, an answer screen with no test screen behind it, the
 * rewarded-ad path, the one-time intro and the store link.
 */
package com.daltano.ielts.Reading;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ielts.Activity.MainActivity;
import com.daltano.ielts.AppFlow;
import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitInstanceforDatabase;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * The server, next, row, idleUntil, answerDialog, shows and assertMark used below are inherited,
 * not declared here.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppFlow {

    /**
     * Runs before each test so that statics left by earlier tests cannot leak in; the result array
     * is filled with null rather than replaced, so the holder keeps the same array object.
     */
    @Before
    public void noTestLoaded() {
        ReadingngQuestionShowActivity2.answerlist = null;
        ReadingngQuestionShowActivity2.ReadingPassage = null;
        Arrays.fill(ReadingQuestionMyviewHolder.readingResult, null);
    }

    @Test
    public void aTestIsTakenAndScoredFromTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainreading).performClick();
        ReadingActivity1 tests = next(main, ReadingActivity1.class);
        // Row 1 is the test whose passage begins Sleep and Memory.
        row((RecyclerView) tests.findViewById(R.id.examlist), 1).performClick();
        ReadingTransfarentActivity intro = next(tests, ReadingTransfarentActivity.class);
        intro.findViewById(R.id.transperentbutton).performClick();
        ReadingngQuestionShowActivity2 test = next(intro, ReadingngQuestionShowActivity2.class);

        // The passage and the question list arrive separately, so the loop waits for both.
        idleUntil(() -> ReadingngQuestionShowActivity2.answerlist != null && ReadingngQuestionShowActivity2.ReadingPassage != null);
        // Two more seconds of looper time let the passage view show the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView passage = test.findViewById(R.id.ReadingPassageTextView);
        assertTrue(passage.getText().toString().startsWith("Sleep and Memory"));

        ((ViewPager) test.findViewById(R.id.container)).setCurrentItem(1);
        // Page 1 is the question list; idling lays it out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = test.findViewById(R.id.ReadingRecycle);
        assertEquals(40, questions.getAdapter().getItemCount());
        assertTrue(shows(row(questions, 0), "1. Scientists began to understand the link between sleep and learning in the last ______ years."));
        // 33 right, some typed in another case and with blanks around them.
        for (int i = 0; i < 33; i++) {
            // Every third answer is upper-cased and padded with blanks.
            String answer = ReadingngQuestionShowActivity2.answerlist.get(i).getReadinganswer();
            ((EditText) row(questions, i).findViewById(R.id.ListeningQstnEditText)).setText(i % 3 == 0 ? "  " + answer.toUpperCase() + " " : answer);
        }
        // The field keeps only the trimmed text, so it reads back as THIRTY.
        assertEquals("THIRTY", ((EditText) row(questions, 0).findViewById(R.id.ListeningQstnEditText)).getText().toString());

        // The floating button asks first; confirming opens the answer screen and closes the test.
        test.findViewById(R.id.ReadingAnswerShowFloating).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        ReadingAnswearShow answers = next(test, ReadingAnswearShow.class);
        assertTrue(test.isFinishing());
        // 33 right lies in the 33 to 34 band, shown as 7.5.
        assertEquals("Exam Score Is : 7.5", ((TextView) answers.findViewById(R.id.Reading_Actual_Score)).getText().toString());
        assertEquals("Right Answered : 33    Wrong Answered : 7", ((TextView) answers.findViewById(R.id.Reading_Right_Wrong)).getText().toString());
        RecyclerView marks = answers.findViewById(R.id.ReadingAnswerRecycle);
        assertMark(row(marks, 0), "THIRTY", "thirty", R.drawable.right_ic);
        // Row 39 expects NOT GIVEN, was left blank and is wrong.
        assertMark(row(marks, 39), "", "NOT GIVEN", R.drawable.wrong_ic);

        answers.onBackPressed();
        // Confirming back on the answer screen closes it and leaves all 40 results null.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(answers.isFinishing());
        assertArrayEquals(new String[40], ReadingQuestionMyviewHolder.readingResult);
    }

    @Test
    public void bandsChangeAtTheirEdges() {
        // The server is stopped and a question screen is set up first, so the answer screens below
        // open after a test screen, with no server to load from.
        server.stop();
        Robolectric.buildActivity(ReadingngQuestionShowActivity2.class).setup();
        // Count and expected text at each band's edges. These edges differ from listening: 14 is
        // still 4.5, 15 to 18 gives 5, 19 to 22 gives 5.5, 23 to 26 gives 6 and 30 to 32 gives 7.
        String[][] bands = {{"9", "Sorry your score is Low"}, {"10", "Exam Score Is : 4"}, {"12", "Exam Score Is : 4"},
                {"13", "Exam Score Is : 4.5"}, {"14", "Exam Score Is : 4.5"}, {"15", "Exam Score Is : 5"}, {"18", "Exam Score Is : 5"},
                {"19", "Exam Score Is : 5.5"}, {"22", "Exam Score Is : 5.5"}, {"23", "Exam Score Is : 6"}, {"26", "Exam Score Is : 6"},
                {"27", "Exam Score Is : 6.5"}, {"29", "Exam Score Is : 6.5"}, {"30", "Exam Score Is : 7"}, {"32", "Exam Score Is : 7"},
                {"33", "Exam Score Is : 7.5"}, {"34", "Exam Score Is : 7.5"}, {"35", "Exam Score Is : 8"}, {"36", "Exam Score Is : 8"},
                {"37", "Exam Score Is : 8.5"}, {"38", "Exam Score Is : 8.5"}, {"39", "Exam Score Is : 9"}, {"40", "Exam Score Is : 9"}};
        for (String[] band : bands) {
            int right = Integer.parseInt(band[0]);
            // A fresh question list for each band.
            ReadingngQuestionShowActivity2.answerlist = questions();
            for (int i = 0; i < 40; i++) {
                // The first right slots hold matching answers and the rest are null.
                ReadingQuestionMyviewHolder.readingResult[i] = i < right ? "answer" + i : null;
            }
            ReadingAnswearShow answers = Robolectric.buildActivity(ReadingAnswearShow.class).setup().get();
            assertEquals(band[0], band[1], ((TextView) answers.findViewById(R.id.Reading_Actual_Score)).getText().toString());
            assertEquals("Right Answered : " + right + "    Wrong Answered : " + (40 - right),
                    ((TextView) answers.findViewById(R.id.Reading_Right_Wrong)).getText().toString());
        }
    }

    @Test
    public void answersAreTrimmedAndScoredWhateverTheirCaseAndABlankIsWrong() {
        server.stop();
        // With no server, the question page shows the static list set next.
        ReadingngQuestionShowActivity2 test = Robolectric.buildActivity(ReadingngQuestionShowActivity2.class).setup().get();
        ReadingngQuestionShowActivity2.answerlist = questions();
        ((ViewPager) test.findViewById(R.id.container)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Outer blanks are dropped before the answer is stored, as the next check confirms; a
        // field of only blanks counts as no answer, shown empty and wrong; an inner blank stays
        // and makes the answer wrong.
        RecyclerView questions = test.findViewById(R.id.ReadingRecycle);
        ((EditText) row(questions, 0).findViewById(R.id.ListeningQstnEditText)).setText(" ANSWER0  ");
        ((EditText) row(questions, 1).findViewById(R.id.ListeningQstnEditText)).setText("   ");
        ((EditText) row(questions, 2).findViewById(R.id.ListeningQstnEditText)).setText("answer 2");
        assertEquals("ANSWER0", ReadingQuestionMyviewHolder.readingResult[0]);

        ReadingAnswearShow answers = Robolectric.buildActivity(ReadingAnswearShow.class).setup().get();
        assertEquals("Right Answered : 1    Wrong Answered : 39", ((TextView) answers.findViewById(R.id.Reading_Right_Wrong)).getText().toString());
        RecyclerView marks = answers.findViewById(R.id.ReadingAnswerRecycle);
        assertMark(row(marks, 0), "ANSWER0", "answer0", R.drawable.right_ic);
        assertMark(row(marks, 1), "", "answer1", R.drawable.wrong_ic);
        assertMark(row(marks, 2), "answer 2", "answer2", R.drawable.wrong_ic);
    }

    @Test
    public void backTurnsToThePassageThenAsksBeforeLeavingAndClearingTheTest() {
        server.stop();
        ReadingngQuestionShowActivity2 test = Robolectric.buildActivity(ReadingngQuestionShowActivity2.class).setup().get();
        // With nothing loaded, back does nothing: no dialog appears and the screen stays.
        test.onBackPressed();
        assertFalse(dialogShowing());
        assertFalse(test.isFinishing());

        ReadingngQuestionShowActivity2.answerlist = questions();
        ReadingngQuestionShowActivity2.ReadingPassage = "passage";
        ReadingQuestionMyviewHolder.readingResult[0] = "typed";
        ViewPager pages = test.findViewById(R.id.container);
        pages.setCurrentItem(1);
        // On the question page, back turns to the passage without asking.
        test.onBackPressed();
        assertEquals(0, pages.getCurrentItem());
        assertFalse(dialogShowing());

        // On the passage, back asks first; cancelling keeps the test and the typed answer.
        test.onBackPressed();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(test.isFinishing());
        assertEquals("typed", ReadingQuestionMyviewHolder.readingResult[0]);

        test.onBackPressed();
        // Confirming finishes the screen, leaves the list empty rather than null, and clears the
        // passage and the typed answers.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(test.isFinishing());
        assertTrue(ReadingngQuestionShowActivity2.answerlist.isEmpty());
        assertNull(ReadingngQuestionShowActivity2.ReadingPassage);
        assertNull(ReadingQuestionMyviewHolder.readingResult[0]);
    }

    @Test
    public void withNoQuestionsThePassageSaysSoAndTheAppGoesBackToTheMainScreen() throws Exception {
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReadingActivity1 tests = Robolectric.buildActivity(ReadingActivity1.class).setup().get();
        ReadingngQuestionShowActivity2 test = Robolectric.buildActivity(ReadingngQuestionShowActivity2.class).setup().get();
        // A passage came, but no questions with it.
        ReadingngQuestionShowActivity2.ReadingPassage = "A passage without its questions";
        // The loop waits on the static flag the screen sets once loading fails; two more seconds
        // then bring up the message.
        idleUntil(() -> ReadingngQuestionShowActivity2.loadfailed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shows(test.getWindow().getDecorView(), "Something went wrong.Please try again"));

        // After that the screen closes the list and main screens and starts the main screen again.
        idleUntil(test::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(tests.isFinishing());
    }

    @Test
    public void aSlowAnswerShowsTheNewTestOnBothPagesOnceItComes() throws Exception {
        // An earlier test's passage and questions are still here, and the server answers late.
        ReadingngQuestionShowActivity2.answerlist = questions();
        ReadingngQuestionShowActivity2.ReadingPassage = "An earlier passage";
        // The row is set directly, without an intro.
        ReadingTransfarentActivity.Questionposition = 1;
        // The latch holds every request at the slow server until it is released.
        CountDownLatch late = new CountDownLatch(1);
        // Port 0 takes any free port on the loopback address.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A thread pool, so one held request does not stop the server taking others.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            try {
                late.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Once released, the usual test server answers, so only the timing differs.
            server.handle(exchange);
        });
        slow.start();
        // The app takes its server address from this property, which now points at the slow
        // server.
        System.setProperty(RetrofitInstanceforDatabase.SERVER_PROPERTY, "http://localhost:" + slow.getAddress().getPort() + "/");

        ReadingngQuestionShowActivity2 test = Robolectric.buildActivity(ReadingngQuestionShowActivity2.class).setup().get();
        ((ViewPager) test.findViewById(R.id.container)).setCurrentItem(1);
        // The question page shows while the request is held and the earlier test's data is still
        // in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        late.countDown();
        idleUntil(() -> ReadingngQuestionShowActivity2.answerlist != null && ReadingngQuestionShowActivity2.ReadingPassage != null);
        // Row 0 now shows the new test's first question instead of question0.
        assertTrue(shows(row((RecyclerView) test.findViewById(R.id.ReadingRecycle), 0),
                "1. Scientists began to understand the link between sleep and learning in the last ______ years."));
        // The passage page follows after more idling, and the late reply is not taken as a
        // failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) test.findViewById(R.id.ReadingPassageTextView)).getText().toString().startsWith("Sleep and Memory"));
        assertFalse(test.isFinishing());
        slow.stop(0);
    }

    @Test
    public void anAnswerScreenRestoredWithoutItsTestStillOpens() {
        // No question screen instance is left, as when the answer screen is restored on its own;
        // it still opens and, with no answers, scores low.
        ReadingngQuestionShowActivity2.readingngQuestionShowActivity2 = null;
        ReadingAnswearShow answers = Robolectric.buildActivity(ReadingAnswearShow.class).setup().get();
        assertEquals("Sorry your score is Low", ((TextView) answers.findViewById(R.id.Reading_Actual_Score)).getText().toString());
    }

    @Test
    public void anAdWatchedToTheEndAndClosedOpensTheAnswersOnce() {
        ReadingngQuestionShowActivity2 test = Robolectric.buildActivity(ReadingngQuestionShowActivity2.class).setup().get();
        // Completed then closed starts the answer screen once; the next read is null.
        test.onRewardedVideoCompleted();
        test.onRewardedVideoAdClosed();
        assertEquals(ReadingAnswearShow.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    @Test
    public void theIntroShowsOnTheFirstVisitOnly() {
        // Row 1 under reading_position: the first intro starts nothing and stays, and the second
        // forwards, finishes itself and keeps 1 in Questionposition.
        Intent second = new Intent(RuntimeEnvironment.getApplication(), ReadingTransfarentActivity.class).putExtra("reading_position", 1);
        ReadingTransfarentActivity first = Robolectric.buildActivity(ReadingTransfarentActivity.class, second).setup().get();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());

        ReadingTransfarentActivity later = Robolectric.buildActivity(ReadingTransfarentActivity.class, second).setup().get();
        assertEquals(ReadingngQuestionShowActivity2.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
        assertEquals(1, ReadingTransfarentActivity.Questionposition);
    }

    @Test
    public void row10OpensTheStorePage() {
        ReadingActivity1 tests = Robolectric.buildActivity(ReadingActivity1.class).setup().get();
        // Row 10 starts a view intent for a store page instead of a test.
        row((RecyclerView) tests.findViewById(R.id.examlist), 10).performClick();
        Intent store = shadowOf(tests).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.daltano.reading", store.getDataString());
    }

    /**
     * 40 questions whose answers are answer0 to answer39.
     */
    private static List<RetrofitPojoClassDatabase> questions() {
        List<RetrofitPojoClassDatabase> questions = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            RetrofitPojoClassDatabase question = new RetrofitPojoClassDatabase();
            question.setReadingquestion("question" + i);
            question.setReadinganswer("answer" + i);
            questions.add(question);
        }
        return questions;
    }

    /**
     * False when no dialog has been shown in this test or the latest one has been dismissed.
     */
    private static boolean dialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }
}
