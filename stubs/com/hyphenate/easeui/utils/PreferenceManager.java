// Stand-in for the EaseUI kit: the logged-in user's nick and avatar (kept in memory).
package com.hyphenate.easeui.utils;

public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();

    private volatile String currentUserNick;
    private volatile String currentUserAvatar;

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentUserNick(String nick) {
        currentUserNick = nick;
    }

    public void setCurrentUserAvatar(String avatar) {
        currentUserAvatar = avatar;
    }

    public String getCurrentUserAvatar() {
        return currentUserAvatar;
    }
}
