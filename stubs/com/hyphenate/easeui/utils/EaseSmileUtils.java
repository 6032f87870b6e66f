// Stand-in for the EaseUI kit: emoji text. The stand-in has no emoji images (the app disables the
// emoji panel), so the text stays as typed.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
