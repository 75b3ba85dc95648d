// Stand-in for the shop's server: account endpoints (invitation, sms, pay password, cash accounts, withdrawals, messages).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

class UserRequestEndpoints {
    private static final Random RANDOM = new Random();

    static void register(ShopServer s) {
        s.on("user", "get_invite_user", req -> {
            JsonObject me = req.user();
            JsonObject inviter = inviter(req, me);
            if (inviter == null) {
                return null;
            }
            JsonObject result = new JsonObject();
            result.add("nickname", inviter.get("nickname"));
            result.add("head_pic", inviter.get("head_pic"));
            return result;
        });
        s.on("user", "bind_invite", req -> {
            JsonObject me = req.user();
            JsonObject leaders = req.data().getAsJsonObject("first_leaders");
            if (num(me, "invite_status") == 1 || leaders.has(me.get("user_id").getAsString())) {
                throw new ShopServer.Fail(-1, "已绑定邀请人");
            }
            JsonObject inviter = inviter(req, me);
            if (inviter == null) {
                throw new ShopServer.Fail(-1, "无此邀请码");
            }
            for (String up = inviter.get("user_id").getAsString(); !up.isEmpty(); up = str(leaders, up)) {
                if (up.equals(me.get("user_id").getAsString())) {
                    throw new ShopServer.Fail(-1, "不能绑定自己的下级");
                }
            }
            leaders.add(me.get("user_id").getAsString(), inviter.get("user_id"));
            me.addProperty("invite_status", 1);
            return new ShopServer.Reply("绑定成功", null);
        });
        s.on("user", "logout", req -> {
            req.user().remove("token");
            return new ShopServer.Reply("退出成功", null);
        });
        s.on("user", "send_validate_code", req -> {
            String mobile = req.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new ShopServer.Fail(-1, "手机号码格式错误");
            }
            // Unlike a real code sender, this stub sends no text message, although its reply says
            // a code was sent; it only keeps a random six-digit code under the mobile and scene,
            // where check_sms and the other endpoints look it up.
            smsCodes(req).addProperty(mobile + "_" + req.param("scene"), String.format("%06d", RANDOM.nextInt(1000000)));
            return new ShopServer.Reply("验证码已发送", null);
        });
        s.on("user", "check_sms", req -> {
            checkSms(req, req.param("mobile"), req.param("check_code"), req.param("scene"));
            return new ShopServer.Reply("验证成功", null);
        });
        s.on("user", "verify_code", req -> {
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(chars.charAt(RANDOM.nextInt(chars.length())));
            }
            verifyCodes(req).addProperty(req.session, code.toString());
            // The picture code comes back as its four plain characters rather than as a picture of
            // them, and it is kept under the request's session for forgetPassword.
            return code.toString();
        });
        s.on("user", "paypwd", req -> {
            JsonObject me = req.user();
            if (!me.get("mobile").getAsString().equals(req.param("mobile"))) {
                throw new ShopServer.Fail(-1, "手机号码与账号不符");
            }
            checkSms(req, req.param("mobile"), req.param("paypwd_code"), "6");
            String pwd = req.param("new_password");
            if (pwd == null || pwd.isEmpty()) {
                throw new ShopServer.Fail(-1, "请输入支付密码");
            }
            me.addProperty("paypwd", pwd);
            smsCodes(req).remove(req.param("mobile") + "_6");
            return new ShopServer.Reply("支付密码设置成功", null);
        });
        s.on("user", "updateUserInfo", req -> {
            JsonObject me = req.user();
            String nickname = req.param("nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                throw new ShopServer.Fail(-1, "昵称不能为空");
            }
            LocalDate day;
            try {
                day = LocalDate.parse(String.valueOf(req.param("birthday")), DateTimeFormatter.ofPattern("y-M-d"));
            } catch (DateTimeParseException e) {
                throw new ShopServer.Fail(-1, "生日格式错误");
            }
            me.addProperty("nickname", nickname.trim());
            me.addProperty("sex", req.param("sex"));
            me.addProperty("birthday", String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
            return new ShopServer.Reply("修改成功", null);
        });
        s.on("user", "set_wx", req -> {
            req.user().addProperty("wx", req.param("wx"));
            return new ShopServer.Reply("保存成功", null);
        });
        s.on("user", "upload_headpic", req -> {
            JsonObject me = req.user();
            JsonArray paths = req.saveFiles("head_pic", "head");
            if (paths.size() == 0) {
                throw new ShopServer.Fail(-1, "请选择头像");
            }
            me.add("head_pic", paths.get(0));
            return new ShopServer.Reply("头像上传成功", paths.get(0));
        });
        s.on("user", "webAuth", req -> {
            JsonObject me = req.user();
            if (num(me, "xinfu_is_auth") == 1) {
                throw new ShopServer.Fail(-1, "已完成实名认证");
            }
            JsonObject result = new JsonObject();
            result.addProperty("data", req.base + "/index.php?m=api&c=user&a=auth_page&user_id=" + me.get("user_id").getAsString());
            return result;
        });
        // The real-name page that webAuth points to: its form posts the name and ID number back here.
        s.on("user", "auth_page", req -> {
            JsonObject user = ShopServer.find(req.data().getAsJsonArray("users"), "user_id", String.valueOf(req.param("user_id")));
            if (user == null) {
                throw new ShopServer.Fail(-1, "用户不存在");
            }
            String name = req.param("realname");
            if (name != null && !name.trim().isEmpty() && String.valueOf(req.param("id_card")).matches("\\d{17}[\\dXx]")) {
                user.addProperty("xinfu_is_auth", 1);
                user.addProperty("realname", name.trim());
                return page("实名认证", "<p>认证成功</p>");
            }
            return page("实名认证", (name != null ? "<p>请填写真实姓名和18位身份证号</p>" : "") + "<form method=\"post\">"
                    + "<input name=\"realname\" placeholder=\"真实姓名\"><input name=\"id_card\" placeholder=\"身份证号\"><button>提交认证</button></form>");
        });
        s.on("user", "cash_config", req -> {
            JsonObject me = req.user();
            JsonObject cash = req.data().getAsJsonObject("cash_config").deepCopy();
            for (String key : new String[]{"realname", "cash_alipay", "openid", "nick_name", "bank_card", "bank_name"}) {
                cash.addProperty(key, str(me, key));
            }
            cash.addProperty("is_paypwd", me.has("paypwd") ? 1 : 0);
            double today = 0;
            for (JsonObject w : todayWithdrawals(req, me)) {
                today += w.get("money").getAsDouble();
            }
            cash.addProperty("count_cash", today == 0 ? "0" : String.format("%.2f", today)); // "0": none today, the line hidden
            return cash;
        });
        s.on("user", "bank_check", req -> {
            JsonObject me = req.user();
            for (String key : new String[]{"realname", "bank_name", "bank_card"}) {
                if (req.param(key) == null || req.param(key).trim().isEmpty()) {
                    throw new ShopServer.Fail(-1, "请填写完整的银行卡信息");
                }
                me.addProperty(key, req.param(key).trim());
            }
            return new ShopServer.Reply("银行卡绑定成功", null);
        });
        s.on("user", "del_bank", req -> {
            JsonObject me = req.user();
            if (str(me, "bank_card").isEmpty()) {
                throw new ShopServer.Fail(-1, "未绑定银行卡");
            }
            me.remove("bank_card");
            me.remove("bank_name");
            return new ShopServer.Reply("银行卡已解绑", null);
        });
        s.on("user", "add_card", req -> {
            JsonObject me = req.user();
            if (req.intParam("type", 0) == 1) {
                if (!str(me, "openid").isEmpty()) {
                    throw new ShopServer.Fail(-1, "已绑定微信账号");
                }
                me.addProperty("openid", req.param("openid"));
                me.addProperty("nick_name", req.param("nick_name"));
                return new ShopServer.Reply("微信绑定成功", null);
            }
            if (req.param("card") == null || req.param("card").isEmpty()) {
                throw new ShopServer.Fail(-1, "请填写支付宝账号");
            }
            me.addProperty("cash_alipay", req.param("card"));
            me.addProperty("realname", req.param("cash_name"));
            return new ShopServer.Reply("支付宝绑定成功", null);
        });
        s.on("user", "withdrawals", req -> withdraw(req, "user_money", 0));
        s.on("distribut", "withdrawals", req -> withdraw(req, "distribut_money", 1));
        s.on("distribut", "poster", UserRequestEndpoints::poster);
        // The poster page the me menu opens: the user the page was given, with that user's poster; a refusal is a page too.
        s.on("distribut", "qr_code", req -> {
            try {
                return page("我的海报", "<p>我是【" + req.user().get("nickname").getAsString() + "】</p><img src=\"" + poster(req) + "\" width=\"100%\">");
            } catch (ShopServer.Fail e) {
                return page("我的海报", "<p>" + e.getMessage() + "</p>");
            }
        });

        s.on("user", "login_by_code", req -> {
            JsonArray users = req.data().getAsJsonArray("users");
            JsonObject user = ShopServer.find(users, "mobile", String.valueOf(req.param("mobile")));
            checkSms(req, req.param("mobile"), req.param("code"), "1");
            smsCodes(req).remove(req.param("mobile") + "_1");
            if (user == null) {
                // A mobile not yet registered gets a new member's account (no password, no inviter yet).
                user = new JsonObject();
                user.addProperty("user_id", String.valueOf(nextId(users, "user_id")));
                for (String[] kv : new String[][]{{"mobile", req.param("mobile")}, {"password", ""}, {"nickname", req.param("mobile")}, {"head_pic", ""},
                        {"sex", "0"}, {"birthday", "0"}, {"user_money", "0.00"}, {"frozen_money", "0.00"}, {"distribut_money", "0.00"},
                        {"pay_points", "0"}, {"level_name", "注册会员"}}) {
                    user.addProperty(kv[0], kv[1]);
                }
                user.addProperty("reg_time", HomeEndpoints.now());
                user.addProperty("is_distribut", 0);
                user.addProperty("invite_status", 0);
                users.add(user);
            }
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return new ShopServer.Reply("登录成功", UserEndpoints.view(req.data(), user));
        });
        s.on("user", "thirdLogin", req -> {
            // This stub refuses every third-party login with the same failure and does not look at
            // any of the request's parameters.
            throw new ShopServer.Fail(-1, "第三方登录未授权");
        });
        s.on("user", "password", req -> {
            JsonObject me = req.user();
            if (!me.get("password").getAsString().equals(req.param("old_password"))) {
                throw new ShopServer.Fail(-1, "原密码错误");
            }
            me.addProperty("password", password(req.param("new_password")));
            return new ShopServer.Reply("密码修改成功", null);
        });
        s.on("user", "forgetPassword", req -> {
            JsonObject user = ShopServer.find(req.data().getAsJsonArray("users"), "mobile", String.valueOf(req.param("mobile")));
            if (user == null) {
                throw new ShopServer.Fail(-1, "该手机号未注册");
            }
            String issued = str(verifyCodes(req), req.session);
            if (issued.isEmpty() || !issued.equalsIgnoreCase(String.valueOf(req.param("verify_code")))) {
                throw new ShopServer.Fail(-1, "图形验证码错误");
            }
            checkSms(req, req.param("mobile"), req.param("check_code"), "2");
            user.addProperty("password", password(req.param("password")));
            smsCodes(req).remove(req.param("mobile") + "_2");
            verifyCodes(req).remove(req.session);
            return new ShopServer.Reply("密码已重置", null);
        });
        s.on("user", "changeMobile", req -> {
            JsonObject me = req.user();
            String mobile = String.valueOf(req.param("mobile"));
            if (ShopServer.find(req.data().getAsJsonArray("users"), "mobile", mobile) != null) {
                throw new ShopServer.Fail(-1, "该手机号已被使用");
            }
            checkSms(req, mobile, req.param("check_code"), "3");
            me.addProperty("mobile", mobile);
            smsCodes(req).remove(mobile + "_3");
            return new ShopServer.Reply("手机号修改成功", null);
        });
        s.on("user", "sign_info", req -> {
            JsonObject me = req.user();
            String month = today().substring(0, 8);
            StringBuilder days = new StringBuilder();
            List<JsonObject> signs = mine(req, "signs");
            for (JsonObject sign : signs) {
                String day = sign.get("date").getAsString();
                if (day.startsWith(month)) {
                    days.append(days.length() > 0 ? "," : "").append(Integer.parseInt(day.substring(8)));
                }
            }
            int points = req.data().getAsJsonObject("sign_config").get("points").getAsInt();
            JsonObject info = new JsonObject();
            info.add("user_id", me.get("user_id"));
            info.add("nickname", me.get("nickname"));
            info.add("mobile", me.get("mobile"));
            info.addProperty("sign_total", String.valueOf(signs.size()));
            info.addProperty("sign_count", String.valueOf(points));
            info.addProperty("sign_last", signs.isEmpty() ? "" : signs.get(signs.size() - 1).get("date").getAsString());
            info.addProperty("cumtrapz", String.valueOf(signs.size() * points));
            info.addProperty("this_month", days.toString());
            JsonObject result = new JsonObject();
            result.add("info", info);
            result.add("jifen", me.get("pay_points"));
            result.addProperty("str", "每日签到送" + points + "积分");
            result.add("config", req.data().get("sign_config"));
            result.addProperty("display_sign", "1");
            return result;
        });
        s.on("user", "sign", req -> {
            JsonObject me = req.user();
            for (JsonObject sign : mine(req, "signs")) {
                if (sign.get("date").getAsString().equals(today())) {
                    throw new ShopServer.Fail(-1, "今天已经签到过了");
                }
            }
            int points = req.data().getAsJsonObject("sign_config").get("points").getAsInt();
            JsonObject sign = new JsonObject();
            sign.add("user_id", me.get("user_id"));
            sign.addProperty("date", today());
            sign.addProperty("points", points);
            sign.addProperty("time", HomeEndpoints.now());
            req.data().getAsJsonArray("signs").add(sign);
            me.addProperty("pay_points", String.valueOf(Integer.parseInt(str(me, "pay_points").isEmpty() ? "0" : str(me, "pay_points")) + points));
            return new ShopServer.Reply("签到成功，获得" + points + "积分", null);
        });
        s.on("user", "apply_merchant", req -> {
            JsonObject me = req.user();
            for (String key : new String[]{"store_name", "contacts_name", "contacts_mobile"}) {
                if (req.param(key) == null || req.param(key).trim().isEmpty()) {
                    throw new ShopServer.Fail(-1, "请填写完整的入驻信息");
                }
            }
            if (!req.data().has("merchant_applies")) {
                req.data().add("merchant_applies", new JsonArray());
            }
            if (!mine(req, "merchant_applies").isEmpty()) {
                throw new ShopServer.Fail(-1, "您已提交过入驻申请");
            }
            JsonObject apply = new JsonObject();
            apply.add("user_id", me.get("user_id"));
            for (String key : new String[]{"store_name", "contacts_name", "contacts_mobile"}) {
                apply.addProperty(key, req.param(key).trim());
            }
            apply.addProperty("status", 0);
            req.data().getAsJsonArray("merchant_applies").add(apply);
            return new ShopServer.Reply("申请已提交，请等待审核", null);
        });
        s.on("user", "getAddressList", req -> {
            List<JsonObject> list = mine(req, "addresses");
            list.sort((a, b) -> num(b, "is_default") - num(a, "is_default"));
            return list;
        });
        s.on("index", "regionList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : req.data().getAsJsonArray("regions")) {
                if (e.getAsJsonObject().get("parent_id").getAsString().equals(req.param("parent_id"))) {
                    list.add(e);
                }
            }
            return list;
        });
        s.on("user", "coupon_list", req -> {
            int type = req.intParam("type", 0);
            long now = HomeEndpoints.now();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : req.data().getAsJsonArray("user_coupons")) {
                JsonObject uc = e.getAsJsonObject();
                JsonObject c = ShopServer.find(req.data().getAsJsonArray("coupons"), "id", uc.get("cid").getAsString());
                if (!uc.get("uid").equals(req.user().get("user_id")) || c == null) {
                    continue;
                }
                boolean expired = c.get("use_end_time").getAsLong() < now;
                int state = uc.get("status").getAsInt() == 1 ? 1 : expired ? 2 : 0;
                if (state == type) {
                    list.add(coupon(req, c));
                }
            }
            return HomeEndpoints.page(list, req.intParam("p", 1), 10);
        });
        s.on("user", "collect_list", req -> {
            List<JsonObject> list = new ArrayList<>();
            boolean goods = req.intParam("type", 0) == 0;
            for (JsonObject c : mine(req, goods ? "goods_collects" : "store_collects")) {
                if (goods) {
                    list.add(HomeEndpoints.product(ShopEndpoints.goods(req, c.get("goods_id").getAsString())));
                } else {
                    list.add(ShopEndpoints.store(req, c.get("store_id").getAsString()));
                }
            }
            return HomeEndpoints.page(goods ? ShopEndpoints.atPagePrice(req, list) : list, req.intParam("p", 1), 10);
        });
        s.on("user", "visit_log", req -> {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> visits = mine(req, "visit_logs");
            visits.sort((a, b) -> Long.compare(b.get("visittime").getAsLong(), a.get("visittime").getAsLong()));
            for (JsonObject v : visits) {
                list.add(HomeEndpoints.product(ShopEndpoints.goods(req, v.get("goods_id").getAsString())));
            }
            return HomeEndpoints.page(ShopEndpoints.atPagePrice(req, list), req.intParam("p", 1), 10);
        });
        s.on("user", "comment_list", req -> {
            int status = req.intParam("status", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : mine(req, "orders")) {
                String code = o.get("order_status_code").getAsString();
                if (status < 2 && ("WAITCOMMENT".equals(code) || "FINISH".equals(code))) {
                    for (JsonElement e : OrderEndpoints.view(req.data(), o).getAsJsonArray("goods_list")) {
                        if (e.getAsJsonObject().get("is_comment").getAsInt() == status) {
                            JsonObject line = e.getAsJsonObject();
                            line.add("order_sn", o.get("order_sn"));
                            list.add(line);
                        }
                    }
                }
            }
            return HomeEndpoints.page(list, req.intParam("p", 1), 10);
        });
        s.on("message", "message_list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : messages(req, req.intParam("type", 0))) {
                list.add(message(req.data(), m));
            }
            return HomeEndpoints.page(list, req.intParam("p", 1), 10);
        });
        s.on("message", "delete_message", req -> {
            List<JsonObject> mine = messages(req, req.intParam("type", 0));
            if (mine.isEmpty()) {
                throw new ShopServer.Fail(-1, "没有可清空的消息");
            }
            for (JsonObject m : mine) {
                req.data().getAsJsonArray("messages").remove(m);
            }
            return new ShopServer.Reply("消息已清空", null);
        });
        s.on("message", "setMessageForRead", req -> {
            String recId = req.param("rec_id");
            for (JsonObject m : mine(req, "messages")) {
                if (recId == null || recId.equals(m.get("rec_id").getAsString())) {
                    m.addProperty("is_see", 1);
                }
            }
            return new ShopServer.Reply("已读", null);
        });
        s.on("message", "message_detail", req -> {
            JsonObject m = ShopServer.find(req.data().getAsJsonArray("messages"), "rec_id", String.valueOf(req.param("rec_id")));
            if (m == null || !m.get("user_id").getAsString().equals(req.user().get("user_id").getAsString())) {
                throw new ShopServer.Fail(-1, "消息不存在");
            }
            m.addProperty("is_see", 1);
            return message(req.data(), m);
        });
        s.on("message", "messageNotice", req -> {
            JsonArray result = new JsonArray();
            for (int type : new int[]{0, 1, 2, 4}) {
                List<JsonObject> list = messages(req, type);
                JsonObject notice = new JsonObject();
                notice.addProperty("type", type);
                int noRead = 0;
                for (JsonObject m : list) {
                    noRead += num(m, "is_see") == 0 ? 1 : 0;
                }
                notice.addProperty("no_read", noRead);
                if (!list.isEmpty()) {
                    JsonObject last = message(req.data(), list.get(list.size() - 1));
                    notice.add("message_content", last.get("message_content"));
                    notice.add("send_time_text", last.get("send_time_text"));
                }
                result.add(notice);
            }
            return result;
        });
    }

    static ShopServer.Raw page(String title, String body) {
        return new ShopServer.Raw("text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The user's poster path; a user who is not a distributor is refused. */
    private static String poster(ShopServer.Req req) throws ShopServer.Fail {
        JsonObject me = req.user();
        if (num(me, "is_distribut") != 1) {
            throw new ShopServer.Fail(-1, "您还不是分销商");
        }
        return "/public/upload/poster/" + me.get("user_id").getAsString() + ".jpg";
    }

    /** A coupon as SPCoupon reads it in the user's lists (times in seconds). */
    static JsonObject coupon(ShopServer.Req req, JsonObject c) {
        JsonObject store = ShopServer.find(req.data().getAsJsonArray("stores"), "store_id", c.get("store_id").getAsString());
        JsonObject o = new JsonObject();
        o.add("coupon_id", c.get("id"));
        for (String key : new String[]{"name", "money", "condition", "use_start_time", "use_end_time"}) {
            o.addProperty(key, c.get(key).getAsString());
        }
        o.addProperty("store_name", store != null ? store.get("store_name").getAsString() : "全平台");
        o.addProperty("use_info", c.get("use_type").getAsInt() == 0 ? "全店通用" : "仅限" + o.get("store_name").getAsString() + "可用");
        o.addProperty("use_type_title", c.get("use_type").getAsInt() == 0 ? "全店通用" : "指定店铺可用");
        return o;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String password(String pwd) throws ShopServer.Fail {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 16) {
            throw new ShopServer.Fail(-1, "密码长度为6-16位");
        }
        return pwd;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    /** The logged-in user's entries of a top-level array (matched on user_id). */
    static List<JsonObject> mine(ShopServer.Req req, String key) throws ShopServer.Fail {
        String userId = req.user().get("user_id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.data().getAsJsonArray(key)) {
            if (userId.equals(str(e.getAsJsonObject(), "user_id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    // The inviter is the user whose id or mobile is the code; nobody invites himself.
    private static JsonObject inviter(ShopServer.Req req, JsonObject me) {
        String code = String.valueOf(req.param("invite_code")).trim();
        for (JsonElement e : req.data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u != me && (code.equals(str(u, "user_id")) || code.equals(str(u, "mobile")))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject smsCodes(ShopServer.Req req) {
        if (!req.data().has("sms_codes")) {
            req.data().add("sms_codes", new JsonObject());
        }
        return req.data().getAsJsonObject("sms_codes");
    }

    // The picture codes issued, by the client's session.
    private static JsonObject verifyCodes(ShopServer.Req req) {
        if (!req.data().has("verify_codes")) {
            req.data().add("verify_codes", new JsonObject());
        }
        return req.data().getAsJsonObject("verify_codes");
    }

    private static void checkSms(ShopServer.Req req, String mobile, String code, String scene) throws ShopServer.Fail {
        String sent = str(smsCodes(req), mobile + "_" + scene);
        if (sent.isEmpty() || !sent.equals(code)) {
            throw new ShopServer.Fail(-1, "验证码错误");
        }
    }

    private static List<JsonObject> todayWithdrawals(ShopServer.Req req, JsonObject me) {
        long dayStart = HomeEndpoints.now() - HomeEndpoints.now() % 86400;
        List<JsonObject> list = new ArrayList<>();
        if (req.data().has("withdrawals")) {
            for (JsonElement e : req.data().getAsJsonArray("withdrawals")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("user_id").equals(me.get("user_id")) && w.get("create_time").getAsLong() >= dayStart) {
                    list.add(w);
                }
            }
        }
        return list;
    }

    // Checks the pay password and the limits of cash_config, then moves the money from the balance to a withdrawal.
    private static Object withdraw(ShopServer.Req req, String balanceKey, int type) throws ShopServer.Fail {
        JsonObject me = req.user();
        JsonObject config = req.data().getAsJsonObject("cash_config");
        if (!me.has("paypwd")) {
            throw new ShopServer.Fail(-1, "请先设置支付密码");
        }
        if (!me.get("paypwd").getAsString().equals(req.param("paypwd"))) {
            throw new ShopServer.Fail(-1, "支付密码错误");
        }
        double money;
        try {
            money = Double.parseDouble(req.param("money"));
        } catch (RuntimeException e) {
            throw new ShopServer.Fail(-1, "请输入提现金额");
        }
        double balance = Double.parseDouble(str(me, balanceKey).isEmpty() ? "0" : str(me, balanceKey));
        List<JsonObject> today = todayWithdrawals(req, me);
        double todayMoney = money;
        for (JsonObject w : today) {
            todayMoney += w.get("money").getAsDouble();
        }
        if (money < config.get("min_cash").getAsDouble()) {
            throw new ShopServer.Fail(-1, "每次最少提现" + config.get("min_cash").getAsString() + "元");
        }
        if (money > config.get("max_cash").getAsDouble() || todayMoney > config.get("max_cash_setting").getAsDouble()) {
            throw new ShopServer.Fail(-1, "超出提现额度");
        }
        if (today.size() >= config.get("cash_times").getAsInt()) {
            throw new ShopServer.Fail(-1, "今日提现次数已用完");
        }
        if (money > balance) {
            throw new ShopServer.Fail(-1, "余额不足");
        }
        if (str(me, "bank_card").isEmpty() && str(me, "cash_alipay").isEmpty() && str(me, "openid").isEmpty()) {
            throw new ShopServer.Fail(-1, "请先绑定提现账户");
        }
        me.addProperty(balanceKey, String.format("%.2f", balance - money));
        if (!req.data().has("withdrawals")) {
            req.data().add("withdrawals", new JsonArray());
        }
        JsonArray all = req.data().getAsJsonArray("withdrawals");
        JsonObject w = new JsonObject();
        w.addProperty("id", nextId(all, "id"));
        w.add("user_id", me.get("user_id"));
        w.addProperty("type", type);
        w.addProperty("money", money);
        w.addProperty("bank_name", req.param("bank_name"));
        w.addProperty("bank_card", req.param("bank_card"));
        w.addProperty("realname", req.param("realname"));
        w.addProperty("status", 0);
        w.addProperty("create_time", HomeEndpoints.now());
        all.add(w);
        return new ShopServer.Reply("提现申请已提交", null);
    }

    private static List<JsonObject> messages(ShopServer.Req req, int category) throws ShopServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : mine(req, "messages")) {
            if (num(m, "category") == category) {
                list.add(m);
            }
        }
        return list;
    }

    // A message with its time as text; one about an order also carries the order's type, number and first goods' picture,
    // one about goods that goods' picture.
    private static JsonObject message(JsonObject data, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("send_time_text", time(m.get("send_time").getAsLong()));
        JsonObject order = m.has("order_id") ? ShopServer.find(data.getAsJsonArray("orders"), "order_id", m.get("order_id").getAsString()) : null;
        JsonObject goods = ShopServer.find(data.getAsJsonArray("goods"), "goods_id", str(m, "goods_id"));
        if (order != null) {
            o.addProperty("order_type", order.has("order_type") ? order.get("order_type").getAsString() : "0");
            o.addProperty("order_text", "订单编号：" + order.get("order_sn").getAsString());
            goods = ShopServer.find(data.getAsJsonArray("goods"), "goods_id",
                    order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString());
        }
        if (goods != null) {
            o.add("img_uri", goods.get("original_img"));
        }
        // A flash sale's (prom_type 1) or a promotion's (3) message says whether it has begun and whether it is over.
        String promType = str(m, "prom_type");
        JsonArray proms = promType.equals("1") ? data.getAsJsonArray("flash_sales") : promType.equals("3") ? data.getAsJsonArray("promotions") : null;
        JsonObject prom = proms == null ? null : ShopServer.find(proms, "id", str(m, "prom_id"));
        if (prom != null) {
            o.addProperty("is_start", HomeEndpoints.now() >= prom.get("start_time").getAsLong() ? "1" : "0");
            o.addProperty("is_finish", HomeEndpoints.now() >= prom.get("end_time").getAsLong() ? "1" : "0");
        }
        return o;
    }
}
