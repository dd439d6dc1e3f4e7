// Stand-in for the app's server and its OSS object store. The real server is not reachable
// from here, so this one answers every endpoint in Apis from its own in-memory state, seeded from
// stubs/stubserver/seed.json, serves the files under stubs/stubserver/files/ at /files/, and stores
// the objects the OSS SDK puts. Loopback only. The OSS endpoint it hands out, http://localhost:PORT,
// is a domain to the SDK, which then addresses objects as /<key> (a bucket's own domain).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {
    private static final String BUCKET = "zhuandekuai";
    private static final String UPLOAD_PATH = "upload";
    private static final int PAGE_SIZE = 10;
    private static final String[] CERTIFY_TITLES = {"", "未认证", "审核中", "已认证", "未通过"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final String base;
    private final File home;
    private final Seed seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Map<String, Usr> tokens = new HashMap<>();
    private final Set<String> ossTokens = new HashSet<>();
    /**
     * Held in memory only, so every object is lost when the process stops; OSS keeps objects until
     * they are deleted.
     */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final List<Certify> certifies = new ArrayList<>();
    private int seq = 1000;

    /** A request the server turns down: answered with statusCode 400 and this message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    static class Usr {
        String id, user_name = "", avatar = "/files/avatar.png", mobile = "", password = "", inviteCode = "", inviterId = "";
        String wechat = "", alipay_account = "", realName = "", add_time = "", token;
        int level = 1, certifyState = 1;
        boolean realNameChecked;
        double cash;
    }

    static class Task {
        String id, call_index, title, img_url, amount, remarks, share_content, share_link, handle_intro, billing_intro;
        int nums_limit, join_nums, groupLevel = 1;
        boolean needWechat;
        List<JsonObject> missionAlbumList = new ArrayList<>();
    }

    static class Join {
        String id, userId, missionId, add_time;
        int state = 1;
        List<String> imgs = new ArrayList<>();
    }

    /** An income or a withdrawal of a user. */
    static class Money {
        String userId, remarks, state, time;
        double amount;
    }

    static class Certify {
        String userId, img, add_time;
        int state;
    }

    static class Group {
        int level, friendCount, taskCount;
        String groupName;
    }

    static class Seed {
        String serviceQQ, withdrawLimit, privacy;
        int regReward, bindWechatReward, bindAlipayReward;
        JsonObject version;
        List<Group> groups;
        List<JsonObject> help;
        List<Task> tasks;
        List<Usr> users;
        List<Money> withdrawals, incomes;
        List<Join> joins;
    }

    private StubServer(int port) throws IOException {
        home = home();
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(new File(home, "seed.json").toPath()), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
        }
        for (Join j : seed.joins) {
            j.id = String.valueOf(++seq);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    /** The last code sent to this mobile, or null. */
    public String smsCode(String mobile) {
        return sms.get(mobile);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println("stand-in server on " + start(8086).baseUrl());
    }

    /** stubs/stubserver of the project the classes were built in (target/classes), else of the working directory. */
    private static File home() {
        try {
            File classes = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            File dir = new File(classes.getParentFile().getParentFile(), "stubs/stubserver");
            if (new File(dir, "seed.json").isFile()) return dir;
        } catch (Exception ignored) {
        }
        return new File("stubs/stubserver");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
            } else {
                oss(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- API

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> p = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
        String token = ex.getRequestHeaders().getFirst("token");
        Usr me = token == null ? null : tokens.get(token);
        JsonObject res = new JsonObject();
        JsonObject data = new JsonObject();
        if (path.startsWith("user/") && me == null) {
            res.addProperty("statusCode", 401);
            res.addProperty("message", "登录已失效，请重新登录");
        } else {
            try {
                String message = call(path, p, me, res, data);
                res.addProperty("statusCode", 200);
                res.addProperty("message", message);
            } catch (Refused e) {
                res = new JsonObject();
                data = new JsonObject();
                res.addProperty("statusCode", 400);
                res.addProperty("message", e.getMessage());
            }
        }
        res.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(absolute(res)).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers one endpoint: fills data (and res for page or extra keys), returns the message. */
    private String call(String path, Map<String, String> p, Usr me, JsonObject res, JsonObject data) {
        switch (path) {
            case "login/sendCode": {
                String mobile = p.getOrDefault("mobile", "").trim();
                if (!mobile.matches("1\\d{10}")) throw new Refused("手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(mobile, code);
                System.out.println("[SMS] to " + mobile + ": " + code);
                return "验证码已发送";
            }
            case "login/phone": {
                String mobile = checkCode(p);
                Usr u = find(x -> x.mobile.equals(mobile));
                boolean isReg = u == null;
                if (isReg) u = register(mobile, "", p.get("inviteCode"));
                login(u, data, isReg);
                return "登录成功";
            }
            case "login/register": {
                String mobile = checkCode(p);
                String password = p.getOrDefault("password", "");
                if (find(x -> x.mobile.equals(mobile)) != null) throw new Refused("该手机号已注册，请直接登录");
                if (password.length() < 6) throw new Refused("密码至少6位");
                login(register(mobile, password, p.get("inviteCode")), data, true);
                return "注册成功";
            }
            case "login/forgetPassword": {
                String mobile = checkCode(p);
                String password = p.getOrDefault("password", "");
                Usr u = find(x -> x.mobile.equals(mobile));
                if (u == null) throw new Refused("该手机号未注册");
                if (password.length() < 6) throw new Refused("密码至少6位");
                u.password = password;
                return "密码已重置，请重新登录";
            }
            case "login/wechat": {
                String wechat = wechatId(p);
                Usr u = find(x -> x.wechat.equals(wechat));
                boolean isReg = u == null;
                if (isReg) {
                    u = register("", "", "");
                    u.wechat = wechat;
                    u.user_name = "微信用户" + u.id;
                }
                login(u, data, isReg);
                return "登录成功";
            }
            case "app/privacy":
                data.addProperty("regRulesTxt", seed.privacy);
                return "";
            case "app/version":
                data.add("updateAndroidInfo", seed.version.deepCopy());
                return "";
            case "app/serviceQQ": {
                JsonObject qq = new JsonObject();
                qq.addProperty("serviceQQ", seed.serviceQQ);
                data.add("serviceQQ", qq);
                return "";
            }
            case "app/withdrawLimit":
                data.addProperty("withdrawlimit", seed.withdrawLimit);
                return "";
            case "app/groupList":
                data.add("userGroupList", GSON.toJsonTree(seed.groups));
                return "";
            case "app/helpList":
                data.add("helpList", GSON.toJsonTree(page(res, seed.help, p)));
                return "";
            case "mission/list": {
                List<Task> list = seed.tasks.stream().filter(t -> t.call_index.equals(p.get("call_index"))).collect(Collectors.toList());
                data.add("missionList", tasks(page(res, list, p), me));
                return "";
            }
            case "mission/detail":
                data.add("mission", task(task(p.get("id")), me));
                return "";
            case "withdraw/scroll": {
                JsonArray list = new JsonArray();
                List<Money> latest = new ArrayList<>(seed.withdrawals);
                latest.sort((a, b) -> b.time.compareTo(a.time));
                for (Money m : latest.subList(0, Math.min(PAGE_SIZE, latest.size()))) {
                    list.add(withdraw(m));
                }
                data.add("userWithdrawScrollList", list);
                return "";
            }
            case "withdraw/rank": {
                Map<String, Double> totals = new HashMap<>();
                for (Money m : seed.withdrawals) {
                    totals.merge(m.userId, m.amount, Double::sum);
                }
                List<String> ids = new ArrayList<>(totals.keySet());
                ids.sort((a, b) -> Double.compare(totals.get(b), totals.get(a)));
                JsonArray list = new JsonArray();
                for (String id : page(res, ids, p)) {
                    Usr u = user(id);
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", u.id);
                    row.addProperty("userName", u.user_name);
                    row.addProperty("avatar", u.avatar);
                    row.addProperty("withdrawTotal", money(totals.get(id)));
                    row.addProperty("effectiveUser", String.valueOf(team(u, 1).size()));
                    list.add(row);
                }
                data.add("withdrawList", list);
                return "";
            }
            case "withdraw/byUser": {
                Usr u = find(x -> x.id.equals(p.get("user_id")));
                if (u == null) throw new Refused("用户不存在");
                data.add("withdrawList", withdrawals(u, res, p));
                JsonObject head = new JsonObject();
                head.addProperty("avatar", u.avatar);
                head.addProperty("user_name", u.user_name);
                head.addProperty("buddyCount_1", team(u, 1).size());
                head.addProperty("buddyCount_2", team(u, 2).size());
                res.add("userWithdrawaLog", head);
                return "";
            }
            default:
                return userCall(path, p, me, res, data);
        }
    }

    /** Endpoints under user/: me is the user of the request's token. */
    private String userCall(String path, Map<String, String> p, Usr me, JsonObject res, JsonObject data) {
        switch (path) {
            case "user/info":
                data.add("user", userJson(me));
                return "";
            case "user/update": {
                String name = p.getOrDefault("userName", "").trim();
                if (name.isEmpty()) throw new Refused("昵称不能为空");
                me.user_name = name;
                return "修改成功";
            }
            case "user/missionGet": {
                Task t = task(p.get("id"));
                if (join(me, t.id) != null) throw new Refused("您已领取过该任务");
                if (t.nums_limit > 0 && t.join_nums >= t.nums_limit) throw new Refused("任务已达上限");
                if (me.level < t.groupLevel) {
                    data.addProperty("isNeedUpgrade", true);
                    return "该任务需要" + seed.groups.get(t.groupLevel - 1).groupName + "才能领取，是否去提交会员审核？";
                }
                if (t.needWechat && me.wechat.isEmpty()) {
                    data.addProperty("isNeedBindWechat", true);
                    return "该任务需要先绑定微信，请到“我的”页面绑定微信";
                }
                Join j = new Join();
                j.id = String.valueOf(++seq);
                j.userId = me.id;
                j.missionId = t.id;
                j.add_time = now();
                seed.joins.add(j);
                t.join_nums++;
                data.addProperty("isNeedUpgrade", false);
                return "领取成功";
            }
            case "user/missionList": {
                String status = p.getOrDefault("status", "0");
                List<Task> list = new ArrayList<>();
                for (Join j : seed.joins) {
                    Task t = task(j.missionId);
                    if (j.userId.equals(me.id) && t.call_index.equals(p.get("callIndex"))
                            && (status.isEmpty() || status.equals("0") || status.equals(String.valueOf(j.state)))) {
                        list.add(t);
                    }
                }
                Collections.reverse(list);
                data.add("missionList", tasks(page(res, list, p), me));
                return "";
            }
            case "user/missionReview": {
                Join j = join(me, p.getOrDefault("missionId", ""));
                if (j == null) throw new Refused("请先领取任务");
                if (j.state != 1) throw new Refused("该任务已提交审核");
                List<String> imgs = new ArrayList<>();
                for (String key : p.getOrDefault("reviewImgUrls", "").split(",")) {
                    if (!key.isEmpty()) imgs.add(stored(key));
                }
                if (imgs.isEmpty()) throw new Refused("上传审核图片后才能提交审核");
                j.imgs = imgs;
                j.state = 2;
                return "提交成功，请等待审核";
            }
            case "user/missionReviewImgs": {
                Join j = seed.joins.stream().filter(x -> x.id.equals(p.get("userMissionId")) && x.userId.equals(me.id)).findFirst()
                        .orElseThrow(() -> new Refused("任务记录不存在"));
                JsonArray list = new JsonArray();
                j.imgs.forEach(key -> list.add("/" + key));
                data.add("imgUrlList", list);
                return "";
            }
            case "user/ossToken": {
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                String securityToken = UUID.randomUUID().toString();
                // Every issued token stays valid while the process runs; the expiration handed out
                // below is never checked, whereas real STS credentials stop working at that time.
                ossTokens.add(securityToken);
                JsonObject t = new JsonObject();
                t.addProperty("accessKeyId", "STS." + me.id);
                t.addProperty("accessKeySecret", UUID.randomUUID().toString());
                t.addProperty("securityToken", securityToken);
                t.addProperty("expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
                t.addProperty("bucketName", BUCKET);
                t.addProperty("endpoint", "http://localhost:" + server.getAddress().getPort());
                t.addProperty("host", base);
                t.addProperty("uploadFilePath", UPLOAD_PATH);
                data.add("assumeRoleResponse", t);
                return "";
            }
            case "user/certify": {
                Certify c = new Certify();
                c.userId = me.id;
                c.img = stored(p.getOrDefault("certifyImg", ""));
                c.add_time = now();
                c.state = 2;
                certifies.add(c);
                me.certifyState = 2;
                return "提交成功，请等待审核";
            }
            case "user/certifyList": {
                JsonArray list = new JsonArray();
                for (int i = certifies.size() - 1; i >= 0; i--) {
                    Certify c = certifies.get(i);
                    if (!c.userId.equals(me.id)) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("certify_img", "/" + c.img);
                    row.addProperty("add_time", c.add_time);
                    row.addProperty("certifyStateTitle", CERTIFY_TITLES[c.state]);
                    list.add(row);
                }
                data.add("userCertifyLogList", list);
                return "";
            }
            case "user/inviteCode": {
                String code = p.getOrDefault("inviteCode", "").trim();
                if (!me.inviterId.isEmpty()) throw new Refused("您已经绑定过邀请码了");
                Usr inviter = find(x -> x.inviteCode.equalsIgnoreCase(code));
                if (inviter == null) throw new Refused("邀请码不存在");
                if (inviter == me) throw new Refused("不能绑定自己的邀请码");
                me.inviterId = inviter.id;
                return "绑定成功";
            }
            case "user/realName": {
                String name = p.getOrDefault("realName", "").trim();
                String idCard = p.getOrDefault("idCard", "").trim();
                if (name.isEmpty()) throw new Refused("请输入真实姓名");
                if (!idCard.matches("\\d{17}[\\dXx]")) throw new Refused("身份证号码格式不正确");
                if (!me.alipay_account.isEmpty() && !me.realName.equals(name)) throw new Refused("姓名与支付宝实名不一致");
                me.realName = name;
                me.realNameChecked = true;
                return "实名认证成功";
            }
            case "user/bindAlipay": {
                String account = p.getOrDefault("alipayAccount", "").trim();
                String name = p.getOrDefault("realName", "").trim();
                if (account.isEmpty() || name.isEmpty()) throw new Refused("请输入支付宝账号和真实姓名");
                int reward = me.alipay_account.isEmpty() ? seed.bindAlipayReward : 0;
                me.alipay_account = account;
                me.realName = name;
                income(me, reward, "绑定支付宝奖励");
                data.addProperty("reward", reward);
                return "绑定成功";
            }
            case "user/bindPhone": {
                String mobile = checkCode(p);
                if (find(x -> x.mobile.equals(mobile) && x != me) != null) throw new Refused("该手机号已绑定其他账号");
                me.mobile = mobile;
                return "绑定成功";
            }
            case "user/bindWechat": {
                String wechat = wechatId(p);
                if (!me.wechat.isEmpty()) throw new Refused("您已绑定微信");
                if (find(x -> x.wechat.equals(wechat)) != null) throw new Refused("该微信已绑定其他账号");
                me.wechat = wechat;
                income(me, seed.bindWechatReward, "绑定微信奖励");
                return "绑定成功";
            }
            case "user/team": {
                List<Usr> members = team(me, 1);
                members.addAll(team(me, 2));
                JsonArray list = new JsonArray();
                for (Usr u : page(res, members, p)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("avatar", u.avatar);
                    row.addProperty("userName", u.user_name);
                    row.addProperty("layer", u.inviterId.equals(me.id) ? 1 : 2);
                    row.addProperty("rebate_count", seed.joins.stream().filter(j -> j.userId.equals(u.id) && j.state == 3).count());
                    row.addProperty("add_time", u.add_time);
                    list.add(row);
                }
                data.add("teamList", list);
                return "";
            }
            case "user/withdraw": {
                int amount;
                try {
                    amount = Integer.parseInt(p.getOrDefault("amount", ""));
                } catch (NumberFormatException e) {
                    throw new Refused("提现金额不正确");
                }
                if (!("," + seed.withdrawLimit + ",").contains("," + amount + ",")) throw new Refused("提现金额不正确");
                if (!me.realNameChecked) throw new Refused("请先完成实名认证");
                if (me.alipay_account.isEmpty()) throw new Refused("请先绑定支付宝");
                if (me.cash < amount) throw new Refused("余额不足");
                me.cash -= amount;
                Money m = new Money();
                m.userId = me.id;
                m.amount = amount;
                m.remarks = "提现到支付宝";
                m.state = "审核中";
                m.time = now();
                seed.withdrawals.add(m);
                return "提现申请已提交，请等待到账";
            }
            case "user/todayIncome": {
                String today = now().substring(0, 10);
                data.addProperty("todayIncome", seed.incomes.stream()
                        .filter(m -> m.userId.equals(me.id) && m.time.startsWith(today)).mapToDouble(m -> m.amount).sum());
                return "";
            }
            case "user/incomeList": {
                List<Money> list = seed.incomes.stream().filter(m -> m.userId.equals(me.id)).collect(Collectors.toList());
                Collections.reverse(list);
                JsonArray rows = new JsonArray();
                for (Money m : page(res, list, p)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("remarks", m.remarks);
                    row.addProperty("add_time", m.time);
                    row.addProperty("amount", money(m.amount));
                    rows.add(row);
                }
                data.add("userAmountLogList", rows);
                return "";
            }
            case "user/withdrawList":
                data.add("withdrawList", withdrawals(me, res, p));
                return "";
            default:
                throw new Refused("接口不存在：" + path);
        }
    }

    private String checkCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "").trim();
        String code = p.getOrDefault("verificationCode", "").trim();
        if (!mobile.matches("1\\d{10}")) throw new Refused("手机号码格式不正确");
        if (code.isEmpty() || !code.equals(sms.get(mobile))) throw new Refused("验证码错误");
        return mobile;
    }

    private String wechatId(Map<String, String> p) {
        String code = p.getOrDefault("wxCode", "").trim();
        if (code.isEmpty()) throw new Refused("微信授权失败");
        // The account is keyed on the code itself, so each new code makes a different user; WeChat
        // issues a fresh single-use code per authorization, and the lasting user id (openid) comes
        // only from exchanging that code with WeChat.
        return "wx-" + code;
    }

    /** A new user with the register reward; an inviteCode of an existing user makes that user the inviter. */
    private Usr register(String mobile, String password, String inviteCode) {
        Usr u = new Usr();
        u.id = String.valueOf(++seq);
        u.mobile = mobile;
        u.password = password;
        u.user_name = mobile.isEmpty() ? "" : "用户" + mobile.substring(7);
        u.inviteCode = "ZK" + u.id;
        Usr inviter = inviteCode == null || inviteCode.isEmpty() ? null : find(x -> x.inviteCode.equalsIgnoreCase(inviteCode));
        u.inviterId = inviter == null ? "" : inviter.id;
        u.add_time = now();
        seed.users.add(u);
        income(u, seed.regReward, "注册奖励");
        return u;
    }

    /** A new token for the user; the one of its last login stops working. */
    private void login(Usr u, JsonObject data, boolean isReg) {
        tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        data.addProperty("token", u.token);
        data.addProperty("isReg", isReg);
        data.addProperty("reg_reward", seed.regReward);
    }

    private void income(Usr u, double amount, String remarks) {
        if (amount <= 0) return;
        u.cash += amount;
        Money m = new Money();
        m.userId = u.id;
        m.amount = amount;
        m.remarks = remarks;
        m.time = now();
        seed.incomes.add(m);
    }

    private Usr find(Predicate<Usr> test) {
        return seed.users.stream().filter(test).findFirst().orElse(null);
    }

    private Usr user(String id) {
        return find(u -> u.id.equals(id));
    }

    /** Level 1: the users u invited; level 2: the users those invited. */
    private List<Usr> team(Usr u, int level) {
        List<Usr> first = seed.users.stream().filter(x -> x.inviterId.equals(u.id)).collect(Collectors.toList());
        if (level == 1) return first;
        return seed.users.stream().filter(x -> first.stream().anyMatch(f -> f.id.equals(x.inviterId))).collect(Collectors.toList());
    }

    private Task task(String id) {
        return seed.tasks.stream().filter(t -> t.id.equals(id)).findFirst().orElseThrow(() -> new Refused("任务不存在"));
    }

    private Join join(Usr u, String missionId) {
        return seed.joins.stream().filter(j -> j.userId.equals(u.id) && j.missionId.equals(missionId)).findFirst().orElse(null);
    }

    /** The task with the participation of me (none when logged out). */
    private JsonObject task(Task t, Usr me) {
        JsonObject o = GSON.toJsonTree(t).getAsJsonObject();
        Join j = me == null ? null : join(me, t.id);
        o.addProperty("isParticipate", j != null);
        o.addProperty("mission_state", j == null ? 0 : j.state);
        o.addProperty("userMissionId", j == null ? "" : j.id);
        return o;
    }

    private JsonArray tasks(List<Task> list, Usr me) {
        JsonArray a = new JsonArray();
        list.forEach(t -> a.add(task(t, me)));
        return a;
    }

    private JsonObject userJson(Usr u) {
        Usr inviter = user(u.inviterId);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("user_name", u.user_name);
        o.addProperty("avatar", u.avatar);
        o.addProperty("mobile", u.mobile);
        o.addProperty("inviteCode", u.inviteCode);
        o.addProperty("invitePerson", inviter == null ? "" : inviter.user_name);
        o.addProperty("certifyState", u.certifyState);
        o.addProperty("certifyStateTitle", CERTIFY_TITLES[u.certifyState]);
        o.addProperty("groupName", seed.groups.get(u.level - 1).groupName);
        o.addProperty("cashAmount", Math.round(u.cash * 100) / 100.0);
        o.addProperty("totalCommission", Math.round(seed.incomes.stream().filter(m -> m.userId.equals(u.id)).mapToDouble(m -> m.amount).sum() * 100) / 100.0);
        o.addProperty("subordCount", team(u, 1).size());
        o.addProperty("promotionCount", seed.joins.stream().filter(j -> j.userId.equals(u.id)).count());
        o.addProperty("alipay_account", u.alipay_account);
        o.addProperty("isBindAliPayAccount", !u.alipay_account.isEmpty());
        o.addProperty("isNeedBindWechat", u.wechat.isEmpty());
        o.addProperty("bind_alipay_reward", seed.bindAlipayReward);
        o.addProperty("bind_wechat_reward", seed.bindWechatReward);
        o.addProperty("reg_reward", seed.regReward);
        return o;
    }

    private JsonObject withdraw(Money m) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", m.userId);
        o.addProperty("userName", user(m.userId).user_name);
        o.addProperty("amount", money(m.amount));
        o.addProperty("remarks", m.remarks);
        o.addProperty("withdrawTime", m.time);
        o.addProperty("state", m.state);
        return o;
    }

    /** The user's withdrawals, newest first, one page of them. */
    private JsonArray withdrawals(Usr u, JsonObject res, Map<String, String> p) {
        List<Money> list = seed.withdrawals.stream().filter(m -> m.userId.equals(u.id)).collect(Collectors.toList());
        Collections.reverse(list);
        JsonArray a = new JsonArray();
        page(res, list, p).forEach(m -> a.add(withdraw(m)));
        return a;
    }

    /** Page pageIndex (from 1) of list, PAGE_SIZE rows, recorded in res.page. */
    private <T> List<T> page(JsonObject res, List<T> list, Map<String, String> p) {
        int index;
        try {
            index = Math.max(1, Integer.parseInt(p.getOrDefault("pageIndex", "1")));
        } catch (NumberFormatException e) {
            index = 1;
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageindex", index);
        page.addProperty("pagesize", PAGE_SIZE);
        page.addProperty("total", list.size());
        res.add("page", page);
        int from = Math.min(list.size(), (index - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /** The key when it is an object this store holds; refused otherwise. */
    private String stored(String key) {
        if (!objects.containsKey(key)) throw new Refused("审核图片不存在，请重新上传");
        return key;
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Paths this server serves ("/files/…", "/upload/…") become full addresses. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/") || s.startsWith("/" + UPLOAD_PATH + "/")) return new JsonPrimitive(base + s.substring(1));
        }
        return e;
    }

    // ---------------------------------------------------------------- files and OSS

    private void file(HttpExchange ex, String name) throws IOException {
        File f = new File(home, "files/" + name);
        if (name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, contentType(name), Files.readAllBytes(f.toPath()));
        }
    }

    /** OSS object requests, /key: PUT and DELETE need a security token this server issued, GET is public. */
    private void oss(HttpExchange ex, String path) throws IOException {
        String key = path.substring(1);
        String method = ex.getRequestMethod();
        ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        if (method.equals("GET")) {
            byte[] bytes = objects.get(key);
            if (bytes == null) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                ex.getResponseHeaders().add("ETag", etag(bytes));
                // The type comes from the key's extension; OSS instead returns the Content-Type
                // stored with the object when it was put.
                send(ex, 200, contentType(key), bytes);
            }
        } else if (!ossTokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("x-oss-security-token")))) {
            ossError(ex, 403, "InvalidAccessKeyId", "The security token you provided is invalid.");
        } else if (method.equals("PUT")) {
            byte[] bytes = read(ex.getRequestBody());
            // Only the bytes are kept: headers sent with the PUT, such as Content-Type or
            // x-oss-meta-* user metadata, are dropped, while OSS stores them with the object.
            objects.put(key, bytes);
            ex.getResponseHeaders().add("ETag", etag(bytes));
            ex.sendResponseHeaders(200, -1);
        } else if (method.equals("DELETE")) {
            objects.remove(key);
            ex.sendResponseHeaders(204, -1);
        } else {
            // HEAD, which OSS answers with an object's metadata, ends here with 405 when it
            // carries a token, and with 403 when it does not.
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private void ossError(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String etag(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "html":
                return "text/html; charset=utf-8";
            case "mp4":
                return "video/mp4";
            case "apk":
                return "application/vnd.android.package-archive";
            default:
                return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }
}
