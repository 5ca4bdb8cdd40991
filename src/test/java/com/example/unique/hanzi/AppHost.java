package com.example.unique.hanzi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app in Robolectric as a phone's launcher would, and follows the screens that taps open.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the launcher activity that the manifest names. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Takes the launcher from the manifest, so renaming the main activity needs no change
        // here.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Taps the view and starts the screen that the tap asked for. */
    public static <T extends Activity> T tap(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        // If the tap started nothing, this is null and start fails with a NullPointerException.
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        // The host's media: a sound in the apk is known by its offset there, and every one plays.
        DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
        // Every source reports 500 ms of media with no preparation delay, so prepare and start
        // succeed. Both hooks are set again on each start because Robolectric resets shadow state
        // between tests.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and visible, so the screen is laid out and
            // clickable on return.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
