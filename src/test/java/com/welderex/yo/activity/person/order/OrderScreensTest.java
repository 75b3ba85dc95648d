/*
 * Robolectric tests of the order list, detail, refund, after-sale, comment and group screens.
 * Before each test the first account of users is logged in. Most tests edit an order's JSON in
 * server data, open a screen with open, reach rows through row or tap by their visible text, pop
 * each launched screen with next and open it in turn, then wait for the order's fields in server
 * data to change. row steps a RecyclerView through its positions, because only rows that are laid
 * out have views to read. order, field and line read the shared server data afresh on each call,
 * so they see every edit a screen or a test has made.
 */
package com.welderex.yo.activity.person.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.person.catipal.AccountManageActivity;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.activity.shop.SPCommentOrderActivity;
import com.welderex.yo.activity.shop.SPGroupOrderDetailActivity;
import com.welderex.yo.activity.shop.SPOrderInvoceActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPProductShowListActivity;
import com.welderex.yo.activity_new.order.view.MultipleShipListActivity;
import com.welderex.yo.activity_new.order.view.ShipDetailActivity;
import com.welderex.yo.activity_new.orderreturn.view.ApplyAfterSaleActivity;
import com.welderex.yo.activity_new.orderreturn.view.ApplyRefundActivity;
import com.welderex.yo.activity_new.orderreturn.view.ReturnListActivity;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPOrderUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;

/** Orders and the two after-sale screens the order lists open, against the stand-in server. */
public class OrderScreensTest extends ShopTestBase {
    /**
     * The account logged in before each test; tests compare counts and points with it.
     */
    private SPUser user;

    @Before
    public void loginFirstUser() {
        JsonObject first = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        user = login(first.get("mobile").getAsString(), first.get("password").getAsString());
    }

