/*
 * Picks day or night variants of resources by adding a name suffix. The suffix is set once, when
 * the singleton skin is built, from CarStates.mSmallLight: 1 gives the plain name and any other
 * value gives "_n". Lookup methods add the suffix before resolving ids in the app package, except
 * getDefDrawId. Drawables load through uiApp with a shared cache map, and the plain name is used
 * as a fallback.
 */
package com.valdetra.util;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.launcher17.LauncherApplication;
import com.lsec.core.frame.app.MyUi;
import com.valdetra.car.CarStates;

import java.util.HashMap;

public class Skin {
    public static HashMap<String, Drawable> mapDrawables = new HashMap<String, Drawable>();
    /**
     * Built during class initialization, which also runs the res and pkg initializers, so
     * LauncherApplication.sApp must exist before Skin is first used.
     */
    public static Skin skin = new Skin();
    /**
     * Must be assigned before getDrawableFromPath or getAnimationDrawable is called.
     */
    public static MyUi uiApp;
    
    public static String suffix;//资源名后缀，空为日间，"_n" 为夜间

    public Skin() {
    	int type = CarStates.mSmallLight;
        if (type == 1) {
            suffix="";
        } else {
            suffix = "_n";
        }
        MLog.i("type dn_auto day-->" + suffix + "," + type);
    }

    public static Skin getSkin() {
        return skin;
    }

    Resources res = LauncherApplication.sApp.getResources();
    String pkg = LauncherApplication.sApp.getPackageName();

    /**
     * 根据名称和类型校正后，获得对应的id
     */
    public int getId(String name, String type) {
        // With the night suffix, getId("bg", "drawable") looks up "bg_n" and returns 0 if that
        // name is absent; there is no fallback to the plain name.
        if(!TextUtils.isEmpty(suffix)){
            name = name + suffix;
        }
        MLog.i(name + "," + type + "," + res.getIdentifier(name, type, pkg));
        return res.getIdentifier(name, type, pkg);
    }
    

    public int getDrawId(String name) {
        String info = name;
        if(!TextUtils.isEmpty(suffix)){
            info += suffix;
        }
        return res.getIdentifier(info, "drawable", pkg);
    }

    /**
     * 获得drawable下默认图的id 不带suffix日间夜间后缀
     */
    public int getDefDrawId(String name) {
        return res.getIdentifier(name, "drawable", pkg);
    }
    
    public int getAnimId(String  name){
        String info = name;
        if(!TextUtils.isEmpty(suffix)){
            info += suffix;
        }
        return res.getIdentifier(info, "anim", pkg);
    }

    /**
     * 按日夜类型校正名称获取图片，取不到时用原名称再取
     */
    public Drawable getDrawableFromPath(String resName) {
        String info = resName;
        if(!TextUtils.isEmpty(suffix)){
            info += suffix;
        }
        Drawable drawable = uiApp.getDrawableFromPath(info, mapDrawables,
                null);

        // If no night variant exists, the unsuffixed image is tried. Both lookups share
        // mapDrawables.
        if (drawable == null) {
            drawable = uiApp.getDrawableFromPath(resName, mapDrawables,
                    null);
        }

        return drawable;

    }
    
  //获取动画

    public AnimationDrawable getAnimationDrawable(String spec) {
        AnimationDrawable ad = null;
        final Drawable dr = getDrawableFromPath(spec);
        // Returns null both when nothing loads and when the loaded drawable is not an animation.
        if (dr != null && dr instanceof AnimationDrawable) {
          ad = (AnimationDrawable) dr;
        }
        return ad;
      }
}
