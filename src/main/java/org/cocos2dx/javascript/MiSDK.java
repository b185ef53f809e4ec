/*
 * Requests runtime permissions, then loads and shows Xiaomi mediation banner, full-screen
 * interstitial and reward video ads, and reports selected outcomes back to the Cocos game script
 * by evaluating script calls on the GL thread. All three create methods read the context stored by
 * init and the container sizes stored by setADLayout, and they share the one instance returned by
 * getInstance. Only four events reach the script: banner error, banner dismissal, reward video
 * completion and reward video skip. Interstitial and video load failures and all other callbacks
 * are only logged. The loaded interstitial and video ads, or a -100 error when a load callback
 * hands back null, are also published through the LiveData fields.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Singleton bridge between the game script and the Xiaomi ad mediation SDK. Each create method
 * builds a new ad object, loads it and shows it at once. init and setADLayout must both run before
 * any create method, because those methods cast mainActivity to Activity and read sizes from the
 * layouts.
 */
public class MiSDK {

    /**
     * Current banner, kept so the next createBannerAD call can destroy it before building a
     * replacement.
     */
    public MMAdBanner mBannerAd;
    /**
     * Reassigned on every createInnerAD call.
     */
    public MMAdFullScreenInterstitial mInnerAd;
    /**
     * Last interstitial handed to the load callback. It is set with setValue, which LiveData
     * allows only on the main thread.
     */
    public MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    /**
     * Receives an MMAdError with code -100 when the interstitial load callback delivers a null ad.
     */
    public MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    /**
     * Reassigned on every createVideoAd call.
     */
    public MMAdRewardVideo mRewardVideo;
    /**
     * Last reward video handed to the load callback.
     */
    public MutableLiveData<MMRewardVideoAd> mvideoAd = new MutableLiveData<>();
    /**
     * Receives an MMAdError with code -100 when the video load callback delivers a null ad.
     */
    public MutableLiveData<MMAdError> mvideoError = new MutableLiveData<>();
    /**
     * Created lazily by getInstance and reused after that.
     */
    private static MiSDK mInstance = null;
    /**
     * Context passed to init. The permission request and every create method cast it to Activity,
     * so a non-Activity context makes those casts throw ClassCastException.
     */
    private Context mainActivity = null;
    /**
     * Log tag used by every log call in this class.
     */
    public String TAG = "MyApplication";

    /**
     * Banner container. Its current width and height become the banner image size, and the banner
     * is drawn into it.
     */
    private ViewGroup bannerLayout = null;
    /**
     * Supplies only the requested interstitial image size; nothing is added to it.
     */
    private ViewGroup innerLayout = null;
    /**
     * Supplies only the requested reward video image size.
     */
    private ViewGroup videoLayout = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MiSDK getInstance() {
        if (mInstance == null) {
            mInstance = new MiSDK();
        }
        return mInstance;
    }

