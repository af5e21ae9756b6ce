package com.lsec.core.frame.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * Stand-in for the head unit's UI framework, which is not served: only the member that the app
 * calls. Drawables are looked up by resource name in the app's package.
 */
public class MyUi {
    private final Context context;

    public MyUi(Context context) {
        this.context = context;
    }

    /**
     * The drawable cached under name, else the drawable resource of that name (cached), else null.
     * res: the resources to look in; null for the app's own.
     */
    public Drawable getDrawableFromPath(String name, Map<String, Drawable> cache, Resources res) {
        Drawable drawable = cache.get(name);
        if (drawable != null) {
            return drawable;
        }
        Resources resources = res != null ? res : context.getResources();
        int id = resources.getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        drawable = resources.getDrawable(id, null);
        cache.put(name, drawable);
        return drawable;
    }
}
