/*
 * Robolectric tests for the listening section: a test is taken from the main screen, answered,
 * submitted and scored, and the answer screen replays the audio with seek buttons and time labels.
 * The scoring checks build the answer screen directly by filling two static fields, the exam
 * screen's question list and the question adapter's given-answers array, which the answer screen
 * marks against. Other checks cover the band edges, case-insensitive marking, the time label
 * format, the one-time intro, the store link on the last row, and a test the server lacks. The
 * final check covers how the media player is prepared, kept and released across the screen's
 * lifecycle.
 */
package com.daltano.ielts.Listening;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltano.ielts.Activity.MainActivity;
import com.daltano.ielts.AppFlow;
import com.daltano.ielts.R;
import com.daltano.ielts.Retrofit.RetrofitPojoClassDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server, next, row, idleUntil, answerDialog, shows and assertMark used below are inherited,
 * not declared here.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningTest extends AppFlow {

    /**
     * Runs before each test, because the shadow player has no info for the playlist sources until
     * they are registered.
     */
    @Before
    public void registerTheAudio() {
        // The device's part: each test's audio is 3:03 long and ready at once.
        for (String audio : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.playlist)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(183000, 0));
        }
        // The row is static and some tests change it, so it is put back to the first test every
        // time.
        ListeningGotItActivity.position = 0;
    }

    @Test
    public void aTestIsTakenAndScoredFromTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainlistening).performClick();
        ListeningActivity1 tests = next(main, ListeningActivity1.class);
        // Row 0 leads to the test whose first question is checked below.
        row((RecyclerView) tests.findViewById(R.id.examlist), 0).performClick();
        ListeningGotItActivity intro = next(tests, ListeningGotItActivity.class);
        intro.findViewById(R.id.listeninggotit).performClick();
        ListiningXmMainActivity2 exam = next(intro, ListiningXmMainActivity2.class);

        final RecyclerView questions = exam.findViewById(R.id.listeningqstnrecycler);
        // The adapter is set only once the questions have arrived.
        idleUntil(() -> questions.getAdapter() != null);
        assertEquals(40, questions.getAdapter().getItemCount());
        assertTrue(shows(row(questions, 0), "1. The caller's surname is ______."));

        ImageButton play = exam.findViewById(R.id.listeningplay);
        // Play and pause toggle the button's background: push while playing, play while paused.
        play.performClick();
        assertEquals(R.drawable.push, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());

        // 30 right, typed in any case and with blanks around them; the last 10 left blank.
        for (int i = 0; i < 30; i++) {
            // The right answers come from the loaded questions; even rows get them upper-cased and
            // padded with blanks, odd rows get them as they are.
            String answer = ListiningXmMainActivity2.arrayList.get(i).getListeninganswer();
            ((EditText) row(questions, i).findViewById(R.id.ListeningQstnEditText)).setText(i % 2 == 0 ? " " + answer.toUpperCase() + " " : answer);
        }
        // The field drops the blanks as it is typed into, so " HARTLEY " reads back as HARTLEY.
        assertEquals("HARTLEY", ((EditText) row(questions, 0).findViewById(R.id.ListeningQstnEditText)).getText().toString());

        exam.findViewById(R.id.listeningsubmit).performClick();
        // Confirming the submit dialog closes the exam and opens the answer screen.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(exam.isFinishing());
        ListeningAnswerShowMainActivity3 answers = next(exam, ListeningAnswerShowMainActivity3.class);
        // 30 of 40 right falls in the 30 to 31 band, shown as 7.
        assertEquals("Exam Score Is : 7", ((TextView) answers.findViewById(R.id.ListeningResultText)).getText().toString());
        assertEquals("Right Answered : 30    Wrong Answered : 10", ((TextView) answers.findViewById(R.id.ListeningRightganswer)).getText().toString());
        RecyclerView marks = answers.findViewById(R.id.anslistrecycler);
        // Row 0 gave HARTLEY against Hartley and is still right; row 39 was left blank, shows an
        // empty answer and is marked wrong.
        assertMark(row(marks, 0), "HARTLEY", "Hartley", R.drawable.right_ic);
        assertMark(row(marks, 39), "", "eaten", R.drawable.wrong_ic);

        // The audio replays: 5 s forward and back (each seek ends a moment later), the labels
        // following the position, and play.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(183000, ((SeekBar) answers.findViewById(R.id.mppositionBar2)).getMax());
        // Forward twice and back once, 5 s each, leaves the audio at 5 s: elapsed 0:05, and 183 -
        // 5 = 178 s remaining, shown as - 2:58.
        for (int button : new int[] {R.id.mpforword2, R.id.mpforword2, R.id.mpbackword2}) {
            answers.findViewById(button).performClick();
            // Each seek gets 10 ms to complete before the next button is pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        final TextView elapsed = answers.findViewById(R.id.mpelapsedTimeLabel2);
        idleUntil(() -> elapsed.getText().toString().equals("0:05"));
        assertEquals("- 2:58", ((TextView) answers.findViewById(R.id.mpremainingTimeLabel2)).getText().toString());
        ImageButton replay = answers.findViewById(R.id.mpplayBt2);
        replay.performClick();
        assertEquals(R.drawable.push, shadowOf(replay.getBackground()).getCreatedFromResId());

        // Leaving, once confirmed, clears the answers for the next test.
        answers.onBackPressed();
        // Cancelling keeps the screen; only the confirmed second back finishes it and empties all
        // 40 given answers.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(answers.isFinishing());
        answers.onBackPressed();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(answers.isFinishing());
        assertArrayEquals(new String[40], ListeningqstnBindingQstnAdapter2.result);
    }

    @Test
    public void aTestTheServerDoesNotHaveGoesBackToTheMainScreen() throws Exception {
        // Row 2 is a test the server has no questions for.
        ListeningGotItActivity.position = 2;
        final ListiningXmMainActivity2 exam = Robolectric.buildActivity(ListiningXmMainActivity2.class).setup().get();
        // Submitting before any questions have loaded starts nothing.
        exam.findViewById(R.id.listeningsubmit).performClick();
        assertNull(shadowOf(exam).getNextStartedActivity());

        idleUntil(() -> shows(exam.getWindow().getDecorView(), "Something went wrong.Please try again"));
        // The return to the main screen comes within four seconds of the message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void bandsChangeAtTheirEdges() {
        // Each pair is a count of right answers and the expected text, taken at the lowest and
        // highest count of every band, so moving any edge by one fails: 9 is below the lowest
        // band, 13 to 15 gives 4.5, 32 to 34 gives 7.5.
        String[][] bands = {{"9", "Sorry your score is Low"}, {"10", "Exam Score Is : 4"}, {"12", "Exam Score Is : 4"},
                {"13", "Exam Score Is : 4.5"}, {"15", "Exam Score Is : 4.5"}, {"16", "Exam Score Is : 5"}, {"17", "Exam Score Is : 5"},
                {"18", "Exam Score Is : 5.5"}, {"22", "Exam Score Is : 5.5"}, {"23", "Exam Score Is : 6"}, {"25", "Exam Score Is : 6"},
                {"26", "Exam Score Is : 6.5"}, {"29", "Exam Score Is : 6.5"}, {"30", "Exam Score Is : 7"}, {"31", "Exam Score Is : 7"},
                {"32", "Exam Score Is : 7.5"}, {"34", "Exam Score Is : 7.5"}, {"35", "Exam Score Is : 8"}, {"36", "Exam Score Is : 8"},
                {"37", "Exam Score Is : 8.5"}, {"38", "Exam Score Is : 8.5"}, {"39", "Exam Score Is : 9"}, {"40", "Exam Score Is : 9"}};
        for (String[] band : bands) {
            int right = Integer.parseInt(band[0]);
            // The first right answers match answer0 onward; the rest stay null and count as wrong.
            String[] given = new String[40];
            for (int i = 0; i < right; i++) {
                given[i] = "answer" + i;
            }
            ListeningAnswerShowMainActivity3 answers = scored(given);
            // The count doubles as the assertion message, naming the band that failed.
            assertEquals(band[0], band[1], ((TextView) answers.findViewById(R.id.ListeningResultText)).getText().toString());
            assertEquals("Right Answered : " + right + "    Wrong Answered : " + (40 - right),
                    ((TextView) answers.findViewById(R.id.ListeningRightganswer)).getText().toString());
        }
    }

    @Test
    public void caseIsIgnoredAndAnUnansweredQuestionIsWrong() {
        String[] given = new String[40];
        // Upper case still matches answer0.
        given[0] = "ANSWER0";
        // A blank inside the answer is not ignored, so this one is wrong.
        given[2] = "answer 2";
        ListeningAnswerShowMainActivity3 answers = scored(given);
        assertEquals("Right Answered : 1    Wrong Answered : 39", ((TextView) answers.findViewById(R.id.ListeningRightganswer)).getText().toString());
        RecyclerView marks = answers.findViewById(R.id.anslistrecycler);
        assertMark(row(marks, 0), "ANSWER0", "answer0", R.drawable.right_ic);
        assertMark(row(marks, 1), "", "answer1", R.drawable.wrong_ic);
        assertMark(row(marks, 2), "answer 2", "answer2", R.drawable.wrong_ic);
    }

    @Test
    public void theTimeLabelIsMinutesAndTwoDigitSeconds() {
        ListeningAnswerShowMainActivity3 answers = scored(new String[40]);
        // Whole minutes, a colon and seconds padded to two digits, with parts of a second dropped:
        // 9999 ms gives 0:09, 125000 ms is 2 min 5 s so 2:05, and 600000 ms gives 10:00 with the
        // minutes unpadded.
        assertEquals("0:00", answers.createTimeLabel(0));
        assertEquals("0:09", answers.createTimeLabel(9999));
        assertEquals("2:05", answers.createTimeLabel(125000));
        assertEquals("10:00", answers.createTimeLabel(600000));
    }

    @Test
    public void theIntroShowsOnTheFirstVisitOnly() {
        // The row comes under the position extra; row 3 is used so that the reset position 0
        // cannot pass by chance.
        Intent third = new Intent(RuntimeEnvironment.getApplication(), ListeningGotItActivity.class).putExtra("position", 3);
        ListeningGotItActivity first = Robolectric.buildActivity(ListeningGotItActivity.class, third).setup().get();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());

        // A second intro for the same row forwards to the exam and finishes itself.
        ListeningGotItActivity later = Robolectric.buildActivity(ListeningGotItActivity.class, third).setup().get();
        assertEquals(ListiningXmMainActivity2.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
        assertEquals(3, ListeningGotItActivity.position);
    }

    @Test
    public void row10OpensTheStorePage() {
        ListeningActivity1 tests = Robolectric.buildActivity(ListeningActivity1.class).setup().get();
        // Row 10 opens no test but a view intent for a store page.
        row((RecyclerView) tests.findViewById(R.id.examlist), 10).performClick();
        Intent store = shadowOf(tests).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.daltano.listening", store.getDataString());
    }

    @Test
    public void theAudioWaitsUntilReadyKeepsPlayingAfterPausesAndIsLetGoOnLeaving() throws Exception {
        // The device's part: the audio takes a second to be ready, and a call in the wrong state
        // breaks the player, as on a phone.
        String audio = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.playlist)[0];
        // This audio now takes 1000 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(183000, 1000));
        final List<MediaPlayer> players = new ArrayList<>();
        // Every player created is kept so that the first one can be checked later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        // Threads alive before the screen are noted, so only threads started afterwards are
        // inspected at the end.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<ListeningAnswerShowMainActivity3> screen = answerScreen(new String[40]).setup();
        ListeningAnswerShowMainActivity3 answers = screen.get();
        // The seek buttons stay disabled until the player is prepared.
        assertFalse(answers.findViewById(R.id.mpforword2).isEnabled());
        assertFalse(answers.findViewById(R.id.mpbackword2).isEnabled());
        // Pausing and resuming during preparation must not stop the player getting ready within
        // the second.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(answers.findViewById(R.id.mpforword2).isEnabled());
        screen.pause().resume();
        // The first player created is the one that plays, so the pauses and resumes did not
        // replace it.
        answers.findViewById(R.id.mpplayBt2).performClick();
        assertTrue(players.get(0).isPlaying());

        screen.pause().stop().destroy();
        // Destroying the screen releases the player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // No thread of the screen polls the player any more.
        Thread.sleep(1100);
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // A new thread may have no frame in the answer screen's class or any nested class of
            // it, since the check is by name prefix.
            for (StackTraceElement frame : before.contains(thread.getKey()) ? new StackTraceElement[0] : thread.getValue()) {
                assertFalse(frame.getClassName().startsWith(ListeningAnswerShowMainActivity3.class.getName()));
            }
        }
    }

    /**
     * Sets up the answer screen over the given answers.
     */
    private static ListeningAnswerShowMainActivity3 scored(String[] given) {
        return answerScreen(given).setup().get();
    }

    /**
     * The answer screen, not yet started, over 40 questions whose answers are answer0 to answer39,
     * given these answers.
     */
    private static ActivityController<ListeningAnswerShowMainActivity3> answerScreen(String[] given) {
        List<RetrofitPojoClassDatabase> questions = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            RetrofitPojoClassDatabase question = new RetrofitPojoClassDatabase();
            question.setListeningquestion("question" + i);
            question.setListeninganswer("answer" + i);
            questions.add(question);
        }
        // The exam screen's static question list is what the answer screen marks against.
        ListiningXmMainActivity2.arrayList = questions;
        // The given array must hold at least 40 entries; they are copied into the adapter's
        // existing static array.
        System.arraycopy(given, 0, ListeningqstnBindingQstnAdapter2.result, 0, 40);
        return Robolectric.buildActivity(ListeningAnswerShowMainActivity3.class);
    }
}
