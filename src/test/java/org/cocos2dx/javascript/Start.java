/*
 * Runs the app once off-device. It launches AppActivity, prints its class and application, then
 * splits the script property on commas and invokes each named public static no-argument method of
 * AppActivity by reflection. After each call it lets a minute of looper time pass. For example,
 * -Dscript=createBannerAD,createVideoAd makes two calls. Blank entries or an unset property make
 * none, and an unknown name fails with NoSuchMethodException.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start on its host here: Robolectric launches AppActivity as Android does, its log
 * goes to standard output, and the game script's calls named in -Dscript (AppActivity's static
 * entry points, comma separated) follow, each given time to answer. Run by the README's command,
 * not by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("Started " + activity.getClass().getName() + " in " + activity.getApplication().getClass().getName());
        for (String call : System.getProperty("script", "").split(",")) {
            if (!call.trim().isEmpty()) {
                AppActivity.class.getMethod(call.trim()).invoke(null);
                // A minute covers the stub video's PLAY_MILLIS, so a video plays to its end before
                // the next call.
                shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
            }
        }
    }
}
