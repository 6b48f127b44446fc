// Part of the stand-in backend for the app's servers: posts, circles, likes, comments, follows, views, reports, banners.
package backend;

import static backend.BackendServer.APP_API;
import static backend.BackendServer.PAY_EASE;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melsato.community.entity.BannerEntity;
import com.melsato.community.entity.CirclePosts;
import com.melsato.community.entity.CircleType;
import com.melsato.community.entity.Comments;
import com.melsato.community.entity.Detail;
import com.melsato.community.entity.Fans;
import com.melsato.community.entity.Follow;
import com.melsato.community.entity.Post;
import com.melsato.community.entity.SelPosts;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The posts area: the square's banners and circles (joining them), publishing posts with pictures or a video, the
 * feeds (new, recommend, hot, my), search, a post's detail and comments, likes, follows, views (the free-view quota
 * of Accounts stays in force), reports, deleting one's own post, a user's posts, and the profile edits with album
 * photos and avatar. Uploaded files are kept by the server and handed out as URLs.
 * Other areas read what is kept here through {@link #posts()}, {@link #post(String)}, the public fields of
 * {@link StoredPost} (likes with their times, comments), {@link #followedAt(long, long)} and {@link #postOf}.
 */
public class Posts {
    static final int PAGE_SIZE = 20;
    static final int MAX_PICTURES = 9;

    /** One post as kept here; times are epoch seconds. */
    public static class StoredPost {
        public final String id;
        public final long userId;
        public final int circleId;
        /** createPost's poststype: 0 text or pictures, 1 video. */
        public final int type;
        public final String text;
        /** 1 everyone, 2 friends (both follow each other), 3 only the author. */
        public final int openType;
        public final String position;
        public final long createTime;
        public final List<String> pictures = new ArrayList<>();
        public String video;
        public String cover;
        public int views;
        /** Who liked the post, in the order they did, with when. */
        public final Map<Long, Long> likes = new LinkedHashMap<>();
        public final List<Comment> comments = new ArrayList<>();

        StoredPost(String id, long userId, int circleId, int type, String text, int openType, String position) {
            this.id = id;
            this.userId = userId;
            this.circleId = circleId;
            this.type = type;
            this.text = text;
            this.openType = openType;
            this.position = position;
            this.createTime = now();
        }

        /** Likes, comments and views together: the order of the hot list. */
        int heat() {
            return likes.size() + comments.size() + views;
        }
    }

    public static class Comment {
        public final long userId;
        public final String message;
        public final long createTime;

        Comment(long userId, String message) {
            this.userId = userId;
            this.message = message;
            this.createTime = now();
        }
    }

    public static class Circle {
        public final int id;
        public final String name;
        public final String describe;
        public final String pic;
        public final Set<Long> members = new LinkedHashSet<>();

        Circle(int id, String name, String describe, String pic) {
            this.id = id;
            this.name = name;
            this.describe = describe;
            this.pic = pic;
        }
    }

    public static class Report {
        public final String postId;
        public final long reporterId;
        public final long reportedUserId;
        public final String reason;
        public final long createTime;

        Report(String postId, long reporterId, long reportedUserId, String reason) {
            this.postId = postId;
            this.reporterId = reporterId;
            this.reportedUserId = reportedUserId;
            this.reason = reason;
            this.createTime = now();
        }
    }

    private final Accounts accounts;
    private BackendServer server;
    private final Map<String, StoredPost> posts = new LinkedHashMap<>();
    private final Map<Integer, Circle> circles = new LinkedHashMap<>();
    private final List<String> banners = new ArrayList<>();
    private final Map<String, Long> follows = new HashMap<>();
    /** Read by tests while the server adds to it. */
    public final List<Report> reports = new CopyOnWriteArrayList<>();
    private int nextPostId = 1;
    private int nextAlbumId = 1;

    Posts(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(BackendServer server) {
        this.server = server;
        server.func(PAY_EASE, "getImageList", this::getImageList);
        server.func(APP_API, "squareCircleList", this::squareCircleList);
        server.func(APP_API, "circleList", this::circleList);
        server.func(APP_API, "circle_join", this::circleJoin);
        server.func(APP_API, "circlePostsList", this::circlePostsList);
        server.func(APP_API, "postsList", this::postsList);
        server.func(APP_API, "trillPostList", this::trillPostList);
        server.func(APP_API, "search_posts", this::searchPosts);
        server.func(APP_API, "search_user", this::searchUser);
        server.func(APP_API, "details", this::details);
        server.func(APP_API, "moreComments", this::moreComments);
        server.func(APP_API, "createComment", this::createComment);
        server.func(APP_API, "post_likes", this::postLikes);
        server.func(APP_API, "set_user_follow", this::setUserFollow);
        server.func(APP_API, "report", this::report);
        server.func(APP_API, "view_counter", this::viewCounter);
        server.func(APP_API, "userDeletePosts", this::userDeletePosts);
        server.func(APP_API, "profile_posts", this::profilePosts);
        server.func(APP_API, "user_posts", this::userPosts);
        server.func(APP_API, "profile_likes", this::profileLikes);
        server.func(APP_API, "self_posts_likes", this::selfPostsLikes);
        server.func(APP_API, "list_user_fans", this::listUserFans);
        server.func(APP_API, "list_user_follow", this::listUserFollow);
        server.func(APP_API, "createPost", this::createPost);
        server.func(APP_API, "update_user_detail", this::updateUserDetail);
        server.func(APP_API, "update_user_avatar", this::updateUserAvatar);
    }

    // ---- what other areas read ----

    /** Every post, newest first. */
    public List<StoredPost> posts() {
        List<StoredPost> all = new ArrayList<>(posts.values());
        Collections.reverse(all);
        return all;
    }

    /** The circles by id. */
    public Map<Integer, Circle> circles() {
        return circles;
    }

    public StoredPost post(String id) {
        return id == null ? null : posts.get(id);
    }

    /** When {@code fan} started following {@code followed} (epoch seconds), or 0 when it does not. */
    public long followedAt(long fan, long followed) {
        Long at = follows.get(fan + ">" + followed);
        return at == null ? 0 : at;
    }

    /** Whether {@code viewer} may see {@code post} (its open_type). */
    public boolean visible(StoredPost post, Account viewer) {
        if (post.userId == viewer.id || post.openType == 1)
            return true;
        Account author = accounts.account(post.userId);
        return post.openType == 2 && author.following.contains(viewer.id) && viewer.following.contains(author.id);
    }

    /** The post as the app's lists take it, seen by {@code viewer}. */
    public Post postOf(StoredPost p, Account viewer) {
        Account author = accounts.account(p.userId);
        Circle circle = circles.get(p.circleId);
        Post post = new Post();
        post.id = p.id;
        post.userid = p.userId;
        post.avatar = author.avatar;
        post.username = author.username;
        post.city = author.city;
        post.gender = author.gender;
        post.is_recommend = "0";
        post.is_top = "0";
        post.follow_status = viewer.following.contains(p.userId) ? "1" : "0";
        post.likes_status = p.likes.containsKey(viewer.id) ? "1" : "0";
        // published at once: this replacement has no review step
        post.status = "approved";
        post.views = p.views;
        post.likes = p.likes.size();
        post.comment = p.comments.size();
        post.text = p.text;
        post.poststype = p.type;
        post.create_time = p.createTime;
        post.circleid = p.circleId;
        post.circlename = circle == null ? null : circle.name;
        post.picList = new ArrayList<>();
        for (String url : p.pictures) {
            Post.Picture picture = post.new Picture();
            picture.file = url;
            post.picList.add(picture);
        }
        if (p.video != null) {
            post.videoList = post.new Video();
            post.videoList.file = p.video;
            post.videoList.cover = p.cover;
        }
        return post;
    }

    // ---- funcs ----

    private Object getImageList(ApiCall call) {
        List<BannerEntity> list = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            BannerEntity banner = new BannerEntity();
            banner.id = i + 1;
            banner.url = banners.get(i);
            list.add(banner);
        }
        return list;
    }

    /** The square's circle shortcuts and the publish screen's circle tags (no token sent). */
    private Object squareCircleList(ApiCall call) {
        Session session = accounts.sessionOrNull(call.token());
        return circleTypes(circles.values(), session == null ? null : accounts.account(session.accountId), call);
    }

    /** 推荐: every circle; 关注: the circles the caller has joined. */
    private Object circleList(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<Circle> list = new ArrayList<>();
        for (Circle circle : circles.values())
            if (!"focus".equals(call.param("type")) || circle.members.contains(me.id))
                list.add(circle);
        return circleTypes(list, me, call);
    }

    private Object circleJoin(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Circle circle = circle(call.param("circleid"));
        if ("check".equals(call.param("type"))) {
            if (!circle.members.add(me.id))
                throw ApiFailure.error("已加入该圈子");
            return "加入成功";
        }
        if ("cancel".equals(call.param("type"))) {
            if (!circle.members.remove(me.id))
                throw ApiFailure.error("尚未加入该圈子");
            return "已退出圈子";
        }
        throw ApiFailure.error("未知的操作");
    }

    private Object circlePostsList(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Circle circle = circle(call.param("circleid"));
        CirclePosts answer = new CirclePosts();
        answer.circleInfo = answer.new CircleInfo();
        answer.circleInfo.circlename = circle.name;
        answer.circleInfo.describe = circle.describe;
        answer.circleInfo.pic = circle.pic;
        answer.circleInfo.join_status = circle.members.contains(me.id) ? "1" : "0";
        List<StoredPost> list = select(me, p -> p.circleId == circle.id);
        if ("hot".equals(call.param("type")))
            list.sort(Comparator.comparingInt(StoredPost::heat).reversed());
        answer.postsList = page(list, me, call);
        return answer;
    }

    /**
     * new: newest first; recommend: the most liked first; hot: the hottest (likes, comments, views) of the day, week,
     * month or all time (counttype); my: the posts of those I follow (mytype focus), those I liked (likes) or commented
     * on (comment).
     */
    private Object postsList(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        String flag = String.valueOf(call.param("flag"));
        List<StoredPost> list;
        switch (flag) {
            case "new":
                list = select(me, p -> true);
                break;
            case "recommend":
                list = select(me, p -> true);
                list.sort(Comparator.comparingInt((StoredPost p) -> p.likes.size()).reversed());
                break;
            case "hot":
                long since = now() - period(call.param("counttype"));
                list = select(me, p -> p.createTime >= since);
                list.sort(Comparator.comparingInt(StoredPost::heat).reversed());
                break;
            case "my":
                list = select(me, mine(me, call.param("mytype")));
                break;
            default:
                throw ApiFailure.error("未知的列表类型");
        }
        return page(list, me, call);
    }

    /** The short-video tab's feeds, video posts only: type 0 newest first, 1 the most liked first, 2 the hottest first. */
    private Object trillPostList(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<StoredPost> list = select(me, p -> p.video != null);
        switch (String.valueOf(call.param("type"))) {
            case "0":
                break;
            case "1":
                list.sort(Comparator.comparingInt((StoredPost p) -> p.likes.size()).reversed());
                break;
            case "2":
                list.sort(Comparator.comparingInt(StoredPost::heat).reversed());
                break;
            default:
                throw ApiFailure.error("未知的列表类型");
        }
        return page(list, me, call);
    }

    private Object searchPosts(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        String keyword = required(call, "keyword", "搜索内容不能为空");
        return page(select(me, p -> p.text != null && p.text.contains(keyword)), me, call);
    }

    /** Users whose name holds the keyword, or whose 抖讯号 is it. */
    private Object searchUser(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        String keyword = required(call, "keyword", "搜索内容不能为空");
        List<Account> found = new ArrayList<>();
        for (Account a : accounts.all())
            if ((a.username != null && a.username.contains(keyword)) || a.dxId().equals(keyword))
                found.add(a);
        List<Object> users = new ArrayList<>();
        for (Account a : pageOf(found, call))
            users.add(accounts.userOf(a, me));
        return users;
    }

    private Object details(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        StoredPost p = visiblePost(call.param("postsid"), me);
        Post post = postOf(p, me);
        Detail detail = new Detail();
        Detail.PostsInfo info = detail.new PostsInfo();
        info.id = post.id;
        info.userid = (int) post.userid;
        info.avatar = post.avatar;
        info.username = post.username;
        info.city = post.city;
        info.gender = post.gender;
        info.circleid = String.valueOf(post.circleid);
        info.circlename = post.circlename;
        info.is_top = post.is_top;
        info.is_recommend = post.is_recommend;
        info.follow_status = post.follow_status;
        info.likes_status = post.likes_status;
        info.likes = post.likes;
        info.views = String.valueOf(post.views);
        info.comment = String.valueOf(post.comment);
        info.text = post.text;
        info.poststype = post.poststype;
        info.create_time = post.create_time;
        info.picList = new ArrayList<>();
        for (String url : p.pictures) {
            Detail.Picture picture = detail.new Picture();
            picture.file = url;
            info.picList.add(picture);
        }
        if (p.video != null) {
            info.videoList = detail.new Video();
            info.videoList.file = p.video;
            info.videoList.cover = p.cover;
        }
        detail.postsInfo = info;
        return detail;
    }

    /** A post's comments, newest first (sent without a token). */
    private Object moreComments(ApiCall call) throws ApiFailure {
        StoredPost p = existing(call.param("postsid"));
        List<Comment> list = new ArrayList<>(p.comments);
        Collections.reverse(list);
        List<Comments> answer = new ArrayList<>();
        for (Comment c : pageOf(list, call)) {
            Account a = accounts.account(c.userId);
            Comments comment = new Comments();
            comment.message = c.message;
            comment.create_time = c.createTime;
            comment.username = a.username;
            comment.avatar = a.avatar;
            comment.gender = a.gender;
            comment.city = a.city;
            answer.add(comment);
        }
        return answer;
    }

    private Object createComment(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        StoredPost p = visiblePost(call.param("postsid"), me);
        p.comments.add(new Comment(me.id, required(call, "message", "评论内容不能为空")));
        return "评论成功";
    }

    private Object postLikes(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        StoredPost p = visiblePost(call.param("postsid"), me);
        if ("check".equals(call.param("type"))) {
            if (p.likes.containsKey(me.id))
                throw ApiFailure.error("已经赞过了");
            p.likes.put(me.id, now());
            return "点赞成功";
        }
        if ("cancel".equals(call.param("type"))) {
            if (p.likes.remove(me.id) == null)
                throw ApiFailure.error("尚未点赞");
            return "已取消点赞";
        }
        throw ApiFailure.error("未知的操作");
    }

    /** Follows the user, or unfollows one already followed (the app sends the same call both ways). */
    private Object setUserFollow(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Account other = user(call.param("followid"));
        if (other.id == me.id)
            throw ApiFailure.error("不能关注自己");
        if (me.following.remove(other.id)) {
            other.fans.remove(me.id);
            follows.remove(me.id + ">" + other.id);
            return "已取消关注";
        }
        me.following.add(other.id);
        other.fans.add(me.id);
        follows.put(me.id + ">" + other.id, now());
        return "关注成功";
    }

    private Object report(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        StoredPost p = visiblePost(call.param("posts_id"), me);
        reports.add(new Report(p.id, me.id, p.userId, call.param("reason")));
        return "举报成功";
    }

    /** One view of a post; a first view of another's post by a non-VIP account takes one of its free views. */
    private Object viewCounter(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        StoredPost p = visiblePost(call.param("postsid"), me);
        if (p.userId != me.id && me.vip() != 1 && !me.watchedPosts.contains(p.id)) {
            if (me.watchedPosts.size() >= Accounts.FREE_VIEWS)
                throw ApiFailure.error("免费观看次数已用完，开通VIP可继续观看");
            me.watchedPosts.add(p.id);
        }
        p.views++;
        return "浏览已记录";
    }

    private Object userDeletePosts(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        StoredPost p = existing(call.param("posts_id"));
        if (p.userId != me.id)
            throw ApiFailure.error("只能删除自己的帖子");
        posts.remove(p.id);
        return "删除成功";
    }

    private Object profilePosts(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        return page(select(me, p -> p.userId == me.id), me, call);
    }

    private Object userPosts(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Account other = user(call.param("userid"));
        return page(select(me, p -> p.userId == other.id), me, call);
    }

    /** The posts I liked, the last liked first. */
    private Object profileLikes(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<StoredPost> list = select(me, p -> p.likes.containsKey(me.id));
        list.sort(Comparator.comparingLong((StoredPost p) -> p.likes.get(me.id)).reversed());
        return page(list, me, call);
    }

    /** The likes my posts received, the latest first. */
    private Object selfPostsLikes(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<Map.Entry<Long, SelPosts.ListBean>> all = new ArrayList<>();
        for (StoredPost p : posts()) {
            if (p.userId != me.id)
                continue;
            List<Map.Entry<Long, Long>> likes = new ArrayList<>(p.likes.entrySet());
            Collections.reverse(likes);
            for (Map.Entry<Long, Long> like : likes) {
                Account liker = accounts.account(like.getKey());
                SelPosts.ListBean bean = new SelPosts.ListBean();
                bean.setAvatarurl(liker.avatar);
                bean.setUsername(liker.username);
                bean.setCreate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(like.getValue() * 1000)));
                bean.setRemark("赞了你的帖子：" + p.text);
                all.add(new AbstractMap.SimpleEntry<>(like.getValue(), bean));
            }
        }
        all.sort(Map.Entry.comparingByKey(Comparator.reverseOrder()));
        List<SelPosts.ListBean> list = new ArrayList<>();
        for (Map.Entry<Long, SelPosts.ListBean> like : pageOf(all, call))
            list.add(like.getValue());
        SelPosts answer = new SelPosts();
        answer.setSelf_avatar(me.avatar);
        answer.setList(list);
        return answer;
    }

    /** My fans, the latest first; focus_fans_status "1" where I follow them back. */
    private Object listUserFans(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<Long> ids = new ArrayList<>(me.fans);
        Collections.reverse(ids);
        ids.sort(Comparator.comparingLong((Long fan) -> followedAt(fan, me.id)).reversed());
        List<Fans> answer = new ArrayList<>();
        for (Long id : pageOf(ids, call)) {
            Account a = accounts.account(id);
            Fans fans = new Fans();
            fans.userid = (int) a.id;
            fans.username = a.username;
            fans.avatar = a.avatar;
            fans.sign = a.sign;
            fans.dateline = followedAt(a.id, me.id);
            fans.focus_fans_status = me.following.contains(a.id) ? "1" : "0";
            answer.add(fans);
        }
        return answer;
    }

    /** The users I follow, the latest first. */
    private Object listUserFollow(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<Long> ids = new ArrayList<>(me.following);
        Collections.reverse(ids);
        ids.sort(Comparator.comparingLong((Long id) -> followedAt(me.id, id)).reversed());
        List<Follow> answer = new ArrayList<>();
        for (Long id : pageOf(ids, call)) {
            Account a = accounts.account(id);
            Follow follow = new Follow();
            follow.userid = (int) a.id;
            follow.username = a.username;
            follow.avatar = a.avatar;
            follow.sign = a.sign;
            follow.follow_status = "1";
            answer.add(follow);
        }
        return answer;
    }

    /** Multipart: datas, then file1…fileN (pictures) or cover and video. */
    private Object createPost(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        Circle circle = circle(call.param("circleid"));
        String text = call.param("text");
        int type = "1".equals(call.param("poststype")) ? 1 : 0;
        int openType = number(call.param("open_type"), 1);
        if (openType < 1 || openType > 3)
            throw ApiFailure.error("未知的可见范围");
        StoredPost p = new StoredPost(String.valueOf(nextPostId), me.id, circle.id, type, text == null ? "" : text.trim(), openType, call.param("position"));
        if (type == 1) {
            ApiCall.FilePart cover = file(call, "cover");
            ApiCall.FilePart video = file(call, "video");
            if (video == null || cover == null)
                throw ApiFailure.error("请上传视频");
            p.cover = server.storeFile(cover);
            p.video = server.storeFile(video);
        } else {
            List<ApiCall.FilePart> pictures = numbered(call);
            if (pictures.size() > MAX_PICTURES)
                throw ApiFailure.error("最多只能上传9张图片");
            if (pictures.isEmpty() && p.text.isEmpty())
                throw ApiFailure.error("内容不能为空");
            for (ApiCall.FilePart picture : pictures)
                p.pictures.add(server.storeFile(picture));
        }
        nextPostId++;
        posts.put(p.id, p);
        return "发布成功";
    }

    /** Multipart: datas with the profile fields and album (ids of the photos to drop), then file1…fileN (new photos). */
    private Object updateUserDetail(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        String username = required(call, "username", "昵称不能为空");
        if (username.length() > 11)
            throw ApiFailure.error("昵称不能超过11个字");
        String dxId = call.param("dx_id");
        if (dxId != null && !dxId.trim().isEmpty() && !dxId.trim().equals(me.dxId())) {
            for (Account a : accounts.all())
                if (a.dxId().equals(dxId.trim()))
                    throw ApiFailure.error("该抖讯号已被使用");
        }
        List<Integer> dropped = new ArrayList<>();
        String album = call.param("album");
        if (album != null && album.startsWith("["))
            for (JsonElement id : JsonParser.parseString(album).getAsJsonArray())
                dropped.add(id.getAsInt());
        List<ApiCall.FilePart> photos = numbered(call);
        int kept = 0;
        for (Integer id : me.album.keySet())
            if (!dropped.contains(id))
                kept++;
        if (kept + photos.size() > MAX_PICTURES)
            throw ApiFailure.error("最多只能上传9张图片");
        me.username = username;
        me.sign = call.param("sign");
        me.gender = number(call.param("gender"), me.gender);
        me.birthday = call.param("birthday");
        me.city = call.param("city");
        me.interesttag = call.param("interesttag");
        if (dxId != null && !dxId.trim().isEmpty())
            me.dxCode = dxId.trim();
        for (Integer id : dropped)
            me.album.remove(id);
        for (ApiCall.FilePart photo : photos)
            me.album.put(nextAlbumId++, server.storeFile(photo));
        return "保存成功";
    }

    /** Multipart: datas, then file1 (the new avatar). */
    private Object updateUserAvatar(ApiCall call) throws ApiFailure {
        Account me = accounts.accountOf(call);
        List<ApiCall.FilePart> files = numbered(call);
        if (files.isEmpty())
            throw ApiFailure.error("请选择头像");
        me.avatar = server.storeFile(files.get(0));
        return me.avatar;
    }

    // ---- hooks for tests (through BackendServer) ----

    int addCircle(String name, String describe, String pic) {
        Circle circle = new Circle(circles.size() + 1, name, describe, pic);
        circles.put(circle.id, circle);
        return circle.id;
    }

    void addBanner(String url) {
        banners.add(url);
    }

    // ---- helpers ----

    /** The posts {@code viewer} may see that pass {@code test}, newest first. */
    private List<StoredPost> select(Account viewer, Predicate<StoredPost> test) {
        List<StoredPost> list = new ArrayList<>();
        for (StoredPost p : posts())
            if (visible(p, viewer) && test.test(p))
                list.add(p);
        return list;
    }

    private static Predicate<StoredPost> mine(Account me, String mytype) throws ApiFailure {
        switch (String.valueOf(mytype)) {
            case "focus":
                return p -> me.following.contains(p.userId);
            case "likes":
                return p -> p.likes.containsKey(me.id);
            case "comment":
                return p -> p.comments.stream().anyMatch(c -> c.userId == me.id);
            default:
                throw ApiFailure.error("未知的筛选类型");
        }
    }

    /** Seconds back from now that a hot list covers; all time for "all" or none given. */
    private static long period(String counttype) {
        switch (String.valueOf(counttype)) {
            case "day":
                return 24 * 3600L;
            case "week":
                return 7 * 24 * 3600L;
            case "month":
                return 30 * 24 * 3600L;
            default:
                return now();
        }
    }

    private List<Post> page(List<StoredPost> list, Account viewer, ApiCall call) {
        List<Post> answer = new ArrayList<>();
        for (StoredPost p : pageOf(list, call))
            answer.add(postOf(p, viewer));
        return answer;
    }

    /** Page {@code page} (from 1) of 20. */
    private static <T> List<T> pageOf(List<T> list, ApiCall call) {
        int page = Math.max(1, number(call.param("page"), 1));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private List<CircleType> circleTypes(Collection<Circle> list, Account viewer, ApiCall call) {
        List<Circle> sorted = new ArrayList<>(list);
        if ("desc".equals(call.param("order")))
            sorted.sort(Comparator.comparingInt((Circle c) -> c.id).reversed());
        int limit = number(call.param("limit"), sorted.size());
        List<CircleType> answer = new ArrayList<>();
        for (Circle circle : sorted.subList(0, Math.min(limit, sorted.size()))) {
            CircleType type = new CircleType();
            type.id = circle.id;
            type.circlename = circle.name;
            type.describe = circle.describe;
            type.pic = circle.pic;
            type.join_status = viewer != null && circle.members.contains(viewer.id) ? "1" : "0";
            answer.add(type);
        }
        return answer;
    }

    private StoredPost existing(String id) throws ApiFailure {
        StoredPost p = post(id);
        if (p == null)
            throw ApiFailure.error("帖子不存在或已删除");
        return p;
    }

    private StoredPost visiblePost(String id, Account viewer) throws ApiFailure {
        StoredPost p = existing(id);
        if (!visible(p, viewer))
            throw ApiFailure.error("该帖子仅部分用户可见");
        return p;
    }

    private Circle circle(String id) throws ApiFailure {
        Circle circle = circles.get(number(id, 0));
        if (circle == null)
            throw ApiFailure.error("圈子不存在");
        return circle;
    }

    private Account user(String id) throws ApiFailure {
        Account a = accounts.account(number(id, 0));
        if (a == null)
            throw ApiFailure.error("用户不存在");
        return a;
    }

    /** The parts file1, file2 … in their order. */
    private static List<ApiCall.FilePart> numbered(ApiCall call) {
        List<ApiCall.FilePart> list = new ArrayList<>();
        for (int i = 1; file(call, "file" + i) != null; i++)
            list.add(file(call, "file" + i));
        return list;
    }

    private static ApiCall.FilePart file(ApiCall call, String name) {
        for (ApiCall.FilePart part : call.files)
            if (part.name.equals(name) && part.bytes.length > 0)
                return part;
        return null;
    }

    private static String required(ApiCall call, String name, String message) throws ApiFailure {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty())
            throw ApiFailure.error(message);
        return value.trim();
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
