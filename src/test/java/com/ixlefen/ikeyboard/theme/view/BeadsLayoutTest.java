/*
 * Tests BeadsLayout, inflated from chain_animator_layout and shown in a 300×400 PopupWindow at the
 * bottom of a plain activity. animate advances the paused main looper by 500 ms so an expand or
 * shrink finishes. The four items must be visible after expanding and gone after shrinking.
 * Shrinking after an item tap must also dismiss the popup given through setPopupWindow, and a
 * touch on top_blank_view must shrink the layout.
 */
package com.ixlefen.ikeyboard.theme.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeadsLayoutTest {

    private Activity activity;
    private BeadsLayout beads;
    private PopupWindow popup;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        beads = (BeadsLayout) LayoutInflater.from(activity)
                .inflate(ResUtils.getResId(activity, "layout", "chain_animator_layout"), null);
        popup = new PopupWindow(beads, 300, 400);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The popup is handed over before any animation, so a shrink can dismiss it.
        beads.setPopupWindow(popup);
    }

    private View item(String name) {
        return beads.findViewById(ResUtils.getResId(activity, "id", name));
    }

    private void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void assertItems(int visibility) {
        for (String name : new String[]{"item1", "item2", "item3", "item4"}) {
            assertEquals(name, visibility, item(name).getVisibility());
        }
    }

    @Test
    public void expandShowsTheItemsAndATapRunsTheItemsListenerThenShrinksAndClosesThePopup() {
        beads.startShrinkAnimator();
        animate();
        assertItems(View.GONE);
        // The popup is shown again, because the shrink above may have closed it before the expand.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        beads.startExpandAnimator();
        animate();
        assertItems(View.VISIBLE);

        // A one-slot array lets the anonymous listener record the tapped view, since Java forbids
        // assigning to a captured local.
        final View[] clicked = new View[1];
        beads.registItemOnclickListener(item("item2").getId(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked[0] = view;
            }
        });
        item("item2").performClick();
        // The registered listener must receive the tapped item itself. The tap must then shrink
        // the layout and close the popup.
        assertSame(item("item2"), clicked[0]);
        animate();
        assertItems(View.GONE);
        assertFalse(popup.isShowing());
    }

    @Test
    public void touchOnTheBlankAreaShrinks() {
        beads.startExpandAnimator();
        animate();
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN at (10, 10) inside the blank view, with no ACTION_UP, must be enough
        // to shrink.
        item("top_blank_view").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        animate();
        assertItems(View.GONE);
    }
}
