/*
 * Covers group buying under Robolectric: starting a group from the product page and the group
 * page, joining one from its detail page, confirming with points, paying at the cashier and
 * cancelling. After each step it checks the orders, group_founders and user records the shop
 * server keeps. Local helpers build a screen from the intent an earlier screen started, after
 * checking that the intent targets the expected class. next waits for the next started screen, and
 * frame advances the main looper so that a sheet just shown has its view. The tests depend on
 * seeded data: the group for goods 5, founders 2 and 3, order 13, and which seeded user is logged
 * in.
 */
package com.welderex.yo.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.common.SPPayListActivity;
import com.welderex.yo.activity.person.order.SPOrderDetailActivity;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.activity_new.order.view.ScoreUsedActivity;
import com.welderex.yo.model.order.SPOrder;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Group-buy goods, starting and joining a group, confirming with points, then the cashier. */
public class GroupBuyTest extends ShopTestBase {

    /**
     * Runs 20 ms of posted main-looper work, so a DialogFragment that was just shown has attached
     * its view.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks the intent's target class before building, so a wrong screen fails clearly instead of
     * building some other activity.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next screen the activity starts. */
    private static Intent next(Activity a) {
        // Peeking inside the wait leaves the intent in place. getNextStartedActivity then takes
        // it, so each call returns a different started screen.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static JsonObject order(String sn) {
        // Later checks on the returned object see changes the server makes, and the cancel check
        // depends on this.
        return find("orders", "order_sn", sn);
    }

    /** Pays at the cashier from the balance, and waits for the paid screen. */
    private static void payFromBalance(SPPayListActivity cashier) {
        press(cashier.findViewById(R.id.balance_ll));
        press(cashier.findViewById(R.id.pay_btn));
        // Waits only for the paid screen to start. Its intent is not used.
        next(cashier);
    }

