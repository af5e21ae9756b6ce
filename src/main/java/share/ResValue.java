/*
 * Eager singleton whose public, non-final fields give the ten speed-digit drawable ids, so a
 * caller can pick an image per digit through getInstance.
 */
package share;

import com.android.launcher17.R;

/**
 * Resource ids of the speed digit images, one field per digit.
 */
public class ResValue {
    /**
     * Built when the class loads, so getInstance never returns null and every caller shares the
     * same field values.
     */
    private static final ResValue instance = new ResValue();

    public int car_speed_0 = R.drawable.car_speed_0;
    public int car_speed_1 = R.drawable.car_speed_1;
    public int car_speed_2 = R.drawable.car_speed_2;
    public int car_speed_3 = R.drawable.car_speed_3;
    public int car_speed_4 = R.drawable.car_speed_4;
    public int car_speed_5 = R.drawable.car_speed_5;
    public int car_speed_6 = R.drawable.car_speed_6;
    public int car_speed_7 = R.drawable.car_speed_7;
    public int car_speed_8 = R.drawable.car_speed_8;
    public int car_speed_9 = R.drawable.car_speed_9;

    public static ResValue getInstance() {
        return instance;
    }
}
