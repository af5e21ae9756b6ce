/*
 * Application class that, at start, stores itself in a static field and gives Skin a MyUi built on
 * this application's context.
 */
package com.android.launcher17;

import android.app.Application;

import com.lsec.core.frame.app.MyUi;
import com.valdetra.util.Skin;

public class LauncherApplication extends Application {
    public static LauncherApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Skin reads sApp when its class loads, so sApp is set before Skin is touched.
        sApp = this;
        Skin.uiApp = new MyUi(this);
    }
}
