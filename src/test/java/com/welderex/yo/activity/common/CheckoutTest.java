/*
 * Drives the cashier, the paid screen, the account records and the invoice screen through
 * Robolectric against the shop server. The tests read the server's JSON data to pick orders, then
 * read the same rows again after requests to check what the server changed. Each test builds its
 * activities directly, with intents shaped like the app's own, and uses waitUntil because answers
 * arrive on other threads. Paying, cancelling and invoicing change shared server rows such as
 * balances, order status and invoice fields.
 */
package com.welderex.yo.activity.common;

import static com.welderex.yo.activity.person.order.OrderScreensTest.next;
import static com.welderex.yo.activity.person.order.OrderScreensTest.open;
import static com.welderex.yo.activity.person.order.OrderScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.person.catipal.AccountManageActivity;
import com.welderex.yo.activity.person.order.SPOrderDetailActivity;
import com.welderex.yo.activity.person.order.OrderScreensTest;
import com.welderex.yo.activity.person.order.SPOrderListActivity;
import com.welderex.yo.activity.person.order.SPVirtualOrderActivity;
import com.welderex.yo.activity.shop.SPOrderInvoceActivity;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.model.order.SPOrder;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Invoices for an order, paying an order at the cashier, the paid screen, its balance record. */
public class CheckoutTest extends ShopTestBase {

    /** The order as the order screens hold it. */
    private static SPOrder order(String id) {
        // One Answer serves as both success and failure listener, and await blocks until either
        // arrives. On failure result stays null, so the cast returns null and the caller fails
        // later.
        Answer a = new Answer();
        SPPersonRequest.getOrderDetailByID(id, a, a);
        return (SPOrder) a.await().result;
    }

    /**
     * The cast is unchecked, so an id missing from the layout throws a NullPointerException
     * instead of failing an assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the looper run: ButterKnife's click listener takes one click a frame. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cashier as SPOrderBaseActivity.gotoPay opens it. */
    private static SPPayListActivity cashier(SPOrder order) {
        // finishTime comes from the fetched order, so the cashier sees the server's payment
        // deadline for this order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPPayListActivity.class)
                .putExtra("order", order).putExtra("isOrderJoin", true).putExtra("finishTime", order.getFinishTime());
        // setup() runs create, start, resume and the first layout, so the views can be clicked as
        // soon as it returns.
        return Robolectric.buildActivity(SPPayListActivity.class, intent).setup().get();
    }

    @Test
    public void balancePaysTheOrderAndThePaidScreenLeadsOn() {
        // The returned object is the server's own user row, so user_money read from it later shows
        // the server's deduction.
        JsonObject me = logInAs(0);
        JsonObject row = null;
        // Picks this user's first unpaid order that has no prom_type and costs no more than the
        // balance. The ternary keeps row once it is set, so later matches do not replace it; if
        // nothing matches, row stays null and the next line but one throws.
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean affordable = o.get("order_amount").getAsDouble() <= me.get("user_money").getAsDouble();
            row = row == null && o.get("user_id").equals(me.get("user_id")) && !o.has("prom_type")
                    && "WAITPAY".equals(o.get("order_status_code").getAsString()) && affordable ? o : row;
        }
        double before = me.get("user_money").getAsDouble();
        SPPayListActivity pay = cashier(order(row.get("order_id").getAsString()));
        // The expected text is the raw order_amount string after the yuan sign, so the screen must
        // print the amount exactly as the server stores it.
        assertEquals("¥" + row.get("order_amount").getAsString(), text(pay, R.id.pay_money_txtv));
        // Its time to pay is over: no countdown row, not even its label.
        assertNull(find(pay.getWindow().getDecorView(), TextView.class, "支付剩余时间 "));
        // The balance row is chosen before pay_btn so that the payment is taken from the balance.
        click(pay, R.id.balance_ll);
        click(pay, R.id.pay_btn);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // finds it.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(row.has("order_type") ? "WAITRECEIVE" : "WAITSEND", row.get("order_status_code").getAsString()); // a virtual order has nothing to send
        assertEquals(row.has("order_type"), row.has("vrorder")); // but its redeem codes
        // The balance must drop by exactly the order amount; the 0.001 tolerance absorbs double
        // rounding, e.g. 100.0 - 23.5 = 76.5.
        assertEquals(before - row.get("order_amount").getAsDouble(), me.get("user_money").getAsDouble(), 0.001);
        // A second cashier fetches the balance again, and it arrives asynchronously, hence the
        // wait below.
        SPPayListActivity again = cashier(order(row.get("order_id").getAsString())); // the next cashier shows the balance left
        waitUntil(() -> text(again, R.id.money_tv).equals("可用余额: ¥" + me.get("user_money").getAsString()));

