// Stand-in for the shop's server: home page, blocks, flash sales, group-buys, promotions, stores, config.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class HomeEndpoints {

    static void register(ShopServer s) {
        s.on("index", "getConfig", req -> {
            JsonObject result = new JsonObject();
            result.add("config", req.data().get("service_config"));
            result.add("payment", plugins(req.data(), "payment"));
            result.add("login", plugins(req.data(), "login"));
            return result;
        });
        s.on("index", "block_index", req -> {
            JsonArray source = req.data().getAsJsonArray("home_blocks");
            if (req.param("id") != null) {
                JsonObject page = ShopServer.find(req.data().getAsJsonArray("pages"), "id", req.param("id"));
                if (page == null) {
                    throw new ShopServer.Fail(-1, "页面不存在");
                }
                source = page.getAsJsonArray("blocks");
            }
            JsonArray blocks = new JsonArray();
            for (JsonElement e : source) {
                blocks.add(block(req, e.getAsJsonObject(), s.baseUrl()));
            }
            JsonObject result = new JsonObject();
            result.add("blocks", blocks);
            return result;
        });
        s.on("index", "homePage", req -> {
            JsonObject result = new JsonObject();
            result.add("banner", ads(req.data(), "home_banner"));
            result.add("ad", ads(req.data(), "home_ad"));
            result.add("flash_sale_goods", runningFlashSales(req.data()));
            result.addProperty("server_time", now());
            return result;
        });
        s.on("index", "favourite", req -> {
            List<JsonObject> goods = goodsWhere(req.data(), g -> g.get("is_recommend").getAsInt() == 1);
            JsonObject result = new JsonObject();
            result.add("favourite_goods", page(ShopEndpoints.atPagePrice(req, goods), req.intParam("p", 1), req.intParam("page_size", 15)));
            return result;
        });
        s.on("index", "goods_list_block", req -> {
            JsonObject where = JsonParser.parseString(req.param("sql_where")).getAsJsonObject();
            List<JsonObject> goods = goodsWhere(req.data(), g -> matches(req.data(), g, where));
            return page(ShopEndpoints.atPagePrice(req, goods), req.intParam("p", 1), 10);
        });
        s.on("index", "shopList", req -> {
            double lng = Double.parseDouble(req.param("lng"));
            double lat = Double.parseDouble(req.param("lat"));
            double radius = Double.parseDouble(req.param("search_radius"));
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : req.data().getAsJsonArray("stores")) {
                final JsonObject store = e.getAsJsonObject().deepCopy();
                double km = distanceKm(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
                if (radius <= 0 || km <= radius) {
                    store.addProperty("shop_name", store.get("store_name").getAsString());
                    store.addProperty("shop_img", store.get("store_logo").getAsString());
                    store.addProperty("shop_desc", "营业时间 " + store.get("open_hours").getAsString());
                    store.addProperty("goods_count", goodsWhere(req.data(), g -> g.get("store_id").equals(store.get("store_id"))).size());
                    store.addProperty("shop_address", store.get("province").getAsString() + store.get("city").getAsString()
                            + store.get("district").getAsString() + store.get("store_address").getAsString());
                    store.addProperty("distance", String.format("%.1fkm", km));
                    store.addProperty("km", km);
                    stores.add(store);
                }
            }
            stores.sort(Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
            return stores;
        });
        s.on("activity", "promote_goods", req -> {
            List<JsonObject> list = new ArrayList<>();
            long now = now();
            for (JsonElement e : req.data().getAsJsonArray("promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("start_time").getAsLong() <= now && now < p.get("end_time").getAsLong()) {
                    list.add(p);
                }
            }
            return page(list, req.intParam("p", 1), 10);
        });
        s.on("team", "teamActivityHome", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data().getAsJsonArray("group_buys")) {
                if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                    list.add(teamGood(req.data(), e.getAsJsonObject()));
                }
            }
            return list;
        });
        s.on("message", "getUserMessageNoReadCount", req -> {
            String userId = req.user().get("user_id").getAsString();
            int count = 0;
            for (JsonElement e : req.data().getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("user_id").getAsString().equals(userId) && m.get("is_see").getAsInt() == 0) {
                    count++;
                }
            }
            return count;
        });
        s.on("index", "page_pop", req -> {
            JsonArray pops = ads(req.data(), "page_pop");
            if (pops.size() == 0) {
                return null;
            }
            JsonObject ad = pops.get(0).getAsJsonObject();
            JsonObject result = new JsonObject();
            result.addProperty("pic", ad.get("ad_code").getAsString());
            result.addProperty("url_type", ad.get("media_type").getAsInt());
            result.addProperty("app_url", ad.get("ad_link").getAsString());
            return result;
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A goods record as list entries show it: everything but its specs. */
    static JsonObject product(JsonObject goods) {
        JsonObject p = goods.deepCopy();
        p.remove("spec");
        p.remove("spec_goods_price");
        p.remove("images");
        p.add("cat_id3", goods.get("cat_id"));
        return p;
    }

    static List<JsonObject> goodsWhere(JsonObject data, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("is_on_sale").getAsInt() == 1 && test.test(g)) {
                list.add(product(g));
            }
        }
        list.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        return list;
    }

    static JsonArray page(List<JsonObject> list, int p, int size) {
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(list.size(), p * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** Whether category catId is id or lies below it. */
    static boolean inCategory(JsonObject data, String catId, String id) {
        while (catId != null && !catId.equals("0")) {
            if (catId.equals(id)) {
                return true;
            }
            JsonObject c = ShopServer.find(data.getAsJsonArray("categories"), "id", catId);
            catId = c == null ? null : c.get("parent_id").getAsString();
        }
        return false;
    }

    // A goods block's condition: cat_id, is_hot, is_new, is_recommend, goods_ids.
    private static boolean matches(JsonObject data, JsonObject g, JsonObject where) {
        for (String key : where.keySet()) {
            JsonElement v = where.get(key);
            if (key.equals("cat_id")) {
                if (!inCategory(data, g.get("cat_id").getAsString(), v.getAsString())) {
                    return false;
                }
            } else if (key.equals("goods_ids")) {
                if (!v.getAsJsonArray().contains(g.get("goods_id"))) {
                    return false;
                }
            } else if (!g.has(key) || !g.get(key).getAsString().equals(v.getAsString())) {
                return false;
            }
        }
        return true;
    }

    private static JsonArray plugins(JsonObject data, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("plugins")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonArray ads(JsonObject data, String pid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("pid").getAsString().equals(pid) && ad.get("enabled").getAsInt() == 1) {
                out.add(ad);
            }
        }
        return out;
    }

    /** The flash sales running now, each with its goods' name, image and price. */
    static JsonArray runningFlashSales(JsonObject data) {
        JsonArray out = new JsonArray();
        long now = now();
        for (JsonElement e : data.getAsJsonArray("flash_sales")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("start_time").getAsLong() <= now && now < f.get("end_time").getAsLong()) {
                JsonObject sale = f.deepCopy();
                JsonObject g = ShopServer.find(data.getAsJsonArray("goods"), "goods_id", f.get("goods_id").getAsString());
                sale.addProperty("goods_name", g.get("goods_name").getAsString());
                sale.addProperty("original_img", g.get("original_img").getAsString());
                sale.addProperty("shop_price", g.get("shop_price").getAsString());
                sale.addProperty("market_price", g.get("market_price").getAsString());
                sale.addProperty("percent", f.get("buy_num").getAsInt() * 100 / f.get("goods_num").getAsInt());
                out.add(sale);
            }
        }
        return out;
    }

    /** A group-buy with its goods and the heads of the users whose groups are open. */
    static JsonObject teamGood(JsonObject data, JsonObject team) {
        JsonObject t = team.deepCopy();
        JsonObject g = ShopServer.find(data.getAsJsonArray("goods"), "goods_id", team.get("goods_id").getAsString());
        t.add("goods", product(g));
        t.addProperty("goods_name", g.get("goods_name").getAsString());
        t.addProperty("original_img", g.get("original_img").getAsString());
        t.addProperty("shop_price", g.get("shop_price").getAsString());
        t.add("store_count", g.get("store_count"));
        t.addProperty("status_desc", team.get("status").getAsInt() == 1 ? "拼团中" : "已结束");
        JsonArray heads = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("group_founders")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("team_id").equals(team.get("team_id")) && f.get("status").getAsInt() == 1) {
                heads.add(ShopServer.find(data.getAsJsonArray("users"), "user_id", f.get("user_id").getAsString()).get("head_pic"));
            }
        }
        t.add("users_head_pic", heads);
        return t;
    }

    private static JsonObject block(ShopServer.Req req, JsonObject b, String base) {
        JsonObject data = req.data();
        JsonObject block = b.deepCopy();
        long now = now();
        block.addProperty("server_time", now);
        if (block.has("goods_ids")) {
            block.add("goods_list", idsToGoods(req, block.getAsJsonArray("goods_ids"), base));
        }
        if (block.has("nav")) {
            for (JsonElement e : block.getAsJsonArray("nav")) {
                JsonObject nav = e.getAsJsonObject();
                if (nav.has("goods_ids")) {
                    nav.add("goods_list", idsToGoods(req, nav.getAsJsonArray("goods_ids"), base));
                }
            }
        }
        String type = block.get("block_type").getAsString();
        if (type.equals("6") && block.get("activity_type").getAsInt() == 1) {
            JsonArray flash = runningFlashSales(data);
            block.add("flash_sale", flash);
            block.addProperty("end_time", flash.size() > 0 ? flash.get(0).getAsJsonObject().get("end_time").getAsLong() : now);
            // the hour the session began ("10" for the 10点专场)
            long start = flash.size() > 0 ? flash.get(0).getAsJsonObject().get("start_time").getAsLong() : now;
            block.addProperty("start_time_format", new SimpleDateFormat("HH").format(new Date(start * 1000)));
        } else if (type.equals("6")) {
            JsonArray team = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("group_buys")) {
                if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                    team.add(teamGood(data, e.getAsJsonObject()));
                }
            }
            block.add("team_list", team);
        } else if (type.equals("7")) {
            JsonArray nav = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("status").getAsInt() == 1 && c.get("send_num").getAsInt() < c.get("createnum").getAsInt()
                        && c.get("send_start_time").getAsLong() <= now && now < c.get("send_end_time").getAsLong()) {
                    JsonObject coupon = c.deepCopy();
                    coupon.add("coupon_id", c.get("id"));
                    coupon.add("title_name", c.get("name"));
                    nav.add(coupon);
                }
            }
            block.add("nav", nav);
        } else if (type.equals("12")) {
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("news")) {
                if (e.getAsJsonObject().get("is_open").getAsInt() == 1) {
                    news.add(e.getAsJsonObject());
                }
            }
            news.sort(Comparator.comparingLong(o -> -o.get("add_time").getAsLong()));
            JsonArray list = page(news, 1, block.get("news_count").getAsInt());
            for (JsonElement e : list) {
                JsonObject n = e.getAsJsonObject();
                n.addProperty("publish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n.get("add_time").getAsLong() * 1000)));
            }
            block.add("news_list", list);
        }
        return block;
    }

    /** A block's goods at their page price, their pictures by full address (the carousel loads them unprefixed). */
    private static JsonArray idsToGoods(ShopServer.Req req, JsonArray ids, String base) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject g = ShopServer.find(req.data().getAsJsonArray("goods"), "goods_id", id.getAsString());
            if (g.get("is_on_sale").getAsInt() == 1) {
                JsonObject p = product(g);
                p.addProperty("original_img", base + g.get("original_img").getAsString());
                out.add(p);
            }
        }
        return page(ShopEndpoints.atPagePrice(req, out), 1, out.size());
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
