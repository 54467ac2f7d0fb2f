// Stands in for the shop server's endpoints (api/ApiService): one small handler per verb and path.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shop.ShopServer.Account;
import shop.ShopServer.Call;

import static shop.ShopServer.arr;
import static shop.ShopServer.copy;
import static shop.ShopServer.fail;
import static shop.ShopServer.now;
import static shop.ShopServer.obj;
import static shop.ShopServer.str;

final class Endpoints {

    private Endpoints() {
    }

    static void register(ShopServer s) {
        account(s);
        home(s);
        activities(s);
        address(s);
        mall(s);
        orders(s);
        stock(s);
        group(s);
        more(s);
    }

    /*---------------- account ----------------*/

    static void account(ShopServer s) {
        s.on("POST app/login/send/code", c -> {
            String phone = c.need("phone");
            String type = c.need("type");
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            // No text message is sent; the code is only kept for checkCode, whereas the shop
            // server delivers it to the phone.
            String code = String.valueOf(100000 + s.random.nextInt(900000));
            s.codes.put(phone + "/" + type, code);
            s.codes.put(phone, code);
            return "验证码已发送";
        });
        s.on("POST app/login/auth/pwd", c -> {
            Account a = s.byPhone(c.need("phone"));
            if (a == null) {
                throw fail("该手机号未注册");
            }
            if (a.password == null || !a.password.equals(c.need("password"))) {
                throw fail("账号或密码错误");
            }
            return s.login(a);
        });
        s.on("POST app/login/auth/code", c -> {
            String phone = c.need("phone");
            s.checkCode(phone, c.str("type"), c.str("code"));
            Account a = s.byPhone(phone);
            return s.login(a != null ? a : s.newAccount(phone, null));
        });
        s.on("POST app/login/auth/aliyunLogin", c -> {
            throw fail("本机号码一键登录不可用，请使用验证码登录");
        });
        s.on("POST app/login/register", c -> {
            String phone = c.need("phone");
            if (s.byPhone(phone) != null) {
                throw fail("该手机号已注册");
            }
            String password = c.need("password");
            s.checkCode(phone, c.str("type"), c.str("code"));
            return s.login(s.newAccount(phone, password));
        });
        ShopServer.Handler reset = c -> {
            String phone = c.need("phone");
            Account a = s.byPhone(phone);
            if (a == null) {
                throw fail("该手机号未注册");
            }
            String password = c.need("password");
            s.checkCode(phone, c.str("type"), c.str("code"));
            a.password = password;
            return "密码已修改";
        };
        s.on("POST app/login/update/pwd", reset);
        s.on("POST app/login/update/upPwdByCaptcha", reset);
        s.on("POST app/login/cancel/account", c -> {
            Account a = c.user();
            String phone = c.need("phone");
            if (!phone.equals(str(a.info, "phone"))) {
                throw fail("手机号与当前账号不符");
            }
            s.checkCode(phone, c.str("type"), c.str("code"));
            s.accounts.remove(a);
            s.tokens.values().removeIf(x -> x == a);
            return "账号已注销";
        });
        s.on("POST app/center/updateNickName", c -> {
            String name = c.need("nickName").trim();
            if (name.length() > 12) {
                throw fail("昵称不能超过12个字");
            }
            c.user().info.addProperty("nickName", name);
            return "修改成功";
        });
        s.on("POST app/center/updateHeaderUrl", c -> {
            // answers the picture's URL, which the app keeps in the session
            c.user().info.addProperty("headerUrl", c.need("headerUrl"));
            return c.need("headerUrl");
        });
        s.on("POST app/center/excludeUnBindDevice", c -> {
            c.user().device = c.need("deviceId");
            return "绑定成功";
        });
        s.on("GET app/login/get/config", c -> s.config());
        s.on("GET app/login/get/check/version", c -> {
            // updateStatus "0" when the app's versionCode is the newest
            JsonObject v = copy(s.seed.getAsJsonObject("version"));
            if (c.num("versionCode", 0) >= v.remove("versionCode").getAsInt()) {
                v.addProperty("updateStatus", "0");
            }
            return v;
        });
        s.on("GET app/login/get/reyunSwitch", c -> s.seed.get("reyunSwitch"));
        s.on("GET app/login/get/functionBoxImags", c -> s.seed.get("loginImages"));
    }

    /*---------------- home tab, boxes ----------------*/

    /** The box as BoxEntity / CaseEntity JSON: its levels with their goods filled in from the goods list. */
    static JsonObject box(ShopServer s, String boxId) {
        JsonObject b = copy(s.find("boxes", "id", boxId));
        b.add("levelList", levels(s, b));
        return b;
    }

    static JsonArray levels(ShopServer s, JsonObject box) {
        JsonArray out = new JsonArray();
        for (JsonElement e : box.getAsJsonArray("levelList")) {
            JsonObject level = copy(e.getAsJsonObject());
            JsonArray goods = new JsonArray();
            for (JsonElement id : level.getAsJsonArray("goodsIds")) {
                goods.add(prize(s, id.getAsString(), level));
            }
            level.remove("goodsIds");
            level.add("goodsVos", goods);
            out.add(level);
        }
        return out;
    }

    /** A goods item as a box prize (GiftEntity.GoodsVosBean). */
    static JsonObject prize(ShopServer s, String goodsId, JsonObject level) {
        JsonObject g = s.find("goods", "id", goodsId);
        return obj("id", g.get("id"), "name", g.get("name"), "icon", g.get("icon"), "priceCash", g.get("priceCash"),
                "priceOriginal", g.get("priceOriginal"), "levelName", level.get("levelName"), "prizeRankIcon", level.get("prizeRankIcon"));
    }

