/*
 * Centered popup that shows the privacy and user-agreement consent text, with two inline links and
 * two buttons. onCreate assembles the text in one TextView and gives each link a colour span and a
 * clickable span; the clickable spans open the matching web page with the context given at
 * construction. The consent buttons pass true or false to the caller's onClickListener and then
 * close the dialog.
 */
package com.drarelio.doctor.utils.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.BaseWebViewActivity;

public class UserAgreementDialog extends CenterPopupView {

    private final onClickListener mOnClickListener;
    /**
     * Kept for the link spans, which start BaseWebViewActivity with this context when a link is
     * tapped.
     */
    private final Context mContext;

    public UserAgreementDialog(Context context, onClickListener onClickListener) {
        super(context);
        mContext = context;
        mOnClickListener = onClickListener;
    }

    /**
     * Field initialisers run during construction, so these texts are ready before onCreate reads
     * them. Editing them changes the wording around the links but not the link text, which comes
     * from separate literals.
     */
    private String introText = "欢迎使用时时医生！我们非常重视您的个人信息和隐私保护，在您使用服务期间， " +
            "我们会收集并使用到您的个人信息，我们 会严格按照政策要求保护您的个人信息。 " +
            "未经允许，我们不会向第三方披露您的信 息。为保障您正常使用，请认真阅读";
    private String linkJoinText = "和";
    private String closingText = "全部条款， " +
            "充分理解协议中的条款内容后，点击同意 开始接受我们的服务。";
    /**
     * Starts with a newline, so the numbered permission list begins on its own line after
     * closingText.
     */
    private String permissionsText = "\n" +
            "1、我们可能会申请系统设备权限收集国际移动设备识别码，以及收集其他设备信息如网络设备硬件地址、日志信息，用于识别设备，进行信息推送和安全风控，并申请权限储存，用于下载及缓存相关文件。\n\n" +
            "2、我们可能会申请位置权限，用户帮助你在购买下单时显示位置或丰富的推荐维度。\n\n" +
            "3、上述权限以及摄像头、麦克风、相册、GPS、日历、短信等权限均不会默认或强制收集信息。你有权拒绝开启。\n\n" +
            "4、为实现信息分享、第三方登录、参加相关活动，我们可能会调用剪切板并使用与功能相关的最小信息。\n\n" +
            "";

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        // Final text order: introText, the privacy link, linkJoinText, the user-agreement link,
        // closingText, permissionsText.
        // Changing the append order rearranges the sentence.
        tvContent.setText(introText);
        SpannableStringBuilder builder = new SpannableStringBuilder("《隐私协议》");
        // LinkMovementMethod is what passes taps on the text to a ClickableSpan's onClick. Without
        // it the links would still be coloured but would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Both spans cover the whole link text, from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps
        // them from spreading onto text appended next to the link.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue)),
                0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // PrivacyClick opens the privacy page and UserAgreementClick opens the user agreement.
        builder.setSpan(new PrivacyClick(), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans travel with the appended text, so the builder variable can be reused for the
        // second link afterwards.
        tvContent.append(builder);
        tvContent.append(linkJoinText);

        builder = new SpannableStringBuilder("《用户协议》");
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue)),
                0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UserAgreementClick(), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(builder);
        tvContent.append(closingText);
        tvContent.append(permissionsText);

        // Declining reports false and then closes. With a null listener, neither button closes the
        // dialog.
        findViewById(R.id.tv_no_consent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(false);
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_consent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    // The caller is told of consent before the dialog is dismissed.
                    mOnClickListener.onClick(true);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain tv_content, tv_no_consent and tv_consent, because onCreate uses
        // each view without a null check.
        return R.layout.dialog_user_agreement;
    }

    /**
     * Handles taps on the user-agreement link and opens WebUrl.USER_AGREEMENT in the web activity.
     */
    private class UserAgreementClick extends ClickableSpan {

        @Override
        public void onClick(View v) {
            //点击之后要做的操作
            BaseWebViewActivity.actionStart(mContext, WebUrl.USER_AGREEMENT, "用户协议");
        }

        /**
         * 更改UI用这个方法（例如改变颜色、是否有下划线...）
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // ClickableSpan's default drawing underlines the text and applies the link colour.
            // This override sets neither, so the ForegroundColorSpan's colour is what shows.
            ds.setUnderlineText(false);
        }

    }

    private class PrivacyClick extends ClickableSpan {

        @Override
        public void onClick(View v) {
            BaseWebViewActivity.actionStart(mContext, WebUrl.USER_PRIVACY, "隐私政策");

        }

        /**
         * 更改UI用这个方法（例如改变颜色、是否有下划线...）
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Same as UserAgreementClick: no underline, and the colour comes from the
            // ForegroundColorSpan.
            ds.setUnderlineText(false);
        }

    }

    /**
     * isConsent is true from the consent button and false from the decline button; it is the only
     * result the dialog reports.
     */
    public interface onClickListener {
        void onClick(boolean isConsent);
    }
}
