/*
 * Robolectric tests for RecommendListAdapter. With items, getCount must report Integer.MAX_VALUE
 * so the list never ends, and row p must show item p modulo the list size. Tapping a row's image
 * must open that item's Play store page. An empty list must report zero rows.
 */
package com.ixlefen.ikeyboard.theme.adapter;

import android.app.Application;
import android.net.Uri;
import android.widget.FrameLayout;

import com.ixlefen.ikeyboard.theme.domain.RecommendItem;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendListAdapterTest {

    @Test
    public void endlessListShowsItemPositionModNAndItsTapOpensGooglePlay() {
        Application app = RuntimeEnvironment.getApplication();
        List<RecommendItem> items = new ArrayList<RecommendItem>();
        for (String name : new String[]{"first", "second", "third"}) {
            RecommendItem item = new RecommendItem();
            item.setIconUrl("assets://recommend_icon.png");
            item.setPackName("com.example." + name);
            items.add(item);
        }
        RecommendListAdapter adapter = new RecommendListAdapter(app, items);

        assertEquals(Integer.MAX_VALUE, adapter.getCount());
        // Row items.size() + 1 = 4, and 4 mod 3 = 1, which is the second item. So the click must
        // open the page for com.example.second.
        adapter.getView(items.size() + 1, null, new FrameLayout(app))
                .findViewById(ResUtils.getResId(app, "id", "recommend_img")).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.second"),
                shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void emptyListHasNoItems() {
        // Zero items must give 0, not Integer.MAX_VALUE.
        assertEquals(0, new RecommendListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<RecommendItem>()).getCount());
    }
}