    /**
     * A linear scan of orders by order_id; null when no order has the id, which the deletion test
     * waits for.
     */
    public static JsonObject order(String id) {
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Null when the order is gone; a key missing from an order that exists throws.
     */
    public static String field(String orderId, String key) {
        return order(orderId) == null ? null : order(orderId).get(key).getAsString();
    }

    /**
     * Reads only the first goods line of the order.
     */
    public static String line(String orderId, String key) {
        return order(orderId).getAsJsonArray("goods").get(0).getAsJsonObject().get(key).getAsString();
    }

    /**
     * Counts the return rows filed for the order line rec_id; one accepted request makes it 1.
     */
    public static int returnsOf(String recId) {
        int n = 0;
        for (JsonElement e : server.data().getAsJsonArray("returns")) {
            n += e.getAsJsonObject().get("rec_id").getAsString().equals(recId) ? 1 : 0;
        }
        return n;
    }

    /**
     * setup drives the activity through create, start and resume before it is returned.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen's first list row whose texts include one containing text, scrolling the list to it. */
    public static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The first row under root of the first list that shows a text containing text. */
    public static View row(View root, String text) {
        // A one-element array holds the result because the lambda cannot assign a local variable.
        View[] row = new View[1];
        waitUntil(() -> {
            RecyclerView list = find(root, RecyclerView.class, null);
            // Stops at the end of the adapter or once a row is found; with no list yet the pass
            // returns false and the wait tries again.
            for (int p = 0; list != null && row[0] == null && p < list.getAdapter().getItemCount(); p++) {
                // The list is measured and laid out at its current size after scrolling, so the
                // rows around position p get views before the children are scanned.
                list.scrollToPosition(p);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                for (int i = 0; i < list.getChildCount(); i++) {
                    // A row matches when any of its visible texts contains text as a substring.
                    if (visibleTexts(list.getChildAt(i), new ArrayList<>()).toString().contains(text)) {
                        row[0] = list.getChildAt(i);
                    }
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    public static int rows(Activity activity) {
        // The adapter count, which includes rows not laid out on screen.
        return find(activity.getWindow().getDecorView(), RecyclerView.class, null).getAdapter().getItemCount();
    }

    /** Clicks after letting posted work run (ButterKnife takes one click a frame). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static void tap(View root, String text) {
        View view = find(root, TextView.class, text);
        // The text is the failure message, so a missing view names what was looked for.
        assertNotNull(text, view);
        click(view);
    }

    public static View dialog() {
        // The decor view of the newest dialog; it throws when no dialog has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The intent of the next screen the activity starts, once it has started one. */
    public static Intent next(Activity activity, Class<? extends Activity> screen) {
        // peek leaves the intent queued; getNextStartedActivity then removes it, so the following
        // call sees the launch after it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void waitToast(String text) {
        try {
            waitUntil(() -> text.equals(latestToast()));
        } catch (AssertionError e) {
            // Adds the last toast actually shown to the failure, keeping the original error as
            // cause.
            throw new AssertionError("toast: " + latestToast(), e);
        }
    }

    /** Picks the first entry of a list dialog the view opens, once its entries have loaded. */
    public static void pickFirst(View opener) {
        waitUntil(() -> {
            // The opener is clicked again on each try, since the dialog may show before its
            // entries have loaded.
            click(opener);
            ListView list = find(dialog(), ListView.class, null);
            return list != null && list.getCount() > 0;
        });
        ListView list = find(dialog(), ListView.class, null);
        // Position 0 is the first entry; no row view is passed.
        list.performItemClick(null, 0, 0);
    }

    @Test
    public void orderListCancelsAndDeletesOrdersOnTheServer() {
        // The order took 200 points and a coupon: both go back when it is cancelled.
        JsonObject me = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject coupon = server.data().getAsJsonArray("user_coupons").get(0).getAsJsonObject();
        // integral_money 2.00 is the money value of the 200 points checked below as given back.
        order("1").addProperty("integral_money", "2.00");
        // Marks the coupon used by order 1, so cancelling must set its status back to 0.
        coupon.addProperty("status", 1);
        coupon.addProperty("order_id", "1");
        int points = me.get("pay_points").getAsInt();
        Activity list = open(SPOrderListActivity.class, new Intent().putExtra("orderStatus", SPOrderUtils.OrderStatus.waitPay.value()));
        tap(row(list, field("1", "order_sn")), "取消订单");
        tap(dialog(), "确定");
        // The server records the cancel in order_status_code.
        waitUntil(() -> "CANCEL".equals(field("1", "order_status_code")));
        waitToast("订单已取消");
        assertEquals(points + 200, me.get("pay_points").getAsInt());
        assertEquals(0, coupon.get("status").getAsInt());

        // Order 6 is not on the wait-pay tab, so the all tab is chosen first.
        tap(list.getWindow().getDecorView(), "全部");
        tap(row(list, field("6", "order_sn")), "删除订单");
        tap(dialog(), "确认删除");
        // The order's row is removed from the data, so order returns null.
        waitUntil(() -> order("6") == null);
    }

    @Test
    public void orderListOpenedAgainFollowsTheNewStatus() {
        int waitPay = 0;
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Counts only this user's orders whose code is WAITPAY.
            waitPay += o.get("user_id").getAsString().equals(user.getUserID()) && "WAITPAY".equals(o.get("order_status_code").getAsString()) ? 1 : 0;
        }
        ActivityController<SPOrderListActivity> lists = Robolectric.buildActivity(SPOrderListActivity.class,
                new Intent().putExtra("orderStatus", SPOrderUtils.OrderStatus.all.value())).setup();
        Activity list = lists.get();
        // Waits until order 5 is on the all tab, so the list has loaded before the new intent
        // arrives.
        row(list, field("5", "order_sn"));
        // Handed a new intent with another status, the list shows that status's tab and orders.
        lists.newIntent(new Intent().putExtra("orderStatus", SPOrderUtils.OrderStatus.waitPay.value()));
        assertTrue(list.findViewById(R.id.wait_pay_txt).isSelected());
        // An effectively final copy for the lambda.
        int shown = waitPay;
        waitUntil(() -> rows(list) == shown);
    }

    @Test
    public void orderDetailTracksTheParcelAndConfirmsReceipt() {
        Activity detail = open(SPOrderDetailActivity.class, new Intent().putExtra("orderId", "3"));
        View screen = detail.getWindow().getDecorView();
        // The order number on screen shows the detail has loaded.
        waitUntil(() -> find(screen, TextView.class, field("3", "order_sn")) != null);
        assertEquals(field("3", "pay_name"), ((TextView) detail.findViewById(R.id.fee_paytype_txtv)).getText().toString());
        // 赠送积分: what finishing the order gives, its goods' give_integral for each item.
        int gift = find("goods", "goods_id", line("3", "goods_id")).get("give_integral").getAsInt() * Integer.parseInt(line("3", "goods_num"));
        // With give_integral 5 and goods_num 2 the field reads "10".
        assertEquals(String.valueOf(gift), ((TextView) detail.findViewById(R.id.fee_getpoint_txtv)).getText().toString());
        tap(screen, "查看物流");
        Activity ship = open(ShipDetailActivity.class, next(detail, ShipDetailActivity.class));
        // The track screen opened from the detail must show order 3's invoice_no as its waybill
        // number.
        waitUntil(() -> find(ship.getWindow().getDecorView(), TextView.class, "运单编号：" + field("3", "invoice_no")) != null);

        tap(screen, "确认收货");
        // Confirming receipt moves the order to WAITCOMMENT on the server.
        tap(dialog(), "已收货");
        waitUntil(() -> "WAITCOMMENT".equals(field("3", "order_status_code")));
    }

    @Test
    public void multiPackageOrderListsItsPackagesAndOpensOnesTrace() {
        JsonObject multi = null;
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            // Keeps the last order that has packages; the test reads its second package, so it
            // needs two.
            multi = e.getAsJsonObject().has("packages") ? e.getAsJsonObject() : multi;
        }
        String id = multi.get("order_id").getAsString();
        Activity detail = open(SPOrderDetailActivity.class, new Intent().putExtra("orderId", id));
        View screen = detail.getWindow().getDecorView();
        waitUntil(() -> find(screen, TextView.class, "查看物流") != null);
        tap(screen, "查看物流");
        Intent list = next(detail, MultipleShipListActivity.class);
        // The package list is told the order through orderId.
        assertEquals(id, list.getStringExtra("orderId"));
        Activity packages = open(MultipleShipListActivity.class, list);
        JsonObject second = multi.getAsJsonArray("packages").get(1).getAsJsonObject();
        // Package rows are found by shipping name and invoice number joined by a full-width colon.
        click(row(packages, second.get("shipping_name").getAsString() + "：" + second.get("invoice_no").getAsString()));
        // The trace opened is the second package's, passed as deliveryId; 0 would mean the extra
        // is absent.
        assertEquals(second.get("id").getAsInt(), next(packages, ShipDetailActivity.class).getIntExtra("deliveryId", 0));
    }

    @Test
    public void cancellingAPaidGiftOrderWarnsThenOpensTheRefund() {
        Activity detail = open(SPOrderDetailActivity.class, new Intent().putExtra("orderId", "2"));
        View screen = detail.getWindow().getDecorView();
        waitUntil(() -> find(screen, TextView.class, "取消订单") != null);
        tap(screen, "取消订单");
        assertNotNull(find(dialog(), TextView.class, "确定要取消该笔订单？"));
        // The positive button is found by id, not by text.
        click(dialog().findViewById(R.id.positiveButton));
        assertEquals("2", next(detail, ApplyRefundActivity.class).getStringExtra("id"));
        // Order 2 keeps WAITSEND: confirming opens the refund screen for id 2 rather than
        // cancelling on the server.
        assertEquals("WAITSEND", field("2", "order_status_code"));
    }

    @Test
    public void selfPickupDetailShowsThePickupCode() {
        JsonObject lifting = order("10").getAsJsonObject("lifting_address");
        Activity detail = open(SPNormalOrderDetailActivity.class, new Intent().putExtra("orderId", "10"));
        View screen = detail.getWindow().getDecorView();
        // Waits for the pickup shop text and for the latest dialog to close before the status is
        // read.
        waitUntil(() -> find(screen, TextView.class, lifting.get("shop_name").getAsString() + "(" + lifting.get("shop_address").getAsString() + ")") != null
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("待自提", ((TextView) detail.findViewById(R.id.order_status_view)).getText().toString());
        click(detail.findViewById(R.id.lifting_scan_ll));
        // The pickup code dialog carries the order number.
        assertNotNull(find(dialog(), TextView.class, "订单编号：" + field("10", "order_sn")));
    }

    @Test
    public void presaleDetailShowsTheTailLeftAfterTheDeposit() {
        // The second user's unpaid order as a pre-sale one: it pays a deposit of 20.00 now and nothing is paid yet.
        logInAs(1);
        JsonObject sale = new JsonObject();
        sale.addProperty("is_finished", "1");
        sale.addProperty("deposit_price", "20.00");
        order("7").add("pre_sell", sale);
        order("7").addProperty("order_type", 4);
        order("7").addProperty("order_amount", "20.00");
        order("7").addProperty("paid_money", "");
        Activity detail = open(SPNormalOrderDetailActivity.class, new Intent().putExtra("orderId", "7"));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("¥20.00", ((TextView) detail.findViewById(R.id.deposit_fee_tv)).getText().toString());
        // The tail is total_amount minus the deposit, printed as Java prints a double: a total of
        // 99.00 gives "¥79.0", not "¥79.00".
        assertEquals("¥" + (Double.parseDouble(field("7", "total_amount")) - 20), ((TextView) detail.findViewById(R.id.tail_fee_tv)).getText().toString());
    }

    @Test
    public void orderDetailDialsTheShopsServicePhoneAndContactsItsQQ() {
        // startApp runs before the detail opens; the expected phone and qq come from shopSetting.
        startApp();
        Activity detail = open(SPNormalOrderDetailActivity.class, new Intent().putExtra("orderId", "10"));
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopSetting("phone")));
        // Registers a dialer for the dial intent so it resolves in the test package manager.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(dial, ShadowResolveInfo.newResolveInfo("电话", "com.android.dialer", "Dialer"));
        click(detail.findViewById(R.id.call_phone_tv));
        // Only the tel: URI is compared, not the intent's action.
        assertEquals(dial.getData(), shadowOf(detail).getNextStartedActivity().getData());
        click(detail.findViewById(R.id.contact_customer_btn));
        // The QQ chat link carries the shop's qq as uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + shopSetting("qq") + "&version=1", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void selfPickupListSendsAPaidOrderToItsRefund() {
        // orderStatus 0 with isLifting true opens the self-pickup list on all its orders.
        Activity list = open(SPSelfLiftOrderListActivity.class, new Intent().putExtra("orderStatus", 0).putExtra("isLifting", true));
        tap(row(list, field("10", "order_sn")), "取消订单");
        Activity refund = open(SPRefundOrderActivity.class, next(list, SPRefundOrderActivity.class));
        click(refund.findViewById(R.id.refund_btn));
        // Submitting without a reason is refused first.
        waitToast("请选择退款原因");
        pickFirst(refund.findViewById(R.id.refund_reason_rl));
        EditText contact = refund.findViewById(R.id.refund_contact);
        // The contact field arrives filled; clearing it checks the second refusal, and putting it
        // back lets the request through.
        String consignee = contact.getText().toString();
        contact.setText("");
        click(refund.findViewById(R.id.refund_btn));
        waitToast("请输入联系人");
        contact.setText(consignee);
        click(refund.findViewById(R.id.refund_btn));
        // The request counts as accepted once order 10's pay_status reads "3" and exactly one
        // return exists for its line.
        waitUntil(() -> "3".equals(field("10", "pay_status")));
        assertEquals(1, returnsOf(line("10", "rec_id")));
        JsonArray returns = server.data().getAsJsonArray("returns");
        // The newest return row keeps the contact name that was submitted.
        assertEquals(consignee, returns.get(returns.size() - 1).getAsJsonObject().get("rec_consignee").getAsString());
    }

    @Test
    public void virtualAndGroupListsHoldOnlyTheirOrders() {
        int virtual = 0, group = 0;
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean mine = o.get("user_id").getAsString().equals(user.getUserID());
            // An order of this user counts as virtual with order_type 5 and as group with
            // prom_type 6; orders without the field count as neither.
            virtual += mine && o.has("order_type") && o.get("order_type").getAsInt() == 5 ? 1 : 0;
            group += mine && o.has("prom_type") && o.get("prom_type").getAsInt() == 6 ? 1 : 0;
        }
        Activity virtualList = open(SPVirtualOrderActivity.class, new Intent());
        View row = row(virtualList, field("8", "order_sn"));
        // The list holds exactly this user's virtual orders.
        assertEquals(virtual, rows(virtualList));
        tap(row, "取消订单");
        tap(dialog(), "确定");
        waitUntil(() -> "CANCEL".equals(field("8", "order_status_code")));

        Activity groupList = open(SPGroupOrderActivity.class, new Intent());
        // Waits until order 9 is listed, so the count below reads a loaded list.
        row(groupList, field("9", "order_sn"));
        assertEquals(group, rows(groupList));
        // Paid (as the balance pays it), order 9 waits for its group to fill.
        order("9").addProperty("pay_status", 1);
        order("9").addProperty("order_status_code", "WAITSEND");
        click(groupList.findViewById(R.id.wait_group_txt));
        // Only order 9 is waiting for its group after this edit.
        waitUntil(() -> rows(groupList) == 1);
        row(groupList, field("9", "order_sn"));
        // The me tab's 待发货 badge counts what that tab of the order list holds.
        Activity waitSend = open(SPOrderListActivity.class, new Intent().putExtra("orderStatus", SPOrderUtils.OrderStatus.waitSend.value()));
        // Waits for order 2 so rows(waitSend) counts a loaded tab.
        row(waitSend, field("2", "order_sn"));
        Activity main = startApp();
        click(main.findViewById(R.id.mine_ll));
        // The badge is the second child of the layout's parent.
        TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.personal_order_waitsend_layout).getParent()).getChildAt(1);
        waitUntil(() -> badge.getText().toString().equals(String.valueOf(rows(waitSend))));
    }

