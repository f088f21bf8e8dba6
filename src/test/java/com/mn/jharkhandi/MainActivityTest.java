/*
 * Starts MainActivity under Robolectric, waits for the chained requests to finish, then checks the
 * screen text and the values saved through Util.
 */
package com.mn.jharkhandi;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mn.jharkhandi.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Against the stand-in server (stubs/server) that the build starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersTheDeviceSavesTheSettingsAndShowsTheHomeSections() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's only child is the ScrollView, and its only child is the TextView, so
        // the test reaches it by position because it has no id.
        TextView screen = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // Polls at most 200 times at 50 ms, about 10 seconds, idling the main looper each time so
        // posted callbacks run; any text ends the wait, an error message included.
        for (int i = 0; i < 200 && screen.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        String text = screen.getText().toString();
        assertTrue(text, text.startsWith("Recommended\n    Sarhul dance song\n"));
        assertTrue(text, text.contains("New\n    Evening aarti\n"));
        // The new user's continue-watching list must come back empty, so addSection writes no
        // heading for it.
        assertFalse(text, text.contains("Continue watching"));
        assertFalse(Util.getUserId(activity).isEmpty());
        assertEquals("stand-in-youtube-key", Util.getYoutubeApiKey(activity));
    }
}
