// Stand-in for the app's RTC call kit (major.msg.call): a call needs a camera, a microphone and an
// RTC server, so a call asked for is handed to the EaseCallKit stand-in, which records it and
// shows it in a toast.
package com.drarelio.doctor.major.msg.call;

import android.content.Context;

import com.hyphenate.easecallkit.base.EaseCallType;

import java.util.Map;

public class EaseCallKit {
    private static final EaseCallKit INSTANCE = new EaseCallKit();

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        com.hyphenate.easecallkit.EaseCallKit.getInstance().init(context);
    }

    /** A 1-to-1 call of the given type with user. */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext) {
        com.hyphenate.easecallkit.EaseCallKit.getInstance().startSingleCall(type, user, ext);
    }
}