    @Test
    public void groupListRowOpensTheAfterSaleAndCommentScreensOfItsLine() {
        order("13").addProperty("return_status", 1); // as a refund under way marks it
        ActivityController<SPGroupOrderActivity> lists = Robolectric.buildActivity(SPGroupOrderActivity.class, new Intent()).setup();
        Activity groupList = lists.get();
        View row = row(groupList, field("13", "order_sn"));
        tap(row, "申请开票");
        // The invoice screen gets the whole order as a serialized SPOrder.
        assertEquals("13", ((SPOrder) next(groupList, SPOrderInvoceActivity.class).getSerializableExtra("order")).getOrderID());
        tap(row, "退款详情");
        next(groupList, ReturnListActivity.class);
        // The after-sale and comment buttons are reached by id.
        click(row.findViewById(R.id.apply_return_tv));
        Activity apply = open(ApplyAfterSaleActivity.class, next(groupList, ApplyAfterSaleActivity.class));
        // The after-sale screen shows the name of the order's first goods line once loaded.
        waitUntil(() -> line("13", "goods_name").equals(((TextView) apply.findViewById(R.id.tv_goods_name)).getText().toString()));
        click(row.findViewById(R.id.comment_tv));
        Activity comment = open(SPCommentOrderActivity.class, next(groupList, SPCommentOrderActivity.class));
        assertEquals(line("13", "goods_name"), ((TextView) comment.findViewById(R.id.tv_goods_name)).getText().toString());
        ((EditText) comment.findViewById(R.id.comment_edtv)).setText("很合身");
        ((RatingBar) comment.findViewById(R.id.rating_goods)).setRating(5);
        // A five-star comment with text finishes the group order.
        click(comment.findViewById(R.id.submit_btn));
        waitUntil(() -> "FINISH".equals(field("13", "order_status_code")));
        // Back on the list, the row shows the finished order.
        lists.pause().stop().restart().start().resume();
        // The finished order's row offers 删除订单.
        waitUntil(() -> find(row(groupList, field("13", "order_sn")), TextView.class, "删除订单") != null);
    }