        Intent paid = shadowOf(pay).getNextStartedActivity();
        assertEquals(SPPayCompletedActivity.class.getName(), paid.getComponent().getClassName());
        // The paid screen is built from the intent the cashier started, so its extras are exactly
        // what the cashier passed.
        SPPayCompletedActivity done = Robolectric.buildActivity(SPPayCompletedActivity.class, paid).setup().get();
        assertEquals("支付金额:¥" + row.get("order_amount").getAsString(), text(done, R.id.pay_money_txtv));
        assertEquals("订单编号:" + row.get("order_sn").getAsString(), text(done, R.id.pay_trade_no_txtv));
        click(done, R.id.check_order_btn);
        // An order with order_type leads to the virtual order list; any other order leads to the
        // plain order list.
        assertEquals((row.has("order_type") ? SPVirtualOrderActivity.class : SPOrderListActivity.class).getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        click(done, R.id.to_home_btn);
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(SPMainActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 makes a missing selectIndex extra fail instead of reading as 0.
        assertEquals(0, home.getIntExtra("selectIndex", -1));
    }

    @Test
    public void aPaidGroupOrderCancelledIsListedAsMoneyBack() {
        logInAs(0);
        JsonObject row = find("orders", "order_id", "9"); // a group order waiting to be paid
        // Order 9 is paid from the balance, and the wait ensures the payment has finished before
        // the cancel request is sent.
        SPPayListActivity pay = cashier(order("9"));
        click(pay, R.id.balance_ll);
        click(pay, R.id.pay_btn);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Answer cancelled = new Answer();
        SPPersonRequest.cancelOrderWithOrderID("9", cancelled, cancelled);
        assertFalse(cancelled.await().failed);
        // OrderScreensTest.row finds the record row by its text, which is the fixed label followed
        // by the order's serial.
        Activity account = open(AccountManageActivity.class, new Intent());
        TextView amount = OrderScreensTest.row(account, "订单取消退款 " + row.get("order_sn").getAsString()).findViewById(R.id.tv_amount);
        assertEquals("+" + row.get("order_amount").getAsString(), amount.getText().toString());
        assertEquals(account.getColor(R.color.c_d5251d), amount.getCurrentTextColor()); // income, as the adapter colours type 1
    }

    @Test
    public void tooLittleBalanceAndOutsidePaymentsLeaveTheOrderUnpaid() {
        JsonObject me = logInAs(0);
        JsonObject row = null;
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Unlike the first test, there is no row == null guard here, so the last unpaid order
            // this user cannot afford is the one kept.
            row = o.get("user_id").equals(me.get("user_id")) && "WAITPAY".equals(o.get("order_status_code").getAsString())
                    && o.get("order_amount").getAsDouble() > me.get("user_money").getAsDouble() ? o : row;
        }
        SPPayListActivity pay = cashier(order(row.get("order_id").getAsString()));
        click(pay, R.id.balance_ll);
        click(pay, R.id.pay_btn);
        // latestToast reads only the newest toast, so each wait identifies its attempt by that
        // attempt's distinct text.
        waitUntil(() -> "余额不足".equals(latestToast()));
        click(pay, R.id.unionpay_ll);
        click(pay, R.id.pay_btn);
        waitUntil(() -> "您已取消了本次支付".equals(latestToast()));
        click(pay, R.id.alipay_ll);
        click(pay, R.id.pay_btn);
        waitUntil(() -> "支付失败".equals(latestToast()));
        // No screen was started by any of the three failed attempts.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("WAITPAY", row.get("order_status_code").getAsString());
        assertEquals(0, row.get("pay_status").getAsInt());
    }

    @Test
    public void anInvoiceIsAttachedToAPaidOrderOnceTitleCodeAndEmailPass() {
        JsonObject me = logInAs(0);
        // The first saved invoice title gives the name and taxpayer code that the lookup should
        // suggest.
        JsonObject title = server.data().getAsJsonArray("invoice_titles").get(0).getAsJsonObject();
        JsonObject row = find("orders", "order_id", "2");
        Activity detail = open(SPOrderDetailActivity.class, new Intent().putExtra("orderId", "2"));
        // The detail loads asynchronously, and the invoice button text exists only once the order
        // has arrived.
        waitUntil(() -> find(detail.getWindow().getDecorView(), TextView.class, "申请开票") != null);
        tap(detail.getWindow().getDecorView(), "申请开票");
        // next(detail, ...) takes the intent that the detail started, and open builds the invoice
        // screen from it.
        SPOrderInvoceActivity a = open(SPOrderInvoceActivity.class, next(detail, SPOrderInvoceActivity.class));
        assertEquals(row.get("order_sn").getAsString(), text(a, R.id.tv_order_sn));
        TextView name = a.findViewById(R.id.et_invoice_title);
        // An empty name is rejected locally, so the toast is already there when click returns.
        name.setText("");
        click(a, R.id.invoce_confirm_btn);
        assertEquals("请填写单位名称", latestToast());

        // Four typed characters look the title up; picking a suggestion fills name and taxpayer code.
        String kpName = title.get("kpName").getAsString();
        // substring(0, 4) requires kpName to have at least four characters.
        name.setText(kpName.substring(0, 4));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rc_company);
        // Advances the main looper by 20 ms so that work posted with a delay runs before row 0 is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        rows.getChildAt(0).performClick();
        assertEquals(kpName, name.getText().toString());
        assertEquals(title.get("kpCode").getAsString(), text(a, R.id.et_invoice_code));

