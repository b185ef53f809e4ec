// Stand-in for the ad mediation SDK's banner, which no registry serves; no ad network is reached.
// It answers later on the main looper and shows a plain placeholder strip in the config's container.
package com.xiaomi.ad.mediation.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdBanner {
    public interface BannerAdInteractionListener {
        void onAdLoad();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private View bannerView;
    private boolean destroyed;

    /**
     * The position id is ignored in this stub, whereas the SDK uses it to pick the ad slot it
     * requests.
     */
    public MMAdBanner(Context context, String posId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void loadAndShow(final MMAdConfig config, final BannerAdInteractionListener listener) {
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            if (!config.hasSlot()) {
                listener.onError(new MMAdError(MMAdError.NO_SLOT));
                return;
            }
            FrameLayout banner = new FrameLayout(context);
            banner.setBackgroundColor(Color.rgb(21, 101, 192));
            TextView close = new TextView(context);
            close.setText("Close");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.rgb(33, 33, 33));
            // Only this Close view reacts to taps, and onAdClicked is never called in this stub,
            // unlike the SDK, which reports taps on the ad.
            close.setOnClickListener(v -> {
                destroy();
                listener.onAdDismissed();
            });
            banner.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            bannerView = banner;
            config.bannerContainer.addView(banner);
            listener.onAdLoad();
            listener.onAdShow();
        });
    }

    public void destroy() {
        destroyed = true;
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
