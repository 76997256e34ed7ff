package com.daltano.ielts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltano.ielts.Retrofit.RetrofitInstanceforDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * What the flow tests share: the server stand-in started in-process on a free port with the app
 * pointed at it, and the steps a user takes between screens.
 */
public abstract class AppFlow {
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = new StubServer(Paths.get("stubs/data"), 0);
        System.setProperty(RetrofitInstanceforDatabase.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(RetrofitInstanceforDatabase.SERVER_PROPERTY);
    }

    /**
     * Runs the main looper until the condition holds: the server's answers arrive from other
     * threads.
     */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Creates the screen that the given one started last, as the system would, after checking
     * that it is of the given type.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The row view at the position, after scrolling the list to it.
     */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps Yes or No (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) on the dialog showing.
     */
    protected static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether a TextView under the view shows exactly this text.
     */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks one row of an answer list: the answer given, the right answer, and its mark.
     */
    protected static void assertMark(View row, String given, String right, int mark) {
        assertEquals(given, ((TextView) row.findViewById(R.id.ansdesignyur)).getText().toString());
        assertEquals(right, ((TextView) row.findViewById(R.id.ansactual)).getText().toString());
        assertEquals(mark, shadowOf(((ImageView) row.findViewById(R.id.Rightbutton)).getDrawable()).getCreatedFromResId());
    }
}