    @Test
    public void virtualListConfirmsReceiptOnTheServer() {
        Activity virtualList = open(SPVirtualOrderActivity.class, new Intent());
        tap(row(virtualList, field("12", "order_sn")), "确认收货");
        tap(dialog(), "确定");
        // Confirming receipt of virtual order 12 moves it to WAITCOMMENT.
        waitUntil(() -> "WAITCOMMENT".equals(field("12", "order_status_code")));
    }

    @Test
    public void virtualOrderDetailShowsThePhoneAndRedeemCode() {
        Activity virtualList = open(SPVirtualOrderActivity.class, new Intent());
        click(row(virtualList, field("12", "order_sn")));
        View detail = open(SPOrderDetailActivity.class, next(virtualList, SPOrderDetailActivity.class)).getWindow().getDecorView();
        // The redeem code is the code of the order's first vrorder entry.
        waitUntil(() -> find(detail, TextView.class, order("12").getAsJsonArray("vrorder").get(0).getAsJsonObject().get("code").getAsString()) != null);
        // The phone shown is that of the address the order refers to by address_id.
        assertNotNull(find(detail, TextView.class, find("addresses", "address_id", field("12", "address_id")).get("mobile").getAsString()));
    }

    @Test
    public void groupOrderDetailOpensItsGroupToJoin() {
        Activity groupList = open(SPGroupOrderActivity.class, new Intent());
        click(row(groupList, field("13", "order_sn")));
        Activity detail = open(SPOrderDetailActivity.class, next(groupList, SPOrderDetailActivity.class));
        waitUntil(() -> find(detail.getWindow().getDecorView(), TextView.class, "拼团详情") != null);
        tap(detail.getWindow().getDecorView(), "拼团详情");
        Intent join = next(detail, SPGroupOrderDetailActivity.class);
        // The group screen is opened with the order's found_id.
        assertEquals(field("13", "found_id"), join.getStringExtra("found_id"));
        Activity group = open(SPGroupOrderDetailActivity.class, join);
        waitUntil(() -> line("13", "goods_name").equals(((TextView) group.findViewById(R.id.group_goods_name_tv)).getText().toString()));
    }

