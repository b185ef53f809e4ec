/*
 * Holds the Umeng channel name and app key read by UmengSDK.init.
 */
package org.cocos2dx.javascript;

public final class UMConfig {
    public static final String CHANNEL = "XM";

    public static final String UMKEY = "YOUR_UMENG_APP_KEY";//key
}
