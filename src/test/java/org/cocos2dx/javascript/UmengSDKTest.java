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
 * The analytics sessions. The Umeng SDK keeps the first application it meets in static fields, so
 * this class runs in a JVM of its own (surefire's reuseForks=false) and launches AppActivity once.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengSDKTest {
    @Test
    public void resumeOpensAndPauseClosesAnUmengSession() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        SharedPreferences session = RuntimeEnvironment.getApplication()
                .getSharedPreferences("umeng_general_config", 0);

        assertTrue(session.contains("session_id"));
        assertTrue(session.getLong("session_start_time", 0) > 0);
        assertEquals(0, session.getLong("session_end_time", -1));

        controller.pause();
        assertTrue(session.getLong("session_end_time", 0) > 0);
    }
}
