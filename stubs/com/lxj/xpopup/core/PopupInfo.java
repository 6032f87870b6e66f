// Stand-in for the XPopup library: the options a builder hands to its popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isLightNavigationBar;
    public boolean moveUpToKeyboard = true;
    public boolean isDestroyOnDismiss;
}
