// Part of the stand-in backend for the app's servers: one user account as the backend keeps it.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A guest (made by sp_login for one device, no mobile) or a registered user (with a mobile). Nothing here is granted
 * by the backend itself: no VIP time and authentication "0" until something the app or a test does changes them.
 */
public class Account {
    public final long id;
    /** The device whose guest this is; null once the account has a mobile. */
    String spCode;
    public String mobile;
    String loginCode;
    String payCode;
    public String username;
    public String avatar;
    public int gender;
    public String birthday;
    public String city;
    public String sign;
    public String interesttag;
    /** 抖讯号 chosen by the user (update_user_detail); null keeps the one made from the id. */
    String dxCode;
    /** The profile album: photo id → URL of the stored file. */
    public final Map<Integer, String> album = new LinkedHashMap<>();
    public String language = "zh-CN";
    /** "0" not verified, "1" real-name verified (set by checkConfirm once the real-name service has passed). */
    public String authentication = "0";
    /** What the real-name service (played by a test) says of this account's face + ID check. */
    boolean realNamePassed;
    /** End of the account's VIP time in epoch seconds; 0 when it never had any. The backend grants none itself. */
    public long vipUntil;
    public BigDecimal gold = BigDecimal.ZERO;
    public BigDecimal credits = BigDecimal.ZERO;
    /** Ids of the posts this account has viewed (the free-view quota counts them). */
    public final List<String> watchedPosts = new ArrayList<>();
    public final Set<Long> following = new LinkedHashSet<>();
    public final Set<Long> fans = new LinkedHashSet<>();
    public String deviceToken;
    /** When the account asked to be closed (userLogOff with a code); 0 when it has not. */
    long logOffRequestedAt;

    Account(long id) {
        this.id = id;
    }

    /** 抖讯号: the account's public number. */
    public String dxId() {
        return dxCode != null ? dxCode : String.valueOf(10000000L + id);
    }

    /** 1 while the VIP time runs, else 0. */
    public int vip() {
        return vipUntil > System.currentTimeMillis() / 1000 ? 1 : 0;
    }

    public boolean hasLoginCode() {
        return loginCode != null;
    }

    public boolean hasPayCode() {
        return payCode != null;
    }
}