    private static SPOrderDetailActivity detail(JsonObject order) {
        // isGroup makes the detail screen treat the order as a group order.
        return start(SPOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SPOrderDetailActivity.class)
                .putExtra("orderId", order.get("order_id").getAsString()).putExtra("isGroup", true));
    }

    @Test
    public void aGroupStartedFromTheProductPageIsConfirmedWithPointsAndGoesToTheCashier() {
        JsonObject me = logInAs(0);
        JsonObject team = find("group_buys", "goods_id", "5");
        // Opened for the group's spec, as a cart row or order line opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPProductDetailActivity.class).putExtra("goodsID", "5").putExtra("itemID", team.get("item_id").getAsString());
        SPProductDetailActivity product = Robolectric.buildActivity(SPProductDetailActivity.class, intent).setup().get();
        // The join button may not exist until the page has loaded, so it is checked for null
        // before isShown.
        waitUntil(() -> product.findViewById(R.id.join_txt) != null && product.findViewById(R.id.join_txt).isShown());
        product.findViewById(R.id.join_txt).performClick();
        Intent groupIntent = shadowOf(product).getNextStartedActivity();
        // The group page is opened with the team of goods 5's group.
        assertEquals(team.get("team_id").getAsString(), groupIntent.getStringExtra("team_id"));

        // The group goods, then "发起拼团" in the spec dialog places a group order.
        SPGroupProductDetailActivity group = start(SPGroupProductDetailActivity.class, groupIntent);
        waitUntil(() -> text(group, R.id.group_goods_name_tv).length() > 0);
        assertEquals(find("goods", "goods_id", "5").get("goods_name").getAsString(), text(group, R.id.group_goods_name_tv));
        assertEquals("¥" + team.get("team_price").getAsString(), text(group, R.id.group_price_tv));
        group.findViewById(R.id.start_group_btn).performClick();
        frame();
        // Both the start and join sheets use the tag "group".
        View sheet = ((DialogFragment) group.getSupportFragmentManager().findFragmentByTag("group")).getView();
        assertEquals("发起拼团", ((TextView) sheet.findViewById(R.id.buy_btn)).getText().toString());
        // The spec picked on the product page is picked here too.
        assertTrue(((TextView) sheet.findViewById(R.id.tv_price)).getText().toString().startsWith("¥" + team.get("team_price").getAsString() + "("));
        // The group is for one spec: the others have no group price.
        String[] specs = new String[2];
        for (JsonElement e : find("goods", "goods_id", "5").getAsJsonArray("spec_goods_price")) {
            // specs[0] gets the name of the group's own spec and specs[1] another spec. With more
            // than two specs, specs[1] ends up as the last one that is not the group's. The name
            // is the part of key_name after the first colon.
            specs[e.getAsJsonObject().get("item_id").equals(team.get("item_id")) ? 0 : 1] = e.getAsJsonObject().get("key_name").getAsString().split(":")[1];
        }
        find(sheet, TextView.class, specs[1]).performClick();
        assertEquals("未参与活动", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        find(sheet, TextView.class, specs[0]).performClick();
        sheet.findViewById(R.id.buy_btn).performClick();
        ((DialogFragment) group.getSupportFragmentManager().findFragmentByTag("group")).dismiss(); // closed before the answer
        // Runs the dismissal now, so the server's answer arrives with the sheet already gone.
        group.getSupportFragmentManager().executePendingTransactions();
        Intent confirmIntent = next(group);
        String sn = confirmIntent.getStringExtra("order_sn");
        JsonObject placed = order(sn);
        assertEquals(me.get("user_id").getAsString(), placed.get("user_id").getAsString());
        // Placing the group order leaves it waiting for payment.
        assertEquals("WAITPAY", placed.get("order_status_code").getAsString());

        // The confirm page; points are picked on the points screen and applied on submit.
        SPGroupConfirmOrderActivity confirm = start(SPGroupConfirmOrderActivity.class, confirmIntent);
        waitUntil(() -> text(confirm, R.id.order_amount_tv).length() > 0);
        assertEquals("实付款: ¥" + placed.get("order_amount").getAsString(), text(confirm, R.id.order_amount_tv));
        confirm.findViewById(R.id.point_rl).performClick();
        Intent pointsIntent = shadowOf(confirm).getNextStartedActivity();
        ScoreUsedActivity points = start(ScoreUsedActivity.class, pointsIntent);
        assertEquals("1.本单应付金额可使用积分抵扣：" + shopSetting("point_use_percent") + "% ;\n2." + shopSetting("point_rate") + "积分抵1元；",
                text(points, R.id.tv_rule_content));
        EditText typed = points.findViewById(R.id.et_score);
        // 99999 points is more than the order allows, so the points are refused with a toast.
        typed.setText("99999");
        points.findViewById(R.id.btn_use).performClick();
        assertEquals("已超过最多可用积分", latestToast());
        // This button fills in the largest number of points allowed, which is then read back as
        // used.
        points.findViewById(R.id.tv_all).performClick();
        int used = Integer.parseInt(typed.getText().toString());
        assertTrue(used > 0);
        points.findViewById(R.id.btn_use).performClick();
        // The result code the points screen sets on use is passed back to the confirm screen
        // unchanged.
        assertEquals(107, shadowOf(points).getResultCode());
        shadowOf(confirm).receiveResult(pointsIntent, 107, shadowOf(points).getResultIntent());
        assertEquals("使用" + used + "积分", text(confirm, R.id.point_tv));
        // The amount is read before submit. It is later compared with the stored amount, so the
        // screen already showed the price after points.
        String shown = text(confirm, R.id.order_amount_tv);

        confirm.findViewById(R.id.btn_pay).performClick();
        Intent payIntent = next(confirm);
        assertEquals(SPPayListActivity.class.getName(), payIntent.getComponent().getClassName());
        // The stored points money is used divided by point_rate, to two decimals. For example,
        // 1200 points at a rate of 100 give "12.00".
        assertEquals(String.format("%.2f", used / Double.parseDouble(shopSetting("point_rate"))), placed.get("integral_money").getAsString());
        assertEquals(placed.get("order_amount").getAsString(), ((SPOrder) payIntent.getSerializableExtra("order")).getOrderAmount());
        assertEquals("实付款: ¥" + placed.get("order_amount").getAsString(), shown);
        // isGroup makes the cashier show the payment countdown.
        assertTrue(payIntent.getBooleanExtra("isGroup", false));
        SPPayListActivity cashier = start(SPPayListActivity.class, payIntent);
        assertTrue(cashier.findViewById(R.id.count_down_view).isShown());
        // Only its payment starts the group, which the order then waits for.
        assertTrue(!placed.has("found_id"));
        payFromBalance(cashier);

        // The starter's order opens the group it started; another user joins and fills it when paid, and may not join again.
        SPOrderDetailActivity detail = detail(placed);
        // The detail loads asynchronously, and the group-detail text appears only for a group
        // order.
        waitUntil(() -> find(detail.getWindow().getDecorView(), TextView.class, "拼团详情") != null);
        assertEquals("待成团", text(detail, R.id.order_status_txtv));
        press(find(detail.getWindow().getDecorView(), TextView.class, "拼团详情"));
        Intent groupPage = next(detail);
        // The found_id from the group page leads to the founder record, which must belong to the
        // starter.
        JsonObject founded = find("group_founders", "found_id", groupPage.getStringExtra("found_id"));
        assertEquals(me.get("user_id"), founded.get("user_id"));
        JsonObject joiner = logInAs(1);
        // The balance is set so the join can be paid, and so the refund can be checked against
        // 100.00.
        joiner.addProperty("user_money", "100.00"); // as a top-up leaves it
        SPGroupOrderDetailActivity join = start(SPGroupOrderDetailActivity.class, groupPage);
        waitUntil(() -> join.findViewById(R.id.join_group_btn).isEnabled());
        join.findViewById(R.id.join_group_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        Intent joinConfirm = next(join);
        JsonObject joined = order(joinConfirm.getStringExtra("order_sn"));
        assertEquals(founded.get("found_id"), joined.get("found_id"));
        // join is already 1 before the joiner pays. It reaches need after the payment, and returns
        // to 1 after the cancel.
        assertEquals(1, founded.get("join").getAsInt());
        SPGroupConfirmOrderActivity joinPay = start(SPGroupConfirmOrderActivity.class, joinConfirm);
        waitUntil(() -> text(joinPay, R.id.order_amount_tv).length() > 0);
        joinPay.findViewById(R.id.btn_pay).performClick();
        payFromBalance(start(SPPayListActivity.class, next(joinPay)));
        assertEquals(founded.get("need"), founded.get("join"));
        SPGroupOrderDetailActivity full = start(SPGroupOrderDetailActivity.class, groupPage);
        waitUntil(() -> text(full, R.id.group_needer_tv).length() > 0);
        // The header reads the needed count followed by the full status.
        assertEquals(founded.get("need").getAsString() + "人团 已成团", text(full, R.id.group_needer_tv));
        assertTrue(!full.findViewById(R.id.join_group_btn).isEnabled());
        // The first join page is pressed again after the group is full, and the server refuses
        // because this user has already joined.
        join.findViewById(R.id.join_group_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        waitUntil(() -> "您已参加该团".equals(latestToast()));

        // The paid join is cancelled from its detail: the balance comes back and the group waits again.
        SPOrderDetailActivity paid = detail(joined);
        waitUntil(() -> find(paid.getWindow().getDecorView(), TextView.class, "取消订单") != null);
        press(find(paid.getWindow().getDecorView(), TextView.class, "取消订单"));
        // Cancelling needs the confirm dialog's OK button.
        press(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定"));
        waitUntil(() -> "CANCEL".equals(joined.get("order_status_code").getAsString()));
        // The refund restores the balance that was set before the join.
        assertEquals("100.00", joiner.get("user_money").getAsString());
        // The cancelled join no longer counts, so the group waits again.
        assertEquals(1, founded.get("join").getAsInt());
    }

    @Test
    public void aGroupOpenedFromTheGroupListStartsOnItsSpec() {
        JsonObject team = find("group_buys", "goods_id", "5");
        // As the group list and the home group block send it: the group and its goods, no spec.
        SPGroupProductDetailActivity group = start(SPGroupProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SPGroupProductDetailActivity.class).putExtra("team_id", team.get("team_id").getAsString()).putExtra("goods_id", "5"));
        // Starting is enabled only after the page has loaded its goods.
        waitUntil(() -> group.findViewById(R.id.start_group_btn).isEnabled());
        group.findViewById(R.id.start_group_btn).performClick();
        frame();
        View sheet = ((DialogFragment) group.getSupportFragmentManager().findFragmentByTag("group")).getView();
        // Without an item id, the sheet still picks the group's spec and shows the group price.
        assertTrue(((TextView) sheet.findViewById(R.id.tv_price)).getText().toString().startsWith("¥" + team.get("team_price").getAsString() + "("));
    }

    @Test
    public void theGroupSheetOpenWhenTheScreenTurnsClosesAndOpensAgain() {
        JsonObject team = find("group_buys", "goods_id", "5");
        ActivityController<SPGroupProductDetailActivity> page = Robolectric.buildActivity(SPGroupProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SPGroupProductDetailActivity.class).putExtra("team_id", team.get("team_id").getAsString()).putExtra("goods_id", "5")).setup();
        waitUntil(() -> page.get().findViewById(R.id.start_group_btn).isEnabled());
        page.get().findViewById(R.id.start_group_btn).performClick();
        frame();
        page.recreate(); // the screen turns: the page loads its goods again, the sheet is opened anew
        SPGroupProductDetailActivity turned = page.get();
        waitUntil(() -> turned.findViewById(R.id.start_group_btn).isEnabled());
        // The recreated page does not bring back the old sheet.
        assertEquals(null, turned.getSupportFragmentManager().findFragmentByTag("group"));
        turned.findViewById(R.id.start_group_btn).performClick();
        frame();
        // A sheet opened again after the turn is showing.
        assertTrue(((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("group")).getDialog().isShowing());
    }

    @Test
    public void joiningAGroupGoesThroughTheSpecOrTheQuantityDialog() {
        logInAs(1);
        // Goods without specs: the quantity-only dialog.
        JsonObject plain = find("group_founders", "found_id", "2");
        // Founder 2's goods have no specs, so joining uses the quantity sheet.
        SPGroupOrderDetailActivity join = start(SPGroupOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SPGroupOrderDetailActivity.class).putExtra("found_id", "2"));
        waitUntil(() -> join.findViewById(R.id.join_group_btn).isEnabled());
        join.findViewById(R.id.join_group_btn).performClick();
        frame();
        DialogFragment quantity = (DialogFragment) join.getSupportFragmentManager().findFragmentByTag("group");
        quantity.getView().findViewById(R.id.buy_btn).performClick();
        quantity.dismiss(); // closed before the order is answered: the order still goes on
        join.getSupportFragmentManager().executePendingTransactions();
        JsonObject joined = order(next(join).getStringExtra("order_sn"));
        // The join order carries both the founder's found_id and its team_id.
        assertEquals(plain.get("found_id").getAsString(), joined.get("found_id").getAsString());
        assertEquals(plain.get("team_id").getAsString(), joined.get("team_id").getAsString());

        // The group of a received order (13) is full: it is not joined again.
        SPGroupOrderDetailActivity full = start(SPGroupOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SPGroupOrderDetailActivity.class).putExtra("found_id", find("orders", "order_id", "13").get("found_id").getAsString()));
        // The wait ends once the header shows the group is full.
        waitUntil(() -> text(full, R.id.group_needer_tv).endsWith("已成团"));
        assertTrue(!full.findViewById(R.id.join_group_btn).isEnabled());

        // Goods with specs: the spec dialog.
        SPGroupOrderDetailActivity specJoin = start(SPGroupOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SPGroupOrderDetailActivity.class).putExtra("found_id", "3"));
        waitUntil(() -> specJoin.findViewById(R.id.join_group_btn).isEnabled());
        specJoin.findViewById(R.id.join_group_btn).performClick();
        // Goods with specs open a plain Dialog, not a DialogFragment, so it is taken from
        // ShadowDialog.
        Dialog spec = ShadowDialog.getLatestDialog();
        // It starts on the group's own spec, at the group price.
        assertEquals("¥" + find("group_buys", "team_id", "1").get("team_price").getAsString(), ((TextView) spec.findViewById(R.id.price_tv)).getText().toString());
        spec.findViewById(R.id.confirm_tv).performClick();
        JsonObject specOrder = order(next(specJoin).getStringExtra("order_sn"));
        assertEquals("3", specOrder.get("found_id").getAsString());
    }

    @Test
    public void anUnpaidGroupOrderFromTheOrderPageIsOnlyPaid() {
        JsonObject me = logInAs(0);
        JsonObject unpaid = null;
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Keeps the first order of this user that has prom_type and is waiting for payment.
            // Later matches leave it unchanged.
            unpaid = unpaid == null && o.has("prom_type") && o.get("user_id").equals(me.get("user_id")) && "WAITPAY".equals(o.get("order_status_code").getAsString()) ? o : unpaid;
        }
        // As SPOrderDetailActivity sends it: "group_pay" and "order_sn".
        SPGroupConfirmOrderActivity confirm = start(SPGroupConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SPGroupConfirmOrderActivity.class).putExtra("group_pay", true).putExtra("order_sn", unpaid.get("order_sn").getAsString()));
        waitUntil(() -> text(confirm, R.id.order_amount_tv).length() > 0);
        // When an existing order is being paid, the coupon and points rows are hidden, so nothing
        // can change its price.
        assertTrue(!confirm.findViewById(R.id.coupon_rl).isShown() && !confirm.findViewById(R.id.point_rl).isShown());
        confirm.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SPPayListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.get("order_sn").getAsString(), ((SPOrder) pay.getSerializableExtra("order")).getOrderSN());
        // No points were applied to the order.
        assertEquals("0.00", unpaid.get("integral_money").getAsString());
    }

    @Test
    public void groupScreensRefuseVisitorsAndUnknownGroups() {
        // No one is logged in, and found_id 99 matches no group.
        SPGroupOrderDetailActivity gone = start(SPGroupOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SPGroupOrderDetailActivity.class).putExtra("found_id", "99"));
        waitUntil(() -> "该团不存在".equals(latestToast()));
        // For an unknown group, the join button stays disabled.
        assertTrue(!gone.findViewById(R.id.join_group_btn).isEnabled());

        SPGroupProductDetailActivity group = start(SPGroupProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SPGroupProductDetailActivity.class).putExtra("team_id", "2").putExtra("item_id", "0"));
        waitUntil(() -> group.findViewById(R.id.start_group_btn).isEnabled());
        group.findViewById(R.id.start_group_btn).performClick();
        frame();
        View sheet = ((DialogFragment) group.getSupportFragmentManager().findFragmentByTag("group")).getView();
        // A visitor pressing buy on the sheet is sent to the login screen instead of placing an
        // order.
        sheet.findViewById(R.id.buy_btn).performClick();
        assertEquals(SPLoginActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }
}
