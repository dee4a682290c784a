/*
 * Keeps the server's whole state in static in-memory maps and lists, which reset() rebuilds from
 * the catalogue JSON: stars and accounts are read as they are, and each catalogue vote becomes an
 * Item of kind "vote" that ends the given number of days after it is created. init() calls reset()
 * only while cat is still null, so init() or reset() must run before any other method, since every
 * method reads these statics. The lookups account, star and item throw the error built by fail
 * when an entry is missing, and item also refuses an entry that is deleted or of another kind.
 * id() hands out increasing numbers from 10000, which message() and upload() use for message ids
 * and file names. Fan counts come from a scan of every follow map; user() builds a UserBean that
 * adds token, phone and wallet fields only when the viewer is the same account; spend() refuses an
 * amount that is not positive or exceeds the balance, then deducts the sauce and records a
 * statement line.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.tencent.IMServerApi;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ServerStandIn.fail;
import static server.ServerStandIn.map;

/**
 * Stands in for the server's storage: accounts, sessions, SMS codes, follows, posts (information,
 * image sets, supports and votes), comments, orders, the statement, billboard hits, sign-ins, IM
 * groups, lives, system messages and uploaded images, all kept in memory for the life of the
 * process; plus the catalogue (stars, gifts, settings...) read from catalogue.json, and the views
 * of a person that many answers share.
 */
final class Store {

    static final class Account {
        int id;
        String phone;
        String password;
        String nickname = "";
        String headUrl = "";
        int sex;
        long birthday;
        String personalitySign = "";
        int role;
        int sauce;
        int gold;
        int experience;
        int newUserSauce;
        String anchorStatus = "unauthorized";
        String stationmasterStatus = "unauthorized";
        int relationStarId;
        final Map<String, String> third = new HashMap<>();
        final Map<String, Map<String, String>> applications = new HashMap<>();
        String inviteCode;
        int invitedBy;
        long created = now();
    }

    static final class Star {
        int id;
        String nickname;
        String headUrl;
        String backgroundUrl;
        String introduce;
    }

    /** An information post (type 1 text, 2 image set), a support or a vote. */
    static final class Item {
        int id;
        String kind;
        int authorId;
        String title;
        String content;
        String cover;
        int starId;
        long created = now();
        long topTime;
        int reads;
        boolean deleted;
        final Set<Integer> likes = new LinkedHashSet<>();
        final LinkedHashMap<Integer, Long> collections = new LinkedHashMap<>();
        final List<int[]> rewards = new ArrayList<>();
        // information
        int type;
        String commentStatus = "0";
        // support
        long start;
        long end;
        double target;
        boolean refund;
        final List<Map<String, Object>> supportItems = new ArrayList<>();
        // vote
        String voteType;
        String optionType;
        int frequency;
        final List<Map<String, Object>> options = new ArrayList<>();
        final List<Integer> starIds = new ArrayList<>();
        final List<Object[]> submissions = new ArrayList<>();
    }

    static final class Comment {
        int id;
        int itemId;
        int parentId;
        int replyUserId;
        int userId;
        String content;
        long time = now();
        boolean deleted;
        final Set<Integer> likes = new HashSet<>();
    }

    static final class Order {
        String id;
        int userId;
        String kind;
        int refId;
        double money;
        int count;
        double itemMoney;
        int sauce;
        String channel;
        boolean paid;
        long created = now();
    }

    static final class Group {
        int id;
        int ownerId;
        String name;
        String faceUrl;
        String introduction;
        String notification;
        String applyJoinOption;
        int starId;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    static final class Live {
        int anchorId;
        String title;
        String cover;
        String streamKey;
        String chatGroupId;
        String city;
        long start = now();
        long lastBeat = now();
        int giftPrice;
        final LinkedHashMap<Integer, Long> viewers = new LinkedHashMap<>();
    }

    static final class Upload {
        final String field;
        final String filename;
        final String type;
        final byte[] bytes;

