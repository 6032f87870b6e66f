// Stand-in for the EaseUI kit: the input bar (text field and send button).
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;
import android.widget.EditText;

import com.hyphenate.easeui.modules.chat.EaseInputMenuStyle;

public interface IChatPrimaryMenu {
    void setMenuShowType(EaseInputMenuStyle style);

    EditText getEditText();

    View getSendButton();
}
