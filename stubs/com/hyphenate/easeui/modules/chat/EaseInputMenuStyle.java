// Stand-in for the EaseUI kit: input menu styles.
package com.hyphenate.easeui.modules.chat;

public enum EaseInputMenuStyle {
    DISABLE_EMOJICON
}