        Upload(String field, String filename, String type, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static JsonObject cat;
    static int nextId;
    static Map<Integer, Account> accounts;
    /** tokenSign -> userId, and tokenSign -> the token it was made from */
    static Map<String, Integer> sessions;
    static Map<String, String> tokens;
    static Map<String, String> sms;
    static Map<Integer, Star> stars;
    static Map<Integer, Item> items;
    static Map<Integer, Comment> comments;
    static Map<String, Order> orders;
    /** Statement lines: userId, category, bill text, income?, time. */
    static List<Object[]> statement;
    /** Billboard hits: userId, starId, time, value. */
    static List<long[]> hits;
    /** Sign-ins by "user:star:day": start, end (0 while guarding). */
    static Map<String, long[]> signs;
    static Map<String, Integer> intimacy;
    /** Hit chances granted for sharing, by "user:day". */
    static Map<String, Integer> shares;
    /** follower -> (followed user -> since) */
    static Map<Integer, LinkedHashMap<Integer, Long>> userFollows;
    /** user -> (star -> since) */
    static Map<Integer, LinkedHashMap<Integer, Long>> starFollows;
    static Map<Integer, Group> groups;
    static Map<Integer, Live> lives;
    /** anchor -> (giver -> sauce given in gifts) */
    static Map<Integer, Map<Integer, Integer>> anchorGifts;
    /** System messages: id, userId, title, content, time. */
    static List<Object[]> messages;
    static Map<String, Upload> images;
    /** Records nobody reads back through the app: reports, feedback, withdrawals, advert events, barrage. */
    static List<Map<String, Object>> reports;
    static List<Map<String, Object>> feedback;
    static List<Map<String, Object>> withdrawals;
    static List<Map<String, Object>> advertEvents;
    static List<Map<String, Object>> barrage;

    private Store() {
    }

    static void init() {
        if (cat == null) {
            reset();
        }
    }

    static void reset() {
        cat = ServerStandIn.readCatalogue();
        nextId = 10000;
        accounts = new LinkedHashMap<>();
        sessions = new HashMap<>();
        tokens = new HashMap<>();
        sms = new HashMap<>();
        stars = new LinkedHashMap<>();
        items = new LinkedHashMap<>();
        comments = new LinkedHashMap<>();
        orders = new LinkedHashMap<>();
        statement = new ArrayList<>();
        hits = new ArrayList<>();
        signs = new HashMap<>();
        intimacy = new HashMap<>();
        shares = new HashMap<>();
        userFollows = new HashMap<>();
        starFollows = new HashMap<>();
        groups = new LinkedHashMap<>();
        lives = new LinkedHashMap<>();
        anchorGifts = new HashMap<>();
        messages = new ArrayList<>();
        images = new HashMap<>();
        reports = new ArrayList<>();
        feedback = new ArrayList<>();
        withdrawals = new ArrayList<>();
        advertEvents = new ArrayList<>();
        barrage = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("stars")) {
            Star s = ServerStandIn.GSON.fromJson(e, Star.class);
            stars.put(s.id, s);
        }
        for (JsonElement e : cat.getAsJsonArray("accounts")) {
            Account a = ServerStandIn.GSON.fromJson(e, Account.class);
            a.inviteCode = inviteCode(a.id);
            accounts.put(a.id, a);
        }
        long day = 24L * 3600 * 1000;
        for (JsonElement e : cat.getAsJsonArray("votes")) {
            JsonObject v = e.getAsJsonObject();
            Item it = new Item();
            it.id = v.get("id").getAsInt();
            it.kind = "vote";
            it.authorId = v.get("authorId").getAsInt();
            it.title = v.get("title").getAsString();
            it.content = v.get("content").getAsString();
            it.cover = v.get("coverImage").getAsString();
            it.end = it.created + v.get("days").getAsInt() * day;
            it.voteType = v.get("type").getAsString();
            it.optionType = v.get("optionType").getAsString();
            it.frequency = v.get("frequency").getAsInt();
            for (JsonElement s : v.getAsJsonArray("relationStarIds")) {
                it.starIds.add(s.getAsInt());
            }
            it.starId = it.starIds.isEmpty() ? 0 : it.starIds.get(0);
            for (JsonElement o : v.getAsJsonArray("options")) {
                it.options.add(map("id", o.getAsJsonObject().get("id").getAsInt(),
                        "content", o.getAsJsonObject().get("content").getAsString(),
                        "image", o.getAsJsonObject().get("image").getAsString()));
            }
            items.put(it.id, it);
        }
    }

    // ---------------------------------------------------------------- small helpers

