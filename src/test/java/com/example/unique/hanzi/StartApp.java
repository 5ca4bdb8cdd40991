/*
 * Runs as a JUnit test so that Robolectric hosts the app, and writes the visible text of each
 * screen to standard output after the launch and after each step. A step's name is resolved to a
 * resource id: with =TEXT that view gets the text, otherwise a view found on the current activity
 * is clicked, and if there is none the id is clicked as a menu item. After a step the main looper
 * is idled between pauses, giving callbacks from other threads time to arrive, and if the step
 * started another activity the run follows it.
 */
package com.example.unique.hanzi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in its host: launches the app and prints what the screen shows, then does each
 * of the steps given as -Dsteps=a,b (tap the view or menu item with that id, or NAME=TEXT to type
 * into a field) and prints the screen after it. Run by the README's start command, not by the
 * test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        Activity activity = AppHost.launch();
        print("start", activity);
        // With no steps property the split yields one empty string, which is skipped, so only the
        // start screen is printed.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // The limit of 2 keeps any further = in the typed text, e.g. edit=a=b types a=b.
            String[] parts = step.split("=", 2);
            // getIdentifier returns 0 for an unknown name; findViewById then gives null, and a
            // click step falls through to the menu item.
            int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
            View view = activity.findViewById(id);
            if (parts.length == 2) {
                ((TextView) view).setText(parts[1]);
            } else if (view != null) {
                view.performClick();
            } else {
                shadowOf(activity).clickMenuItem(id);
            }
            // Ten rounds of idling 100 ms apart (about a second), then a final idle, let work
            // posted from other threads reach the main thread.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Only the first started intent is followed; the earlier activity stays created but is
            // no longer driven.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = AppHost.start(next);
            }
            print(step, activity);
        }
    }

    private static void print(String step, Activity activity) {
        StringBuilder shown = new StringBuilder();
        texts(activity.getWindow().getDecorView(), shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shown.append(" | dialog:");
            texts(dialog.getWindow().getDecorView(), shown);
        }
        // ShadowToast keeps the latest toast, so a toast from an earlier step is printed again
        // after later steps.
        if (ShadowToast.getTextOfLatestToast() != null) {
            shown.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        System.out.println("[" + step + "] " + activity.getClass().getSimpleName() + ":" + shown);
    }

    private static void texts(View view, StringBuilder shown) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with text are printed, each in brackets, in the order the tree is
        // walked.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
