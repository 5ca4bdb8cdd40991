/*
 * Checks the Dao's queries against the dictionary database shipped in the app's assets. One test
 * reads rows for chosen characters. The other gathers every character of the two group arrays,
 * checks that each has a row, a picture and a sound asset, and checks that the table holds no more
 * rows than that.
 */
package com.example.unique.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.unique.hanzi.model.Characters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void readsRowsAsAskedFromTheShippedDictionary() {
        // 月 is asked for twice and 无 has no row, so three rows come back: input order and
        // duplicates are kept and the missing character is dropped.
        List<Characters> rows = Dao.getAllByGroup(new String[]{"月", "日", "无", "月"});
        assertEquals(3, rows.size());
        assertEquals("月", rows.get(0).getHanzi());
        assertEquals("日", rows.get(1).getHanzi());
        assertEquals("月", rows.get(2).getHanzi());
        // A null array gives an empty list, not an exception.
        assertTrue(Dao.getAllByGroup(null).isEmpty());

        Characters ren = Dao.getByHanzi("人");
        assertEquals("人", ren.getHanzi());
        assertEquals("ren2", ren.getPinyinVoice());
        // A missing character gives a Characters object whose hanzi and sound name are null, not
        // null itself.
        Characters none = Dao.getByHanzi("无");
        assertNull(none.getHanzi());
        assertNull(none.getPinyinVoice());
    }

    /** Every character that a group shows has its row, picture and sound, and no row is left over. */
    @Test
    public void coversEveryCharacterOfTheGroups() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // The set drops characters that appear in more than one group, so its size counts distinct
        // characters.
        Set<String> characters = new LinkedHashSet<>();
        for (int array : new int[]{R.array.goup1, R.array.goup2}) {
            for (String group : app.getResources().getStringArray(array)) {
                for (int i = 0; i < group.length(); i++) {
                    characters.add(String.valueOf(group.charAt(i)));
                }
            }
        }
        for (String hanzi : characters) {
            Characters row = Dao.getByHanzi(hanzi);
            assertEquals(hanzi, row.getHanzi());
            app.getAssets().open("pic/" + hanzi + ".jpg").close();
            // openFd, unlike open, fails for an asset stored compressed, so this also checks that
            // the sound can be handed over by file descriptor.
            app.getAssets().openFd("voice/" + row.getPinyinVoice() + ".mp3").close();
        }
        // With every character found, equal sizes mean the table has no row beyond the groups'
        // characters.
        assertEquals(characters.size(), Dao.getAll().size());
    }
}
