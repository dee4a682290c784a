package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mb.picvisionlive.business.biz.bean.AnchorGiftRankListBean;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.BarrageBean;
import com.mb.picvisionlive.business.biz.bean.BillBoardBean;
import com.mb.picvisionlive.business.biz.bean.BillboardCountBean;
import com.mb.picvisionlive.business.biz.bean.BillboardStarBean;
import com.mb.picvisionlive.business.biz.bean.BillboardTimeBean;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.GroupBean;
import com.mb.picvisionlive.business.biz.bean.GroupInfoBean;
import com.mb.picvisionlive.business.biz.bean.GroupMemberBean;
import com.mb.picvisionlive.business.biz.bean.HeartBeatBean;
import com.mb.picvisionlive.business.biz.bean.LiveGiveBean;
import com.mb.picvisionlive.business.biz.bean.LiveListBean;
import com.mb.picvisionlive.business.biz.bean.LivePlayBean;
import com.mb.picvisionlive.business.biz.bean.PushLiveBean;
import com.mb.picvisionlive.business.biz.bean.RankBillboardBean;
import com.mb.picvisionlive.business.biz.bean.SignBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.StarHomeBean;
import com.mb.picvisionlive.live_im.live.frame.model.UserLiveEntity;
import com.tencent.IMServerApi;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ServerStandIn.Fail;
import server.ServerStandIn.Req;
import server.Store.Account;
import server.Store.Group;
import server.Store.Live;
import server.Store.Star;

import static server.ServerStandIn.bean;
import static server.ServerStandIn.fail;
import static server.ServerStandIn.list;
import static server.ServerStandIn.make;
import static server.ServerStandIn.map;
import static server.ServerStandIn.me;
import static server.ServerStandIn.on;
import static server.ServerStandIn.page;
import static server.ServerStandIn.sorted;
import static server.ServerStandIn.viewer;

/**
 * Stands in for the server's star and live side: stars and star follows, the daily sign-in
 * (guard) start and end, billboard hits with their daily chances and share bonus, week and month
 * rankings with their time cycles, IM groups the app registers, lives (start, list, enter,
 * heartbeat, leave, and the older room/* calls), live gifts and their ranking, barrage.
 */
final class StarLiveRoutes {

    private StarLiveRoutes() {
    }

