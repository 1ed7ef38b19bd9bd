/*
 * Feeds JsonParsTool.parseJson hand-built JSON holding the parts info, theme, down_sort and app.
 * The first test expects every part mapped onto ThemeAPKOnlineDataStructure, with the down_sort
 * entries ordered by descending priority. The second expects a malformed entry to end the parse
 * while keeping what was read before it.
 */
package com.ixlefen.ikeyboard.theme.dataparse;

import com.ixlefen.ikeyboard.theme.domain.ThemeAPKOnlineDataStructure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonParsToolTest {

    /**
     * This prefix is left open with a trailing comma, so each test appends its own down_sort and
     * app parts and closes the object. The second theme entry has no themeIcon.
     */
    private static final String INFO_AND_THEMES = "{\"info\": {\"themeAuthName\": \"Ann\"},"
            + " \"theme\": [{\"themeIcon\": \"http://icons/a.png\", \"themePkgName\": \"a\"}, {\"themePkgName\": \"b\"}],";

    @Test
    public void parsesEveryPartAndSortsTheImesHighestPriorityFirst() {
        ThemeAPKOnlineDataStructure data = JsonParsTool.parseJson(INFO_AND_THEMES
                + " \"down_sort\": [{\"priority\": \"1\", \"name\": \"low\"}, {\"priority\": \"3\", \"name\": \"high\"},"
                + " {\"priority\": \"2\", \"name\": \"middle\"}],"
                + " \"app\": [{\"status\": \"1\", \"icon\": \"http://icons/app.png\", \"url\": \"http://app\"}]}");

        assertEquals("Ann", data.mThemeAuthor);
        // The JSON gives no size, so "1.0MB" is the value expected when none is present.
        assertEquals("1.0MB", data.mThemeSize);
        assertEquals("http://icons/a.png", data.mRecommendList.get(0).getIconUrl());
        assertEquals("b", data.mRecommendList.get(1).getPackName());
        // The priorities arrive as strings "1", "3" and "2". Sorted high to low they give high
        // (3), middle (2) and low (1).
        assertEquals("high", data.mPriorityImeList.get(0).getImeName());
        assertEquals("middle", data.mPriorityImeList.get(1).getImeName());
        assertEquals("low", data.mPriorityImeList.get(2).getImeName());
        // Status "1" turns the app recommendation on.
        assertTrue(data.mAppRecommend.getIsEnable());
        assertEquals("http://app", data.mAppRecommend.getTargetUrl());
    }

    @Test
    public void keepsWhatItParsedBeforeABrokenPart() {
        ThemeAPKOnlineDataStructure data = JsonParsTool.parseJson(INFO_AND_THEMES
                + " \"down_sort\": [{\"priority\": \"2\", \"name\": \"good\"}, {\"priority\": \"high\", \"name\": \"bad\"}],"
                + " \"app\": [{\"status\": \"1\"}]}");

        assertEquals(2, data.mRecommendList.size());
        assertEquals(1, data.mPriorityImeList.size());
        assertEquals("good", data.mPriorityImeList.get(0).getImeName());
        // The app part has status "1" yet stays disabled, which shows parsing stopped before
        // reaching it. The theme list and the first down_sort entry survive.
        assertFalse(data.mAppRecommend.getIsEnable());
    }
}
