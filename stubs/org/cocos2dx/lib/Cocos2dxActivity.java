// Stand-in for the Cocos2d-x engine's activity, which no registry serves. It holds only what the
// project calls; the engine's renderer and script engine are not rebuilt.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;
    private final Handler glThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    /** Runs the runnable later and in order, as the engine's GL thread would; here on the main looper. */
    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
