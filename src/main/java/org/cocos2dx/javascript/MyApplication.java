/*
 * Keeps the running Application in a static field for getMyApplication, which returns null until
 * onCreate has run.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class MyApplication extends Application {
    private static MyApplication myApplication = null;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
    }

    public static MyApplication getMyApplication() {
        return myApplication;
    }
}
