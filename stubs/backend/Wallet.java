// Part of the stand-in backend for the app's servers: balances, bank cards, recharge orders, withdrawals, bills, tasks, invites.
package backend;

import static backend.BackendServer.APP_API;
import static backend.BackendServer.PAY_EASE;

import com.melsato.community.entity.BankCard;
import com.melsato.community.entity.BankCardData;
import com.melsato.community.entity.Bill;
import com.melsato.community.entity.BillDetails;
import com.melsato.community.entity.BindBankConfirm;
import com.melsato.community.entity.MyCardEntity;
import com.melsato.community.entity.OrderBean;
import com.melsato.community.entity.PagerType;
import com.melsato.community.entity.ProvinceEntity;
import com.melsato.community.entity.SharaInfo;
import com.melsato.community.entity.TaskBean;
import com.melsato.community.entity.TaskIncome;
import com.melsato.community.entity.TaskListBean;
import com.melsato.community.entity.UnBindCard;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The wallet area. Balance (Account.gold) and task income (Account.credits) move only here: a recharge order paid
 * (by a test, playing the pay service: the pay page itself never reports paid), a withdrawal with the pay password,
 * a task bonus claimed. Each move of the balance writes a bill; other areas write theirs through
 * {@link #addBill}. Money funcs and binding a card need the caller verified (authentication "1").
 */
public class Wallet {
    /** Bill order types: what BillActivity filters by (0 all, 1, 3, 8) and BillDetailsActivity keys on (1, 4). */
    public static final int RECHARGE = 1;
    public static final int WITHDRAWAL = 3;
    public static final int RED_PACKET = 4;
    /** The list filter 收发红包: the red-packet bills. */
    static final int RED_PACKETS_FILTER = 8;
    static final long BANK_CODE_LIFE_MS = 5 * 60 * 1000L;
    static final int TASK_RECORDS_PAGE = 20;

    /** One movement of one account's balance. */
    static class BillRecord {
        final long id;
        final int orderType;
        final String typeName;
        final BigDecimal cost;
        final boolean income;
        final String remark;
        final long relationOrderId;
        final Account peer;
        final Date at = new Date();

        BillRecord(long id, int orderType, String typeName, BigDecimal cost, boolean income, String remark, long relationOrderId, Account peer) {
            this.id = id;
            this.orderType = orderType;
            this.typeName = typeName;
            this.cost = cost;
            this.income = income;
            this.remark = remark;
            this.relationOrderId = relationOrderId;
            this.peer = peer;
        }
    }

    /** A card waiting for the code the bank sent to its phone. */
    static class PendingCard {
        final long accountId;
        final BankCard card;
        final String code;
        final long sentAt = System.currentTimeMillis();

        PendingCard(long accountId, BankCard card, String code) {
            this.accountId = accountId;
            this.card = card;
            this.code = code;
        }
    }

    static class Order {
        final long id;
        final long accountId;
        final BigDecimal amount;
        final BankCard card;
        boolean paid;

        Order(long id, long accountId, BigDecimal amount, BankCard card) {
            this.id = id;
            this.accountId = accountId;
            this.amount = amount;
            this.card = card;
        }
    }

    /** A task: newbie tasks (type 1) are done when the account's state says so, day tasks count what was done today. */
    static class Task {
        final int id;
        final boolean newbie;
        final String title;
        final String explicate;
        final BigDecimal bonus;

        Task(int id, boolean newbie, String title, String explicate, String bonus) {
            this.id = id;
            this.newbie = newbie;
            this.title = title;
            this.explicate = explicate;
            this.bonus = new BigDecimal(bonus);
        }
    }

    /** A task an account has taken (for a day task: on that day). */
    static class UserTask {
        final long id;
        final Task task;
        final String day;
        int count;
        boolean paid;

        UserTask(long id, Task task, String day) {
            this.id = id;
            this.task = task;
            this.day = day;
        }
    }

    static final int SIGN_IN = 101;
    static final int SHARE = 102;
    static final List<Task> TASKS = Arrays.asList(
            new Task(1, true, "绑定手机号", "绑定手机号码", "1.00"),
            new Task(2, true, "设置头像", "上传一张头像", "1.00"),
            new Task(3, true, "实名认证", "完成实人认证", "1.00"),
            new Task(4, true, "设置支付密码", "设置6位支付密码", "1.00"),
            new Task(5, true, "绑定银行卡", "绑定一张银行卡", "1.00"),
            new Task(SIGN_IN, false, "每日签到", "领取即签到", "1.00"),
            new Task(SHARE, false, "分享邀请", "打开邀请页分享给好友", "2.00"));

    /** Provinces (id → name) and their cities, for BindCardActivity's area picker. */
    static final Map<Long, String> PROVINCES = new LinkedHashMap<>();
    static final Map<Long, List<String>> CITIES = new HashMap<>();

    static {
        area(110000, "北京市", "北京市");
        area(310000, "上海市", "上海市");
        area(330000, "浙江省", "杭州市", "宁波市", "温州市");
        area(440000, "广东省", "广州市", "深圳市", "珠海市");
    }

    private static void area(long id, String province, String... cities) {
        PROVINCES.put(id, province);
        CITIES.put(id, Arrays.asList(cities));
    }

    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, List<BankCard>> cards = new HashMap<>();
    private final Map<String, PendingCard> pendingCards = new HashMap<>();
    private final Map<String, String> lastBankCode = new HashMap<>();
    private final Map<Long, Order> orders = new HashMap<>();
    private final Map<Long, List<BillRecord>> bills = new HashMap<>();
    private final Map<Long, List<UserTask>> userTasks = new HashMap<>();
    private final Map<Long, List<TaskIncome.DayTaskRecordBean>> taskRecords = new HashMap<>();
    private final Map<Long, Integer> inviteOpens = new HashMap<>();
    private long nextId = 1000;
    /** Where a bill written is told to its user (a wallet notice). */
    Sessions notices;

    Wallet(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(BackendServer server) {
        server.func(PAY_EASE, "bankList", this::bankList);
        server.func(PAY_EASE, "unbindBank", this::unbindBank);
        server.func(PAY_EASE, "bindBankCard", this::bindBankCard);
        server.func(PAY_EASE, "bindBankConfirm", this::bindBankConfirm);
        server.func(PAY_EASE, "getProvinceList", this::provinceList);
        server.func(PAY_EASE, "getCityList", this::cityList);
        server.func(PAY_EASE, "createOrder", this::createOrder);
        server.func(PAY_EASE, "withdrawal", call -> withdraw(call, false));
        server.func(PAY_EASE, "taskWithdrawal", call -> withdraw(call, true));
        server.func(PAY_EASE, "getNews", this::getNews);
        server.func(PAY_EASE, "getNewsDetail", this::getNewsDetail);
        server.func(PAY_EASE, "taskList", this::taskList);
        server.func(PAY_EASE, "taskReceive", this::taskReceive);
        server.func(PAY_EASE, "bonusReceive", this::bonusReceive);
        server.func(PAY_EASE, "taskBills", this::taskBills);
        server.func(APP_API, "qcode", this::qcode);
        server.func(APP_API, "self_qcode", this::selfQcode);
        server.page("pay/order", this::payPage);
        server.page("invite", this::invitePage);
    }

    // ---- for other areas ----

    /**
     * Writes a bill for {@code account} (e.g. RED_PACKET, with the packet's id as relationOrderId, so the bill's
     * detail leads to the packet); {@code income} tells money in from money out. Moves no money itself.
     */
    public void addBill(Account account, int orderType, String typeName, BigDecimal cost, boolean income, String remark,
                        long relationOrderId, Account peer) {
        BillRecord bill = new BillRecord(nextId++, orderType, typeName, cost, income, remark, relationOrderId, peer);
        bills.computeIfAbsent(account.id, id -> new ArrayList<>()).add(0, bill);
        if (notices != null)
            notices.walletNotice(account, bill);
    }

    // ---- bank cards ----

    private Object bankList(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        BankCardData data = new BankCardData();
        data.setGold(me.gold.doubleValue());
        data.setTask_income(me.credits.doubleValue());
        data.setBank_list(new ArrayList<>(cardsOf(me)));
        return data;
    }

    private Object unbindBank(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        String cardNum = call.param("cardNum");
        for (BankCard card : cardsOf(me)) {
            if (card.getCard_num().equals(cardNum)) {
                cardsOf(me).remove(card);
                UnBindCard unbound = new UnBindCard();
                unbound.setId(String.valueOf(card.getId()));
                unbound.setBind_status("0");
                unbound.setBand_status(0);
                return unbound;
            }
        }
        throw ApiFailure.error("银行卡不存在");
    }

    /** Checks the card's details, then "the bank" sends a code to its phone; the card waits for bindBankConfirm. */
    private Object bindBankCard(ApiCall call) throws ApiFailure {
        Account me = verified(call);
        String cardNum = required(call, "cardNum", "请输入银行卡号");
        String phone = required(call, "phoneNumber", "请输入手机号");
        String name = required(call, "name", "请输入持卡人姓名");
        String idCardNum = required(call, "idCardNum", "请输入身份证号");
        if (!cardNum.matches("\\d{12,19}"))
            throw ApiFailure.error("银行卡号格式不正确");
        if (!phone.matches("1\\d{10}"))
            throw ApiFailure.error("手机号格式不正确");
        if (!idCardNum.matches("\\d{17}[\\dXx]"))
            throw ApiFailure.error("身份证号格式不正确");
        for (BankCard card : cardsOf(me))
            if (card.getCard_num().equals(cardNum))
                throw ApiFailure.error("该银行卡已绑定");
        String bankCode = call.param("bank_code");
        BankCard card = new BankCard();
        card.setUser_id((int) me.id);
        card.setCard_num(cardNum);
        card.setBank(bankCode);
        card.setBank_name(bankCode == null || bankCode.isEmpty() ? "银行卡" : bankCode);
        card.setName(name);
        card.setId_card_num(idCardNum);
        card.setPhone_num(phone);
        card.setAddress(nonNull(call.param("provice")) + nonNull(call.param("city")));
        card.setBind_card_id(String.valueOf(nextId++));
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCards.put(card.getBind_card_id(), new PendingCard(me.id, card, code));
        lastBankCode.put(phone, code);
        PagerType.BindCode answer = new PagerType.BindCode();
        answer.setBind_card_id(card.getBind_card_id());
        return answer;
    }

    private Object bindBankConfirm(ApiCall call) throws ApiFailure {
        Account me = verified(call);
        PendingCard pending = pendingCards.get(call.param("bind_card_id"));
        if (pending == null || pending.accountId != me.id)
            throw ApiFailure.error("请先获取验证码");
        if (System.currentTimeMillis() - pending.sentAt > BANK_CODE_LIFE_MS) {
            pendingCards.remove(call.param("bind_card_id"));
            throw ApiFailure.error("验证码已过期，请重新获取");
        }
        if (!pending.code.equals(nonNull(call.param("captcha_code")).trim()))
            throw ApiFailure.error("验证码错误");
        pendingCards.remove(call.param("bind_card_id"));
        BankCard card = pending.card;
        card.setId((int) nextId++);
        card.setStatus(1);
        card.setBand_status(1);
        card.setBind_status("1");
        card.setCreate_time((int) (System.currentTimeMillis() / 1000));
        card.setIs_default(cardsOf(me).isEmpty() ? 1 : 0);
        cardsOf(me).add(card);
        BindBankConfirm answer = new BindBankConfirm();
        answer.setId(card.getId());
        answer.setStatus(1);
        answer.setBind_status("1");
        answer.setBand_status("1");
        return answer;
    }

    private Object provinceList(ApiCall call) throws ApiFailure {
        accountOf(call);
        List<ProvinceEntity> list = new ArrayList<>();
        for (Map.Entry<Long, String> province : PROVINCES.entrySet())
            list.add(area(province.getKey(), province.getValue()));
        return list;
    }

    private Object cityList(ApiCall call) throws ApiFailure {
        accountOf(call);
        long provinceId = number(call.param("areaId"), -1);
        List<String> cities = CITIES.get(provinceId);
        if (cities == null)
            throw ApiFailure.error("地区不存在");
        List<ProvinceEntity> list = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++)
            list.add(area(provinceId + 100 * (i + 1), cities.get(i)));
        return list;
    }

    // ---- recharge and withdrawal ----

    /** A recharge order to be paid on the pay page this backend serves; the balance moves only once it is paid. */
    private Object createOrder(ApiCall call) throws ApiFailure {
        Account me = verified(call);
        BigDecimal amount = amount(call.param("balance"));
        BankCard card = card(me, call.param("bind_card_id"));
        Order order = new Order(nextId++, me.id, amount, card);
        orders.put(order.id, order);
        OrderBean bean = new OrderBean();
        bean.setUrl("http://" + call.header("host") + "/pay/order?no=" + order.id);
        return bean;
    }

    /** The pay page of an order: shows what is to be paid and its state; nothing on it pays. */
    private Object payPage(ApiCall call) throws ApiFailure {
        Order order = null;
        try {
            order = orders.get(Long.parseLong(nonNull(call.field("no"))));
        } catch (NumberFormatException e) {
            order = null;
        }
        if (order == null)
            throw ApiFailure.error("订单不存在");
        return "<html><body><h3>充值订单 " + order.id + "</h3><p>金额：" + money(order.amount) + " 元</p><p>"
                + order.card.getBank_name() + "(" + last4(order.card.getCard_num()) + ")</p><p>"
                + (order.paid ? "已支付" : "等待支付") + "</p></body></html>";
    }

    /** From balance (taskIncome false) or task income to one of the caller's cards, with the pay password. */
    private Object withdraw(ApiCall call, boolean taskIncome) throws ApiFailure {
        Account me = verified(call);
        if (!me.hasPayCode())
            throw ApiFailure.error("请先设置支付密码");
        if (!me.payCode.equals(call.param("pay_code")))
            throw ApiFailure.error("支付密码错误");
        BankCard card = card(me, call.param("user_bank_card_id"));
        BigDecimal amount = amount(call.param("balance"));
        BigDecimal available = taskIncome ? me.credits : me.gold;
        if (available.compareTo(amount) < 0)
            throw ApiFailure.error(taskIncome ? "任务收入不足" : "余额不足");
        if (taskIncome)
            me.credits = me.credits.subtract(amount);
        else
            me.gold = me.gold.subtract(amount);
        long id = nextId++;
        addBill(me, WITHDRAWAL, taskIncome ? "任务收入提现" : "余额提现", amount, false,
                "提现到" + card.getBank_name() + "(" + last4(card.getCard_num()) + ")", id, null);
        return "提现成功";
    }

    // ---- bills ----

    /** One month's bills of one type (0 all), newest first, a page of num: [{month, income, pay, list}]. */
    private Object getNews(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        String month = month(call.param("end_time"));
        int type = number(call.param("order_type"), 0);
        int page = Math.max(1, number(call.param("page"), 1));
        int num = Math.max(1, number(call.param("num"), 20));
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal pay = BigDecimal.ZERO;
        List<Bill.Data> all = new ArrayList<>();
        for (BillRecord record : bills.getOrDefault(me.id, new ArrayList<>())) {
            boolean typeMatches = type == 0 || record.orderType == type
                    || (type == RED_PACKETS_FILTER && record.orderType == RED_PACKET);
            if (!typeMatches || !month.equals(format("yyyy-MM", record.at)))
                continue;
            if (record.income)
                income = income.add(record.cost);
            else
                pay = pay.add(record.cost);
            all.add(dataOf(me, record, month));
        }
        Bill bill = new Bill();
        bill.setMonth(month);
        bill.setIncome(income.doubleValue());
        bill.setPay(money(pay));
        int from = Math.min(all.size(), (page - 1) * num);
        bill.setList(new ArrayList<>(all.subList(from, Math.min(all.size(), from + num))));
        List<Bill> answer = new ArrayList<>();
        answer.add(bill);
        return answer;
    }

    private Object getNewsDetail(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        String orderId = call.param("order_id");
        for (BillRecord record : bills.getOrDefault(me.id, new ArrayList<>())) {
            if (!String.valueOf(record.relationOrderId).equals(orderId)
                    || !String.valueOf(record.orderType).equals(call.param("order_type")))
                continue;
            BillDetails details = new BillDetails();
            details.setCreate_time(format("yyyy-MM-dd HH:mm:ss", record.at));
            details.setType_name(record.typeName);
            details.setCost(money(record.cost));
            details.setStatus("已完成");
            details.setUsername(record.peer != null ? record.peer.username : me.username);
            details.setRemark(record.remark);
            details.setTransaction_type(record.income ? "收入" : "支出");
            details.setFrom_id((int) (record.income && record.peer != null ? record.peer.id : me.id));
            details.setTo_id((int) (record.income || record.peer == null ? me.id : record.peer.id));
            details.setOrder_type(record.orderType);
            details.setRelation_order_id(record.relationOrderId);
            return details;
        }
        throw ApiFailure.error("账单不存在");
    }

    // ---- tasks ----

    private Object taskList(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        String today = format("yyyy-MM-dd", new Date());
        List<TaskBean> newTasks = new ArrayList<>();
        List<TaskBean> dayTasks = new ArrayList<>();
        int done = 0;
        boolean newTaken = false;
        boolean newPaid = false;
        for (Task task : TASKS) {
            UserTask taken = taken(me, task, today);
            TaskBean bean = new TaskBean();
            bean.setId(task.id);
            bean.setTitle(task.title);
            bean.setExplicate(task.explicate);
            bean.setBonus(task.bonus.doubleValue());
            bean.setType(1);
            bean.setTotal_num(1);
            bean.setDate(today);
            if (taken != null) {
                bean.setUser_task_id((int) taken.id);
                bean.setCount_num(count(me, taken));
                // 0 under way, 2 done (its bonus may be claimed), 1 bonus claimed
                bean.setDaytask_status(taken.paid ? 1 : bean.getCount_num() >= 1 ? 2 : 0);
            } else {
                bean.setCount_num(0);
                bean.setDaytask_status(4);
            }
            if (task.newbie) {
                if (newbieDone(me, task))
                    done++;
                newTaken |= taken != null;
                newPaid |= taken != null && taken.paid;
                newTasks.add(bean);
            } else {
                dayTasks.add(bean);
            }
        }
        TaskListBean list = new TaskListBean();
        list.setNewTask(newTasks);
        list.setDayTask(dayTasks);
        list.setProgress_bar(done);
        // 4 not taken, 0 under way, 1 all done (the bonus may be claimed), 2 bonus claimed
        list.setNewtask_status(!newTaken ? 4 : newPaid ? 2 : done == newTasks.size() ? 1 : 0);
        return list;
    }

    /** Takes the tasks of ids; taking one newbie task takes them all, a day task is taken for today. */
    private Object taskReceive(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        String today = format("yyyy-MM-dd", new Date());
        List<Task> toTake = new ArrayList<>();
        for (String id : nonNull(call.param("ids")).split(",")) {
            Task task = task(id.trim());
            if (task == null)
                throw ApiFailure.error("任务不存在");
            for (Task t : TASKS)
                if ((t == task || (task.newbie && t.newbie)) && !toTake.contains(t) && taken(me, t, today) == null)
                    toTake.add(t);
        }
        if (toTake.isEmpty())
            throw ApiFailure.error("任务已领取");
        for (Task task : toTake) {
            UserTask taken = new UserTask(nextId++, task, task.newbie ? null : today);
            if (task.id == SIGN_IN)
                taken.count = 1;
            userTasks.computeIfAbsent(me.id, k -> new ArrayList<>()).add(taken);
        }
        return "领取成功";
    }

    /** Pays the bonus of the taken tasks of ids into task income; newbie bonuses only once all newbie tasks are done. */
    private Object bonusReceive(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        List<UserTask> toPay = new ArrayList<>();
        for (String id : nonNull(call.param("ids")).split(",")) {
            UserTask taken = null;
            for (UserTask t : userTasks.getOrDefault(me.id, new ArrayList<>()))
                if (String.valueOf(t.id).equals(id.trim()))
                    taken = t;
            if (taken == null)
                throw ApiFailure.error("任务不存在");
            if (taken.paid)
                throw ApiFailure.error("奖励已领取");
            if (count(me, taken) < 1)
                throw ApiFailure.error("任务未完成");
            if (taken.task.newbie)
                for (Task t : TASKS)
                    if (t.newbie && !newbieDone(me, t))
                        throw ApiFailure.error("新手任务未全部完成");
            toPay.add(taken);
        }
        for (UserTask taken : toPay) {
            taken.paid = true;
            me.credits = me.credits.add(taken.task.bonus);
            TaskIncome.DayTaskRecordBean record = new TaskIncome.DayTaskRecordBean();
            record.setBonus(taken.task.bonus.doubleValue());
            record.setTask_type(taken.task.newbie ? 1 : 2);
            record.setStatus(1);
            record.setCreate_time(format("yyyy-MM-dd HH:mm:ss", new Date()));
            record.setRemark(taken.task.title);
            taskRecords.computeIfAbsent(me.id, k -> new ArrayList<>()).add(0, record);
        }
        return "领取成功";
    }

    /** The task bonuses of a month, a page of 20, and the task income that may be withdrawn. */
    private Object taskBills(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        String month = month(call.param("end_time"));
        int page = Math.max(1, number(call.param("page"), 1));
        List<TaskIncome.DayTaskRecordBean> inMonth = new ArrayList<>();
        for (TaskIncome.DayTaskRecordBean record : taskRecords.getOrDefault(me.id, new ArrayList<>()))
            if (record.getCreate_time().startsWith(month))
                inMonth.add(record);
        int from = Math.min(inMonth.size(), (page - 1) * TASK_RECORDS_PAGE);
        TaskIncome income = new TaskIncome();
        income.setTotal_bonus(me.credits.doubleValue());
        income.setDayTaskRecord(new ArrayList<>(inMonth.subList(from, Math.min(inMonth.size(), from + TASK_RECORDS_PAGE))));
        return income;
    }

    // ---- invite and card ----

    /** The invite link (whose opens are counted per inviter), the caller's invite code and how often the link was opened. */
    private Object qcode(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        String today = format("yyyy-MM-dd", new Date());
        for (UserTask taken : userTasks.getOrDefault(me.id, new ArrayList<>()))
            if (taken.task.id == SHARE && today.equals(taken.day))
                taken.count = 1;
        SharaInfo info = new SharaInfo();
        info.url = "http://" + call.header("host") + "/invite";
        info.invitationcode = me.dxId();
        info.invitation_times = String.valueOf(inviteOpens.getOrDefault(me.id, 0));
        return info;
    }

    private Object invitePage(ApiCall call) throws ApiFailure {
        Account inviter = null;
        try {
            inviter = accounts.account(Long.parseLong(nonNull(call.field("userid"))));
        } catch (NumberFormatException e) {
            inviter = null;
        }
        if (inviter == null)
            throw ApiFailure.error("邀请人不存在");
        inviteOpens.merge(inviter.id, 1, Integer::sum);
        return "<html><body><p>" + inviter.username + " 邀请你加入</p><p>邀请码：" + inviter.dxId() + "</p></body></html>";
    }

    /**
     * The link a scan of my card leads to: under the app's ioapi address plus "/" (its FILE_BASE_URL, which MainActivity
     * looks for in a code read from a picture), ending in "id=" and the user id, as MainActivity's scan result reads it.
     */
    private Object selfQcode(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        String userId = call.param("user_id");
        if (userId != null && !userId.isEmpty() && !userId.equals(String.valueOf(me.id)))
            throw ApiFailure.error("用户信息不符");
        MyCardEntity card = new MyCardEntity();
        card.setUrl("http://" + call.header("host") + "//card?id=" + me.id);
        return card;
    }

    // ---- hooks for tests (through BackendServer) ----

    /** Plays the pay service: order {@code orderId} is paid, the balance grows and the bill is written. */
    void pay(long orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.paid)
            throw new IllegalArgumentException("no unpaid order " + orderId);
        order.paid = true;
        Account account = accounts.account(order.accountId);
        account.gold = account.gold.add(order.amount);
        addBill(account, RECHARGE, "充值余额", order.amount, true,
                "充值自" + order.card.getBank_name() + "(" + last4(order.card.getCard_num()) + ")", order.id, null);
    }

    String lastBankCode(String phone) {
        return lastBankCode.get(phone);
    }

    // ---- helpers ----

    private Account accountOf(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        String userId = call.param("user_id");
        if (userId != null && !userId.isEmpty() && !userId.equals(String.valueOf(me.id)))
            throw ApiFailure.error("用户信息不符");
        return me;
    }

    private Account verified(ApiCall call) throws ApiFailure {
        Account me = accountOf(call);
        if (!"1".equals(me.authentication))
            throw ApiFailure.error("请先完成实名认证");
        return me;
    }

    private List<BankCard> cardsOf(Account account) {
        return cards.computeIfAbsent(account.id, id -> new ArrayList<>());
    }

    private BankCard card(Account me, String bindCardId) throws ApiFailure {
        for (BankCard card : cardsOf(me))
            if (card.getBind_card_id().equals(bindCardId))
                return card;
        throw ApiFailure.error("请选择银行卡");
    }

    private UserTask taken(Account me, Task task, String today) {
        for (UserTask taken : userTasks.getOrDefault(me.id, new ArrayList<>()))
            if (taken.task == task && (task.newbie || today.equals(taken.day)))
                return taken;
        return null;
    }

    private int count(Account me, UserTask taken) {
        return taken.task.newbie ? (newbieDone(me, taken.task) ? 1 : 0) : taken.count;
    }

    private boolean newbieDone(Account me, Task task) {
        switch (task.id) {
            case 1:
                return me.mobile != null;
            case 2:
                return me.avatar != null && !me.avatar.isEmpty();
            case 3:
                return "1".equals(me.authentication);
            case 4:
                return me.hasPayCode();
            default:
                return !cardsOf(me).isEmpty();
        }
    }

    private static Task task(String id) {
        for (Task task : TASKS)
            if (String.valueOf(task.id).equals(id))
                return task;
        return null;
    }

    private Bill.Data dataOf(Account me, BillRecord record, String month) {
        Bill.Data data = new Bill.Data();
        data.setId(String.valueOf(record.id));
        data.setCreate_time(format("yyyy-MM-dd HH:mm:ss", record.at));
        data.setType_name(record.typeName);
        data.setCost(money(record.cost));
        data.setOrder_no(String.valueOf(record.relationOrderId));
        data.setUsername(record.peer != null ? record.peer.username : me.username);
        data.setFrom_id((int) (record.income && record.peer != null ? record.peer.id : me.id));
        data.setTo_id((int) (record.income || record.peer == null ? me.id : record.peer.id));
        data.setOrder_type(record.orderType);
        data.setStatus(1);
        data.setRemark(record.remark);
        data.setRelation_order_id(record.relationOrderId);
        data.setMonth(month);
        return data;
    }

    private static ProvinceEntity area(long id, String name) {
        ProvinceEntity area = new ProvinceEntity();
        area.setAreaId(id);
        area.setAreaName(name);
        return area;
    }

    private static BigDecimal amount(String text) throws ApiFailure {
        try {
            BigDecimal amount = new BigDecimal(nonNull(text).trim());
            if (amount.signum() > 0 && amount.scale() <= 2)
                return amount;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw ApiFailure.error("金额不正确");
    }

    private static String month(String endTime) throws ApiFailure {
        if (endTime == null || !endTime.matches("\\d{4}-\\d{2}"))
            throw ApiFailure.error("时间格式不正确");
        return endTime;
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String required(ApiCall call, String name, String message) throws ApiFailure {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty())
            throw ApiFailure.error(message);
        return value.trim();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static String last4(String cardNum) {
        return cardNum.substring(Math.max(0, cardNum.length() - 4));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
