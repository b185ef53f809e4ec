/*
 * Checks that a launched AppActivity opens an Umeng session and that pausing it closes one. It
 * reads the times the SDK writes to the umeng_general_config shared preferences. Every check polls
 * through await instead of reading once. A start time above zero together with an end time of 0
 * means a session is open.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The analytics sessions. In AUTO page mode the SDK records them through activity callbacks of its
 * own. It keeps the first application it meets in static fields, so this class runs in a JVM of its
 * own (surefire's reuseForks=false) and launches AppActivity once.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengSDKTest {
    @Test
    public void resumeOpensAndPauseClosesAnUmengSession() throws InterruptedException {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        SharedPreferences session = RuntimeEnvironment.getApplication()
                .getSharedPreferences("umeng_general_config", 0);

        assertTrue(await(session, "session_start_time") > 0);
        assertTrue(session.contains("session_id"));
        // A stored 0 rather than the -1 default shows the key exists and the session has not yet
        // ended.
        assertEquals(0, session.getLong("session_end_time", -1));

        // pause runs the activity's onPause, after which an end time must appear.
        controller.pause();
        assertTrue(await(session, "session_end_time") > 0);
    }

    /** The SDK records on a thread of its own: waits up to ten seconds for the time under key. */
    private static long await(SharedPreferences session, String key) throws InterruptedException {
        // 100 tries of 100 ms make the ten seconds. A key that stays 0 or absent returns 0, which
        // fails the caller's greater-than-zero check.
        for (int i = 0; i < 100 && session.getLong(key, 0) == 0; i++) {
            Thread.sleep(100);
        }
        return session.getLong(key, 0);
    }
}
