package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mb.picvisionlive.business.biz.bean.AboutUsBean;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.AttentionUserBean;
import com.mb.picvisionlive.business.biz.bean.B2cH5UrlBean;
import com.mb.picvisionlive.business.biz.bean.BalanceOfPayMentsBean;
import com.mb.picvisionlive.business.biz.bean.BannerBean;
import com.mb.picvisionlive.business.biz.bean.BindThirdAccountBean;
import com.mb.picvisionlive.business.biz.bean.ExchangeBean;
import com.mb.picvisionlive.business.biz.bean.ExchangeSauceBean;
import com.mb.picvisionlive.business.biz.bean.ExperienceBean;
import com.mb.picvisionlive.business.biz.bean.FillInviteCodeBean;
import com.mb.picvisionlive.business.biz.bean.InviteDetailBean;
import com.mb.picvisionlive.business.biz.bean.InviteFriend;
import com.mb.picvisionlive.business.biz.bean.JubaoBean;
import com.mb.picvisionlive.business.biz.bean.LatestVersionBean;
import com.mb.picvisionlive.business.biz.bean.LevelBean;
import com.mb.picvisionlive.business.biz.bean.ReChargeBean;
import com.mb.picvisionlive.business.biz.bean.StarUserBean;
import com.mb.picvisionlive.business.biz.bean.SystemMessageDetailBean;
import com.mb.picvisionlive.business.biz.bean.SystemMessageListBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.biz.bean.UserHomeBean;
import com.mb.picvisionlive.business.biz.bean.WeixinPayBean;
import com.mb.picvisionlive.business.biz.bean.WithdrawalsLimitBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import server.ServerStandIn.Fail;
import server.ServerStandIn.Req;
import server.Store.Account;
import server.Store.Order;

import static server.ServerStandIn.bean;
import static server.ServerStandIn.fail;
import static server.ServerStandIn.list;
import static server.ServerStandIn.make;
import static server.ServerStandIn.map;
import static server.ServerStandIn.me;
import static server.ServerStandIn.siteUrl;
import static server.ServerStandIn.on;
import static server.ServerStandIn.page;
import static server.ServerStandIn.viewer;

/**
 * Stands in for the server's account side: SMS codes, registration and login (password, SMS code,
 * third-party accounts), profile, phone and password, user pages and user follows, identity
 * applications, the wallet (recharge orders, exchange, withdrawal, statement), invites, levels,
 * reports, feedback, system messages, and the settings, texts and adverts of the catalogue.
 */
