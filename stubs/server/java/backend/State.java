// Stand-in for the app's server (not to be had): its in-memory state, loaded from data.json, and the calls that read and change it.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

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
    /** Moments shares reported, by user no. */
    final Map<String, Integer> shareCircles = new HashMap<>();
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
        if (call.user != null) {
            earnFromAd(call.user);
        }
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
        if (call.text("union_id").isEmpty()) {
            return Reply.fail(1, "缺少微信unionid");
        }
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
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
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

    // Tasks: today's and one-time tasks, the new-user exam, the WeChat subscription code, real-name

    /** What one user has done: task type → when it was last done, the sign-in streak, exam questions answered right. */
    static final class TaskRecord {
        final Map<String, Long> done = new HashMap<>();
        final Set<Integer> examRight = new HashSet<>();
        int signStreak;
        long onlineSince;
    }

    private final Map<String, TaskRecord> taskRecords = new HashMap<>();

    /** The user's record; its online time counts from the user's first task call of the day. */
    private TaskRecord taskRecord(User user) {
        TaskRecord record = taskRecords.computeIfAbsent(user.no, no -> new TaskRecord());
        if (daysAgo(record.onlineSince) != 0) {
            record.onlineSince = System.currentTimeMillis();
        }
        return record;
    }

    /** Whole days from the time's date to today (a large number for null or 0). */
    private static long daysAgo(Long time) {
        if (time == null || time == 0) {
            return Long.MAX_VALUE;
        }
        return ChronoUnit.DAYS.between(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now());
    }

    /** The task of that type in data.json ("today" or "once"), or null. */
    private JsonObject task(String type) {
        JsonObject tasks = data.getAsJsonObject("tasks");
        for (String list : new String[]{"today", "once"}) {
            for (JsonElement task : tasks.getAsJsonArray(list)) {
                if (task.getAsJsonObject().get("type").getAsString().equals(type)) {
                    return task.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Marks the task done now and adds its power to the user; returns that power. */
    private int finish(User user, String type) {
        int power = task(type).get("power_amount").getAsInt();
        taskRecord(user).done.put(type, System.currentTimeMillis());
        user.power += power;
        accountRecord(user, "power", task(type).has("name") ? task(type).get("name").getAsString() : task(type).get("description").getAsString(), "+" + power);
        return power;
    }

    /** Today's and one-time tasks with canFinish from the user's record, and the counters the header reads. */
    Reply taskInfo(Call call) {
        User user = call.user;
        TaskRecord record = taskRecord(user);
        JsonObject settings = data.getAsJsonObject("tasks");
        int relationCount = 0;
        for (User other : users.values()) {
            if (user.no.equals(other.masterNo)) {
                relationCount++;
            }
        }
        long onlineMinute = (System.currentTimeMillis() - record.onlineSince) / 60000;
        boolean danFed = daysAgo(record.done.get("TODAY_USE_DAN")) == 0;
        long signedDaysAgo = daysAgo(record.done.get("TODAY_SIGN"));
        JsonObject info = new JsonObject();
        info.addProperty("use_dan_count", danFed ? settings.get("dan_count").getAsInt() : 0);
        info.addProperty("online_minute", onlineMinute);
        info.addProperty("signCount", signedDaysAgo <= 1 ? record.signStreak : 0);
        info.addProperty("relationCount", relationCount);
        info.addProperty("relation_times", settings.get("relation_times").getAsInt());
        Map<String, Boolean> canFinish = new HashMap<>();
        canFinish.put("TODAY_SIGN", signedDaysAgo != 0);
        canFinish.put("TODAY_ONLINE", onlineMinute < settings.get("online_minutes").getAsInt());
        canFinish.put("TODAY_USE_DAN", !danFed);
        canFinish.put("TODAY_RELATION", relationCount < settings.get("relation_times").getAsInt());
        canFinish.put("ONCE_IDENTIFY", !user.verifyIdentity);
        canFinish.put("ONCE_BIND_WEIXIN", user.openId.isEmpty());
        canFinish.put("ONCE_SUBSCRIPTION_FUWUHAO", !record.done.containsKey("ONCE_SUBSCRIPTION_FUWUHAO"));
        canFinish.put("ONCE_EXAM", !record.done.containsKey("ONCE_EXAM"));
        JsonObject task = new JsonObject();
        for (String list : new String[]{"today", "once"}) {
            JsonArray tasks = settings.getAsJsonArray(list).deepCopy();
            for (JsonElement one : tasks) {
                one.getAsJsonObject().addProperty("canFinish", canFinish.get(one.getAsJsonObject().get("type").getAsString()));
            }
            task.add(list, tasks);
        }
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        reply.add("task", task);
        return Reply.ok("成功", reply);
    }

    /** Only the daily sign-in is finished by this call: once a day, its power added, the streak kept. */
    Reply finishTask(Call call) {
        String type = call.text("type");
        if (task(type) == null) {
            return Reply.fail(1, "没有这个任务");
        }
        if (!"TODAY_SIGN".equals(type)) {
            return Reply.fail(1, "该任务完成后自动领取奖励");
        }
        TaskRecord record = taskRecord(call.user);
        long signedDaysAgo = daysAgo(record.done.get(type));
        if (signedDaysAgo == 0) {
            return Reply.fail(1, "今天已经签到过了");
        }
        record.signStreak = signedDaysAgo == 1 ? record.signStreak + 1 : 1;
        return Reply.ok("签到成功，算力+" + finish(call.user, type), null);
    }

    /** The code the subscription account hands out (data.json) finishes the task once and adds its power. */
    Reply wechatSubscription(Call call) {
        if (!data.get("wechat_subscription_code").getAsString().equalsIgnoreCase(call.text("code"))) {
            return Reply.fail(1, "验证码错误，请在公众号中重新获取");
        }
        if (taskRecord(call.user).done.containsKey("ONCE_SUBSCRIPTION_FUWUHAO")) {
            return Reply.fail(1, "该任务已完成");
        }
        JsonObject info = new JsonObject();
        info.addProperty("power", finish(call.user, "ONCE_SUBSCRIPTION_FUWUHAO"));
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        return Reply.ok("关注成功", reply);
    }

    /** The exam of data.json without its answers and tips. */
    Reply newUserExam(Call call) {
        JsonObject exam = data.getAsJsonObject("exam").deepCopy();
        for (JsonElement question : exam.getAsJsonArray("questions")) {
            question.getAsJsonObject().remove("answer");
            question.getAsJsonObject().remove("tips");
        }
        exam.addProperty("count", exam.getAsJsonArray("questions").size());
        JsonObject reply = new JsonObject();
        reply.add("exam", exam);
        return Reply.ok("成功", reply);
    }

    /**
     * Scores answer_data [{"id","answer":[no...]}] against data.json; questions answered right in an
     * earlier try stay right, so a retry sends only the wrong ones. All right → code 0 and the exam
     * task done (rewarded once); else code -1 with error_question [{"id","title","tips"}].
     */
    Reply submitExam(Call call) {
        JsonObject exam = data.getAsJsonObject("exam");
        if (!exam.get("id").getAsString().equals(call.text("exam_id"))) {
            return Reply.fail(1, "没有这场考试");
        }
        JsonElement sent = call.params.get("answer_data");
        if (sent != null && sent.isJsonPrimitive()) {
            sent = JsonParser.parseString(sent.getAsString());
        }
        if (sent == null || !sent.isJsonArray()) {
            return Reply.fail(1, "缺少答案");
        }
        Map<Integer, Set<String>> answers = new HashMap<>();
        for (JsonElement one : sent.getAsJsonArray()) {
            Set<String> chosen = new HashSet<>();
            for (JsonElement no : one.getAsJsonObject().getAsJsonArray("answer")) {
                chosen.add(no.getAsString());
            }
            answers.put(one.getAsJsonObject().get("id").getAsInt(), chosen);
        }
        TaskRecord record = taskRecord(call.user);
        JsonArray errors = new JsonArray();
        for (JsonElement element : exam.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            int id = question.get("id").getAsInt();
            Set<String> right = new HashSet<>();
            for (JsonElement no : question.getAsJsonArray("answer")) {
                right.add(no.getAsString());
            }
            if (right.equals(answers.get(id))) {
                record.examRight.add(id);
            } else if (!record.examRight.contains(id)) {
                JsonObject error = new JsonObject();
                error.addProperty("id", id);
                error.addProperty("title", question.get("question").getAsString());
                error.addProperty("tips", question.get("tips").getAsString());
                errors.add(error);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("error_question", errors);
        if (errors.size() > 0) {
            return Reply.fail(-1, "答错" + errors.size() + "题", reply);
        }
        if (!record.done.containsKey("ONCE_EXAM")) {
            finish(call.user, "ONCE_EXAM");
        }
        return Reply.ok("全部答对", reply);
    }

    /** Stores the name and an 18-character ID number (17 digits, then a digit or X) and marks the user verified. */
    Reply submitRealName(Call call) {
        String name = call.text("real_name");
        String no = call.text("no").toUpperCase();
        if (call.user.verifyIdentity) {
            return Reply.fail(1, "已完成实名认证");
        }
        if (name.isEmpty()) {
            return Reply.fail(1, "请输入姓名");
        }
        if (no.length() != 18) {
            return Reply.fail(1, "身份证号应为18位");
        }
        if (!no.matches("\\d{17}[\\dX]")) {
            return Reply.fail(1, "身份证号格式不正确");
        }
        call.user.realName = name;
        call.user.identityNo = no;
        call.user.verifyIdentity = true;
        finish(call.user, "ONCE_IDENTIFY");
        return Reply.ok("认证成功", null);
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

    // Sharing: notices, invite posters and counts, moments shares

    private static final int NOTICE_COUNT = 10;
    private static final Color[] POSTER_COLORS = {new Color(0xE94448), new Color(0xF5A623), new Color(0x4A90E2)};

    /** Recent gains, newest first, as the notices show them: {"nick_name","type","amount"}. */
    private final List<JsonObject> recentNotices = new ArrayList<>();

    /** Records a gain for the notices; the calls that pay a user (a red packet opened, a claim) report it here. */
    void notice(User user, String type, double amount) {
        JsonObject line = new JsonObject();
        line.addProperty("nick_name", user.nickname);
        line.addProperty("type", type);
        line.addProperty("amount", String.format("%.2f", amount));
        recentNotices.add(0, line);
        if (recentNotices.size() > NOTICE_COUNT) {
            recentNotices.remove(NOTICE_COUNT);
        }
    }

    /** The recent gains, then the data file's lines, NOTICE_COUNT at most. */
    Reply notices(Call call) {
        JsonArray lines = new JsonArray();
        for (JsonObject line : recentNotices) {
            lines.add(line.deepCopy());
        }
        for (JsonElement line : data.getAsJsonArray("notices")) {
            if (lines.size() < NOTICE_COUNT) {
                lines.add(line.deepCopy());
            }
        }
        return Reply.ok("成功", lines);
    }

    /** The user's invite link and one poster image per poster title of the data file, served by posterImage. */
    Reply inviteImage(Call call) {
        JsonObject invite = data.getAsJsonObject("invite");
        JsonArray urls = new JsonArray();
        for (int i = 0; i < invite.getAsJsonArray("posters").size(); i++) {
            urls.add(call.baseUrl + "poster/" + call.user.no + "-" + i + ".png");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("invite_url", String.format(invite.get("url").getAsString(), call.user.inviteCode));
        reply.add("image_urls", urls);
        return Reply.ok("成功", reply);
    }

    /** Poster "<user no>-<index>": its title, the user's invite code and link; null if either is unknown. */
    byte[] posterImage(String name) {
        int dash = name.lastIndexOf('-');
        User user = dash < 0 ? null : users.get(name.substring(0, dash));
        JsonObject invite = data.getAsJsonObject("invite");
        int index = dash < 0 || !name.substring(dash + 1).matches("\\d{1,3}") ? -1 : Integer.parseInt(name.substring(dash + 1));
        if (user == null || index >= invite.getAsJsonArray("posters").size() || index < 0) {
            return null;
        }
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(POSTER_COLORS[index % POSTER_COLORS.length]);
        g.fillRect(0, 0, 360, 640);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        g.drawString(invite.getAsJsonArray("posters").get(index).getAsString(), 30, 200);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        g.drawString("邀请码 " + user.inviteCode, 30, 420);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        g.drawString(String.format(invite.get("url").getAsString(), user.inviteCode), 30, 580);
        g.dispose();
        return png(image);
    }

    /** Apprentices are the users whose master is this user; disciples, those whose master is an apprentice. */
    Reply inviteCount(Call call) {
        int prentices = 0;
        int prenticePower = 0;
        int subPrentices = 0;
        int subPrenticePower = 0;
        for (User other : users.values()) {
            User master = other.masterNo == null ? null : users.get(other.masterNo);
            if (master == call.user) {
                prentices++;
                prenticePower += other.power;
            } else if (master != null && call.user.no.equals(master.masterNo)) {
                subPrentices++;
                subPrenticePower += other.power;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("prentice_count", prentices);
        reply.addProperty("prentice_power", prenticePower);
        reply.addProperty("sub_prentice_count", subPrentices);
        reply.addProperty("sub_prentice_power", subPrenticePower);
        return Reply.ok("成功", reply);
    }

    /** Counts a moments share of the signed-in user, who must be the user named by "no". */
    Reply reportShareCircle(Call call) {
        if (!call.user.no.equals(call.text("no"))) {
            return Reply.fail(1, "用户编号不符");
        }
        shareCircles.merge(call.user.no, 1, Integer::sum);
        return Reply.ok("分享已记录", null);
    }

    // Mine: the user center and its red packets, profile, wallet, account records, team, rank

    private static final int PAGE_SIZE = 10;
    private static final int RANK_SIZE = 100;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The day each red packet of the user center was made, by package_no. */
    private final Map<String, LocalDate> packetDays = new HashMap<>();
    /** Account records, newest first, by "<user no>/<kind>" (kind wallet, power or pxb): {"type","change_amount","time"}. */
    private final Map<String, List<JsonObject>> accountRecords = new HashMap<>();
    /** Uploaded images by their name under upload/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Praise received, by user no; the day each user last praised their master. */
    private final Map<String, Integer> praise = new HashMap<>();
    private final Map<String, LocalDate> lastPraised = new HashMap<>();
    private int nextUpload = 1;

    /** Records a move of the user's wallet, power or PXB for the account lists; the calls that move them report it here. */
    void accountRecord(User user, String kind, String type, String change) {
        JsonObject line = new JsonObject();
        line.addProperty("type", type);
        line.addProperty("change_amount", change);
        line.addProperty("time", LocalDateTime.now().format(TIME));
        accountRecords.computeIfAbsent(user.no + "/" + kind, key -> new ArrayList<>()).add(0, line);
    }

    /** Adds PXB to the user, with its record; what pays PXB (outside the app's own calls) does it here. */
    void creditPxb(User user, double amount, String type) {
        user.pxb = Math.round((user.pxb + amount) * 1000) / 1000.0;
        accountRecord(user, "pxb", type, String.format("+%.3f", amount));
    }

    /** The user's packets of a type, oldest first: opened or not (null: both), made today only or any day. */
    private List<RedPacket> packets(User user, String type, Boolean opened, boolean today) {
        List<RedPacket> found = new ArrayList<>();
        for (RedPacket packet : redPackets.values()) {
            if (packet.userNo.equals(user.no) && packet.type.equals(type) && (opened == null || packet.opened == opened)
                    && (!today || LocalDate.now().equals(packetDays.get(packet.no)))) {
                found.add(packet);
            }
        }
        return found;
    }

    private void makePacket(User user, String type, JsonObject rule) {
        double min = rule.get("min").getAsDouble();
        packetDays.put(createRedPacket(user, type, min + random.nextDouble() * (rule.get("max").getAsDouble() - min)).no, LocalDate.now());
    }

    /** Whether the user has done today every task the task packet asks for (data.json). */
    private boolean taskPacketEarned(User user) {
        TaskRecord record = taskRecord(user);
        for (JsonElement type : data.getAsJsonObject("red_packets").getAsJsonObject("task").getAsJsonArray("tasks")) {
            if (daysAgo(record.done.get(type.getAsString())) != 0) {
                return false;
            }
        }
        return true;
    }

    /** The next level that pays a level-up packet, or 0 when none is left. */
    private int nextPacketLevel(User user) {
        for (JsonElement level : data.getAsJsonObject("red_packets").getAsJsonObject("level_up").getAsJsonArray("packet_levels")) {
            if (level.getAsInt() > user.level) {
                return level.getAsInt();
            }
        }
        return 0;
    }

    /**
     * Makes the packets the user has earned and not yet been given: today's task packet once the
     * day's tasks are done; a normal packet (its amount by luck) while today's are not used up and
     * none is waiting; the level-up packets of the levels reached.
     */
    private void earnPackets(User user) {
        JsonObject rules = data.getAsJsonObject("red_packets");
        if (taskPacketEarned(user) && packets(user, "TASK", null, true).isEmpty()) {
            makePacket(user, "TASK", rules.getAsJsonObject("task"));
        }
        JsonObject normal = rules.getAsJsonObject("normal");
        if (packets(user, "NORMAL", true, true).size() < normal.get("daily_times").getAsInt() && packets(user, "NORMAL", false, false).isEmpty()) {
            makePacket(user, "NORMAL", normal);
        }
        syncLevel(user);
    }

    /** Raises the user's level to the one their power has reached, with a level-up packet for each packet level passed. */
    private User syncLevel(User user) {
        JsonObject levelUp = data.getAsJsonObject("red_packets").getAsJsonObject("level_up");
        JsonArray levelPower = levelUp.getAsJsonArray("level_power");
        int level = 1;
        while (level < levelPower.size() && user.power >= levelPower.get(level).getAsInt()) {
            level++;
        }
        while (user.level < level) {
            user.level++;
            if (levelUp.getAsJsonArray("packet_levels").contains(new JsonPrimitive(user.level))) {
                makePacket(user, "LEVEL_UP", levelUp);
            }
        }
        return user;
    }

    /** {"note","count","no"}: the packets of that type waiting for the user and the oldest one's number. */
    private JsonObject packetItem(User user, String type, String note) {
        List<RedPacket> waiting = packets(user, type, false, false);
        JsonObject item = new JsonObject();
        item.addProperty("note", note);
        item.addProperty("count", waiting.size());
        item.addProperty("no", waiting.isEmpty() ? null : waiting.get(0).no);
        return item;
    }

    /** The user's packets (finish = the task packet) with their notes, and the banner ads of the data file. */
    Reply userCenter(Call call) {
        User user = call.user;
        earnPackets(user);
        JsonObject rules = data.getAsJsonObject("red_packets");
        JsonObject normal = rules.getAsJsonObject("normal");
        JsonObject levelUp = rules.getAsJsonObject("level_up");
        int normalLeft = normal.get("daily_times").getAsInt() - packets(user, "NORMAL", true, true).size();
        JsonObject task = new JsonObject();
        task.add("finish", packetItem(user, "TASK", rules.getAsJsonObject("task").get("note").getAsString()));
        task.add("normal", packetItem(user, "NORMAL", String.format(normal.get("note").getAsString(), normalLeft)));
        task.add("level_up", packetItem(user, "LEVEL_UP", nextPacketLevel(user) == 0 ? levelUp.get("done_note").getAsString()
                : String.format(levelUp.get("note").getAsString(), nextPacketLevel(user))));
        JsonArray ads = new JsonArray();
        JsonArray source = data.getAsJsonArray("mine_ads");
        for (int i = 0; i < source.size(); i++) {
            JsonObject ad = new JsonObject();
            ad.addProperty("image", call.baseUrl + "ad/" + i + ".png");
            ad.addProperty("url", source.get(i).getAsJsonObject().get("url").getAsString());
            ads.add(ad);
        }
        JsonObject reply = new JsonObject();
        reply.add("task", task);
        reply.add("ads", ads);
        return Reply.ok("成功", reply);
    }

    /** Banner ad "<index>.png" of the data file, its title drawn on it; null if there is none. */
    byte[] adImage(String name) {
        JsonArray ads = data.getAsJsonArray("mine_ads");
        int index = name.matches("\\d{1,3}\\.png") ? Integer.parseInt(name.substring(0, name.length() - 4)) : -1;
        if (index < 0 || index >= ads.size()) {
            return null;
        }
        BufferedImage image = new BufferedImage(640, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(POSTER_COLORS[index % POSTER_COLORS.length]);
        g.fillRect(0, 0, 640, 200);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
        g.drawString(ads.get(index).getAsJsonObject().get("title").getAsString(), 40, 115);
        g.dispose();
        return png(image);
    }

    /** Task packet: not yet opened today, day's tasks done; level-up: levels to the next one; normal: opened today. */
    Reply redPacketStatus(Call call) {
        User user = call.user;
        earnPackets(user);
        List<RedPacket> task = packets(user, "TASK", false, false);
        List<RedPacket> levelUp = packets(user, "LEVEL_UP", false, false);
        List<RedPacket> normal = packets(user, "NORMAL", false, false);
        JsonObject status = new JsonObject();
        status.addProperty("can_task_receive", packets(user, "TASK", true, true).isEmpty());
        status.addProperty("is_task_finish", taskPacketEarned(user));
        status.addProperty("task_red_packageNo", task.isEmpty() ? null : task.get(0).no);
        status.addProperty("can_level_receive", !levelUp.isEmpty());
        status.addProperty("level_redPackage_no", levelUp.isEmpty() ? null : levelUp.get(0).no);
        status.addProperty("dis_next_level", nextPacketLevel(user) == 0 ? 0 : nextPacketLevel(user) - user.level);
        status.addProperty("can_pxb_receive", !normal.isEmpty());
        status.addProperty("pxb_redPackage_no", normal.isEmpty() ? null : normal.get(0).no);
        status.addProperty("pxb_times", packets(user, "NORMAL", true, true).size());
        return Reply.ok("成功", status);
    }

    /** Keeps the picture of the form field "image" and answers the URL it is served at. */
    Reply uploadImage(Call call) {
        byte[] image = call.files.get("image");
        String format = null;
        if (image != null) {
            try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(image))) {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
                format = readers.hasNext() ? readers.next().getFormatName().toLowerCase() : null;
            } catch (IOException e) {
                format = null;
            }
        }
        if (format == null) {
            return Reply.fail(1, "请上传图片");
        }
        String name = call.user.no + "-" + nextUpload++ + "." + ("jpeg".equals(format) ? "jpg" : format);
        uploads.put(name, image);
        JsonObject reply = new JsonObject();
        reply.addProperty("image_url", call.baseUrl + "upload/" + name);
        return Reply.ok("上传成功", reply);
    }

    /** Changes the fields sent: nickname (not empty), avatar (an uploaded image), wechat, qq and the three show flags. */
    Reply updateUser(Call call) {
        Set<String> fields = new HashSet<>(Arrays.asList("nickname", "avatar", "wechat", "qq", "show_parent", "show_grandparent", "show_children"));
        if (call.params.size() == 0 || !fields.containsAll(call.params.keySet())) {
            return Reply.fail(1, "没有可修改的内容");
        }
        if (call.params.has("nickname") && call.text("nickname").isEmpty()) {
            return Reply.fail(1, "昵称不能为空");
        }
        String avatar = call.text("avatar");
        if (call.params.has("avatar") && !(avatar.startsWith(call.baseUrl + "upload/") && uploads.containsKey(avatar.substring((call.baseUrl + "upload/").length())))) {
            return Reply.fail(1, "头像图片不存在");
        }
        User user = call.user;
        user.nickname = call.params.has("nickname") ? call.text("nickname") : user.nickname;
        user.avatar = call.params.has("avatar") ? avatar : user.avatar;
        user.wechat = call.params.has("wechat") ? call.text("wechat") : user.wechat;
        user.qq = call.params.has("qq") ? call.text("qq") : user.qq;
        user.showParent = call.params.has("show_parent") ? call.params.get("show_parent").getAsBoolean() : user.showParent;
        user.showGrandparent = call.params.has("show_grandparent") ? call.params.get("show_grandparent").getAsBoolean() : user.showGrandparent;
        user.showChildren = call.params.has("show_children") ? call.params.get("show_children").getAsBoolean() : user.showChildren;
        return Reply.ok("修改成功", null);
    }

    Reply withdrawAmounts(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("list", data.getAsJsonArray("withdraw_amounts").deepCopy());
        return Reply.ok("成功", reply);
    }

    /** Takes one of the offered amounts from a verified user's wallet, not above it, and records it. */
    Reply withdraw(Call call) {
        double amount;
        try {
            amount = Double.parseDouble(call.text("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!data.getAsJsonArray("withdraw_amounts").contains(new JsonPrimitive(amount))) {
            return Reply.fail(1, "请选择提现金额");
        }
        if (!call.user.verifyIdentity) {
            return Reply.fail(1, "请先实名认证");
        }
        if (amount > call.user.wallet) {
            return Reply.fail(1, "余额不足");
        }
        call.user.wallet = Math.round((call.user.wallet - amount) * 100) / 100.0;
        accountRecord(call.user, "wallet", "提现", String.format("-%.2f", amount));
        return Reply.ok("提现申请已提交", null);
    }

    /** The "page" parameter, 1 when absent or wrong. */
    private static int page(Call call) {
        return call.text("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(call.text("page"))) : 1;
    }

    /** {"page","count","list"}: one page of the user's records of that kind, newest first. */
    Reply records(Call call, String kind) {
        List<JsonObject> all = accountRecords.getOrDefault(call.user.no + "/" + kind, new ArrayList<>());
        int page = page(call);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i).deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("page", page);
        reply.addProperty("count", all.size());
        reply.add("list", list);
        return Reply.ok("成功", reply);
    }

    private User master(User user) {
        return user.masterNo == null ? null : users.get(user.masterNo);
    }

    private List<User> apprentices(User user) {
        List<User> found = new ArrayList<>();
        for (User other : users.values()) {
            if (master(other) == user) {
                found.add(other);
            }
        }
        return found;
    }

    /** The mobile as is when its owner lets it be seen, else with the middle digits hidden. */
    private static String mobile(User user, boolean shown) {
        return shown ? user.mobile : user.mobile.replaceAll("^(\\d{3})\\d{4}", "$1****");
    }

    /**
     * One page, newest first, of the user's apprentices, grand-apprentices (disciples) or waiting
     * apprentices (not yet real-name verified); a member's mobile shows in full if they allow it.
     */
    Reply team(Call call, String list) {
        List<User> members = new ArrayList<>();
        for (User other : users.values()) {
            boolean apprentice = master(other) == call.user;
            if ("apprentices".equals(list) ? apprentice : "waiting".equals(list) ? apprentice && !other.verifyIdentity
                    : master(other) != null && master(master(other)) == call.user) {
                members.add(0, other);
            }
        }
        int page = page(call);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(members.size(), page * PAGE_SIZE); i++) {
            User member = syncLevel(members.get(i));
            int disciples = 0;
            for (User apprentice : apprentices(member)) {
                disciples += apprentices(apprentice).size();
            }
            JsonObject row = new JsonObject();
            row.addProperty("nickname", member.nickname);
            row.addProperty("avatar", member.avatar);
            row.addProperty("mobile", mobile(member, "disciples".equals(list) ? member.showGrandparent : member.showParent));
            row.addProperty("time", Instant.ofEpochMilli(member.createdAt).atZone(ZoneId.systemDefault()).format(TIME));
            row.addProperty("level", member.level);
            row.addProperty("statusText", member.verifyIdentity ? "已激活" : "待激活");
            row.addProperty("prentice", apprentices(member).size());
            row.addProperty("disciple", disciples);
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", members.size());
        reply.add("list", rows);
        return Reply.ok("成功", reply);
    }

    /** {"mobile","avatar","level"} of the master, all null without one. */
    private JsonObject masterJson(User master) {
        if (master != null) {
            syncLevel(master);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("mobile", master == null ? null : mobile(master, master.showChildren));
        reply.addProperty("avatar", master == null ? null : master.avatar);
        reply.addProperty("level", master == null ? null : master.level);
        return reply;
    }

    Reply masterInfo(Call call) {
        return Reply.ok("成功", masterJson(master(call.user)));
    }

    Reply bindingInfo(Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("canBinding", master(call.user) == null ? 1 : 0);
        return Reply.ok("成功", reply);
    }

    /** Makes the owner of another user's invite code the user's master, once; not one's own (grand-)apprentice. */
    Reply bindMaster(Call call) {
        if (master(call.user) != null) {
            return Reply.fail(1, "已经绑定过师傅了");
        }
        User master = userByInviteCode(call.text("code").toUpperCase());
        if (master == null) {
            return Reply.fail(1, "邀请码不存在");
        }
        for (User above = master; above != null; above = master(above)) {
            if (above == call.user) {
                return Reply.fail(1, "不能绑定自己或自己的徒弟");
            }
        }
        call.user.masterNo = master.no;
        return Reply.ok("绑定成功", masterJson(master));
    }

    /** Power, and points for each apprentice and each praise received (data.json). */
    private int influence(User user) {
        JsonObject points = data.getAsJsonObject("influence");
        return user.power + points.get("prentice").getAsInt() * apprentices(user).size()
                + points.get("praise").getAsInt() * praise.getOrDefault(user.no, 0);
    }

    /** All users by influence (the first RANK_SIZE listed), the user's rank, and the master the praise dialog shows. */
    Reply influenceRank(Call call) {
        List<User> ranked = new ArrayList<>(users.values());
        ranked.sort((a, b) -> influence(b) - influence(a));
        JsonArray list = new JsonArray();
        for (User user : ranked.subList(0, Math.min(RANK_SIZE, ranked.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("nickname", user.nickname);
            row.addProperty("avatar", user.avatar);
            row.addProperty("influence", influence(user));
            list.add(row);
        }
        User master = master(call.user) == null ? null : syncLevel(master(call.user));
        JsonObject info = new JsonObject();
        info.addProperty("rank", ranked.indexOf(call.user) + 1);
        info.addProperty("influence", influence(call.user));
        info.addProperty("has_parent", master != null);
        info.addProperty("parent_nickname", master == null ? "" : master.nickname);
        info.addProperty("parent_avatar", master == null ? "" : master.avatar);
        info.addProperty("parent_sex", master == null ? "" : "1".equals(master.sex) ? "MALE" : "FEMALE");
        info.addProperty("parent_pet_level", master == null ? 0 : master.level);
        info.addProperty("parent_wechat", master == null || !master.showChildren ? "" : master.wechat);
        info.addProperty("parent_qq", master == null || !master.showChildren ? "" : master.qq);
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        reply.add("list", list);
        return Reply.ok("成功", reply);
    }

    /** Once a day, a praise for the user's master, who gains influence. */
    Reply praiseMaster(Call call) {
        User master = master(call.user);
        if (master == null) {
            return Reply.fail(1, "您暂无师傅");
        }
        if (LocalDate.now().equals(lastPraised.get(call.user.no))) {
            return Reply.fail(1, "今天已经夸过师傅了，明天再来吧");
        }
        lastPraised.put(call.user.no, LocalDate.now());
        praise.merge(master.no, 1, Integer::sum);
        JsonObject reply = new JsonObject();
        reply.addProperty("influence", influence(master));
        return Reply.ok("为师父点赞成功", reply);
    }

    Reply pxbUrl(Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("url", data.getAsJsonObject("pxb_countdown").get("url").getAsString());
        return Reply.ok("成功", reply);
    }

    // Main shell and web pages: the app version, the shake and the red packets

    /** Every red packet by its package_no, each belonging to one user. */
    final Map<String, RedPacket> redPackets = new LinkedHashMap<>();
    /** Shakes used, by user no and day ("100001@2024-01-31"). */
    private final Map<String, Integer> shakes = new HashMap<>();
    private int nextPacketNo = 1;

    /** The version last published (data.json "app_version"); the app compares it with its own. */
    Reply appVersion(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("info", data.getAsJsonObject("app_version").deepCopy());
        return Reply.ok("成功", reply);
    }

    void publishAppVersion(String version, String apkUrl) {
        data.getAsJsonObject("app_version").addProperty("android_version", version);
        data.getAsJsonObject("app_version").addProperty("android_apk_url", apkUrl);
    }

    /**
     * The user's next shake: past the day's shakes a message (code 1); otherwise every
     * red_packet_every-th shake a new packet {"type":"RED_PACKET","package_no"}, else {"type":"AD"}.
     */
    Reply shake(Call call) {
        JsonObject rules = data.getAsJsonObject("shake");
        String key = call.user.no + "@" + java.time.LocalDate.now();
        int used = shakes.getOrDefault(key, 0);
        if (used >= rules.get("daily_times").getAsInt()) {
            return Reply.fail(1, "今天的摇一摇次数已用完，明天再来吧");
        }
        shakes.put(key, ++used);
        JsonObject info = new JsonObject();
        if (used % rules.get("red_packet_every").getAsInt() == 0) {
            double min = rules.get("red_packet_min").getAsDouble();
            double max = rules.get("red_packet_max").getAsDouble();
            info.addProperty("type", "RED_PACKET");
            info.addProperty("package_no", createRedPacket(call.user, "SHAKE", min + random.nextDouble() * (max - min)).no);
        } else {
            info.addProperty("type", "AD");
        }
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        return Reply.ok("成功", reply);
    }

    /** The user with that no, or null. */
    User user(String no) {
        return users.get(no);
    }

    /** A new unopened packet of the user's (amount rounded to cents); other areas' packets come from here too. */
    RedPacket createRedPacket(User user, String type, double amount) {
        RedPacket packet = new RedPacket(String.format("RP%08d", nextPacketNo++), user.no, type, Math.round(amount * 100) / 100.0);
        redPackets.put(packet.no, packet);
        return packet;
    }

    /** Opens one of the user's packets once: its amount goes to the wallet; answers {amount, balance}. */
    Reply openRedPacket(Call call) {
        RedPacket packet = redPackets.get(call.text("package_no"));
        if (packet == null || !packet.userNo.equals(call.user.no)) {
            return Reply.fail(1, "红包不存在");
        }
        if (packet.opened) {
            return Reply.fail(1, "红包已经领取过了");
        }
        packet.opened = true;
        call.user.wallet = Math.round((call.user.wallet + packet.amount) * 100) / 100.0;
        notice(call.user, "红包", packet.amount);
        accountRecord(call.user, "wallet", "红包", String.format("+%.2f", packet.amount));
        JsonObject reply = new JsonObject();
        reply.addProperty("amount", packet.amount);
        reply.addProperty("balance", call.user.wallet);
        return Reply.ok("红包已领取", reply);
    }

    static final class RedPacket {
        final String no;
        final String userNo;
        /** SHAKE, TASK, NORMAL, LEVEL_UP... as RedPacketDialog names them. */
        final String type;
        final double amount;
        boolean opened;

        RedPacket(String no, String userNo, String type, double amount) {
            this.no = no;
            this.userNo = userNo;
            this.type = type;
            this.amount = amount;
        }
    }

    // Profit: each user's stages and their claim, the platform's dividend beads (分红珠) and the game lists

    /** What a user got from an ad shown to themselves ("own"), an apprentice ("child") or a disciple ("sub_child"). */
    static final class Income {
        final String userNo;
        final String kind;
        final double amount;
        final long time = System.currentTimeMillis();

        Income(String userNo, String kind, double amount) {
            this.userNo = userNo;
            this.kind = kind;
            this.amount = amount;
        }
    }

    /** A user's stage (1 is the first) and what they have claimed in all. */
    static final class ProfitRecord {
        int level = 1;
        double claimed;
    }

    private final List<Income> incomes = new ArrayList<>();
    private final Map<String, ProfitRecord> profitRecords = new HashMap<>();

    private ProfitRecord profitRecord(User user) {
        return profitRecords.computeIfAbsent(user.no, no -> new ProfitRecord());
    }

    /** The record's stage in data.json ("profit"); past the last one, the last. */
    private JsonObject stage(ProfitRecord record) {
        JsonArray stages = data.getAsJsonObject("profit").getAsJsonArray("stages");
        return stages.get(Math.min(record.level, stages.size()) - 1).getAsJsonObject();
    }

    /**
     * An ad shown to the user earns them ad_income, their master child_share of it and the
     * master's master sub_child_share, each times the rate of the earner's stage at the time.
     */
    private void earnFromAd(User user) {
        JsonObject rules = data.getAsJsonObject("profit");
        double income = rules.get("ad_income").getAsDouble();
        String[] kinds = {"own", "child", "sub_child"};
        for (int i = 0; i < kinds.length && user != null; i++) {
            double share = i == 0 ? 1 : rules.get(kinds[i] + "_share").getAsDouble();
            incomes.add(new Income(user.no, kinds[i], income * share * stage(profitRecord(user)).get("rate").getAsDouble()));
            user = user.masterNo == null ? null : users.get(user.masterNo);
        }
    }

    private double earned(User user) {
        double earned = 0;
        for (Income income : incomes) {
            earned += income.userNo.equals(user.no) ? income.amount : 0;
        }
        return earned;
    }

    private static LocalDate day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Ads shown, by user no and day. */
    private Map<String, Map<LocalDate, Integer>> adsByUserAndDay() {
        Map<String, Map<LocalDate, Integer>> ads = new HashMap<>();
        for (JsonObject event : adEvents) {
            if (!event.get("user").isJsonNull()) {
                ads.computeIfAbsent(event.get("user").getAsString(), no -> new TreeMap<>()).merge(day(event.get("time").getAsLong()), 1, Integer::sum);
            }
        }
        return ads;
    }

    /** The beads a user has on that day: one for each day up to it with zhu_ads ads shown. */
    private int beads(Map<String, Map<LocalDate, Integer>> ads, String userNo, LocalDate upTo) {
        int beads = 0;
        for (Map.Entry<LocalDate, Integer> day : ads.getOrDefault(userNo, new TreeMap<>()).entrySet()) {
            beads += !day.getKey().isAfter(upTo) && day.getValue() >= data.getAsJsonObject("profit").get("zhu_ads").getAsInt() ? 1 : 0;
        }
        return beads;
    }

    private int allBeads(Map<String, Map<LocalDate, Integer>> ads, LocalDate upTo) {
        int beads = 0;
        for (String userNo : ads.keySet()) {
            beads += beads(ads, userNo, upTo);
        }
        return beads;
    }

    /** The beads' pool of a day: zhu_share of what the platform earned from all the day's ads. */
    private double pool(LocalDate day) {
        int shown = 0;
        for (JsonObject event : adEvents) {
            shown += day(event.get("time").getAsLong()).equals(day) ? 1 : 0;
        }
        JsonObject rules = data.getAsJsonObject("profit");
        return shown * rules.get("platform_ad_income").getAsDouble() * rules.get("zhu_share").getAsDouble();
    }

    /** What one bead got on that day: the pool shared by all beads then. */
    private double perBead(Map<String, Map<LocalDate, Integer>> ads, LocalDate day) {
        int beads = allBeads(ads, day);
        return beads == 0 ? 0 : pool(day) / beads;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String yuan(double amount) {
        return String.format("%.2f", amount);
    }

    /**
     * The stage (level, full_amount, rate), its progress (process: what is unlocked of the stage's
     * amount, expect_amount) and today's bead progress (zhu_process: ads today of zhu_ads); today's
     * and yesterday's income, bead dividends and beads made, own plus apprentices' and disciples'
     * shares ("child_", "sub_child_"). Yesterday's figures are text, as the app reads them.
     */
    Reply profitInfo(Call call) {
        User user = call.user;
        JsonObject rules = data.getAsJsonObject("profit");
        ProfitRecord record = profitRecord(user);
        JsonObject stage = stage(record);
        double amount = stage.get("amount").getAsDouble();
        double unlocked = Math.min(amount, cents(earned(user) - record.claimed));
        Map<String, Map<LocalDate, Integer>> ads = adsByUserAndDay();
        LocalDate today = LocalDate.now();
        int zhuAds = rules.get("zhu_ads").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("level", String.valueOf(record.level));
        info.addProperty("process", cents(unlocked * 100 / amount));
        info.addProperty("expect_amount", unlocked);
        info.addProperty("full_amount", stage.get("full_amount").getAsString());
        info.addProperty("rate", stage.get("rate").getAsDouble());
        info.addProperty("rate_text", stage.get("rate").getAsString());
        info.addProperty("zhu_process", cents(Math.min(100, ads.getOrDefault(user.no, new TreeMap<>()).getOrDefault(today, 0) * 100.0 / zhuAds)));
        List<User> apprentices = new ArrayList<>();
        List<User> disciples = new ArrayList<>();
        for (User other : users.values()) {
            User master = other.masterNo == null ? null : users.get(other.masterNo);
            if (master == user) {
                apprentices.add(other);
            } else if (master != null && user.no.equals(master.masterNo)) {
                disciples.add(other);
            }
        }
        info.addProperty("friend_count", String.valueOf(apprentices.size()));
        String[] kinds = {"own", "child", "sub_child"};
        List<List<User>> earners = Arrays.asList(Collections.singletonList(user), apprentices, disciples);
        double[] income = new double[2];
        double[] zhuIncome = new double[2];
        for (int k = 0; k < kinds.length; k++) {
            double share = k == 0 ? 1 : rules.get(kinds[k] + "_share").getAsDouble();
            String prefix = k == 0 ? "" : kinds[k] + "_";
            double[] money = new double[2];
            double[] zhu = new double[2];
            int[] beadsMade = new int[2];
            for (Income one : incomes) {
                long ago = daysAgo(one.time);
                if (one.userNo.equals(user.no) && one.kind.equals(kinds[k]) && ago <= 1) {
                    money[(int) ago] += one.amount;
                }
            }
            for (int ago = 0; ago < 2; ago++) {
                LocalDate day = today.minusDays(ago);
                for (User earner : earners.get(k)) {
                    zhu[ago] += beads(ads, earner.no, day) * perBead(ads, day) * share;
                    beadsMade[ago] += ads.getOrDefault(earner.no, new TreeMap<>()).getOrDefault(day, 0) >= zhuAds ? 1 : 0;
                }
                income[ago] += money[ago];
                zhuIncome[ago] += zhu[ago];
            }
            if (k > 0) {
                info.addProperty(prefix + "today_income", cents(money[0]));
                info.addProperty(prefix + "yesterday_income", yuan(money[1]));
                info.addProperty(prefix + "today_zhu_income", cents(zhu[0]));
                info.addProperty(prefix + "yesterday_zhu_income", yuan(zhu[1]));
            }
            info.addProperty((k == 0 ? "my_" : prefix) + "today_f_zhu_count", String.valueOf(beadsMade[0]));
            info.addProperty((k == 0 ? "my_" : prefix) + "yesterday_f_zhu_count", String.valueOf(beadsMade[1]));
        }
        info.addProperty("today_income", cents(income[0]));
        info.addProperty("yesterday_income", yuan(income[1]));
        info.addProperty("today_zhu_income", cents(zhuIncome[0]));
        info.addProperty("yesterday_zhu_income", yuan(zhuIncome[1]));
        return Reply.ok("成功", info);
    }

    /** A full stage pays its amount to the wallet (and the notices) and moves the user to the next stage. */
    Reply claimProfit(Call call) {
        ProfitRecord record = profitRecord(call.user);
        double amount = stage(record).get("amount").getAsDouble();
        if (cents(earned(call.user) - record.claimed) < amount) {
            return Reply.fail(1, "本阶段收益尚未全部解锁");
        }
        record.claimed += amount;
        record.level++;
        call.user.wallet = cents(call.user.wallet + amount);
        notice(call.user, "阶段收益", amount);
        accountRecord(call.user, "wallet", "阶段收益", String.format("+%.2f", amount));
        JsonObject reply = new JsonObject();
        reply.addProperty("level", record.level);
        reply.addProperty("amount", amount);
        reply.addProperty("balance", call.user.wallet);
        return Reply.ok("已领取" + yuan(amount) + "元，进入第" + record.level + "阶段", reply);
    }

    /** The days with ads shown, oldest first. */
    private TreeSet<LocalDate> adDays() {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (JsonObject event : adEvents) {
            days.add(day(event.get("time").getAsLong()));
        }
        return days;
    }

    /** The pools so far and yesterday's, the beads (all, made today, still to give out of zhu_limit) and the user's. */
    Reply platformProfit(Call call) {
        Map<String, Map<LocalDate, Integer>> ads = adsByUserAndDay();
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1);
        double all = 0;
        for (LocalDate day : adDays()) {
            all += pool(day);
        }
        int beads = allBeads(ads, today);
        JsonObject info = new JsonObject();
        info.addProperty("all_stage", cents(all));
        info.addProperty("yesterday_stage", cents(pool(yesterday)));
        info.addProperty("yesterday_zhu_stage", cents(perBead(ads, yesterday)));
        info.addProperty("all_zhu_count", beads);
        info.addProperty("today_has_zhu_count", beads - allBeads(ads, yesterday));
        info.addProperty("today_expect_zhu_count", Math.max(0, data.getAsJsonObject("profit").get("zhu_limit").getAsInt() - beads));
        info.addProperty("myZhuCount", beads(ads, call.user.no, today));
        info.addProperty("myZhuStage", yuan(beads(ads, call.user.no, yesterday) * perBead(ads, yesterday)));
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        return Reply.ok("成功", reply);
    }

    /** One line a day with ads shown, newest first: the day's pool, its beads and what each got, and the day's last ad. */
    Reply platformProfitDetail(Call call) {
        Map<String, Map<LocalDate, Integer>> ads = adsByUserAndDay();
        JsonArray list = new JsonArray();
        for (LocalDate day : adDays().descendingSet()) {
            long last = 0;
            for (JsonObject event : adEvents) {
                last = day(event.get("time").getAsLong()).equals(day) ? event.get("time").getAsLong() : last;
            }
            JsonObject line = new JsonObject();
            line.addProperty("name", "分红池" + yuan(pool(day)) + "元");
            line.addProperty("tip", "全网" + allBeads(ads, day) + "颗分红珠，每颗分得" + yuan(perBead(ads, day)) + "元");
            line.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(last)));
            list.add(line);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", list.size());
        reply.add("list", list);
        return Reply.ok("成功", reply);
    }

    /** The bead holders, most beads first, with what their beads got in all. */
    Reply netDividend(Call call) {
        Map<String, Map<LocalDate, Integer>> ads = adsByUserAndDay();
        LocalDate today = LocalDate.now();
        List<JsonObject> holders = new ArrayList<>();
        for (User user : users.values()) {
            int beads = beads(ads, user.no, today);
            if (beads > 0) {
                double got = 0;
                for (LocalDate day : adDays()) {
                    got += beads(ads, user.no, day) * perBead(ads, day);
                }
                JsonObject holder = new JsonObject();
                holder.addProperty("avatar", user.avatar);
                holder.addProperty("nickname", user.nickname);
                holder.addProperty("myZhuCount", beads);
                holder.addProperty("myZhuStage", yuan(got));
                holders.add(holder);
            }
        }
        holders.sort((a, b) -> b.get("myZhuCount").getAsInt() - a.get("myZhuCount").getAsInt());
        JsonArray stages = new JsonArray();
        holders.forEach(stages::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("log", "全网" + allBeads(ads, today) + "颗分红珠，昨日每颗分得" + yuan(perBead(ads, today.minusDays(1))) + "元");
        reply.add("zhu_stage", stages);
        return Reply.ok("成功", reply);
    }

    /** The top games of data.json ("games"): a category {"type","list":[{"id","name","icon"}]}. */
    Reply topGame(Call call) {
        return Reply.ok("成功", data.getAsJsonObject("games").get("top").deepCopy());
    }

    /** The game categories of data.json, in their order. */
    Reply gameList(Call call) {
        return Reply.ok("成功", data.getAsJsonObject("games").get("categories").deepCopy());
    }

    /** A user as the server keeps it; info() is what the app sees (its UserBean). */
    static final class User {
        final String no;
        final long createdAt = System.currentTimeMillis();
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
