/*
 * Stand-in backend, part of BackendServer: captcha and SMS codes, tokens and login (SMS code,
 * WeChat code, phone binding), the user's profile and account, family members, delivery
 * addresses, uploads and reports.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

abstract class Accounts extends Catalog {

    static final String SMS_FAIL = "验证码错误或已过期";

    Accounts(int port) throws Exception {
        super(port);
        pub("/common/verification/code/getCode", r -> {
            String mobile = need(r.b, "mobile", "请输入手机号"), code = digits(Math.min(6, Math.max(4, r.b.getIntValue("codeSize"))));
            captchas.put(mobile, code);
            log("captcha for " + mobile + ": " + code);
            return obj("verificationCode", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(code, Color.LIGHT_GRAY)));
        });
        // The captcha is used up by one try; the SMS code then stays valid for 5 minutes.
        pub("/user/common/sendVerificationCode", r -> {
            String mobile = need(r.b, "mobile", "请输入手机号"), captcha = captchas.remove(mobile), code = digits(6);
            if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            if (captcha == null || !captcha.equalsIgnoreCase(r.b.getString("imgVerficationCode"))) throw new Fail("图形验证码错误");
            sms.put(mobile, obj("code", code, "exp", System.currentTimeMillis() + SMS_TTL));
            log("SMS to " + mobile + ": " + code);
            return null;
        });
        pub("/user/common/checkVerificationCode", r -> {
            if (!smsOk(r.b.getString("mobile"), r.b.getOrDefault("mobileCode", r.b.get("code")))) throw new Fail(SMS_FAIL);
            return true;
        });
        pub("/oauth/token", r -> token(r.b));
        pub("/common/appUpgrade/getAppUpgrade", r -> seed.getJSONObject("appUpgrade").get(r.b.getString("language")));
        on("/client/user/info/*", r -> userInfo(r.tail));
        on("/client/user/userPerfectInfo", r -> {
            // Fields sent empty keep their value; the sex key and card type bring their names.
            for (String k : new String[]{"nickName", "avatarUrl", "idCardNumber", "idCardType", "sexKey"}) {
                if (r.b.getString(k) != null && !r.b.getString(k).isEmpty()) r.user.put(k, r.b.getString(k));
            }
            r.user.put("sexName", dictName("sex", r.user.get("sexKey")));
            r.user.put("idCardTypeName", dictName("id_card_type", r.user.get("idCardType")));
            return userInfo(r.user.getString("userId"));
        });
        on("/user/basics/updateOneselfPasswords", r -> {
            String old = r.user.getString("password"), pwd = need(r.b, "newPasswords", "请输入新密码");
            if (old != null && !old.equals(r.b.getString("oldPasswords"))) throw new Fail("原密码错误");
            if (pwd.length() < 6) throw new Fail("密码至少6位");
            if (!pwd.equals(r.b.getString("confirmPasswords"))) throw new Fail("两次输入的密码不一致");
            r.user.put("password", pwd);
            return null;
        });
        on("/user/common/updateOneselfMobile", r -> {
            String mobile = need(r.b, "mobile", "请输入手机号");
            JSONObject other = one("users", "mobile", mobile);
            if (!smsOk(mobile, r.b.get("mobileCode"))) throw new Fail(SMS_FAIL);
            if (other != null && other != r.user) throw new Fail("该手机号已被使用");
            r.user.put("mobile", mobile);
            return null;
        });
        on("/user/common/unsubscribeAccount", r -> {
            if (!String.valueOf(r.user.get("mobile")).equals(r.b.get("mobile"))) throw new Fail("手机号与当前账号不一致");
            if (!smsOk(r.b.getString("mobile"), r.b.get("mobileCode"))) throw new Fail(SMS_FAIL);
            return drop("users", r.user);
        });
        on("/client/user/getUserButler", r -> obj("butlerId", r.user.get("butlerId")));
        on("/client/user/createUserFriendEntity", r -> {
            String friend = r.b.getString("friendId"), me = r.user.getString("userId");
            if (peer(friend) == null) throw new Fail("好友不存在");
            if (where("friends", f -> f.get("userId").equals(me) && f.get("friendId").equals(friend)).isEmpty()) {
                add("friends", obj("userId", me, "friendId", friend, "createdTime", now()));
            }
            return null;
        });

        // family members
        on("/client/patientManage/getPatientByUserId", r -> {
            for (JSONObject p : mine("patients", r.user)) p.put("age", age(p.getString("birthday")));
            return mine("patients", r.user);
        });
        on("/client/patientManage/createPatient", r -> add("patients", savePatient(obj("patientId", id(), "userPatientId", id(), "userId", r.user.get("userId")), r.b)));
        on("/client/patientManage/updatePatientById", r -> savePatient(own("patients", "patientId", r.b.get("patientId"), r.user, "家庭成员不存在"), r.b));
        on("/client/patientManage/removePatientBindById", r -> drop("patients", own("patients", "userPatientId", r.b.get("userPatientId"), r.user, "家庭成员不存在")));

        // delivery addresses, the default first
        on("/user/address/getUserAddressLists", r -> {
            List<JSONObject> list = mine("addresses", r.user);
            list.sort((a, b) -> Boolean.compare(b.getBooleanValue("selected"), a.getBooleanValue("selected")));
            return list;
        });
        on("/user/address/createUserAddress", r -> add("addresses", saveAddress(r.user, obj("userAddressId", id(), "userId", r.user.get("userId")), r.b)));
        on("/user/address/updateUserAddress", r -> saveAddress(r.user, own("addresses", "userAddressId", r.b.get("userAddressId"), r.user, "地址不存在"), r.b));
        on("/user/address/delUserAddress", r -> drop("addresses", own("addresses", "userAddressId", r.b.get("userAddressId"), r.user, "地址不存在")));

        // uploads (served back under /files/), treatment record images, reports
        Handler upload = r -> {
            if (r.parts.isEmpty()) throw new Fail("请选择文件");
            Part p = r.parts.get(0);
            String id = id(), ext = p.fileName.contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.')).toLowerCase() : "", url = base + "/files/" + id + ext;
            p.type = ext.equals(".png") ? "image/png" : ext.matches("\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
            files.put(id + ext, p);
            return add("uploads", obj("fileUploadId", id, "fileName", p.fileName, "fileUrl", url, "thumbnailUrl", url, "userId", r.user.get("userId")));
        };
        on("/common/file/uploadFile", upload);
        on("/common/file/uploadFileToML", upload);
        on("/his/treat/record/upload/images", r -> {
            uploads(need(r.b, "attachId", "请选择图片"));
            return add("treatImages", with(r.b, "userId", r.user.get("userId")));
        });
        on("/common/report/createReport", r -> {
            need(r.b, "reportReson", "请输入举报原因");
            uploads(r.b.getString("reportFiles"));
            return add("reports", with(r.b, "reportId", id(), "userId", r.user.get("userId")));
        });
    }

    /** GET /oauth/token: refresh_token, or user_login by SMS code (with openId: binding a WeChat account) or by WeChat code. */
    private JSONObject token(JSONObject b) {
        JSONObject u;
        if ("refresh_token".equals(b.getString("grant_type"))) {
            JSONObject t = refresh.remove(String.valueOf(b.get("refresh_token")));
            u = t == null || t.getLongValue("exp") < System.currentTimeMillis() ? null : one("users", "userId", t.get("userId"));
            if (u == null) throw new Fail("refresh_token无效");
        } else if (!"user_login".equals(b.getString("grant_type"))) {
            throw new Fail("不支持的grant_type");
        } else if ("weChat".equals(b.getString("loginType"))) {
            if (b.getString("authCode") == null || b.getString("authCode").isEmpty()) return obj("extras", obj("code", 1, "msg", "微信授权失败"));
            String openId = "wx_" + b.getString("authCode");
            u = one("users", "openId", openId);
            if (u == null) u = newUser(null, openId);
        } else {
            String mobile = b.getString("mobile"), openId = b.getString("openId");
            if (!smsOk(mobile, b.get("mobileCode"))) return obj("extras", obj("code", 1, "msg", SMS_FAIL));
            u = one("users", "mobile", mobile);
            JSONObject wx = openId == null || openId.isEmpty() ? null : one("users", "openId", openId);
            if (wx != null && wx.get("mobile") == null && u == null) {
                u = wx.fluentPut("mobile", mobile);
            } else if (wx != null && wx.get("mobile") == null && u.get("openId") == null) {
                u.put("openId", openId);
                rows("users").remove(wx);
            }
            if (u == null) u = newUser(mobile, null);
        }
        long now = System.currentTimeMillis();
        String a = digits(32), f = digits(32);
        access.put(a, obj("userId", u.get("userId"), "exp", now + ACCESS_TTL));
        refresh.put(f, obj("userId", u.get("userId"), "exp", now + REFRESH_TTL));
        return obj("value", a, "refreshToken", obj("value", f), "extras", obj("code", 0, "userId", u.get("userId"), "msg", "登录成功"));
    }

    private JSONObject newUser(String mobile, String openId) {
        JSONArray butlers = seed.getJSONArray("butlers");
        return add("users", obj("userId", id(), "mobile", mobile, "openId", openId, "nickName", mobile != null ? "用户" + mobile.substring(7) : "微信用户",
                "realName", "", "avatarUrl", "", "sexName", "未知", "imPassword", digits(8), "createdTime", now(),
                "butlerId", butlers.getJSONObject(rows("users").size() % butlers.size()).get("userId")));
    }

    /** The SMS code last sent to the phone, within its 5 minutes. */
    boolean smsOk(String mobile, Object code) {
        JSONObject sent = mobile == null ? null : sms.get(mobile);
        return sent != null && sent.getLongValue("exp") >= System.currentTimeMillis() && sent.get("code").equals(code);
    }

    /** A user, butler or doctor as a chat peer {userId, realName, nickName, avatarUrl, roleTag}, or null. */
    JSONObject peer(String id) {
        JSONObject u = one("users", "userId", id), d = seedItem("doctors", "doctorUserId", id);
        return u != null ? obj("userId", id, "realName", u.get("realName"), "nickName", u.get("nickName"), "avatarUrl", u.get("avatarUrl"), "roleTag", "0")
                : d != null ? obj("userId", id, "realName", d.get("doctorName"), "nickName", d.get("doctorName"), "avatarUrl", d.get("imageUrl"), "roleTag", "2")
                : seedItem("butlers", "userId", id);
    }

    /** The user with the My tab counters (family members, their health data items); other ids give the peer. */
    private JSONObject userInfo(String id) {
        JSONObject u = one("users", "userId", id), p = peer(id);
        if (u == null && p == null) throw new Fail("用户不存在");
        if (u == null) return p;
        List<JSONObject> patients = mine("patients", u);
        JSONObject out = with(u, "patientNumber", patients.size(), "healthNumber",
                where("healthData", h -> patients.stream().anyMatch(x -> x.get("patientId").equals(h.get("patientId")))).size());
        out.remove("password");
        return out;
    }

    /** Stores the member form, with the names of its dictionary entries and the avatar's URL. */
    private JSONObject savePatient(JSONObject p, JSONObject b) {
        p.put("patientName", need(b, "patientName", "请输入姓名"));
        for (String k : new String[]{"birthday", "idCardNumber", "idCardType", "mobile", "relationTypeDictionaryId", "sexTypeDictionaryId", "sexTypeValue"}) {
            p.put(k, b.getString(k));
        }
        p.put("maritalStatus", b.getIntValue("maritalStatus"));
        p.put("age", age(p.getString("birthday")));
        p.put("sexTypeName", dictName("sex", p.get("sexTypeDictionaryId")));
        p.put("relationTypeName", dictName("relation_type", p.get("relationTypeDictionaryId")));
        p.put("idCardTypeName", dictName("id_card_type", p.get("idCardType")));
        if (b.getString("avatar") != null && !b.getString("avatar").isEmpty()) p.put("avatarUrl", uploads(b.getString("avatar")).get(0).get("fileUrl"));
        return p;
    }

    private static int age(String birthday) {
        return birthday == null || !birthday.matches("\\d{4}-\\d{2}-\\d{2}.*") ? 0
                : Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
    }

    /** Stores the address with its region names; it becomes the default when asked or when no other one is. */
    private JSONObject saveAddress(JSONObject user, JSONObject a, JSONObject b) {
        for (String k : new String[]{"contact", "contactPhone", "province", "address"}) a.put(k, need(b, k, "请完善地址信息"));
        for (String k : new String[]{"city", "district", "street"}) a.put(k, b.getString(k));
        for (String k : new String[]{"province", "city", "district", "street"}) a.put(k + "Name", areaName(a.get(k)));
        boolean selected = b.getBooleanValue("selected") || mine("addresses", user).stream().noneMatch(o -> o != a && o.getBooleanValue("selected"));
        if (selected) for (JSONObject o : mine("addresses", user)) o.put("selected", false);
        return a.fluentPut("selected", selected);
    }

    /** The uploads named by a comma list of ids; an unknown id fails. */
    List<JSONObject> uploads(String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids == null || ids.trim().isEmpty() ? new String[0] : ids.split(",")) {
            JSONObject f = one("uploads", "fileUploadId", id.trim());
            if (f == null) throw new Fail("附件不存在");
            out.add(f);
        }
        return out;
    }
}