final class AccountRoutes {

    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register() {
        // ------------------------------------------------ SMS, login, registration
        on("POST", "smsCaptcha/sendCaptcha", r -> {
            String phone = r.need("phoneNumber");
            if (!phone.matches("1\\d{10}")) {
                throw fail("手机号格式有误");
            }
            Store.sms.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            r.msg = "验证码已发送";
            return null;
        });
        on("POST", "smsCaptcha/verification", r -> {
            checkCode(r.need("phoneNumber"), r.s("smsCaptcha"));
            r.msg = "验证成功";
            return null;
        });
        on("POST", "app/user/login", r -> {
            Account a = byPhone(r.need("phoneNumber"));
            if (a == null) {
                throw fail("账号不存在");
            }
            if (a.password == null) {
                throw fail("未设置密码，请使用验证码登录");
            }
            if (!a.password.equals(r.s("password"))) {
                throw fail("密码错误");
            }
            return login(r, a);
        });
        on("POST", "app/user/fastLogin", r -> {
            String phone = r.need("phoneNumber");
            checkCode(phone, r.s("smsCaptcha"));
            Account a = byPhone(phone);
            return login(r, a != null ? a : register(phone, "", "", 0));
        });
        on("POST", "app/thirdAccount/login", r -> {
            Account a = byThird(r.need("type"), r.need("thirdId"));
            if (a == null) {
                throw new Fail(3, "请绑定手机号", null);
            }
            return login(r, a);
        });
        on("POST", "app/thirdAccount/bindingAndLogin", r -> {
            String type = r.need("type");
            String phone = r.need("phoneNumber");
            checkCode(phone, r.s("smsCaptcha"));
            Account a = byPhone(phone);
            Account other = byThird(type, r.need("thirdId"));
            if (other != null && other != a) {
                throw fail("该第三方账号已绑定其他手机号");
            }
            if (a != null && a.third.containsKey(type) && !a.third.get(type).equals(r.s("thirdId"))) {
                throw fail("该手机号已绑定其他第三方账号");
            }
            if (a == null) {
                a = register(phone, r.s("nickname", ""), r.s("headUrl", ""), sex(r.s("sex")));
            }
            a.third.put(type, r.s("thirdId"));
            return login(r, a);
        });

        // ------------------------------------------------ profile, phone, password, third accounts
        on("POST", "app/user/modifyInfo", r -> {
            Account a = me(r);
            if (r.s("sex") != null) {
                a.sex = sex(r.s("sex"));
            }
            a.nickname = r.s("nickname", a.nickname);
            a.headUrl = r.s("headUrl", a.headUrl);
            a.birthday = r.s("birthdayTime") != null ? r.l("birthdayTime") : a.birthday;
            a.personalitySign = r.s("personalitySign", a.personalitySign);
            r.msg = "修改成功";
            return Store.user(a, a, Store.tokens.get(r.s("tokenSign")));
        });
        on("POST", "app/user/bindPhoneNumber", r -> {
            Account a = me(r);
            String phone = r.need("phoneNumber");
            checkCode(phone, r.s("smsCaptcha"));
            freePhone(phone, a);
            a.phone = phone;
            r.msg = "绑定成功";
            return null;
        });
        on("POST", "app/user/editPhoneNumber", r -> {
            Account a = me(r);
            if (a.phone == null || !a.phone.equals(r.s("oldPhoneNumber"))) {
                throw fail("原手机号有误");
            }
            checkCode(a.phone, r.s("oldSmsCaptcha"));
            String phone = r.need("phoneNumber");
            checkCode(phone, r.s("smsCaptcha"));
            freePhone(phone, a);
            a.phone = phone;
            r.msg = "修改成功";
            return null;
        });
        on("POST", "app/user/modifyPwdBySms", r -> {
            Account a = byPhone(r.need("phoneNumber"));
            if (a == null) {
                throw fail("账号不存在");
            }
            checkCode(a.phone, r.s("smsCaptcha"));
            a.password = password(r.s("newPassword"));
            r.msg = "密码设置成功";
            return null;
        });
        on("POST", "app/user/modifyPwdByOldPwd", r -> {
            Account a = me(r);
            if (a.password != null && !a.password.equals(r.s("oldPassword"))) {
                throw fail("原密码错误");
            }
            a.password = password(r.s("newPassword"));
            r.msg = "密码修改成功";
            return null;
        });
        on("GET", "app/thirdAccount/bindingState", r -> {
            Account a = me(r);
            return bean(BindThirdAccountBean.class, "weibo", a.third.containsKey("weibo"),
                    "weixin", a.third.containsKey("weixin"), "qq", a.third.containsKey("qq"));
        });
        on("POST", "app/thirdAccount/binding", r -> {
            Account a = me(r);
            String type = r.need("type");
            Account other = byThird(type, r.need("thirdId"));
            if (other != null && other != a) {
                throw fail("该第三方账号已绑定其他账号");
            }
            a.third.put(type, r.s("thirdId"));
            r.msg = "绑定成功";
            return null;
        });
        on("POST", "app/thirdAccount/unbinding", r -> {
            Account a = me(r);
            String type = r.need("type");
            if (!a.third.containsKey(type)) {
                throw fail("未绑定该账号");
            }
            if (a.phone == null && a.third.size() == 1) {
                throw fail("请先绑定手机号");
            }
            a.third.remove(type);
            r.msg = "解绑成功";
            return null;
        });

        // ------------------------------------------------ user pages, user follows
        on("GET", "app/user/detail", r -> {
            Account v = viewer(r);
            Account a = Store.account(r.i("userId"));
            return Store.user(a, v, v == a ? Store.tokens.get(r.s("tokenSign")) : null);
        });
        on("POST", "app/user/homePageInfo", r -> {
            Account v = viewer(r);
            Account a = Store.account(r.i("targetUserId"));
            List<Map<String, Object>> stars = new ArrayList<>();
            for (int id : Store.starFollows.getOrDefault(a.id, new LinkedHashMap<>()).keySet()) {
                Store.Star s = Store.stars.get(id);
                stars.add(ServerStandIn.loose("id", s.id, "nickname", s.nickname, "headUrl", s.headUrl));
            }
            Store.Group g = Store.groupOf(a.id);
            return bean(UserHomeBean.class, "userInfo", Store.user(a, v, null), "isFollow", Store.follows(v, a.id),
                    "groupId", g == null ? 0 : g.id, "followStarList", stars);
        });
        on("POST", "app/userFollow/operation", r -> {
            Account a = me(r);
            Account other = Store.account(r.i("followUserId"));
            if (other == a) {
                throw fail("不能关注自己");
            }
            LinkedHashMap<Integer, Long> mine = Store.userFollows.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
            boolean now = mine.remove(other.id) == null;
            if (now) {
                mine.put(other.id, Store.now());
            }
            r.msg = now ? "关注成功" : "已取消关注";
            return bean(AttentionBean.class, "type", now ? 0 : 1);
        });
        on("GET", "app/userFollow/myFollow", r -> followList(r, false));
        on("GET", "app/userFollow/myFollowStationmaster", r -> followList(r, true));
        on("GET", "app/userFollow/followMe", r -> {
            Account a = me(r);
            List<AttentionUserBean> out = new ArrayList<>();
            for (Account f : Store.accounts.values()) {
                if (Store.follows(f, a.id)) {
                    out.add(0, attention(f, a, !Store.follows(a, f.id)));
                }
            }
            return page(r, out);
        });

        // ------------------------------------------------ identity applications, relation star
        on("POST", "app/user/auth/apply/stationmaster", r -> apply(r, "stationmaster"));
        on("POST", "app/user/auth/apply/anchor", r -> apply(r, "anchor"));
        on("GET", "app/user/relationStarInfo", r -> {
            Account a = me(r);
            if (a.relationStarId == 0) {
                throw fail("暂无关联明星");
            }
            Store.Star s = Store.star(a.relationStarId);
            return bean(StarUserBean.class, "id", s.id, "nickname", s.nickname, "headUrl", s.headUrl);
        });

        // ------------------------------------------------ wallet
        on("GET", "app/systemData/recharge", r -> {
            Account a = me(r);
            boolean recharged = false;
            for (Order o : Store.orders.values()) {
                recharged |= o.userId == a.id && o.paid && o.kind.equals("recharge");
            }
            List<ReChargeBean> out = new ArrayList<>();
            for (JsonElement e : Store.cat.getAsJsonArray("recharge")) {
                if (!recharged || !"first_recharge".equals(e.getAsJsonObject().get("category").getAsString())) {
                    out.add(make(ReChargeBean.class, e));
                }
            }
            return out;
        });
        on("POST", "app/recharge/pay/alipay", r -> alipay(recharge(r, "alipay")));
        on("POST", "app/recharge/pay/weixin", r -> {
            recharge(r, "weixin");
            return bean(WeixinPayBean.class);
        });
        on("POST", "app/supportOrder/pay/alipay", r -> alipay(supportOrder(r, "alipay")));
        on("POST", "app/supportOrder/pay/weixin", r -> {
            supportOrder(r, "weixin");
            return bean(WeixinPayBean.class);
        });
        on("GET", "app/systemData/exchange", r -> {
            Account a = me(r);
            List<ExchangeBean> out = new ArrayList<>();
            for (JsonElement e : Store.cat.getAsJsonArray("exchange")) {
                JsonObject o = e.getAsJsonObject();
                out.add(bean(ExchangeBean.class, "exchangeId", o.get("exchangeId").getAsInt(), "gold", o.get("gold").getAsInt(),
                        "sauce", o.get("sauce").getAsInt(), "isExchange", a.gold >= o.get("gold").getAsInt()));
            }
            return out;
        });
        on("POST", "app/userWallet/exchange/sauce", r -> {
            Account a = me(r);
            JsonObject o = null;
            for (JsonElement e : Store.cat.getAsJsonArray("exchange")) {
                o = e.getAsJsonObject().get("exchangeId").getAsInt() == r.i("exchangeId") ? e.getAsJsonObject() : o;
            }
            if (o == null) {
                throw fail("兑换项不存在");
            }
            int gold = o.get("gold").getAsInt();
            int sauce = o.get("sauce").getAsInt();
            if (a.gold < gold) {
                throw fail("色拉币不够");
            }
            a.gold -= gold;
            a.sauce += sauce;
            Store.entry(a, "兑换", "-" + gold + "色拉币", false);
            Store.entry(a, "兑换", "+" + sauce + "酱", true);
            r.msg = "兑换成功";
            return bean(ExchangeSauceBean.class, "gold", a.gold);
        });
        on("GET", "app/userWallet/getExchangeRmb", r -> {
            Account a = me(r);
            return rmb(Math.min(a.gold, r.i("gold")));
        });
        on("POST", "app/userWallet/withdrawals/apply", r -> {
            Account a = me(r);
            if (a.phone == null || !a.phone.equals(r.s("phoneNumber"))) {
                throw fail("手机号有误");
            }
            checkCode(a.phone, r.s("smsCaptcha"));
            String alipay = r.need("alipayAccount");
            int gold = r.i("gold");
            if (gold < Store.rule("withdrawMinGold")) {
                throw fail("提现金额不能少于" + Store.rule("withdrawMinGold") + "色拉币");
            }
            if (gold > a.gold) {
                throw fail("色拉币不够");
            }
            a.gold -= gold;
            Store.withdrawals.add(map("userId", a.id, "gold", gold, "rmb", rmb(gold), "alipayAccount", alipay, "time", Store.now(), "status", "applied"));
            Store.entry(a, "提现", "-" + gold + "色拉币", false);
            Store.message(a, "提现申请已提交", "您申请提现¥" + rmb(gold) + "至支付宝账号" + alipay + "，请耐心等待处理。");
            r.msg = "提现申请已提交";
            return null;
        });
        on("GET", "app/userWallet/payment/detail", r -> {
            Account a = me(r);
            String category = r.s("category");
            List<BalanceOfPayMentsBean> out = new ArrayList<>();
            for (Object[] e : Store.statement) {
                boolean income = (Boolean) e[3];
                if ((int) e[0] == a.id && (category == null || category.equals(income ? "income" : "expenditure"))) {
                    out.add(0, bean(BalanceOfPayMentsBean.class, "category", e[1], "bill", e[2], "createTime", (long) e[4] / 1000));
                }
            }
            return page(r, out);
        });
        on("GET", "app/systemSetting/withdrawalsLimit", r -> list(WithdrawalsLimitBean.class, catList("withdrawalsLimit")));

        // ------------------------------------------------ invites, levels
        on("GET", "app/inviteFriendsActivity/details", r -> {
            Account a = me(r);
            JsonObject inv = Store.cat.getAsJsonObject("invite");
            int invited = 0;
            for (Account f : Store.accounts.values()) {
                invited += f.invitedBy == a.id ? 1 : 0;
            }
            return bean(InviteDetailBean.class, "rule", inv.get("rule").getAsString(), "myInviteCode", a.inviteCode,
                    "backgroundImage", inv.get("backgroundImage").getAsString(), "hasFillInviteCode", a.invitedBy == 0 ? "1" : "",
                    "inviteProgress", map("inviteUserCount", invited, "getSauceCount", invited * Store.rule("inviterSauce"),
                            "getHitListCount", invited * Store.rule("inviterHitChances")),
                    "shareUrl", inv.get("shareUrl").getAsString() + "?inviteCode=" + a.inviteCode,
                    "shareTitle", inv.get("shareTitle").getAsString(), "shareContent", inv.get("shareContent").getAsString(),
                    "shareImage", inv.get("shareImage").getAsString());
        });
        on("POST", "app/inviteFriendsActivity/fillInviteCode", r -> {
            Account a = me(r);
            if (a.invitedBy != 0) {
                throw fail("已填写过邀请码");
            }
            Account inviter = null;
            for (Account f : Store.accounts.values()) {
                inviter = f.inviteCode.equalsIgnoreCase(r.s("inviteCode", "")) ? f : inviter;
            }
            if (inviter == null || inviter == a) {
                throw fail("邀请码无效");
            }
            a.invitedBy = inviter.id;
            reward(a, Store.rule("inviteeSauce"), Store.rule("inviteeHitChances"));
            reward(inviter, Store.rule("inviterSauce"), Store.rule("inviterHitChances"));
            return bean(FillInviteCodeBean.class, "getSauceCount", Store.rule("inviteeSauce"), "getHitListCount", Store.rule("inviteeHitChances"));
        });
        on("GET", "app/inviteFriendsActivity/inviteRecord", r -> {
            Account a = me(r);
            List<InviteFriend> out = new ArrayList<>();
            for (Account f : Store.accounts.values()) {
                if (f.invitedBy == a.id) {
                    out.add(0, bean(InviteFriend.class, "nickname", f.nickname, "headUrl", f.headUrl));
                }
            }
            return page(r, out);
        });
        on("GET", "app/levelSetting/list", r -> {
            List<LevelBean> out = new ArrayList<>();
            for (JsonElement e : Store.cat.getAsJsonArray("levels")) {
                JsonObject o = e.getAsJsonObject();
                out.add(bean(LevelBean.class, "level", o.get("level"), "icon", o.get("icon"),
                        "minExperience", o.get("minExperience"), "maxExperience", o.get("maxExperience")));
            }
            return out;
        });
        on("GET", "app/user/levelExperience", r -> {
            Account a = me(r);
            List<JsonObject> levels = new ArrayList<>();
            Store.cat.getAsJsonArray("levels").forEach(e -> levels.add(e.getAsJsonObject()));
            int at = 0;
            for (int i = 0; i < levels.size(); i++) {
                at = a.experience >= levels.get(i).get("minExperience").getAsInt() ? i : at;
            }
            JsonObject cur = levels.get(at);
            JsonObject prev = levels.get(Math.max(0, at - 1));
            JsonObject next = levels.get(Math.min(levels.size() - 1, at + 1));
            return bean(ExperienceBean.class, "level", cur.get("level"), "levelDescribe", cur.get("describe"),
                    "experience", a.experience, "surplusExperience", Math.max(0, next.get("minExperience").getAsInt() - a.experience),
                    "levelIcon", cur.get("icon"), "previousLevel", prev.get("level"), "previousLevelIcon", prev.get("icon"),
                    "nextLevel", next.get("level"), "nextLevelIcon", next.get("icon"));
        });
        on("GET", "app/information/levelNeed", r -> Store.rule("informationLevelNeed"));

        // ------------------------------------------------ reports, feedback, system messages
        on("GET", "app/reportReason/list", r -> list(JubaoBean.class, reasons(r.s("type", ""))));
        on("POST", "app/report/insert", r -> {
            Account a = me(r);
            boolean known = false;
            for (JsonElement e : reasons(r.need("type"))) {
                known |= e.getAsJsonObject().get("id").getAsInt() == r.i("reasonId");
            }
            if (!known) {
                throw fail("请选择举报原因");
            }
            Store.reports.add(map("userId", a.id, "type", r.s("type"), "beReportedId", r.need("beReportedId"),
                    "reasonId", r.i("reasonId"), "details", r.s("details"), "time", Store.now()));
            r.msg = "举报成功";
            return null;
        });
        on("POST", "app/feedback/submit", r -> {
            Account a = me(r);
            Store.feedback.add(map("userId", a.id, "describe", r.need("describe"), "contact", r.s("contact"), "time", Store.now()));
            r.msg = "感谢您的反馈";
            return null;
        });
        on("GET", "app/systemMessage/list", r -> {
            Account a = me(r);
            List<SystemMessageListBean> out = new ArrayList<>();
            for (Object[] m : Store.messages) {
                if ((int) m[1] == a.id) {
                    out.add(0, bean(SystemMessageListBean.class, "id", m[0], "title", m[2], "createTime", m[4]));
                }
            }
            return page(r, out);
        });
        on("GET", "app/systemMessage/details", r -> {
            Account a = me(r);
            for (Object[] m : Store.messages) {
                if ((int) m[0] == r.i("id") && (int) m[1] == a.id) {
                    return bean(SystemMessageDetailBean.class, "title", m[2], "content", m[3]);
                }
            }
            throw fail("消息不存在");
        });

        // ------------------------------------------------ settings, texts, adverts
        for (String name : new String[]{"service_terms", "privacy_policy", "station_agreement", "anchor_agreement", "rank_rule", "level_privilege"}) {
            on("GET", "app/systemSetting/data/" + name, r -> Store.cat.getAsJsonObject("texts").get(name).getAsString());
        }
        on("GET", "app/systemSetting/list/about_us", r -> list(AboutUsBean.class, catList("aboutUs")));
        on("GET", "app/systemSetting/getLatestVersion/Android", r -> make(LatestVersionBean.class, Store.cat.get("latestVersion")));
        on("GET", "app/config/b2cH5Url", r -> bean(B2cH5UrlBean.class, "b2cH5Url", Store.cat.get("b2cH5Url")));
        on("GET", "app/systemSetting/hotSearchWordData", r -> {
            List<String> out = new ArrayList<>();
            Store.cat.getAsJsonArray("hotSearchWords").forEach(e -> out.add(e.getAsString()));
            return out;
        });
        on("POST", "app/advert/banner/home", r -> {
            // A banner's url in the catalogue may be a page of this server ("/pages/...").
            List<JsonElement> banners = catList("homeBanners");
            for (int i = 0; i < banners.size(); i++) {
                JsonObject b = banners.get(i).getAsJsonObject().deepCopy();
                if (b.has("url")) {
                    b.addProperty("url", siteUrl(b.get("url").getAsString()));
                }
                banners.set(i, b);
            }
            return list(BannerBean.class, banners);
        });
        on("POST", "app/advert/banner/discovery", r -> list(BannerBean.class, catList("discoveryBanners")));
        on("GET", "app/advert/startup", r -> make(BannerBean.class, Store.cat.get("startupAdvert")));
        for (String event : new String[]{"startup/click", "startup/jump", "startup/none", "home/click", "discovery/click"}) {
            on("POST", "app/advert/event/" + event, r -> {
                Store.advertEvents.add(map("event", event, "imei", r.s("imei"), "userId", r.s("userId"), "advertId", r.s("advertId"), "time", Store.now()));
                return null;
            });
        }
    }

