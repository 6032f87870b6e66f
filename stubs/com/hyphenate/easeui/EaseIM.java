// Stand-in for the EaseUI kit: entry point holding the user and settings providers.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.provider.EaseSettingsProvider;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();

    private volatile EaseUserProfileProvider userProvider;
    /** Until the app sets one, every message may notify. */
    private volatile EaseSettingsProvider settingsProvider = message -> true;

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    /**
     * Always returns true here; EaseUI's init returns false when called outside the app's main
     * process.
     */
    public boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        return true;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }

    public void setUserProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider provider) {
        settingsProvider = provider;
    }
}
