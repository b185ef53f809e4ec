/*
 * Launches AppActivity through Robolectric's full create, start and resume lifecycle and checks
 * what the start leaves behind. The first test expects the application and activity statics to be
 * set, a runtime request under code 0 for all four permissions, and Umeng configured with
 * UMConfig's key on channel XM. The second test grants every permission first and expects no
 * request, which shows that only missing permissions are asked for.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The start, with AppActivity launched as Android launches it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Order matters: assertArrayEquals compares element by element, so this list must match the
     * order in which the activity requests them.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET
    };

    @Test
    public void startCreatesApplicationAsksMissingPermissionsAndStartsUmeng() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getMyApplication());
        assertSame(activity, AppActivity.curActivity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertEquals(UMConfig.UMKEY, UMConfigure.sAppkey);
        assertEquals("XM", UMConfigure.sChannel);
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void startAsksNothingWhenAllPermissionsAreGranted() {
        // Granting on the application's shadow before the activity is built makes the permission
        // checks during setup pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
