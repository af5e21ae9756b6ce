/*
 * Shows a value of up to three digits as a row of digit images placed left to right. Each
 * constructor builds three image slots chained by RIGHT_OF rules and stores them in a static
 * array. Other code updates the display only through the static mHandler. The handler passes a
 * String to refreshView, which clears every slot and then fills one slot per character.
 */
package com.belvetra.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.launcher17.R;

import share.ResValue;

public class CarSpeedView extends RelativeLayout {
    /**
     * Shared by all instances. Each constructor replaces it through init(), so updates reach only
     * the slots of the most recently built view.
     */
    private static ImageView[] mImageViews;
    /**
     * Message code that mHandler treats as an update; the message's obj must be the String to
     * show.
     */
    public static final int MESSAGE_WHAT = 2000;
    private Context mContext;
    private static final int DIGIT_COUNT = 3;
    /**
     * Indexed by digit value, so entry 7 is the background for '7'. The values are read from the
     * ResValue singleton once, when the class is initialized.
     */
    private static int[] mImageDatas = {ResValue.getInstance().car_speed_0, ResValue.getInstance().car_speed_1, ResValue.getInstance().car_speed_2, ResValue.getInstance().car_speed_3, ResValue.getInstance().car_speed_4, ResValue.getInstance().car_speed_5, ResValue.getInstance().car_speed_6, ResValue.getInstance().car_speed_7, ResValue.getInstance().car_speed_8, ResValue.getInstance().car_speed_9};

    public CarSpeedView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    public CarSpeedView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        init();
    }

    public CarSpeedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        init();
    }

    public CarSpeedView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Slot 0 is the leftmost, and string index i always maps to slot i.
        mImageViews = new ImageView[DIGIT_COUNT];
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i] = new ImageView(mContext);
            // A generated id is needed because the next slot's RIGHT_OF rule anchors to it.
            mImageViews[i].setId(View.generateViewId());
            // Both sizes come from integer resources and are used as LayoutParams sizes, which are
            // in pixels.
            LayoutParams layoutParams = new LayoutParams(mContext.getResources().getInteger(R.integer.car_speed_num_width), mContext.getResources().getInteger(R.integer.car_speed_num_height));
            if (i == 0) {
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                addView(mImageViews[i], layoutParams);
            } else {
                layoutParams.addRule(RIGHT_OF, mImageViews[i - 1].getId());
                addView(mImageViews[i], layoutParams);
            }
        }
    }

    @SuppressLint("NewApi")
    private static void refreshView(String str) {
        // Returns without effect until some instance has run init().
        if (mImageViews == null || mImageViews.length != DIGIT_COUNT) {
            return;
        }
        // Resetting every slot first clears stale digits. For example, after "120" then "57",
        // slots 0 and 1 show 5 and 7, and slot 2 stays GONE.
        for (ImageView imageView : mImageViews) {
            imageView.setBackground(null);
            imageView.setVisibility(View.GONE);
        }
        // str must be non-null and at most DIGIT_COUNT characters long.
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // A character outside '0'-'9' matches no case, so its slot is still made visible but
            // keeps the null background set above, which shows a blank gap.
            switch (charArray[i]){
                case '0':mImageViews[i].setBackgroundResource(mImageDatas[0]);break;
                case '1':mImageViews[i].setBackgroundResource(mImageDatas[1]);break;
                case '2':mImageViews[i].setBackgroundResource(mImageDatas[2]);break;
                case '3':mImageViews[i].setBackgroundResource(mImageDatas[3]);break;
                case '4':mImageViews[i].setBackgroundResource(mImageDatas[4]);break;
                case '5':mImageViews[i].setBackgroundResource(mImageDatas[5]);break;
                case '6':mImageViews[i].setBackgroundResource(mImageDatas[6]);break;
                case '7':mImageViews[i].setBackgroundResource(mImageDatas[7]);break;
                case '8':mImageViews[i].setBackgroundResource(mImageDatas[8]);break;
                case '9':mImageViews[i].setBackgroundResource(mImageDatas[9]);break;
            }
            mImageViews[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Send a Message with what equal to MESSAGE_WHAT and a String obj. Null messages and other
     * codes are ignored.
     */
    public static Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            if (message == null) {
                return;
            }
            switch (message.what) {
                case MESSAGE_WHAT:refreshView((String) message.obj);break;
                default:break;
            }
        }
    };
}
