// Stand-in for the shop's server: orders, group-buy orders, deliveries, invoices, addresses, account records and after-sales.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

class OrderEndpoints {
    private static final String[][] STATES = {
            {"WAITPAY", "待支付"}, {"WAITSEND", "待发货"}, {"WAITRECEIVE", "待收货"}, {"WAITCOMMENT", "待评价"},
            {"CANCEL", "已取消"}, {"FINISH", "已完成"}, {"WAITTEAM", "待成团"}};
    // An unpaid order may be paid within two hours of being placed.
    private static final long PAY_WINDOW = 2 * 3600;

    static void register(ShopServer s) {
        s.on("order", "order_list", req -> list(req, false));
        s.on("order", "lifting_order_list", req -> list(req, true));
        s.on("order", "order_detail", req -> view(req.data(), order(req, req.param("id"))));
        s.on("order", "cancel_order", req -> {
            JsonObject o = order(req, req.param("order_id"));
            // A paid group order may be cancelled until it is sent: what was paid goes back and it leaves its group.
            boolean paidGroup = "WAITSEND".equals(o.get("order_status_code").getAsString()) && o.get("pay_status").getAsInt() == 1
                    && UserRequestEndpoints.num(o, "prom_type") == 6;
            if (!"WAITPAY".equals(o.get("order_status_code").getAsString()) && !paidGroup) {
                throw new ShopServer.Fail(-1, "该订单不能取消");
            }
            JsonObject me = req.user();
            if (paidGroup) {
                me.addProperty("user_money", String.format("%.2f", me.get("user_money").getAsDouble() + o.get("user_money").getAsDouble()));
                join(req, o, -1);
            }
            // What the order took goes back: its points and its coupon.
            me.addProperty("pay_points", String.valueOf(UserRequestEndpoints.num(me, "pay_points") + points(req, o)));
            for (JsonElement e : req.data().getAsJsonArray("user_coupons")) {
                JsonObject uc = e.getAsJsonObject();
                if (uc.get("uid").equals(me.get("user_id")) && uc.get("order_id").getAsString().equals(o.get("order_id").getAsString()) && uc.get("status").getAsInt() == 1) {
                    uc.addProperty("status", 0);
                    uc.addProperty("order_id", "0");
                }
            }
            stock(req, o, -1);
            o.addProperty("cancel_time", HomeEndpoints.now());
            o.addProperty("order_status", 3);
            state(o, "CANCEL");
            return new ShopServer.Reply("订单已取消", null);
        });
        s.on("order", "del_order", req -> {
            JsonObject o = order(req, req.param("order_id"));
            String code = o.get("order_status_code").getAsString();
            if (!"CANCEL".equals(code) && !"FINISH".equals(code)) {
                throw new ShopServer.Fail(-1, "该订单不能删除");
            }
            req.data().getAsJsonArray("orders").remove(o);
            return new ShopServer.Reply("订单已删除", null);
        });
        s.on("order", "order_confirm", req -> {
            JsonObject o = order(req, req.param("order_id"));
            if (!"WAITRECEIVE".equals(o.get("order_status_code").getAsString())) {
                throw new ShopServer.Fail(-1, "该订单不能确认收货");
            }
            o.addProperty("order_status", 2);
            o.addProperty("confirm_time", HomeEndpoints.now());
            state(o, "WAITCOMMENT");
            return new ShopServer.Reply("已确认收货", null);
        });
        s.on("order", "apply_status", req -> {
            for (JsonObject o : UserRequestEndpoints.mine(req, "orders")) {
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    if (g.getAsJsonObject().get("rec_id").getAsString().equals(req.param("rec_id"))) {
                        String code = o.get("order_status_code").getAsString();
                        return o.get("pay_status").getAsInt() == 1 && !"CANCEL".equals(code) && !"FINISH".equals(code) ? 0 : -1;
                    }
                }
            }
            throw new ShopServer.Fail(-1, "订单商品不存在");
        });
        s.on("order", "lifting_code", req -> {
            for (JsonObject o : UserRequestEndpoints.mine(req, "orders")) {
                if (o.has("shop_order") && o.getAsJsonObject("shop_order").get("bar_code").getAsString().equals(req.param("code"))) {
                    return barcode(req.param("code"));
                }
            }
            throw new ShopServer.Fail(-1, "提货码不存在");
        });
        s.on("team", "addOrder", req -> {
            JsonObject me = req.user();
            JsonObject team = req.param("team_id") != null
                    ? ShopServer.find(req.data().getAsJsonArray("group_buys"), "team_id", req.param("team_id"))
                    : ShopServer.find(req.data().getAsJsonArray("group_buys"), "goods_id", String.valueOf(req.param("goods_id")));
            if (team == null || team.get("status").getAsInt() != 1) {
                throw new ShopServer.Fail(-1, "该商品没有进行中的拼团");
            }
            int num = req.intParam("goods_num", 1);
            JsonObject goods = ShopEndpoints.goods(req, team.get("goods_id").getAsString());
            String itemId = req.param("item_id") != null && !"0".equals(req.param("item_id")) ? req.param("item_id") : team.get("item_id").getAsString();
            JsonObject spec = ShopServer.find(goods.getAsJsonArray("spec_goods_price"), "item_id", itemId);
            if (num < 1 || num > (spec != null ? spec.get("store_count").getAsInt() : goods.get("store_count").getAsInt())) {
                throw new ShopServer.Fail(-1, "库存不足");
            }
            JsonObject found = ShopServer.find(req.data().getAsJsonArray("group_founders"), "found_id", String.valueOf(req.param("found_id")));
            if (req.param("found_id") != null && found == null) {
                throw new ShopServer.Fail(-1, "该团不存在");
            }
            // found_id is the group to join, unless the user is in it or it is full; none starts a group. Both happen when the order is paid (join).
            if (found != null) {
                boolean member = found.get("user_id").equals(me.get("user_id"));
                for (JsonObject mine : UserRequestEndpoints.mine(req, "orders")) {
                    member |= found.get("found_id").equals(mine.get("found_id")) && !"CANCEL".equals(mine.get("order_status_code").getAsString());
                }
                if (member) {
                    throw new ShopServer.Fail(-1, "您已参加该团");
                }
                if (found.get("join").getAsInt() >= found.get("need").getAsInt()) {
                    throw new ShopServer.Fail(-1, "该团已满员");
                }
            }
            JsonObject address = ShopServer.find(req.data().getAsJsonArray("addresses"), "user_id", me.get("user_id").getAsString());
            JsonArray orders = req.data().getAsJsonArray("orders");
            int id = UserRequestEndpoints.nextId(orders, "order_id");
            String price = String.format("%.2f", team.get("team_price").getAsDouble() * num);
            JsonObject o = new JsonObject();
            o.addProperty("order_id", String.valueOf(id));
            o.addProperty("order_sn", String.format("%d%04d", HomeEndpoints.now(), id));
            o.add("user_id", me.get("user_id"));
            o.add("store_id", goods.get("store_id"));
            o.addProperty("order_status", 0);
            o.addProperty("pay_status", 0);
            o.addProperty("shipping_status", 0);
            state(o, "WAITPAY");
            o.addProperty("prom_type", 6);
            o.add("team_id", team.get("team_id"));
            if (found != null) {
                o.add("found_id", found.get("found_id"));
            }
            o.addProperty("address_id", address != null ? address.get("address_id").getAsString() : "0");
            for (String key : new String[]{"goods_price", "order_amount", "total_amount"}) {
                o.addProperty(key, price);
            }
            for (String key : new String[]{"shipping_price", "coupon_price", "integral_money"}) {
                o.addProperty(key, "0.00");
            }
            o.addProperty("add_time", HomeEndpoints.now());
            o.addProperty("pay_time", 0);
            JsonObject line = new JsonObject();
            line.addProperty("rec_id", String.valueOf(nextRecId(req)));
            line.add("goods_id", goods.get("goods_id"));
            line.add("goods_name", goods.get("goods_name"));
            line.addProperty("item_id", itemId);
            line.addProperty("spec_key_name", spec != null ? spec.get("key_name").getAsString() : "");
            line.addProperty("goods_num", num);
            line.add("goods_price", team.get("team_price"));
            line.addProperty("is_comment", 0);
            JsonArray lines = new JsonArray();
            lines.add(line);
            o.add("goods", lines);
            orders.add(o);
            stock(req, o, 1);
            return new ShopServer.Reply("下单成功", o.get("order_sn").getAsString());
        });