    static void register() {
        // ------------------------------------------------ stars and follows
        on("GET", "app/star/list", r -> {
            Account v = viewer(r);
            List<StarBean> out = new ArrayList<>();
            for (Star s : Store.stars.values()) {
                out.add(star(s, v));
            }
            return page(r, out);
        });
        on("POST", "app/star/myFollow", r -> {
            Account a = me(r);
            List<StarBean> out = new ArrayList<>();
            for (int id : Store.starFollows.getOrDefault(a.id, new LinkedHashMap<>()).keySet()) {
                out.add(star(Store.stars.get(id), a));
            }
            return page(r, out);
        });
        on("POST", "app/star/operation", r -> {
            Account a = me(r);
            Star s = Store.star(r.i("starId"));
            LinkedHashMap<Integer, Long> mine = Store.starFollows.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
            boolean now = mine.remove(s.id) == null;
            if (now) {
                mine.put(s.id, Store.now());
            }
            r.msg = now ? "关注成功" : "已取消关注";
            return bean(AttentionBean.class, "type", now ? 0 : 1);
        });
        on("GET", "app/star/details", r -> {
            Account v = viewer(r);
            Star s = Store.star(r.i("starId"));
            long[] week = week(Store.today());
            long[] sign = v == null ? null : Store.signs.get(v.id + ":" + s.id + ":" + Store.today());
            long guard = sign == null ? 0 : ((sign[1] == 0 ? Store.now() : sign[1]) - sign[0]) / 1000;
            return bean(StarHomeBean.class, "id", s.id, "nickname", s.nickname, "headUrl", s.headUrl,
                    "backgroundUrl", s.backgroundUrl, "introduce", s.introduce, "fansCount", Store.starFans(s.id),
                    "hitListRanking", ranked(week[0], week[1]).indexOf(s) + 1, "hitListCount", count(s.id, week[0], week[1]),
                    "intimacy", v == null ? 0 : Store.intimacy.getOrDefault(v.id + ":" + s.id, 0), "guardTime", guard,
                    "isFollow", v != null && Store.starFollows.getOrDefault(v.id, new LinkedHashMap<>()).containsKey(s.id),
                    "isHitList", hitToday(v, s.id), "isStartSign", sign != null, "isEndSign", sign != null && sign[1] != 0);
        });

        // ------------------------------------------------ sign-in (guard)
        on("POST", "app/starSign/start", r -> {
            Account a = me(r);
            Star s = Store.star(r.i("starId"));
            String key = a.id + ":" + s.id + ":" + Store.today();
            if (Store.signs.containsKey(key)) {
                throw fail("今日已签到");
            }
            Store.signs.put(key, new long[]{Store.now(), 0});
            int gain = Store.rule("signIntimacy");
            r.msg = "签到成功";
            return bean(SignBean.class, "guardMinute", 0, "getIntimacy", gain, "allIntimacy", intimacy(a, s, gain));
        });
        on("POST", "app/starSign/end", r -> {
            Account a = me(r);
            Star s = Store.star(r.i("starId"));
            long[] sign = Store.signs.get(a.id + ":" + s.id + ":" + Store.today());
            if (sign == null || sign[1] != 0) {
                throw fail(sign == null ? "请先签到" : "今日已结束守护");
            }
            sign[1] = Store.now();
            int minutes = (int) ((sign[1] - sign[0]) / 60000);
            int gain = Math.min(Store.rule("maxGuardIntimacy"), minutes / Store.rule("guardMinutesPerIntimacy"));
            r.msg = "守护结束";
            return bean(SignBean.class, "guardMinute", minutes, "getIntimacy", gain, "allIntimacy", intimacy(a, s, gain));
        });

        // ------------------------------------------------ billboard hits and rankings
        on("POST", "app/starHitList/hitList", r -> {
            Account a = me(r);
            Star s = Store.star(r.i("starId"));
            int left = chancesLeft(a);
            if (left <= 0) {
                throw new Fail(0, "今日打榜次数已用完", billboard(a, s, 0, 0));
            }
            Store.hits.add(new long[]{a.id, s.id, Store.now(), Store.rule("hitValue")});
            int gain = Store.rule("hitIntimacy");
            intimacy(a, s, gain);
            r.msg = "打榜成功";
            return billboard(a, s, gain, left - 1);
        });
        on("POST", "app/shareNotify/hitListRanking", r -> {
            Account a = me(r);
            String key = a.id + ":" + Store.today();
            int granted = 0;
            if (Store.shares.putIfAbsent(key + ":shared", 1) == null) {
                granted = Store.rule("shareHitChances");
                Store.shares.merge(key, granted, Integer::sum);
            }
            r.msg = granted > 0 ? "分享成功，获得" + granted + "次打榜机会" : "今日已领取过分享奖励";
            return bean(BillboardCountBean.class, "getHitListChance", granted);
        });
        on("GET", "app/starHitList/rankingFirst", r -> {
            long[] week = week(Store.today());
            long[] month = month(Store.today());
            return bean(BillboardStarBean.class, "week", first(week), "month", first(month));
        });
        on("GET", "app/starHitList/rankingList", r -> {
            Account v = viewer(r);
            long from = ms(r.l("startTime"));
            long to = ms(r.l("endTime"));
            List<RankBillboardBean> out = new ArrayList<>();
            for (Star s : ranked(from, to)) {
                out.add(bean(RankBillboardBean.class, "id", s.id, "nickname", s.nickname, "headUrl", s.headUrl,
                        "hitListRanking", out.size() + 1, "hitListCount", count(s.id, from, to), "isHitList", hitToday(v, s.id)));
            }
            return page(r, out);
        });
        on("GET", "rankingTimeCycle/weekList", r -> cycles(r, true));
        on("GET", "rankingTimeCycle/monthList", r -> cycles(r, false));

        // ------------------------------------------------ IM groups
        on("POST", "app/imGroup/create", r -> {
            Account a = me(r);
            if (Store.groupOf(a.id) != null) {
                throw fail("您已创建过群");
            }
            Group g = new Group();
            g.id = Store.id();
            g.ownerId = a.id;
            g.name = r.need("name");
            g.faceUrl = r.s("faceUrl");
            g.introduction = r.s("introduction");
            g.starId = a.relationStarId;
            g.members.add(a.id);
            Store.groups.put(g.id, g);
            IMServerApi.createGroup(String.valueOf(a.id), String.valueOf(g.id), g.name, g.faceUrl, g.introduction);
            r.msg = "创建成功";
            return bean(GroupInfoBean.class, "id", g.id, "name", g.name, "faceUrl", g.faceUrl);
        });
        on("POST", "app/imGroup/update", r -> {
            Account a = me(r);
            Group g = Store.groups.get(r.i("id"));
            if (g == null || g.ownerId != a.id) {
                throw fail("群不存在");
            }
            g.faceUrl = r.s("faceUrl", g.faceUrl);
            g.name = r.s("name", g.name);
            g.introduction = r.s("introduction", g.introduction);
            g.notification = r.s("notification", g.notification);
            g.applyJoinOption = r.s("applyJoinOption", g.applyJoinOption);
            IMServerApi.modifyGroup(String.valueOf(g.id), g.name, g.faceUrl, g.introduction, g.notification);
            r.msg = "修改成功";
            return bean(GroupInfoBean.class, "id", g.id, "name", g.name, "faceUrl", g.faceUrl);
        });
        on("GET", "app/imGroup/getGroupId", r -> {
            Group g = Store.groupOf(Store.account(r.i("userId")).id);
            return bean(GroupBean.class, "groupId", g == null ? 0 : g.id);
        });
        on("GET", "app/imGroup/list", r -> {
            List<GroupMemberBean> out = new ArrayList<>();
            for (Group g : Store.groups.values()) {
                if (g.starId != 0 && g.starId == r.i("relationStarId")) {
                    out.add(bean(GroupMemberBean.class, "id", g.id, "name", g.name, "faceUrl", g.faceUrl));
                }
            }
            return out;
        });
        on("POST", "app/imGroup/firstJoin", r -> {
            Account a = me(r);
            Group g = Store.groups.get(r.i("groupId"));
            if (g == null) {
                throw fail("群不存在");
            }
            g.members.add(a.id);
            return null;
        });

        // ------------------------------------------------ lives
        on("GET", "app/systemSetting/gift/image_live", r -> gifts("image_live"));
        on("GET", "app/systemSetting/gift/image_text", r -> gifts("image_text"));
        on("POST", "app/live/requestStart", r -> {
            Live l = open(me(r), r.need("title"), r.need("coverImageUrl"));
            return bean(PushLiveBean.class, "pushUrl", pushUrl(l), "groupId", l.chatGroupId);
        });
        on("POST", "app/live/list", r -> {
            Account v = viewer(r);
            List<LiveListBean> out = new ArrayList<>();
            for (Live l : onAir()) {
                out.add(liveRow(l, v));
            }
            return page(r, out);
        });
        on("POST", "app/live/enterLive", r -> {
            Account v = viewer(r);
            Live l = live(r.i("anchorUserId"));
            if (v != null && v.id != l.anchorId) {
                l.viewers.put(v.id, Store.now());
            }
            return bean(LivePlayBean.class, "playUrl", map("FLV", Store.cat.getAsJsonObject("live").get("playBase").getAsString() + l.streamKey + ".flv"),
                    "chatRoomGroupId", l.chatGroupId, "onlineNumber", online(l).size(), "anchorInfo", Store.user(Store.account(l.anchorId), v, null));
        });
        on("POST", "app/live/heartbeat", r -> {
            Account a = me(r);
            Live l = live(r.i("anchorUserId"));
            if (a.id == l.anchorId) {
                l.lastBeat = Store.now();
            } else {
                l.viewers.put(a.id, Store.now());
            }
            List<Map<String, Object>> users = new ArrayList<>();
            for (int id : online(l)) {
                Account u = Store.account(id);
                users.add(map("userId", u.id, "headUrl", u.headUrl, "role", u.role));
            }
            return bean(HeartBeatBean.class, "onlineNumber", users.size(), "giftPrice", l.giftPrice, "onlineUser", users);
        });
        on("POST", "app/live/leaveLive", r -> {
            Account a = me(r);
            Live l = Store.lives.get(r.i("liveId"));
            if (l != null && a.id == l.anchorId) {
                Store.lives.remove(l.anchorId);
            } else if (l != null) {
                l.viewers.remove(a.id);
            }
            return null;
        });
        on("POST", "app/liveGift/give", r -> {
            Account a = me(r);
            Live l = live(r.i("anchorUserId"));
            JsonObject gift = null;
            for (JsonElement e : Store.cat.getAsJsonObject("gifts").getAsJsonArray("image_live")) {
                gift = e.getAsJsonObject().get("id").getAsInt() == r.i("giftId") ? e.getAsJsonObject() : gift;
            }
            if (gift == null) {
                throw fail("礼物不存在");
            }
            if (a.id == l.anchorId) {
                throw fail("不能给自己送礼物");
            }
            int sauce = gift.get("sauce").getAsInt();
            Store.spend(a, sauce, "礼物");
            a.experience += gift.get("experience").getAsInt();
            Account anchor = Store.account(l.anchorId);
            int gold = sauce * Store.rule("goldPerSauceTipped");
            anchor.gold += gold;
            Store.entry(anchor, "收到礼物", "+" + gold + "色拉币", true);
            l.giftPrice += sauce;
            Store.anchorGifts.computeIfAbsent(anchor.id, k -> new LinkedHashMap<>()).merge(a.id, sauce, Integer::sum);
            r.msg = "赠送成功";
            return bean(LiveGiveBean.class, "sauceCount", a.sauce);
        });
        on("POST", "app/liveGift/rankingList", r -> {
            Map<Integer, Integer> given = Store.anchorGifts.getOrDefault(Store.account(r.i("anchorUserId")).id, new LinkedHashMap<>());
            List<AnchorGiftRankListBean> out = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : sorted(new ArrayList<>(given.entrySet()), Map.Entry.<Integer, Integer>comparingByValue().reversed())) {
                Map<String, Object> m = Store.person(Store.account(e.getKey()), null);
                m.put("giftPrice", e.getValue());
                out.add(make(AnchorGiftRankListBean.class, m));
            }
            return page(r, out);
        });
        on("POST", "app/liveBarrage/send", r -> {
            Account a = me(r);
            Live l = live(r.i("anchorUserId"));
            String content = r.need("content");
            Store.spend(a, Store.rule("barrageSauce"), "弹幕");
            Store.barrage.add(map("userId", a.id, "anchorUserId", l.anchorId, "content", content, "time", Store.now()));
            return bean(BarrageBean.class, "sauceCount", a.sauce, "content", content);
        });

