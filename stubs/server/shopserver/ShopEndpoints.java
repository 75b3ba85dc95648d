// Stand-in for the shop's server: goods activity, delivery fee, comments, coupons, sharing, top-up payment, distribution shop.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class ShopEndpoints {

    static void register(ShopServer s) {
        s.on("goods", "goods_activity", req -> goodsActivity(req, goods(req, req.param("goods_id")), String.valueOf(req.param("item_id"))));
        s.on("goods", "dispatching", req -> {
            JsonObject goods = goods(req, req.param("goods_id"));
            JsonObject shipping = req.data().getAsJsonObject("shipping");
            if (shipping.getAsJsonArray("no_delivery_regions").contains(new JsonPrimitive(String.valueOf(req.param("region_id"))))) {
                return new ShopServer.Reply("该地区不支持配送", -1.0);
            }
            boolean free = goods.get("shop_price").getAsDouble() >= shipping.get("free_over").getAsDouble();
            return free ? 0.0 : shipping.get("fee").getAsDouble();
        });
        s.on("goods", "getGoodsComment", req -> {
            int type = req.intParam("type", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : req.data().getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                int rank = c.get("goods_rank").getAsInt();
                boolean match = type == 2 ? rank >= 4 : type == 3 ? rank == 3 : type == 4 ? rank <= 2
                        : type != 5 || c.getAsJsonArray("img").size() > 0;
                if (c.get("goods_id").getAsString().equals(req.param("goods_id")) && match) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("add_time", UserRequestEndpoints.time(c.get("add_time").getAsLong()));
                    list.add(o);
                }
            }
            return HomeEndpoints.page(list, req.intParam("p", 1), 10);
        });
        s.on("goods", "share_list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : HomeEndpoints.goodsWhere(req.data(), g -> g.get("is_recommend").getAsInt() == 1)) {
                JsonObject g = goods(req, o.get("goods_id").getAsString());
                o.addProperty("share_desc", g.get("goods_remark").getAsString());
                o.addProperty("distribut", commission(req, g));
                JsonArray images = new JsonArray();
                for (JsonElement url : g.getAsJsonArray("images")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("id", g.get("goods_id").getAsString() + "_" + (images.size() + 1));
                    image.add("url", url);
                    images.add(image);
                }
                o.add("images", images);
                list.add(o);
            }
            return HomeEndpoints.page(atPagePrice(req, list), req.intParam("p", 1), 10);
        });
        // The share poster of a goods: its picture.
        s.on("goods", "goodsSharePoster", req -> s.file(goods(req, String.valueOf(req.param("id"))).get("original_img").getAsString()));
        // A goods thumbnail (any width and height): its picture.
        s.on("goods", "goodsThumImages", req -> s.file(goods(req, String.valueOf(req.param("goods_id"))).get("original_img").getAsString()));
        s.on("goods", "goods_coupon", req -> {
            JsonObject goods = goods(req, req.param("goods_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : runningCoupons(req)) {
                JsonObject o = coupon(req, c, false);
                // The page's coupon dialog takes any answer as claimed: a coupon all given out is left off unless owned.
                boolean left = c.get("send_num").getAsInt() < c.get("createnum").getAsInt() || o.get("isget").getAsInt() == 1;
                if (left && (c.get("use_type").getAsInt() == 0 || c.get("store_id").equals(goods.get("store_id")))) {
                    list.add(o);
                }
            }
            return list;
        });
        s.on("activity", "coupon_center", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : runningCoupons(req)) {
                list.add(coupon(req, c, true));
            }
            int type = req.intParam("type", 1);
            if (type == 2) {
                list.sort(Comparator.comparingLong(c -> c.get("use_end_time").getAsLong()));
            } else if (type == 3) {
                list.sort(Comparator.comparingDouble(c -> -c.get("money").getAsDouble()));
            }
            return HomeEndpoints.page(list, req.intParam("p", 1), 10);
        });
        s.on("activity", "get_coupon", req -> {
            JsonObject me = req.user();
            JsonObject c = ShopServer.find(req.data().getAsJsonArray("coupons"), "id", String.valueOf(req.param("coupon_id")));
            if (c == null || !runningCoupons(req).contains(c)) {
                throw new ShopServer.Fail(-1, "优惠券不存在或已过期");
            }
            if (owned(req, me, c)) {
                throw new ShopServer.Fail(-1, "您已领取过该优惠券");
            }
            if (c.get("send_num").getAsInt() >= c.get("createnum").getAsInt()) {
                throw new ShopServer.Fail(-1, "优惠券已被领完");
            }
            c.addProperty("send_num", c.get("send_num").getAsInt() + 1);
            JsonArray all = req.data().getAsJsonArray("user_coupons");
            JsonObject uc = new JsonObject();
            uc.addProperty("id", String.valueOf(UserRequestEndpoints.nextId(all, "id")));
            uc.add("cid", c.get("id"));
            uc.add("uid", me.get("user_id"));
            uc.addProperty("status", 0);
            uc.addProperty("order_id", "0");
            uc.addProperty("send_time", HomeEndpoints.now());
            all.add(uc);
            return new ShopServer.Reply("领取成功", null);
        });
        s.on("goods", "goodsinfo", req -> {
            JsonObject goods = goods(req, req.param("id"));
            JsonObject spec = ShopServer.find(goods.getAsJsonArray("spec_goods_price"), "item_id", String.valueOf(req.param("item_id")));
            JsonObject bean = new JsonObject();
            JsonArray gallery = new JsonArray();
            for (JsonElement url : goods.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.add("image_url", url);
                gallery.add(image);
            }
            bean.add("gallery", gallery);
            JsonObject g = HomeEndpoints.product(goods);
            g.addProperty("final_price", spec != null ? spec.get("price").getAsString() : goods.get("shop_price").getAsString());
            g.addProperty("spec_key_name", spec != null ? spec.get("key_name").getAsString() : "");
            g.addProperty("goods_num", spec != null ? spec.get("store_count").getAsInt() : goods.get("store_count").getAsInt());
            bean.add("goods", g);
            return bean;
        });

        s.on("payment", "alipay_sign", req -> {
            JsonObject r = recharge(req);
            String content = "app_id=stand_in&method=alipay.trade.app.pay&out_trade_no=" + r.get("order_sn").getAsString()
                    + "&total_amount=" + r.get("account").getAsString();
            // The sign is a keyless SHA-256 digest of the content, Base64-encoded. Alipay's app
            // payment instead signs the parameter string with the merchant's RSA private key
            // (sign_type RSA2) and also requires parameters such as sign_type and biz_content,
            // which this string does not carry.
            return content + "&sign=" + sign(content);
        });
        s.on("payment", "wxpay_info", req -> {
            JsonObject r = recharge(req);
            JsonObject info = new JsonObject();
            info.addProperty("appid", "wx_stand_in");
            info.addProperty("partnerid", "1900000000");
            info.addProperty("prepayid", "wx" + r.get("order_sn").getAsString());
            info.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            info.addProperty("timestamp", String.valueOf(HomeEndpoints.now()));
            info.addProperty("package", "Sign=WXPay");
            // The sign is a SHA-256 digest, Base64-encoded, of this object's JSON text, with no
            // key. WeChat Pay's APP payment signs the key=value parameters sorted by key, with the
            // merchant API key appended, using MD5 or HMAC-SHA256 in upper-case hex. The real
            // prepayid comes back from WeChat Pay's unified order call; here it is built from
            // order_sn.
            info.addProperty("sign", sign(info.toString()));
            info.add("ext_data", r.get("order_sn"));
            return info;
        });
        s.on("payment", "unionpay_info", req -> {
            JsonObject r = recharge(req);
            JsonObject info = new JsonObject();
            // The tn is the order or top-up number itself. UnionPay's mobile payment takes a tn
            // that UnionPay's backend issues for the order when the merchant submits it.
            info.add("tn", r.get("order_sn"));
            info.addProperty("signature", sign(r.toString()));
            return info;
        });

        s.on("payment", "balance_pay", req -> {
            JsonObject me = req.user();
            JsonObject o = payable(req);
            double money = o.get("order_amount").getAsDouble();
            double balance = me.get("user_money").getAsDouble();
            if (balance < money) {
                throw new ShopServer.Fail(-1, "余额不足");
            }
            OrderEndpoints.join(req, o, 1);
            me.addProperty("user_money", String.format("%.2f", balance - money));
            o.addProperty("user_money", o.get("order_amount").getAsString());
            o.addProperty("pay_status", 1);
            o.addProperty("pay_time", HomeEndpoints.now());
            o.addProperty("pay_name", "余额支付");
            // A virtual order has nothing to send: it is received as one redeem code a line, valid 30 days.
            boolean virtual = UserRequestEndpoints.num(o, "order_type") == 5;
            OrderEndpoints.state(o, virtual ? "WAITRECEIVE" : "WAITSEND");
            if (virtual) {
                JsonArray codes = new JsonArray();
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    JsonObject code = new JsonObject();
                    code.addProperty("code", "VR" + o.get("order_sn").getAsString() + g.getAsJsonObject().get("rec_id").getAsString());
                    code.addProperty("state", 0);
                    code.addProperty("indate", HomeEndpoints.now() + 30 * 86400L);
                    codes.add(code);
                }
                o.add("vrorder", codes);
            }
            return new ShopServer.Reply("支付成功", null);
        });
        s.on("goods", "productDetail", req -> {
            JsonObject goods = goods(req, req.param("id"));
            JsonObject full = detail(req, goods);
            JsonObject team = ShopServer.find(req.data().getAsJsonArray("group_buys"), "goods_id", goods.get("goods_id").getAsString());
            for (JsonElement e : full.getAsJsonArray("spec_goods_price")) {
                if (inTeam(team, e.getAsJsonObject().get("item_id"))) {
                    e.getAsJsonObject().add("prom_id", team.get("team_id"));
                }
            }
            JsonObject running = goodsActivity(req, goods, "0");
            full.add("activity", running.has("activity") ? running.get("activity") : new JsonObject());
            full.add("prom_type", running.has("prom_type") ? running.get("prom_type") : new JsonPrimitive(0));
            full.add("prom_id", running.has("prom_id") ? running.get("prom_id") : new JsonPrimitive(0));
            full.add("recommend_goods", HomeEndpoints.page(atPagePrice(req, HomeEndpoints.goodsWhere(req.data(),
                    g -> g.get("is_recommend").getAsInt() == 1 && !g.get("goods_id").equals(goods.get("goods_id")))), 1, 6));
            JsonObject result = new JsonObject();
            result.add("goods", full);
            result.add("store", store(req, goods.get("store_id").getAsString()));
            result.add("gallery", goods.get("images"));
            JsonObject consignee = null;
            try {
                JsonObject me = req.user();
                consignee = ShopServer.find(req.data().getAsJsonArray("addresses"), "address_id", String.valueOf(req.param("address_id")));
                for (JsonObject a : UserRequestEndpoints.mine(req, "addresses")) {
                    if (consignee == null && UserRequestEndpoints.num(a, "is_default") == 1) {
                        consignee = a;
                    }
                }
                visit(req, me, goods);
            } catch (ShopServer.Fail visitor) {
                consignee = null;
            }
            result.add("consignee", consignee);
            JsonArray comments = new JsonArray();
            for (JsonElement e : req.data().getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("goods_id").equals(goods.get("goods_id")) && comments.size() < 3) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("add_time", UserRequestEndpoints.time(c.get("add_time").getAsLong()));
                    comments.add(o);
                }
            }
            result.add("comments", comments);
            result.add("suning_spec", new JsonArray());
            return result;
        });
        s.on("goods", "goodsList", req -> {
            String catId = req.param("id");
            JsonObject coupon = req.param("coupon_id") == null ? null
                    : ShopServer.find(req.data().getAsJsonArray("coupons"), "id", req.param("coupon_id"));
            String q = req.param("q");
            String storeId = req.param("store_id");
            int promType = req.intParam("prom_type", 0);
            boolean integral = req.intParam("integral", 0) == 1;
            List<JsonObject> list = HomeEndpoints.goodsWhere(req.data(), g -> (catId == null || HomeEndpoints.inCategory(req.data(), g.get("cat_id").getAsString(), catId))
                    && (coupon == null || coupon.get("use_type").getAsInt() == 0 || coupon.get("store_id").equals(g.get("store_id")))
                    && (q == null || g.get("goods_name").getAsString().contains(q))
                    && (storeId == null || storeId.equals(g.get("store_id").getAsString()))
                    && (promType == 0 || inPromotion(req, g.get("goods_id"), promType))
                    && (!integral || g.has("exchange_integral") && g.get("exchange_integral").getAsInt() > 0));
            return HomeEndpoints.page(atPagePrice(req, list), req.intParam("p", 1), 10);
        });
        s.on("goods", "goodsListByIds", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : String.valueOf(req.param("goods_ids")).split(",")) {
                list.add(HomeEndpoints.product(goods(req, id.trim())));
            }
            return atPagePrice(req, list);
        });
        s.on("news", "newsList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : req.data().getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("is_open").getAsInt() == 1) {
                    JsonObject o = n.deepCopy();
                    o.addProperty("publish_time", UserRequestEndpoints.time(n.get("add_time").getAsLong()));
                    list.add(o);
                }
            }
            list.sort((a, b) -> b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString()));
            return HomeEndpoints.page(list, req.intParam("p", 1), 10);
        });
        s.on("article", "detail", req -> {
            JsonObject n = ShopServer.find(req.data().getAsJsonArray("news"), "article_id", String.valueOf(req.param("article_id")));
            if (n == null || n.get("is_open").getAsInt() != 1) {
                throw new ShopServer.Fail(-1, "文章不存在");
            }
            return UserRequestEndpoints.page(n.get("title").getAsString(), "<h3>" + n.get("title").getAsString() + "</h3>" + n.get("content").getAsString());
        });
        s.on("store", "about", req -> {
            JsonObject o = store(req, String.valueOf(req.param("store_id")));
            boolean collected = req.param("token") != null
                    && UserRequestEndpoints.mine(req, "store_collects").stream().anyMatch(c -> c.get("store_id").equals(o.get("store_id")));
            o.addProperty("is_collect", collected ? 1 : 0);
            o.addProperty("hot_count", HomeEndpoints.goodsWhere(req.data(), g -> g.get("store_id").equals(o.get("store_id")) && g.get("is_hot").getAsInt() == 1).size());
            o.addProperty("location", o.get("province").getAsString() + o.get("city").getAsString() + o.get("district").getAsString());
            o.addProperty("store_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.get("store_time").getAsLong() * 1000)));
            // Ratings: the average ranks of the comments on the store's goods (service and delivery fall back to the goods rank).
            String[][] credits = {{"store_desccredit", "goods_rank"}, {"store_servicecredit", "service_rank"}, {"store_deliverycredit", "deliver_rank"}};
            for (String[] credit : credits) {
                double sum = 0;
                int n = 0;
                for (JsonElement e : req.data().getAsJsonArray("comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (goods(req, c.get("goods_id").getAsString()).get("store_id").equals(o.get("store_id"))) {
                        sum += c.get(c.has(credit[1]) ? credit[1] : "goods_rank").getAsDouble();
                        n++;
                    }
                }
                o.addProperty(credit[0], String.format("%.1f", n == 0 ? 5.0 : sum / n));
            }
            return o;
        });
        s.on("store", "collectStore", req -> {
            JsonObject me = req.user();
            JsonObject store = ShopServer.find(req.data().getAsJsonArray("stores"), "store_id", String.valueOf(req.param("store_id")));
            if (store == null) {
                throw new ShopServer.Fail(-1, "店铺不存在");
            }
            JsonObject mine = null;
            for (JsonObject c : UserRequestEndpoints.mine(req, "store_collects")) {
                if (c.get("store_id").equals(store.get("store_id"))) {
                    mine = c;
                }
            }
            boolean cancel = req.intParam("type", 0) == 1;
            if (cancel != (mine != null)) {
                throw new ShopServer.Fail(-1, cancel ? "您还没有收藏该店铺" : "您已收藏过该店铺");
            }
            if (cancel) {
                req.data().getAsJsonArray("store_collects").remove(mine);
            } else {
                JsonObject c = new JsonObject();
                c.add("user_id", me.get("user_id"));
                c.add("store_id", store.get("store_id"));
                req.data().getAsJsonArray("store_collects").add(c);
            }
            store.addProperty("store_collect", store.get("store_collect").getAsInt() + (cancel ? -1 : 1));
            return new ShopServer.Reply(cancel ? "已取消收藏" : "收藏成功", null);
        });
        s.on("cart", "cartList", req -> {
            JsonArray stores = new JsonArray();
            for (JsonObject cart : UserRequestEndpoints.mine(req, "carts")) {
                JsonObject goods = goods(req, cart.get("goods_id").getAsString());
                JsonObject spec = ShopServer.find(goods.getAsJsonArray("spec_goods_price"), "item_id", cart.get("item_id").getAsString());
                JsonObject line = HomeEndpoints.product(goods);
                // The cart shows a line's picture by its full address.
                line.addProperty("original_img", s.baseUrl() + goods.get("original_img").getAsString());
                line.add("cart_id", cart.get("id"));
                line.add("item_id", cart.get("item_id"));
                line.add("goods_num", cart.get("goods_num"));
                line.add("selected", cart.get("selected"));
                JsonObject activity = goodsActivity(req, goods, cart.get("item_id").getAsString());
                line.add("member_goods_price", activity.get("shop_price"));
                line.addProperty("spec_key_name", spec != null ? spec.get("key_name").getAsString() : "");
                line.add("store_count", activity.get("store_count")); // a flash-sale line: what is left of the sale
                line.addProperty("cart_max_num", goods.has("cart_max_num") ? goods.get("cart_max_num").getAsInt() : 99);
                line.addProperty("min_num", 1);
                JsonObject store = null;
                for (JsonElement e : stores) {
                    if (e.getAsJsonObject().get("store_id").equals(goods.get("store_id"))) {
                        store = e.getAsJsonObject();
                    }
                }
                if (store == null) {
                    store = store(req, goods.get("store_id").getAsString());
                    store.add("cart_list", new JsonArray());
                    store.addProperty("selected", "1");
                    stores.add(store);
                }
                store.getAsJsonArray("cart_list").add(line);
                if (cart.get("selected").getAsInt() != 1) {
                    store.addProperty("selected", "0");
                }
            }
            return stores;
        });
        s.on("cart", "changeCart", req -> {
            List<JsonObject> carts = carts(req, req.param("cart_ids"));
            int num = req.intParam("goods_num", 0);
            for (JsonObject cart : carts) {
                if (num > 0) {
                    JsonObject goods = goods(req, cart.get("goods_id").getAsString());
                    if (num > cart.get("goods_num").getAsInt() && num > goodsActivity(req, goods, cart.get("item_id").getAsString()).get("store_count").getAsInt()) { // lowering a count is never refused
                        throw new ShopServer.Fail(-1, "库存不足");
                    }
                    cart.addProperty("goods_num", num);
                }
                if (req.param("selected") != null) {
                    cart.addProperty("selected", req.intParam("selected", 1));
                }
            }
            return new ShopServer.Reply("修改成功", null);
        });
        s.on("cart", "addCart", req -> {
            JsonObject me = req.user();
            JsonObject goods = goods(req, req.param("goods_id"));
            String itemId = String.valueOf(req.intParam("item_id", 0));
            if (goods.get("is_on_sale").getAsInt() != 1) {
                throw new ShopServer.Fail(-1, "该商品已下架");
            }
            JsonObject cart = null;
            for (JsonObject c : UserRequestEndpoints.mine(req, "carts")) {
                cart = c.get("goods_id").equals(goods.get("goods_id")) && c.get("item_id").getAsString().equals(itemId) ? c : cart;
            }
            int num = req.intParam("goods_num", 1) + (cart == null ? 0 : cart.get("goods_num").getAsInt());
            if (num > goodsActivity(req, goods, itemId).get("store_count").getAsInt()) {
                throw new ShopServer.Fail(-1, "库存不足");
            }
            if (cart == null) {
                JsonArray all = req.data().getAsJsonArray("carts");
                cart = new JsonObject();
                cart.addProperty("id", String.valueOf(UserRequestEndpoints.nextId(all, "id")));
                cart.add("user_id", me.get("user_id"));
                cart.add("goods_id", goods.get("goods_id"));
                cart.addProperty("item_id", itemId);
                cart.addProperty("selected", 1);
                all.add(cart);
            }
            cart.addProperty("goods_num", num);
            return new ShopServer.Reply("加入购物车成功", null);
        });
        s.on("cart", "delCart", req -> {
            for (JsonObject cart : carts(req, req.param("ids"))) {
                req.data().getAsJsonArray("carts").remove(cart);
            }
            return new ShopServer.Reply("删除成功", null);
        });
        s.on("distribut", "wait_goods", req -> {
            List<String> added = addedGoods(req, distributor(req));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : HomeEndpoints.goodsWhere(req.data(), g -> !added.contains(g.get("goods_id").getAsString()))) {
                g.addProperty("distribut", commission(req, g));
                list.add(g);
            }
            return atPagePrice(req, list);
        });
        s.on("distribut", "add_goods", req -> {
            JsonObject me = distributor(req);
            List<String> added = addedGoods(req, me);
            int count = 0;
            for (int i = 0; req.param("goods_ids[" + i + "]") != null; i++) {
                String id = goods(req, req.param("goods_ids[" + i + "]")).get("goods_id").getAsString();
                if (!added.contains(id)) {
                    JsonObject o = new JsonObject();
                    o.add("user_id", me.get("user_id"));
                    o.addProperty("goods_id", id);
                    req.data().getAsJsonArray("distribut_goods").add(o);
                    added.add(id);
                    count++;
                }
            }
            if (count == 0) {
                throw new ShopServer.Fail(-1, "请选择要上架的商品");
            }
            return new ShopServer.Reply("已添加" + count + "件商品到小店", null);
        });
        s.on("team", "goods_info", req -> {
            JsonObject team = req.param("team_id") != null && !"null".equals(req.param("team_id"))
                    ? ShopServer.find(req.data().getAsJsonArray("group_buys"), "team_id", req.param("team_id"))
                    : ShopServer.find(req.data().getAsJsonArray("group_buys"), "goods_id", String.valueOf(req.param("goods_id")));
            if (team == null) {
                throw new ShopServer.Fail(-1, "拼团活动不存在");
            }
            JsonObject result = new JsonObject();
            result.add("team", team(req, team));
            return result;
        });
        s.on("team", "found_info", req -> {
            JsonObject founder = ShopServer.find(req.data().getAsJsonArray("group_founders"), "found_id", String.valueOf(req.param("found_id")));
            if (founder == null) {
                throw new ShopServer.Fail(-1, "该团不存在");
            }
            JsonObject result = new JsonObject();
            result.add("team", team(req, ShopServer.find(req.data().getAsJsonArray("group_buys"), "team_id", founder.get("team_id").getAsString())));
            if (founder.get("status").getAsInt() != 1) {
                result.getAsJsonObject("team").addProperty("status_desc", "已成团");
            }
            result.add("founder", founder);
            return result;
        });
        s.on("distribut", "store", req -> {
            JsonObject me = distributor(req);
            JsonObject store = ShopServer.find(req.data().getAsJsonArray("distribut_stores"), "user_id", me.get("user_id").getAsString());
            List<String> added = addedGoods(req, me);
            JsonObject info = new JsonObject();
            info.addProperty("wait_add", req.data().getAsJsonArray("goods").size() - added.size());
            info.addProperty("had_add", added.size());
            info.add("store", store != null ? store : new JsonObject());
            return info;
        });
        s.on("distribut", "store_goods", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : addedGoods(req, distributor(req))) {
                JsonObject g = HomeEndpoints.product(goods(req, id));
                g.addProperty("distribut", commission(req, goods(req, id)));
                list.add(g);
            }
            return HomeEndpoints.page(atPagePrice(req, list), req.intParam("p", 1), 10);
        });
        s.on("distribut", "goods_list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : addedGoods(req, distributor(req))) {
                JsonObject g = HomeEndpoints.product(goods(req, id));
                g.addProperty("distribut", commission(req, goods(req, id)));
                list.add(g);
            }
            return atPagePrice(req, list);
        });
        s.on("distribut", "delete_goods", req -> {
            String userId = distributor(req).get("user_id").getAsString();
            JsonArray all = req.data().getAsJsonArray("distribut_goods");
            int removed = 0;
            for (int i = 0; req.param("goods_ids[" + i + "]") != null; i++) {
                for (JsonElement e : all) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("user_id").getAsString().equals(userId) && o.get("goods_id").getAsString().equals(req.param("goods_ids[" + i + "]"))) {
                        all.remove(e);
                        removed++;
                        break;
                    }
                }
            }
            if (removed == 0) {
                throw new ShopServer.Fail(-1, "请选择要删除的商品");
            }
            return new ShopServer.Reply("删除成功", null);
        });
        s.on("distribut", "rebate_log", req -> {
            JsonObject me = distributor(req);
            double all = 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : UserRequestEndpoints.mine(req, "rebate_logs")) {
                all += r.get("money").getAsDouble();
                JsonObject o = r.deepCopy();
                o.addProperty("create_time", UserRequestEndpoints.time(r.get("create_time").getAsLong()));
                list.add(o);
            }
            JsonObject result = new JsonObject();
            result.addProperty("all_draw", String.format("%.2f", all));
            result.addProperty("no_draw", UserRequestEndpoints.str(me, "distribut_money")); // 待提现佣金: the commission the withdrawal takes from
            result.add("list", HomeEndpoints.page(list, req.intParam("p", 1), 10));
            return result;
        });
        s.on("distribut", "team_list", req -> {
            JsonObject me = distributor(req);
            List<JsonObject> first = members(req, me.get("user_id").getAsString());
            List<JsonObject> second = new ArrayList<>();
            for (JsonObject u : first) {
                second.addAll(members(req, u.get("user_id").getAsString()));
            }
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> third = new ArrayList<>();
            for (JsonObject u : second) {
                third.addAll(members(req, u.get("user_id").getAsString()));
            }
            int level = req.intParam("level", 1);
            for (JsonObject u : level == 3 ? third : level == 2 ? second : first) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"user_id", "nickname", "head_pic", "mobile"}) {
                    o.add(key, u.get(key));
                }
                    o.addProperty("reg_time", u.has("reg_time") ? UserRequestEndpoints.time(u.get("reg_time").getAsLong()) : "");
                list.add(o);
            }
            JsonObject result = new JsonObject();
            result.addProperty("fcount", String.valueOf(first.size()));
            result.addProperty("scount", String.valueOf(second.size()));
            result.add("lists", HomeEndpoints.page(list, req.intParam("p", 1), 10));
            return result;
        });
        s.on("distribut", "lower_list", req -> {
            JsonObject me = distributor(req);
            List<JsonObject> lower = members(req, me.get("user_id").getAsString());
            if (req.intParam("source", 0) == 0) {
                for (JsonObject u : new ArrayList<>(lower)) {
                    lower.addAll(members(req, u.get("user_id").getAsString()));
                }
            }
            int level = req.intParam("type", -1);
            int leaders = 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : lower) {
                int uLevel = UserRequestEndpoints.num(u, "is_distribut");
                leaders += uLevel;
                if (level != -1 && uLevel != level) {
                    continue;
                }
                JsonObject store = ShopServer.find(req.data().getAsJsonArray("distribut_stores"), "user_id", u.get("user_id").getAsString());
                JsonObject o = new JsonObject();
                o.add("true_name", u.get("nickname"));
                o.add("class_name", u.get("level_name"));
                o.addProperty("distribut_level", uLevel);
                o.addProperty("store_name", store != null ? store.get("store_name").getAsString() : u.get("nickname").getAsString() + "的");
                o.addProperty("store_time", store != null ? UserRequestEndpoints.time(store.get("store_time").getAsLong())
                        : u.has("reg_time") ? UserRequestEndpoints.time(u.get("reg_time").getAsLong()) : ""); // without a store, the member's shop opens as it joins
                o.addProperty("store_num", String.valueOf(members(req, u.get("user_id").getAsString()).size())); // its direct branch shops
                o.addProperty("store_img", store != null ? store.get("store_img").getAsString() : UserRequestEndpoints.str(u, "head_pic"));
                list.add(o);
            }
            JsonObject result = new JsonObject();
            result.addProperty("all_num", lower.size());
            result.addProperty("leader_num", leaders);
            result.add("list", HomeEndpoints.page(list, req.intParam("p", 1), 10));
            return result;
        });
    }

    static JsonObject goods(ShopServer.Req req, String id) throws ShopServer.Fail {
        JsonObject goods = ShopServer.find(req.data().getAsJsonArray("goods"), "goods_id", String.valueOf(id));
        if (goods == null) {
            throw new ShopServer.Fail(-1, "商品不存在");
        }
        return goods;
    }

    static JsonObject store(ShopServer.Req req, String id) throws ShopServer.Fail {
        JsonObject store = ShopServer.find(req.data().getAsJsonArray("stores"), "store_id", id);
        if (store == null) {
            throw new ShopServer.Fail(-1, "店铺不存在");
        }
        JsonObject o = store.deepCopy();
        List<JsonObject> goods = HomeEndpoints.goodsWhere(req.data(), g -> g.get("store_id").getAsString().equals(id));
        int fresh = 0;
        for (JsonObject g : goods) {
            fresh += g.get("is_new").getAsInt();
        }
        o.addProperty("goods_count", goods.size());
        o.addProperty("new_count", fresh);
        o.addProperty("seller_name", store.get("store_name").getAsString());
        return o;
    }

    // The goods with its spec items in the form SPProductSpec reads, comment statistics and the running activity.
    private static JsonObject detail(ShopServer.Req req, JsonObject goods) {
        JsonObject full = goods.deepCopy();
        JsonArray specs = new JsonArray();
        for (JsonElement e : goods.getAsJsonArray("spec")) {
            JsonObject spec = new JsonObject();
            spec.add("name", e.getAsJsonObject().get("name"));
            JsonArray items = new JsonArray();
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = new JsonObject();
                item.add("spec_name", e.getAsJsonObject().get("name"));
                item.add("item_id", i.getAsJsonObject().get("id"));
                item.add("item", i.getAsJsonObject().get("item"));
                item.addProperty("src", "");
                items.add(item);
            }
            spec.add("items", items);
            specs.add(spec);
        }
        full.add("spec", specs);
        full.addProperty("add_on_sale", 1);
        full.add("point_rate", ShopServer.find(req.data().getAsJsonArray("service_config"), "name", "point_rate").get("value"));
        full.addProperty("min_num", 1);
        int[] sums = new int[5];
        for (JsonElement e : req.data().getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("goods_id").equals(goods.get("goods_id"))) {
                int rank = c.get("goods_rank").getAsInt();
                sums[0]++;
                sums[rank >= 4 ? 1 : rank == 3 ? 2 : 3]++;
                sums[4] += c.getAsJsonArray("img").size() > 0 ? 1 : 0;
            }
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("total_sum", sums[0]);
        statistics.addProperty("high_sum", sums[1]);
        statistics.addProperty("center_sum", sums[2]);
        statistics.addProperty("low_sum", sums[3]);
        statistics.addProperty("img_sum", sums[4]);
        statistics.addProperty("high_rate", sums[0] == 0 ? "100" : String.valueOf(sums[1] * 100 / sums[0]));
        full.add("comment_statistics", statistics);
        full.add("high_rate", statistics.get("high_rate"));
        full.addProperty("distribut", commission(req, goods));
        return full;
    }

    private static void visit(ShopServer.Req req, JsonObject me, JsonObject goods) throws ShopServer.Fail {
        for (JsonObject v : UserRequestEndpoints.mine(req, "visit_logs")) {
            if (v.get("goods_id").equals(goods.get("goods_id"))) {
                req.data().getAsJsonArray("visit_logs").remove(v);
            }
        }
        JsonObject v = new JsonObject();
        v.add("user_id", me.get("user_id"));
        v.add("goods_id", goods.get("goods_id"));
        v.addProperty("visittime", HomeEndpoints.now());
        req.data().getAsJsonArray("visit_logs").add(v);
    }

    private static List<JsonObject> carts(ShopServer.Req req, String ids) throws ShopServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cart : UserRequestEndpoints.mine(req, "carts")) {
            for (String id : String.valueOf(ids).split(",")) {
                if (cart.get("id").getAsString().equals(id.trim())) {
                    list.add(cart);
                }
            }
        }
        if (list.isEmpty()) {
            throw new ShopServer.Fail(-1, "请选择商品");
        }
        return list;
    }

    // A group-buy as the team screens read it: the goods with specs, and each spec's team price.
    static JsonObject team(ShopServer.Req req, JsonObject team) throws ShopServer.Fail {
        JsonObject t = HomeEndpoints.teamGood(req.data(), team);
        JsonObject goods = detail(req, goods(req, team.get("goods_id").getAsString()));
        for (JsonElement e : goods.getAsJsonArray("spec_goods_price")) {
            if ("0".equals(team.get("item_id").getAsString()) || e.getAsJsonObject().get("item_id").equals(team.get("item_id"))) {
                e.getAsJsonObject().add("team_price", team.get("team_price"));
                e.getAsJsonObject().addProperty("team_id", team.get("team_id").getAsInt());
            }
        }
        t.add("goods", goods);
        return t;
    }

    /** The goods with its running flash sale (prom_type 1) or promotion (3) for the spec item, else activity_is_on "0". */
    static JsonObject goodsActivity(ShopServer.Req req, JsonObject goods, String itemId) {
        JsonObject product = HomeEndpoints.product(goods);
        JsonObject spec = ShopServer.find(goods.getAsJsonArray("spec_goods_price"), "item_id", itemId);
        if (spec != null) {
            product.add("shop_price", spec.get("price"));
            product.add("store_count", spec.get("store_count"));
        }
        product.addProperty("min_num", 1);
        product.addProperty("add_on_sale", 1);
        product.add("point_rate", ShopServer.find(req.data().getAsJsonArray("service_config"), "name", "point_rate").get("value"));
        product.addProperty("activity_is_on", "0");
        long now = HomeEndpoints.now();
        for (JsonElement e : req.data().getAsJsonArray("flash_sales")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("goods_id").equals(goods.get("goods_id")) && (spec == null || f.get("item_id").equals(spec.get("item_id")))
                    && f.get("start_time").getAsLong() <= now && now < f.get("end_time").getAsLong()) {
                product.addProperty("store_count", f.get("goods_num").getAsInt() - f.get("buy_num").getAsInt());
                activity(product, 1, f.get("price").getAsString(), f.get("end_time").getAsLong());
                return product;
            }
        }
        for (JsonElement e : req.data().getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("goods_ids").contains(goods.get("goods_id")) && p.get("start_time").getAsLong() <= now && now < p.get("end_time").getAsLong()) {
                // type 0: expression percent of the price (90: 9折), 1: expression off it; others change no price.
                double price = product.get("shop_price").getAsDouble(), x = p.get("expression").getAsDouble();
                price = p.get("type").getAsInt() == 0 ? price * x / 100 : p.get("type").getAsInt() == 1 ? price - x : price;
                activity(product, 3, String.format("%.2f", price), p.get("end_time").getAsLong());
                JsonObject item = new JsonObject();
                item.add("title", p.get("title"));
                item.add("content", p.get("description"));
                product.getAsJsonObject("activity").getAsJsonArray("data").add(item);
                return product;
            }
        }
        JsonObject team = ShopServer.find(req.data().getAsJsonArray("group_buys"), "goods_id", goods.get("goods_id").getAsString());
        if (inTeam(team, spec == null ? null : spec.get("item_id"))) {
            JsonElement price = product.get("shop_price");
            activity(product, 6, team.get("team_price").getAsString(), now + team.get("time_limit").getAsLong());
            product.add("shop_price", price);
            product.add("prom_id", team.get("team_id"));
        }
        return product;
    }

    // Whether a running group-buy covers the spec item (any item: null; a group-buy of item "0" covers all).
    private static boolean inTeam(JsonObject team, JsonElement itemId) {
        return team != null && team.get("status").getAsInt() == 1
                && (itemId == null || "0".equals(team.get("item_id").getAsString()) || team.get("item_id").equals(itemId));
    }

    private static void activity(JsonObject product, int promType, String price, long endTime) {
        JsonObject activity = new JsonObject();
        activity.addProperty("prom_type", promType);
        activity.addProperty("prom_price", price);
        activity.add("prom_store_count", product.get("store_count"));
        activity.addProperty("cur_time", HomeEndpoints.now());
        activity.addProperty("end_time", endTime);
        activity.add("data", new JsonArray());
        product.add("activity", activity);
        product.addProperty("activity_is_on", "1");
        product.addProperty("prom_type", promType);
        product.addProperty("shop_price", price);
        product.addProperty("end_time", endTime);
    }

    private static String commission(ShopServer.Req req, JsonObject goods) {
        double rate = req.data().getAsJsonObject("distribut_config").get("rate").getAsDouble();
        return String.format("%.2f", goods.get("shop_price").getAsDouble() * rate);
    }

    // Listed goods at the price their product page opens with (goods_activity): a running flash sale's goods with the
    // sale's item_id (the row opens the page on it) at its price, a running promotion's at its price.
    static List<JsonObject> atPagePrice(ShopServer.Req req, List<JsonObject> list) {
        for (JsonObject g : list) {
            JsonObject sale = ShopServer.find(HomeEndpoints.runningFlashSales(req.data()), "goods_id", g.get("goods_id").getAsString());
            if (sale != null) {
                g.add("item_id", sale.get("item_id"));
            }
            JsonObject goods = ShopServer.find(req.data().getAsJsonArray("goods"), "goods_id", g.get("goods_id").getAsString());
            g.add("shop_price", goodsActivity(req, goods, sale != null ? sale.get("item_id").getAsString() : "0").get("shop_price"));
        }
        return list;
    }

    // prom_type 1: a running flash sale's goods; 3: a running promotion's goods (promotion prom_id if sent).
    private static boolean inPromotion(ShopServer.Req req, JsonElement goodsId, int promType) {
        long now = HomeEndpoints.now();
        if (promType == 1) {
            for (JsonElement f : HomeEndpoints.runningFlashSales(req.data())) {
                if (f.getAsJsonObject().get("goods_id").equals(goodsId)) {
                    return true;
                }
            }
            return false;
        }
        for (JsonElement e : req.data().getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if ((req.param("prom_id") == null || req.param("prom_id").equals(p.get("id").getAsString()))
                    && p.get("start_time").getAsLong() <= now && now < p.get("end_time").getAsLong()
                    && p.getAsJsonArray("goods_ids").contains(goodsId)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> runningCoupons(ShopServer.Req req) {
        long now = HomeEndpoints.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data().getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("status").getAsInt() == 1 && c.get("send_start_time").getAsLong() <= now && now < c.get("send_end_time").getAsLong()) {
                list.add(c);
            }
        }
        return list;
    }

    private static boolean owned(ShopServer.Req req, JsonObject user, JsonObject coupon) {
        for (JsonElement e : req.data().getAsJsonArray("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (uc.get("uid").equals(user.get("user_id")) && uc.get("cid").equals(coupon.get("id"))) {
                return true;
            }
        }
        return false;
    }

    // A coupon as both SPCoupon and CouponEntity read it; use times in seconds (coupon centre) or as yyyy-MM-dd.
    private static JsonObject coupon(ShopServer.Req req, JsonObject c, boolean seconds) {
        JsonObject o = UserRequestEndpoints.coupon(req, c);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        o.add("id", c.get("id"));
        for (String key : new String[]{"use_start_time", "use_end_time"}) {
            o.addProperty(key, seconds ? c.get(key).getAsString() : day.format(new Date(c.get(key).getAsLong() * 1000)));
        }
        boolean storeOnly = c.get("use_type").getAsInt() != 0;
        JsonArray images = new JsonArray();
        for (JsonObject g : atPagePrice(req, HomeEndpoints.goodsWhere(req.data(), g -> !storeOnly || c.get("store_id").equals(g.get("store_id"))))) {
            if (images.size() < 3) {
                JsonObject image = new JsonObject();
                image.add("goods_id", g.get("goods_id"));
                image.add("img", g.get("original_img"));
                image.add("shop_price", g.get("shop_price"));
                images.add(image);
            }
        }
        o.add("coupon_img", images);
        int isget = 0;
        try {
            isget = owned(req, req.user(), c) ? 1 : 0;
        } catch (ShopServer.Fail visitor) {
            isget = 0;
        }
        o.addProperty("isget", isget);
        return o;
    }

    private static JsonObject payable(ShopServer.Req req) throws ShopServer.Fail {
        for (JsonObject o : UserRequestEndpoints.mine(req, "orders")) {
            if (o.get("order_sn").getAsString().equals(req.param("order_sn"))) {
                if (!"WAITPAY".equals(o.get("order_status_code").getAsString())) {
                    throw new ShopServer.Fail(-1, "该订单不需要支付");
                }
                return o;
            }
        }
        throw new ShopServer.Fail(-1, "订单不存在");
    }

    // An order to pay (order_sn) or a top-up (account), recorded unpaid; the payment stand-ins never report payment.
    private static JsonObject recharge(ShopServer.Req req) throws ShopServer.Fail {
        JsonObject me = req.user();
        if (req.param("order_sn") != null) {
            JsonObject o = payable(req);
            JsonObject r = new JsonObject();
            r.add("order_sn", o.get("order_sn"));
            r.add("account", o.get("order_amount"));
            return r;
        }
        double account;
        try {
            account = Double.parseDouble(req.param("account"));
        } catch (RuntimeException e) {
            account = 0;
        }
        if (account <= 0) {
            throw new ShopServer.Fail(-1, "请输入充值金额");
        }
        if (!req.data().has("recharges")) {
            req.data().add("recharges", new JsonArray());
        }
        JsonArray all = req.data().getAsJsonArray("recharges");
        JsonObject r = new JsonObject();
        int id = UserRequestEndpoints.nextId(all, "id");
        r.addProperty("id", id);
        r.add("user_id", me.get("user_id"));
        r.addProperty("order_sn", "recharge" + HomeEndpoints.now() + id);
        r.addProperty("account", String.format("%.2f", account));
        r.addProperty("pay_status", 0);
        all.add(r);
        return r;
    }

    private static String sign(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject distributor(ShopServer.Req req) throws ShopServer.Fail {
        JsonObject me = req.user();
        if (UserRequestEndpoints.num(me, "is_distribut") != 1) {
            throw new ShopServer.Fail(-1, "您还不是分销商");
        }
        return me;
    }

    private static List<String> addedGoods(ShopServer.Req req, JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : req.data().getAsJsonArray("distribut_goods")) {
            if (e.getAsJsonObject().get("user_id").equals(user.get("user_id"))) {
                ids.add(e.getAsJsonObject().get("goods_id").getAsString());
            }
        }
        return ids;
    }

    // Users whose first leader is the given user (first_leaders maps user_id to leader id).
    static List<JsonObject> members(ShopServer.Req req, String leaderId) {
        JsonObject leaders = req.data().getAsJsonObject("first_leaders");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (leaderId.equals(UserRequestEndpoints.str(leaders, u.get("user_id").getAsString()))) {
                list.add(u);
            }
        }
        return list;
    }
}
