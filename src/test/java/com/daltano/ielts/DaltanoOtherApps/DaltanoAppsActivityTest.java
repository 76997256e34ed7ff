/*
 * Robolectric tests for the other-apps screen, run against AppFlow's in-process server. The first
 * walks there from the launcher, waits for the list and an image to arrive from background
 * threads, and checks the link a tap opens. The second points the client at a path the server does
 * not serve and checks that no adapter is ever set.
 */
package com.daltano.ielts.DaltanoOtherApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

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
public class DaltanoAppsActivityTest extends AppFlow {

    @Test
    public void listsTheAppsWithTheirDownloadedImagesAndATapOpensTheAppsLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainotherapps).performClick();
        final RecyclerView list = next(main, DaltanoAppsActivity.class).findViewById(R.id.Ioradixrecycler);
        // idleUntil runs the main looper until the Retrofit callback, delivered through the
        // main-looper executor, has installed the adapter.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        View second = row(list, 1);
        assertTrue(shows(second, "IELTS Reading"));
        final ImageButton image = second.findViewById(R.id.DaltanoAppsImagebutton);
        // The image is loaded separately by DownloadImageTask, so this waits until a bitmap is
        // set. Its width of 64 is the width of the served image.
        idleUntil(() -> image.getDrawable() != null);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        image.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.daltano.reading", open.getDataString());
    }

    @Test
    public void anErrorStatusLeavesTheListEmpty() throws Exception {
        // Adding "missing/" to the base URL makes every request path unknown to the server, so
        // each call gets an error status.
        System.setProperty(RetrofitInstanceforDatabase.SERVER_PROPERTY, server.url() + "missing/");
        DaltanoAppsActivity apps = Robolectric.buildActivity(DaltanoAppsActivity.class).setup().get();
        // The answer comes from the server on this machine well within a second.
        long second = System.currentTimeMillis() + 1000;
        // A fixed wait is used instead of a condition, because the expected outcome is that
        // nothing happens.
        idleUntil(() -> System.currentTimeMillis() > second);
        assertNull(((RecyclerView) apps.findViewById(R.id.Ioradixrecycler)).getAdapter());
    }
}
