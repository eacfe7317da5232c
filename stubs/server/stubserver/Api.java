package stubserver;

import stubserver.Store.Address;
import stubserver.Store.CartRow;
import stubserver.Store.Goods;
import stubserver.Store.Period;
import stubserver.Store.Record;
import stubserver.Store.Show;
import stubserver.Store.Trade;
import stubserver.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The api/<name> endpoints of the stand-in backend: sign and token checks, then one handler per
 * endpoint working on the Store and answering {status, message, data} with the app's bean shapes.
 */
final class Api {

    /** One request: text params (query, form or multipart text parts) and multipart files. */
    static final class Req {
        final Map<String, String> params;
        final Map<String, Upload> files;
        final String ip;
        final long now = System.currentTimeMillis();
        User user; // the caller, for endpoints that check the token

        Req(Map<String, String> params, Map<String, Upload> files, String ip) {
            this.params = params;
            this.files = files;
            this.ip = ip;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The reply envelope; data is a bean-shaped map, a list of them, a string or null. */
    static final class Reply {
        final int status;
        final String message;
        final Object data;

        Reply(int status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }
    }

    private interface Handler {
        Reply handle(Req q);
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Store s;
    private final Map<String, Route> routes = new HashMap<>();

    Api(Store store) {
        this.s = store;
        // home and goods
        on("bannerList", false, this::bannerList);
        on("goodsList", false, this::goodsList);
        on("winnerForHome", false, this::winnerForHome);
        on("categoryGoods", false, this::categoryGoods);
        on("goodsItem", false, this::goodsItem);
        on("buyRecord", false, this::buyRecord);
        on("goNumber", true, this::goNumber);
        on("imageDetail", false, this::imageDetail);
        on("callDetails", false, this::callDetails);
        on("newestLottery", false, this::newestLottery);
        on("oldPublish", false, this::oldPublish);
        on("oldShow", false, this::oldShow);
        on("addToCart", true, this::addToCart);
        // cart and payment
        on("cartList", true, this::cartList);
        on("deleteCart", true, this::deleteCart);
        on("updateBuyNum", true, this::updateBuyNum);
        on("confirmPay", true, this::confirmPay);
        on("addRandom", true, this::addRandom);
        on("balancePay", true, this::balancePay);
        on("alipay", true, this::alipay);
        on("checkBuy", true, this::checkBuy);
        on("getBalance", true, this::getBalance);
        // shows
        on("showList", false, this::showList);
        on("zan", true, this::zan);
        on("showDetail", false, this::showDetail);
        on("myShowList", true, this::myShowList);
        on("showCodes", true, this::showCodes);
        on("addShow", true, this::addShow);
        // user
        on("login", false, this::login);
        on("checkUser", false, this::checkUser);
        on("register", false, this::register);
        on("forgetPassword", false, this::forgetPassword);
        on("modifyPassword", true, this::modifyPassword);
        on("updateAvatar", true, this::updateAvatar);
        on("updateInfo", true, this::updateInfo);
        on("orderList", true, this::orderList);
        on("winList", true, this::winList);
        // addresses
        on("addressList", true, this::addressList);
        on("addAddress", true, q -> saveAddress(q, true));
        on("updateAddress", true, q -> saveAddress(q, false));
        on("deleteAddress", true, this::deleteAddress);
    }

    private void on(String name, boolean auth, Handler h) {
        routes.put(name, new Route(auth, h));
    }

    /** Answers api/<name>, or null when there is no such endpoint. */
    Reply dispatch(String name, Req q) {
        Route route = routes.get(name);
        if (route == null) {
            return null;
        }
        // The pay-result screen reads BALANCEPAY's data as a list even on failure.
        Object failData = name.equals("balancePay") ? new ArrayList<>() : null;
        if (!sign(q.params).equals(q.params.get("sign"))) {
            return new Reply(0, "签名错误", failData);
        }
        if (route.auth) {
            User u = s.users.get(q.num("uid", -1));
            if (u == null || u.token == null || !u.token.equals(q.str("token"))) {
                return new Reply(0, "请重新登录", failData);
            }
            q.user = u;
        }
        return route.handler.handle(q);
    }

    /** As the app's CheckUtil: "k=v&" over non-empty params sorted by key, sign left out, then "key=" + key; MD5, upper hex. */
    private String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getValue().isEmpty() && !e.getKey().equals("sign")) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(s.signKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers

    private static Reply ok(String message, Object data) {
        return new Reply(1, message, data);
    }

    private static Reply ok(Object data) {
        return new Reply(1, "ok", data);
    }

    private static Reply fail(String message) {
        return new Reply(0, message, null);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Page pageIndex (1-based) of pageSize items; past the end gives []. */
    private static <T> List<T> page(List<T> list, Req q) {
        int size = Math.max(1, q.num("pageSize", 10));
        int from = (Math.max(1, q.num("pageIndex", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static <T, R> List<R> each(List<T> list, java.util.function.Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : list) {
            out.add(f.apply(t));
        }
        return out;
    }

    private Period period(Req q, String key) {
        return s.periods.get(q.num(key, -1));
    }

    private List<Period> periods(java.util.function.Predicate<Period> filter) {
        List<Period> list = new ArrayList<>();
        for (Period p : s.periods.values()) {
            if (filter.test(p)) {
                list.add(p);
            }
        }
        return list;
    }

    private User winner(Period p, long now) {
        return p.revealed(now) ? s.users.get(p.winnerUid) : null;
    }

    private static long countdown(Period p, long now) {
        return p.soldOut() ? Math.max(0, p.endTime - now) : 0;
    }

    private Map<String, Object> goodsBean(Period p) {
        return map("id", p.id, "canyurenshu", p.sold, "title", p.goods.title, "zongrenshu", p.goods.price,
                "shengyurenshu", p.left(), "qishu", p.qishu, "thumb", p.goods.thumb);
    }

    private Map<String, Object> cartBean(Period p, int buyNum) {
        return map("goods_id", p.id, "title", p.goods.title, "qishu", p.qishu, "thumb", p.goods.thumb,
                "zongrenshu", p.goods.price, "shengyurenshu", p.left(), "buy_num", buyNum, "is_input", p.goods.isInput);
    }

    private Map<String, Object> showBean(Show sh, int viewer) {
        User u = s.users.get(sh.uid);
        return map("sd_id", sh.id, "sd_photolist", sh.photos, "avatar", u.avatar, "sd_time", sh.time,
                "username", u.username, "sd_title", sh.title, "sd_zan", sh.zan.size(), "is_zan", sh.zan.contains(viewer) ? 1 : 0);
    }

    private List<Show> showsNewestFirst(java.util.function.Predicate<Show> filter) {
        List<Show> list = new ArrayList<>();
        for (Show sh : s.shows.values()) {
            if (filter.test(sh)) {
                list.add(sh);
            }
        }
        list.sort(Comparator.comparingLong((Show sh) -> sh.time).reversed());
        return list;
    }

    private static boolean validMobile(String m) {
        return m.matches("1\\d{10}");
    }

    // ---- home and goods

    private Reply bannerList(Req q) {
        return ok(each(s.banners, img -> map("img", img)));
    }

    /**
     * Running periods; type picks the order: 1 人气 (most shares sold), 2 最新 (newest), 3 进度
     * (closest to selling out), 4 总需 ascending, 5 总需 descending; anything else is 1.
     */
    private Reply goodsList(Req q) {
        List<Period> list = periods(p -> !p.soldOut());
        Comparator<Period> order;
        switch (q.num("type", 1)) {
            case 2:
                order = Comparator.comparingInt((Period p) -> p.id).reversed();
                break;
            case 3:
                order = Comparator.comparingDouble((Period p) -> -(double) p.sold / p.goods.price);
                break;
            case 4:
                order = Comparator.comparingInt((Period p) -> p.goods.price);
                break;
            case 5:
                order = Comparator.comparingInt((Period p) -> -p.goods.price);
                break;
            default:
                order = Comparator.comparingInt((Period p) -> -p.sold);
        }
        list.sort(order.thenComparingInt(p -> p.id));
        return ok(each(page(list, q), this::goodsBean));
    }

    private Reply winnerForHome(Req q) {
        List<Period> list = periods(p -> p.revealed(q.now));
        list.sort(Comparator.comparingLong((Period p) -> p.endTime).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Period p : list.subList(0, Math.min(10, list.size()))) {
            out.add(map("username", winner(p, q.now).username, "title", p.goods.title, "qishu", p.qishu));
        }
        return ok(out);
    }

    private Reply categoryGoods(Req q) {
        int cate = q.num("cateId", -1);
        List<Period> list = periods(p -> !p.soldOut() && p.goods.cateId == cate);
        return ok(each(page(list, q), this::goodsBean));
    }

    /** One period; winner fields are filled once now >= q_end_time, i.e. when countdown is 0. */
    private Reply goodsItem(Req q) {
        Period p = period(q, "goodsId");
        if (p == null) {
            return fail("商品不存在");
        }
        Goods g = p.goods;
        User w = winner(p, q.now);
        Map<String, Object> m = map("id", p.id, "sid", g.id, "shop_id", g.shop.id, "title", g.title, "title2", g.title2,
                "qishu", p.qishu, "maxqishu", g.maxqishu, "money", g.price, "zongrenshu", g.price,
                "canyurenshu", p.sold, "shengyurenshu", p.left(), "picarr", g.picarr,
                "countdown", countdown(p, q.now), "q_end_time", p.endTime,
                "q_uid", w == null ? 0 : w.id, "q_user_code", w == null ? "" : String.valueOf(p.luckyCode),
                "username", w == null ? "" : w.username, "ip_city", w == null ? "" : w.ipCity,
                "gonumber", w == null ? 0 : Store.shares(p, w.id),
                "issue_invoice", g.shop.issueInvoice, "shop_name", g.shop.name, "shop_phone", g.shop.phone,
                "shop_email", g.shop.email, "shop_contact", g.shop.contact, "shop_qq", g.shop.qq,
                "shop_address", g.shop.address, "service_phone", g.shop.servicePhone);
        return ok(m);
    }

    private Reply buyRecord(Req q) {
        Period p = period(q, "goodsId");
        if (p == null) {
            return fail("商品不存在");
        }
        List<Record> list = new ArrayList<>(p.records);
        Collections.reverse(list);
        return ok(each(page(list, q), r -> {
            User u = s.users.get(r.uid);
            return map("avatar", u.avatar, "username", u.username, "ip", r.ipCity + " (IP:" + r.ip + ")",
                    "gonumber", r.num, "time", r.time);
        }));
    }

    private Reply goNumber(Req q) {
        Period p = period(q, "goodsId");
        int n = p == null ? 0 : Store.shares(p, q.user.id);
        return n == 0 ? fail("您还没有参加") : ok(map("gonumber", n));
    }

    private Reply imageDetail(Req q) {
        Period p = period(q, "goodsId");
        return p == null ? fail("商品不存在") : ok(map("content", p.goods.content));
    }

    /** The draw of a revealed period; the sums agree with the listed records and random numbers. */
    private Reply callDetails(Req q) {
        Period p = period(q, "goodsId");
        if (p == null) {
            return fail("商品不存在");
        }
        if (!p.revealed(q.now)) {
            return fail(p.soldOut() ? "正在揭晓，请稍后" : "尚未揭晓");
        }
        List<Map<String, Object>> recordList = new ArrayList<>();
        List<Map<String, Object>> randList = new ArrayList<>();
        for (Record r : p.records) {
            String name = s.users.get(r.uid).username;
            recordList.add(map("username", name, "time", r.time, "time_code", Store.timeCode(r.time)));
            if (r.random != null) {
                randList.add(map("username", name, "random_num", r.random));
            }
        }
        return ok(map("record_sum_code", Store.recordSum(p), "rand_sum_code", Store.randSum(p),
                "goods_price", p.goods.price, "remainder", p.luckyCode - Store.FIRST_CODE,
                "lucky_number", p.luckyCode, "record_list", recordList, "rand_list", randList));
    }

    private Map<String, Object> newestBean(Period p, long now) {
        User w = winner(p, now);
        return map("id", p.id, "title", p.goods.title, "thumb", p.goods.thumb, "qishu", p.qishu, "money", p.goods.price,
                "countdown", countdown(p, now), "q_end_time", p.endTime, "q_uid", w == null ? 0 : w.id,
                "username", w == null ? "" : w.username, "gonumber", w == null ? 0 : Store.shares(p, w.id),
                "ip_city", w == null ? "" : w.ipCity, "q_user_code", w == null ? "" : String.valueOf(p.luckyCode));
    }

    /** Revealing and revealed periods, latest reveal time first (so revealing ones lead). */
    private Reply newestLottery(Req q) {
        List<Period> list = periods(Period::soldOut);
        list.sort(Comparator.comparingLong((Period p) -> p.endTime).reversed());
        return ok(each(page(list, q), p -> newestBean(p, q.now)));
    }

    /** Revealed earlier periods of the same product. */
    private Reply oldPublish(Req q) {
        Period cur = period(q, "goodsId");
        if (cur == null) {
            return fail("商品不存在");
        }
        List<Period> list = periods(p -> p.goods == cur.goods && p.qishu < cur.qishu && p.revealed(q.now));
        list.sort(Comparator.comparingInt((Period p) -> -p.qishu));
        return ok(each(page(list, q), p -> {
            User w = winner(p, q.now);
            return map("id", p.id, "qishu", p.qishu, "username", w.username, "ip_city", w.ipCity,
                    "q_user_code", String.valueOf(p.luckyCode), "q_end_time", p.endTime, "gonumber", Store.shares(p, w.id));
        }));
    }

    /** Shows of any period of the same product. */
    private Reply oldShow(Req q) {
        Period cur = period(q, "goodsId");
        if (cur == null) {
            return fail("商品不存在");
        }
        int viewer = q.num("uid", -1);
        return ok(each(page(showsNewestFirst(sh -> sh.period.goods == cur.goods), q), sh -> showBean(sh, viewer)));
    }

    // ---- cart and payment

    private Reply addToCart(Req q) {
        Period p = period(q, "goodsId");
        if (p == null) {
            return fail("商品不存在");
        }
        if (p.soldOut()) {
            return fail("本期已满员");
        }
        int n = q.num("buyNum", 1);
        if (n < 1) {
            return fail("购买数量不正确");
        }
        CartRow c = s.cartRow(q.user.id, p.id);
        if (c == null) {
            c = new CartRow();
            c.uid = q.user.id;
            c.period = p;
            s.carts.add(c);
        }
        c.num = Math.min(c.num + n, p.left());
        return ok("添加成功", null);
    }

    private Reply cartList(Req q) {
        return ok(each(s.cart(q.user.id), c -> cartBean(c.period, c.num)));
    }

    private Reply deleteCart(Req q) {
        CartRow c = s.cartRow(q.user.id, q.num("goodsId", -1));
        if (c == null) {
            return fail("购物车中没有该商品");
        }
        s.carts.remove(c);
        return ok("删除成功", null);
    }

    /** Sets the quantity, kept between 1 and the shares left. */
    private Reply updateBuyNum(Req q) {
        CartRow c = s.cartRow(q.user.id, q.num("goodsId", -1));
        if (c == null) {
            return fail("购物车中没有该商品");
        }
        c.num = Math.max(1, Math.min(q.num("buyNum", c.num), c.period.left()));
        return ok("修改成功", null);
    }

    private Reply confirmPay(Req q) {
        List<CartRow> cart = s.cart(q.user.id);
        if (cart.isEmpty()) {
            return fail("购物车为空");
        }
        return ok(map("cart", each(cart, c -> cartBean(c.period, c.num)), "money", q.user.money));
    }

    private Reply addRandom(Req q) {
        CartRow c = s.cartRow(q.user.id, q.num("goodsId", -1));
        if (c == null) {
            return fail("购物车中没有该商品");
        }
        if (!q.str("randomNum").matches("\\d{1,9}")) {
            return fail("随机数格式不正确");
        }
        c.random = Integer.parseInt(q.str("randomNum"));
        return ok("提交成功", null);
    }

    /** Buys the rows (each capped at the shares left), removes them from the cart, returns CartBean-shaped items. */
    private List<Map<String, Object>> buyRows(User u, List<CartRow> rows, long now, List<Record> bought) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (CartRow c : rows) {
            s.carts.remove(c);
            Record r = s.buy(u, c.period, c.num, c.random, now);
            if (r != null) {
                bought.add(r);
                items.add(cartBean(c.period, r.num));
            }
        }
        return items;
    }

    /** Pays the whole cart from the balance; data is the list of items bought, or on failure the cart. */
    private Reply balancePay(Req q) {
        List<CartRow> cart = s.cart(q.user.id);
        List<Map<String, Object>> items = each(cart, c -> cartBean(c.period, c.num));
        if (cart.isEmpty()) {
            return new Reply(0, "购物车为空", items);
        }
        int total = 0;
        for (CartRow c : cart) {
            total += c.num;
        }
        if (q.user.money < total) {
            return new Reply(0, "余额不足", items);
        }
        q.user.money -= total;
        return ok("支付成功", buyRows(q.user, cart, q.now, new ArrayList<>()));
    }

    /** Opens an Alipay trade for the cart; the order string carries out_trade_no for the app to parse. */
    private Reply alipay(Req q) {
        List<CartRow> cart = s.cart(q.user.id);
        if (cart.isEmpty()) {
            return fail("购物车为空");
        }
        Trade t = new Trade();
        t.no = s.newTradeNo(q.now);
        t.uid = q.user.id;
        for (CartRow c : cart) {
            t.money += c.num;
            t.rows.add(c);
        }
        if (q.num("moneyCount", -1) != t.money) {
            return fail("支付金额不正确");
        }
        s.trades.put(t.no, t);
        String info = "partner=\"2088000000000000\"&seller_id=\"pay@example.com\"&out_trade_no=\"" + t.no
                + "\"&subject=\"商品订单\"&body=\"" + t.money + "人次\"&total_fee=\"" + t.money + ".00\""
                + "&notify_url=\"http://127.0.0.1/api/alipayNotify\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        return ok(info);
    }

    /** The trade's result; with no real Alipay, the first check settles the trade (buys its rows). */
    private Reply checkBuy(Req q) {
        Trade t = s.trades.get(q.str("outTradeNo"));
        if (t == null || t.uid != q.user.id) {
            return fail("订单不存在");
        }
        if (t.bought == null) {
            t.bought = new ArrayList<>();
            buyRows(q.user, t.rows, q.now, t.bought);
        }
        if (t.bought.isEmpty()) {
            return fail("购买失败");
        }
        return ok(each(t.bought, r -> map("title", r.period.goods.title, "qishu", r.period.qishu, "buy_num", r.num,
                "goods_sid", r.period.goods.id, "goods_id", r.period.id, "uid", r.uid)));
    }

    private Reply getBalance(Req q) {
        return ok(map("money", q.user.money));
    }

    // ---- shows

    private Reply showList(Req q) {
        int viewer = q.num("uid", -1);
        return ok(each(page(showsNewestFirst(sh -> true), q), sh -> showBean(sh, viewer)));
    }

    /** Toggles the caller's like; status 1 either way so the app's local toggle stays in step. */
    private Reply zan(Req q) {
        Show sh = s.shows.get(q.num("id", -1));
        if (sh == null) {
            return fail("晒单不存在");
        }
        boolean wasLiked = sh.zan.remove(q.user.id);
        if (!wasLiked) {
            sh.zan.add(q.user.id);
        }
        return ok(wasLiked ? "已取消" : "点赞成功", map("is_zan", wasLiked ? 0 : 1, "sd_zan", sh.zan.size()));
    }

    private Reply showDetail(Req q) {
        Show sh = s.shows.get(q.num("id", -1));
        if (sh == null) {
            return fail("晒单不存在");
        }
        User u = s.users.get(sh.uid);
        Period p = sh.period;
        return ok(map("sd_shopid", p.id, "sd_userid", u.id, "qishu", p.qishu, "title", p.goods.title,
                "username", u.username, "avatar", u.avatar, "sd_title", sh.title, "sd_time", sh.time,
                "q_end_time", p.endTime, "q_user_code", String.valueOf(p.luckyCode),
                "gonumber", Store.shares(p, u.id), "sd_photolist", sh.photos));
    }

    private Reply myShowList(Req q) {
        User u = q.user;
        return ok(each(page(showsNewestFirst(sh -> sh.uid == u.id), q), sh -> map(
                "sd_shopid", sh.period.id, "sd_userid", u.id, "qishu", sh.period.qishu, "title", sh.period.goods.title,
                "q_user_code", String.valueOf(sh.period.luckyCode), "q_end_time", sh.period.endTime,
                "canyurenshu", Store.shares(sh.period, u.id), "avatar", u.avatar, "sd_title", sh.title,
                "sd_time", sh.time, "sd_photolist", sh.photos, "sd_thumbs", sh.photos)));
    }

    /** The caller's codes in the period, joined with ",". */
    private Reply showCodes(Req q) {
        Period p = period(q, "goodsId");
        List<Integer> codes = new ArrayList<>();
        if (p != null) {
            for (Record r : p.records) {
                if (r.uid == q.user.id) {
                    codes.addAll(r.codes);
                }
            }
        }
        if (codes.isEmpty()) {
            return fail("您没有参与本期");
        }
        Collections.sort(codes);
        StringBuilder sb = new StringBuilder();
        for (Integer c : codes) {
            sb.append(sb.length() == 0 ? "" : ",").append(c);
        }
        return ok(map("goucode", sb.toString()));
    }

    /** The winner's one show of a revealed period, with photos image0..imageN kept as uploads. */
    private Reply addShow(Req q) {
        Period p = period(q, "shopId");
        if (p == null) {
            return fail("商品不存在");
        }
        if (!p.revealed(q.now) || p.winnerUid != q.user.id) {
            return fail("您不是本期的获奖者");
        }
        for (Show sh : s.shows.values()) {
            if (sh.period == p) {
                return fail("本期已晒过单");
            }
        }
        if (q.str("title").isEmpty()) {
            return fail("请填写晒单内容");
        }
        List<Upload> images = new ArrayList<>();
        for (int i = 0; q.files.containsKey("image" + i); i++) {
            images.add(q.files.get("image" + i));
        }
        if (images.isEmpty()) {
            return fail("请上传图片");
        }
        Show sh = s.addShow(q.user.id, p, q.str("title"), q.now);
        for (int i = 0; i < images.size(); i++) {
            String path = "upload/show/" + sh.id + "_" + i + extension(images.get(i));
            s.uploads.put(path, images.get(i).bytes);
            sh.photos.add(path);
        }
        return ok("晒单成功", null);
    }

    private static String extension(Upload up) {
        String f = up.filename == null ? "" : up.filename.toLowerCase();
        return f.endsWith(".png") ? ".png" : ".jpg";
    }

    // ---- user

    private static Map<String, Object> userBean(User u) {
        return map("id", u.id, "token", u.token, "username", u.username, "mobile", u.mobile, "avatar", u.avatar, "sex", u.sex);
    }

    private User byMobile(String mobile) {
        for (User u : s.users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private Reply login(Req q) {
        User u = byMobile(q.str("mobile"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!u.password.equals(q.str("password"))) {
            return fail("密码错误");
        }
        if (u.token == null) {
            u.token = s.newToken();
        }
        return ok("登录成功", userBean(u));
    }

    private Reply checkUser(Req q) {
        String mobile = q.str("mobile");
        if (!validMobile(mobile)) {
            return fail("手机号格式不正确");
        }
        return byMobile(mobile) != null ? fail("该手机号已注册") : ok("可以注册", null);
    }

    private Reply register(Req q) {
        String mobile = q.str("mobile");
        if (!validMobile(mobile)) {
            return fail("手机号格式不正确");
        }
        if (byMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (q.str("password").length() < 6) {
            return fail("密码至少6位");
        }
        s.newUser(mobile, q.str("password"), q.ip);
        return ok("注册成功", null);
    }

    /** Sets a new password when the SMS code matches the last one sent to that mobile. */
    private Reply forgetPassword(Req q) {
        String mobile = q.str("mobile");
        User u = byMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        String code = s.smsCodes.get(mobile);
        if (code == null || !code.equals(q.str("code"))) {
            return fail("验证码错误");
        }
        if (q.str("password").length() < 6) {
            return fail("密码至少6位");
        }
        u.password = q.str("password");
        s.smsCodes.remove(mobile);
        return ok("密码重置成功", null);
    }

    private Reply modifyPassword(Req q) {
        if (!q.user.password.equals(q.str("oldPassword"))) {
            return fail("原密码错误");
        }
        if (q.str("newPassword").length() < 6) {
            return fail("新密码至少6位");
        }
        q.user.password = q.str("newPassword");
        return ok("密码修改成功", null);
    }

    private Reply updateAvatar(Req q) {
        Upload up = q.files.get("avatar");
        if (up == null || up.bytes.length == 0) {
            return fail("请选择头像");
        }
        // A new name per upload, so image caches do not keep the old picture.
        String path = "upload/avatar/" + q.user.id + "_" + q.now + extension(up);
        s.uploads.put(path, up.bytes);
        q.user.avatar = path;
        return ok("头像修改成功", userBean(q.user));
    }

    /** Changes sex (0 保密, 1 男, 2 女) and/or username (the nickname), whichever is sent. */
    private Reply updateInfo(Req q) {
        boolean hasSex = !q.str("sex").isEmpty();
        boolean hasName = !q.str("username").isEmpty();
        if (!hasSex && !hasName) {
            return fail("没有要修改的内容");
        }
        int sex = q.num("sex", -1);
        if (hasSex && (sex < 0 || sex > 2)) {
            return fail("性别不正确");
        }
        if (hasName && q.str("username").length() > 20) {
            return fail("昵称太长");
        }
        if (hasSex) {
            q.user.sex = sex;
        }
        if (hasName) {
            q.user.username = q.str("username");
        }
        return ok("修改成功", null);
    }

    /** The periods the caller joined, latest purchase first; status 1 = not yet revealed, 2 = revealed; type 1/2 filters, else all. */
    private Reply orderList(Req q) {
        int type = q.num("type", 0);
        List<Period> joined = new ArrayList<>();
        for (int i = s.records.size() - 1; i >= 0; i--) {
            Record r = s.records.get(i);
            if (r.uid == q.user.id && !joined.contains(r.period)) {
                joined.add(r.period);
            }
        }
        joined.removeIf(p -> (type == 1 && p.revealed(q.now)) || (type == 2 && !p.revealed(q.now)));
        return ok(each(page(joined, q), p -> {
            User w = winner(p, q.now);
            return map("shopid", p.id, "title", p.goods.title, "thumb", p.goods.thumb, "qishu", p.qishu,
                    "zongrenshu", p.goods.price, "canyurenshu", p.sold, "shengyurenshu", p.left(),
                    "my_gonumber", Store.shares(p, q.user.id), "status", w == null ? 1 : 2,
                    "q_uid", w == null ? 0 : w.id, "username", w == null ? "" : w.username,
                    "avatar", w == null ? "" : w.avatar, "q_user_code", w == null ? "" : String.valueOf(p.luckyCode),
                    "q_end_time", w == null ? 0 : p.endTime, "gonumber", w == null ? 0 : Store.shares(p, w.id));
        }));
    }

    /** Revealed periods the caller won, latest first; can_shaidan is 1 until the show is posted. */
    private Reply winList(Req q) {
        List<Period> list = periods(p -> p.revealed(q.now) && p.winnerUid == q.user.id);
        list.sort(Comparator.comparingLong((Period p) -> p.endTime).reversed());
        return ok(each(page(list, q), p -> {
            boolean shown = false;
            for (Show sh : s.shows.values()) {
                shown |= sh.period == p;
            }
            return map("shopid", p.id, "thumb", p.goods.thumb, "qishu", p.qishu, "title", p.goods.title,
                    "q_user_code", String.valueOf(p.luckyCode), "q_end_time", p.endTime,
                    "gonumber", Store.shares(p, q.user.id), "company", p.company, "company_code", p.companyCode,
                    "can_shaidan", shown ? 0 : 1);
        }));
    }

    // ---- addresses

    private Reply addressList(Req q) {
        List<Address> list = new ArrayList<>();
        for (Address a : s.addresses.values()) {
            if (a.uid == q.user.id) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingInt((Address a) -> a.isDefault ? 0 : 1).thenComparingInt(a -> a.id));
        return ok(each(list, a -> map("id", a.id, "contact", a.contact, "mobile", a.mobile, "province", a.province,
                "city", a.city, "district", a.district, "address", a.address, "is_default", a.isDefault ? "Y" : "N")));
    }

    /** Adds or updates an address with the default flag as sent; default=Y clears it on the caller's others. */
    private Reply saveAddress(Req q, boolean add) {
        Address a;
        if (add) {
            a = null;
        } else {
            a = s.addresses.get(q.num("id", -1));
            if (a == null || a.uid != q.user.id) {
                return fail("地址不存在");
            }
        }
        if (q.str("contact").isEmpty() || q.str("mobile").isEmpty() || q.str("address").isEmpty()) {
            return fail("请填写完整的地址信息");
        }
        if (a == null) {
            a = s.newAddress(q.user.id);
        }
        a.contact = q.str("contact");
        a.mobile = q.str("mobile");
        a.province = q.str("province");
        a.city = q.str("city");
        a.district = q.str("district");
        a.address = q.str("address");
        a.isDefault = "Y".equals(q.str("default"));
        if (a.isDefault) {
            for (Address other : s.addresses.values()) {
                if (other.uid == a.uid && other != a) {
                    other.isDefault = false;
                }
            }
        }
        return ok("保存成功", null);
    }

    private Reply deleteAddress(Req q) {
        Address a = s.addresses.get(q.num("id", -1));
        if (a == null || a.uid != q.user.id) {
            return fail("地址不存在");
        }
        s.addresses.remove(a.id);
        s.fixDefault(q.user.id);
        return ok("删除成功", null);
    }
}