        s.on("team", "order_info", req -> {
            JsonObject o = teamOrder(req);
            JsonObject result = new JsonObject();
            result.add("order", view(req.data(), o));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : usableCoupons(req, o)) {
                coupons.add(UserRequestEndpoints.coupon(req, c));
            }
            result.add("coupons", coupons);
            result.add("integral", integral(req, o));
            return result;
        });
        s.on("team", "submit_order", req -> {
            JsonObject me = req.user();
            JsonObject o = teamOrder(req);
            if (o.get("coupon_price").getAsDouble() > 0 || o.get("integral_money").getAsDouble() > 0) {
                throw new ShopServer.Fail(-1, "订单已提交");
            }
            String addressId = req.param("address_id") != null ? req.param("address_id") : o.get("address_id").getAsString();
            if ("0".equals(addressId)) {
                throw new ShopServer.Fail(-1, "请先添加收货地址");
            }
            double coupon = 0;
            if (req.param("coupon_id") != null) {
                JsonObject c = ShopServer.find(req.data().getAsJsonArray("coupons"), "id", req.param("coupon_id"));
                if (c == null || !usableCoupons(req, o).contains(c)) {
                    throw new ShopServer.Fail(-1, "优惠券不可用");
                }
                for (JsonElement e : req.data().getAsJsonArray("user_coupons")) {
                    JsonObject uc = e.getAsJsonObject();
                    if (uc.get("uid").equals(me.get("user_id")) && uc.get("cid").equals(c.get("id")) && uc.get("status").getAsInt() == 0) {
                        uc.addProperty("status", 1);
                        uc.add("order_id", o.get("order_id"));
                        break;
                    }
                }
                coupon = c.get("money").getAsDouble();
            }
            int points = req.intParam("pay_points", 0);
            if (points < 0 || points > maxPoints(req, o)) {
                throw new ShopServer.Fail(-1, "积分使用超出上限");
            }
            me.addProperty("pay_points", String.valueOf(UserRequestEndpoints.num(me, "pay_points") - points));
            double money = points / setting(req, "point_rate");
            double amount = o.get("goods_price").getAsDouble() + o.get("shipping_price").getAsDouble() - coupon - money;
            o.addProperty("address_id", addressId);
            o.addProperty("coupon_price", String.format("%.2f", coupon));
            o.addProperty("integral_money", String.format("%.2f", money));
            o.addProperty("order_amount", String.format("%.2f", Math.max(amount, 0)));
            return new ShopServer.Reply("订单已提交", view(req.data(), o));
        });
        s.on("user", "add_comment", req -> {
            JsonObject me = req.user();
            JsonObject o = order(req, req.param("order_id"));
            JsonObject line = null;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("rec_id").getAsString().equals(req.param("rec_id"))) {
                    line = e.getAsJsonObject();
                }
            }
            if (line == null || !"WAITCOMMENT".equals(o.get("order_status_code").getAsString()) || line.get("is_comment").getAsInt() == 1) {
                throw new ShopServer.Fail(-1, "该商品不能评价");
            }
            int rank = req.intParam("goods_rank", 0);
            if (rank < 1 || rank > 5 || req.param("content") == null || req.param("content").trim().isEmpty()) {
                throw new ShopServer.Fail(-1, "请填写评分和评价内容");
            }
            JsonArray comments = req.data().getAsJsonArray("comments");
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", String.valueOf(UserRequestEndpoints.nextId(comments, "comment_id")));
            c.add("goods_id", line.get("goods_id"));
            c.add("user_id", me.get("user_id"));
            c.addProperty("username", req.intParam("is_anonymous", 0) == 1 ? "匿名用户" : me.get("nickname").getAsString());
            c.add("head_pic", me.get("head_pic"));
            c.addProperty("content", req.param("content").trim());
            c.addProperty("add_time", HomeEndpoints.now());
            c.addProperty("goods_rank", rank);
            c.add("spec_key_name", line.get("spec_key_name"));
            c.add("img", req.saveFiles("comment_img", "comment"));
            comments.add(c);
            line.addProperty("is_comment", 1);
            boolean all = true;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                all &= e.getAsJsonObject().get("is_comment").getAsInt() == 1;
            }
            if (all) {
                o.addProperty("order_status", 4);
                state(o, "FINISH");
                o.addProperty("done_time", HomeEndpoints.now());
                me.addProperty("pay_points", String.valueOf(UserRequestEndpoints.num(me, "pay_points") + gift(req.data(), o))); // the gift points_list shows
            }
            return new ShopServer.Reply("评价成功", null);
        });
        s.on("user", "delivery_status", req -> {
            JsonObject o = order(req, req.param("order_id"));
            if (o.get("shipping_status").getAsInt() == 0) {
                throw new ShopServer.Fail(-1, "订单尚未发货");
            }
            JsonArray packages = packages(o);
            JsonObject top = new JsonObject();
            top.addProperty("type", packages.size() > 1 ? 1 : 0);
            top.addProperty("delivery_id", packages.get(0).getAsJsonObject().get("id").getAsInt());
            return new ShopServer.Reply("success", null, top);
        });
        s.on("user", "delivery_more", req -> {
            JsonObject o = order(req, req.param("order_id"));
            JsonObject bean = new JsonObject();
            JsonArray list = new JsonArray();
            int total = 0, sent = 0;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                total += e.getAsJsonObject().get("goods_num").getAsInt();
            }
            for (JsonElement p : packages(o)) {
                JsonObject pack = new JsonObject();
                pack.addProperty("id", p.getAsJsonObject().get("id").getAsInt());
                pack.add("shipping_name", p.getAsJsonObject().get("shipping_name"));
                pack.add("invoice_no", p.getAsJsonObject().get("invoice_no"));
                pack.add("last_info", traces(o, p.getAsJsonObject()).get(0).getAsJsonObject().get("context"));
                int num = 0;
                JsonArray img = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("goods")) {
                    if (p.getAsJsonObject().getAsJsonArray("rec_ids").contains(e.getAsJsonObject().get("rec_id"))) {
                        num += e.getAsJsonObject().get("goods_num").getAsInt();
                        JsonObject g = new JsonObject();
                        g.addProperty("goods_id", e.getAsJsonObject().get("goods_id").getAsInt());
                        img.add(g);
                    }
                }
                pack.addProperty("goods_num", num);
                pack.add("img", img);
                list.add(pack);
                sent += num;
            }
            bean.addProperty("send_num", sent);
            bean.addProperty("total_num", total);
            bean.add("list", list);
            return bean;
        });
        s.on("user", "delivery_one", req -> {
            for (JsonObject o : UserRequestEndpoints.mine(req, "orders")) {
                for (JsonElement p : packages(o)) {
                    if (p.getAsJsonObject().get("id").getAsString().equals(req.param("delivery_id"))) {
                        JsonObject bean = new JsonObject();
                        JsonObject delivery = new JsonObject();
                        delivery.add("shipping_name", p.getAsJsonObject().get("shipping_name"));
                        delivery.add("invoice_no", p.getAsJsonObject().get("invoice_no"));
                        bean.add("delivery", delivery);
                        JsonObject data = new JsonObject();
                        data.add("data", traces(o, p.getAsJsonObject()));
                        bean.add("data", data);
                        return bean;
                    }
                }
            }
            throw new ShopServer.Fail(-1, "物流信息不存在");
        });
        s.on("order", "invoice", req -> {
            JsonObject o = order(req, req.param("order_id"));
            if (req.param("invoice_title") == null || req.param("invoice_title").isEmpty()) {
                throw new ShopServer.Fail(-1, "请填写发票抬头");
            }
            for (String key : new String[]{"invoice_title", "taxpayer", "invoice_desc", "invoice_email"}) {
                if (req.param(key) != null) {
                    o.addProperty(key, req.param(key));
                }
            }
            return new ShopServer.Reply("发票信息已保存", null);
        });
        s.on("user", "billHead", req -> {
            String name = String.valueOf(req.param("taxname"));
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data().getAsJsonArray("invoice_titles")) {
                if (!name.isEmpty() && e.getAsJsonObject().get("kpName").getAsString().contains(name)) {
                    list.add(e);
                }
            }
            return list;
        });
        s.on("user", "del_address", req -> {
            List<JsonObject> mine = UserRequestEndpoints.mine(req, "addresses");
            JsonObject a = ShopServer.find(req.data().getAsJsonArray("addresses"), "address_id", String.valueOf(req.param("id")));
            if (a == null || !mine.contains(a)) {
                throw new ShopServer.Fail(-1, "地址不存在");
            }
            req.data().getAsJsonArray("addresses").remove(a);
            mine.remove(a);
            // The app sets no default: when the default goes, the first address left takes its place.
            if (UserRequestEndpoints.num(a, "is_default") == 1 && !mine.isEmpty()) {
                mine.get(0).addProperty("is_default", 1);
            }
            return new ShopServer.Reply("删除成功", null);
        });
        s.on("user", "addAddress", req -> {
            JsonObject me = req.user();
            for (String key : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
                if (req.param(key) == null || req.param(key).trim().isEmpty()) {
                    throw new ShopServer.Fail(-1, "请填写完整的收货地址");
                }
            }
            if (!req.param("mobile").matches("1\\d{10}")) {
                throw new ShopServer.Fail(-1, "手机号码格式错误");
            }
            JsonArray all = req.data().getAsJsonArray("addresses");
            JsonObject a;
            if (req.param("address_id") != null && !req.param("address_id").isEmpty()) {
                a = ShopServer.find(all, "address_id", req.param("address_id"));
                if (a == null || !UserRequestEndpoints.mine(req, "addresses").contains(a)) {
                    throw new ShopServer.Fail(-1, "地址不存在");
                }
            } else {
                a = new JsonObject();
                a.addProperty("address_id", String.valueOf(UserRequestEndpoints.nextId(all, "address_id")));
                a.add("user_id", me.get("user_id"));
                a.addProperty("is_default", UserRequestEndpoints.mine(req, "addresses").isEmpty() ? 1 : 0);
                all.add(a);
            }
            for (String key : new String[]{"consignee", "mobile", "province", "city", "district", "twon", "address"}) {
                a.addProperty(key, req.param(key) != null ? req.param(key).trim() : "");
            }
            for (String key : new String[]{"province", "city", "district"}) {
                JsonObject region = ShopServer.find(req.data().getAsJsonArray("regions"), "id", a.get(key).getAsString());
                a.addProperty(key + "_name", region != null ? region.get("name").getAsString() : "");
            }
            return new ShopServer.Reply("保存成功", a.get("address_id").getAsString());
        });
        s.on("user", "account_list", req -> records(req, "user_money"));
        s.on("user", "points_list", req -> records(req, "pay_points"));
        s.on("user", "ableRawals", req -> {
            JsonObject me = req.user();
            // code: 1 only a message, 2 real-name authentication first, 3 bind a bank card first
            if (!"1".equals(req.data().getAsJsonObject("cash_config").get("cash_open").getAsString())) {
                throw new ShopServer.Fail(0, "提现功能暂未开放", 1);
            }
            if (UserRequestEndpoints.num(me, "xinfu_is_auth") != 1) {
                throw new ShopServer.Fail(0, "请先完成实名认证", 2);
            }
            if (UserRequestEndpoints.str(me, "bank_card").isEmpty()) {
                throw new ShopServer.Fail(0, "请先绑定银行卡", 3);
            }
            return new ShopServer.Reply("可以提现", null);
        });

        s.on("order", "return_list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : returns(req)) {
                JsonObject o = r.deepCopy();
                o.addProperty("type_name", r.get("type").getAsInt() == 0 ? "仅退款" : "退货退款");
                o.addProperty("status_name", statusName(r.get("status").getAsInt()));
                list.add(0, o); // newest first
            }
            return HomeEndpoints.page(list, req.intParam("p", 1), 10);
        });
        s.on("order", "return_goods_info", req -> {
            JsonObject r = returnById(req, req.param("id"));
            JsonObject bean = new JsonObject();
            JsonObject goods = HomeEndpoints.product(ShopEndpoints.goods(req, r.get("goods_id").getAsString()));
            goods.add("goods_num", r.get("goods_num"));
            goods.add("spec_key_name", r.get("spec_key_name"));
            goods.add("final_price", r.get("goods_price"));
            bean.add("goods", goods);
            JsonObject approve = new JsonObject();
            JsonObject store = store(req, r);
            // 1: the store's courier picks the goods up, 2: the user sends them to the store
            approve.addProperty("type", UserRequestEndpoints.num(store, "return_pickup") == 1 ? 1 : 2);
            approve.add("consignee", store.get("store_name"));
            approve.add("mobile", store.get("store_phone"));
            approve.addProperty("address", store.get("province").getAsString() + store.get("city").getAsString()
                    + store.get("district").getAsString() + store.get("store_address").getAsString());
            approve.add("express_list", req.data().get("express_companies"));
            bean.add("approve_info", approve);
            if (r.get("status").getAsInt() == 5 && !r.has("refund_time")) {
                r.addProperty("refund_time", HomeEndpoints.now());
            }
            JsonObject shown = r.deepCopy();
            shown.addProperty("operate_note", operateNote(r, approve.get("type").getAsInt() == 1));
            bean.add("return_goods", shown);
            return bean;
        });
        s.on("order", "refundReason", req -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement e : req.data().getAsJsonArray("refund_reasons")) {
                if (e.getAsJsonObject().getAsJsonArray("types").contains(new JsonPrimitive(req.intParam("type", 0)))) {
                    JsonObject reason = new JsonObject();
                    reason.add("code", e.getAsJsonObject().get("code"));
                    reason.add("msg", e.getAsJsonObject().get("msg"));
                    reasons.add(reason);
                }
            }
            return reasons;
        });
        s.on("order", "returnOrderInfo", req -> {
            JsonObject o = order(req, req.param("order_id"));
            JsonObject bean = new JsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = new JsonObject();
                g.addProperty("goods_id", line.get("goods_id").getAsInt());
                g.add("goods_name", line.get("goods_name"));
                g.add("spec_key", line.get("spec_key_name"));
                g.add("goods_price", line.get("goods_price"));
                g.add("goods_num", line.get("goods_num"));
                goods.add(g);
            }
            bean.add("order_goods", goods);
            bean.addProperty("integral", points(req, o));
            bean.add("pay_money", o.get("order_amount"));
            JsonObject address = ShopServer.find(req.data().getAsJsonArray("addresses"), "address_id", o.get("address_id").getAsString());
            bean.add("consignee", address != null ? address.get("consignee") : null);
            bean.add("mobile", address != null ? address.get("mobile") : null);
            return bean;
        });
        s.on("order", "referReturnOrder", req -> {
            JsonObject o = order(req, req.param("order_id"));
            if (!"WAITSEND".equals(o.get("order_status_code").getAsString())) {
                throw new ShopServer.Fail(-1, "该订单不能申请退款");
            }
            if (req.param("reason") == null || req.param("reason").isEmpty()) {
                throw new ShopServer.Fail(-1, "请选择退款原因");
            }
            for (JsonObject r : returns(req)) {
                if (r.get("order_id").getAsString().equals(o.get("order_id").getAsString()) && r.get("status").getAsInt() >= 0 && r.get("status").getAsInt() < 5) {
                    throw new ShopServer.Fail(-1, "该订单有商品已在售后中");
                }
            }
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject r = newReturn(req, o, e.getAsJsonObject(), 0);
                r.addProperty("describe", req.param("user_note") != null ? req.param("user_note") : "");
                for (String key : new String[]{"consignee", "mobile"}) {
                    r.addProperty("rec_" + key, req.param(key) != null ? req.param(key) : "");
                }
            }
            o.addProperty("pay_status", 3);
            o.addProperty("return_status", 1);
            return new ShopServer.Reply("退款申请已提交", null);
        });
        s.on("order", "return_goods", req -> {
            JsonObject o = order(req, req.param("order_id") != null ? req.param("order_id") : orderOfLine(req, req.param("rec_id")));
            JsonObject line = null;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("rec_id").getAsString().equals(req.param("rec_id"))) {
                    line = e.getAsJsonObject();
                }
            }
            if (line == null) {
                throw new ShopServer.Fail(-1, "订单商品不存在");
            }
            JsonObject last = null;
            for (JsonObject r : returns(req)) {
                if (r.get("rec_id").getAsString().equals(req.param("rec_id"))) {
                    last = r;
                }
            }
            if (req.param("reason") == null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("order_id", o.get("order_id").getAsInt());
                for (String key : new String[]{"goods_id", "goods_name", "goods_num", "spec_key_name"}) {
                    bean.add(key, line.get(key));
                }
                // the app shows goods_price × the count as the refund: the price is what one item was paid
                bean.addProperty("goods_price", String.format("%.2f", paid(o, "order_amount", line, 1)));
                bean.add("spec_key", line.get("item_id"));
                bean.addProperty("min_num", 1);
                bean.addProperty("goods_refund_integral", points(req, o, line, 1));
                bean.addProperty("delivery", UserRequestEndpoints.num(ShopServer.find(req.data().getAsJsonArray("stores"), "store_id",
                        o.get("store_id").getAsString()), "return_pickup"));
                JsonObject support = new JsonObject();
                // 0 = offered: a return only once shipped, a refund always
                support.addProperty("return_goods", o.get("shipping_status").getAsInt() == 1 ? 0 : 1);
                support.addProperty("return_money", 0);
                bean.add("support", support);
                bean.add("record", last);
                bean.add("consignee", ShopServer.find(req.data().getAsJsonArray("addresses"), "address_id", o.get("address_id").getAsString()));
                return bean;
            }
            if (last != null && last.get("status").getAsInt() >= 0 && last.get("status").getAsInt() < 5) {
                throw new ShopServer.Fail(-1, "该商品已在售后中");
            }
            int num = req.intParam("goods_num", 0);
            if (num < 1 || num > line.get("goods_num").getAsInt()) {
                throw new ShopServer.Fail(-1, "退货数量有误");
            }
            JsonObject r = newReturn(req, o, line, req.intParam("type", 0));
            r.addProperty("goods_num", num);
            r.addProperty("refund_money", String.format("%.2f", paid(o, "order_amount", line, num)));
            r.add("pay_money", r.get("refund_money"));
            r.addProperty("refund_integral", String.valueOf(points(req, o, line, num)));
            r.addProperty("is_receive", req.intParam("is_receive", 0));
            r.addProperty("describe", String.valueOf(req.param("describe")));
            for (String key : new String[]{"rec_consignee", "rec_mobile", "rec_province", "rec_city", "rec_district", "rec_twon", "rec_address"}) {
                r.addProperty(key, req.param(key) != null ? req.param(key) : "");
            }
            // the pickup address as the detail shows it: the names of the regions sent, then the street address
            StringBuilder address = new StringBuilder();
            for (String key : new String[]{"rec_province", "rec_city", "rec_district", "rec_twon"}) {
                JsonObject region = ShopServer.find(req.data().getAsJsonArray("regions"), "id", r.get(key).getAsString());
                address.append(region != null ? region.get("name").getAsString() : "");
            }
            r.addProperty("address", address + r.get("rec_address").getAsString());
            JsonArray imgs = new JsonArray();
            if (req.param("return_imgs_url") != null && !req.param("return_imgs_url").isEmpty()) {
                for (String url : req.param("return_imgs_url").split(",")) {
                    imgs.add(url);
                }
            }
            imgs.addAll(req.saveFiles("return_imgs", "return"));
            r.add("imgs", imgs);
            return new ShopServer.Reply("申请已提交", r.get("id").getAsString());
        });
        s.on("user", "return_goods_status", req -> {
            for (JsonObject r : returns(req)) {
                if (r.get("rec_id").getAsString().equals(req.param("rec_id")) && r.get("status").getAsInt() >= 0 && r.get("status").getAsInt() < 5) {
                    throw new ShopServer.Fail(-1, "该商品已在售后中");
                }
            }
            return new ShopServer.Reply("可以申请售后", null);
        });
        s.on("order", "returnLogistics", req -> {
            JsonObject r = returnById(req, req.param("id"));
            if (r.get("type").getAsInt() != 1 || r.get("status").getAsInt() != 1 || UserRequestEndpoints.num(store(req, r), "return_pickup") == 1) {
                throw new ShopServer.Fail(-1, "该售后单不能填写物流");
            }
            if (req.param("express_sn") == null || req.param("express_sn").trim().isEmpty()) {
                throw new ShopServer.Fail(-1, "请填写快递单号");
            }
            JsonObject delivery = new JsonObject();
            delivery.addProperty("express_name", req.param("express_name"));
            delivery.addProperty("express_sn", req.param("express_sn").trim());
            delivery.addProperty("express_fee", "0.00");
            delivery.addProperty("express_time", UserRequestEndpoints.time(HomeEndpoints.now()));
            r.add("delivery", delivery);
            r.addProperty("status", 2);
            return new ShopServer.Reply("物流信息已提交", null);
        });
    }

    static JsonObject order(ShopServer.Req req, String id) throws ShopServer.Fail {
        for (JsonObject o : UserRequestEndpoints.mine(req, "orders")) {
            if (o.get("order_id").getAsString().equals(id)) {
                return o;
            }
        }
        throw new ShopServer.Fail(-1, "订单不存在");
    }

    // The id of the user's order that holds the order line.
    private static String orderOfLine(ShopServer.Req req, String recId) throws ShopServer.Fail {
        for (JsonObject o : UserRequestEndpoints.mine(req, "orders")) {
            for (JsonElement g : o.getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("rec_id").getAsString().equals(recId)) {
                    return o.get("order_id").getAsString();
                }
            }
        }
        return null;
    }

    private static JsonObject teamOrder(ShopServer.Req req) throws ShopServer.Fail {
        for (JsonObject o : UserRequestEndpoints.mine(req, "orders")) {
            if (o.get("order_sn").getAsString().equals(req.param("order_sn"))) {
                if (!"WAITPAY".equals(o.get("order_status_code").getAsString())) {
                    throw new ShopServer.Fail(-1, "该订单不能修改");
                }
                return o;
            }
        }
        throw new ShopServer.Fail(-1, "订单不存在");
    }

    // The user's unused, unexpired coupons that the order's goods amount and store allow.
    static List<JsonObject> usableCoupons(ShopServer.Req req, JsonObject o) throws ShopServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data().getAsJsonArray("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            JsonObject c = ShopServer.find(req.data().getAsJsonArray("coupons"), "id", uc.get("cid").getAsString());
            if (uc.get("uid").equals(req.user().get("user_id")) && uc.get("status").getAsInt() == 0 && c != null
                    && c.get("use_end_time").getAsLong() > HomeEndpoints.now()
                    && c.get("condition").getAsDouble() <= o.get("goods_price").getAsDouble()
                    && (c.get("use_type").getAsInt() == 0 || c.get("store_id").equals(o.get("store_id")))) {
                list.add(c);
            }
        }
        return list;
    }

    // Points pay at most point_use_percent of the goods amount, point_rate points a yuan (service_config).
    static int maxPoints(ShopServer.Req req, JsonObject o) throws ShopServer.Fail {
        int byOrder = (int) (o.get("goods_price").getAsDouble() * setting(req, "point_use_percent") / 100 * setting(req, "point_rate"));
        return Math.min(byOrder, UserRequestEndpoints.num(req.user(), "pay_points"));
    }

    static double setting(ShopServer.Req req, String name) {
        return ShopServer.find(req.data().getAsJsonArray("service_config"), "name", name).get("value").getAsDouble();
    }

    /** The points an order may use, as the confirm screens' integral. */
    static JsonObject integral(ShopServer.Req req, JsonObject o) throws ShopServer.Fail {
        JsonObject integral = new JsonObject();
        integral.addProperty("max_point", maxPoints(req, o));
        integral.addProperty("user_point", UserRequestEndpoints.num(req.user(), "pay_points"));
        for (String name : new String[]{"point_use_percent", "point_rate"}) {
            integral.add(name, ShopServer.find(req.data().getAsJsonArray("service_config"), "name", name).get("value"));
        }
        return integral;
    }

    // The state an order shows: a paid group order waits for its group to fill (WAITTEAM, 待成团) before it is sent.
    static String code(JsonObject data, JsonObject o) {
        JsonObject group = o.has("found_id") ? ShopServer.find(data.getAsJsonArray("group_founders"), "found_id", o.get("found_id").getAsString()) : null;
        return "WAITSEND".equals(o.get("order_status_code").getAsString()) && group != null && group.get("status").getAsInt() != 2
                ? "WAITTEAM" : o.get("order_status_code").getAsString();
    }

    // A group order joins its group when paid (by 1), starting one with its user as founder when it has none, and leaves it when cancelled (by -1); a full group has status 2.
    static void join(ShopServer.Req req, JsonObject o, int by) throws ShopServer.Fail {
        if (UserRequestEndpoints.num(o, "prom_type") != 6) {
            return;
        }
        JsonArray founders = req.data().getAsJsonArray("group_founders");
        JsonObject found = o.has("found_id") ? ShopServer.find(founders, "found_id", o.get("found_id").getAsString()) : null;
        if (found == null) {
            found = new JsonObject();
            found.addProperty("found_id", String.valueOf(UserRequestEndpoints.nextId(founders, "found_id")));
            found.add("team_id", o.get("team_id"));
            found.add("user_id", o.get("user_id"));
            found.addProperty("join", 0);
            found.add("need", ShopServer.find(req.data().getAsJsonArray("group_buys"), "team_id", o.get("team_id").getAsString()).get("needer"));
            found.addProperty("found_time", HomeEndpoints.now());
            founders.add(found);
            o.add("found_id", found.get("found_id"));
        } else if (by > 0 && found.get("join").getAsInt() >= found.get("need").getAsInt()) {
            throw new ShopServer.Fail(-1, "该团已满员");
        }
        found.addProperty("join", found.get("join").getAsInt() + by);
        found.addProperty("status", found.get("join").getAsInt() < found.get("need").getAsInt() ? 1 : 2);
    }

    // Placing an order (by 1) takes its lines off the stock (the spec's where the line has one) and adds them to the goods'
    // sales_sum and to the buy_num of the flash sale a line is priced at; cancelling it (by -1) gives them back.
    static void stock(ShopServer.Req req, JsonObject o, int by) throws ShopServer.Fail {
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            int num = by * line.get("goods_num").getAsInt();
            JsonObject goods = ShopEndpoints.goods(req, line.get("goods_id").getAsString());
            JsonObject spec = ShopServer.find(goods.getAsJsonArray("spec_goods_price"), "item_id", line.get("item_id").getAsString());
            JsonObject stock = spec != null ? spec : goods;
            JsonObject sale = ShopServer.find(req.data().getAsJsonArray("flash_sales"), "id", UserRequestEndpoints.str(line, "flash_id"));
            stock.addProperty("store_count", stock.get("store_count").getAsInt() - num);
            goods.addProperty("sales_sum", goods.get("sales_sum").getAsInt() + num);
            if (sale != null) {
                sale.addProperty("buy_num", sale.get("buy_num").getAsInt() + num);
            }
        }
    }

    // The points a finished order gives: its goods' give_integral for each item, as the order detail adds up its lines.
    static int gift(JsonObject data, JsonObject o) {
        int points = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            String id = e.getAsJsonObject().get("goods_id").getAsString();
            points += lineGift(ShopServer.find(data.getAsJsonArray("goods"), "goods_id", id), e.getAsJsonObject());
        }
        return points;
    }

    private static int lineGift(JsonObject goods, JsonObject line) {
        return goods != null ? UserRequestEndpoints.num(goods, "give_integral") * line.get("goods_num").getAsInt() : 0;
    }

    // The points the order used (integral_money at point_rate a yuan).
    private static long points(ShopServer.Req req, JsonObject o) {
        return o.has("integral_money") ? Math.round(o.get("integral_money").getAsDouble() * setting(req, "point_rate")) : 0;
    }

    static void state(JsonObject o, String code) {
        for (String[] st : STATES) {
            if (st[0].equals(code)) {
                o.addProperty("order_status_code", code);
                o.addProperty("order_status_desc", st[1]);
            }
        }
    }

    private static Object list(ShopServer.Req req, boolean lifting) throws ShopServer.Fail {
        String type = req.param("type") == null ? "" : req.param("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : UserRequestEndpoints.mine(req, "orders")) {
            String code = code(req.data(), o);
            if ((type.isEmpty() || type.equalsIgnoreCase(code)) && o.has("shop_order") == lifting
                    && same(req, o, "order_type") && same(req, o, "prom_type")) {
                list.add(view(req.data(), o));
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(b.get("add_time").getAsString()), Long.parseLong(a.get("add_time").getAsString())));
        return HomeEndpoints.page(list, req.intParam("p", 1), 10);
    }

    // A filter the list was asked for (order_type 5 virtual, prom_type 6 group) that the order matches; none asked matches all.
    private static boolean same(ShopServer.Req req, JsonObject o, String key) {
        return req.param(key) == null || req.param(key).equals(o.has(key) ? o.get(key).getAsString() : "0");
    }

    /** An order as SPOrder reads it: goods_list, address, store and the buttons of its state. */
    static JsonObject view(JsonObject data, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("goods");
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            JsonObject goods = ShopServer.find(data.getAsJsonArray("goods"), "goods_id", line.get("goods_id").getAsString());
            line.add("original_img", goods != null ? goods.get("original_img") : null);
            line.add("shop_price", line.get("goods_price"));
            line.add("member_goods_price", line.get("goods_price"));
            line.add("order_id", o.get("order_id"));
            line.addProperty("give_integral", lineGift(goods, line));
            lines.add(line);
        }
        v.add("goods_list", lines);
        JsonObject address = ShopServer.find(data.getAsJsonArray("addresses"), "address_id", o.get("address_id").getAsString());
        if (address != null) {
            String region = address.get("province_name").getAsString() + address.get("city_name").getAsString() + address.get("district_name").getAsString();
            v.add("consignee", address.get("consignee"));
            v.add("mobile", address.get("mobile"));
            v.addProperty("address_region", region);
            v.add("address", address.get("address"));
            v.addProperty("total_address", region + address.get("address").getAsString());
        }
        v.add("store", ShopServer.find(data.getAsJsonArray("stores"), "store_id", o.get("store_id").getAsString()));
        v.addProperty("add_time", o.get("add_time").getAsString());
        if (o.get("shipping_status").getAsInt() == 1) {
            v.addProperty("shipping_time", String.valueOf(o.get("pay_time").getAsLong() + 3600));
        }
        String code = o.get("order_status_code").getAsString();
        if ("WAITPAY".equals(code)) {
            v.addProperty("finish_time", o.get("add_time").getAsLong() + PAY_WINDOW);
        }
        JsonObject buttons = new JsonObject();
        buttons.addProperty("pay_btn", "WAITPAY".equals(code) ? 1 : 0);
        buttons.addProperty("cancel_btn", "WAITPAY".equals(code) ? 1 : "WAITSEND".equals(code) && o.get("pay_status").getAsInt() == 1 ? 1 : 0);
        buttons.addProperty("receive_btn", "WAITRECEIVE".equals(code) ? 1 : 0);
        buttons.addProperty("shipping_btn", o.get("shipping_status").getAsInt() == 1 ? 1 : 0);
        buttons.addProperty("del_btn", "CANCEL".equals(code) || "FINISH".equals(code) ? 1 : 0);
        buttons.addProperty("invoice_btn", o.get("pay_status").getAsInt() == 1 && !"CANCEL".equals(code) && UserRequestEndpoints.str(o, "invoice_title").isEmpty() ? 1 : 0);
        v.add("buttom", buttons);
        for (String key : buttons.keySet()) {
            v.add(key, buttons.get(key));
        }
        v.addProperty("cancel_info_btn", "CANCEL".equals(code) ? 1 : 0);
        v.add("founder", o.has("found_id") ? ShopServer.find(data.getAsJsonArray("group_founders"), "found_id", o.get("found_id").getAsString()) : null);
        state(v, code(data, o));
        if (o.has("shop_order") && "WAITSEND".equals(v.get("order_status_code").getAsString())) {
            v.addProperty("order_status_desc", "待自提"); // a pickup order waits to be picked up, as the pickup list's tab says
        }
        return v;
    }

    static int nextRecId(ShopServer.Req req) {
        int max = 0;
        for (JsonElement e : req.data().getAsJsonArray("orders")) {
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods")) {
                max = Math.max(max, g.getAsJsonObject().get("rec_id").getAsInt());
            }
        }
        return max + 1;
    }

    // A shipped order's packages: its own list, else one of all its lines under the order's id and courier.
    private static JsonArray packages(JsonObject o) {
        if (o.has("packages")) {
            return o.getAsJsonArray("packages");
        }
        JsonArray list = new JsonArray();
        if (o.get("shipping_status").getAsInt() == 1) {
            JsonObject pack = new JsonObject();
            pack.add("id", o.get("order_id"));
            pack.add("shipping_name", o.get("shipping_name"));
            pack.add("invoice_no", o.get("invoice_no"));
            JsonArray recIds = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                recIds.add(e.getAsJsonObject().get("rec_id"));
            }
            pack.add("rec_ids", recIds);
            list.add(pack);
        }
        return list;
    }

    // The courier's trace of a shipped package, newest first.
    private static JsonArray traces(JsonObject o, JsonObject pack) {
        long shipped = o.get("pay_time").getAsLong() + 3600;
        String[] steps = {"商家已发货，" + pack.get("shipping_name").getAsString() + "已揽收", "快件运输中", "快件已到达派送网点"};
        JsonArray list = new JsonArray();
        for (int i = steps.length - 1; i >= 0; i--) {
            JsonObject t = new JsonObject();
            t.addProperty("time", UserRequestEndpoints.time(shipped + i * 43200L));
            t.addProperty("context", steps[i]);
            list.add(t);
        }
        return list;
    }

    // Balance or points changes of the user: orders paid, finished or paid in part with points, sign-ins, withdrawals.
    private static Object records(ShopServer.Req req, String field) throws ShopServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : UserRequestEndpoints.mine(req, "orders")) {
            if (o.get("pay_status").getAsInt() >= 1 && "user_money".equals(field)) {
                list.add(record(0, "订单支付 " + o.get("order_sn").getAsString(), field, "-" + o.get("order_amount").getAsString(), o.get("pay_time").getAsLong()));
            }
            if (o.has("cancel_time") && o.get("pay_status").getAsInt() >= 1 && "user_money".equals(field)) {
                list.add(record(1, "订单取消退款 " + o.get("order_sn").getAsString(), field, "+" + o.get("user_money").getAsString(), o.get("cancel_time").getAsLong()));
            }
            if ("FINISH".equals(o.get("order_status_code").getAsString()) && gift(req.data(), o) > 0 && "pay_points".equals(field)) {
                list.add(record(1, "订单完成赠送 " + o.get("order_sn").getAsString(), field, "+" + gift(req.data(), o), (o.has("done_time") ? o.get("done_time") : o.get("add_time")).getAsLong()));
            }
            if (points(req, o) > 0 && "pay_points".equals(field)) {
                list.add(record(0, "积分抵扣 " + o.get("order_sn").getAsString(), field, "-" + points(req, o), o.get("add_time").getAsLong()));
                if (o.has("cancel_time")) {
                    list.add(record(1, "订单取消退还 " + o.get("order_sn").getAsString(), field, "+" + points(req, o), o.get("cancel_time").getAsLong()));
                }
            }
        }
        if ("pay_points".equals(field)) {
            for (JsonObject sign : UserRequestEndpoints.mine(req, "signs")) {
                list.add(record(1, "签到赠送", field, "+" + sign.get("points").getAsInt(), sign.get("time").getAsLong()));
            }
        }
        if (req.data().has("withdrawals") && "user_money".equals(field)) {
            for (JsonObject w : UserRequestEndpoints.mine(req, "withdrawals")) {
                if (w.get("type").getAsInt() == 0) {
                    list.add(record(0, "申请提现", field, String.format("-%.2f", w.get("money").getAsDouble()), w.get("create_time").getAsLong()));
                }
            }
        }
        list.sort((a, b) -> b.get("change_data").getAsString().compareTo(a.get("change_data").getAsString())); // newest first
        return HomeEndpoints.page(list, req.intParam("p", 1), 10);
    }

    private static JsonObject record(int type, String desc, String field, String change, long time) {
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.addProperty("desc", desc);
        r.addProperty(field, change);
        r.addProperty("change_data", UserRequestEndpoints.time(time));
        return r;
    }

    private static List<JsonObject> returns(ShopServer.Req req) throws ShopServer.Fail {
        if (!req.data().has("returns")) {
            req.data().add("returns", new JsonArray());
        }
        return UserRequestEndpoints.mine(req, "returns");
    }

    private static JsonObject returnById(ShopServer.Req req, String id) throws ShopServer.Fail {
        for (JsonObject r : returns(req)) {
            if (r.get("id").getAsString().equals(id)) {
                return r;
            }
        }
        throw new ShopServer.Fail(-1, "售后记录不存在");
    }

    private static JsonObject newReturn(ShopServer.Req req, JsonObject o, JsonObject line, int type) throws ShopServer.Fail {
        JsonArray all = req.data().getAsJsonArray("returns");
        JsonObject r = new JsonObject();
        int id = UserRequestEndpoints.nextId(all, "id");
        r.addProperty("id", id);
        r.add("user_id", o.get("user_id"));
        r.addProperty("rec_id", line.get("rec_id").getAsInt());
        r.addProperty("order_id", o.get("order_id").getAsInt());
        r.add("order_sn", o.get("order_sn"));
        r.addProperty("return_order_sn", "R" + o.get("order_sn").getAsString() + id);
        for (String key : new String[]{"goods_id", "goods_name", "goods_price", "goods_num", "spec_key_name"}) {
            r.add(key, line.get(key));
        }
        r.add("spec_key", line.get("spec_key_name"));
        r.addProperty("type", type);
        r.addProperty("status", 0);
        r.addProperty("order_status", o.get("shipping_status").getAsInt());
        r.addProperty("refund_money", String.format("%.2f", paid(o, "order_amount", line, line.get("goods_num").getAsInt())));
        r.add("pay_money", r.get("refund_money"));
        r.addProperty("refund_integral", String.valueOf(points(req, o, line, line.get("goods_num").getAsInt())));
        r.addProperty("reason", req.param("reason"));
        r.addProperty("reason_code", req.param("reason_code"));
        r.addProperty("addtime", UserRequestEndpoints.time(HomeEndpoints.now()));
        all.add(r);
        line.addProperty("return_id", id);
        return r;
    }

    // What num items of the line were paid (field order_amount) or took of another amount of the order: split over its lines by price × count.
    private static double paid(JsonObject o, String field, JsonObject line, int num) {
        return o.get(field).getAsDouble() * line.get("goods_price").getAsDouble() * num / o.get("goods_price").getAsDouble();
    }

    // The points num items of the line give back: their share of the points the order used.
    private static long points(ShopServer.Req req, JsonObject o, JsonObject line, int num) {
        return Math.round(paid(o, "integral_money", line, num) * setting(req, "point_rate"));
    }

    // The store of the return's order.
    private static JsonObject store(ShopServer.Req req, JsonObject r) throws ShopServer.Fail {
        return ShopServer.find(req.data().getAsJsonArray("stores"), "store_id", order(req, r.get("order_id").getAsString()).get("store_id").getAsString());
    }

    // The status line of a return's detail.
    private static String operateNote(JsonObject r, boolean pickup) {
        switch (r.get("status").getAsInt()) {
            case -2: return "您已撤销本次售后申请";
            case -1: return "商家未通过您的售后申请";
            case 0: return "您的售后申请已提交，等待商家审核";
            case 1: return r.get("type").getAsInt() == 0 ? "商家已同意退款，等待退款" : pickup ? "商家已同意退货，快递员将上门取件" : "商家已同意退货，请将商品寄回";
            case 2: return "商品已寄回，等待商家收货";
            case 3: return "商家已收到商品，等待退款";
            case 4: return "换货已完成";
            default: return "退款已完成，款项已原路退回";
        }
    }

    private static String statusName(int status) {
        switch (status) {
            case -2: return "已取消";
            case -1: return "审核失败";
            case 0: return "待审核";
            case 1: return "审核通过";
            case 2: return "已发货";
            case 3: return "已收货";
            default: return "已完成";
        }
    }

    // The code drawn as a plain barcode (a bar per bit of each character), as Base64 PNG.
    private static String barcode(String code) {
        BufferedImage img = new BufferedImage(code.length() * 16 + 8, 60, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            int bit = (x - 4) / 2;
            boolean dark = x >= 4 && bit < code.length() * 8 && ((code.charAt(bit / 8) >> (7 - bit % 8)) & 1) == 1;
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, dark ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
