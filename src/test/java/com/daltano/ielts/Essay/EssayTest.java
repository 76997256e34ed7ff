/*
 * Robolectric tests walk the essay section from the main screen through the essay list, the
 * one-time intro and the question screen to the screen that shows the model essay beside the
 * user's. They check that a typed essay is written to a file under Ielts/Essay in external storage
 * and that nothing is written for an empty box. They also check that the intro is skipped after
 * the first visit, that a missing server or essay sends the app back to the main screen, and the
 * rewarded-ad and permission-denied paths. Several checks preset or read static fields of the
 * screens, which carry the row, the saved file and the last answer between screens.
 */
package com.daltano.ielts.Essay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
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
 * The server, next, row, idleUntil, answerDialog and shows used below are inherited, not declared
 * here.
 */
@RunWith(RobolectricTestRunner.class)
public class EssayTest extends AppFlow {

    @Test
    public void anEssayIsWrittenSavedAndShownBesideTheModelEssay() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainessay).performClick();
        EssaymainActivity1 essays = next(main, EssaymainActivity1.class);
        // Row 1 must match index 1 of the essayQstn array checked below.
        row(essays.findViewById(R.id.examlist), 1).performClick();
        EssayGotit intro = next(essays, EssayGotit.class);
        intro.findViewById(R.id.essaygotit).performClick();
        EssayActivityQstnShow2 essay = next(intro, EssayActivityQstnShow2.class);
        // The intro has already finished when the question screen opens, so going back from the
        // question skips it.
        assertTrue(intro.isFinishing());

        final TextView question = essay.findViewById(R.id.essayquestiontext1);
        // The question is filled in some time after the screen opens, so the looper runs until the
        // view has text.
        idleUntil(() -> question.length() > 0);
        assertEquals(essay.getResources().getStringArray(R.array.essayQstn)[1], question.getText().toString());

        ((EditText) essay.findViewById(R.id.essayedittext1)).setText("Cars cause congestion and pollution.");
        essay.findViewById(R.id.easyansshowbuton).performClick();
        // Confirming the dialog both saves the essay and opens the answer screen.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The saved file comes from the screen's static field; its folder and its exact text, read
        // as UTF-8, are both checked.
        File saved = EssayActivityQstnShow2.file;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Ielts/Essay"), saved.getParentFile());
        assertEquals("Cars cause congestion and pollution.", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        Essay_Answer_Show answers = next(essay, Essay_Answer_Show.class);
        assertTrue(((TextView) answers.findViewById(R.id.modelanswer)).getText().toString().startsWith("In many cities the number of cars grows"));
        assertEquals("Cars cause congestion and pollution.", ((TextView) answers.findViewById(R.id.useranswer)).getText().toString());
    }

    @Test
    public void withNothingTypedNoFileIsSavedAndTheAnswersStillShow() throws Exception {
        // A stale answer from an earlier essay; the empty user answer checked at the end shows it
        // is not carried over.
        EssayActivityQstnShow2.userWrittenEssayAnswer = "an earlier essay";
        final EssayActivityQstnShow2 essay = essayAt(0);
        final TextView question = essay.findViewById(R.id.essayquestiontext1);
        idleUntil(() -> question.length() > 0);
        essay.findViewById(R.id.easyansshowbuton).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // With an empty box not even the folder is created.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Ielts/Essay").exists());
        Essay_Answer_Show answers = next(essay, Essay_Answer_Show.class);
        assertEquals("", ((TextView) answers.findViewById(R.id.useranswer)).getText().toString());
    }

    @Test
    public void theIntroShowsOnTheFirstVisitOnly() {
        // The first intro for a row stays open and starts nothing.
        EssayGotit first = Robolectric.buildActivity(EssayGotit.class, intentFor(1)).setup().get();
        assertNull(shadowOf(first).getNextStartedActivity());

        // A second intro for the same row starts the question screen at once and keeps the row in
        // the static position.
        EssayGotit later = Robolectric.buildActivity(EssayGotit.class, intentFor(1)).setup().get();
        assertEquals(EssayActivityQstnShow2.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, EssayGotit.position);
    }

    @Test
    public void withNoServerTheAppGoesBackToTheMainScreen() throws Exception {
        // The server is stopped before any screen is built; the main and list screens exist so the
        // check at the end can see that the failure closes them too.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EssaymainActivity1 essays = Robolectric.buildActivity(EssaymainActivity1.class).setup().get();
        final EssayActivityQstnShow2 essay = essayAt(0);
        // With no question, there is no model answer to show.
        assertFalse(essay.findViewById(R.id.easyansshowbuton).isEnabled());
        // The error message shows first; then the screen finishes and starts the main screen anew.
        idleUntil(() -> shows(essay.getWindow().getDecorView(), "Something went wrong.Please try again"));
        idleUntil(essay::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(essay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(essays.isFinishing());
    }

    @Test
    public void anEssayTheServerDoesNotHaveGoesBackToTheMainScreen() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(EssaymainActivity1.class).setup();
        // Row 2 is one the test server has no essay for.
        final EssayActivityQstnShow2 essay = essayAt(2);
        idleUntil(essay::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(essay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdWatchedToTheEndAndClosedOpensTheAnswersOnce() {
        EssayActivityQstnShow2 essay = essayAt(0);
        // Anything started during setup is cleared, so only what the ad callbacks start is seen.
        shadowOf(essay).clearNextStartedActivities();
        // Completed then closed starts the answer screen exactly once; the second read coming back
        // null shows there is no duplicate.
        essay.onRewardedVideoCompleted();
        essay.onRewardedVideoAdClosed();
        assertEquals(Essay_Answer_Show.class.getName(), shadowOf(essay).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(essay).getNextStartedActivity());
    }

    @Test
    public void anInterruptedPermissionRequestCountsAsDenied() throws Exception {
        final EssayActivityQstnShow2 essay = essayAt(0);
        // Empty permission and result arrays, as when the request is cut short, must still show
        // the denial message.
        essay.onRequestPermissionsResult(1000, new String[0], new int[0]);
        idleUntil(() -> shows(essay.getWindow().getDecorView(), "Storage Permission Denied"));
    }

    /**
     * The essay screen for the row, opened through its intro as the list opens it.
     */
    private static EssayActivityQstnShow2 essayAt(int row) {
        // The intro stores the row in a static field; the question screen is built with no intent
        // and opens that row.
        Robolectric.buildActivity(EssayGotit.class, intentFor(row)).setup();
        return Robolectric.buildActivity(EssayActivityQstnShow2.class).setup().get();
    }

    private static Intent intentFor(int row) {
        return new Intent(RuntimeEnvironment.getApplication(), EssayGotit.class).putExtra("Essay_position", row);
    }
}
