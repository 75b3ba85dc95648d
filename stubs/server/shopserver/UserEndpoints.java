// Stand-in for the shop's server: login, the user's own data, update info, user-centre menu.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class UserEndpoints {

    static void register(ShopServer s) {
        s.on("user", "login", req -> {
            String name = req.param("username") != null ? req.param("username") : req.param("mobile");
            JsonObject user = ShopServer.find(req.data().getAsJsonArray("users"), "mobile", String.valueOf(name));
            if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                throw new ShopServer.Fail(-1, "账号或密码错误");
            }
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return new ShopServer.Reply("登录成功", view(req.data(), user));
        });
        s.on("user", "userInfo", req -> view(req.data(), req.user()));
        s.on("user", "tokenStatus", req -> req.user().get("user_id"));
        s.on("user", "updateInfo", req -> req.data().get("app"));
        s.on("user", "userCenterMenu", req -> {
            JsonArray shown = new JsonArray();
            for (JsonElement e : req.data().getAsJsonArray("user_menu")) {
                if ("1".equals(e.getAsJsonObject().get("is_show").getAsString())) {
                    shown.add(e);
                }
            }
            return shown;
        });
    }

    /** The user as the app sees it: no password, with order, return, coupon, cart and comment counts and the bound cash accounts. */
    static JsonObject view(JsonObject data, JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        String id = user.get("user_id").getAsString();
        int waitPay = 0, waitSend = 0, waitReceive = 0, uncomment = 0, commented = 0;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsString().equals(id)) {
                // As order/order_list counts the tabs the badges open: by the state shown, without pickup orders.
                boolean listed = !o.has("shop_order");
                switch (OrderEndpoints.code(data, o)) {
                    case "WAITPAY": waitPay += listed ? 1 : 0; break;
                    case "WAITSEND": waitSend += listed ? 1 : 0; break;
                    case "WAITRECEIVE": waitReceive += listed ? 1 : 0; break;
                    case "WAITCOMMENT":
                    case "FINISH":
                        // As user/comment_list counts: the lines of received orders, by is_comment.
                        for (JsonElement g : o.getAsJsonArray("goods")) {
                            uncomment += g.getAsJsonObject().get("is_comment").getAsInt() == 0 ? 1 : 0;
                            commented += g.getAsJsonObject().get("is_comment").getAsInt();
                        }
                        break;
                    default: break;
                }
            }
        }
        u.addProperty("wait_pay", waitPay);
        u.addProperty("wait_send", waitSend);
        u.addProperty("wait_receive", waitReceive);
        u.addProperty("uncomment_count", uncomment);
        u.addProperty("return_count", count(data.getAsJsonArray("returns"), "user_id", id));
        u.addProperty("coupon_count", String.valueOf(unusedCoupons(data, id)));
        u.addProperty("cart_count", cartCount(data, id));
        u.addProperty("comment_count", commented);
        u.addProperty("cash_alipay_state", UserRequestEndpoints.str(user, "cash_alipay").isEmpty() ? 0 : 1);
        u.addProperty("cash_wx_state", UserRequestEndpoints.str(user, "openid").isEmpty() ? 0 : 1);
        return u;
    }

    private static int count(JsonArray array, String key, String value) {
        int n = 0;
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                n++;
            }
        }
        return n;
    }

    private static int unusedCoupons(JsonObject data, String userId) {
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("user_coupons")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject coupon = ShopServer.find(data.getAsJsonArray("coupons"), "id", c.get("cid").getAsString());
            // As user/coupon_list's 未使用 tab: unused and not expired.
            if (c.get("uid").getAsString().equals(userId) && c.get("status").getAsInt() == 0 && coupon != null && coupon.get("use_end_time").getAsLong() >= HomeEndpoints.now()) {
                n++;
            }
        }
        return n;
    }

    private static int cartCount(JsonObject data, String userId) {
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsString().equals(userId)) {
                n += c.get("goods_num").getAsInt();
            }
        }
        return n;
    }
}
