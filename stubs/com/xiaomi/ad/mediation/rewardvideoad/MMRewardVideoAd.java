// Stand-in for a loaded reward video of the ad mediation SDK: a plain full-screen placeholder over
// the activity that "plays" for PLAY_MILLIS on the main looper; a tap before that skips it.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    /**
     * A fixed play time in this stub, whereas the SDK's reward video plays for the length of the
     * loaded video.
     */
    public static final long PLAY_MILLIS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final TextView view = new TextView(activity);
        view.setText("Skip");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(106, 27, 154));
        final Runnable end = () -> {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
            listener.onAdClosed(this);
        };
        // A tap here only skips, and onAdClicked is never called in this stub, unlike the SDK,
        // which reports taps on the ad.
        view.setOnClickListener(v -> {
            mainHandler.removeCallbacks(end);
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdVideoSkipped(this);
            listener.onAdClosed(this);
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mainHandler.post(() -> listener.onAdShown(this));
        mainHandler.postDelayed(end, PLAY_MILLIS);
    }
}
