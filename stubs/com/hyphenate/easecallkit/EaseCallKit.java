// Stand-in for the EaseCallKit library: RTC calls need a camera, a microphone and an RTC server,
// so this records the call it is asked for and shows it in a toast.
package com.hyphenate.easecallkit;

import android.content.Context;
import android.widget.Toast;

import com.hyphenate.easecallkit.base.EaseCallType;

import java.util.Map;

public class EaseCallKit {
    private static final EaseCallKit INSTANCE = new EaseCallKit();

    private Context appContext;
    private volatile EaseCallType lastCallType;
    private volatile String lastCallUser;

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    /** Needed for the toast; calls are recorded either way. */
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Call from the main thread (the toast). */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext) {
        lastCallType = type;
        lastCallUser = user;
        if (appContext != null) {
            String kind = type == EaseCallType.SINGLE_VIDEO_CALL ? "视频通话" : "语音通话";
            Toast.makeText(appContext, kind + " " + user, Toast.LENGTH_SHORT).show();
        }
    }

    /** The type of the last call asked for, or null. */
    public EaseCallType getLastCallType() {
        return lastCallType;
    }

    /** The peer of the last call asked for, or null. */
    public String getLastCallUser() {
        return lastCallUser;
    }
}