    static int id() {
        return nextId++;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    static String today() {
        return day(now());
    }

    static LocalDate date(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static int rule(String name) {
        return cat.getAsJsonObject("rules").get(name).getAsInt();
    }

    static String inviteCode(int userId) {
        return Integer.toString(userId * 7919 + 100000, 36).toUpperCase();
    }

    static Account account(int id) {
        Account a = accounts.get(id);
        if (a == null) {
            throw fail("用户不存在");
        }
        return a;
    }

    static Star star(int id) {
        Star s = stars.get(id);
        if (s == null) {
            throw fail("明星不存在");
        }
        return s;
    }

    static Item item(int id, String kind) {
        Item it = items.get(id);
        if (it == null || it.deleted || !it.kind.equals(kind)) {
            throw fail("内容不存在");
        }
        return it;
    }

    static List<Item> items(String kind) {
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) {
            if (!it.deleted && it.kind.equals(kind)) {
                out.add(it);
            }
        }
        return out;
    }

    static String upload(Upload u) {
        String ext = u.filename != null && u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')) : "";
        String name = id() + ext;
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        images.put(name, type == null ? u : new Upload(u.field, u.filename, type, u.bytes));
        return ServerStandIn.fileUrl(name);
    }

    // ---------------------------------------------------------------- people

    static boolean follows(Account who, int userId) {
        return who != null && userFollows.getOrDefault(who.id, new LinkedHashMap<>()).containsKey(userId);
    }

    static int fans(int userId) {
        int n = 0;
        for (LinkedHashMap<Integer, Long> f : userFollows.values()) {
            n += f.containsKey(userId) ? 1 : 0;
        }
        return n;
    }

    static int starFans(int starId) {
        int n = 0;
        for (LinkedHashMap<Integer, Long> f : starFollows.values()) {
            n += f.containsKey(starId) ? 1 : 0;
        }
        return n;
    }

    static int level(int experience) {
        int level = 0;
        for (JsonElement e : cat.getAsJsonArray("levels")) {
            if (experience >= e.getAsJsonObject().get("minExperience").getAsLong()) {
                level = e.getAsJsonObject().get("level").getAsInt();
            }
        }
        return level;
    }

    static Group groupOf(int ownerId) {
        for (Group g : groups.values()) {
            if (g.ownerId == ownerId) {
                return g;
            }
        }
        return null;
    }

    /** A person as authors, commenters and list rows show them; each bean keeps the names it declares. */
    static Map<String, Object> person(Account a, Account viewer) {
        return ServerStandIn.loose("userId", a.id, "role", a.role, "nickname", a.nickname, "headUrl", a.headUrl,
                "isFollow", follows(viewer, a.id), "fansCount", fans(a.id));
    }

    /** The account as a UserBean; phone, wallet and token only for the account's own session. */
    static UserBean user(Account a, Account viewer, String token) {
        boolean self = viewer != null && viewer.id == a.id;
        Group g = groupOf(a.id);
        Map<String, Object> m = person(a, viewer);
        m.putAll(map("sex", a.sex, "birthday", a.birthday, "personalitySign", a.personalitySign,
                "level", level(a.experience), "fans", fans(a.id),
                "follow", userFollows.getOrDefault(a.id, new LinkedHashMap<>()).size(),
                "groupId", g == null ? 0 : g.id, "anchorStatus", a.anchorStatus, "stationmasterStatus", a.stationmasterStatus));
        if (self) {
            m.putAll(map("token", token, "phoneNumber", a.phone, "hasPassword", a.password != null,
                    "sauce", a.sauce, "gold", a.gold, "getSauceCount", a.newUserSauce));
        }
        return ServerStandIn.make(UserBean.class, m);
    }

    static void entry(Account a, String category, String bill, boolean income) {
        statement.add(new Object[]{a.id, category, bill, income, now()});
    }

    static void message(Account a, String title, String content) {
        messages.add(new Object[]{id(), a.id, title, content, now()});
        // The account "system_message" tells the user over IM, for the message centre's row.
        IMServerApi.sendText("system_message", String.valueOf(a.id), title);
    }

    /** Spends sauce, or refuses when the balance is short. */
    static void spend(Account a, int sauce, String category) {
        if (sauce <= 0) {
            throw fail("数量有误");
        }
        if (a.sauce < sauce) {
            throw fail("色拉酱不足");
        }
        a.sauce -= sauce;
        entry(a, category, "-" + sauce + "酱", false);
    }

    /** The experience a gift of this many sauce brings: the gift's own, else one per sauce. */
    static int experienceFor(String giftKind, int sauce) {
        for (JsonElement e : cat.getAsJsonObject("gifts").getAsJsonArray(giftKind)) {
            if (e.getAsJsonObject().get("sauce").getAsInt() == sauce) {
                return e.getAsJsonObject().get("experience").getAsInt();
            }
        }
        return sauce;
    }
}
