/*
 * Wraps Umeng analytics in a lazily created singleton. init stores the context, initializes
 * UMConfigure with the key and channel from UMConfig, and switches page collection to automatic
 * mode. onResume and onPause pass lifecycle events to MobclickAgent with that stored context, so
 * init must run before either of them.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengSDK {
    private static UmengSDK umsdkInstance = null;
    private Context mActivity = null;

    public static UmengSDK getInstance() {
        if (umsdkInstance == null) {
            umsdkInstance = new UmengSDK();
        }

        return umsdkInstance;
    }

    public void init(Context activity) {
        mActivity = activity;
        try {

            UMConfigure.init(this.mActivity, UMConfig.UMKEY, UMConfig.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Exception e) {
            // An initialization failure is shown as a long toast rather than thrown to the caller.
            Toast.makeText(AppActivity.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void onResume() {
        MobclickAgent.onResume(this.mActivity);
    }

    public void onPause() {
        MobclickAgent.onPause(this.mActivity);
    }
}
