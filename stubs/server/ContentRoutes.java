package server;

import com.mb.picvisionlive.business.biz.bean.CollectionBean;
import com.mb.picvisionlive.business.biz.bean.CommentBean;
import com.mb.picvisionlive.business.biz.bean.CommentListBean;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.biz.bean.FindListBean;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.InfoDetailBean;
import com.mb.picvisionlive.business.biz.bean.InfoGiftRankListBean;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.RecommendListBean;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.biz.bean.SearchUserBean;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.biz.bean.SupportRankListBean;
import com.mb.picvisionlive.business.biz.bean.TopBean;
import com.mb.picvisionlive.business.biz.bean.VoteDetailBean;
import com.mb.picvisionlive.business.biz.bean.VoteListBean;
import com.mb.picvisionlive.business.biz.bean.VoteSubmitBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ServerStandIn.Req;
import server.Store.Account;
import server.Store.Comment;
import server.Store.Item;

import static server.ServerStandIn.bean;
import static server.ServerStandIn.fail;
import static server.ServerStandIn.make;
import static server.ServerStandIn.map;
import static server.ServerStandIn.me;
import static server.ServerStandIn.on;
import static server.ServerStandIn.page;
import static server.ServerStandIn.sorted;
import static server.ServerStandIn.viewer;

/**
 * Stands in for the server's content side: information and image sets, supports (with their
 * orders' totals) and votes; their comments and replies, likes, collections, tips and tip
 * rankings, pinning; the home (recommend) and discovery pages, search, and image upload.
 */