        TextView email = a.findViewById(R.id.et_invoice_email);
        // The email checks run in turn: empty, then malformed, then valid.
        email.setText("");
        click(a, R.id.invoce_confirm_btn);
        assertEquals("请填写电子邮件地址", latestToast());
        email.setText("xiaoming@");
        click(a, R.id.invoce_confirm_btn);
        assertEquals("请填写有效的电子邮件地址", latestToast());
        email.setText("xiaoming@example.com");
        click(a, R.id.invoce_confirm_btn);
        // The valid form is sent to the server, and the screen finishes only after the answer
        // arrives.
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(kpName, row.get("invoice_title").getAsString());
        assertEquals(title.get("kpCode").getAsString(), row.get("taxpayer").getAsString());
        assertEquals("xiaoming@example.com", row.get("invoice_email").getAsString());
        // After the invoice is attached, the order's invoice button flag reads 0.
        assertEquals(0, order("2").getButtom().getInvoiceBtn());
        // Delivers the invoice screen's result to the detail as onActivityResult would, and the
        // detail then shows the new taxpayer code.
        shadowOf(detail).receiveResult(a.getIntent(), Activity.RESULT_OK, null);
        waitUntil(() -> find(detail.getWindow().getDecorView(), TextView.class, title.get("kpCode").getAsString()) != null);
    }

    @Test
    public void aPersonalInvoiceForANewOrderIsHandedBack() {
        // Without extras the screen serves a new order, so the order section cl_order stays
        // hidden.
        SPOrderInvoceActivity a = Robolectric.buildActivity(SPOrderInvoceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SPOrderInvoceActivity.class)).setup().get();
        assertFalse(a.findViewById(R.id.cl_order).isShown());
        click(a, R.id.rb_personal);
        assertFalse(a.findViewById(R.id.et_invoice_code).isShown());
        ((TextView) a.findViewById(R.id.et_invoice_title)).setText("");
        click(a, R.id.invoce_confirm_btn);
        assertEquals("请填写需要开具发票的姓名", latestToast());
        ((TextView) a.findViewById(R.id.et_invoice_title)).setText("王小明");
        ((TextView) a.findViewById(R.id.et_invoice_email)).setText("wxm@example.com");
        click(a, R.id.invoce_confirm_btn);
        assertTrue(a.isFinishing());
        // 105 is the exact result code the screen returns when it hands an invoice back to a new
        // order.
        assertEquals(105, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("王小明", result.getStringExtra("invoce_title"));
        assertEquals("wxm@example.com", result.getStringExtra("invoice_email"));
        assertTrue(result.getBooleanExtra("isInvoce", false));
        // A personal invoice carries no taxpayer extra at all.
        assertFalse(result.hasExtra("taxpayer"));
    }

    @Test
    public void theSavedTitleAndCodeAreListedAndATappedRowFillsItsField() {
        // Seeds the values stored under name_key and code_key, so the fields open already filled
        // with them.
        SPSaveData.putValue(RuntimeEnvironment.getApplication(), "name_key", "示例科技有限公司");
        SPSaveData.putValue(RuntimeEnvironment.getApplication(), "code_key", "91310000MA1K4XXX0A");
        SPOrderInvoceActivity a = Robolectric.buildActivity(SPOrderInvoceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SPOrderInvoceActivity.class)).setup().get();
        // Each pair holds a field and its suggestion list, and both pairs go through the same
        // steps.
        for (int[] ids : new int[][] {{R.id.et_invoice_title, R.id.name_lv}, {R.id.et_invoice_code, R.id.code_lv}}) {
            TextView field = a.findViewById(ids[0]);
            String saved = field.getText().toString();
            field.setText("");
            // Focusing another view and then the field fires the field's focus change, which shows
            // its list of saved values.
            a.findViewById(R.id.et_invoice_email).requestFocus();
            field.requestFocus();
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = a.findViewById(ids[1]);
            assertTrue(list.isShown());
            assertEquals(1, list.getCount());
            // The single row holds the saved value; tapping it refills the field and hides the
            // list.
            assertEquals(saved, ((TextView) list.getChildAt(0)).getText().toString());
            list.getChildAt(0).performClick();
            assertEquals(saved, field.getText().toString());
            assertFalse(list.isShown());
        }
    }
}
