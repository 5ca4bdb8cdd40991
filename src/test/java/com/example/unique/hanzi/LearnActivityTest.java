/*
 * Walks the learning screen as a user would: opens lesson one from the launcher, plays the first
 * character's sound, steps through the groups with the next button, picks a group from the menu
 * dialog and closes the screen. Lesson two is checked only for its first group. Each group is read
 * back from three places that must agree: the menu label, the tab titles and the big character on
 * the visible page. Taps go through a helper that idles the main looper, so posted work has run
 * before the checks.
 */
package com.example.unique.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.unique.hanzi.fragment.PageFragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {

    @Test
    public void walksTheGroupsOfLessonOne() throws IOException {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is recorded, so that the one that was started can be
        // found.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        LearnActivity learn = AppHost.tap(AppHost.launch(), R.id.learn1_tv);
        assertGroup(learn, "第1组", "人口手足");

        View page = currentPage(learn);
        page.findViewById(R.id.voice_tv).performClick();
        ShadowMediaPlayer playing = null;
        // The loop keeps the last player found in the started state.
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                playing = player;
            }
        }
        try (AssetFileDescriptor ren = learn.getAssets().openFd("voice/ren2.mp3")) {
            // The player's source must equal the one built from the asset's descriptor, offset and
            // length, which shows it plays ren2.mp3 from inside the apk; AppHost maps each
            // descriptor to its offset, so the two compare equal.
            assertEquals(DataSource.toDataSource(ren.getFileDescriptor(), ren.getStartOffset(), ren.getLength()),
                    playing.getDataSource());
        }
        // While the sound plays the picture is shown and the big character is hidden; a second tap
        // on the voice view shows the character again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.big_iv).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.big_tv).getVisibility());
        page.findViewById(R.id.voice_tv).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.big_tv).getVisibility());

        tap(learn, R.id.next_tv);
        assertGroup(learn, "第2组", "日月山水");
        tap(learn, R.id.next_tv);
        // From group 2, two more taps reach group 3 and then group 1 again, so next wraps around
        // after the third group of lesson one.
        tap(learn, R.id.next_tv);
        assertGroup(learn, "第1组", "人口手足");

        tap(learn, R.id.menu_tv);
        ListView groups = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Index 2 of the menu list is the third group, labelled with its number and characters.
        assertEquals("3 组：大小上下", groups.getAdapter().getItem(2));
        // A null view with position 2 and id 2 acts as a tap on the third entry.
        groups.performItemClick(null, 2, 2);
        // Idling runs any work the selection posted before the group is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertGroup(learn, "第3组", "大小上下");

        tap(learn, R.id.cancel_tv);
        // The cancel view finishes the screen.
        assertTrue(learn.isFinishing());
    }

    @Test
    public void lessonTwoShowsItsOwnGroups() {
        LearnActivity learn = AppHost.tap(AppHost.launch(), R.id.learn2_tv);
        assertGroup(learn, "第1组", "天地火木");
    }

    private static void tap(LearnActivity learn, int viewId) {
        learn.findViewById(viewId).performClick();
        // Idling after each tap lets work the tap posted run before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View currentPage(LearnActivity learn) {
        ViewPager pager = learn.findViewById(R.id.viewpager_class);
        // The adapter's fragment list, indexed by the pager's current item, gives the visible
        // page; the pager's children can also hold neighbouring pages.
        return ((PageFragmentAdapter) pager.getAdapter()).getFragments().get(pager.getCurrentItem()).getView();
    }

    /** The menu label, one tab per character of the group, and the first page showing the first. */
    private static void assertGroup(LearnActivity learn, String label, String group) {
        assertEquals(label, ((TextView) learn.findViewById(R.id.menu_tv)).getText().toString());
        TabLayout tabs = learn.findViewById(R.id.tl_tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText());
        }
        assertEquals(group, titles.toString());
        TextView big = currentPage(learn).findViewById(R.id.big_tv);
        // The first page shows the group's first character, e.g. 人 for 人口手足.
        assertEquals(group.substring(0, 1), big.getText().toString());
    }
}
