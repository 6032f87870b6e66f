/*
 * Hosts a QR scanner (a CaptureFragment with the custom my_camera layout), lets a tap on linear1
 * switch the torch, and parses each scan as JSON. A valid scan is an object with an int "type" and
 * a "query" string that itself holds JSON; for type 10 its treatRecordId is passed to
 * UploadingActivity. The static isOpen flag holds torch state between initView and the click
 * listener. Every success or failure callback ends in finish(), so each opening of the screen
 * handles one scan.
 */
package com.drarelio.doctor.major.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.upload.UploadingActivity;
import com.socks.library.KLog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondActivity extends BaseActivity {

    /**
     * Torch state. It is static, so initView resets it: each screen opens a new camera with the
     * torch off.
     */
    public static boolean isOpen = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_second;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {

        // Transparent status bar without fitting system windows lets the camera preview draw under
        // it; dark icons stay readable on top.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true) //导航栏图标是深色
                .init();

        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // The callback is set before the fragment is committed, so the fragment already has it
        // when it starts.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_container, captureFragment)
                .commit();

        isOpen = false;
        LinearLayout linearLayout = findViewById(R.id.linear1);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the torch and the flag together, e.g. off → tap → on → tap → off,
                // so they stay in step.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                }
            }
        });
    }


    /**
     * As a field initializer this runs when the activity is constructed, before initView, so the
     * reference passed to setAnalyzeCallback is never null.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // An empty or null decode shows the error toast and closes without parsing.
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showToast("扫码异常!");
                finish();
                return;
            } else {
                KLog.d(result);

                try {
                    // Example: {"type":10,"query":"{\"treatRecordId\":\"a1\"}"} gives type 10 and
                    // queryJson holding treatRecordId "a1", which goes out as the intent extra.
                    JSONObject jsonObject = new JSONObject(result);
                    int type = jsonObject.getInt("type");
                    String query = jsonObject.getString("query");
                    JSONObject queryJson = new JSONObject(query);

                    if (type == 10) {
                        String treatRecordId = queryJson.getString("treatRecordId");
                        Intent intent = new Intent(mActivity,UploadingActivity.class);
                        intent.putExtra("treatRecordId",treatRecordId);
                        startActivity(intent);
                    }else if (type == 20) {

                    }else if (type == 21) {

                    }else {
                        ToastUtils.showToast("扫码异常！");
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("扫码异常！");
                    finish();
                    e.printStackTrace();
                }
            }
            // Reached after every parsed outcome, including after UploadingActivity starts, so the
            // scanner does not stay on the back stack.
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showToast("扫码异常！");
            finish();
        }
    };


}
