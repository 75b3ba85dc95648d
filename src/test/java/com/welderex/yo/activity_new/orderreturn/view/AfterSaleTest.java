/*
 * Drives the after-sale flows through Robolectric against the data that ShopTestBase exposes as
 * server.data(), and checks both what the screens show and the records the server stores. The
 * flows covered are applying for a line, refunding a whole order, shipping a return back and
 * re-applying after a refusal. Each test starts logged in as the first user in the data. Small
 * helpers find return records, find refund reasons by type, open and pick from the reason sheet,
 * and confirm the submit prompt. The tests rely on the seeded orders and records, such as order 3
 * awaiting receipt, record 5 approved and record 4 refused.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import static com.welderex.yo.activity.person.order.OrderScreensTest.click;
import static com.welderex.yo.activity.person.order.OrderScreensTest.dialog;
import static com.welderex.yo.activity.person.order.OrderScreensTest.field;
import static com.welderex.yo.activity.person.order.OrderScreensTest.line;
import static com.welderex.yo.activity.person.order.OrderScreensTest.next;
import static com.welderex.yo.activity.person.order.OrderScreensTest.open;
import static com.welderex.yo.activity.person.order.OrderScreensTest.returnsOf;
import static com.welderex.yo.activity.person.order.OrderScreensTest.row;
import static com.welderex.yo.activity.person.order.OrderScreensTest.tap;
import static com.welderex.yo.activity.person.order.OrderScreensTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity_new.orderreturn.adapter.ReturnListAdapter;
import com.welderex.yo.activity.person.order.SPOrderDetailActivity;
import com.welderex.yo.activity.person.order.SPOrderListActivity;
import com.welderex.yo.utils.SPOrderUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** After-sale screens against the stand-in server. */
public class AfterSaleTest extends ShopTestBase {

    /**
     * Runs before each test, so every screen is opened as the first entry of "users"; that array
     * must not be empty.
     */
    @Before
    public void loginFirstUser() {
        JsonObject first = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        login(first.get("mobile").getAsString(), first.get("password").getAsString());
    }

    /**
     * Scans every entry of "returns" and keeps the last one whose rec_id matches, so after a
     * re-application it yields the newest record rather than the refused one. It returns null when
     * no record matches. For example, once two records share rec_id "4", this returns the later
     * one, whose status is 0.
     */
    private static JsonObject record(String recId) {
        JsonObject last = null;
        for (JsonElement e : server.data().getAsJsonArray("returns")) {
            last = e.getAsJsonObject().get("rec_id").getAsString().equals(recId) ? e.getAsJsonObject() : last;
        }
        return last;
    }

    /**
     * Returns the msg of the first reason whose "types" array holds the given number, or null if
     * none does. The tests pass 1 with the return option, 0 with the refund option and 2 on the
     * whole-order refund screen.
     */
    private static String firstReason(int type) {
        for (JsonElement e : server.data().getAsJsonArray("refund_reasons")) {
            if (e.getAsJsonObject().getAsJsonArray("types").contains(new JsonPrimitive(type))) {
                return e.getAsJsonObject().get("msg").getAsString();
            }
        }
        return null;
    }

