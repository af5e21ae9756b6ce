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
     * The app passes null as third; this stand-in has no use for it.
     */
    public Drawable getDrawableFromPath(String name, Map<String, Drawable> cache, Object third) {
        Drawable drawable = cache.get(name);
        if (drawable != null) {
            return drawable;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        drawable = resources.getDrawable(id, null);
        cache.put(name, drawable);
        return drawable;
    }
}