    @Test
    public void commentCentreCommentsABoughtItemWithAPicture() throws Exception {
        Activity list = open(SPOrderListActivity.class, new Intent().putExtra("orderStatus", SPOrderUtils.OrderStatus.all.value()));
        click(list.findViewById(R.id.wait_comment_txt));
        Activity centre = open(SPCommentCenterActivity.class, next(list, SPCommentCenterActivity.class));
        // Tab titles carry the counts of the account as it was at login.
        assertNotNull(find(centre.getWindow().getDecorView(), TextView.class, "待评价(" + user.getUnCommentCount() + ")"));
        assertNotNull(find(centre.getWindow().getDecorView(), TextView.class, "已评价(" + user.getCommentCount() + ")"));
        // Page 1 of the pager is the commented list; its rows must equal the comment count.
        waitUntil(() -> recycler(centre.findViewById(R.id.order_view_pager), 1).getAdapter().getItemCount() == user.getCommentCount());
        click(row(centre, line("4", "goods_name")).findViewById(R.id.btn_comment));
        Activity comment = open(SPCommentOrderActivity.class, next(centre, SPCommentOrderActivity.class));
        click(comment.findViewById(R.id.submit_btn));
        // An empty comment is refused first, then a zero rating that has text.
        waitToast("请输入评价内容");
        ((EditText) comment.findViewById(R.id.comment_edtv)).setText("坚果很新鲜");
        ((RatingBar) comment.findViewById(R.id.rating_goods)).setRating(0);
        click(comment.findViewById(R.id.submit_btn));
        waitToast("请填写评分和评价内容");
        // A photo picked from the gallery goes up with the comment, and the server serves it at the path the comment keeps.
        shadowOf(comment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(comment.findViewById(R.id.add_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto));
        File photo = new File(comment.getCacheDir(), "photo.png");
        // The bytes of the goods' image from the server become the picked photo.
        byte[] picture = fetch(server.baseUrl() + "/public/upload/goods/" + line("4", "goods_id") + ".jpg", null);
        Files.write(photo.toPath(), picture);
        // Hands the photo's file URI back as the result of the picker launch.
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        GridView pics = comment.findViewById(R.id.pic_grid);
        assertNotNull(((ImageView) pics.getAdapter().getView(0, null, pics).findViewById(R.id.delete)).getDrawable()); // the picture's delete badge shows
        ((RatingBar) comment.findViewById(R.id.rating_goods)).setRating(5);
        // give_integral is set to 3 just before submitting, so the expected gift is known.
        find("goods", "goods_id", line("4", "goods_id")).addProperty("give_integral", 3);
        click(comment.findViewById(R.id.submit_btn));
        waitUntil(() -> "FINISH".equals(field("4", "order_status_code")));
        assertEquals("1", line("4", "is_comment"));
        // With goods_num 2 the gift is 6, added to the points the user had at login.
        int gift = 3 * Integer.parseInt(line("4", "goods_num"));
        assertEquals(Integer.parseInt(user.getPayPoints()) + gift, find("users", "user_id", user.getUserID()).get("pay_points").getAsInt());
        // 积分明细's newest row is the gift, dated when the order finished.
        Activity records = open(AccountManageActivity.class, new Intent().putExtra("type", 2));
        // The newest record is the first row and names the finished order.
        waitUntil(() -> find(records.getWindow().getDecorView(), RecyclerView.class, null).getChildCount() > 0 && visibleTexts(
                find(records.getWindow().getDecorView(), RecyclerView.class, null).getChildAt(0), new ArrayList<>()).contains("订单完成赠送 " + field("4", "order_sn")));
        JsonArray comments = server.data().getAsJsonArray("comments");
        String shown = comments.get(comments.size() - 1).getAsJsonObject().getAsJsonArray("img").get(0).getAsString();
        // Compared byte for byte with the file the gallery result pointed to.
        assertArrayEquals(picture, fetch(server.baseUrl() + shown, null));
        // The tab titles follow the counts when the pages reload.
        waitUntil(() -> find(centre.getWindow().getDecorView(), TextView.class, "已评价(" + (user.getCommentCount() + 1) + ")") != null);
    }

    @Test
    public void productListShowsThePushedGoods() {
        List<JsonElement> goods = new ArrayList<>();
        server.data().getAsJsonArray("goods").forEach(goods::add);
        // The ids of the first and fifth goods, joined with a comma for the goodsId extra.
        String ids = goods.get(0).getAsJsonObject().get("goods_id").getAsString() + "," + goods.get(4).getAsJsonObject().get("goods_id").getAsString();
        Activity list = open(SPProductShowListActivity.class, new Intent().putExtra("goodsId", ids));
        row(list, goods.get(0).getAsJsonObject().get("goods_name").getAsString());
        click(row(list, goods.get(4).getAsJsonObject().get("goods_name").getAsString()));
        // Tapping a row opens that goods' detail with its id as goodsID.
        assertEquals(goods.get(4).getAsJsonObject().get("goods_id").getAsString(),
                next(list, SPProductDetailActivity.class).getStringExtra("goodsID"));
    }

    @Test
    public void serviceApplicationForAnOrderLine() {
        startApp();
        // The rec_id belongs to order 3's first goods line.
        Activity apply = open(SPApplySeriverActivity.class, new Intent().putExtra("rec_id", line("3", "rec_id")));
        assertEquals(shopSetting("phone"), ((TextView) apply.findViewById(R.id.service_phone)).getText().toString());
        click(apply.findViewById(R.id.connect_btn));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + shopSetting("qq") + "&version=1", shadowOf(apply).getNextStartedActivity().getDataString());
        waitUntil(() -> line("3", "goods_name").equals(((TextView) apply.findViewById(R.id.goodName)).getText().toString()));
        click(apply.findViewById(R.id.commit_btn));
        // Commit without a reason is refused; after the first reason is picked, one return is
        // filed for that line.
        waitToast("请选择申请原因");
        pickFirst(apply.findViewById(R.id.reasonView));
        click(apply.findViewById(R.id.commit_btn));
        waitUntil(() -> returnsOf(line("3", "rec_id")) == 1);
    }

    @Test
    public void expiredLoginSendsTheOrderListToTheLoginPage() {
        // With the token removed from the account's row, the list opens the login screen and shows
        // the login_time_out toast.
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().remove("token");
        Activity list = open(SPOrderListActivity.class, new Intent().putExtra("orderStatus", SPOrderUtils.OrderStatus.all.value()));
        next(list, SPLoginActivity.class);
        waitToast(list.getString(R.string.login_time_out));
    }
}
