/*
 * Centered popup that shows an image verification code for a phone number and returns the typed
 * code to the caller. onCreate creates a LoginModel and fetches the code image once, then again on
 * every tap of the image. The next button hands non-empty input to onCodeListener and closes the
 * popup. dismiss also detaches the model created in onCreate.
 */
package com.drarelio.doctor.utils.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.LoginCodeBean;
import com.drarelio.doctor.major.login.LoginModel;

/**
 * @description： 图形验证码弹框
 */
public class LoginCodeDialog extends CenterPopupView {

    /**
     * Created in onCreate rather than the constructor, and detached in dismiss, so it exists only
     * while the popup has been built.
     */
    private LoginModel mLoginModel;
    private final String mPhone;
    private final onCodeListener mOnCodeListener;

    public LoginCodeDialog(Context context, String phone, onCodeListener onCodeListener) {
        super(context);
        mPhone = phone;
        mOnCodeListener = onCodeListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView img_code = findViewById(R.id.img_code);
        EditText ed_code = findViewById(R.id.ed_code);
        // The keyboard opens for the input field right away, while the code image is still being
        // fetched.
        Utils.showKeyboard(ed_code);

        mLoginModel = new LoginModel();
        mLoginModel.getCode(mPhone, new LoginModel.OnCodeListener() {
            @Override
            public void getCode(LoginCodeBean bean) {
                // The value is split on commas and element 1 is decoded as Base64, so only the
                // text between the first and second comma is used, as in a data URI. A value with
                // no comma has no element 1 and the index throws.
                String base64 = (bean.getData().getVerificationCode().split(",")[1]);
                byte[] decode = Base64.decode(base64, Base64.DEFAULT);

                // BitmapFactory returns null when the bytes are not a decodable image, and the
                // image view is then cleared.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                img_code.setImageBitmap(bitmap);
            }
        });

        img_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginModel != null) {
                    // A tap requests a new code for the same phone number and replaces the image;
                    // the text already typed is kept.
                    mLoginModel.getCode(mPhone, new LoginModel.OnCodeListener() {
                        @Override
                        public void getCode(LoginCodeBean bean) {
                            String base64 = (bean.getData().getVerificationCode().split(",")[1]);
                            byte[] decode = Base64.decode(base64, Base64.DEFAULT);

                            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                            img_code.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });

        findViewById(R.id.tv_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = ed_code.getText().toString();
                // Empty input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // With no listener, the next button does nothing after validation and the dialog
                // stays open.
                if (mOnCodeListener != null) {
                    mOnCodeListener.getCode(code);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, then the model is detached. If onCreate never ran, mLoginModel
        // is still null and detaching is skipped.
        super.dismiss();
        if (mLoginModel != null)
            mLoginModel.detachView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_login_code;
    }

    public interface onCodeListener {
        void getCode(String code);
    }
}
