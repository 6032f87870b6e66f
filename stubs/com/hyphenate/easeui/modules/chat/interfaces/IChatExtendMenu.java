// Stand-in for the EaseUI kit: the extend menu (the "+" panel of items).
package com.hyphenate.easeui.modules.chat.interfaces;

public interface IChatExtendMenu {
    void clear();

    /** Adds an item; its view gets itemId as its id and reports itemId when tapped. */
    void registerMenuItem(String name, int drawableRes, int itemId);
}
