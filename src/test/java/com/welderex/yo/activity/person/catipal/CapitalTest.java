/*
 * Exercises the account records, withdrawal, bank-card, Alipay and top-up screens under
 * Robolectric against the in-process ShopServer, logging in as particular server users and
 * checking both visible texts and the server JSON that requests change. Helpers look up server
 * users by id, collect every visible text in a window, wait for a newly shown dialog and tap its
 * controls by text, and take the next started intent to check which screen opens. Tests often edit
 * server data such as cash_config, user fields or withdrawals directly to set up a case, then
 * drive the screen. Because requests finish asynchronously, checks wait on toasts, dialogs,
 * started screens or finishing.
 */
package com.welderex.yo.activity.person.catipal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.common.SPRechargeCompletedActivity;
import com.welderex.yo.activity.person.user.SPPayPwdActivity;
import com.welderex.yo.activity.person.user.SPUserDetailsActivity;
import com.welderex.yo.activity.person.user.UserDetailsTest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.CashCodeDialog;
import com.welderex.yo.widget.PromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Area H: balance and points records, the withdrawal gate, withdrawals and their limits, cards, top-up. */
public class CapitalTest extends ShopTestBase {
    /**
     * One valid card number, reused across tests: substring(12) gives its last four digits for the
     * card label, and changing only its last digit makes the card screen refuse it.
     */
    private static final String CARD = "6222021234567894";

    private static JsonObject serverUser(String id) {
        // The object returned lives in the server's data, so tests that add or remove its
        // properties change what later requests see.
        return ShopServer.find(server.data().getAsJsonArray("users"), "user_id", id);
    }

