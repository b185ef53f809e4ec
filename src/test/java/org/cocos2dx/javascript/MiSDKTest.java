package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The three ad jobs, asked for through AppActivity's static entry points as the game script asks,
 * with what the script is told read from the engine stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class MiSDKTest {
    private final MiSDK sdk = MiSDK.getInstance();
    private AppActivity activity;
    private ViewGroup content;

    @Before
    public void launch() {
        // setup runs the whole start, so MiSDK has its three containers before any test asks for
        // an ad.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        content = activity.findViewById(android.R.id.content);
        // Clearing the stored ads means a value left by an earlier test cannot satisfy this test's
        // assertions.
        sdk.mAd.setValue(null);
        sdk.mvideoAd.setValue(null);
    }

    /**
     * Returns the messages logged under the bridge's tag, in log order; each is one script line.
     */
    private static List<String> scriptCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void bannerIsShownReplacedAndDismissed() {
        // Child 0 of the content view is the banner strip, the first container AppActivity adds.
        ViewGroup bannerLayout = (ViewGroup) content.getChildAt(0);
        AppActivity.createBannerAD();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, bannerLayout.getChildCount());
        View first = bannerLayout.getChildAt(0);

        // A second request must still leave exactly one banner, and a new view, so the old one is
        // removed rather than stacked.
        AppActivity.createBannerAD();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, bannerLayout.getChildCount());
        assertNotSame(first, bannerLayout.getChildAt(0));

        ((ViewGroup) bannerLayout.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, bannerLayout.getChildCount());
        assertEquals(List.of("PlatformMgr._CurPlatform.closeBanner();"), scriptCalls());
    }

    @Test
    public void interstitialIsKeptAndShownOverTheActivity() {
        // Counting first lets the interstitial placeholder, which showAd adds to the content view,
        // show up as one extra child.
        int views = content.getChildCount();
        AppActivity.createInnerAD();
        shadowOf(getMainLooper()).idle();

        assertNotNull(sdk.mAd.getValue());
        assertEquals(views + 1, content.getChildCount());
    }

    @Test
    public void videoPlayedToTheEndTellsOk() {
        AppActivity.createVideoAd();
        // A minute of looper time passes the stub video's PLAY_MILLIS delay, so it ends on its
        // own.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));

        assertNotNull(sdk.mvideoAd.getValue());
        assertEquals(List.of("PlatformMgr._CurPlatform.showVideoADState(\"ok\");"), scriptCalls());
    }

    @Test
    public void videoSkippedTellsCancel() {
        AppActivity.createVideoAd();
        shadowOf(getMainLooper()).idle();
        // The last content child is the video placeholder added by showAd; clicking it before the
        // delay skips the video.
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));

        assertEquals(List.of("PlatformMgr._CurPlatform.showVideoADState(\"cancel\");"), scriptCalls());
    }

    @Test
    public void zeroSizeSlotsGetNoAd() {
        // New containers that are never attached or laid out measure zero, which this test expects
        // to yield zero-size slots for all three ads.
        sdk.setADLayout(new FrameLayout(activity), new FrameLayout(activity), new FrameLayout(activity));
        AppActivity.createBannerAD();
        AppActivity.createInnerAD();
        AppActivity.createVideoAd();
        shadowOf(getMainLooper()).idle();

        // Only the banner reports to the script; the interstitial and video failures leave no
        // script line and show only in the stored errors.
        assertEquals(List.of("PlatformMgr._CurPlatform.showBannerADState(\"fail\");"), scriptCalls());
        assertNull(sdk.mAd.getValue());
        // The -100 here is not the stub's NO_SLOT of -1, because these loaders answer a zero slot
        // with a null ad, not an error.
        assertEquals(-100, sdk.mAdError.getValue().errorCode);
        assertNull(sdk.mvideoAd.getValue());
        assertEquals(-100, sdk.mvideoError.getValue().errorCode);
    }
}
