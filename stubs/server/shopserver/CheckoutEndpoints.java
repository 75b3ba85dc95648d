// Stand-in for the shop's server: placing a normal order from the checked cart lines or from one bought item.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CheckoutEndpoints {

    static void register(ShopServer s) {
        s.on("cart", "order_info", req -> {
            List<JsonObject> lines = lines(req);
            JsonObject o = order(req, lines);
            JsonObject result = new JsonObject();
            result.add("order", OrderEndpoints.view(req.data(), o));
            result.add("address", ShopServer.find(req.data().getAsJsonArray("addresses"), "address_id", o.get("address_id").getAsString()));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : OrderEndpoints.usableCoupons(req, o)) {
                coupons.add(UserRequestEndpoints.coupon(req, c));
            }
            result.add("coupons", coupons);
            result.add("integral", OrderEndpoints.integral(req, o));
            result.add("invalid_goods", blocking(lines));
            // What this pricing left out: submit places the rest.
            req.user().add("priced_invalid", blocking(lines));
            return result;
        });
        s.on("cart", "submit_order", req -> {
            JsonObject me = req.user();
            List<JsonObject> lines = lines(req);
            // Lines the last pricing left out stay out; a line blocked since then, or none left, refuses the order.
            JsonArray left = me.has("priced_invalid") ? me.getAsJsonArray("priced_invalid") : new JsonArray();
            lines.removeIf(left::contains);
            if (lines.isEmpty()) {
                throw new ShopServer.Fail(-1, "以下商品无法购买", left);
            }
            JsonObject o = order(req, lines);
            if ("0".equals(o.get("address_id").getAsString())) {
                throw new ShopServer.Fail(-1, "请先添加收货地址");
            }
            if (blocking(lines).size() > 0) {
                throw new ShopServer.Fail(-1, "以下商品无法购买", blocking(lines));
            }
            if (req.param("coupon_id") != null) {
                for (JsonElement e : req.data().getAsJsonArray("user_coupons")) {
                    JsonObject uc = e.getAsJsonObject();
                    if (uc.get("uid").equals(me.get("user_id")) && uc.get("cid").getAsString().equals(req.param("coupon_id")) && uc.get("status").getAsInt() == 0) {
                        uc.addProperty("status", 1);
                        uc.add("order_id", o.get("order_id"));
                        break;
                    }
                }
            }
            me.addProperty("pay_points", String.valueOf(UserRequestEndpoints.num(me, "pay_points") - req.intParam("pay_points", 0)));
            for (String key : new String[]{"invoice_title", "taxpayer", "invoice_email"}) {
                o.addProperty(key, req.param(key));
            }
            for (JsonObject line : lines) {
                req.data().getAsJsonArray("carts").remove(ShopServer.find(req.data().getAsJsonArray("carts"), "id", line.get("cart_id").getAsString()));
            }
            req.data().getAsJsonArray("orders").add(o);
            OrderEndpoints.stock(req, o, 1);
            return new ShopServer.Reply("提交订单成功", OrderEndpoints.view(req.data(), o));
        });
    }

    // The bought item (goods_id, item_id, goods_num) or the user's checked cart lines, priced, with why each can't be bought.
    private static List<JsonObject> lines(ShopServer.Req req) throws ShopServer.Fail {
        List<JsonObject> asked = new ArrayList<>();
        if (req.param("goods_id") != null) {
            JsonObject one = new JsonObject();
            one.addProperty("id", "0");
            one.addProperty("goods_id", req.param("goods_id"));
            one.addProperty("item_id", String.valueOf(req.intParam("item_id", 0)));
            one.addProperty("goods_num", req.intParam("goods_num", 1));
            asked.add(one);
        } else {
            for (JsonObject cart : UserRequestEndpoints.mine(req, "carts")) {
                if (cart.get("selected").getAsInt() == 1) {
                    asked.add(cart);
                }
            }
        }
        if (asked.isEmpty()) {
            throw new ShopServer.Fail(-1, "请选择要结算的商品");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject cart : asked) {
            JsonObject goods = ShopEndpoints.goods(req, cart.get("goods_id").getAsString());
            JsonObject spec = ShopServer.find(goods.getAsJsonArray("spec_goods_price"), "item_id", cart.get("item_id").getAsString());
            int num = cart.get("goods_num").getAsInt();
            JsonObject line = new JsonObject();
            line.add("cart_id", cart.get("id"));
            for (String key : new String[]{"goods_id", "goods_name", "store_id", "original_img"}) {
                line.add(key, goods.get(key));
            }
            line.add("item_id", cart.get("item_id"));
            line.addProperty("spec_key_name", spec != null ? spec.get("key_name").getAsString() : "");
            line.addProperty("goods_num", num);
            JsonObject activity = ShopEndpoints.goodsActivity(req, goods, cart.get("item_id").getAsString());
            line.add("goods_price", activity.get("shop_price"));
            line.add("shop_price", line.get("goods_price"));
            if (UserRequestEndpoints.num(activity, "prom_type") == 1) { // at a running flash sale's price: placing it adds to the sale's buy_num
                line.add("flash_id", ShopServer.find(HomeEndpoints.runningFlashSales(req.data()), "goods_id", goods.get("goods_id").getAsString()).get("id"));
            }
            line.addProperty("is_comment", 0);
            if (goods.get("is_on_sale").getAsInt() != 1) {
                line.addProperty("reason", "商品已下架");
            } else if (num > activity.get("store_count").getAsInt()) {
                line.addProperty("reason", "库存不足");
            }
            lines.add(line);
        }
        return lines;
    }

    private static JsonArray blocking(List<JsonObject> lines) {
        JsonArray list = new JsonArray();
        for (JsonObject line : lines) {
            if (line.has("reason")) {
                list.add(line);
            }
        }
        return list;
    }

    // A WAITPAY order of the lines that can be bought, to the asked or default address: shipping free from
    // shipping.free_over, then the coupon (coupon_id) and points (pay_points, point_rate a yuan) taken off.
    private static JsonObject order(ShopServer.Req req, List<JsonObject> lines) throws ShopServer.Fail {
        JsonObject me = req.user();
        JsonObject address = null;
        for (JsonObject a : UserRequestEndpoints.mine(req, "addresses")) {
            boolean asked = a.get("address_id").getAsString().equals(req.param("address_id"));
            address = asked || address == null || req.param("address_id") == null && a.get("is_default").getAsInt() == 1 ? a : address;
        }
        JsonArray orders = req.data().getAsJsonArray("orders");
        int id = UserRequestEndpoints.nextId(orders, "order_id");
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(id));
        o.addProperty("order_sn", String.format("%d%04d", HomeEndpoints.now(), id));
        o.add("user_id", me.get("user_id"));
        o.add("store_id", lines.get(0).get("store_id"));
        o.addProperty("order_status", 0);
        o.addProperty("pay_status", 0);
        o.addProperty("shipping_status", 0);
        OrderEndpoints.state(o, "WAITPAY");
        o.addProperty("address_id", address != null ? address.get("address_id").getAsString() : "0");
        o.addProperty("add_time", HomeEndpoints.now());
        o.addProperty("pay_time", 0);
        JsonArray goods = new JsonArray();
        int recId = OrderEndpoints.nextRecId(req);
        double price = 0;
        for (JsonObject line : lines) {
            if (!line.has("reason")) {
                JsonObject g = line.deepCopy();
                g.addProperty("rec_id", String.valueOf(recId++));
                goods.add(g);
                price += line.get("goods_price").getAsDouble() * line.get("goods_num").getAsInt();
            }
        }
        o.add("goods", goods);
        o.addProperty("goods_price", String.format("%.2f", price));
        JsonObject shipping = req.data().getAsJsonObject("shipping");
        double fee = price == 0 || price >= shipping.get("free_over").getAsDouble() ? 0 : shipping.get("fee").getAsDouble();
        double coupon = 0;
        if (req.param("coupon_id") != null) {
            JsonObject c = ShopServer.find(req.data().getAsJsonArray("coupons"), "id", req.param("coupon_id"));
            if (c == null || !OrderEndpoints.usableCoupons(req, o).contains(c)) {
                throw new ShopServer.Fail(-1, "优惠券不可用");
            }
            coupon = c.get("money").getAsDouble();
        }
        int points = req.intParam("pay_points", 0);
        if (points < 0 || points > OrderEndpoints.maxPoints(req, o)) {
            throw new ShopServer.Fail(-1, "积分使用超出上限");
        }
        o.addProperty("shipping_price", String.format("%.2f", fee));
        o.addProperty("coupon_price", String.format("%.2f", coupon));
        double money = points / OrderEndpoints.setting(req, "point_rate");
        o.addProperty("integral_money", String.format("%.2f", money));
        o.addProperty("total_amount", String.format("%.2f", price + fee));
        o.addProperty("order_amount", String.format("%.2f", Math.max(price + fee - coupon - money, 0)));
        return o;
    }
}
