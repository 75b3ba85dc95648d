/*
 * Places normal orders through the confirm-order screen under Robolectric, and checks the amounts
 * shown against the orders, carts, stock, points and user records the shop server keeps. Screens
 * are opened with OrderScreensTest.open, and next takes the intent of the screen the current one
 * started. Results of picker screens go back through pick, which waits for the newly priced amount
 * before the test goes on. The tests cover settling the cart with a coupon, points and an invoice
 * and paying from the balance, buying at once and then cancelling, goods selling out between
 * pricing and submit, and a user with no address.
 */
package com.welderex.yo.activity.shop;

import static com.welderex.yo.activity.person.order.OrderScreensTest.next;
import static com.welderex.yo.activity.person.order.OrderScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.common.SPPayCompletedActivity;
import com.welderex.yo.activity.common.SPPayListActivity;
import com.welderex.yo.activity.person.address.SPConsigneeAddressListActivity;
import com.welderex.yo.activity.person.order.OrderScreensTest;
import com.welderex.yo.activity.person.order.SPOrderCouponListActivity;
import com.welderex.yo.activity.person.order.SPOrderListActivity;
import com.welderex.yo.activity_new.order.view.ScoreUsedActivity;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.order.SPOrder;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** Placing a normal order: settling the cart or buying at once, the confirm screen, goods that block it, no address. */
public class ConfirmOrderTest extends ShopTestBase {

    /**
     * The cast fails if the id does not belong to a TextView, so only text views are read.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The confirm screen as buy-now in the spec dialog opens it, once the server has priced the order. */
    private static SPConfirmOrderActivity buyNow(String goodsId, int num) {
        // With goods_id set, the screen prices these goods alone at item 0. The sold-out test
        // opens it with no extras so that it prices the cart instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPConfirmOrderActivity.class)
                .putExtra("goods_id", goodsId).putExtra("item_id", 0).putExtra("goods_num", num);
        SPConfirmOrderActivity confirm = open(SPConfirmOrderActivity.class, intent);
        // The amount stays empty until the server has priced the order, so any text means the
        // screen is ready.
        waitUntil(() -> text(confirm, R.id.order_amount_tv).length() > 0);
        return confirm;
    }