final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register() {
        // ------------------------------------------------ information and image sets
        on("POST", "app/information/release", r -> {
            Account a = me(r);
            mayPublish(a);
            Item it = new Item();
            it.id = Store.id();
            it.kind = "information";
            it.authorId = a.id;
            it.type = r.i("type") == 2 ? 2 : 1;
            fillInformation(r, it);
            Store.items.put(it.id, it);
            r.msg = "发布成功";
            return null;
        });
        on("POST", "app/information/update", r -> {
            Item it = own(r, "information");
            fillInformation(r, it);
            r.msg = "修改成功";
            return null;
        });
        on("POST", "app/information/delete", r -> delete(r, "information"));
        on("POST", "app/information/operationIsTop", r -> top(r, "information"));
        on("GET", "app/information/list", r -> {
            Account v = viewer(r);
            List<InfoListBean> out = new ArrayList<>();
            for (Item it : newest("information", r.i("relationStarId"), r.i("authorUserId"))) {
                if (r.s("type") == null || it.type == r.i("type")) {
                    out.add(info(it, v));
                }
            }
            return page(r, out);
        });
        on("GET", "app/information/myList", r -> {
            Account a = me(r);
            List<InfoListBean> out = new ArrayList<>();
            for (Item it : newest("information", 0, a.id)) {
                if (r.s("type") == null || it.type == r.i("type")) {
                    out.add(info(it, a));
                }
            }
            return page(r, out);
        });
        on("GET", "app/information/details", r -> {
            Account v = viewer(r);
            Item it = Store.item(r.i("id"), "information");
            it.reads++;
            return bean(InfoDetailBean.class, "id", it.id, "title", it.title, "content", it.content, "coverImage", it.cover,
                    "createTime", it.created, "likeCount", it.likes.size(), "commentCount", commentCount(it), "readCount", it.reads,
                    "receivedSauceCount", received(it), "isLike", v != null && it.likes.contains(v.id),
                    "isCollection", v != null && it.collections.containsKey(v.id),
                    "author", Store.person(Store.account(it.authorId), v), "relationStar", relation(it.starId));
        });
        on("POST", "app/informationCollection/list", r -> {
            Account a = me(r);
            List<InfoListBean> out = new ArrayList<>();
            for (Item it : collected(a, "information")) {
                if (r.s("type") == null || it.type == r.i("type")) {
                    out.add(info(it, a));
                }
            }
            return page(r, out);
        });

        // ------------------------------------------------ supports
        on("POST", "app/support/release", r -> {
            Account a = me(r);
            mayPublish(a);
            Item it = new Item();
            it.id = Store.id();
            it.kind = "support";
            it.authorId = a.id;
            fillSupport(r, a, it);
            Store.items.put(it.id, it);
            r.msg = "发布成功";
            return null;
        });
        on("POST", "app/support/update", r -> {
            Item it = own(r, "support");
            fillSupport(r, Store.account(it.authorId), it);
            r.msg = "修改成功";
            return null;
        });
        on("POST", "app/support/delete", r -> delete(r, "support"));
        on("POST", "app/support/operationIsTop", r -> top(r, "support"));
        on("GET", "app/support/details", r -> {
            Account v = viewer(r);
            Item it = Store.item(r.i("id"), "support");
            it.reads++;
            return bean(SupportDetailBean.class, "id", it.id, "title", it.title, "content", it.content, "coverImage", it.cover,
                    "startTime", it.start, "endTime", it.end, "raisedMoney", raised(it), "targetMoney", it.target,
                    "readCount", it.reads, "likeCount", it.likes.size(), "commentCount", commentCount(it),
                    "isLike", v != null && it.likes.contains(v.id), "isCollection", v != null && it.collections.containsKey(v.id),
                    "isRefund", it.refund, "author", Store.person(Store.account(it.authorId), v),
                    "relationStar", relation(it.starId), "itemList", it.supportItems);
        });
        on("GET", "app/support/list", r -> {
            Account v = viewer(r);
            List<Item> all = newest("support", r.i("relationStarId"), r.i("authorUserId"));
            String field = r.s("sortField", "");
            Comparator<Item> by = field.equals("sold_count") ? Comparator.comparingInt(ContentRoutes::supporters)
                    : field.equals("end_time") ? Comparator.comparingLong(it -> it.end) : Comparator.comparingLong(it -> it.created);
            all = sorted(all, "asc".equals(r.s("sortMode")) ? by : by.reversed());
            return page(r, supports(all, v));
        });
        on("GET", "app/support/list-start", r -> {
            Account a = me(r);
            return page(r, supports(newest("support", 0, a.id), a));
        });
        on("GET", "app/support/list-join", r -> {
            Account a = me(r);
            LinkedHashMap<Integer, Item> joined = new LinkedHashMap<>();
            for (Store.Order o : Store.orders.values()) {
                Item it = Store.items.get(o.refId);
                if (o.paid && o.userId == a.id && o.kind.equals("support") && !it.deleted) {
                    joined.remove(it.id);
                    joined.put(it.id, it);
                }
            }
            List<Item> all = new ArrayList<>(joined.values());
            java.util.Collections.reverse(all);
            return page(r, supports(all, a));
        });
        on("GET", "app/supportCollection/list", r -> {
            Account a = me(r);
            return page(r, supports(collected(a, "support"), a));
        });
        on("GET", "app/supportOrder/rankingList", r -> {
            Item it = Store.item(r.i("supportId"), "support");
            Map<Integer, Double> totals = new LinkedHashMap<>();
            for (Store.Order o : Store.orders.values()) {
                if (o.paid && o.kind.equals("support") && o.refId == it.id) {
                    totals.merge(o.userId, o.money, Double::sum);
                }
            }
            List<SupportRankListBean> out = new ArrayList<>();
            for (Map.Entry<Integer, Double> e : sorted(new ArrayList<>(totals.entrySet()), Map.Entry.<Integer, Double>comparingByValue().reversed())) {
                Map<String, Object> m = Store.person(Store.account(e.getKey()), null);
                m.putAll(map("ranking", out.size() + 1, "totalMoney", e.getValue()));
                m.remove("isFollow");
                m.remove("fansCount");
                out.add(make(SupportRankListBean.class, m));
            }
            return page(r, out);
        });

        // ------------------------------------------------ votes
        on("GET", "app/vote/list", r -> {
            Account v = viewer(r);
            List<VoteListBean> out = new ArrayList<>();
            for (Item it : newest("vote", 0, r.i("authorUserId"))) {
                if (r.s("relationStarId") == null || it.starIds.contains(r.i("relationStarId"))) {
                    out.add(vote(it, v));
                }
            }
            return page(r, out);
        });
        on("GET", "app/vote/details", r -> {
            Account v = viewer(r);
            Item it = Store.item(r.i("id"), "vote");
            it.reads++;
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            Map<Integer, Integer> mine = new LinkedHashMap<>();
            List<Integer> voters = new ArrayList<>();
            for (Object[] s : it.submissions) {
                for (int o : (int[]) s[1]) {
                    counts.merge(o, 1, Integer::sum);
                    if (v != null && (int) s[0] == v.id) {
                        mine.merge(o, 1, Integer::sum);
                    }
                }
                voters.remove((Integer) s[0]);
                voters.add(0, (Integer) s[0]);
            }
            long total = 0;
            for (int c : counts.values()) {
                total += c;
            }
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map<String, Object> o : it.options) {
                int id = (int) o.get("id");
                Map<String, Object> m = new LinkedHashMap<>(o);
                m.putAll(map("getVotesCount", counts.getOrDefault(id, 0), "totalVoteCount", total,
                        "myVoteCount", mine.getOrDefault(id, 0), "isSelect", mine.containsKey(id),
                        "isMultipleChoice", "multiple_selection".equals(it.optionType), "isHasSelect", !mine.isEmpty()));
                options.add(m);
            }
            List<String> played = new ArrayList<>();
            for (int id : voters.subList(0, Math.min(5, voters.size()))) {
                played.add(Store.account(id).headUrl);
            }
            List<Map<String, Object>> stars = new ArrayList<>();
            for (int s : it.starIds) {
                stars.add(relation(s));
            }
            return bean(VoteDetailBean.class, "id", it.id, "title", it.title, "content", it.content, "coverImage", it.cover,
                    "createTime", it.created, "endTime", it.end, "type", it.voteType, "optionType", it.optionType,
                    "optionList", options, "totalVotesCount", total, "surplusFrequency", surplus(it, v),
                    "receivedSauceCount", received(it), "playedUserCount", voters.size(), "playedUserList", played,
                    "relationStarList", stars, "likeCount", it.likes.size(), "commentCount", commentCount(it),
                    "isLike", v != null && it.likes.contains(v.id), "author", Store.person(Store.account(it.authorId), v));
        });
        on("POST", "app/vote/submitOption", r -> {
            Account a = me(r);
            Item it = Store.item(r.i("voteId"), "vote");
            if (Store.now() > it.end) {
                throw fail("投票已结束");
            }
            Set<Integer> ids = new HashSet<>();
            for (Map<String, Object> o : it.options) {
                ids.add((Integer) o.get("id"));
            }
            List<Integer> chosen = new ArrayList<>();
            for (String s : r.need("optionId").split(",")) {
                if (!s.trim().isEmpty()) {
                    int id = Integer.parseInt(s.trim());
                    if (!ids.contains(id) || chosen.contains(id)) {
                        throw fail("选项有误");
                    }
                    chosen.add(id);
                }
            }
            if (chosen.isEmpty() || (chosen.size() > 1 && !"multiple_selection".equals(it.optionType))) {
                throw fail("请选择一个选项");
            }
            if (surplus(it, a) <= 0) {
                throw fail("only_once".equals(it.voteType) ? "您已投过票" : "今日投票次数已用完");
            }
            it.submissions.add(new Object[]{a.id, chosen.stream().mapToInt(Integer::intValue).toArray(), Store.now()});
            r.msg = "投票成功";
            return bean(VoteSubmitBean.class, "surplusFrequency", surplus(it, a));
        });

        // ------------------------------------------------ likes, comments, collections, tips of each kind
        for (String kind : new String[]{"information", "support", "vote"}) {
            on("POST", "app/" + kind + "Like/operation", r -> {
                Account a = me(r);
                Item it = Store.item(r.i(kind + "Id"), kind);
                boolean now = it.likes.add(a.id) || !it.likes.remove(a.id);
                r.msg = now ? "点赞成功" : "已取消点赞";
                return bean(LikeBean.class, "type", now ? 0 : 1);
            });
            on("POST", "app/" + kind + "Comment/release", r -> {
                Account a = me(r);
                Item it = Store.item(r.i(kind + "Id"), kind);
                if ("1".equals(it.commentStatus)) {
                    throw fail("该内容已关闭评论");
                }
                Comment c = new Comment();
                c.id = Store.id();
                c.itemId = it.id;
                c.userId = a.id;
                c.content = r.need("content");
                if (r.i("replyId") != 0) {
                    Comment to = comment(r.i("replyId"), it.id);
                    c.parentId = to.parentId == 0 ? to.id : to.parentId;
                    c.replyUserId = to.parentId == 0 ? 0 : to.userId;
                }
                Store.comments.put(c.id, c);
                r.msg = "评论成功";
                return bean(CommentBean.class, "id", c.id);
            });
            on("POST", "app/" + kind + "Comment/delete", r -> {
                Account a = me(r);
                Comment c = Store.comments.get(r.i("id"));
                if (c == null || c.deleted || !Store.items.get(c.itemId).kind.equals(kind)) {
                    throw fail("评论不存在");
                }
                if (c.userId != a.id && Store.items.get(c.itemId).authorId != a.id) {
                    throw fail("无权删除该评论");
                }
                c.deleted = true;
                r.msg = "删除成功";
                return null;
            });
            on("GET", "app/" + kind + "Comment/parentList", r -> {
                Account v = viewer(r);
                Item it = Store.item(r.i(kind + "Id"), kind);
                List<CommentParentBean> out = new ArrayList<>();
                int shown = Store.rule("sonPageSize");
                for (Comment c : comments(it.id, 0)) {
                    List<Comment> sons = comments(it.id, c.id);
                    java.util.Collections.reverse(sons);
                    List<CommentSonBean> first = new ArrayList<>();
                    for (Comment s : sons.subList(0, Math.min(shown, sons.size()))) {
                        first.add(son(s));
                    }
                    out.add(bean(CommentParentBean.class, "id", c.id, kind + "Id", it.id, "userInfo", commenter(c.userId),
                            "content", c.content, "createTime", c.time, "likeCount", c.likes.size(),
                            "isLike", v != null && c.likes.contains(v.id), "sonList", first,
                            "sonPage", ServerStandIn.pageOf(Math.max(0, sons.size() - shown), 1, Store.rule("pageSize"))));
                }
                return page(r, out);
            });
            on("GET", "app/" + kind + "Comment/sonList", r -> {
                Item it = Store.item(r.i(kind + "Id"), kind);
                List<Comment> sons = comments(it.id, comment(r.i("parentId"), it.id).id);
                java.util.Collections.reverse(sons);
                // The first sonPageSize replies come with the parent (parentList's sonList); these
                // pages hold the rest, as its sonPage counts them.
                sons = sons.subList(Math.min(Store.rule("sonPageSize"), sons.size()), sons.size());
                List<CommentSonBean> out = new ArrayList<>();
                for (Comment s : sons) {
                    out.add(son(s));
                }
                return page(r, out);
            });
            on("POST", "app/" + kind + "CommentLike/operation", r -> {
                Account a = me(r);
                Comment c = Store.comments.get(r.i(kind + "CommentId"));
                if (c == null || c.deleted || !Store.items.get(c.itemId).kind.equals(kind)) {
                    throw fail("评论不存在");
                }
                boolean now = c.likes.add(a.id) || !c.likes.remove(a.id);
                r.msg = now ? "点赞成功" : "已取消点赞";
                return bean(LikeBean.class, "type", now ? 0 : 1);
            });
        }
        for (String kind : new String[]{"information", "support"}) {
            on("POST", "app/" + kind + "Collection/operation", r -> {
                Account a = me(r);
                Item it = Store.item(r.i(kind + "Id"), kind);
                boolean now = it.collections.remove(a.id) == null;
                if (now) {
                    it.collections.put(a.id, Store.now());
                }
                r.msg = now ? "收藏成功" : "已取消收藏";
                return bean(CollectionBean.class, "type", now ? 0 : 1);
            });
            on("GET", "app/" + kind + "Comment/replyMe", r -> {
                Account a = me(r);
                List<CommentListBean> out = new ArrayList<>();
                for (Comment c : Store.comments.values()) {
                    Item it = Store.items.get(c.itemId);
                    Comment parent = Store.comments.get(c.parentId);
                    boolean toMe = c.replyUserId == a.id || (c.replyUserId == 0 && (parent != null ? parent.userId : it.authorId) == a.id);
                    if (!c.deleted && !it.deleted && it.kind.equals(kind) && c.userId != a.id && toMe) {
                        Account from = Store.account(c.userId);
                        out.add(0, bean(CommentListBean.class, "id", it.id, "type", it.type, "title", it.title,
                                "nickname", from.nickname, "headUrl", from.headUrl, "createTime", c.time));
                    }
                }
                return page(r, out);
            });
        }
        for (String kind : new String[]{"information", "vote"}) {
            on(kind.equals("vote") ? "POST" : "GET", "app/" + kind + "Reward/reward", r -> {
                Account a = me(r);
                Item it = Store.item(r.i(kind + "Id"), kind);
                Account author = Store.account(it.authorId);
                if (author == a) {
                    throw fail("不能打赏自己");
                }
                int sauce = r.i("sauceCount");
                Store.spend(a, sauce, "打赏");
                a.experience += Store.experienceFor("image_text", sauce);
                int gold = sauce * Store.rule("goldPerSauceTipped");
                author.gold += gold;
                Store.entry(author, "收到打赏", "+" + gold + "色拉币", true);
                it.rewards.add(new int[]{a.id, sauce});
                r.msg = "打赏成功";
                return null;
            });
            on("GET", "app/" + kind + "Reward/rankingList", r -> {
                Item it = Store.item(r.i(kind + "Id"), kind);
                Map<Integer, Integer> totals = new LinkedHashMap<>();
                for (int[] rw : it.rewards) {
                    totals.merge(rw[0], rw[1], Integer::sum);
                }
                List<InfoGiftRankListBean> out = new ArrayList<>();
                for (Map.Entry<Integer, Integer> e : sorted(new ArrayList<>(totals.entrySet()), Map.Entry.<Integer, Integer>comparingByValue().reversed())) {
                    Map<String, Object> m = Store.person(Store.account(e.getKey()), null);
                    m.put("sauceCount", e.getValue());
                    m.remove("isFollow");
                    m.remove("fansCount");
                    out.add(make(InfoGiftRankListBean.class, m));
                }
                return page(r, out);
            });
        }

        // ------------------------------------------------ home, discovery, search, upload
        on("GET", "app/recommend/list", r -> {
            Account v = viewer(r);
            int star = r.i("relationStarId");
            int author = r.i("authorUserId");
            List<InfoListBean> images = new ArrayList<>();
            List<InfoListBean> texts = new ArrayList<>();
            for (Item it : newest("information", star, author)) {
                (it.type == 2 ? images : texts).add(info(it, v));
            }
            List<VoteListBean> votes = new ArrayList<>();
            for (Item it : newest("vote", 0, author)) {
                if (star == 0 || it.starIds.contains(star)) {
                    votes.add(vote(it, v));
                }
            }
            List<SupportListBean> sups = supports(newest("support", star, author), v);
            int pageNo = Math.max(1, r.i("pageNo"));
            int size = Store.rule("pageSize");
            int most = Math.max(Math.max(images.size(), texts.size()), Math.max(votes.size(), sups.size()));
            RecommendListBean out = bean(RecommendListBean.class, "imagesList", page(r, images, pageNo, size),
                    "imageTextList", page(r, texts, pageNo, size), "supportList", page(r, sups, pageNo, size),
                    "voteList", page(r, votes, pageNo, size));
            r.page = ServerStandIn.pageOf(most, pageNo, size);
            return out;
        });
        on("GET", "app/discoveryPage/list", r -> {
            Account v = viewer(r);
            List<Object> stars = new ArrayList<>();
            for (Store.Star s : sorted(new ArrayList<>(Store.stars.values()), Comparator.comparingInt((Store.Star s) -> Store.starFans(s.id)).reversed())) {
                stars.add(StarLiveRoutes.star(s, v));
            }
            List<Item> open = new ArrayList<>();
            for (Item it : Store.items("support")) {
                if (Store.now() >= it.start && Store.now() <= it.end) {
                    open.add(it);
                }
            }
            open = sorted(open, Comparator.comparingDouble(ContentRoutes::raised).reversed());
            return bean(FindListBean.class, "starList", stars.subList(0, Math.min(stars.size(), Store.rule("pageSize"))),
                    "supportList", supports(open.subList(0, Math.min(open.size(), Store.rule("pageSize"))), v));
        });
        on("POST", "search", r -> {
            Account v = viewer(r);
            String key = r.s("keyWord", "").toLowerCase();
            String only = r.s("indices", "");
            List<SearchBean> out = new ArrayList<>();
            if (only.isEmpty() || only.equals("star")) {
                for (Store.Star s : Store.stars.values()) {
                    if (hit(key, s.nickname, s.introduce)) {
                        out.add(new SearchBean(StarLiveRoutes.star(s, v), "star"));
                    }
                }
            }
            if (only.isEmpty() || only.equals("user_info")) {
                for (Account a : Store.accounts.values()) {
                    if (hit(key, a.nickname)) {
                        out.add(new SearchBean(make(SearchUserBean.class, Store.person(a, v)), "user_info"));
                    }
                }
            }
            for (Item it : newest("information", 0, 0)) {
                String index = it.type == 2 ? "images" : "image_text";
                if ((only.isEmpty() || only.equals(index)) && hit(key, it.title, it.type == 1 ? it.content : "")) {
                    out.add(new SearchBean(info(it, v), index));
                }
            }
            if (only.isEmpty() || only.equals("support")) {
                for (Item it : newest("support", 0, 0)) {
                    if (hit(key, it.title, it.content)) {
                        out.add(new SearchBean(supports(List.of(it), v).get(0), "support"));
                    }
                }
            }
            if (only.isEmpty() || only.equals("live_room")) {
                for (Store.Live l : StarLiveRoutes.onAir()) {
                    if (hit(key, l.title, Store.account(l.anchorId).nickname)) {
                        out.add(new SearchBean(StarLiveRoutes.liveRow(l, v), "live_room"));
                    }
                }
            }
            return page(r, out);
        });
        on("POST", "image/upload", r -> {
            me(r);
            if (r.files.isEmpty()) {
                throw fail("请选择图片");
            }
            return new ImageBean.DataBean(Store.upload(r.files.get(0)));
        });
        on("POST", "image/multiUpload", r -> {
            me(r);
            if (r.files.isEmpty()) {
                throw fail("请选择图片");
            }
            List<ImageBean> out = new ArrayList<>();
            for (Store.Upload u : r.files) {
                out.add(bean(ImageBean.class, "data", map("url", Store.upload(u))));
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Station masters may publish, and anyone whose level reaches the level information needs. */
    private static void mayPublish(Account a) {
        if (!"authpass".equals(a.stationmasterStatus) && Store.level(a.experience) < Store.rule("informationLevelNeed")) {
            throw fail("等级不足，暂不能发布");
        }
    }

    private static Item own(Req r, String kind) {
        Account a = me(r);
        Item it = Store.item(r.i("id"), kind);
        if (it.authorId != a.id) {
            throw fail("无权操作");
        }
        return it;
    }

    private static Object delete(Req r, String kind) {
        own(r, kind).deleted = true;
        r.msg = "删除成功";
        return null;
    }

    private static TopBean top(Req r, String kind) {
        Item it = own(r, kind);
        it.topTime = it.topTime == 0 ? Store.now() : 0;
        r.msg = it.topTime != 0 ? "置顶成功" : "已取消置顶";
        return bean(TopBean.class);
    }

    private static void fillInformation(Req r, Item it) {
        it.title = r.need("title");
        it.content = r.need("content");
        it.commentStatus = r.s("commentStatus", "0");
        it.starId = r.s("relationStarId") != null ? Store.star(r.i("relationStarId")).id : 0;
        it.cover = r.s("coverImage", it.type == 2 ? it.content.split(",")[0] : null);
    }

    private static void fillSupport(Req r, Account a, Item it) {
        it.title = r.need("title");
        it.content = r.need("content");
        it.cover = r.need("coverImage");
        it.start = r.l("startTime");
        it.end = r.l("endTime");
        it.target = r.d("targetMoney");
        it.refund = "true".equals(r.s("isRefund"));
        if (it.end <= it.start || it.end <= Store.now()) {
            throw fail("结束时间有误");
        }
        if (it.target <= 0) {
            throw fail("请填写目标金额");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (String pair : r.need("item").split(";")) {
            int comma = pair.indexOf(',');
            if (comma > 0) {
                items.add(map("money", Double.parseDouble(pair.substring(0, comma)), "explain", pair.substring(comma + 1)));
            }
        }
        if (items.isEmpty()) {
            throw fail("请添加应援档位");
        }
        it.supportItems.clear();
        it.supportItems.addAll(items);
        int star = r.s("relationStarId") != null ? Store.star(r.i("relationStarId")).id : a.relationStarId;
        if (star == 0 && !Store.starFollows.getOrDefault(a.id, new LinkedHashMap<>()).isEmpty()) {
            star = Store.starFollows.get(a.id).keySet().iterator().next();
        }
        it.starId = star;
    }

    /** Items of a kind, pinned first, then newest first; star and author filter when non-zero. */
    private static List<Item> newest(String kind, int starId, int authorId) {
        List<Item> out = new ArrayList<>();
        for (Item it : Store.items(kind)) {
            if ((starId == 0 || it.starId == starId) && (authorId == 0 || it.authorId == authorId)) {
                out.add(it);
            }
        }
        return sorted(out, Comparator.comparingLong((Item it) -> it.topTime).thenComparingLong(it -> it.created).thenComparingInt(it -> it.id).reversed());
    }

    private static List<Item> collected(Account a, String kind) {
        List<Item> out = new ArrayList<>();
        for (Item it : Store.items(kind)) {
            if (it.collections.containsKey(a.id)) {
                out.add(it);
            }
        }
        return sorted(out, Comparator.comparingLong((Item it) -> it.collections.get(a.id)).reversed());
    }

    private static Map<String, Object> relation(int starId) {
        Store.Star s = Store.stars.get(starId);
        return s == null ? null : map("nickname", s.nickname);
    }

    private static int commentCount(Item it) {
        int n = 0;
        for (Comment c : Store.comments.values()) {
            n += c.itemId == it.id && visible(c) ? 1 : 0;
        }
        return n;
    }

    private static boolean visible(Comment c) {
        return !c.deleted && (c.parentId == 0 || !Store.comments.get(c.parentId).deleted);
    }

    /** Visible comments under parentId (0: top level) of an item, newest first. */
    private static List<Comment> comments(int itemId, int parentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : Store.comments.values()) {
            if (c.itemId == itemId && c.parentId == parentId && visible(c)) {
                out.add(0, c);
            }
        }
        return out;
    }

    private static Comment comment(int id, int itemId) {
        Comment c = Store.comments.get(id);
        if (c == null || c.itemId != itemId || !visible(c)) {
            throw fail("评论不存在");
        }
        return c;
    }

    private static Map<String, Object> commenter(int userId) {
        Account a = Store.account(userId);
        return map("userId", a.id, "role", a.role, "nickname", a.nickname, "headUrl", a.headUrl);
    }

    private static CommentSonBean son(Comment s) {
        return bean(CommentSonBean.class, "id", s.id, "userInfo", commenter(s.userId),
                "replyUserInfo", s.replyUserId == 0 ? null : commenter(s.replyUserId), "content", s.content, "createTime", s.time);
    }

    private static long received(Item it) {
        long n = 0;
        for (int[] rw : it.rewards) {
            n += rw[1];
        }
        return n;
    }

    static double raised(Item s) {
        double n = 0;
        for (Store.Order o : Store.orders.values()) {
            n += o.paid && o.kind.equals("support") && o.refId == s.id ? o.money : 0;
        }
        return n;
    }

    private static int supporters(Item s) {
        int n = 0;
        for (Store.Order o : Store.orders.values()) {
            n += o.paid && o.kind.equals("support") && o.refId == s.id ? 1 : 0;
        }
        return n;
    }

    private static int surplus(Item vote, Account a) {
        if (a == null) {
            return vote.frequency;
        }
        int used = 0;
        for (Object[] s : vote.submissions) {
            boolean counts = "only_once".equals(vote.voteType) || Store.day((long) s[2]).equals(Store.today());
            used += (int) s[0] == a.id && counts ? 1 : 0;
        }
        return Math.max(0, vote.frequency - used);
    }

    private static boolean hit(String key, String... texts) {
        for (String t : texts) {
            if (t != null && !key.isEmpty() && t.toLowerCase().contains(key)) {
                return true;
            }
        }
        return false;
    }

    static InfoListBean info(Item it, Account v) {
        return bean(InfoListBean.class, "id", it.id, "type", it.type, "status", 1, "title", it.title, "content", it.content,
                "coverImage", it.cover, "createTime", it.created, "likeCount", it.likes.size(), "commentCount", commentCount(it),
                "readCount", it.reads, "isLike", v != null && it.likes.contains(v.id),
                "author", Store.person(Store.account(it.authorId), v), "relationStar", relation(it.starId));
    }

    static List<SupportListBean> supports(List<Item> items, Account v) {
        List<SupportListBean> out = new ArrayList<>();
        for (Item it : items) {
            String status = Store.now() < it.start ? "not_started" : Store.now() > it.end ? "finished" : "underway";
            out.add(bean(SupportListBean.class, "id", it.id, "title", it.title, "coverImage", it.cover, "status", status,
                    "endTime", it.end, "raisedMoney", raised(it), "targetMoney", it.target,
                    "author", Store.person(Store.account(it.authorId), v)));
        }
        return out;
    }

    private static VoteListBean vote(Item it, Account v) {
        List<Map<String, Object>> stars = new ArrayList<>();
        for (int s : it.starIds) {
            stars.add(relation(s));
        }
        return bean(VoteListBean.class, "id", it.id, "title", it.title, "coverImage", it.cover, "createTime", it.created,
                "endTime", it.end, "likeCount", it.likes.size(), "readCount", it.reads, "commentCount", commentCount(it),
                "isLike", v != null && it.likes.contains(v.id), "author", Store.person(Store.account(it.authorId), v),
                "relationStar", stars);
    }
}
