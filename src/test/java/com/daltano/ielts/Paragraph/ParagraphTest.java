/*
 * Robolectric tests for the paragraph-writing section, where each task comes with a chart image. A
 * task is opened from the main screen through the list and intro, answered, saved to a file under
 * Ielts/Paragraph in external storage and shown beside the model answer. Further checks cover an
 * empty answer, the chart for each of the ten rows, the intro shown only once per row, a missing
 * server or task sending the app back to the main screen, and the rewarded-ad path. The row
 * reaches the task screen through a static field that the intro sets.
 */
package com.daltano.ielts.Paragraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltano.ielts.Activity.MainActivity;
import com.daltano.ielts.AppFlow;
import com.daltano.ielts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The server, next, row, idleUntil and answerDialog used below are inherited, not declared here.
 */
@RunWith(RobolectricTestRunner.class)
public class ParagraphTest extends AppFlow {

    @Test
    public void anAnswerIsWrittenSavedAndShownBesideTheModelAnswer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainparagraph).performClick();
        ParagraphActivity1 tasks = next(main, ParagraphActivity1.class);
        // Row 2 must match index 2 of paragraphQstn and the test3 chart checked below.
        row((RecyclerView) tasks.findViewById(R.id.recyclerparagraph1), 2).performClick();
        ParagraphGotit intro = next(tasks, ParagraphGotit.class);
        intro.findViewById(R.id.paragraphggotit).performClick();
        ParagraphQstnShowActivity task = next(intro, ParagraphQstnShowActivity.class);
        // The intro has finished once the task screen opens.
        assertTrue(intro.isFinishing());

        final TextView question = task.findViewById(R.id.qsthshowtextview1);
        // The question text arrives some time after the screen opens, so the looper runs until it
        // shows.
        idleUntil(() -> question.length() > 0);
        assertEquals(task.getResources().getStringArray(R.array.paragraphQstn)[2], question.getText().toString());
        assertEquals(R.drawable.test3, shadowOf(((ImageView) task.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());

        ((EditText) task.findViewById(R.id.paragraphedittext)).setText("The pie charts compare energy sources.");
        task.findViewById(R.id.showans).performClick();
        // Confirming saves the text and opens the answer screen; the static file field gives the
        // path, whose folder and UTF-8 text are checked.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        File saved = ParagraphQstnShowActivity.file;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Ielts/Paragraph"), saved.getParentFile());
        assertEquals("The pie charts compare energy sources.", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        ParagraphAnsShow1 answers = next(task, ParagraphAnsShow1.class);
        assertTrue(((TextView) answers.findViewById(R.id.modelanswer)).getText().toString().startsWith("The pie charts show the main sources of energy"));
        assertEquals("The pie charts compare energy sources.", ((TextView) answers.findViewById(R.id.useranswer)).getText().toString());
    }

    @Test
    public void withNothingTypedNoFileIsSavedAndTheAnswersStillShow() throws Exception {
        // A stale answer from an earlier task, which must not show up at the end.
        ParagraphQstnShowActivity.userWrittenParagraphAnswer = "an answer to an earlier task";
        final ParagraphQstnShowActivity task = taskAt(0);
        // The answer button is enabled only once the task has loaded.
        idleUntil(() -> task.findViewById(R.id.showans).isEnabled());
        task.findViewById(R.id.showans).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // With nothing typed not even the folder exists.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Ielts/Paragraph").exists());
        ParagraphAnsShow1 answers = next(task, ParagraphAnsShow1.class);
        assertEquals("", ((TextView) answers.findViewById(R.id.useranswer)).getText().toString());
    }

    @Test
    public void eachRowShowsItsOwnChart() {
        // Rows 0 to 9 show test1 to test10, one chart each.
        int[] charts = {R.drawable.test1, R.drawable.test2, R.drawable.test3, R.drawable.test4, R.drawable.test5,
                R.drawable.test6, R.drawable.test7, R.drawable.test8, R.drawable.test9, R.drawable.test10};
        for (int row = 0; row < charts.length; row++) {
            ImageView chart = taskAt(row).findViewById(R.id.imageView);
            assertEquals(charts[row], shadowOf(chart.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void theIntroShowsOnTheFirstVisitOnly() {
        // Row 4 under the paragraph_position extra: the first intro starts nothing, and the second
        // forwards to the task at once and keeps 4 in the static position.
        ParagraphGotit first = Robolectric.buildActivity(ParagraphGotit.class, intentFor(4)).setup().get();
        assertNull(shadowOf(first).getNextStartedActivity());

        ParagraphGotit later = Robolectric.buildActivity(ParagraphGotit.class, intentFor(4)).setup().get();
        assertEquals(ParagraphQstnShowActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, ParagraphGotit.position);
    }

    @Test
    public void withNoServerTheAppGoesBackToTheMainScreen() throws Exception {
        // With the server down, the task screen closes itself, the list and the main screen, and
        // starts the main screen afresh.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ParagraphActivity1 tasks = Robolectric.buildActivity(ParagraphActivity1.class).setup().get();
        final ParagraphQstnShowActivity task = taskAt(0);
        idleUntil(task::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void aTaskTheServerDoesNotHaveGoesBackToTheMainScreen() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(ParagraphActivity1.class).setup();
        // Row 10 lies past the ten charted tasks, and the server has no task for it.
        final ParagraphQstnShowActivity task = taskAt(10);
        idleUntil(task::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdWatchedToTheEndAndClosedOpensTheAnswersOnce() {
        ParagraphQstnShowActivity task = taskAt(0);
        // Setup starts are cleared so only the ad callbacks' start is seen; the second read coming
        // back null shows the answers open once.
        shadowOf(task).clearNextStartedActivities();
        task.onRewardedVideoCompleted();
        task.onRewardedVideoAdClosed();
        assertEquals(ParagraphAnsShow1.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(task).getNextStartedActivity());
    }

    /**
     * The task screen for the row, opened through its intro as the list opens it.
     */
    private static ParagraphQstnShowActivity taskAt(int row) {
        // The intro stores the row in a static field; the task screen, built with no intent, then
        // opens that row.
        Robolectric.buildActivity(ParagraphGotit.class, intentFor(row)).setup();
        return Robolectric.buildActivity(ParagraphQstnShowActivity.class).setup().get();
    }

    private static Intent intentFor(int row) {
        return new Intent(RuntimeEnvironment.getApplication(), ParagraphGotit.class).putExtra("paragraph_position", row);
    }
}