    // ---------------------------------------------------------------- accounts

    static Account byPhone(String phone) {
        for (Account a : Store.accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private static Account byThird(String type, String thirdId) {
        for (Account a : Store.accounts.values()) {
            if (thirdId.equals(a.third.get(type))) {
                return a;
            }
        }
        return null;
    }

    static void checkCode(String phone, String code) {
        if (code == null || !code.equals(Store.sms.get(phone))) {
            throw fail("验证码错误");
        }
    }

    private static void freePhone(String phone, Account a) {
        Account other = byPhone(phone);
        if (other != null && other != a) {
            throw fail("该手机号已绑定其他账号");
        }
    }

    private static String password(String p) {
        if (p == null || p.length() < 6) {
            throw fail("密码不能少于6位");
        }
        return p;
    }

    private static int sex(String s) {
        return "2".equals(s) || "f".equalsIgnoreCase(s) || "女".equals(s) ? 2 : "1".equals(s) || "m".equalsIgnoreCase(s) || "男".equals(s) ? 1 : 0;
    }

    private static Account register(String phone, String nickname, String headUrl, int sex) {
        Account a = new Account();
        a.id = Store.id();
        a.phone = phone;
        a.nickname = nickname;
        a.headUrl = headUrl;
        a.sex = sex;
        a.inviteCode = Store.inviteCode(a.id);
        a.newUserSauce = Store.rule("newUserSauce");
        a.sauce = a.newUserSauce;
        Store.accounts.put(a.id, a);
        Store.entry(a, "新用户奖励", "+" + a.sauce + "酱", true);
        JsonObject w = Store.cat.getAsJsonObject("welcomeMessage");
        Store.message(a, w.get("title").getAsString(), w.get("content").getAsString());
        return a;
    }

    /** A new session for a: the answer carries its token; the new-user reward is told once. */
    private static UserBean login(Req r, Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String sign = ServerStandIn.tokenSign(token);
        Store.sessions.put(sign, a.id);
        Store.tokens.put(sign, token);
        UserBean u = Store.user(a, a, token);
        a.newUserSauce = 0;
        r.msg = "登录成功";
        return u;
    }

    private static List<AttentionUserBean> followList(Req r, boolean stationmasters) {
        Account a = me(r);
        List<AttentionUserBean> out = new ArrayList<>();
        for (int id : Store.userFollows.getOrDefault(a.id, new LinkedHashMap<>()).keySet()) {
            Account f = Store.accounts.get(id);
            if ((f.role == 1) == stationmasters) {
                out.add(0, attention(f, a, false));
            }
        }
        return page(r, out);
    }

    private static AttentionUserBean attention(Account f, Account v, boolean notFollowed) {
        Map<String, Object> m = Store.person(f, v);
        m.remove("isFollow");
        m.put("cancelAttention", notFollowed);
        return make(AttentionUserBean.class, m);
    }

    private static String apply(Req r, String kind) {
        Account a = me(r);
        String status = kind.equals("anchor") ? a.anchorStatus : a.stationmasterStatus;
        if (status.equals("authing") || status.equals("authpass")) {
            throw fail(status.equals("authing") ? "认证审核中" : "已认证");
        }
        checkCode(r.need("phoneNumber"), r.s("smsCaptcha"));
        for (String k : new String[]{"realName", "region", "cardNo", "frontImage", "behindImage", "handImage"}) {
            r.need(k);
        }
        if (kind.equals("stationmaster")) {
            Store.star(r.i("userStarId"));
        }
        a.applications.put(kind, new LinkedHashMap<>(r.p));
        if (kind.equals("anchor")) {
            a.anchorStatus = "authing";
        } else {
            a.stationmasterStatus = "authing";
        }
        r.msg = "提交成功，请等待审核";
        return "authing";
    }

    static void review(Account a, String kind, boolean pass) {
        Map<String, String> app = a.applications.get(kind);
        if (app == null) {
            throw new IllegalStateException("no " + kind + " application from " + a.id);
        }
        String status = pass ? "authpass" : "authfail";
        String name = kind.equals("anchor") ? "主播" : "站长";
        if (kind.equals("anchor")) {
            a.anchorStatus = status;
        } else {
            a.stationmasterStatus = status;
            if (pass) {
                a.role = 1;
                a.relationStarId = Integer.parseInt(app.get("userStarId"));
            }
        }
        Store.message(a, name + "认证" + (pass ? "已通过" : "未通过"), "您的" + name + "认证申请" + (pass ? "已通过审核。" : "未通过审核，请修改后重新提交。"));
    }

    // ---------------------------------------------------------------- wallet

    private static Order recharge(Req r, String channel) {
        Account a = me(r);
        for (JsonElement e : Store.cat.getAsJsonArray("recharge")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("rechargeId").getAsInt() == r.i("rechargeId")) {
                Order order = order(a, "recharge", o.get("rechargeId").getAsInt(), o.get("rechargeRmb").getAsDouble(), channel);
                order.sauce = o.get("obtainSauce").getAsInt() + o.get("donateSauce").getAsInt();
                return order;
            }
        }
        throw fail("充值项不存在");
    }

    private static Order supportOrder(Req r, String channel) {
        Account a = me(r);
        Store.Item s = Store.item(r.i("supportId"), "support");
        if (Store.now() < s.start || Store.now() > s.end) {
            throw fail(Store.now() < s.start ? "应援尚未开始" : "应援已结束");
        }
        double money = r.d("itemMoney");
        boolean known = false;
        for (Map<String, Object> item : s.supportItems) {
            known |= (double) item.get("money") == money;
        }
        if (!known || r.i("count") < 1) {
            throw fail("请选择应援档位");
        }
        Order o = order(a, "support", s.id, money * r.i("count"), channel);
        o.itemMoney = money;
        o.count = r.i("count");
        return o;
    }

    private static Order order(Account a, String kind, int refId, double money, String channel) {
        Order o = new Order();
        o.id = "O" + Store.id();
        o.userId = a.id;
        o.kind = kind;
        o.refId = refId;
        o.money = money;
        o.channel = channel;
        Store.orders.put(o.id, o);
        return o;
    }

    /** The order string the Alipay SDK is handed. */
    private static String alipay(Order o) {
        // Unlike the signed order string that Alipay's app payment SDK expects (with fields such
        // as app_id, biz_content and sign), this string carries only the order id, the amount with
        // two decimals and the kind, for example
        // out_trade_no=O7&total_amount=6.00&subject=recharge.
        return "out_trade_no=" + o.id + "&total_amount=" + String.format("%.2f", o.money) + "&subject=" + o.kind;
    }

    static void pay(Order o) {
        if (o == null || o.paid) {
            return;
        }
        o.paid = true;
        Account a = Store.accounts.get(o.userId);
        if (o.kind.equals("recharge")) {
            a.sauce += o.sauce;
            Store.entry(a, "充值", "+" + o.sauce + "酱", true);
        }
    }

    private static String rmb(int gold) {
        return String.format("%.2f", gold / (double) Store.rule("goldPerRmb"));
    }

    private static void reward(Account a, int sauce, int hitChances) {
        a.sauce += sauce;
        Store.entry(a, "邀请奖励", "+" + sauce + "酱", true);
        Store.shares.merge(a.id + ":" + Store.today(), hitChances, Integer::sum);
    }

    private static List<JsonElement> catList(String key) {
        List<JsonElement> out = new ArrayList<>();
        Store.cat.getAsJsonArray(key).forEach(out::add);
        return out;
    }

    private static List<JsonElement> reasons(String type) {
        JsonObject all = Store.cat.getAsJsonObject("reportReasons");
        List<JsonElement> out = new ArrayList<>();
        all.getAsJsonArray(all.has(type) ? type : "default").forEach(out::add);
        return out;
    }
}
