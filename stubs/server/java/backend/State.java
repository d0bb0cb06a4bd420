// Stand-in for the app's server (not to be had): its in-memory state, loaded from data.json, and the calls that read and change it.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Users exist once created by registerThirdParty (the first sign-in); a token names its user.
 * Every method runs while the caller holds this object's lock.
 */
final class State {

    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String CODE_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final JsonObject data;
    private final long startedAt = System.currentTimeMillis();
    private final Random random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private int nextNo = 100001;

    final List<JsonObject> adEvents = new ArrayList<>();
    int startReports;
    String lastCaptchaCode;
    String lastSmsText;

    State(JsonObject data) {
        this.data = data;
    }

    /** The user a "Bearer <token>" header names, or null. */
    User userFor(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring("Bearer ".length()).trim());
    }

    // Start

    Reply config(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("info", data.getAsJsonObject("app").deepCopy());
        return Reply.ok("成功", reply);
    }

    Reply reportStart(Call call) {
        startReports++;
        return Reply.ok("第" + startReports + "次启动已记录", null);
    }

    Reply reportAdEvent(Call call) {
        if (call.text("type").isEmpty()) {
            return Reply.fail(1, "缺少广告类型");
        }
        JsonObject event = new JsonObject();
        event.addProperty("type", call.text("type"));
        event.addProperty("partner", call.text("partner"));
        event.addProperty("user", call.user == null ? null : call.user.no);
        event.addProperty("time", System.currentTimeMillis());
        adEvents.add(event);
        return Reply.ok("已记录", null);
    }

    Reply pxbCountDown(Call call) {
        JsonObject countdown = data.getAsJsonObject("pxb_countdown");
        long left = countdown.get("seconds").getAsLong() - (System.currentTimeMillis() - startedAt) / 1000;
        if (left <= 0) {
            return Reply.fail(1, "PXB活动已结束");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("end_time", left);
        reply.addProperty("url", countdown.get("url").getAsString());
        return Reply.ok("成功", reply);
    }

    // Sign-in

    Reply login(Call call) {
        User user = userByUnionId(call.text("union_id"));
        if (user == null) {
            return Reply.fail(-1, "该微信尚未绑定手机号");
        }
        return Reply.ok("登录成功", token(user));
    }

    Reply captcha(Call call) {
        String key = UUID.randomUUID().toString().replace("-", "");
        lastCaptchaCode = randomText(CAPTCHA_CHARS, 4);
        captchas.put(key, lastCaptchaCode);
        JsonObject reply = new JsonObject();
        reply.addProperty("captcha", call.baseUrl + "captcha/" + key + ".png");
        reply.addProperty("key", key);
        return Reply.ok("成功", reply);
    }

    /** The captcha image of a key still waiting for its code, or null. */
    byte[] captchaImage(String key) {
        String code = captchas.get(key);
        if (code == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xF0F0F0));
        g.fillRect(0, 0, 120, 44);
        Random shape = new Random(key.hashCode());
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(shape.nextInt(0xFFFFFF)));
            g.drawLine(shape.nextInt(120), shape.nextInt(44), shape.nextInt(120), shape.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(shape.nextInt(150), shape.nextInt(150), shape.nextInt(150)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 27, 32 + shape.nextInt(7) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /**
     * Checks the captcha (used up once right) and the mobile, then "sends" a 6-digit code: the text
     * goes to the log and stays readable for tests. The code is kept with the request's access_token.
     */
    Reply sendSmsCode(Call call) {
        String mobile = call.text("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail(1, "请输入正确的手机号");
        }
        String expected = captchas.get(call.text("captcha_key"));
        if (expected == null || !expected.equalsIgnoreCase(call.text("captcha_code"))) {
            return Reply.fail(1, "图形验证码错误");
        }
        captchas.remove(call.text("captcha_key"));
        String code = randomText("0123456789", 6);
        smsCodes.put(mobile, new String[]{code, call.text("access_token")});
        lastSmsText = String.format(data.get("sms_text").getAsString(), code);
        System.out.println("[backend] SMS to " + mobile + ": " + lastSmsText);
        return Reply.ok("验证码已发送", null);
    }

    /**
     * Creates the user of a WeChat account with the mobile its SMS code proves; an invite code, when
     * sent, names the new user's master.
     */
    Reply registerThirdParty(Call call) {
        String mobile = call.text("mobile");
        String[] sms = smsCodes.get(mobile);
        if (sms == null) {
            return Reply.fail(1, "请先获取短信验证码");
        }
        if (!sms[0].equals(call.text("verify_code")) || !sms[1].equals(call.text("access_token"))) {
            return Reply.fail(1, "短信验证码错误");
        }
        String unionId = call.text("union_id");
        if (unionId.isEmpty()) {
            return Reply.fail(1, "缺少微信授权信息");
        }
        if (userByUnionId(unionId) != null) {
            return Reply.fail(1, "该微信已绑定手机号");
        }
        for (User other : users.values()) {
            if (other.mobile.equals(mobile)) {
                return Reply.fail(1, "该手机号已被绑定");
            }
        }
        User master = null;
        if (!call.text("invite_code").isEmpty()) {
            for (User other : users.values()) {
                if (other.inviteCode.equalsIgnoreCase(call.text("invite_code"))) {
                    master = other;
                }
            }
            if (master == null) {
                return Reply.fail(1, "邀请码不存在");
            }
        }
        smsCodes.remove(mobile);
        User user = new User(String.valueOf(nextNo++), data.getAsJsonObject("new_user"));
        user.unionId = unionId;
        user.openId = call.text("open_id");
        user.mobile = mobile;
        user.nickname = call.text("nickname");
        user.avatar = call.text("avatar");
        user.sex = call.text("sex");
        user.masterNo = master == null ? null : master.no;
        do {
            user.inviteCode = randomText(CODE_CHARS, 8);
        } while (userByInviteCode(user.inviteCode) != null);
        users.put(user.no, user);
        return Reply.ok("绑定成功", token(user));
    }

    String masterOf(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user.masterNo;
            }
        }
        return null;
    }

    // User

    Reply userInfo(Call call) {
        return Reply.ok("成功", call.user.info());
    }

    private JsonObject token(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return reply;
    }

    private User userByUnionId(String unionId) {
        for (User user : users.values()) {
            if (user.unionId.equals(unionId)) {
                return user;
            }
        }
        return null;
    }

    private User userByInviteCode(String inviteCode) {
        for (User user : users.values()) {
            if (inviteCode.equals(user.inviteCode)) {
                return user;
            }
        }
        return null;
    }

    private String randomText(String chars, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(chars.charAt(random.nextInt(chars.length())));
        }
        return text.toString();
    }

    /** A user as the server keeps it; info() is what the app sees (its UserBean). */
    static final class User {
        final String no;
        String unionId;
        String openId;
        String mobile;
        String nickname;
        String avatar;
        /** "1" man, "2" woman. */
        String sex;
        String inviteCode;
        String masterNo;
        String realName = "";
        String identityNo = "";
        boolean verifyIdentity;
        String wechat = "";
        String qq = "";
        boolean showParent = true;
        boolean showChildren = true;
        boolean showGrandparent = true;
        int power;
        double pxb;
        double wallet;
        int level;
        int inviteCoupon;
        String userTag;
        String powerTag;

        User(String no, JsonObject defaults) {
            this.no = no;
            power = defaults.get("power").getAsInt();
            pxb = defaults.get("pxb").getAsDouble();
            wallet = defaults.get("wallet").getAsDouble();
            level = defaults.get("level").getAsInt();
            inviteCoupon = defaults.get("invite_coupon").getAsInt();
            userTag = defaults.get("user_tag").getAsString();
            powerTag = defaults.get("power_tag").getAsString();
        }

        JsonObject info() {
            JsonObject info = new JsonObject();
            info.addProperty("no", no);
            info.addProperty("avatar", avatar);
            info.addProperty("nickname", nickname);
            info.addProperty("real_name", realName);
            info.addProperty("sex", sex);
            info.addProperty("sex_name", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "未知");
            info.addProperty("identity_no", identityNo);
            info.addProperty("verify_identity", verifyIdentity);
            info.addProperty("verify_wechat", !openId.isEmpty());
            info.addProperty("invite_coupon", inviteCoupon);
            info.addProperty("power", power);
            info.addProperty("invite_code", inviteCode);
            info.addProperty("wallet", wallet);
            info.addProperty("pxb", pxb);
            info.addProperty("wechat", wechat);
            info.addProperty("qq", qq);
            info.addProperty("show_parent", showParent);
            info.addProperty("show_children", showChildren);
            info.addProperty("show_grandparent", showGrandparent);
            info.addProperty("user_tag", userTag);
            info.addProperty("power_tag", powerTag);
            info.addProperty("level", level);
            return info;
        }
    }
}
