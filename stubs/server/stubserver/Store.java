package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The stand-in backend's in-memory state (users, goods and their periods, purchases, carts, shows,
 * addresses, trades, SMS codes), built from seed.json, plus the purchase and draw rules. Not
 * thread-safe: StubServer calls it under one lock.
 */
final class Store {
    /** Lottery codes of a period run from here up to FIRST_CODE + zongrenshu - 1. */
    static final int FIRST_CODE = 10000001;
    private static final DateTimeFormatter SEED_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    static final class User {
        int id, sex, money;
        String mobile, password, username, avatar, ip, ipCity, token;
    }

    static final class Shop {
        int id, issueInvoice;
        String name, phone, email, contact, qq, address, servicePhone;
    }

    /** A product; each of its periods (期) sells zongrenshu = price shares of 1 yuan. */
    static final class Goods {
        int id, cateId, price, maxqishu, isInput;
        Shop shop;
        String title, title2, thumb, content;
        List<String> picarr = new ArrayList<>();
    }

    /** One period of a product: what every goodsId / shopid in the API refers to. */
    static final class Period {
        int id, qishu, sold;
        Goods goods;
        List<Integer> pool = new ArrayList<>(); // unused codes, pre-shuffled
        List<Record> records = new ArrayList<>();
        long endTime; // q_end_time: 0 while running, else the reveal time
        int luckyCode, winnerUid;
        String company = "", companyCode = "";

        int left() {
            return goods.price - sold;
        }

        boolean soldOut() {
            return left() == 0;
        }

        boolean revealed(long now) {
            return soldOut() && now >= endTime;
        }
    }

    /** One purchase of shares in a period. */
    static final class Record {
        int id, uid, num;
        Period period;
        List<Integer> codes = new ArrayList<>();
        long time;
        Integer random; // the buyer's random number, if given
        String ip, ipCity;
    }

    static final class CartRow {
        int uid, num;
        Period period;
        Integer random;
    }

    static final class Show {
        int id, uid;
        Period period;
        String title;
        List<String> photos = new ArrayList<>();
        long time;
        Set<Integer> zan = new LinkedHashSet<>();
    }

    static final class Address {
        int id, uid;
        String contact, mobile, province, city, district, address;
        boolean isDefault;
    }

    /** An Alipay trade: the cart snapshot taken by ALIPAY, bought when CHECKBUY first sees it. */
    static final class Trade {
        String no;
        int uid, money;
        List<CartRow> rows = new ArrayList<>();
        List<Record> bought;
    }

    String signKey;
    long revealDelay;
    int newUserMoney;
    String courier, courierPrefix;
    List<String> banners = new ArrayList<>();
    Map<Integer, User> users = new LinkedHashMap<>();
    Map<Integer, Goods> goods = new LinkedHashMap<>();
    Map<Integer, Period> periods = new LinkedHashMap<>();
    List<Record> records = new ArrayList<>();
    List<CartRow> carts = new ArrayList<>();
    Map<Integer, Show> shows = new LinkedHashMap<>();
    Map<Integer, Address> addresses = new LinkedHashMap<>();
    Map<String, Trade> trades = new HashMap<>();
    Map<String, String> smsCodes = new HashMap<>();
    Map<String, byte[]> uploads = new HashMap<>(); // relative path -> uploaded bytes
    private int nextUser, nextPeriod = 1, nextRecord = 1, nextShow = 1, nextAddress = 1, nextTrade = 1;
    private final Random random = new Random();

