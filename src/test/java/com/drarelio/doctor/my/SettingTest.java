/*
 * Covers the settings rows, editing the personal information, and the account safety screens:
 * changing the phone number, changing the password, and cancelling the account. The settings
 * helper opens the My tab, waits for it to load, then taps the settings icon. smsCode runs the
 * two-step code entry: first it reads the picture code the server made and types it into the
 * dialog, then it types in the SMS code the server sent. The server is shared through the static
 * SERVER, so the update test changes the seeded app version only inside a try block and puts it
 * back in finally.
 */
package com.drarelio.doctor.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.login.LoginActivity;
import com.drarelio.doctor.major.my.about.MyAboutActivity;
import com.drarelio.doctor.major.setting.SettingActivity;
import com.drarelio.doctor.major.setting.safety.AccountAndSafetyActivity;
import com.drarelio.doctor.major.setting.safety.AmendPhoneAndPwdActivity;
import com.drarelio.doctor.major.setting.user.UserInfoActivity;
import com.drarelio.doctor.utils.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25-J27: the settings rows, the personal information and the account safety screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MyAreaTest {

    static SettingActivity settings() {
        MainActivity main = myTab().get();
        // Waits for both texts so the settings icon is tapped only after the tab has loaded the
        // user.
        waitFor(() -> texts(main).contains("家庭成员") && texts(main).contains("未知"));
        click(main, R.id.img_setting);
        return follow(SettingActivity.class);
    }

    /** The SMS code step: the number, the picture code in its dialog, then the code the SMS brought. */
    static void smsCode(AmendPhoneAndPwdActivity screen, String phone) {
        // Keeps the previous SMS code so the wait below ends only on a new one. The account test
        // sends two codes to the same number, and without this the second wait could pass on the
        // first code.
        String before = SERVER.lastSmsCode(phone);
        type(screen, R.id.ed_phone, phone);
        click(screen, R.id.tv_code);
        Dialog dialog = latestDialog();
        // The picture code exists on the server only after the code button's request, so it is
        // read after waiting.
        waitFor(() -> SERVER.lastCaptcha(phone) != null);
        ((EditText) dialog.findViewById(R.id.ed_code)).setText(SERVER.lastCaptcha(phone));
        dialog.findViewById(R.id.tv_next).performClick();
        waitFor(() -> SERVER.lastSmsCode(phone) != null && !SERVER.lastSmsCode(phone).equals(before));
        // On this screen the SMS code goes into the ed_pwd field.
        type(screen, R.id.ed_pwd, SERVER.lastSmsCode(phone));
    }

    @Test
    public void settingRowsCheckUpdatesAndLogOut() {
        loggedIn("13900000055");
        SettingActivity settings = settings();
        // While the seeded version equals the app's, the row shows the up-to-date label, trailing
        // spaces included.
        waitFor(() -> texts(settings).contains("最新版    "));
        tap(settings, "检查更新");
        waitFor(() -> "已是最新版本".equals(toast()));
        // Raising the seeded Android version to 9.0 makes the check find a newer one. The finally
        // block sets it back to 1.0 so later tests on the shared server see an up-to-date app.
        JSONObject android = SERVER.seed().getJSONObject("appUpgrade").getJSONObject("Android");
        android.put("appVersion", "9.0");
        try {
            tap(settings, "检查更新");
            waitFor(() -> texts(settings).contains("检测到最新版本    "));
            assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("修复已知问题"));
        } finally {
            android.put("appVersion", "1.0");
        }
        tap(settings, "关于我们");
        // The about page shows the app's own version, 1.0.
        assertTrue(texts(follow(MyAboutActivity.class)).contains("版本号:1.0"));
        tap(settings, "用户协议");
        assertEquals(WebUrl.USER_AGREEMENT, nextStarted().getStringExtra("url"));
        tap(settings, "退出登录");
        tap(latestDialog().getWindow().getDecorView(), "确定");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logging out must remove the stored token from the user-info preferences.
        assertNull(SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME, null));
    }

    @Test
    public void userInfoChecksNameAndIdCardThenSaves() throws Exception {
        String userId = loggedIn("13900000056");
        tap(settings(), "个人信息");
        UserInfoActivity info = follow(UserInfoActivity.class);
        assertEquals("用户0056", ((EditText) info.findViewById(R.id.ed_name)).getText().toString());
        // An empty name is rejected before any request, with its own toast.
        type(info, R.id.ed_name, "");
        click(info, R.id.btn_save);
        assertEquals("请输入姓名", toast());
        type(info, R.id.ed_name, "陈静");
        click(info, R.id.radio_button2);
        click(info, R.id.tv_card_type);
        tap(latestDialog().getWindow().getDecorView(), "身份证");
        // The two ID numbers differ only in the last character, so the first is refused and the
        // second accepted on that character alone.
        type(info, R.id.ed_id_card, "110101199003071234");
        click(info, R.id.btn_save);
        assertEquals("请输入正确的身份证号", toast());
        type(info, R.id.ed_id_card, "110101199003071233");
        // The upload count is taken before the avatar pick, so the next step can check for exactly
        // one more upload.
        int uploads = SERVER.table("uploads").size();
        click(info, R.id.img_head);
        pick(1);
        uploaded(uploads + 1);
        click(info, R.id.btn_save);
        waitFor(info::isFinishing);
        // Reads the user back from the server to confirm that name, sex, card type and avatar url
        // were all saved.
        JSONObject user = call("/client/user/info/" + userId, token(), new JSONObject()).getJSONObject("data");
        assertEquals("陈静", user.getString("nickName"));
        assertEquals("女", user.getString("sexName"));
        assertEquals("身份证", user.getString("idCardTypeName"));
        assertTrue(user.getString("avatarUrl").contains("/files/"));

        // Opened before the My tab has loaded the user: a save without a sex pick still closes.
        Constants.mUserInfo = null;
        // Built directly with the cached user cleared, so the screen opens without the data the My
        // tab would have loaded.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        type(again, R.id.ed_name, "陈静2");
        click(again, R.id.btn_save);
        waitFor(again::isFinishing);
        assertEquals("陈静2", call("/client/user/info/" + userId, token(), new JSONObject()).getJSONObject("data").getString("nickName"));
    }

    @Test
    public void accountSafetyChangesPhoneAndPasswordAndCancels() {
        String userId = loggedIn("13900000057");
        tap(settings(), "账户安全");
        AccountAndSafetyActivity safety = follow(AccountAndSafetyActivity.class);
        // The number is shown masked, keeping its first three and last four digits.
        assertTrue(texts(safety).contains("139****0057  "));
        click(safety, R.id.rl_phone);
        AmendPhoneAndPwdActivity phone = follow(AmendPhoneAndPwdActivity.class);
        // A seven-digit number is refused at the code button with a toast, before any code is
        // requested.
        type(phone, R.id.ed_phone, "1390000");
        click(phone, R.id.tv_code);
        assertEquals("请输入正确的手机号", toast());
        smsCode(phone, "13900000058");
        click(phone, R.id.btn_phone);
        waitFor(phone::isFinishing);
        assertEquals("修改成功", toast());
        // The server's user row now holds the new number.
        assertEquals("13900000058", SERVER.table("users").stream().filter(u -> userId.equals(u.get("userId"))).findFirst().get().get("mobile"));

        click(safety, R.id.rl_pwd);
        AmendPhoneAndPwdActivity pwd = follow(AmendPhoneAndPwdActivity.class);
        type(pwd, R.id.ed_pwd1, "x");
        type(pwd, R.id.ed_pwd2, "secret1");
        type(pwd, R.id.ed_pwd3, "secret2");
        click(pwd, R.id.btn_pwd);
        // Different new and repeated passwords are refused with a toast, and the screen stays
        // open.
        waitFor(() -> "两次输入的密码不一致".equals(toast()));
        type(pwd, R.id.ed_pwd3, "secret1");
        click(pwd, R.id.btn_pwd);
        waitFor(pwd::isFinishing);

        // The cancel row reuses the same screen class. After the SMS code it leads to the login
        // screen and deletes the user's row.
        click(safety, R.id.rl_logout);
        AmendPhoneAndPwdActivity cancel = follow(AmendPhoneAndPwdActivity.class);
        assertTrue(texts(cancel).contains("确定注销"));
        smsCode(cancel, "13900000058");
        click(cancel, R.id.btn_phone);
        follow(LoginActivity.class);
        assertTrue(SERVER.table("users").stream().noneMatch(u -> userId.equals(u.get("userId"))));
    }
}
