// Part of the stand-in backend for the app's servers: accounts, logins, tokens, SMS codes, passwords, real-name state.
package backend;

import static backend.BackendServer.APP_API;
import static backend.BackendServer.PAY_EASE;

import com.melsato.community.entity.Album;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Launcher;
import com.melsato.community.entity.Mine;
import com.melsato.community.entity.Setting;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.User;
import com.melsato.community.entity.UserLogOff;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts area: guest login per device (sp_login), SMS codes and the logins, bindings and passwords they allow,
 * tokens and their end (logOut, expiry), the user's own data (user_info, user_setting, user_detail, profile),
 * closing an account (userLogOff) and the real-name state (checking, checkConfirm). Other areas find the caller's
 * account through {@link #accountOf(ApiCall)}.
 */
public class Accounts {
    static final long TOKEN_LIFE_MS = 30L * 24 * 3600 * 1000;
    /** Posts a non-VIP account may view free (Token.watchLimit); 0 there means no limit, which only VIP time gives. */
    static final int FREE_VIEWS = 5;
    static final List<String> SMS_EVENTS = Arrays.asList("verifilogin", "bindmobile", "oldmobile", "forgotPwd", "userlogoff");

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> byId = new LinkedHashMap<>();
    private final Map<String, Long> guestByDevice = new HashMap<>();
    private final Map<String, Long> byMobile = new HashMap<>();
    private final Map<String, Long> byWeixin = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> operatorNumbers = new HashMap<>();
    private final SmsCodes smsCodes = new SmsCodes();
    private Launcher launcher;
    private long nextId = 1;

    void register(BackendServer server) {
        server.func(APP_API, "sp_login", this::spLogin);
        server.func(APP_API, "watch_limit", this::watchLimit);
        server.func(APP_API, "advertisementList", this::advertisementList);
        server.func(APP_API, "sendSms", this::sendSms);
        server.func(APP_API, "checkSms", this::checkSms);
        server.func(APP_API, "mobileVerifiLogin", this::mobileVerifiLogin);
        server.func(APP_API, "mobileCodeLogin", this::mobileCodeLogin);
        server.func(APP_API, "wx_login", this::wxLogin);
        server.func(APP_API, "login_user_change", this::loginUserChange);
        server.func(APP_API, "setLoginCode", this::setLoginCode);
        server.func(APP_API, "editLoginCode", this::editLoginCode);
        server.func(APP_API, "logOut", this::logOut);
        server.func(APP_API, "user_setting", this::userSetting);
        server.func(APP_API, "user_info", this::userInfo);
        server.func(APP_API, "user_detail", this::userDetail);
        server.func(APP_API, "profile", this::profile);
        server.func(APP_API, "userLogOff", this::userLogOff);
        server.func(PAY_EASE, "setPayCode", this::setPayCode);
        server.func(PAY_EASE, "checking", this::checking);
        server.func(PAY_EASE, "checkConfirm", this::checkConfirm);
        server.route("api/user/updateDeviceToken", this::updateDeviceToken);
        server.route("api/oneClickLogin/getMobileNumber", this::getMobileNumber);
    }

    // ---- lookups (also for the other areas) ----

    /** The session of a valid token; code 4 for a missing, unknown, ended or expired one. */
    public Session session(String token) throws ApiFailure {
        Session session = sessionOrNull(token);
        if (session == null)
            throw new ApiFailure(BackendServer.TOKEN_INVALID, "登录已失效，请重新登录");
        return session;
    }

    public Session sessionOrNull(String token) {
        Session session = token == null ? null : sessions.get(token);
        return session != null && session.valid(System.currentTimeMillis()) ? session : null;
    }

    /** The account of the caller's token (UserApi "token" param, ChatRoomApi "token" header). */
    public Account accountOf(ApiCall call) throws ApiFailure {
        return byId.get(session(call.token()).accountId);
    }

    public Account account(long id) {
        return byId.get(id);
    }

    public Collection<Account> all() {
        return byId.values();
    }

    public SmsCodes smsCodes() {
        return smsCodes;
    }

    // ---- funcs ----

    private Object spLogin(ApiCall call) throws ApiFailure {
        String spCode = required(call, "sp_code", "缺少设备码");
        Long id = guestByDevice.get(spCode);
        Account guest = id == null ? null : byId.get(id);
        if (guest == null) {
            guest = create();
            guest.spCode = spCode;
            guest.username = "游客" + guest.dxId();
            guestByDevice.put(spCode, guest.id);
        }
        String city = call.param("city");
        if (city != null && !city.isEmpty())
            guest.city = city;
        return tokenOf(open(guest, 0));
    }

    private Object watchLimit(ApiCall call) throws ApiFailure {
        return tokenOf(session(call.token()));
    }

    private Object advertisementList(ApiCall call) {
        // the stored advert, or an empty one when none is stored
        Launcher answer = new Launcher();
        if (launcher != null) {
            answer.name = launcher.name;
            answer.url = launcher.url;
            answer.picture = launcher.picture;
        }
        return answer;
    }

    private Object sendSms(ApiCall call) throws ApiFailure {
        String mobile = mobile(call, "mobile");
        String event = call.param("event");
        if (!SMS_EVENTS.contains(event))
            throw ApiFailure.error("未知的短信类型");
        smsCodes.send(mobile, event);
        return "发送成功";
    }

    private Object checkSms(ApiCall call) throws ApiFailure {
        Session session = session(call.token());
        Account me = byId.get(session.accountId);
        String mobile = mobile(call, "mobile");
        String event = call.param("event");
        if (!SMS_EVENTS.contains(event))
            throw ApiFailure.error("未知的短信类型");
        if (event.equals("oldmobile") && !mobile.equals(me.mobile))
            throw ApiFailure.error("手机号与当前账号不符");
        smsCodes.check(mobile, event, call.param("code"));
        smsCodes.markVerified(mobile, event, me.id, session.token);
        return tokenOf(session);
    }

    private Object mobileVerifiLogin(ApiCall call) throws ApiFailure {
        String mobile = mobile(call, "mobile");
        smsCodes.check(mobile, "verifilogin", call.param("code"));
        return tokenOf(open(registered(mobile), 1));
    }

    private Object mobileCodeLogin(ApiCall call) throws ApiFailure {
        String mobile = mobile(call, "mobile");
        Long id = byMobile.get(mobile);
        if (id == null)
            throw ApiFailure.error("该手机号未注册");
        Account account = byId.get(id);
        if (!account.hasLoginCode())
            throw ApiFailure.error("该账号未设置登录密码，请用验证码登录");
        if (!account.loginCode.equals(call.param("login_code")))
            throw ApiFailure.error("密码错误");
        return tokenOf(open(account, 1));
    }

    /** WeChat login: the account of the WeChat open_id the sign-in SDK handed over, made on its first login. */
    private Object wxLogin(ApiCall call) throws ApiFailure {
        String openId = required(call, "open_id", "微信授权失败");
        Long id = byWeixin.get(openId);
        Account account = id == null ? null : byId.get(id);
        if (account == null) {
            account = create();
            String nickname = call.param("nickname");
            account.username = nickname == null || nickname.isEmpty() ? "用户" + account.dxId() : nickname;
            byWeixin.put(openId, account.id);
        }
        String deviceToken = call.param("device_token");
        if (deviceToken != null && !deviceToken.isEmpty())
            account.deviceToken = deviceToken;
        return tokenOf(open(account, 1));
    }

    /** Binds the number proven by checkSms (event bindmobile) to the account that proved it; a change of number also needs the old one proven (oldmobile). */
    private Object loginUserChange(ApiCall call) throws ApiFailure {
        String tel = mobile(call, "tel");
        SmsCodes.Verified proof = smsCodes.verified(tel, "bindmobile");
        if (proof == null)
            throw ApiFailure.error("请先验证手机号");
        Session session = session(proof.token);
        Account account = byId.get(proof.accountId);
        Long owner = byMobile.get(tel);
        if (owner != null && owner != account.id)
            throw ApiFailure.error("该手机号已绑定其他账号");
        boolean change = account.mobile != null && !account.mobile.equals(tel);
        if (change) {
            SmsCodes.Verified old = smsCodes.verified(account.mobile, "oldmobile");
            if (old == null || old.accountId != account.id)
                throw ApiFailure.error("请先验证原手机号");
            smsCodes.useVerified(account.mobile, "oldmobile");
            byMobile.remove(account.mobile);
        }
        smsCodes.useVerified(tel, "bindmobile");
        account.mobile = tel;
        byMobile.put(tel, account.id);
        if (account.spCode != null) {
            // no longer this device's guest: the device's next sp_login makes a new guest
            guestByDevice.remove(account.spCode);
            account.spCode = null;
        }
        session.loginStatus = 1;
        return tokenOf(session);
    }

    /** Sets the login password of the caller's own bound number, or of another number proven by checkSms (event forgotPwd). */
    private Object setLoginCode(ApiCall call) throws ApiFailure {
        Session session = session(call.token());
        Account me = byId.get(session.accountId);
        String loginCode = required(call, "login_code", "请输入登录密码");
        String mobile = call.param("mobile");
        Account target = me;
        if (mobile != null && !mobile.isEmpty()) {
            Long id = byMobile.get(mobile);
            if (id == null)
                throw ApiFailure.error("该手机号未注册");
            target = byId.get(id);
        }
        if (target.mobile == null)
            throw ApiFailure.error("请先绑定手机号");
        if (target != me || session.loginStatus != 1) {
            if (smsCodes.verified(target.mobile, "forgotPwd") == null)
                throw ApiFailure.error("请先验证手机号");
            smsCodes.useVerified(target.mobile, "forgotPwd");
        }
        target.loginCode = loginCode;
        return "设置成功";
    }

    private Object editLoginCode(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        String mobile = call.param("mobile");
        if (mobile != null && !mobile.isEmpty() && !mobile.equals(me.mobile))
            throw ApiFailure.error("手机号与当前账号不符");
        if (!me.hasLoginCode())
            throw ApiFailure.error("尚未设置登录密码");
        if (!me.loginCode.equals(call.param("old_login_code")))
            throw ApiFailure.error("原密码错误");
        me.loginCode = required(call, "login_code", "请输入新密码");
        return "修改成功";
    }

    private Object setPayCode(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        checkUserId(call, me);
        String payCode = call.param("pay_code");
        if (payCode == null || !payCode.matches("\\d{6}"))
            throw ApiFailure.error("支付密码须为6位数字");
        me.payCode = payCode;
        return "设置成功";
    }

    private Object logOut(ApiCall call) throws ApiFailure {
        Session session = session(call.token());
        session.endedAt = System.currentTimeMillis();
        Token ended = tokenOf(session);
        ended.token_out = String.valueOf(session.endedAt / 1000);
        ended.login_status = 0;
        return ended;
    }

    private Object userSetting(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        Setting setting = new Setting();
        setting.mobile = me.mobile;
        setting.safetycode = me.hasPayCode() ? "1" : "0";
        setting.language = me.language;
        return setting;
    }

    private Object userInfo(ApiCall call) throws ApiFailure {
        Session session = session(call.token());
        Account a = byId.get(session.accountId);
        Mine mine = new Mine();
        mine.userid = (int) a.id;
        mine.username = a.username;
        mine.avatar = a.avatar;
        mine.gender = a.gender;
        // "" for no bound number, as the settings screens read it
        mine.mobile = a.mobile == null ? "" : a.mobile;
        mine.dx_id = a.dxId();
        mine.authentication = a.authentication;
        mine.login_status = session.loginStatus;
        mine.login_code_status = a.hasLoginCode() ? 1 : 0;
        mine.follow = String.valueOf(a.following.size());
        mine.fans = String.valueOf(a.fans.size());
        mine.gold = money(a.gold);
        mine.credits = money(a.credits);
        mine.vip = a.vip();
        mine.vip_expiration = a.vipUntil > 0 ? String.valueOf(a.vipUntil) : null;
        mine.watched = a.watchedPosts.size();
        mine.viewrecord = a.watchedPosts.toArray(new String[0]);
        mine.browseRecord = new ArrayList<>();
        return mine;
    }

    private Object userDetail(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        return userOf(me, me);
    }

    private Object profile(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        Account other = null;
        try {
            other = byId.get(Long.parseLong(required(call, "userid", "缺少用户id")));
        } catch (NumberFormatException e) {
            other = null;
        }
        if (other == null)
            throw ApiFailure.error("用户不存在");
        return userOf(other, me);
    }

    /** Without a code: whether the account may be closed. With code and mobile: the request to close it. */
    private Object userLogOff(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        checkUserId(call, me);
        boolean safe = me.mobile != null && me.logOffRequestedAt == 0;
        boolean noBalance = me.gold.signum() == 0;
        String code = call.param("code");
        if (code == null) {
            UserLogOff.SafetyStatusBean safety = new UserLogOff.SafetyStatusBean();
            safety.setTitle("安全状态");
            safety.setStatus(safe ? 1 : 0);
            safety.setDesc(safe ? "安全状态正常" : me.mobile == null ? "请先绑定手机号" : "已提交注销申请，等待审核");
            UserLogOff.BalanceBean balance = new UserLogOff.BalanceBean();
            balance.setTitle("余额");
            balance.setGold(me.gold.intValue());
            balance.setStatus(noBalance ? 1 : 0);
            balance.setDesc(noBalance ? "余额为0" : "请确认余额为0");
            UserLogOff status = new UserLogOff();
            status.setMobile(me.mobile);
            status.setSafety_status(safety);
            status.setBalance(balance);
            return status;
        }
        if (!safe || !noBalance)
            throw ApiFailure.error("账号暂不满足注销条件");
        if (!me.mobile.equals(call.param("mobile")))
            throw ApiFailure.error("手机号与当前账号不符");
        smsCodes.check(me.mobile, "userlogoff", code);
        me.logOffRequestedAt = System.currentTimeMillis();
        return "注销申请已提交";
    }

    /** Starts a real-name check: says whether the account is verified and hands out the ids the verify SDK takes. */
    private Object checking(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        checkUserId(call, me);
        CheckBean bean = new CheckBean();
        bean.setAuthentication("1".equals(me.authentication) ? 1 : 0);
        bean.setVerification(me.realNamePassed ? 1 : 0);
        bean.setRequestId(newId());
        bean.setVerifyToken(newId());
        return bean;
    }

    /** After the verify SDK reports a pass: the account is verified only if the real-name service has passed it. */
    private Object checkConfirm(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        if (!me.realNamePassed)
            throw ApiFailure.error("实名认证未通过");
        me.authentication = "1";
        CheckBean bean = new CheckBean();
        bean.setAuthentication(1);
        bean.setVerification(1);
        return bean;
    }

    private Object updateDeviceToken(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        me.deviceToken = call.param("deviceToken");
        return "更新成功";
    }

    /** One-tap login: the carrier's token stands for a number (as the carrier, played by a test, says). */
    private Object getMobileNumber(ApiCall call) throws ApiFailure {
        String operatorToken = call.param("token");
        String mobile = operatorToken == null ? null : operatorNumbers.get(operatorToken);
        if (mobile == null)
            throw ApiFailure.error("一键登录失败，请使用其他方式登录");
        return tokenOf(open(registered(mobile), 1));
    }

    // ---- hooks for tests (through BackendServer) ----

    void setRealNameResult(long userId, boolean passed) {
        Account account = byId.get(userId);
        if (account == null)
            throw new IllegalArgumentException("no account " + userId);
        account.realNamePassed = passed;
    }

    void setOperatorNumber(String operatorToken, String mobile) {
        operatorNumbers.put(operatorToken, mobile);
    }

    void setLauncher(String name, String url, String picture) {
        launcher = new Launcher();
        launcher.name = name;
        launcher.url = url;
        launcher.picture = picture;
    }

    // ---- helpers ----

    private Account create() {
        Account account = new Account(nextId++);
        byId.put(account.id, account);
        return account;
    }

    /** The account holding {@code mobile}, made on first login with it. */
    private Account registered(String mobile) {
        Long id = byMobile.get(mobile);
        if (id != null)
            return byId.get(id);
        Account account = create();
        account.mobile = mobile;
        account.username = "用户" + mobile.substring(mobile.length() - 4);
        byMobile.put(mobile, account.id);
        return account;
    }

    private Session open(Account account, int loginStatus) {
        Session session = new Session(newId(), account.id, loginStatus, System.currentTimeMillis() + TOKEN_LIFE_MS);
        sessions.put(session.token, session);
        return session;
    }

    private Token tokenOf(Session session) {
        Account a = byId.get(session.accountId);
        Token token = new Token();
        token.userid = a.id;
        token.token = session.token;
        token.token_out = String.valueOf(session.expiresAt / 1000);
        token.vip = a.vip();
        token.watchLimit = a.vip() == 1 ? 0 : FREE_VIEWS;
        token.watched = a.watchedPosts.size();
        token.watchedPostsList = new ArrayList<>(a.watchedPosts);
        token.login_status = session.loginStatus;
        token.is_binding_mobile = a.mobile != null ? 1 : 0;
        return token;
    }

    User userOf(Account a, Account viewer) {
        User user = new User();
        user.userid = (int) a.id;
        user.username = a.username;
        user.avatar = a.avatar;
        user.gender = a.gender;
        user.birthday = a.birthday;
        user.age = age(a.birthday);
        user.constellation = constellation(a.birthday);
        user.city = a.city;
        user.sign = a.sign;
        user.interesttag = a.interesttag;
        user.follow = String.valueOf(a.following.size());
        user.fans = String.valueOf(a.fans.size());
        user.follow_status = viewer.following.contains(a.id) ? "1" : "0";
        user.authentication = a.authentication;
        user.mobile = a == viewer ? a.mobile : null;
        user.elite = "0";
        user.level = "0";
        user.vip = a.vip();
        user.album = new ArrayList<>();
        for (Map.Entry<Integer, String> photo : a.album.entrySet()) {
            Album album = new Album();
            album.id = photo.getKey();
            album.picture = photo.getValue();
            user.album.add(album);
        }
        return user;
    }

    private static String required(ApiCall call, String name, String message) throws ApiFailure {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty())
            throw ApiFailure.error(message);
        return value.trim();
    }

    private static String mobile(ApiCall call, String name) throws ApiFailure {
        String mobile = call.param(name);
        if (mobile == null || !mobile.trim().matches("1\\d{10}"))
            throw ApiFailure.error("手机号格式不正确");
        return mobile.trim();
    }

    private static void checkUserId(ApiCall call, Account me) throws ApiFailure {
        String userId = call.param("user_id");
        if (userId != null && !userId.isEmpty() && !userId.equals(String.valueOf(me.id)))
            throw ApiFailure.error("用户信息不符");
    }

    private String newId() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static LocalDate date(String birthday) {
        try {
            return birthday == null ? null : LocalDate.parse(birthday);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String age(String birthday) {
        LocalDate date = date(birthday);
        return date == null ? null : String.valueOf(Period.between(date, LocalDate.now()).getYears());
    }

    private static String constellation(String birthday) {
        LocalDate date = date(birthday);
        if (date == null)
            return null;
        // the sign that starts on each month's cut-off day; days before it belong to the previous sign
        String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] cutOff = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int month = date.getMonthValue();
        return date.getDayOfMonth() < cutOff[month - 1] ? signs[month - 1] : signs[month];
    }
}
