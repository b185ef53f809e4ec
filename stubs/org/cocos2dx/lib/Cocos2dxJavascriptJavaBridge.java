// Stand-in for the Cocos2d-x engine's Java-to-script bridge, which no registry serves. No script
// engine runs here: each script line is written to the Android log under TAG instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
