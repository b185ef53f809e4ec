/*
 * Puts the ad containers in place when the activity is created and forwards the lifecycle to
 * analytics. The three layers are added over the content in a fixed order, banner strip first and
 * video layer last, so later ones draw on top. They are handed to MiSDK only after its init. The
 * static entry points post to curActivity, which onCreate sets, so calling one before any
 * AppActivity exists throws NullPointerException, and with several activities the newest one wins.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It builds the three ad containers over the engine's view, starts MiSDK
 * and UmengSDK, and carries the game script's entry points: the script calls them off the UI
 * thread, so each one runs MiSDK's method there.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity curActivity = null;
    private static final String TAG = "AppActivity";
    private static final int BANNER_HEIGHT_DP = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        curActivity = this;
        FrameLayout bannerLayout = new FrameLayout(this);
        FrameLayout innerLayout = new FrameLayout(this);
        FrameLayout videoLayout = new FrameLayout(this);
        // Converts dp to pixels and truncates: at density 2.75, 50 dp gives 137.5, which the cast
        // turns into 137 px.
        int bannerHeight = (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        addContentView(bannerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight, Gravity.BOTTOM));
        addContentView(innerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addContentView(videoLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MiSDK.getInstance().init(this);
        MiSDK.getInstance().setADLayout(bannerLayout, innerLayout, videoLayout);
        UmengSDK.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengSDK.getInstance().onPause();
    }

    /**
     * Returns at once. The banner is requested later, when the UI thread runs the posted runnable,
     * so a caller must let the main looper run before looking for it.
     */
    public static void createBannerAD() {
        Log.e(TAG, "createBannerAD");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiSDK.getInstance().createBannerAD();
            }
        });
    }

    public static void createInnerAD() {
        Log.e(TAG, "createInnerAD");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiSDK.getInstance().createInnerAD();
            }
        });
    }

    public static void createVideoAd() {
        Log.e(TAG, "createVideoAd");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiSDK.getInstance().createVideoAd();
            }
        });
    }
}
