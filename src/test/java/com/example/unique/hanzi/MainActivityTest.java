/*
 * Taps each label on the launcher screen and checks which activity the resulting intent names,
 * without starting that activity; the two lesson intents are also checked for their group number
 * and flags.
 */
package com.example.unique.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachLabelOpensItsScreen() {
        Activity home = AppHost.launch();
        assertTrue(home instanceof MainActivity);

        Intent learn1 = tap(home, R.id.learn1_tv, LearnActivity.class);
        // The group extra carries the lesson number, 1 or 2; 0 is the default that a missing extra
        // would give.
        assertEquals(1, learn1.getIntExtra(Constants.group, 0));
        // Masking the flags checks that FLAG_ACTIVITY_SINGLE_TOP is set among any others.
        assertTrue((learn1.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        Intent learn2 = tap(home, R.id.learn2_tv, LearnActivity.class);
        assertEquals(2, learn2.getIntExtra(Constants.group, 0));
        assertTrue((learn2.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        tap(home, R.id.about_tv, AboutActivity.class);
        tap(home, R.id.feedback_tv, FeedbackActivity.class);
    }

    private static Intent tap(Activity home, int viewId, Class<?> screen) {
        home.findViewById(viewId).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap's intent is
        // read exactly once.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
