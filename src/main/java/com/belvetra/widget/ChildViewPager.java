/*
 * A ViewPager meant to sit inside another scrolling parent. It keeps a list of indicator views in
 * step with the current page by painting the selected one with the skinned "indicator_lightbar"
 * image and the others with "indicator_normalbar". setIndicator installs a page listener that
 * repaints on each selection, and updateIndicator repaints for the current item on demand.
 * dispatchTouchEvent blocks the parent from intercepting touches, except when a drag pushes past
 * the first or last page, so the parent can scroll there instead.
 */
package com.belvetra.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valdetra.util.Skin;

import java.util.ArrayList;
import java.util.Objects;

public class ChildViewPager extends ViewPager {
    Context mContext;
    private ArrayList<View> indicatorViews;

    /**
     * mContext stays null here, so updateIndicator and the page listener never repaint for a pager
     * built this way.
     */
    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        // No indicators are set yet at this point, so this call returns at once.
        updateIndicator();
    }

    public void updateIndicator() {
        if (indicatorViews == null || mContext == null) {
            return;
        }
        String str = "indicator_";
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == getCurrentItem()) {
                setBg(indicatorViews.get(i), str + "lightbar");
            } else {
                setBg(indicatorViews.get(i), str + "normalbar");
            }
        }
    }

    public void setIndicator(ArrayList<View> views) {
        indicatorViews = views;
        // setOnPageChangeListener holds a single listener, so each call replaces any listener set
        // earlier.
        setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorViews == null || mContext == null) {
                    return;
                }
                String str = "indicator_";
                for (int i = 0; i < indicatorViews.size(); i++) {
                    if (i == position) {
                        setBg(indicatorViews.get(i), str + "lightbar");
                    } else {
                        setBg(indicatorViews.get(i), str + "normalbar");
                    }
                }
            }
        });
    }

    public void setBg(View view, String str) {
        if (view != null) {
            view.setBackground(Skin.getSkin().getDrawableFromPath(str));
        }
    }

    int startX;
    int startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // An adapter must be set before the first touch arrives; otherwise requireNonNull throws.
        int count = Objects.requireNonNull(getAdapter()).getCount();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getRawX();
                // The parent is blocked at the start of each gesture so it cannot steal the first
                // moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getRawX();
                // A negative disX means the finger moved left, toward the next page. For example,
                // with 3 pages and page 2 showing, a move of -40 px falls in the first branch and
                // lets the parent take the gesture.
                int disX = endX - startX;
                int currentPosition = getCurrentItem();
                if (currentPosition == (count - 1) && disX < 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (currentPosition == 0 && disX > 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
