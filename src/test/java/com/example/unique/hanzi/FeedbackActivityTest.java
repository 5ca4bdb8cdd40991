/*
 * Drives the feedback screen against a local HTTP server, which the tests expect to append each
 * submission to a file in a temporary folder. Setting http.proxyHost and http.proxyPort makes the
 * JVM send the app's HTTP request to that server, whatever URL the app posts to. Each test types
 * into the edit field, submits through the toolbar menu, and waits for the progress dialog to give
 * way to a result dialog whose title it reads.
 */
package com.example.unique.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import server.FeedbackServer;

/** The feedback screen against the stand-in service, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private Path store;
    private FeedbackActivity feedback;
    private EditText edit;

    @Before
    public void openFeedback() throws Exception {
        store = folder.getRoot().toPath().resolve("feedback.txt");
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = FeedbackServer.start(0, store);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // The screen is opened as a user would open it, from the launcher's feedback label.
        feedback = AppHost.tap(AppHost.launch(), R.id.feedback_tv);
        edit = feedback.findViewById(R.id.edit);
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the properties keeps later tests in the same JVM from being sent to this
        // stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void shortTextAsksForMoreAndSendsNothing() {
        // Three characters, one fewer than the minimum of four that the toast asks for.
        edit.setText("太短了");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请您提出宝贵的意见(不少于4个字)", ShadowToast.getTextOfLatestToast());
        // No progress dialog and no store file show that nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(Files.exists(store));
    }

    @Test
    public void sendsTheTrimmedTextAndEmptiesTheField() throws Exception {
        edit.setText("  字很清楚，谢谢  ");
        Dialog progress = submit();
        assertEquals("反馈成功", title(awaitAfter(progress)));
        assertFalse(progress.isShowing());
        assertEquals("", edit.getText().toString());
        // The expected line is the device and build id joined by a bar, then a tab, the text
        // without its surrounding spaces, and a newline.
        assertEquals(Build.DEVICE + "|" + Build.ID + "\t字很清楚，谢谢\n", Files.readString(store));
    }

    @Test
    public void serverDownShowsFailureAndKeepsTheText() throws Exception {
        // With the server stopped the connection fails, and the callback takes its error path.
        server.stop(0);
        edit.setText("没有网络的时候");
        assertEquals("反馈失败", title(awaitAfter(submit())));
        assertEquals("没有网络的时候", edit.getText().toString());
    }

    /** A reply with no "msg", or no JSON at all, still means the service took the feedback. */
    @Test
    public void replyWithoutMsgStillShowsSuccess() throws Exception {
        // Each reply gets a new server with a handler that sends only that reply, and the proxy
        // port is pointed at it.
        for (String reply : new String[]{"{}", "OK"}) {
            server.stop(0);
            server = HttpServer.create(new InetSocketAddress(0), 0);
            server.createContext("/", exchange -> {
                // length() counts chars, which equals the byte count here only because both
                // replies are ASCII.
                exchange.sendResponseHeaders(200, reply.length());
                exchange.getResponseBody().write(reply.getBytes());
                exchange.close();
            });
            server.start();
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
            edit.setText("回复里没有消息");
            assertEquals("反馈成功", title(awaitAfter(submit())));
            assertEquals("", edit.getText().toString());
        }
    }

    /** Taps the toolbar's 提交 and returns the progress dialog that it shows. */
    private Dialog submit() {
        Toolbar toolbar = feedback.findViewById(R.id.toolbar);
        // performIdentifierAction is true only when an item with that id was found and handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_ok, 0));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("反馈信息上传中……", title(progress));
        return progress;
    }

    private static Dialog awaitAfter(Dialog progress) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about five seconds), running queued main-thread work
        // each time so that the callback posted from OkHttp's thread is delivered; it stops as
        // soon as a newer dialog appears.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == progress; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait runs out, this is still the progress dialog, and the caller's title check
        // fails.
        return ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        // AbsLovelyDialog gives its title view android.R.id.title, which is what this lookup
        // finds.
        return ((TextView) dialog.findViewById(android.R.id.title)).getText().toString();
    }
}
