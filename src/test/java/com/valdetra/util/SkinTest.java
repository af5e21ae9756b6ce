/*
 * Robolectric tests of Skin's day/night name lookup and its drawable cache. night sets
 * CarStates.mSmallLight and then builds a new Skin, the step each test uses to switch modes. At
 * night, ids and drawables resolve to the name plus _n; a drawable with no night version falls
 * back to its day name. Looked-up drawables are stored in the shared static map Skin.mapDrawables,
 * so repeated lookups return the same object.
 */
package com.valdetra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.android.launcher17.LauncherApplication;
import com.android.launcher17.R;
import com.valdetra.car.CarStates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {
    private static void night(boolean night) {
        CarStates.mSmallLight = night ? 0 : 1;
        // The instance is discarded; the tests rely only on its construction to apply the new
        // flag.
        new Skin();
    }

    @Test
    public void startHandsSkinTheAppAndItsUi() {
        // Robolectric runs LauncherApplication.onCreate before each test, so sApp is the test's
        // application and uiApp is already set.
        assertSame(RuntimeEnvironment.getApplication(), LauncherApplication.sApp);
        assertNotNull(Skin.uiApp);
    }

    @Test
    public void idsTakeTheNightSuffixOnlyAtNight() {
        night(true);
        Skin skin = Skin.getSkin();
        assertEquals(R.drawable.indicator_lightbar_n, skin.getDrawId("indicator_lightbar"));
        assertEquals(R.drawable.indicator_lightbar_n, skin.getId("indicator_lightbar", "drawable"));
        assertEquals(R.drawable.indicator_lightbar, skin.getDefDrawId("indicator_lightbar"));
        // car_speed_1 has no _n version, so getDrawId gives 0 rather than the day id; getDefDrawId
        // is the lookup that ignores night.
        assertEquals(0, skin.getDrawId("car_speed_1"));
        // A name that is not an animation resource gives 0 from getAnimId.
        assertEquals(0, skin.getAnimId("indicator_lightbar"));

        night(false);
        // The same skin object answers with the day id after night(false), so the mode is read at
        // each call, not fixed per instance.
        assertEquals(R.drawable.indicator_lightbar, skin.getDrawId("indicator_lightbar"));
    }

    @Test
    public void drawablesFallBackToTheDayNameAndAreShared() {
        night(true);
        Skin skin = Skin.getSkin();
        Drawable lightbar = skin.getDrawableFromPath("indicator_lightbar");
        assertSame(Skin.mapDrawables.get("indicator_lightbar_n"), lightbar);
        assertSame(lightbar, skin.getDrawableFromPath("indicator_lightbar"));
        // No car_speed_1_n exists, so the lookup falls back to the day name and caches the result
        // under that name.
        Drawable day = skin.getDrawableFromPath("car_speed_1");
        assertNotNull(day);
        assertSame(Skin.mapDrawables.get("car_speed_1"), day);
        assertNull(skin.getDrawableFromPath("no_such_image"));

        assertNull(skin.getAnimationDrawable("indicator_lightbar"));
        AnimationDrawable wheel = new AnimationDrawable();
        // Seeding the cache under wheel_n shows that getAnimationDrawable reads mapDrawables with
        // the night name, so no resource is needed.
        Skin.mapDrawables.put("wheel_n", wheel);
        assertSame(wheel, skin.getAnimationDrawable("wheel"));
    }
}