    /** Builds the state from dir/seed.json. */
    static Store load(Path dir) throws IOException {
        String text = new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        Store s = new Store();
        s.signKey = str(seed, "signKey");
        s.revealDelay = seed.get("revealDelaySeconds").getAsLong() * 1000;
        s.newUserMoney = seed.get("newUserMoney").getAsInt();
        s.courier = str(seed, "courier");
        s.courierPrefix = str(seed, "courierPrefix");
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            s.banners.add(e.getAsString());
        }
        Map<Integer, Shop> shops = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject o = e.getAsJsonObject();
            Shop sh = new Shop();
            sh.id = o.get("id").getAsInt();
            sh.name = str(o, "shop_name");
            sh.phone = str(o, "shop_phone");
            sh.email = str(o, "shop_email");
            sh.contact = str(o, "shop_contact");
            sh.qq = str(o, "shop_qq");
            sh.address = str(o, "shop_address");
            sh.servicePhone = str(o, "service_phone");
            sh.issueInvoice = o.get("issue_invoice").getAsInt();
            shops.put(sh.id, sh);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            u.username = str(o, "username");
            u.avatar = str(o, "avatar");
            u.sex = o.get("sex").getAsInt();
            u.money = o.get("money").getAsInt();
            u.ip = str(o, "ip");
            u.ipCity = str(o, "ip_city");
            s.users.put(u.id, u);
            s.nextUser = Math.max(s.nextUser, u.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = o.get("id").getAsInt();
            g.cateId = o.get("cateId").getAsInt();
            g.price = o.get("price").getAsInt();
            g.maxqishu = o.get("maxqishu").getAsInt();
            g.isInput = o.get("is_input").getAsInt();
            g.shop = shops.get(o.get("shop").getAsInt());
            g.title = str(o, "title");
            g.title2 = str(o, "title2");
            g.thumb = str(o, "thumb");
            g.content = str(o, "content");
            for (JsonElement p : o.getAsJsonArray("picarr")) {
                g.picarr.add(p.getAsString());
            }
            s.goods.put(g.id, g);
        }
        // Every product starts at period 1; seeded purchases (in time order) fill periods, and a
        // sold-out one is drawn and followed by the next period, exactly as live purchases are.
        for (Goods g : s.goods.values()) {
            s.openPeriod(g, 1);
        }
        for (JsonElement e : seed.getAsJsonArray("purchases")) {
            JsonObject o = e.getAsJsonObject();
            Period p = s.period(o.get("goods").getAsInt(), o.get("qishu").getAsInt());
            User u = s.users.get(o.get("uid").getAsInt());
            Integer rand = o.has("random") ? o.get("random").getAsInt() : null;
            s.buy(u, p, o.get("num").getAsInt(), rand, seedTime(o));
        }
        for (JsonElement e : seed.getAsJsonArray("shows")) {
            JsonObject o = e.getAsJsonObject();
            Period p = s.period(o.get("goods").getAsInt(), o.get("qishu").getAsInt());
            Show sh = s.addShow(p.winnerUid, p, str(o, "title"), seedTime(o));
            for (JsonElement ph : o.getAsJsonArray("photos")) {
                sh.photos.add(ph.getAsString());
            }
            for (JsonElement z : o.getAsJsonArray("zan")) {
                sh.zan.add(z.getAsInt());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject o = e.getAsJsonObject();
            Address a = s.newAddress(o.get("uid").getAsInt());
            a.contact = str(o, "contact");
            a.mobile = str(o, "mobile");
            a.province = str(o, "province");
            a.city = str(o, "city");
            a.district = str(o, "district");
            a.address = str(o, "address");
            a.isDefault = "Y".equals(str(o, "is_default"));
        }
        return s;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** Seed times are local date-times, so their time codes (and so the draws) do not depend on the zone. */
    private static long seedTime(JsonObject o) {
        return LocalDateTime.parse(str(o, "time"), SEED_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The record time as the number HHmmssSSS, e.g. 10:20:30.123 -> 102030123. */
    static long timeCode(long ms) {
        LocalTime t = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalTime();
        return t.getHour() * 10000000L + t.getMinute() * 100000L + t.getSecond() * 1000L + t.getNano() / 1000000;
    }

    private Period period(int goodsId, int qishu) {
        for (Period p : periods.values()) {
            if (p.goods.id == goodsId && p.qishu == qishu) {
                return p;
            }
        }
        throw new IllegalStateException("seed: goods " + goodsId + " has no period " + qishu + " yet");
    }

    private Period openPeriod(Goods g, int qishu) {
        Period p = new Period();
        p.id = nextPeriod++;
        p.goods = g;
        p.qishu = qishu;
        for (int i = 0; i < g.price; i++) {
            p.pool.add(FIRST_CODE + i);
        }
        // Seeded by the id so that a reset hands out the same codes again.
        Collections.shuffle(p.pool, new Random(p.id * 7919L));
        periods.put(p.id, p);
        return p;
    }

    /**
     * Buys up to num shares (never more than are left) at time now: takes codes, records the
     * purchase and draws the period when it sells out. Returns null when nothing was left.
     */
    Record buy(User u, Period p, int num, Integer rand, long now) {
        int n = Math.min(num, p.left());
        if (n <= 0) {
            return null;
        }
        Record r = new Record();
        r.id = nextRecord++;
        r.uid = u.id;
        r.period = p;
        r.num = n;
        r.time = now;
        r.random = rand;
        r.ip = u.ip;
        r.ipCity = u.ipCity;
        for (int i = 0; i < n; i++) {
            r.codes.add(p.pool.remove(p.pool.size() - 1));
        }
        p.sold += n;
        p.records.add(r);
        records.add(r);
        if (p.soldOut()) {
            draw(p, now);
        }
        return r;
    }

    /**
     * The draw as CALLDETAILS shows it: (sum of the period's record time codes + sum of the buyers'
     * random numbers) mod zongrenshu + 10000001 is the lucky code; its holder wins. The result is
     * revealed revealDelay after the sell-out, and the next period opens at once.
     */
    private void draw(Period p, long now) {
        long sum = recordSum(p) + randSum(p);
        p.luckyCode = (int) Math.floorMod(sum, (long) p.goods.price) + FIRST_CODE;
        for (Record r : p.records) {
            if (r.codes.contains(p.luckyCode)) {
                p.winnerUid = r.uid;
            }
        }
        p.endTime = now + revealDelay;
        p.company = courier;
        p.companyCode = courierPrefix + String.format("%010d", p.id * 7919L + p.endTime % 100000);
        if (p.qishu < p.goods.maxqishu) {
            openPeriod(p.goods, p.qishu + 1);
        }
    }

    static long recordSum(Period p) {
        long sum = 0;
        for (Record r : p.records) {
            sum += timeCode(r.time);
        }
        return sum;
    }

    static long randSum(Period p) {
        long sum = 0;
        for (Record r : p.records) {
            if (r.random != null) {
                sum += r.random;
            }
        }
        return sum;
    }

    /** Shares the user holds in the period. */
    static int shares(Period p, int uid) {
        int n = 0;
        for (Record r : p.records) {
            if (r.uid == uid) {
                n += r.num;
            }
        }
        return n;
    }

    /** The running period of the product, if any. */
    Period current(Goods g) {
        Period last = null;
        for (Period p : periods.values()) {
            if (p.goods == g) {
                last = p;
            }
        }
        return last != null && !last.soldOut() ? last : null;
    }

    User newUser(String mobile, String password, String ip) {
        User u = new User();
        u.id = nextUser++;
        u.mobile = mobile;
        u.password = password;
        u.username = mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.avatar = "avatar/default.png";
        u.money = newUserMoney;
        u.ip = ip;
        u.ipCity = "未知地区";
        users.put(u.id, u);
        return u;
    }

    String newToken() {
        return Long.toHexString(random.nextLong() | Long.MIN_VALUE);
    }

    String newSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    String newTradeNo(long now) {
        return "T" + now + String.format("%04d", nextTrade++);
    }

    Show addShow(int uid, Period p, String title, long time) {
        Show sh = new Show();
        sh.id = nextShow++;
        sh.uid = uid;
        sh.period = p;
        sh.title = title;
        sh.time = time;
        shows.put(sh.id, sh);
        return sh;
    }

    Address newAddress(int uid) {
        Address a = new Address();
        a.id = nextAddress++;
        a.uid = uid;
        addresses.put(a.id, a);
        return a;
    }

    CartRow cartRow(int uid, int periodId) {
        for (CartRow c : carts) {
            if (c.uid == uid && c.period.id == periodId) {
                return c;
            }
        }
        return null;
    }

    /** The user's cart; rows whose period sold out meanwhile are dropped, the rest capped. */
    List<CartRow> cart(int uid) {
        carts.removeIf(c -> c.uid == uid && c.period.soldOut());
        List<CartRow> list = new ArrayList<>();
        for (CartRow c : carts) {
            if (c.uid == uid) {
                c.num = Math.max(1, Math.min(c.num, c.period.left()));
                list.add(c);
            }
        }
        return list;
    }

    /** After a delete: when the user has addresses but no default, the first becomes default. */
    void fixDefault(int uid) {
        Address first = null;
        for (Address a : addresses.values()) {
            if (a.uid == uid) {
                if (a.isDefault) {
                    return;
                }
                if (first == null) {
                    first = a;
                }
            }
        }
        if (first != null) {
            first.isDefault = true;
        }
    }
}