    /**
     * Throws if the id is missing from the layout or is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen's reason sheet (once the reasons have loaded) and picks the reason. */
    private static void pickReason(Activity activity, String reason) {
        // Each poll clicks the reason field only while no fragment tagged "reason" is attached. A
        // click made before the reasons have loaded is therefore retried, and a second sheet is
        // never stacked on the first.
        waitUntil(() -> {
            if (((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("reason") == null) {
                click(activity.findViewById(R.id.tv_return_reason));
            }
            return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("reason") != null;
        });
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("reason");
        // The rows are looked up under the dialog's own decor view, because the sheet lives in a
        // separate window from the activity.
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        // The sheet is titled, its close icon and each reason's check icon show.
        assertTrue("申请原因".equals(((TextView) sheetView.findViewById(R.id.tv_title)).getText().toString()) && ((ImageView) sheetView.findViewById(R.id.iv_close)).getDrawable() != null
                && ((ImageView) row(sheetView, reason).findViewById(R.id.iv_check)).getDrawable() != null);
        // Picking the row must write the reason back into the activity's reason field, which the
        // next assertion checks.
        click(row(sheetView, reason));
        assertEquals(reason, text(activity, R.id.tv_return_reason));
    }

    /** Waits for the submit prompt (shown once the server allows the application) and confirms it. */
    private static void confirmSubmit() {
        // The wait matches the prompt by its text on the latest showing dialog, so an older dialog
        // still tracked by ShadowDialog cannot end it early.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(dialog(), TextView.class, "确定要提交本次售后吗？") != null);
        tap(dialog(), "确定");
    }

    @Test
    public void afterSaleReturnsAShippedItem() {
        // The list is filtered to orders awaiting receipt, so order 3 must have that status for
        // its row to be found by order_sn.
        Activity list = open(SPOrderListActivity.class, new Intent().putExtra("orderStatus", SPOrderUtils.OrderStatus.waitReceive.value()));
        click(row(list, field("3", "order_sn")).findViewById(R.id.apply_return_tv));
        // The captured intent is reused later to open a second, fresh apply screen for the same
        // line.
        Intent intent = next(list, ApplyAfterSaleActivity.class);
        Activity apply = open(ApplyAfterSaleActivity.class, intent);
        // The screen fills from a request, so the test waits for the goods name before touching
        // anything.
        waitUntil(() -> line("3", "goods_name").equals(text(apply, R.id.tv_goods_name)));
        // The note counter tells the characters left of 200, and stops at none.
        assertEquals("200", text(apply, R.id.tv_words_count));
        ((EditText) apply.findViewById(R.id.et_reason_desc)).setText("字".repeat(201));
        // Typing 201 characters, one past the limit, must leave the counter at 0 and not below it.
        assertEquals("0", text(apply, R.id.tv_words_count));
        // The order's store sends a courier for returns.
        assertEquals("上门取件", text(apply, R.id.tv_ship_type));
        // The return way shows once a return is chosen; the contact rows only for a re-applied refund.
        assertFalse(apply.findViewById(R.id.cl_ship_type).isShown() || apply.findViewById(R.id.rl_refund_person).isShown()
                || apply.findViewById(R.id.rl_consignee).isShown());
        // Submitting with no service kind chosen must stop at a toast, before any request is sent.
        click(apply.findViewById(R.id.tv_commit));
        waitToast("请选择服务类型");
        click(apply.findViewById(R.id.rb_return));
        assertTrue(apply.findViewById(R.id.rl_consignee).isShown());
        pickReason(apply, firstReason(1));
        click(apply.findViewById(R.id.tv_commit));
        confirmSubmit();
        // The application is stored asynchronously; the test polls until a record with order 3's
        // rec_id exists, and type 1 is what a return is stored as.
        waitUntil(() -> record(line("3", "rec_id")) != null);
        assertEquals(1, record(line("3", "rec_id")).get("type").getAsInt());
        Activity detail = open(ReturnDetailActivity.class, next(apply, ReturnDetailActivity.class));
        // The detail screen must be opened with the id of the record just created, not with the
        // rec_id.
        assertEquals(record(line("3", "rec_id")).get("id").getAsString(), detail.getIntent().getStringExtra("id"));
        JsonObject address = ShopServer.find(server.data().getAsJsonArray("addresses"), "address_id", field("3", "address_id"));
        // The consignee line joins the order address's consignee and mobile with two spaces,
        // matched through the order's address_id.
        waitUntil(() -> (address.get("consignee").getAsString() + "  " + address.get("mobile").getAsString()).equals(text(detail, R.id.tv_consignee)));
        assertEquals("上门取件", text(detail, R.id.tv_ship_type));
        // With courier pickup, the shipping block stays hidden on the detail.
        assertFalse(detail.findViewById(R.id.cl_ship).isShown());
        assertEquals("¥" + line("3", "goods_price"), text(detail, R.id.tv_goods_price));
        // The newest application leads the list.
        Activity returns = open(ReturnListActivity.class, new Intent());
        // The test waits for at least two entries, so item 0 is checked against a loaded list
        // rather than a partial one.
        waitUntil(() -> recycler(returns.getWindow().getDecorView(), 0).getAdapter().getItemCount() > 1);
        assertEquals(line("3", "goods_name"), ((ReturnListAdapter) recycler(returns.getWindow().getDecorView(), 0).getAdapter()).getItem(0).getGoods_name());

        // The second attempt is a new activity built from the same intent, applying again for a
        // line that already has a record.
        Activity again = open(ApplyAfterSaleActivity.class, intent);
        waitUntil(() -> line("3", "goods_name").equals(text(again, R.id.tv_goods_name)));
        click(again.findViewById(R.id.rb_refund));
        pickReason(again, firstReason(0));
        click(again.findViewById(R.id.tv_commit));
        // A refund needs a goods state, and submitting without one stops at a toast.
        waitToast("请选择货物状态");
        click(again.findViewById(R.id.rb_unreceived));
        click(again.findViewById(R.id.tv_commit));
        // The server refuses a second application for a line already in after-sale, so the count
        // for that rec_id stays at 1.
        waitToast("该商品已在售后中");
        assertEquals(1, returnsOf(line("3", "rec_id")));
    }

    @Test
    public void refundOfAPaidOrderNeedsAReason() {
        // The order took one yuan of points, which the refund gives back.
        ShopServer.find(server.data().getAsJsonArray("orders"), "order_id", "2").addProperty("integral_money", "1.00");
        // Expected points are point_rate times one yuan, rounded to a whole number; for example, a
        // rate of "100.0" gives "100".
        String points = String.valueOf(Math.round(Double.parseDouble(shopSetting("point_rate"))));
        Activity refund = open(ApplyRefundActivity.class, new Intent().putExtra("id", "2"));
        // The points text only appears once the order has loaded, so waiting on it also waits for
        // the screen.
        waitUntil(() -> points.equals(text(refund, R.id.tv_return_score)));
        View goods = row(refund, line("2", "goods_name"));
        // A line with no after-sale record shows neither the re-apply action nor the detail
        // action.
        assertFalse(goods.findViewById(R.id.tv_reapply).isShown() || goods.findViewById(R.id.tv_detail).isShown());
        click(refund.findViewById(R.id.tv_commit));
        waitToast("请选择退款原因");
        pickReason(refund, firstReason(2));
        click(refund.findViewById(R.id.tv_commit));
        confirmSubmit();
        // Success is detected by the order's pay_status changing to "3" in the server data.
        waitUntil(() -> "3".equals(field("2", "pay_status")));
        assertEquals(1, returnsOf(line("2", "rec_id")));
        // The order's only line gives back all it was paid.
        assertEquals(field("2", "order_amount"), record(line("2", "rec_id")).get("refund_money").getAsString());
        assertEquals(points, record(line("2", "rec_id")).get("refund_integral").getAsString());
        // After submitting, the screen must have started the return list.
        next(refund, ReturnListActivity.class);
        // The order now leads to its refund.
        Activity detail = open(SPOrderDetailActivity.class, new Intent().putExtra("orderId", "2"));
        // The refund-detail entry appears only after the order detail loads, and it leads to the
        // return list.
        waitUntil(() -> find(detail.getWindow().getDecorView(), TextView.class, "退款详情") != null);
        tap(detail.getWindow().getDecorView(), "退款详情");
        next(detail, ReturnListActivity.class);
    }

    @Test
    public void orderRefundWaitsForALineInAfterSale() {
        // The apply screen is opened directly for order 10's line, skipping the order list.
        Activity apply = open(ApplyAfterSaleActivity.class, new Intent().putExtra("rec_id", 10).putExtra("order_id", "10")
                .putExtra("goods_id", line("10", "goods_id")));
        waitUntil(() -> line("10", "goods_name").equals(text(apply, R.id.tv_goods_name)));
        click(apply.findViewById(R.id.rb_refund));
        click(apply.findViewById(R.id.rb_unreceived));
        pickReason(apply, firstReason(0));
        click(apply.findViewById(R.id.tv_commit));
        confirmSubmit();
        // The test waits until exactly one record exists for "10" before trying the whole-order
        // refund.
        waitUntil(() -> returnsOf("10") == 1);
        // The whole order is not refunded again beside its line's refund.
        Activity refund = open(ApplyRefundActivity.class, new Intent().putExtra("id", "10"));
        pickReason(refund, firstReason(2));
        click(refund.findViewById(R.id.tv_commit));
        confirmSubmit();
        // The order refund is refused while one of its lines is in after-sale, and no second
        // record is added.
        waitToast("该订单有商品已在售后中");
        assertEquals(1, returnsOf("10"));
    }

    @Test
    public void returnIsShippedBackWithAPickedCourier() {
        // Record 5 is read first so that its order_id can locate the row in the all-orders list.
        JsonObject approved = record("5");
        Activity list = open(SPOrderListActivity.class, new Intent().putExtra("orderStatus", SPOrderUtils.OrderStatus.all.value()));
        click(row(list, field(approved.get("order_id").getAsString(), "order_sn")).findViewById(R.id.check_return_tv));
        Activity detail = open(ReturnDetailActivity.class, next(list, ReturnDetailActivity.class));
        // The ship action shows only once the detail has loaded, and the status text checked next
        // confirms the approval.
        waitUntil(() -> detail.findViewById(R.id.tv_to_ship).isShown());
        assertEquals("商家已同意退货，请将商品寄回", text(detail, R.id.tv_status));
        click(detail.findViewById(R.id.tv_to_ship));
        Activity ship = open(ShipReturnActivity.class, next(detail, ShipReturnActivity.class));
        // The tracking number is validated before the courier, so an empty form reports the number
        // first.
        click(ship.findViewById(R.id.tv_commit));
        waitToast("请输入物流单号");
        ((EditText) ship.findViewById(R.id.et_ship_number)).setText("SF20260001");
        click(ship.findViewById(R.id.tv_commit));
        waitToast("请选择快递公司");
        click(ship.findViewById(R.id.tv_ship_company));
        // The courier list is its own activity; picking the first express company must write its
        // name into the ship screen.
        Activity companies = open(ShipCompanyListActivity.class, next(ship, ShipCompanyListActivity.class));
        String courier = server.data().getAsJsonArray("express_companies").get(0).getAsJsonObject().get("express_name").getAsString();
        click(row(companies, courier));
        assertEquals(courier, text(ship, R.id.tv_ship_company));
        click(ship.findViewById(R.id.tv_commit));
        // The server marks the record with status 2 and stores the number under
        // delivery.express_sn.
        waitUntil(() -> record("5").get("status").getAsInt() == 2);
        assertEquals("SF20260001", record("5").getAsJsonObject("delivery").get("express_sn").getAsString());
    }

    @Test
    public void refusedRefundIsAppliedForAgain() {
        // refused keeps the object of the first record; later calls to record("4") return the last
        // match instead.
        JsonObject refused = record("4");
        Activity list = open(ReturnListActivity.class, new Intent());
        View row = row(list, refused.get("goods_name").getAsString());
        // Tapping the row's refund-detail action starts the detail with the record's id, not with
        // its rec_id.
        tap(row, "退款详情");
        Intent shown = next(list, ReturnDetailActivity.class);
        assertEquals(refused.get("id").getAsString(), shown.getStringExtra("id"));
        Activity detail = open(ReturnDetailActivity.class, shown);
        waitUntil(() -> detail.findViewById(R.id.tv_reapply).isShown());
        assertFalse(detail.findViewById(R.id.rl_consignee).isShown()); // a refund only has no pickup address
        // The same list row is still attached, so its re-apply action can be tapped after the
        // detail was opened.
        tap(row, "重新申请");
        Activity again = open(ReApplyRefundActivity.class, next(list, ReApplyRefundActivity.class));
        // The re-apply screen prefills the refused record's reason once it has loaded.
        waitUntil(() -> refused.get("reason").getAsString().equals(text(again, R.id.tv_return_reason)));
        // A coupon took off part of the order: the refund is what was paid.
        assertEquals("¥" + field(refused.get("order_id").getAsString(), "order_amount"), text(again, R.id.tv_refund_money));
        click(again.findViewById(R.id.tv_commit));
        confirmSubmit();
        waitUntil(() -> returnsOf("4") == 2);
        // The new record starts at status 0 and keeps the old reason_code and the order amount as
        // refund_money.
        assertEquals(0, record("4").get("status").getAsInt());
        assertEquals(refused.get("reason_code").getAsString(), record("4").get("reason_code").getAsString());
        assertEquals(field(refused.get("order_id").getAsString(), "order_amount"), record("4").get("refund_money").getAsString());
    }
}
