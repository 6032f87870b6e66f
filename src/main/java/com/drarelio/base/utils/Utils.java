package com.drarelio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelio.base.BaseUtilsApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers used across the app: sizes, input, device and version info, phone numbers.
 */
public class Utils {
    private static final int MIN_CLICK_DELAY = 500;
    private static long sLastClickTime = -MIN_CLICK_DELAY;
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when the click may go ahead, false for a repeat within MIN_CLICK_DELAY ms.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_CLICK_DELAY) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /**
     * Number text without a zero fraction: "36.0" gives "36", "36.5" stays. Other text is returned
     * as it is.
     */
    public static String stripZeroFraction(String value) {
        try {
            BigDecimal number = new BigDecimal(value.trim());
            if (number.signum() == 0 || number.stripTrailingZeros().scale() <= 0) {
                return number.toBigInteger().toString();
            }
        } catch (RuntimeException e) {
            // not a number
        }
        return value;
    }

    /**
     * Mainland mobile number: 11 digits starting with 1[3-9].
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * "13812345678" gives "138****5678".
     */
    public static String phoneNumberEncrypt(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Focuses the field with the cursor at the end and opens the keyboard.
     */
    public static void showInput(Activity activity, EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Focuses the field and opens the keyboard once the view is laid out (e.g. inside a popup).
     */
    public static void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName() {
        Context context = BaseUtilsApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part: greater than 0 when version1 is newer, 0 when equal,
     * less than 0 when older. Missing or non-numeric parts count as 0.
     */
    public static int VersionComparison(String version1, String version2) {
        String[] parts1 = TextUtils.isEmpty(version1) ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = TextUtils.isEmpty(version2) ? new String[0] : version2.trim().split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = versionPart(parts1, i) - versionPart(parts2, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Opens the dialer with the number filled in (no call permission needed).
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows text in the view with every occurrence of keyword in red.
     */
    public static void StringInterceptionChangeRed(TextView textView, String keyword, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        textView.setText(spannable);
    }

    /**
     * The src of every img tag in the HTML, in order.
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }

    /**
     * True when WeChat is installed and new enough to pay.
     */
    public static boolean isWxAppInstalledAndSupported(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        return api.isWXAppInstalled()
                && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Opens the system notification settings of this app.
     */
    public static void openNotificationSettingsForApp(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