    static void home(ShopServer s) {
        s.on("GET app/index/get/box/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("boxes")) {
                JsonObject b = e.getAsJsonObject();
                if (!"1".equals(c.str("isIndex")) || "1".equals(str(b, "isIndex"))) {
                    out.add(box(s, str(b, "id")));
                }
            }
            return out;
        });
        s.on("GET app/index/get/box/info", c -> box(s, c.need("boxId")));
        s.on("GET app/index/get/box/detail", c -> levels(s, s.find("boxes", "id", c.need("boxId"))));
        s.on("GET app/seckill/get/getSeckillBoxDetail", c -> levels(s, s.find("boxes", "id", c.need("boxId"))));
        s.on("GET app/index/get/box/timesAndDiscount", c -> s.find("boxes", "id", c.need("boxId")).get("params"));
        s.on("GET app/index/get/user/selectDaydayOpenBox", c -> {
            JsonObject daily = box(s, str(s.seed.getAsJsonObject("daily"), "boxId"));
            Account a = c.userOrNull();
            daily.addProperty("isDailyOpenBox", a == null || !paidBox(a, str(daily, "id")));
            // the new-player popup's picture, for users who have not bought yet
            boolean fresh = a != null && a.orders.isEmpty();
            daily.addProperty("daydayOpenBoxNewUserFirstDialog", fresh ? str(s.seed.getAsJsonObject("daily"), "newUserDialog") : "");
            return daily;
        });
        s.on("GET app/index/get/selectBuyedDayDayOpenBoxDialog", c -> {
            JsonObject d = s.seed.getAsJsonObject("daily");
            boolean bought = paidBox(c.user(), str(d, "boxId"));
            return obj("boxId", d.get("boxId"), "dialogImage", d.get("dialogImage"), "isCanDialog", bought ? "1" : "0");
        });
        s.on("GET app/index/get/user/selectDaydayOpenBoxGetAwardImage", c -> str(s.seed.getAsJsonObject("daily"), "awardImage"));
        s.on("GET app/index/get/goodsSlide", c -> {
            // the latest prizes drawn by anyone, then the seeded ones
            List<JsonObject> out = new ArrayList<>();
            for (Account a : s.accounts) {
                for (JsonObject g : a.stock) {
                    out.add(obj("icon", str(a.info, "headerUrl"), "message",
                            str(a.info, "nickName") + " 在" + str(g, "boxName") + "中开出了 " + str(g, "goodsName")));
                }
            }
            for (JsonElement e : s.seed.getAsJsonArray("lantern")) {
                out.add(e.getAsJsonObject());
            }
            return out.subList(0, Math.min(20, out.size()));
        });
        s.on("GET app/seckill/get/indexSeckillList", c -> s.seed.get("points"));
        s.on("GET app/index/get/count", c -> treasure(c.user()));
        s.on("GET app/center/get/couponCount", c -> count(c.user().coupons));
        s.on("GET app/center/get/cardCount", c -> count(c.user().cards));
        s.on("GET app/center/get/isNew", c -> c.user().orders.isEmpty());
        s.on("GET app/index/get/indexFloatingWindowSort", c -> {
            JsonObject f = copy(s.seed.getAsJsonObject("floatWindow"));
            f.addProperty("nextEndTimes", endOfDay() - System.currentTimeMillis());
            return f;
        });
        s.on("GET app/index/get/selectIndexFullReturnImage", c -> s.seed.get("fullReturn"));
        s.on("GET app/index/get/selectWxWelfareImage", c -> str(s.seed, "wxWelfareImage"));
        s.on("GET app/index/get/getAppMusicOrGuide", c -> str(s.seed.getAsJsonObject("media"), c.need("code")));
        s.on("GET app/index/get/rule/detail", c -> str(s.seed, "playRule"));
        s.on("GET app/index/get/fakeOpenCount", c -> {
            int n = s.seed.get("openCountBase").getAsInt();
            for (Account a : s.accounts) {
                n += a.stock.size();
            }
            return n;
        });
    }

    static int count(List<JsonObject> items) {
        int n = 0;
        for (JsonObject o : items) {
            n += "1".equals(str(o, "status")) ? 1 : 0;
        }
        return n;
    }

    static JsonObject treasure(Account a) {
        int goods = 0;
        for (JsonObject g : a.stock) {
            goods += "1".equals(str(g, "status")) ? 1 : 0;
        }
        int boxes = 0;
        for (JsonObject o : a.orders) {
            boxes += "box".equals(str(o, "kind")) && "3".equals(str(o, "orderStatus")) ? 1 : 0;
        }
        return obj("fbCount", a.fb, "goodsCount", goods, "boxCount", boxes, "couponCount", count(a.coupons), "cardCount", count(a.cards));
    }

    /** Whether the user paid for the box today. */
    static boolean paidBox(Account a, String boxId) {
        for (JsonObject o : a.orders) {
            if (boxId.equals(str(o, "boxId")) && str(o, "payTime") != null && str(o, "payTime").startsWith(today())) {
                return true;
            }
        }
        return false;
    }

    static long endOfDay() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.HOUR_OF_DAY, 23);
        cal.set(java.util.Calendar.MINUTE, 59);
        cal.set(java.util.Calendar.SECOND, 59);
        return cal.getTimeInMillis();
    }

    /** Called when an order is paid (by beans, or by markPaid for outside payments). */
    static void paid(ShopServer s, Account a, JsonObject o, String payType) {
        if (!"1".equals(str(o, "orderStatus"))) {
            throw fail("订单状态不可支付");
        }
        o.addProperty("orderStatus", "3");
        o.addProperty("payType", payType);
        o.addProperty("payTime", now());
        o.addProperty("updateDate", now());
        if (o.has("roomId")) {
            joinRoom(s, a, o);
        }
    }

    /*---------------- popups and activities ----------------*/

    static void activities(ShopServer s) {
        s.on("GET app/center/get/coupon", c -> {
            Account a = c.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("discounts")) {
                JsonObject d = copy(e.getAsJsonObject());
                d.addProperty("canGet", a == null || !a.claimed.contains("coupon:" + str(d, "id")));
                for (JsonObject k : a == null ? new ArrayList<JsonObject>() : a.coupons) {
                    if (str(d, "id").equals(str(k, "couponId"))) {
                        // the user's own coupon, for the use button
                        d.addProperty("userCouponId", k.get("id").getAsInt());
                    }
                }
                out.add(d);
            }
            return c.page(out);
        });
        s.on("POST app/center/post/coupon", c -> claim(s, c, "coupon", "discounts"));
        s.on("GET app/center/get/card", c -> {
            Account a = c.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("drawCards")) {
                JsonObject d = copy(e.getAsJsonObject());
                d.addProperty("canGet", a == null || !a.claimed.contains("card:" + str(d, "id")));
                out.add(d);
            }
            return c.page(out);
        });
        s.on("POST app/center/post/card", c -> claim(s, c, "card", "drawCards"));
        s.on("GET app/center/get/coupon/list", c -> c.page(byStatus(c.user().coupons, c.str("status"))));
        s.on("GET app/center/get/coupon/box", c -> {
            // {boxId, count}: the unused coupons that fit the box and its price, best first
            List<JsonObject> out = new ArrayList<>();
            double price = Double.parseDouble(str(s.find("boxes", "id", c.need("boxId")), "price")) * c.num("count", 1);
            for (JsonObject k : byStatus(c.user().coupons, "1")) {
                if (("0".equals(str(k, "targetId")) || c.need("boxId").equals(str(k, "targetId"))) && price >= k.get("boxPrice").getAsDouble()) {
                    out.add(k);
                }
            }
            out.sort((x, y) -> Double.compare(y.get("discountVal").getAsDouble(), x.get("discountVal").getAsDouble()));
            return c.page(out);
        });
        s.on("GET app/center/get/card/list", c -> c.page(byStatus(c.user().cards, c.str("status"))));
        s.on("GET app/center/get/user/cardByBoxId", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : byStatus(c.user().cards, "1")) {
                if (c.need("boxId").equals(str(k, "boxId"))) {
                    out.add(k);
                }
            }
            return out;
        });
        s.on("GET app/center/get/cardBagRule", c -> s.seed.get("cardRule"));
        s.on("GET app/index/get/dailyLimitAward", c -> dailyAward(s, c.user()));
        s.on("POST app/index/post/dailyLimitAward", c -> {
            Account a = c.user();
            String title = c.need("title");
            for (JsonElement e : dailyAward(s, a).getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                if (title.equals(str(item, "title"))) {
                    if (!"1".equals(str(item, "status"))) {
                        throw fail("0".equals(str(item, "status")) ? "已领取过了" : "消费未达到领取条件");
                    }
                    a.claimed.add("daily:" + today() + ":" + title);
                    reward(s, a, item.get("type").getAsString(), item.get("count").getAsString(), item);
                    return "领取成功";
                }
            }
            throw fail("奖励不存在");
        });
        ShopServer.Handler wheelInfo = c -> {
            JsonObject w = s.seed.getAsJsonObject("roulette");
            Account a = c.userOrNull();
            int left = a == null ? 0 : Math.max(0, w.get("freeDraws").getAsInt() - drawsToday(a));
            JsonArray awards = new JsonArray();
            for (JsonElement e : w.getAsJsonArray("awards")) {
                JsonObject aw = e.getAsJsonObject();
                awards.add(obj("id", aw.get("id"), "awardName", aw.get("awardName"), "awardIcon", aw.get("awardIcon")));
            }
            return obj("activityRule", w.get("activityRule"), "mhBigWheelAwardVoList", awards, "residueDrawCount", left,
                    "useFb", w.get("useFb"), "userFb", a == null ? 0 : a.fb,
                    "isCanDraw", a != null && (left > 0 || a.fb >= w.get("useFb").getAsInt()) ? "1" : "0");
        };
        s.on("GET app/center/get/selectBigWheelVo", wheelInfo);
        s.on("GET app/index/get/selectIndexBigWheelVo", wheelInfo);
        ShopServer.Handler spin = c -> {
            Account a = c.user();
            JsonObject w = s.seed.getAsJsonObject("roulette");
            if (drawsToday(a) >= w.get("freeDraws").getAsInt()) {
                int cost = w.get("useFb").getAsInt();
                if (a.fb < cost) {
                    throw fail("奇豆不足");
                }
                a.fb -= cost;
            }
            JsonObject award = pick(s, w.getAsJsonArray("awards"));
            reward(s, a, str(award, "awardType"), str(award, "awardCount"), award);
            a.wheelLog.add(0, obj("awardCount", award.get("awardCount"), "awardIcon", award.get("awardIcon"),
                    "awardName", award.get("awardName"), "createDate", now()));
            JsonObject r = copy(award);
            r.addProperty("awardGetText", "恭喜获得" + str(award, "awardName"));
            return r;
        };
        s.on("POST app/center/post/luckyDraw", spin);
        s.on("POST app/index/post/indexLuckyDraw", spin);
        s.on("GET app/center/get/selectBigWheelFbLog", c -> c.page(c.user().wheelLog));
        s.on("GET app/login/get/article", c -> notice(s.seed.getAsJsonArray("notices").get(0).getAsJsonObject(), c.userOrNull()));
        s.on("POST app/login/post/article", c -> {
            Account a = c.user();
            JsonObject n = s.find("notices", "id", c.need("id"));
            if (!"1".equals(str(n, "canGetData")) || a.claimed.contains("notice:" + str(n, "id"))) {
                throw fail("该公告没有可领取的奖励");
            }
            a.claimed.add("notice:" + str(n, "id"));
            reward(s, a, str(n, "rewardType"), str(n, "rewardCount"), n);
            return "领取成功";
        });
        s.on("GET app/login/get/articleList", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : list(s.seed.getAsJsonArray("notices"))) {
                out.add(notice(n, c.userOrNull()));
            }
            return c.page(out);
        });
    }

    /** A notice as its dialog shows it: its content is its picture, its reward claimable once. */
    static JsonObject notice(JsonObject seed, Account a) {
        JsonObject n = copy(seed);
        boolean can = "1".equals(str(n, "canGetData")) && (a == null || !a.claimed.contains("notice:" + str(n, "id")));
        n.addProperty("canGetData", can ? "1" : "0");
        n.addProperty("content", str(n, "image"));
        return n;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<JsonObject> byStatus(List<JsonObject> items, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (status == null || status.isEmpty() || status.equals(str(o, "status"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Claims the catalogue coupons or cards whose ids the body lists ({"ids":[..]}) and the user has not claimed yet. */
    static Object claim(ShopServer s, Call c, String kind, String catalogue) {
        Account a = c.user();
        JsonArray ids = c.body.getAsJsonArray("ids");
        if (ids == null || ids.size() == 0) {
            throw fail("请选择要领取的" + ("coupon".equals(kind) ? "优惠券" : "卡"));
        }
        // those claimed before are skipped: a popup sends the ids it was built with
        List<String> fresh = new ArrayList<>();
        for (JsonElement id : ids) {
            s.find(catalogue, "id", id.getAsString());
            if (!a.claimed.contains(kind + ":" + id.getAsString()) && !fresh.contains(id.getAsString())) {
                fresh.add(id.getAsString());
            }
        }
        if (fresh.isEmpty()) {
            throw fail("已经领取过了");
        }
        for (String id : fresh) {
            a.claimed.add(kind + ":" + id);
            reward(s, a, kind, "1", s.find(catalogue, "id", id));
        }
        return "领取成功";
    }

    /** Gives the user an award: beans, or a coupon or card made from the item (its "couponId"/"cardId" or itself). */
    static void reward(ShopServer s, Account a, String type, String count, JsonObject item) {
        if ("fb".equals(type)) {
            a.fb += (int) Double.parseDouble(count);
        } else if ("coupon".equals(type)) {
            JsonObject t = item.has("couponId") ? s.find("discounts", "id", str(item, "couponId")) : item;
            JsonObject k = s.grant(obj("couponName", t.get("name"), "discountType", t.get("discountType"),
                    "discountVal", t.get("discountVal"), "endDate", t.get("endDate"), "targetId", t.get("targetId"),
                    "boxPrice", t.get("boxPrice")));
            k.addProperty("couponId", str(t, "id"));
            // the coupon list's use button opens its box with enough boxes to reach the threshold
            double box = s.find("boxes", "id", str(t, "targetId")).get("price").getAsDouble();
            k.addProperty("multiCount", String.valueOf((int) Math.ceil(t.get("boxPrice").getAsDouble() / box)));
            a.coupons.add(k);
        } else if ("card".equals(type)) {
            JsonObject t = item.has("cardId") ? s.find("drawCards", "id", str(item, "cardId")) : item;
            JsonObject k = s.grant(t);
            k.addProperty("cardId", str(t, "id"));
            a.cards.add(k);
        }
    }

    static JsonObject dailyAward(ShopServer s, Account a) {
        JsonObject d = copy(s.seed.getAsJsonObject("dailyAward"));
        double spent = 0;
        for (JsonObject o : a.orders) {
            if (str(o, "payTime") != null && str(o, "payTime").startsWith(today())) {
                spent += Double.parseDouble(str(o, "orderPrice"));
            }
        }
        boolean all = true;
        for (JsonElement e : d.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            boolean got = a.claimed.contains("daily:" + today() + ":" + str(item, "title"));
            item.addProperty("status", got ? "0" : spent >= item.get("need").getAsDouble() ? "1" : "2");
            all &= got;
        }
        d.addProperty("hadConsume", spent);
        d.addProperty("finish", all ? "1" : "0");
        d.addProperty("endDate", today() + " 23:59:59");
        return d;
    }

    static int drawsToday(Account a) {
        int n = 0;
        for (JsonObject r : a.wheelLog) {
            n += str(r, "createDate").startsWith(today()) ? 1 : 0;
        }
        return n;
    }

    /** One item drawn by the "weight" of each. */
    static JsonObject pick(ShopServer s, JsonArray items) {
        double total = 0;
        for (JsonElement e : items) {
            total += e.getAsJsonObject().get("weight").getAsDouble();
        }
        double r = s.random.nextDouble() * total;
        for (JsonElement e : items) {
            r -= e.getAsJsonObject().get("weight").getAsDouble();
            if (r < 0) {
                return e.getAsJsonObject();
            }
        }
        return items.get(items.size() - 1).getAsJsonObject();
    }

    static String today() {
        return now().substring(0, 10);
    }

    /*---------------- addresses ----------------*/

    static void address(ShopServer s) {
        s.on("GET app/center/get/region/list", c -> {
            String pid = String.valueOf(c.num("pid", 0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("regions")) {
                if (pid.equals(str(e.getAsJsonObject(), "pid"))) {
                    out.add(e.getAsJsonObject());
                }
            }
            return out;
        });
        s.on("GET app/center/get/address/page", c -> c.page(c.user().addresses));
        s.on("GET app/center/get/address", c -> address(c.user(), c.need("addressId")));
        s.on("GET app/center/get/address/default", c -> {
            for (JsonObject m : c.user().addresses) {
                if ("1".equals(str(m, "isDefault"))) {
                    return m;
                }
            }
            throw new ShopServer.Fail(2, "暂无默认地址");
        });
        s.on("GET app/center/get/address/postage", c -> postage(s, address(c.user(), c.need("addressId"))));
        s.on("POST app/center/add/address", c -> s.saveAddress(c.user(), c.body, null));
        s.on("POST app/center/edit/address", c -> s.saveAddress(c.user(), c.body, address(c.user(), c.need("id"))));
        s.on("DELETE app/center/delete/address", c -> {
            Account a = c.user();
            JsonObject m = address(a, c.need("addressId"));
            a.addresses.remove(m);
            if ("1".equals(str(m, "isDefault")) && !a.addresses.isEmpty()) {
                a.addresses.get(0).addProperty("isDefault", "1");
            }
            return "删除成功";
        });
    }

    /** The postage to the address's province. */
    static String postage(ShopServer s, JsonObject m) {
        JsonObject p = s.seed.getAsJsonObject("postage");
        return str(p, str(m, "provinceCode")) != null ? str(p, str(m, "provinceCode")) : str(p, "default");
    }

    static JsonObject address(Account a, String id) {
        for (JsonObject m : a.addresses) {
            if (id.equals(str(m, "id"))) {
                return m;
            }
        }
        throw fail("地址不存在");
    }

    /*---------------- mall ----------------*/

    /** A goods item as a mall list row (MallListEntity, index 1). */
    static JsonObject goodsRow(JsonObject g) {
        return obj("index", 1, "id", g.get("id"), "goodsId", g.get("id"), "name", g.get("name"), "icon", g.get("icon"),
                "priceCash", g.get("priceCash"), "priceFb", g.get("priceFb"), "isShowFbDiscount", g.get("priceFb") != null);
    }

    static JsonObject sku(ShopServer s, String attr) {
        for (JsonElement e : s.seed.getAsJsonArray("goods")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("skus")) {
                if (attr.equals(str(k.getAsJsonObject(), "attrPath"))) {
                    return k.getAsJsonObject();
                }
            }
        }
        throw fail("该规格不存在");
    }

    static JsonObject goodsOfSku(ShopServer s, String skuId) {
        for (JsonElement e : s.seed.getAsJsonArray("goods")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("skus")) {
                if (skuId.equals(str(k.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw fail("该规格不存在");
    }

    static void mall(ShopServer s) {
        s.on("GET app/mall/get/type/list", c -> s.seed.get("types"));
        s.on("GET app/mall/get/one/type/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("types")) {
                JsonObject t = e.getAsJsonObject();
                out.add(obj("id", t.get("id"), "name", t.get("name"), "icon", t.get("icon")));
            }
            return out;
        });
        s.on("GET app/mall/get/hotSearch/List", c -> s.seed.get("hotSearch"));
        s.on("GET app/mall/get/goods/page", c -> {
            // by type (first or second level) or name, sorted by sortType: 1 as seeded, 5 sales, 2 price up, 3 price down
            String type = c.str("typeId");
            String name = c.str("name");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject g : list(s.seed.getAsJsonArray("goods"))) {
                boolean typeOk = type == null || type.isEmpty() || type.equals(str(g, "typeId")) || type.equals(str(g, "ptypeId"));
                if (typeOk && (name == null || str(g, "name").contains(name))) {
                    hits.add(g);
                }
            }
            String sort = c.str("sortType");
            if ("5".equals(sort)) {
                hits.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
            } else if ("2".equals(sort) || "3".equals(sort)) {
                hits.sort((a, b) -> Double.compare(a.get("priceCash").getAsDouble(), b.get("priceCash").getAsDouble()) * ("2".equals(sort) ? 1 : -1));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : hits) {
                rows.add(goodsRow(g));
            }
            JsonObject page = c.page(rows);
            return obj("data", page.get("data"), "pageNo", page.get("pageNo"), "totalPage", page.get("totalPage"));
        });
        s.on("GET app/mall/get/hot/goods/list", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : list(s.seed.getAsJsonArray("goods"))) {
                if (g.get("hot").getAsBoolean()) {
                    rows.add(goodsRow(g));
                }
            }
            return obj("data", c.page(rows).get("data"));
        });
        s.on("GET app/mall/get/mallGoodsTypeBanner", c -> {
            // the mall head row: banners, the second-level types of the type asked for, seckill boxes, notices
            JsonObject head = copy(s.seed.getAsJsonObject("mallHead"));
            String type = c.str("typeId");
            JsonArray second = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("types")) {
                if (type == null || type.equals(str(e.getAsJsonObject(), "id"))) {
                    second.addAll(e.getAsJsonObject().getAsJsonArray("sunTypes"));
                }
            }
            head.addProperty("index", 0);
            head.add("secondTypeList", second);
            JsonArray notices = new JsonArray();
            for (JsonElement e : head.getAsJsonArray("sliderNotifyList")) {
                notices.add(str(e.getAsJsonObject(), "content"));
            }
            head.add("sliderNotifyListString", notices);
            JsonArray data = new JsonArray();
            data.add(head);
            return obj("data", data);
        });
        s.on("GET app/mall/get/mallBannerDetail", c -> {
            // a mall banner's content (contentId), else a notice's (id)
            String id = c.str("contentId") != null ? c.str("contentId") : c.need("id");
            for (JsonElement e : s.seed.getAsJsonObject("mallHead").getAsJsonArray("bannerList")) {
                if (id.equals(str(e.getAsJsonObject(), "contentId"))) {
                    return obj("content", e.getAsJsonObject().get("content"));
                }
            }
            return obj("content", s.find("notices", "id", id).get("content"));
        });
        s.on("GET app/mall/get/goods/details", c -> {
            JsonObject g = copy(s.find("goods", "id", c.need("goodsId")));
            Account a = c.userOrNull();
            g.addProperty("isCollect", a != null && a.collections.contains(str(g, "id")) ? "1" : "0");
            int count = 0;
            for (JsonElement k : g.remove("skus").getAsJsonArray()) {
                count += k.getAsJsonObject().get("count").getAsInt();
            }
            g.addProperty("count", count);
            return g;
        });
        s.on("GET app/mall/get/goods/attr/price", c -> sku(s, c.need("attr")));
        s.on("GET app/mall/get/goods/isCollect", c -> c.user().collections.contains(c.need("goodsId")) ? "1" : "0");
        s.on("POST app/center/add/collection", c -> {
            String id = str(s.find("goods", "id", c.need("goodsId")), "id");
            Account a = c.user();
            if (!a.collections.contains(id)) {
                a.collections.add(0, id);
            }
            return "收藏成功";
        });
        s.on("DELETE app/center/delete/collection", c -> {
            if (!c.user().collections.remove(c.need("goodsId"))) {
                throw fail("未收藏该商品");
            }
            return "已取消收藏";
        });
        s.on("GET app/center/get/collection/list", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : c.user().collections) {
                rows.add(goodsRow(s.find("goods", "id", id)));
            }
            JsonObject page = c.page(rows);
            return obj("data", page.get("data"), "pageNo", page.get("pageNo"), "totalPage", page.get("totalPage"));
        });
        s.on("POST app/mall/save/goods/order", c -> {
            // {addressId, count, skuId, payType, remark}: payType 4 pays the beans at once, 3 is paid in money later,
            // 1 ships goods already won (postage only); charged postage is paid later, by money
            Account a = c.user();
            JsonObject sku = null;
            for (JsonElement e : s.seed.getAsJsonArray("goods")) {
                for (JsonElement k : e.getAsJsonObject().getAsJsonArray("skus")) {
                    sku = c.need("skuId").equals(str(k.getAsJsonObject(), "id")) ? k.getAsJsonObject() : sku;
                }
            }
            if (sku == null) {
                throw fail("该规格不存在");
            }
            JsonObject g = goodsOfSku(s, str(sku, "id"));
            int count = c.num("count", 1);
            if (count < 1 || count > sku.get("count").getAsInt()) {
                throw fail("库存不足");
            }
            JsonObject m = address(a, c.need("addressId"));
            String payType = c.need("payType");
            double postage = Double.parseDouble(postage(s, m));
            int fb = "4".equals(payType) ? sku.get("priceFb").getAsInt() * count : 0;
            if (a.fb < fb) {
                throw fail("奇豆不足");
            }
            JsonObject o = newOrder(s, a, "goods", str(g, "name"), str(g, "icon"), count,
                    ("3".equals(payType) ? sku.get("priceCash").getAsDouble() * count : 0) + postage, fb);
            o.addProperty("kdPrice", String.format("%.2f", postage));
            o.addProperty("goodsId", str(g, "id"));
            o.addProperty("skuValue", str(sku, "skuValue"));
            o.addProperty("remark", c.str("remark"));
            for (String k : new String[]{"contacts", "phone", "address"}) {
                o.addProperty(k, str(m, k));
            }
            o.addProperty("addressOnly", str(m, "provinceName") + str(m, "cityName") + str(m, "areaName") + str(m, "address"));
            a.fb -= fb;
            o.addProperty("goodsFbCount", fb);
            // the cashier's codes: 3 money due, 4 paid in beans, 1 goods won, postage due
            o.addProperty("orderType", payType);
            boolean needKd = postage > 0 && !"3".equals(payType);
            if (!"3".equals(payType) && !needKd) {
                paid(s, a, o, payType);
            }
            sku.addProperty("count", sku.get("count").getAsInt() - count);
            return obj("id", o.get("id").getAsInt(), "orderType", o.get("orderType"), "orderStatus", o.get("orderStatus"),
                    "orderTime", o.get("orderTime"), "needKdPrice", needKd);
        });
        s.on("GET app/mall/get/isCanFreeExtract", c -> freeExtract(s, c.user()));
        s.on("GET app/mall/get/isFirstGetLevel", c -> freeExtract(s, c.user()));
    }

    static JsonObject freeExtract(ShopServer s, Account a) {
        JsonObject f = copy(s.seed.getAsJsonObject("freeExtract"));
        boolean first = true;
        for (JsonObject o : a.orders) {
            first &= !"5".equals(str(o, "orderStatus")) || !"box".equals(str(o, "kind"));
        }
        f.addProperty("canOpen", first);
        return f;
    }

    /*---------------- orders and payment ----------------*/

    static JsonObject newOrder(ShopServer s, Account a, String kind, String name, String icon, int count, double price, int fbPrice) {
        int id = s.nextId++;
        String created = now();
        JsonObject o = obj("id", String.valueOf(id), "orderNo", "NO" + System.currentTimeMillis() + id, "kind", kind,
                "isBoxOrder", "box".equals(kind) ? "1" : "0", "boxType", "box".equals(kind), "name", name, "goodsName", name,
                "icon", icon, "goodsIcon", icon, "count", String.valueOf(count), "orderPrice", String.format("%.2f", price),
                "totalPrice", String.format("%.2f", price), "orderFbCount", String.valueOf(fbPrice), "orderStatus", "1",
                "orderType", "1", "isMultiOpen", "0", "createDate", created, "orderTime", created, "updateDate", created,
                "failureTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 15 * 60000L)));
        a.orders.add(0, o);
        return o;
    }

    static JsonObject order(Account a, String id) {
        for (JsonObject o : a.orders) {
            if (id.equals(str(o, "id")) || id.equals(str(o, "orderNo"))) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** The order as OrderEntity.DataBean / BoxDetailsEntity JSON. */
    static JsonObject orderView(ShopServer s, JsonObject o) {
        JsonObject v = copy(o);
        v.addProperty("orderStatus", o.get("orderStatus").getAsInt());
        // the row's status words: 1 unpaid, 2 cancelled, 3 paid (to ship or to open), 4 shipped, 5 done
        v.addProperty("status", new String[]{"", "待付款", "已取消", "待发货", "待收货", "已完成"}[o.get("orderStatus").getAsInt()]);
        v.addProperty("price", str(o, "orderPrice"));
        // freight: a goods order's postage (its detail shows the freight row when there is one), the amount in kdPriceName
        double kd = o.has("kdPrice") ? o.get("kdPrice").getAsDouble() : 0;
        v.addProperty("goodsPrice", String.format("%.2f", (o.get("orderPrice").getAsDouble() - kd) / o.get("count").getAsInt()));
        v.addProperty("kdPriceName", String.format("%.2f", kd));
        // "1": paid in money, else in beans
        v.addProperty("fbPricePayType", o.get("orderFbCount").getAsInt() > 0 ? "2" : "1");
        if (!o.has("goodsId")) {
            v.addProperty("goodsId", str(o, "boxId"));
        }
        if (o.get("orderStatus").getAsInt() >= 4) {
            JsonArray traces = s.seed.getAsJsonObject("logistics").getAsJsonArray("traces");
            v.add("kdState", traces.get(traces.size() - 1));
        } else if (o.get("orderStatus").getAsInt() == 3) {
            // paid, not shipped: the detail page shows this as the latest line
            v.add("kdState", obj("acceptTime", str(o, "payTime"), "acceptStation", "等待发货"));
        }
        return v;
    }

    static void orders(ShopServer s) {
        ShopServer.Handler saveBox = c -> {
            // {boxId, count, couponId, cardId, isMultiOpen}: a draw card pays at once, money later
            Account a = c.user();
            JsonObject b = s.find("boxes", "id", c.need("boxId"));
            int count = c.num("count", 1);
            if (count < 1) {
                throw fail("数量有误");
            }
            double price = b.get("price").getAsDouble() * count;
            for (JsonElement e : b.getAsJsonArray("params")) {
                // the discount for buying this many at once
                JsonObject p = e.getAsJsonObject();
                if (String.valueOf(count).equals(str(p, "times")) && !str(p, "discount").isEmpty()) {
                    price -= p.get("discount").getAsDouble();
                }
            }
            String couponId = c.str("couponId");
            JsonObject coupon = null;
            if (couponId != null && !couponId.isEmpty() && !"0".equals(couponId)) {
                coupon = coupon(a, couponId);
                if (price < coupon.get("boxPrice").getAsDouble()) {
                    throw fail("未达到优惠券使用门槛");
                }
                price = Math.max(0, price - coupon.get("discountVal").getAsDouble());
            }
            if (b.get("isDailyOpenBox").getAsBoolean() && (count > 1 || paidBox(a, str(b, "id")))) {
                throw fail("每日福利盒每天限购一个");
            }
            JsonObject card = null;
            for (JsonObject k : byStatus(a.cards, "1")) {
                card = k.get("id").getAsString().equals(c.str("cardId")) && str(b, "id").equals(str(k, "boxId")) ? k : card;
            }
            if (c.str("cardId") != null && !c.str("cardId").isEmpty() && (card == null || count != 1)) {
                throw fail("抽卡不可用");
            }
            JsonObject o = newOrder(s, a, "box", str(b, "name"), str(b, "icon"), count, price, 0);
            o.addProperty("boxId", str(b, "id"));
            o.addProperty("isMultiOpen", "1".equals(c.str("isMultiOpen")) ? "1" : "0");
            if (card != null) {
                // a draw card pays for one box
                card.addProperty("status", 2);
                paid(s, a, o, "card");
                o.addProperty("orderType", "2");
            }
            if (coupon != null) {
                // the app's tabs: 1 unused, 0 used, 2 expired
                coupon.addProperty("status", 0);
                o.addProperty("couponId", couponId);
            }
            return obj("id", o.get("id").getAsInt(), "orderId", o.get("id"), "orderNo", o.get("orderNo"), "orderType", o.get("orderType"),
                    "orderStatus", o.get("orderStatus"), "orderPrice", o.get("orderPrice"), "boxId", o.get("boxId"), "count", o.get("count"));
        };
        s.on("POST app/index/save/box/order", saveBox);
        s.on("GET app/center/get/boxAndGoodsOrder/list", c -> {
            // orderType is the tab: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 done
            String status = new String[]{"", "1", "3", "4", "5"}[c.num("orderType", 0)];
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : byStatusOf(c.user().orders, status)) {
                out.add(orderView(s, o));
            }
            JsonObject page = c.page(out);
            return obj("data", page.get("data"), "pageNo", page.get("pageNo"), "totalPage", page.get("totalPage"));
        });
        s.on("GET app/center/get/order/BoxOrderDetails", c -> orderView(s, order(c.user(), c.need("orderId"))));
        s.on("GET app/center/get/order/details", c -> orderView(s, order(c.user(), c.need("orderId"))));
        s.on("GET app/center/get/order/byGroupCount", c -> {
            Account a = c.user();
            return obj("waitPayCount", byStatusOf(a.orders, "1").size(), "waitSendCount", byStatusOf(a.orders, "3").size(),
                    "waitReceiveCount", byStatusOf(a.orders, "4").size());
        });
        s.on("POST app/center/post/cancelOrder", c -> {
            JsonObject o = order(c.user(), c.need("id"));
            if (!"1".equals(str(o, "orderStatus"))) {
                throw fail("只有待付款的订单可以取消");
            }
            o.addProperty("orderStatus", "2");
            o.addProperty("updateDate", now());
            return "订单已取消";
        });
        s.on("POST app/center/post/confirmReceive", c -> {
            JsonObject o = order(c.user(), c.need("id"));
            if (!"4".equals(str(o, "orderStatus"))) {
                throw fail("订单未发货");
            }
            o.addProperty("orderStatus", "5");
            o.addProperty("updateDate", now());
            return "已确认收货";
        });
        s.on("POST app/center/post/deleteOrder", c -> {
            Account a = c.user();
            JsonObject o = order(a, c.need("orderId"));
            if (!"2".equals(str(o, "orderStatus")) && !"5".equals(str(o, "orderStatus"))) {
                throw fail("该订单不能删除");
            }
            a.orders.remove(o);
            return "删除成功";
        });
        s.on("GET app/center/get/order/kd", c -> {
            JsonObject o = order(c.user(), c.need("orderId"));
            if (!"4".equals(str(o, "orderStatus")) && !"5".equals(str(o, "orderStatus"))) {
                throw fail("订单暂无物流信息");
            }
            JsonObject kd = copy(s.seed.getAsJsonObject("logistics"));
            kd.addProperty("address", str(o, "addressOnly"));
            return kd;
        });
        s.on("GET app/pay/switch/paySwitchList", c -> s.seed.get("payments"));
        // outside payments: the provider's page is made, the order stays unpaid until a test calls markPaid
        ShopServer.Handler outside = c -> {
            JsonObject o = order(c.user(), c.need("orderId"));
            if (!"1".equals(str(o, "orderStatus"))) {
                throw fail("订单状态不可支付");
            }
            String url = s.url() + "page/pay?orderNo=" + str(o, "orderNo");
            return obj("orderId", o.get("id"), "orderNo", o.get("orderNo"), "orderType", o.get("orderType"),
                    "url", url, "codeUrl", url, "qrCode", url, "cmbMiniAppId", "cmb-mini");
        };
        for (String p : new String[]{"payCmb", "payCmbPostage", "hstyAliPay", "hstyAliPayPostage"}) {
            s.on("POST app/pay/order/" + p, outside);
        }
        ShopServer.Handler query = c -> {
            String id = c.str("orderId") != null ? c.str("orderId") : c.need("orderNo");
            return !"1".equals(str(order(c.user(), id), "orderStatus"));
        };
        s.on("GET app/pay/order/queryPayCmb", query);
        s.on("GET app/pay/order/queryPayHsty", query);
        for (String p : new String[]{"pay", "payPostage", "payHstyH5", "payHstyH5Postage"}) {
            s.on("POST app/pay/order/" + p, c -> str((JsonObject) outside.on(c), "url"));
        }
    }

    static List<JsonObject> byStatusOf(List<JsonObject> orders, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (status == null || status.isEmpty() || "0".equals(status) || status.equals(str(o, "orderStatus"))) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject coupon(Account a, String id) {
        for (JsonObject k : a.coupons) {
            if (id.equals(str(k, "id"))) {
                if (!"1".equals(str(k, "status"))) {
                    throw fail("优惠券不可用");
                }
                return k;
            }
        }
        throw fail("优惠券不存在");
    }

    /*---------------- opening boxes and stock ----------------*/

    /** Opens n boxes of a paid box order: each draws a level by its odds, then one of its goods, into the stock. */
    static List<JsonObject> open(ShopServer s, Account a, JsonObject o, int n) {
        if (!"box".equals(str(o, "kind")) || !"3".equals(str(o, "orderStatus"))) {
            throw fail("1".equals(str(o, "orderStatus")) ? "订单未支付" : "该订单没有可开的盒子");
        }
        int left = o.get("count").getAsInt() - (o.has("opened") ? o.get("opened").getAsInt() : 0);
        n = Math.min(n, left);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            JsonObject item = draw(s, a, str(o, "boxId"), str(o, "id"));
            out.add(item);
            if (o.has("roomId")) {
                room(s, "id", str(o, "roomId")).getAsJsonArray("recordList").add(obj("userLoginName", str(a.info, "nickName"),
                        "headerUrl", str(a.info, "headerUrl"), "goodsName", str(item, "name"), "goodsCash", str(item, "priceCash"),
                        "openBoxTime", now(), "isGetAward", "0"));
            }
        }
        if (n >= s.seed.get("redrawCardFrom").getAsInt()) {
            // opening this many at once also gives a re-draw card (type "4")
            JsonObject card = s.grant(s.seed.getAsJsonObject("redrawCard"));
            a.cards.add(card);
            out.add(obj("type", "4", "cardId", str(card, "id"), "goodsName", str(card, "cardName"), "icon", str(card, "boxIcon"), "priceCash", "0"));
        }
        o.addProperty("opened", (o.has("opened") ? o.get("opened").getAsInt() : 0) + n);
        if (o.get("opened").getAsInt() >= o.get("count").getAsInt()) {
            o.addProperty("orderStatus", "5");
            o.addProperty("updateDate", now());
        }
        return out;
    }

    /** One draw from the box: a level by its odds, then one of its goods, into the user's stock (OrderBoxEntity JSON, goodsId is the stock id). */
    static JsonObject draw(ShopServer s, Account a, String boxId, String orderId) {
        JsonObject box = box(s, boxId);
        JsonArray levels = new JsonArray();
        for (JsonElement e : box.getAsJsonArray("levelList")) {
            JsonObject l = e.getAsJsonObject();
            l.addProperty("weight", l.get("percent").getAsDouble());
            levels.add(l);
        }
        JsonObject level = pick(s, levels);
        JsonArray goods = level.getAsJsonArray("goodsVos");
        JsonObject g = goods.get(s.random.nextInt(goods.size())).getAsJsonObject();
        int id = s.nextId++;
        JsonObject item = obj("id", id, "goodsId", String.valueOf(id), "mallGoodsId", str(g, "id"), "name", str(g, "name"),
                "goodsName", str(g, "name"), "icon", str(g, "icon"), "goodsIcon", str(g, "icon"), "priceCash", str(g, "priceCash"),
                "rankIcon", str(level, "prizeRankIcon"), "levelName", str(level, "levelName"), "type", "1", "boxId", str(box, "id"),
                "boxName", str(box, "name"), "count", 1, "status", "1", "orderId", orderId,
                "csFb", (int) (g.get("priceCash").getAsDouble() * s.seed.get("sellRate").getAsDouble()), "createDate", now());
        a.stock.add(0, item);
        return item;
    }

    static JsonObject stockItem(Account a, String id) {
        for (JsonObject g : a.stock) {
            if (id.equals(str(g, "id")) && "1".equals(str(g, "status"))) {
                return g;
            }
        }
        throw fail("库存中没有该商品");
    }

    static void stock(ShopServer s) {
        // {orderId}: opens one box of the order, or all that are left
        s.on("POST app/index/get/order/box", c -> open(s, c.user(), order(c.user(), c.need("orderId")), 1).get(0));
        s.on("POST app/index/get/order/onceBox", c -> open(s, c.user(), order(c.user(), c.need("orderId")), 1));
        s.on("POST app/index/get/order/multipleBox", c -> open(s, c.user(), order(c.user(), c.need("orderId")), Integer.MAX_VALUE));
        s.on("POST app/center/get/user/openBox", c -> open(s, c.user(), order(c.user(), c.need("orderId")), c.num("count", 1)));
        s.on("POST app/center/get/user/repeatOpenBox", c -> {
            // {goodsIds, cardId}: a re-draw card trades the drawn goods (stock ids) for new draws from their boxes
            Account a = c.user();
            JsonObject card = null;
            for (JsonObject k : byStatus(a.cards, "1")) {
                card = k.get("id").getAsString().equals(c.str("cardId")) ? k : card;
            }
            JsonArray ids = c.body.getAsJsonArray("goodsIds");
            if (card == null || ids == null || ids.size() == 0) {
                throw fail(card == null ? "重抽卡不可用" : "请选择要重抽的商品");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement id : ids) {
                items.add(stockItem(a, id.getAsString()));
            }
            card.addProperty("status", 2);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : items) {
                g.addProperty("status", "4");
                out.add(draw(s, a, str(g, "boxId"), str(g, "orderId")));
            }
            return out;
        });
        s.on("POST app/center/get/user/box", c -> {
            JsonObject o = order(c.user(), c.need("orderId"));
            return obj("goodsId", o.get("boxId"), "goodsName", o.get("name"), "icon", o.get("icon"), "type", o.get("orderStatus"));
        });
        s.on("GET app/center/get/goods/page", c -> {
            List<JsonObject> out = byStatus(c.user().stock, "1");
            JsonObject page = c.page(out);
            return obj("data", page.get("data"), "pageNo", page.get("pageNo"), "totalPage", page.get("totalPage"));
        });
        s.on("GET app/center/get/box/page", c -> {
            // paid boxes not opened yet
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : c.user().orders) {
                if ("box".equals(str(o, "kind")) && "3".equals(str(o, "orderStatus"))) {
                    out.add(obj("id", o.get("id"), "boxId", o.get("boxId"), "name", o.get("name"), "icon", o.get("icon"),
                            "count", o.get("count").getAsInt() - (o.has("opened") ? o.get("opened").getAsInt() : 0), "csFb", 0));
                }
            }
            JsonObject page = c.page(out);
            return obj("data", page.get("data"), "pageNo", page.get("pageNo"), "totalPage", page.get("totalPage"));
        });
        s.on("POST app/trans/save/goods/toFb", c -> {
            // sells a stock item for its bean value
            Account a = c.user();
            JsonObject g = stockItem(a, c.need("id"));
            g.addProperty("status", "2");
            a.fb += g.get("csFb").getAsInt();
            return String.valueOf(g.get("csFb").getAsInt());
        });
    }

    /*---------------- group-buy and seckill ----------------*/

    static JsonObject room(ShopServer s, String key, String value) {
        for (JsonObject r : s.rooms) {
            if (value.equals(str(r, key))) {
                return r;
            }
        }
        throw fail("团不存在");
    }

    static boolean member(JsonObject room, Account a) {
        for (JsonElement m : room.getAsJsonArray("list")) {
            if (a.id() == m.getAsJsonObject().get("userId").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    static boolean leader(JsonObject room, Account a) {
        JsonObject first = room.getAsJsonArray("list").get(0).getAsJsonObject();
        return a.id() == first.get("userId").getAsInt();
    }

    /** The room as GroupBookingDetailEntity JSON for the user asking. */
    static JsonObject roomView(JsonObject r, Account a) {
        JsonObject v = copy(r);
        boolean grouping = "1".equals(str(r, "groupType"));
        boolean in = a != null && member(r, a);
        v.addProperty("canBuy", grouping && !in ? "1" : "0");
        v.addProperty("canGetAward", !grouping && in && !a.claimed.contains("room:" + str(r, "id")) ? "1" : "0");
        v.addProperty("isGetAward", in && a.claimed.contains("room:" + str(r, "id")) ? "1" : "0");
        return v;
    }

    /** A paid group order puts its user in the room; a full room is done. */
    static void joinRoom(ShopServer s, Account a, JsonObject o) {
        JsonObject r = room(s, "id", str(o, "roomId"));
        if (!member(r, a)) {
            r.getAsJsonArray("list").add(obj("userId", a.id(), "userLoginName", str(a.info, "nickName"),
                    "headerUrl", str(a.info, "headerUrl"), "isLeader", r.getAsJsonArray("list").size() == 0 ? "1" : "0", "isGetAward", "0"));
        }
        if (r.getAsJsonArray("list").size() >= r.get("groupUserCount").getAsInt()) {
            r.addProperty("groupType", "2");
        }
    }

    static void group(ShopServer s) {
        s.on("GET app/groupActivity/get/groupActivityList", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : list(s.seed.getAsJsonArray("groups"))) {
                if (c.str("type") == null || c.str("type").equals(str(g, "groupActivityType"))) {
                    out.add(g);
                }
            }
            if (!out.isEmpty()) {
                // the list opens with its PK/rule header row (index 1)
                JsonObject h = copy(out.get(0));
                h.addProperty("index", 1);
                out.add(0, h);
            }
            return c.page(out);
        });
        s.on("GET app/groupActivity/get/getMhGroupActivityAwardList", c -> s.find("groups", "id", c.need("groupActivityId")).get("awards"));
        s.on("GET app/groupActivity/get/myGroupActivityList", c -> {
            Account a = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.rooms) {
                // the app's tabs: "1" rooms joined, "2" rooms started (led)
                if (member(r, a) && (c.str("type") == null || c.str("type").equals(leader(r, a) ? "2" : "1"))) {
                    out.add(obj("id", r.get("id"), "roomNo", r.get("groupRoomNo"), "groupNo", r.get("groupRoomNo"),
                            "groupType", r.get("groupType"), "boxName", r.get("boxName"), "boxIcon", r.get("boxIcon"),
                            "boxPrice", r.get("boxPrice"), "orderPrice", r.get("orderPrice"), "userCount", r.get("groupUserCount"),
                            "createDate", r.get("createDate"), "finishTime", r.get("finishTime"), "index", 0));
                }
            }
            return c.page(out);
        });
        s.on("GET app/groupActivity/get/GroupRoomDetails", c -> roomView(room(s, "groupRoomNo", c.need("roomCode")), c.userOrNull()));
        s.on("GET app/groupActivity/get/GroupRoomDetailsByOrderId", c -> {
            JsonObject o = order(c.user(), c.need("orderId"));
            return roomView(room(s, "id", str(o, "roomId")), c.user());
        });
        s.on("GET app/groupActivity/get/checkGroupActivityBoxNew", c -> {
            JsonObject r = room(s, "id", c.need("roomId"));
            if (!"1".equals(str(r, "groupType"))) {
                throw fail("该团已满员");
            }
            if (member(r, c.user())) {
                throw fail("您已在该团中");
            }
            return "";
        });
        s.on("POST app/groupActivity/get/groupActivityBoxNew", c -> {
            // {groupActivityId, isLeader, roomId, type, activityAwardId}: a leader opens a room, others join roomId
            Account a = c.user();
            JsonObject g = s.find("groups", "id", c.need("groupActivityId"));
            double price = g.get("groupBoxPrice").getAsDouble();
            JsonObject r;
            if ("1".equals(c.str("isLeader"))) {
                int id = s.nextId++;
                r = obj("id", String.valueOf(id), "groupRoomNo", String.valueOf(100000 + id), "groupActivityId", g.get("id"),
                        "groupActivityType", g.get("groupActivityType"), "groupType", "1", "boxId", g.get("groupBoxId"),
                        "boxName", g.get("groupBoxName"), "boxIcon", g.get("icon"), "boxPrice", g.get("groupBoxOriginalPrice"),
                        "orderPrice", g.get("groupBoxPrice"), "groupUserCount", g.get("userCount"), "topAwardText", g.get("topAwardText"),
                        "groupRoomRule", g.get("groupRoomRule"), "shareCodeText", "团号 " + (100000 + id) + "，快来一起拼团",
                        "activityAwardId", c.str("activityAwardId"), "createDate", now(), "finishTime",
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 24 * 3600000L)),
                        "list", new JsonArray(), "recordList", new JsonArray());
                s.rooms.add(0, r);
            } else {
                r = room(s, "id", c.need("roomId"));
                if (!"1".equals(str(r, "groupType")) || member(r, a)) {
                    throw fail("不能参加该团");
                }
            }
            JsonObject b = s.find("boxes", "id", str(g, "groupBoxId"));
            JsonObject o = newOrder(s, a, "box", str(b, "name"), str(b, "icon"), 1, price, 0);
            o.addProperty("boxId", str(b, "id"));
            o.addProperty("roomId", str(r, "id"));
            return obj("id", o.get("id").getAsInt(), "orderId", o.get("id"), "orderNo", o.get("orderNo"), "orderType", o.get("orderType"),
                    "orderPrice", o.get("orderPrice"), "roomId", r.get("id"), "roomCode", r.get("groupRoomNo"));
        });
        s.on("POST app/groupActivity/get/sendGroupActivityAwardToUser", c -> {
            Account a = c.user();
            JsonObject r = room(s, "groupRoomNo", c.need("roomCode"));
            if (!"1".equals(str(roomView(r, a), "canGetAward"))) {
                throw fail("暂无可领取的奖励");
            }
            a.claimed.add("room:" + str(r, "id"));
            JsonObject award = s.find("groups", "id", str(r, "groupActivityId")).getAsJsonObject("award");
            reward(s, a, str(award, "type"), str(award, "count"), award);
            return obj("awardName", award.get("awardName"), "awardIcon", award.get("awardIcon"));
        });
        s.on("GET app/seckill/get/seckillSegment", c -> s.seed.getAsJsonObject("seckill").get("segments"));
        s.on("GET app/seckill/get/seckillSegmentBoxList", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : list(s.seed.getAsJsonObject("seckill").getAsJsonArray("boxes"))) {
                if (c.need("segmentId").equals(str(k, "segmentId"))) {
                    out.add(k);
                }
            }
            return out;
        });
        s.on("POST app/seckill/get/seckillBox", c -> {
            // {boxId, activityId, segmentId}: one box at the seckill price while the segment's stock lasts
            Account a = c.user();
            JsonObject k = null;
            for (JsonObject x : list(s.seed.getAsJsonObject("seckill").getAsJsonArray("boxes"))) {
                k = c.need("boxId").equals(str(x, "boxId")) && c.need("segmentId").equals(str(x, "segmentId")) ? x : k;
            }
            if (k == null || k.get("stock").getAsInt() <= 0) {
                throw fail(k == null ? "秒杀不存在" : "已抢光");
            }
            JsonObject b = s.find("boxes", "id", str(k, "boxId"));
            double price = k.get("seckillPrice").getAsDouble();
            JsonObject o = newOrder(s, a, "box", str(b, "name"), str(b, "icon"), 1, price, 0);
            o.addProperty("boxId", str(b, "id"));
            k.addProperty("stock", k.get("stock").getAsInt() - 1);
            return obj("id", o.get("id").getAsInt(), "orderId", o.get("id"), "orderNo", o.get("orderNo"), "orderType", o.get("orderType"), "orderPrice", o.get("orderPrice"));
        });
        s.on("POST app/seckill/get/getSeckillBoxNotify", c -> {
            c.user().claimed.add("notify:" + c.need("boxId"));
            return "已设置开抢提醒";
        });
    }

    /*---------------- the Mine tab's other pages ----------------*/

    static void more(ShopServer s) {
        s.on("GET app/center/get/wishPoolList", c -> c.page(c.user().wishes));
        s.on("POST app/index/addWishPool", c -> {
            String name = c.need("name");
            c.user().wishes.add(0, obj("id", s.nextId++, "goodsName", name, "brand", c.str("content"), "boxId", c.str("boxId"),
                    "type", c.str("type"), "createDate", now()));
            return "许愿成功";
        });
        s.on("DELETE app/center/delete/deleteWishPool", c -> {
            List<String> ids = java.util.Arrays.asList(c.need("ids").split(","));
            if (!c.user().wishes.removeIf(w -> ids.contains(str(w, "id")))) {
                throw fail("心愿不存在");
            }
            return "删除成功";
        });
        s.on("GET app/center/get/problemList", c -> s.seed.get("problems"));
        s.on("POST app/center/add/complaint", c -> {
            // a form: type, content, client, contact, serial and its pictures
            JsonObject f = copy(c.body);
            f.addProperty("content", c.need("content"));
            f.addProperty("createDate", now());
            c.user().feedback.add(0, f);
            return "提交成功";
        });
        s.on("GET app/index/gasRankSort/list", c -> {
            // users by what they spent
            List<JsonObject> out = new ArrayList<>();
            for (Account a : s.accounts) {
                double spent = spent(a);
                JsonObject best = null;
                for (JsonObject g : a.stock) {
                    best = best == null || g.get("priceCash").getAsDouble() > best.get("priceCash").getAsDouble() ? g : best;
                }
                String phone = str(a.info, "phone");
                out.add(obj("phone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4), "actualCost", String.format("%.2f", spent),
                        "mhGoods", best == null ? null : obj("icon", best.get("icon"), "name", best.get("name"), "priceCash", best.get("priceCash"))));
            }
            out.sort((x, y) -> Double.compare(y.get("actualCost").getAsDouble(), x.get("actualCost").getAsDouble()));
            for (int i = 0; i < out.size(); i++) {
                out.get(i).addProperty("sort", i + 1);
            }
            return out;
        });
        s.on("GET app/center/get/selectMyWelfare", c -> {
            // logged out: the levels with no login name
            Account a = c.userOrNull();
            double spent = a == null ? 0 : spent(a);
            JsonObject w = copy(s.seed.getAsJsonObject("welfare"));
            JsonObject mine = null;
            Integer next = 0;
            for (JsonElement e : w.getAsJsonArray("mhLevelList")) {
                JsonObject l = e.getAsJsonObject();
                if (spent >= l.get("payMoney").getAsDouble()) {
                    mine = l;
                } else if (next == 0) {
                    next = (int) Math.ceil(l.get("payMoney").getAsDouble() - spent);
                }
            }
            for (JsonElement e : w.getAsJsonArray("mhLevelList")) {
                e.getAsJsonObject().addProperty("myLevel", e.getAsJsonObject() == mine);
            }
            w.addProperty("thisLevelName", mine == null ? "" : str(mine, "levelName"));
            w.addProperty("loginName", a == null ? "" : str(a.info, "nickName"));
            w.addProperty("headerUrl", a == null ? "" : str(a.info, "headerUrl"));
            w.addProperty("sumPayMoney", spent);
            w.addProperty("nextLevelPayMoney", next);
            return w;
        });
        s.on("GET app/thirdParty/getConuponShareCount", c -> !c.user().claimed.contains("share"));
        s.on("GET app/thirdParty/addMhUserConuponShare", c -> {
            Account a = c.user();
            if (a.claimed.contains("share")) {
                throw fail("分享礼已领取");
            }
            a.claimed.add("share");
            JsonObject d = s.find("discounts", "id", str(s.seed, "shareCouponId"));
            reward(s, a, "coupon", "1", d);
            return d;
        });
        s.on("GET app/task/beanExchangeList", c -> c.page(list(s.seed.getAsJsonArray("beanExchange"))));
        s.on("POST app/task/exchangeById", c -> {
            Account a = c.user();
            JsonObject x = s.find("beanExchange", "id", c.need("id"));
            int cost = x.get("fbCount").getAsInt();
            if (a.fb < cost) {
                throw fail("奇豆不足");
            }
            a.fb -= cost;
            reward(s, a, "coupon", "1", x);
            return obj("id", x.get("id"), "name", x.get("name"), "fbCount", cost);
        });
        // logged out: the tasks and board with no progress
        s.on("GET app/task/selectChessActivityVo", c -> chess(s, c.userOrNull() != null ? c.user() : new Account()));
        s.on("POST app/task/playChess", c -> {
            // {taskName, ..}: a task finished today moves the piece one square, once a day
            Account a = c.user();
            for (JsonElement e : chess(s, a).getAsJsonArray("activityTaskVoList")) {
                JsonObject t = e.getAsJsonObject();
                if (c.need("taskName").equals(str(t, "taskName"))) {
                    if (t.get("finishType").getAsInt() != 1) {
                        throw fail(t.get("finishType").getAsInt() == 2 ? "今天已前进过了" : "任务未完成");
                    }
                    a.claimed.add("chess:" + today() + ":" + str(t, "taskName"));
                    return "前进一格";
                }
            }
            throw fail("任务不存在");
        });
        s.on("POST app/task/getChessAward", c -> {
            // {icon, isCan, type}: the first award square reached and not yet claimed
            Account a = c.user();
            JsonArray board = chess(s, a).getAsJsonArray("mhPlayChessAndAwardVoList");
            for (int i = 0; i < board.size(); i++) {
                JsonObject sq = board.get(i).getAsJsonObject();
                if (sq.get("isCan").getAsInt() == 1) {
                    a.claimed.add("chessAward:" + i);
                    reward(s, a, str(sq, "awardType"), str(sq, "awardCount"), sq);
                    return sq;
                }
            }
            throw fail("暂无可领取的奖励");
        });
        s.on("GET app/index/get/selectBoxConfirmPayPageVo", c -> {
            // the purchase-confirm page: the box, its levels and goods, the user's usable cards, the pay ways
            Account a = c.user();
            JsonObject b = box(s, c.need("boxId"));
            int count = c.num("count", 1);
            JsonArray levels = new JsonArray();
            JsonArray goods = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("levelList")) {
                JsonObject l = e.getAsJsonObject();
                levels.add(obj("levelName", l.get("levelName"), "levelIcon", l.get("prizeRankIcon"), "showProbability", str(l, "percent") + "%"));
                for (JsonElement g : l.getAsJsonArray("goodsVos")) {
                    JsonObject x = g.getAsJsonObject();
                    goods.add(obj("icon", x.get("icon"), "name", x.get("name"), "priceCash", x.get("priceCash"), "levelIcon", l.get("prizeRankIcon")));
                }
            }
            JsonArray cards = new JsonArray();
            for (JsonObject k : byStatus(a.cards, "1")) {
                if (str(b, "id").equals(str(k, "boxId"))) {
                    cards.add(k);
                }
            }
            return obj("boxId", str(b, "id"), "boxName", b.get("name"), "boxIcon", b.get("icon"), "price", b.get("price"),
                    "count", String.valueOf(count), "discountPrice", String.format("%.2f", b.get("price").getAsDouble() * count),
                    "levelVoList", levels, "goodsVoList", goods, "mhUserCardVoList", cards, "payList", s.seed.get("payments"),
                    "mhUserConuponVoList", arr(byStatus(a.coupons, "1")), "isShowCouponList", "1", "systemCofigVo", s.config());
        });
        s.on("GET app/index/get/selectNewOpenBoxShowGoodsList", c -> {
            JsonObject b = box(s, c.need("boxId"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("levelList")) {
                for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goodsVos")) {
                    JsonObject x = g.getAsJsonObject();
                    goods.add(obj("icon", x.get("icon"), "name", x.get("name"), "priceCash", x.get("priceCash"), "levelIcon", x.get("prizeRankIcon")));
                }
            }
            return obj("goodsDetailsVoList", goods, "official1", "开出的商品可在库存中发货或兑换奇豆", "official2", b.get("name"));
        });
        s.on("POST app/openBox/choice2to1/repeat", c -> {
            throw fail("该盲盒不支持二选一");
        });
        s.on("POST app/openBox/choice2to1/choice", c -> {
            throw fail("该盲盒不支持二选一");
        });
        s.on("GET app/center/selectSignRecordList", c -> sign(s, c.user()));
        s.on("POST app/center/newImmediatelySignIn", c -> {
            Account a = c.user();
            if (a.signDays.contains(today())) {
                throw fail("今天已签到");
            }
            a.signDays.add(today());
            JsonObject day = s.seed.getAsJsonObject("sign").getAsJsonArray("signRecordList").get((a.signDays.size() - 1) % 7).getAsJsonObject();
            reward(s, a, str(day, "type"), str(day, "count"), day);
            return obj("dialog", true, "dialogTitle", "签到成功，获得" + str(day, "awardName"), "dialogImage", day.get("icon"));
        });
    }

    /**
     * The task centre for the user: each task's progress today ("counts" what: "open" boxes opened,
     * "sign" the sign-in), finishType 0 under way, 1 done, 2 played; the piece stands one square on
     * for each task played, and award squares (type 2) it has reached can be claimed once (isCan 1).
     */
    static JsonObject chess(ShopServer s, Account a) {
        JsonObject ch = copy(s.seed.getAsJsonObject("chess"));
        int opened = 0;
        for (JsonObject g : a.stock) {
            opened += str(g, "createDate").startsWith(today()) ? 1 : 0;
        }
        for (JsonElement e : ch.getAsJsonArray("activityTaskVoList")) {
            JsonObject t = e.getAsJsonObject();
            int done = "sign".equals(str(t, "counts")) ? (a.signDays.contains(today()) ? 1 : 0) : opened;
            int target = t.get("taskTargetQuantity").getAsInt();
            t.addProperty("finishCount", String.valueOf(Math.min(done, target)));
            t.addProperty("finishType", a.claimed.contains("chess:" + today() + ":" + str(t, "taskName")) ? 2 : done >= target ? 1 : 0);
        }
        int moves = 0;
        for (String k : a.claimed) {
            moves += k.startsWith("chess:") ? 1 : 0;
        }
        JsonArray board = ch.getAsJsonArray("mhPlayChessAndAwardVoList");
        for (int i = 0; i < board.size(); i++) {
            JsonObject sq = board.get(i).getAsJsonObject();
            sq.addProperty("isCan", sq.get("type").getAsInt() == 2 && i < moves && !a.claimed.contains("chessAward:" + i) ? 1 : 0);
        }
        return ch;
    }

    /** What the user has paid, all orders. */
    static double spent(Account a) {
        double spent = 0;
        for (JsonObject o : a.orders) {
            spent += str(o, "payTime") != null ? o.get("orderPrice").getAsDouble() : 0;
        }
        return spent;
    }

    /** The sign-in calendar (ClockEntity JSON): the week's days with what each gives and whether it is signed. */
    static JsonObject sign(ShopServer s, Account a) {
        JsonObject sg = copy(s.seed.getAsJsonObject("sign"));
        int signed = a.signDays.size();
        boolean today = a.signDays.contains(today());
        JsonArray days = sg.getAsJsonArray("signRecordList");
        int done = today && signed > 0 && signed % 7 == 0 ? 7 : signed % 7;
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            // signType 1 signed, 2 the day to sign now, 3 still to come
            d.addProperty("signType", i < done ? 1 : !today && i == done ? 2 : 3);
            d.addProperty("isCanSign", !today && i == done ? 1 : 0);
            d.addProperty("isToday", today ? i == done - 1 : i == done);
        }
        sg.addProperty("continuousSignDay", signed);
        // the way to the next welfare level; a user who has paid nothing is shown it instead of signing in
        double spent = spent(a);
        sg.addProperty("canOpen", spent == 0);
        for (JsonElement e : s.seed.getAsJsonObject("welfare").getAsJsonArray("mhLevelList")) {
            JsonObject l = e.getAsJsonObject();
            double need = l.get("payMoney").getAsDouble();
            if (spent < need) {
                sg.addProperty("nextPayMoneyInt", (int) Math.ceil(need - spent));
                sg.addProperty("nextLevelRate", (int) (spent * 100 / need));
                sg.addProperty("levelDialogText", "再消费${money}元升级" + str(l, "levelName"));
                break;
            }
        }
        return sg;
    }
}