    /**
     * On API 23 and above, runtime permissions must be granted at run time. If any one of the four
     * is missing, all four are requested together with request code 0. Below API 23 nothing
     * happens. The user's answer is not handled here.
     */
    public void RequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //缺少权限时, 进入权限配置页面
            if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                // requestPermissions needs an Activity to show the system dialog, hence the cast.
                ActivityCompat.requestPermissions((Activity) mainActivity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.INTERNET
                }, 0);
            }
        }
    }

    /**
     * Stores the context first, because RequestPermission reads mainActivity straight away.
     */
    public void init(Context activity) {
        mainActivity = activity;
        RequestPermission();
    }

    /**
     * Stores the three containers whose sizes the create methods read later. Any of them left null
     * makes the matching create method fail with a NullPointerException, which is caught and
     * logged.
     */
    public void setADLayout(ViewGroup banner,ViewGroup inner,ViewGroup vid){
        bannerLayout = banner;
        innerLayout = inner;
        videoLayout = vid;
    }

    /**
     * Builds a new banner and shows it inside bannerLayout. Any exception thrown while setting it
     * up is caught and logged, so the script is told of failure only through onError.
     */
    public void createBannerAD() {
        try {
            // Destroys the previous banner first, so only one banner object is alive at a time.
            if (mBannerAd != null) {
                mBannerAd.destroy();
            }
            mBannerAd = new MMAdBanner(mainActivity, APPConfig.BANNER_POS_ID);
            // The SDK object is given onCreate before it is asked to load.
            mBannerAd.onCreate();
            // Clears any views the previous banner left in the container before the new one is
            // added.
            bannerLayout.removeAllViews();
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            // A container measured at 1080 by 160 requests a 1080 by 160 image. A container not
            // yet laid out reports 0 for both.
            adConfig.imageWidth = bannerLayout.getWidth();
            adConfig.imageHeight = bannerLayout.getHeight();
            adConfig.setBannerContainer(bannerLayout);
            adConfig.setBannerActivity((Activity) mainActivity);
            // Loads the banner and, on success, displays it in the container set above.
            mBannerAd.loadAndShow(adConfig, new MMAdBanner.BannerAdInteractionListener() {

                @Override
                public void onAdLoad() {
                    Log.e(TAG, "Banner onAdLoad");
                }

                @Override
                public void onError(MMAdError mmAdError) {
                    Log.e(TAG, "Banner onError " + mmAdError.toString());
                    // The script engine runs on the GL thread, so the script call is queued there
                    // rather than made from the SDK callback's thread.
                    AppActivity.curActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Tells the script the banner failed by passing the state "fail".
                                Cocos2dxJavascriptJavaBridge.evalString("PlatformMgr._CurPlatform.showBannerADState(\"fail\");");
                            } catch (Exception e) {
                                // A script error is shown to the user as a long toast instead of
                                // being thrown.
                                Toast.makeText(AppActivity.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

                @Override
                public void onAdShow() {
                    Log.e(TAG, "Banner onAdShow");

                }

                @Override
                public void onAdClicked() {
                    Log.e(TAG, "Banner onAdClicked");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "Banner onAdDismissed");
                    AppActivity.curActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Lets the script react to the banner being closed.
                                Cocos2dxJavascriptJavaBridge.evalString("PlatformMgr._CurPlatform.closeBanner();");
                            } catch (Exception e) {
                                Log.e(TAG, "Banner onAdDismissed" + e.getMessage());
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "CreateBanner Banner" + e.getMessage());
        }
    }

    /**
     * Loads an interstitial and shows it as soon as it loads. The ad is created with the
     * application context but shown on mainActivity. None of its outcomes are passed back to the
     * script.
     */
    public void createInnerAD() {
        try {
            // The ad object is built with the application context, while the Activity is passed
            // separately for display.
            mInnerAd = new MMAdFullScreenInterstitial(MyApplication.getMyApplication(), APPConfig.INNER_POS_ID);
            mInnerAd.onCreate();
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            // Requested image size comes from innerLayout, using 0 by 0 if it has not been laid
            // out yet.
            adConfig.imageHeight = innerLayout.getHeight();
            adConfig.imageWidth = innerLayout.getWidth();
            adConfig.setInsertActivity((Activity) mainActivity);
            // Load only. The ad is shown later, from the loaded callback.
            mInnerAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    // A null ad counts as a failed load: the -100 error is published and nothing
                    // is shown.
                    if (mmFullScreenInterstitialAd == null) {
                        mAdError.setValue(new MMAdError(-100));
                        Log.e(TAG, "createInnerAD no AD" + mAdError.toString());
                    } else {
                        // Publishes the loaded ad before it is shown.
                        mAd.setValue(mmFullScreenInterstitialAd);
                        // Every interaction callback below only logs, so the script never learns
                        // whether the interstitial was shown, clicked or closed.
                        mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                            @Override
                            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                Log.e(TAG, "createInnerAD onAdShown");
                            }

                            @Override
                            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                Log.e(TAG, "createInnerAD onAdClicked");
                            }

                            @Override
                            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                Log.e(TAG, "createInnerAD onAdVideoComplete");
                            }

                            @Override
                            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                Log.e(TAG, "createInnerAD onAdClosed");
                            }

                            @Override
                            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                Log.e(TAG, "createInnerAD onAdClosed");
                            }

                            @Override
                            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                                Log.e(TAG, "createInnerAD onAdRenderFail " + s);
                            }
                        });
                        // Shown only after the interaction listener is attached, so the shown and
                        // closed events reach it.
                        mmFullScreenInterstitialAd.showAd((Activity) mainActivity);
                    }
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    // A load failure is logged only. The script gets no callback.
                    Log.e(TAG, "createInnerAD onFullScreenInterstitialAdLoadError" + mmAdError.toString());
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "CreateBanner Banner" + e.getMessage());
        }
    }

    /**
     * Builds a reward video, loads it and shows it from the load callback. The script is told "ok"
     * on completion and "cancel" on skip. Load failures and playback errors are only logged, so
     * the script gets no state for them.
     */
    public void createVideoAd() {
        try {
            // Built with the application context, like the interstitial.
            mRewardVideo = new MMAdRewardVideo(MyApplication.getMyApplication(), APPConfig.VIDEO_POS_ID);
            mRewardVideo.onCreate();
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = videoLayout.getHeight();
            adConfig.imageWidth = videoLayout.getWidth();
            // The reward name and user ID are fixed strings sent with every request.
            adConfig.rewardName = "道具";
            adConfig.userId = "520";
            adConfig.setRewardVideoActivity((Activity) mainActivity);
            mRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    // A null ad counts as a failed load: the -100 error is published and nothing
                    // is shown.
                    if (mmRewardVideoAd == null) {
                        mvideoError.setValue(new MMAdError(-100));
                        Log.e(TAG, "createVideoAd no AD" + mvideoError.toString());
                    } else {
                        mvideoAd.setValue(mmRewardVideoAd);
                        mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                            @Override
                            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                                Log.e(TAG, "createVideoAd onAdShown");
                            }

                            @Override
                            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                                Log.e(TAG, "createVideoAd onAdClicked");
                            }

                            @Override
                            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                                // Playback errors are logged only and send no state to the script.
                                Log.e(TAG, "createVideoAd onAdError" + mmAdError.toString());
                            }

                            // Success is reported to the script on video completion. onAdReward
                            // below only logs, so the script relies on this event.
                            @Override
                            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                                Log.e(TAG, "createVideoAd onAdVideoComplete");
                                AppActivity.curActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Passes "ok" to the script's video state handler on
                                            // the GL thread.
                                            Cocos2dxJavascriptJavaBridge.evalString("PlatformMgr._CurPlatform.showVideoADState(\"ok\");");
                                        } catch (Exception e) {
                                            Toast.makeText(AppActivity.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                                Log.e(TAG, "createVideoAd onAdClosed");
                            }

                            @Override
                            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                                Log.e(TAG, "createVideoAd onAdReward");
                            }

                            // A skipped video sends "cancel", so the script can withhold the
                            // reward.
                            @Override
                            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                                Log.e(TAG, "createVideoAd onAdVideoSkipped");
                                AppActivity.curActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Cocos2dxJavascriptJavaBridge.evalString("PlatformMgr._CurPlatform.showVideoADState(\"cancel\");");
                                        } catch (Exception e) {
                                            Toast.makeText(AppActivity.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                        });
                        // Shown only after the interaction listener is attached, so completion and
                        // skip are caught.
                        mmRewardVideoAd.showAd((Activity) mainActivity);
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    // A load failure is logged only. The script gets neither "ok" nor "cancel".
                    Log.e(TAG, "createVideoAd onRewardVideoAdLoadError" + mmAdError.toString());
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "createVideoAd Video" + e.getMessage());
        }
    }
}