        // ------------------------------------------------ older room calls (multipart), on the same lives
        on("POST", "room/createLVBChannel", r -> {
            Account a = roomOwner(r);
            Live l = open(a, r.s("channelName", ""), null);
            UserLiveEntity e = bean(UserLiveEntity.class, "userid", a.id, "pushUrl", pushUrl(l), "avRoomId", l.streamKey,
                    "chatRoomId", l.chatGroupId, "title", l.title, "nickname", a.nickname, "avatar", a.headUrl, "ctime", l.start);
            e.taskId = l.streamKey;
            return e;
        });
        on("POST", "room/registerRoom", r -> {
            Account a = roomOwner(r);
            Live l = live(a.id);
            l.title = r.s("title", l.title);
            l.city = r.s("liveAddress", l.city);
            if (!r.files.isEmpty()) {
                l.cover = Store.upload(r.files.get(0));
            }
            return null;
        });
        on("POST", "room/keepAlive", r -> {
            live(roomOwner(r).id).lastBeat = Store.now();
            return null;
        });
        on("POST", "room/deleteLVBChannel", r -> {
            Store.lives.remove(roomOwner(r).id);
            return null;
        });
    }

    // ---------------------------------------------------------------- stars, hits, rankings

    static StarBean star(Star s, Account v) {
        return bean(StarBean.class, "id", s.id, "nickname", s.nickname, "headUrl", s.headUrl, "backgroundUrl", s.backgroundUrl,
                "introduce", s.introduce, "fansCount", Store.starFans(s.id),
                "isFollow", v != null && Store.starFollows.getOrDefault(v.id, new LinkedHashMap<>()).containsKey(s.id));
    }

    private static int intimacy(Account a, Star s, int gain) {
        return Store.intimacy.merge(a.id + ":" + s.id, gain, Integer::sum);
    }

    private static boolean hitToday(Account v, int starId) {
        for (long[] h : Store.hits) {
            if (v != null && h[0] == v.id && h[1] == starId && Store.day(h[2]).equals(Store.today())) {
                return true;
            }
        }
        return false;
    }

    private static int chancesLeft(Account a) {
        int used = 0;
        for (long[] h : Store.hits) {
            used += h[0] == a.id && Store.day(h[2]).equals(Store.today()) ? 1 : 0;
        }
        return Store.rule("dailyHitChances") + Store.shares.getOrDefault(a.id + ":" + Store.today(), 0) - used;
    }

    private static BillBoardBean billboard(Account a, Star s, int gain, int left) {
        int days = 0;
        for (LocalDate d = LocalDate.now(); hitOn(a, d.toString()); d = d.minusDays(1)) {
            days++;
        }
        boolean shared = Store.shares.containsKey(a.id + ":" + Store.today() + ":shared");
        return bean(BillBoardBean.class, "getIntimacy", gain, "allIntimacy", Store.intimacy.getOrDefault(a.id + ":" + s.id, 0),
                "continuityDay", days, "shareCanGetHitListChance", shared ? 0 : Store.rule("shareHitChances"), "notUseHitListChance", left);
    }

    private static boolean hitOn(Account a, String day) {
        for (long[] h : Store.hits) {
            if (h[0] == a.id && Store.day(h[2]).equals(day)) {
                return true;
            }
        }
        return false;
    }

    private static int count(int starId, long from, long to) {
        int n = 0;
        for (long[] h : Store.hits) {
            n += h[1] == starId && h[2] >= from && h[2] <= to ? (int) h[3] : 0;
        }
        return n;
    }

    /** Every star by hits in [from, to], most first, ties by catalogue order. */
    private static List<Star> ranked(long from, long to) {
        List<Star> all = new ArrayList<>(Store.stars.values());
        return sorted(all, Comparator.comparingInt((Star s) -> -count(s.id, from, to)).thenComparingInt(all::indexOf));
    }

    private static Map<String, Object> first(long[] period) {
        Star s = ranked(period[0], period[1]).get(0);
        return map("headUrl", s.headUrl, "nickname", s.nickname, "hitListCount", count(s.id, period[0], period[1]));
    }

    /** Times may come in seconds or milliseconds. */
    private static long ms(long t) {
        return t < 100000000000L ? t * 1000 : t;
    }

    /** The week (Monday to Sunday) holding day, as first and last millisecond. */
    private static long[] week(String day) {
        LocalDate monday = LocalDate.parse(day).with(DayOfWeek.MONDAY);
        return new long[]{Store.millis(monday), Store.millis(monday.plusWeeks(1)) - 1};
    }

    private static long[] month(String day) {
        LocalDate first = LocalDate.parse(day).withDayOfMonth(1);
        return new long[]{Store.millis(first), Store.millis(first.plusMonths(1)) - 1};
    }

    /** The week or month cycles from the current one back to the catalogue's rankingSince, newest first. */
    private static List<BillboardTimeBean> cycles(Req r, boolean weeks) {
        LocalDate since = LocalDate.parse(Store.cat.get("rankingSince").getAsString());
        List<BillboardTimeBean> out = new ArrayList<>();
        for (LocalDate d = LocalDate.now(); ; d = weeks ? d.minusWeeks(1) : d.minusMonths(1)) {
            long[] p = weeks ? week(d.toString()) : month(d.toString());
            if (p[1] < Store.millis(since)) {
                break;
            }
            LocalDate start = Store.date(p[0]);
            out.add(bean(BillboardTimeBean.class, "year", weeks ? start.get(IsoFields.WEEK_BASED_YEAR) : start.getYear(),
                    "index", weeks ? start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) : start.getMonthValue(),
                    "startTime", p[0], "endTime", p[1]));
        }
        return page(r, out);
    }

    // ---------------------------------------------------------------- lives

    private static List<GiftBean> gifts(String kind) {
        List<JsonElement> all = new ArrayList<>();
        Store.cat.getAsJsonObject("gifts").getAsJsonArray(kind).forEach(all::add);
        return list(GiftBean.class, all);
    }

    private static Live open(Account a, String title, String cover) {
        if (!"authpass".equals(a.anchorStatus)) {
            throw fail("请先进行主播认证");
        }
        Live l = new Live();
        l.anchorId = a.id;
        l.title = title;
        l.cover = cover;
        l.streamKey = "u" + a.id + "_" + Store.id();
        l.chatGroupId = "" + Store.id();
        IMServerApi.createChatRoom("" + a.id, l.chatGroupId, title);
        Store.lives.put(a.id, l);
        return l;
    }

    private static String pushUrl(Live l) {
        return Store.cat.getAsJsonObject("live").get("pushBase").getAsString() + l.streamKey;
    }

    /** Lives whose anchor's heartbeat is recent, newest first. */
    static List<Live> onAir() {
        List<Live> out = new ArrayList<>();
        for (Live l : Store.lives.values()) {
            if (Store.now() - l.lastBeat <= Store.rule("liveTimeoutSeconds") * 1000L) {
                out.add(0, l);
            }
        }
        return out;
    }

    private static Live live(int anchorId) {
        Live l = Store.lives.get(anchorId);
        if (l == null || !onAir().contains(l)) {
            throw fail("直播已结束");
        }
        return l;
    }

    private static List<Integer> online(Live l) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : l.viewers.entrySet()) {
            if (Store.now() - e.getValue() <= Store.rule("liveTimeoutSeconds") * 1000L) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    static LiveListBean liveRow(Live l, Account v) {
        return bean(LiveListBean.class, "title", l.title, "coverImageUrl", l.cover, "city", l.city,
                "onlineNumber", online(l).size(), "anchorInfo", Store.user(Store.account(l.anchorId), v, null));
    }

    /** The room calls name their user in the "userid" part; it must be the caller. */
    private static Account roomOwner(Req r) {
        Account a = viewer(r);
        if (a == null || !("" + a.id).equals(r.s("userid"))) {
            throw new Fail(2, ServerStandIn.NO_SESSION, null);
        }
        return a;
    }
}
