// Stand-in for the Hyphenate IM SDK: group manager. The app has no group chats.
package com.hyphenate.chat;

public class EMGroupManager {
    /** Nothing to load: the stand-in keeps no groups. */
    public void loadAllGroups() {
    }
}
