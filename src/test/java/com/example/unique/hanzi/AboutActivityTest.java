/*
 * Opens the about screen by tapping its label on the launcher screen, checks that its text view
 * shows the about string resource, then taps the cancel view and expects the activity to be
 * finishing.
 */
package com.example.unique.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheAboutTextAndCloses() {
        AboutActivity about = AppHost.tap(AppHost.launch(), R.id.about_tv);
        TextView text = about.findViewById(R.id.about_tv);
        assertEquals(about.getString(R.string.about), text.getText().toString());

        about.findViewById(R.id.cancel_tv).performClick();
        assertTrue(about.isFinishing());
    }
}