    /** Hands a picked screen's result back to the confirm screen and waits for the server's new amount. */
    private static void pick(SPConfirmOrderActivity confirm, Intent opened, Activity picked, String amount) {
        // opened must be the intent the confirm screen started, so that receiveResult can match it
        // to the request.
        shadowOf(confirm).receiveResult(opened, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        // Waiting for the exact amount, not for any change, also checks the new price.
        waitUntil(() -> text(confirm, R.id.order_amount_tv).equals("实付款: ¥" + amount));
    }

    @Test
    public void settledCartLinesWithCouponPointsAndInvoiceArePaidAndListed() {
        JsonObject me = logInAs(0);
        Context app = RuntimeEnvironment.getApplication();
        // Built from the launcher intent, as the app starts.
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        press(main.findViewById(R.id.cart_ll));
        // The cart is expected to be the fourth fragment the main screen holds after its tab is
        // pressed.
        View cart = main.getSupportFragmentManager().getFragments().get(3).getView();
        // Settling only makes sense once the cart list has loaded rows.
        waitUntil(() -> recycler(cart, 0).getAdapter().getItemCount() > 0);
        press(cart.findViewById(R.id.settle_tv));

        // Two checked lines: 2 x 59.00 and the flash sale price 59.00 (not 89.00), free shipping from 99.
        SPConfirmOrderActivity confirm = open(SPConfirmOrderActivity.class, next(main, SPConfirmOrderActivity.class));
        // Priced as 2 x 59.00 + 59.00 = 177.00. That is above 99, so no shipping is added.
        waitUntil(() -> text(confirm, R.id.order_amount_tv).equals("实付款: ¥177.00"));
        assertEquals(2, recycler(confirm.getWindow().getDecorView(), 0).getChildCount());
        assertEquals("小明  13800000001", text(confirm, R.id.consignee_tv));

        press(confirm.findViewById(R.id.coupon_rl));
        Intent couponIntent = next(confirm, SPOrderCouponListActivity.class);
        SPOrderCouponListActivity coupons = open(SPOrderCouponListActivity.class, couponIntent);
        // Picks the first coupon and confirms with the title bar's right text. The 20.00 coupon
        // takes 177.00 down to 157.00.
        press(recycler(coupons.findViewById(R.id.super_recyclerview), 0).getChildAt(0));
        press(((TitleBarLayout) coupons.findViewById(R.id.title_bar)).getRightTextView());
        pick(confirm, couponIntent, coupons, "157.00");

        press(confirm.findViewById(R.id.point_rl));
        Intent pointsIntent = next(confirm, ScoreUsedActivity.class);
        ScoreUsedActivity points = open(ScoreUsedActivity.class, pointsIntent);
        // Uses every point the order allows. Worth 12.00, they take 157.00 down to 145.00.
        press(points.findViewById(R.id.tv_all));
        press(points.findViewById(R.id.btn_use));
        pick(confirm, pointsIntent, points, "145.00");

        press(confirm.findViewById(R.id.invoice_rl));
        Intent invoiceIntent = next(confirm, SPOrderInvoceActivity.class);
        SPOrderInvoceActivity invoice = open(SPOrderInvoceActivity.class, invoiceIntent);
        press(invoice.findViewById(R.id.rb_personal));
        ((TextView) invoice.findViewById(R.id.et_invoice_title)).setText("王小明");
        ((TextView) invoice.findViewById(R.id.et_invoice_email)).setText("wxm@example.com");
        press(invoice.findViewById(R.id.invoce_confirm_btn));
        // An invoice does not change the price, so the amount stays 145.00.
        pick(confirm, invoiceIntent, invoice, "145.00");
        assertEquals("王小明", text(confirm, R.id.invoice_tv));

        press(confirm.findViewById(R.id.btn_submit));
        Intent payIntent = next(confirm, SPPayListActivity.class);
        // The cashier intent carries the placed order, and its sn is used to look up the server's
        // copy.
        String sn = ((SPOrder) payIntent.getSerializableExtra("order")).getOrderSN();
        JsonObject placed = ShopServer.find(server.data().getAsJsonArray("orders"), "order_sn", sn);
        assertEquals("WAITPAY", placed.get("order_status_code").getAsString());
        // Each pair is a field and its expected value. The field name is the assertion message, so
        // a failure names the field.
        for (String[] held : new String[][]{{"goods_price", "177.00"}, {"coupon_price", "20.00"}, {"integral_money", "12.00"},
                {"order_amount", "145.00"}, {"invoice_title", "王小明"}}) {
            assertEquals(held[0], held[1], placed.get(held[0]).getAsString());
        }
        // Settling removes every cart row of the user, so no row is found.
        assertEquals(null, ShopServer.find(server.data().getAsJsonArray("carts"), "user_id", me.get("user_id").getAsString()));
        // All the user's points were spent on this order.
        assertEquals("0", me.get("pay_points").getAsString());
        // The flash sale that priced the second line is expected to show a buy_num of 42 after the
        // order.
        assertEquals(42, find("flash_sales", "id", "2").get("buy_num").getAsInt());

        // The cashier takes it from the balance; the paid order is in "my orders".
        SPPayListActivity pay = open(SPPayListActivity.class, payIntent);
        press(pay.findViewById(R.id.balance_ll));
        press(pay.findViewById(R.id.pay_btn));
        SPPayCompletedActivity paid = open(SPPayCompletedActivity.class, next(pay, SPPayCompletedActivity.class));
        press(paid.findViewById(R.id.check_order_btn));
        SPOrderListActivity orders = open(SPOrderListActivity.class, next(paid, SPOrderListActivity.class));
        // After paying from the balance, the order's row in the list shows the to-be-shipped
        // status.
        assertTrue(visibleTexts(OrderScreensTest.row(orders, sn), new ArrayList<>()).contains("待发货"));
    }

    @Test
    public void buyingAtOnceOrdersThePickedGoodsAndLeavesTheCart() {
        JsonObject me = logInAs(1);
        // The cart size is counted before buying so the test can check that buying at once leaves
        // the cart alone.
        int carts = server.data().getAsJsonArray("carts").size();
        SPConfirmOrderActivity confirm = buyNow("6", 2);
        // Two units at 129.00 each give 258.00.
        assertEquals("实付款: ¥258.00", text(confirm, R.id.order_amount_tv));
        assertEquals("小红  13800000002", text(confirm, R.id.consignee_tv));
        press(confirm.findViewById(R.id.btn_submit));
        SPOrder order = (SPOrder) next(confirm, SPPayListActivity.class).getSerializableExtra("order");
        JsonObject placed = ShopServer.find(server.data().getAsJsonArray("orders"), "order_sn", order.getOrderSN());
        JsonObject line = placed.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals(me.get("user_id"), placed.get("user_id"));
        assertEquals("6 x2", line.get("goods_id").getAsString() + " x" + line.get("goods_num").getAsInt());
        assertEquals("258.00", placed.get("order_amount").getAsString());
        assertEquals(carts, server.data().getAsJsonArray("carts").size());

        // Its goods come off the stock and into the sales, and go back when it is cancelled.
        JsonObject goods = find("goods", "goods_id", "6");
        // Ordering two units moves stock from 60 to 58 and sales from 230 to 232.
        assertEquals("58 232", goods.get("store_count") + " " + goods.get("sales_sum"));
        // Answer is both the success and the failure callback, and await waits for whichever
        // comes.
        Answer cancelled = new Answer();
        SPPersonRequest.cancelOrderWithOrderID(placed.get("order_id").getAsString(), cancelled, cancelled);
        // Cancelling returns both units: stock goes back to 60 and sales back to 230.
        cancelled.await();
        assertEquals("60 230", goods.get("store_count") + " " + goods.get("sales_sum"));
    }

    @Test
    public void goodsSoldOutBeforeSubmittingBlockTheOrderThenTheRestGoesThrough() {
        logInAs(1);
        for (String id : new String[]{"9", "10"}) {
            Answer added = new Answer();
            // Goods 9 and 10 are put into the cart through the request API, one of each.
            SPShopRequest.addCart(new RequestParams("goods_id", id, "goods_num", 1), added, added);
            added.await();
        }
        int orders = server.data().getAsJsonArray("orders").size();
        // No extras, so the screen prices the whole cart.
        SPConfirmOrderActivity confirm = open(SPConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), SPConfirmOrderActivity.class));
        waitUntil(() -> text(confirm, R.id.order_amount_tv).length() > 0);
        JsonObject goods = ShopServer.find(server.data().getAsJsonArray("goods"), "goods_id", "9");
        // Stock is emptied after pricing but before submit, so only the check made on submit can
        // catch it.
        goods.addProperty("store_count", 0);
        press(confirm.findViewById(R.id.btn_submit));
        waitUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("goods_error") != null);
        View dialog = ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("goods_error")).getView();
        // The dialog lists the goods name followed by the out-of-stock reason.
        assertEquals("[" + goods.get("goods_name").getAsString() + ", 库存不足]", visibleTexts(recycler(dialog, 0), new ArrayList<>()).toString());
        // A blocked submit creates no order.
        assertEquals(orders, server.data().getAsJsonArray("orders").size());

        // After OK the order is priced again and lists the goods among those that can't be bought.
        press(dialog.findViewById(R.id.btn_ok));
        // The invalid section appears only after the order has been priced again.
        waitUntil(() -> confirm.findViewById(R.id.invalid_ll).isShown());
        assertTrue(visibleTexts(confirm.findViewById(R.id.invalid_lv), new ArrayList<>()).contains("库存不足"));

        // Submitted again, the order holds the goods left.
        press(confirm.findViewById(R.id.btn_submit));
        SPOrder order = (SPOrder) next(confirm, SPPayListActivity.class).getSerializableExtra("order");
        JsonObject placed = ShopServer.find(server.data().getAsJsonArray("orders"), "order_sn", order.getOrderSN());
        // Only goods 10 is left on the order.
        assertEquals(1, placed.getAsJsonArray("goods").size());
        assertEquals("10", placed.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    @Test
    public void withoutAnAddressTheOrderAsksForOne() {
        // The seeded third user has no address.
        logInAs(2);
        SPConfirmOrderActivity confirm = buyNow("10", 1);
        assertEquals("请添加收货地址", text(confirm, R.id.consignee_tv));
        press(confirm.findViewById(R.id.btn_submit));
        assertEquals("请先添加收货地址", latestToast());
        // The address list is opened with getAddress "1".
        assertEquals("1", next(confirm, SPConsigneeAddressListActivity.class).getStringExtra("getAddress"));

        // The group confirmation of a group order placed without an address does the same.
        Answer placed = new Answer();
        // A group order for goods 5 is placed directly through the API. The result the Answer
        // holds is the new order's sn.
        RequestParams params = new RequestParams();
        params.put("goods_id", "5");
        params.put("goods_num", 1);
        SPShopRequest.addOrder(params, placed, placed);
        SPGroupConfirmOrderActivity group = open(SPGroupConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SPGroupConfirmOrderActivity.class).putExtra("order_sn", (String) placed.await().result));
        waitUntil(() -> text(group, R.id.order_amount_tv).length() > 0);
        assertEquals("请添加收货地址", text(group, R.id.consignee_tv));
        press(group.findViewById(R.id.btn_pay));
        assertEquals("请先添加收货地址", latestToast());
        // Paying also starts the address list instead of the cashier.
        next(group, SPConsigneeAddressListActivity.class);
    }
}