    private static SPUser loginAs(String id) {
        // The server record is looked up twice, once for the mobile and once for the password; the
        // SPUser returned is the app's view of that account at login time.
        return login(serverUser(id).get("mobile").getAsString(), serverUser(id).get("password").getAsString());
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static List<String> texts(Activity a) {
        // Texts are collected from the whole decor view, so titles and list rows are both
        // included.
        return visibleTexts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    /** Waits for a shown dialog of the type other than the one shown before, and returns it. */
    private static Dialog nextDialog(Class<? extends Dialog> type, Dialog before) {
        // The same dialog object stays the latest one until another is shown, so passing the
        // previous dialog as before makes the wait hold out for a fresh one of that type.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, String text) {
        // find searches the dialog's window for a TextView with exactly that text and clicks it.
        find(dialog.getWindow().getDecorView(), TextView.class, text).performClick();
    }

    private static Intent started(Activity a, Class<?> screen) {
        // The intent is removed from the queue, so repeated calls see each start in order.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void accountShowsBalanceOrPointsRecordsAndGatesTheWithdrawal() throws Exception {
        SPUser user = loginAs("1");
        List<String> paid = new ArrayList<>();
        List<String> finished = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Builds the expected record lines: one per order of this user with pay_status of at
            // least 1, and one per finished order, each label followed by the order number.
            if (o.get("user_id").getAsString().equals(user.getUserID()) && o.get("pay_status").getAsInt() >= 1) {
                paid.add("订单支付 " + o.get("order_sn").getAsString());
            }
            if (o.get("user_id").getAsString().equals(user.getUserID()) && o.get("order_status_code").getAsString().equals("FINISH")) {
                finished.add("订单完成赠送 " + o.get("order_sn").getAsString());
            }
        }
        Answer signed = new Answer();
        // The same Answer is passed as both callbacks, and the test waits for it, so the sign-in
        // is recorded before the points screen loads.
        SPUserRequest.userSign(signed, signed);
        signed.await();
        // A "type" extra of 2 opens the points records; with no extra the same screen shows the
        // balance.
        AccountManageActivity points = Robolectric.buildActivity(AccountManageActivity.class, intent(AccountManageActivity.class).putExtra("type", 2)).setup().get();
        waitUntil(() -> texts(points).containsAll(finished));
        assertTrue(texts(points).containsAll(List.of("签到赠送", "+" + server.data().getAsJsonObject("sign_config").get("points").getAsInt())));
        assertTrue(texts(points).contains("积分明细"));
        assertEquals(user.getPayPoints(), ((TextView) points.findViewById(R.id.txt_balance_value)).getText().toString());
        // The points view shows the pay points value and hides the withdraw button.
        assertEquals(View.GONE, points.findViewById(R.id.tv_withdraw).getVisibility());

        AccountManageActivity balance = Robolectric.buildActivity(AccountManageActivity.class, intent(AccountManageActivity.class)).setup().get();
        // One row a paid order, the newest first (order numbers follow the time paid); the first rows fit on the screen.
        waitUntil(() -> texts(balance).contains(java.util.Collections.max(paid)));
        // The adapter holds one item for every paid order, including rows that are not on screen.
        assertEquals(paid.size(), find(balance.getWindow().getDecorView(), RecyclerView.class, null).getAdapter().getItemCount());
        assertTrue(texts(balance).containsAll(java.util.Arrays.asList("我的账户", "余额明细")));

        // Not yet real-name authenticated: the prompt offers the authentication page.
        balance.findViewById(R.id.tv_withdraw).performClick();
        Dialog auth = nextDialog(PromptDialog.class, null);
        assertTrue(visibleTexts(auth.getWindow().getDecorView(), new ArrayList<>()).contains("请先完成实名认证\n实人认证及提现服务由薪福社提供"));
        // Tapping the authenticate button opens the web page titled for authentication, and its
        // URL carries the user's id.
        tap(auth, "立刻认证");
        waitUntil(() -> shadowOf(balance).peekNextStartedActivity() != null);
        Intent web = started(balance, SPCommonWebActivity.class);
        assertEquals("实名认证", web.getStringExtra("web_title"));
        assertTrue(web.getStringExtra("web_url").contains("user_id=" + user.getUserID()));

        // Authenticated on that page, but no bank card: opened again with the user the me tab refreshes, the balance
        // screen opens the card screen with the authenticated name, and it binds one.
        UserDetailsTest.authenticate(web.getStringExtra("web_url"), "小明");
        // Logging in again refreshes the SPUser the screens read, so the new screen sees the
        // authenticated name.
        loginAs("1");
        AccountManageActivity again = Robolectric.buildActivity(AccountManageActivity.class, intent(AccountManageActivity.class)).setup().get();
        again.findViewById(R.id.tv_withdraw).performClick();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        SPBindCardActivity card = Robolectric.buildActivity(SPBindCardActivity.class, started(again, SPBindCardActivity.class)).setup().get();
        assertEquals("小明", ((EditText) card.findViewById(R.id.card_account_et)).getText().toString());
        ((EditText) card.findViewById(R.id.bank_name_et)).setText("招商银行");
        ((EditText) card.findViewById(R.id.card_number_et)).setText(CARD);
        card.findViewById(R.id.submit_tv).performClick();
        // After a bind succeeds the submit button reads as the done step and a success panel
        // shows; a second tap finishes the screen.
        waitUntil(() -> "完成".equals(((TextView) card.findViewById(R.id.submit_tv)).getText().toString()));
        assertEquals(CARD, serverUser("1").get("bank_card").getAsString());
        assertTrue(card.findViewById(R.id.bind_card_success_rl).isShown());
        card.findViewById(R.id.submit_tv).performClick();
        assertTrue(card.isFinishing());

        // The first balance screen, opened before binding, now goes straight to the withdrawal
        // screen and passes the user under "user".
        balance.findViewById(R.id.tv_withdraw).performClick();
        waitUntil(() -> shadowOf(balance).peekNextStartedActivity() != null);
        assertEquals(user.getUserID(), ((SPUser) started(balance, SPWithdrawActivity.class).getSerializableExtra("user")).getUserID());
    }

    @Test
    public void withdrawalRefusesAmountsOutsideTheLimitsAndAsksForAPayPassword() {
        SPUser user = loginAs("1");
        // Edits to this object reach the server's config, so the screen reads the lowered cap when
        // it loads.
        JsonObject cash = server.data().getAsJsonObject("cash_config");
        // The cap the screen holds the amount to (max_cash_setting) below the balance.
        cash.addProperty("max_cash_setting", "100");
        SPWithdrawActivity a = Robolectric.buildActivity(SPWithdrawActivity.class, intent(SPWithdrawActivity.class).putExtra("user", user)).setup().get();
        waitUntil(() -> a.findViewById(R.id.withdraw_scrollView).isShown());
        String min = cash.get("min_cash").getAsString();
        // The limits line is built from min_cash and max_cash in the config.
        assertTrue(texts(a).contains("1.单次提现金额最少" + min + "元,最多" + cash.get("max_cash").getAsString() + "元"));
        EditText money = a.findViewById(R.id.withdraw_money_et);

        // One below min_cash is refused at submit with a toast naming the minimum.
        money.setText(String.valueOf(Integer.parseInt(min) - 1));
        a.findViewById(R.id.submit_tv).performClick();
        assertEquals("单次最小提现金额为" + min, latestToast());

        money.setText("10");
        // Appending makes the text watcher see 101, which is over the cap of 100, so it shows a
        // toast and puts the value back to the cap.
        money.append("1");
        assertEquals("超出可提现金额", latestToast());
        assertEquals("100", money.getText().toString());
        // User 1 has no pay password, so submitting opens a prompt that leads to the pay-password
        // screen with the user's mobile as "value".
        a.findViewById(R.id.submit_tv).performClick();
        Dialog prompt = nextDialog(PromptDialog.class, null);
        assertTrue(visibleTexts(prompt.getWindow().getDecorView(), new ArrayList<>()).contains("请先设置支付密码"));
        tap(prompt, "好的");
        assertEquals(user.getMobile(), started(a, SPPayPwdActivity.class).getStringExtra("value"));
    }

    @Test
    public void withdrawalWithoutAServiceRatioOpensAndChargesTheMinimumFee() {
        SPUser user = loginAs("1");
        JsonObject cash = server.data().getAsJsonObject("cash_config");
        String ratio = cash.get("service_ratio").getAsString();
        // The ratio is blank only while the screen loads, then restored; the screen keeps the
        // config it loaded.
        cash.addProperty("service_ratio", "");
        SPWithdrawActivity a = Robolectric.buildActivity(SPWithdrawActivity.class, intent(SPWithdrawActivity.class).putExtra("user", user)).setup().get();
        waitUntil(() -> a.findViewById(R.id.withdraw_scrollView).isShown());
        cash.addProperty("service_ratio", ratio);
        // With no ratio, the line that would show it is hidden.
        assertFalse(a.findViewById(R.id.withdraw_tv2).isShown());
        ((EditText) a.findViewById(R.id.withdraw_money_et)).setText("20");
        // With no ratio the fee falls back to min_service_money, shown to two decimals with a 0.00
        // rate; %% prints a literal percent sign.
        assertEquals(String.format("手续费：¥%.2f(0.00%%)", cash.get("min_service_money").getAsDouble()), ((TextView) a.findViewById(R.id.withdraw_fee_tv)).getText().toString());
    }

    @Test
    public void aSelectedAmountIsReplacedByTheDigitTypedOverIt() {
        SPUser user = loginAs("1");
        SPWithdrawActivity a = Robolectric.buildActivity(SPWithdrawActivity.class, intent(SPWithdrawActivity.class).putExtra("user", user)).setup().get();
        waitUntil(() -> a.findViewById(R.id.withdraw_scrollView).isShown());
        EditText money = a.findViewById(R.id.withdraw_money_et);
        money.setText("20");
        money.selectAll();
        // Replacing the selected range acts as typing over a selection does, and the watcher must
        // keep the single digit.
        money.getText().replace(money.getSelectionStart(), money.getSelectionEnd(), "5");
        assertEquals("5", money.getText().toString());
    }

    @Test
    public void withdrawalNeedsACardThenTheRightPayPasswordAndMovesTheMoney() throws Exception {
        SPUser user = loginAs("3");
        JsonObject me = serverUser("3");
        // Set as the pay-password screen stores it.
        me.addProperty("paypwd", SPUtils.md5WithAuthCode("135790"));
        // The controller is kept so the screen can be paused and resumed later, making it reload
        // the user.
        ActivityController<SPWithdrawActivity> controller = Robolectric.buildActivity(SPWithdrawActivity.class, intent(SPWithdrawActivity.class).putExtra("user", user)).setup();
        SPWithdrawActivity a = controller.get();
        waitUntil(() -> a.findViewById(R.id.withdraw_scrollView).isShown());
        assertEquals(user.getUserMoney(), ((TextView) a.findViewById(R.id.withdraw_money_tv)).getText().toString());
        assertFalse(a.findViewById(R.id.withdraw_quota_tv).isShown()); // nothing withdrawn today
        String amount = server.data().getAsJsonObject("cash_config").get("min_cash").getAsString();
        ((EditText) a.findViewById(R.id.withdraw_money_et)).setText(amount);

        // The password is asked for before the card check, so a correct password still stops at
        // the missing card with a toast and opens the card screen with an empty "bank_card".
        a.findViewById(R.id.submit_tv).performClick();
        Dialog code = nextDialog(CashCodeDialog.class, null);
        ((EditText) code.findViewById(R.id.dialog_cash_code_password)).setText("135790");
        code.findViewById(R.id.dialog_cash_code_commit_tv).performClick();
        assertEquals("请先绑定银行卡", latestToast());
        assertEquals("", started(a, SPBindCardActivity.class).getStringExtra("bank_card"));

        // Back from binding a card (as the card screen does): a wrong password offers a retry.
        me.addProperty("realname", "老王");
        me.addProperty("bank_name", "工商银行");
        me.addProperty("bank_card", CARD);
        // Resuming reloads the user from the server, and the card label then shows the last four
        // digits of the new card.
        controller.pause().resume();
        waitUntil(() -> ((TextView) a.findViewById(R.id.withdraw_binding_card_tv)).getText().toString().equals("尾号" + CARD.substring(12) + "银行卡"));
        a.findViewById(R.id.submit_tv).performClick();
        // Passing the old code dialog makes the wait hold out for the one opened by this submit.
        code = nextDialog(CashCodeDialog.class, code);
        ((EditText) code.findViewById(R.id.dialog_cash_code_password)).setText("000000");
        code.findViewById(R.id.dialog_cash_code_commit_tv).performClick();
        Dialog retry = nextDialog(PromptDialog.class, null);
        assertTrue(visibleTexts(retry.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of("支付密码错误", "忘记密码?")));
        // Retry reopens the code dialog, and the correct password then completes the withdrawal
        // and finishes the screen.
        tap(retry, "重试");
        code = nextDialog(CashCodeDialog.class, code);
        ((EditText) code.findViewById(R.id.dialog_cash_code_password)).setText("135790");
        code.findViewById(R.id.dialog_cash_code_commit_tv).performClick();
        waitUntil(a::isFinishing);

        // Expected balance after the withdrawal, formatted as the server stores it: a balance of
        // 100 and an amount of 10 give "90.00".
        double left = Double.parseDouble(user.getUserMoney()) - Double.parseDouble(amount);
        assertEquals(String.format("%.2f", left), me.get("user_money").getAsString());
        JsonArray withdrawals = server.data().getAsJsonArray("withdrawals");
        // The server appends each new withdrawal, so the last entry is this one and carries the
        // bound card.
        JsonObject w = withdrawals.get(withdrawals.size() - 1).getAsJsonObject();
        assertEquals(user.getUserID(), w.get("user_id").getAsString());
        assertEquals(CARD, w.get("bank_card").getAsString());

        // The daily cap counts what was applied today: once the day is full, the server refuses.
        SPWithdrawActivity again = Robolectric.buildActivity(SPWithdrawActivity.class, intent(SPWithdrawActivity.class).putExtra("user", user)).setup().get();
        // Today's quota shows the amount already applied today.
        waitUntil(() -> texts(again).contains(String.format("当日额度:%.2f", Double.parseDouble(amount))));
        JsonObject earlier = w.deepCopy();
        // The added record brings today's total to max_cash_setting minus amount, plus amount,
        // which is exactly the cap, so any further amount exceeds it: with a cap of 500 and an
        // amount of 10, 490 plus 10 fills the day and the new 10 would make 510.
        earlier.addProperty("money", server.data().getAsJsonObject("cash_config").get("max_cash_setting").getAsDouble() - Double.parseDouble(amount));
        withdrawals.add(earlier);
        ((EditText) again.findViewById(R.id.withdraw_money_et)).setText(amount);
        again.findViewById(R.id.submit_tv).performClick();
        code = nextDialog(CashCodeDialog.class, code);
        ((EditText) code.findViewById(R.id.dialog_cash_code_password)).setText("135790");
        code.findViewById(R.id.dialog_cash_code_commit_tv).performClick();
        waitUntil(() -> "超出提现额度".equals(latestToast()));
        // The refused withdrawal leaves the balance as it was.
        assertEquals(String.format("%.2f", left), me.get("user_money").getAsString());
        // The success screen was started by the first screen after its withdrawal went through,
        // and is still waiting in that screen's queue.
        SPWithdrawSuccessActivity done = Robolectric.buildActivity(SPWithdrawSuccessActivity.class, started(a, SPWithdrawSuccessActivity.class)).setup().get();
        assertTrue(texts(done).contains("提交成功"));
        done.findViewById(R.id.submit_tv).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void alipayAccountBindsFromTheWithdrawalScreenAndAnEmptyBalanceTakesNoAmount() {
        SPUser user = loginAs("2");
        SPWithdrawActivity a = Robolectric.buildActivity(SPWithdrawActivity.class, intent(SPWithdrawActivity.class).putExtra("user", user)).setup().get();
        waitUntil(() -> a.findViewById(R.id.withdraw_scrollView).isShown());
        EditText money = a.findViewById(R.id.withdraw_money_et);
        // User 2 has nothing to withdraw, so any amount is cleared at once with a toast.
        money.setText("5");
        assertEquals("当前无金额可以提现", latestToast());
        assertEquals("", money.getText().toString());

        assertTrue(texts(a).containsAll(java.util.Arrays.asList("还未绑定支付宝，请绑定", "银行卡", "请绑定")));
        // The bind row opens the Alipay screen.
        a.findViewById(R.id.withdraw_bind_rl).performClick();
        SPBindAliActivity ali = Robolectric.buildActivity(SPBindAliActivity.class, started(a, SPBindAliActivity.class)).setup().get();
        EditText account = ali.findViewById(R.id.account_et);
        EditText name = ali.findViewById(R.id.user_et);
        account.setText("not-an-account");
        name.setText("小红");
        // Checks run in order: first the account format, then the name, where a single space
        // counts as empty.
        ali.findViewById(R.id.sure_tv).performClick();
        assertEquals("支付宝账号不合法", latestToast());
        account.setText(user.getMobile());
        name.setText(" ");
        ali.findViewById(R.id.sure_tv).performClick();
        assertEquals("请填写真实姓名", latestToast());
        name.setText("小红");
        ali.findViewById(R.id.sure_tv).performClick();
        waitUntil(ali::isFinishing);
        // A successful bind stores the account on the server user as cash_alipay and finishes the
        // screen.
        assertEquals(user.getMobile(), serverUser("2").get("cash_alipay").getAsString());
        // The "withdraw_change" broadcast reloads the withdrawal screen with the bound account, in the row that re-binds it.
        waitUntil(() -> visibleTexts(a.findViewById(R.id.withdraw_bind_rl), new ArrayList<>()).contains(user.getMobile()));
        assertTrue(texts(a).contains("小红"));

        // The profile of the user logged in again shows the account as bound.
        loginAs("2");
        SPUserDetailsActivity profile = Robolectric.buildActivity(SPUserDetailsActivity.class, intent(SPUserDetailsActivity.class)).setup().get();
        // The profile marks Alipay as bound once the refreshed user has the account.
        assertEquals("已绑定", ((TextView) profile.findViewById(R.id.tv_bind_alipay_txt)).getText().toString());
    }

    @Test
    public void bankCardNeedsEveryFieldAndAValidNumberAndCanBeUnbound() {
        loginAs("2");
        // A null realname leaves the name field empty, so the checks fire in order: name, bank
        // name, then card number.
        SPBindCardActivity a = Robolectric.buildActivity(SPBindCardActivity.class, intent(SPBindCardActivity.class).putExtra("realname", (String) null)).setup().get();
        assertTrue(texts(a).contains("绑定银行卡"));
        a.findViewById(R.id.submit_tv).performClick();
        assertEquals("请填写真实姓名", latestToast());
        ((EditText) a.findViewById(R.id.card_account_et)).setText("小红");
        a.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入开户行简称", latestToast());
        ((EditText) a.findViewById(R.id.bank_name_et)).setText("建设银行");
        ((EditText) a.findViewById(R.id.card_number_et)).setText(CARD.substring(0, 15) + "5");
        a.findViewById(R.id.submit_tv).performClick();
        assertEquals("卡号不合法", latestToast());
        // Refused submits never reach the server, so the user still has no card.
        assertFalse(serverUser("2").has("bank_card"));

        ((EditText) a.findViewById(R.id.card_number_et)).setText(CARD);
        a.findViewById(R.id.submit_tv).performClick();
        // A valid number binds the card on the server.
        waitUntil(() -> serverUser("2").has("bank_card"));

        // Opened again as the withdrawal screen opens it with the card on file: unbinding.
        JsonObject me = serverUser("2");
        SPBindCardActivity b = Robolectric.buildActivity(SPBindCardActivity.class, intent(SPBindCardActivity.class)
                .putExtra("realname", me.get("realname").getAsString()).putExtra("bank_name", me.get("bank_name").getAsString())
                .putExtra("bank_card", me.get("bank_card").getAsString())).setup().get();
        // With a card passed in, the number field is locked and submit turns into an unbind that
        // asks for confirmation.
        assertFalse(b.findViewById(R.id.card_number_et).isEnabled());
        b.findViewById(R.id.submit_tv).performClick();
        Dialog confirm = nextDialog(PromptDialog.class, null);
        tap(confirm, "确定");
        waitUntil(b::isFinishing);
        // Unbinding removes the card field from the same server object read before.
        assertFalse(me.has("bank_card"));
    }

    @Test
    public void topUpIsRecordedButThePaymentStandInLeavesItUnpaid() {
        SPUser user = loginAs("2");
        SPRechargeCompletedActivity completed = Robolectric.buildActivity(SPRechargeCompletedActivity.class,
                intent(SPRechargeCompletedActivity.class).putExtra("tradeFee", "100")).setup().get();
        assertTrue(texts(completed).contains("支付金额:¥100"));
        completed.findViewById(R.id.to_home_btn).performClick();
        // The home button starts the main screen on tab 0; the default of -1 would expose a
        // missing extra.
        assertEquals(0, started(completed, SPMainActivity.class).getIntExtra("selectIndex", -1));
        // Back from the completed screen starts the top-up screen, which is then read from the
        // queue.
        completed.onBackPressed();

        SPTopUpActivity a = Robolectric.buildActivity(SPTopUpActivity.class, started(completed, SPTopUpActivity.class)).setup().get();
        EditText charge = a.findViewById(R.id.charge_et);
        // A zero amount is refused with a toast and the field is cleared.
        charge.setText("0");
        a.findViewById(R.id.next_tv).performClick();
        assertEquals("充值金额有误!", latestToast());
        assertEquals("", charge.getText().toString());
        // This preset button fills the amount field with 100.
        a.findViewById(R.id.charge_tv2).performClick();
        assertEquals("100", charge.getText().toString());
        a.findViewById(R.id.next_tv).performClick();
        // Any Dialog type is accepted here; it is the payment sheet showing the amount.
        Dialog pay = nextDialog(Dialog.class, null);
        assertTrue(visibleTexts(pay.getWindow().getDecorView(), new ArrayList<>()).contains("100"));
        // Alipay, the sheet's first choice, shows checked and the others unchecked before a tap.
        assertTrue(shadowOf(((ImageView) pay.findViewById(R.id.ali_check_img)).getDrawable()).getCreatedFromResId() == R.drawable.tx_chengs
                && shadowOf(((ImageView) pay.findViewById(R.id.union_check_img)).getDrawable()).getCreatedFromResId() == R.drawable.radio_nocheck);
        // Union pay is chosen before paying; the exact toast text, leading space included, is what
        // the screen shows when the payment is cancelled.
        pay.findViewById(R.id.union_ll).performClick();
        pay.findViewById(R.id.pay_tv).performClick();
        waitUntil(() -> " 您已取消了本次充值支付".equals(latestToast()));
        // No screen opens after the cancel, but the server still has a recharge of "100.00" for
        // the user with pay_status 0.
        assertNull(shadowOf(a).getNextStartedActivity());
        JsonArray recharges = server.data().getAsJsonArray("recharges");
        JsonObject r = recharges.get(recharges.size() - 1).getAsJsonObject();
        assertEquals(user.getUserID(), r.get("user_id").getAsString());
        assertEquals("100.00", r.get("account").getAsString());
        assertEquals(0, r.get("pay_status").getAsInt());
    }
}
