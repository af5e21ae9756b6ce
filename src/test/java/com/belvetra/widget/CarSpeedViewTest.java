/*
 * Robolectric test that drives CarSpeedView through its static handler and checks each child slot.
 * show posts a speed string and idles the main looper so the message is handled before the asserts
 * run; assertSlots pairs each expected id with the child at the same index, so "42" puts 4 in slot
 * 0 and 2 in slot 1.
 */
package com.belvetra.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.android.launcher17.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarSpeedViewTest {
    private CarSpeedView view;

    @Test
    public void showsEachDigitAndClearsOldOnes() {
        view = new CarSpeedView(RuntimeEnvironment.getApplication(), null);
        show("42");
        assertSlots(R.drawable.car_speed_4, R.drawable.car_speed_2, 0);
        // A shorter value after a longer one: slots 1 and 2 must return to GONE with no background
        // instead of keeping the old 2.
        show("7");
        assertSlots(R.drawable.car_speed_7, 0, 0);
    }

    private void show(String speed) {
        CarSpeedView.mHandler.sendMessage(Message.obtain(null, CarSpeedView.MESSAGE_WHAT, speed));
        // Idling runs every queued message now, so the view has been updated when show returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A resource id per slot; 0 for a slot that is GONE with no image. */
    private void assertSlots(int... ids) {
        for (int i = 0; i < ids.length; i++) {
            View slot = view.getChildAt(i);
            Drawable background = slot.getBackground();
            assertEquals(ids[i] == 0 ? View.GONE : View.VISIBLE, slot.getVisibility());
            // Robolectric records the resource id a drawable was created from, so images are
            // compared by id.
            assertEquals(ids[i], background == null ? 0 : shadowOf(background).getCreatedFromResId());
        }
    }
}
