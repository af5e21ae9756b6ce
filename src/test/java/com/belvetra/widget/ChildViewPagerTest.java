/*
 * Robolectric tests of ChildViewPager's page indicators and its touch hand-off to an outer parent.
 * setUp puts a three-page pager into a 300 by 100 parent, measures and lays it out, and hands it
 * three indicator views. One test sets the day/night flag, rebuilds Skin and checks which cached
 * drawable each indicator shows. The other sends raw touch events and reads what the pager last
 * asked of its parent, which depends on the drag direction and on whether the current page is an
 * end page.
 */
package com.belvetra.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdetra.car.CarStates;
import com.valdetra.util.Skin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChildViewPagerTest {
    /** An outer parent that remembers what the pager last asked of it. */
    static class Parent extends FrameLayout {
        /**
         * Boolean rather than boolean, so null means the pager never asked; each request
         * overwrites the previous one.
         */
        Boolean disallow;

        Parent(Context context) {
            super(context);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            disallow = disallowIntercept;
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private Parent parent;
    private ChildViewPager pager;
    private final ArrayList<View> indicators = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        parent = new Parent(context);
        pager = new ChildViewPager(context, Robolectric.buildAttributeSet().build());
        // Three plain pages, so index 0 and index 2 are the end pages that the drag test uses.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Measuring and laying out at 300 by 100 gives the pager a real size, so the touch x
        // values of 100 to 200 fall inside it.
        parent.addView(pager, new FrameLayout.LayoutParams(300, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 100);
        for (int i = 0; i < 3; i++) {
            indicators.add(new View(context));
        }
        // The pager styles these same View objects, so the test can read their backgrounds
        // afterwards.
        pager.setIndicator(indicators);
    }

    @Test
    public void selectedPageGetsTheLightBar() {
        // 0 means night, and building a new Skin after setting the flag is what the expected _n
        // names depend on.
        CarStates.mSmallLight = 0;
        new Skin();
        pager.setCurrentItem(1);
        assertIndicators(1, "_n");

        CarStates.mSmallLight = 1;
        new Skin();
        // Switching to day does not restyle the indicators by itself here; updateIndicator is
        // called to redo their backgrounds.
        pager.updateIndicator();
        assertIndicators(1, "");
    }

    private void assertIndicators(int current, String suffix) {
        for (int i = 0; i < indicators.size(); i++) {
            // Example: with current 1 at night, the expected names are indicator_normalbar_n,
            // indicator_lightbar_n and indicator_normalbar_n.
            String name = (i == current ? "indicator_lightbar" : "indicator_normalbar") + suffix;
            // assertSame requires the very instance cached in Skin.mapDrawables, not just an equal
            // image.
            assertSame(name, Skin.mapDrawables.get(name), indicators.get(i).getBackground());
        }
    }

    @Test
    public void dragPastAnEndPageGoesBackToTheParent() {
        // A press claims the gesture: the pager tells the parent not to intercept.
        touch(MotionEvent.ACTION_DOWN, 150);
        assertEquals(true, parent.disallow);
        touch(MotionEvent.ACTION_MOVE, 200); // right on the first page
        // Page 0 has nothing to its left, so a rightward drag from x 150 to 200 is released to the
        // parent; the leftward drag back to x 100 can scroll, so the pager claims it again.
        assertEquals(false, parent.disallow);
        touch(MotionEvent.ACTION_MOVE, 100); // left on the first page
        assertEquals(true, parent.disallow);
        // Lifting the finger hands control back to the parent.
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals(false, parent.disallow);

        // false jumps without animation, so page 2 is current at once; on this last page, a
        // leftward drag from 150 to 100 is released.
        pager.setCurrentItem(2, false);
        touch(MotionEvent.ACTION_DOWN, 150);
        touch(MotionEvent.ACTION_MOVE, 100); // left on the last page
        assertEquals(false, parent.disallow);
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y 50 is the vertical middle of the 100-high pager; obtain takes the event from a pool,
        // so it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        pager.dispatchTouchEvent(event);
        event.recycle();
    }
}
