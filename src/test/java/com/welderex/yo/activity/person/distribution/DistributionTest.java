/*
 * Robolectric tests that log a user in, build the distribution screens, click through them and
 * compare what they show with the JSON data held by server. The private helpers read that data to
 * work out expected texts: loginAs picks the account, mine filters a per-user array, storeGoods
 * maps a distributor's store rows to goods names, texts reads everything visible on a screen, and
 * started pops the next launched activity. Each test logs in before it builds a screen, so the
 * screen works with that account. Server data is shared state: one test rewrites first_leaders,
 * and the store test reads how adding and deleting change distribut_goods.
 */
package com.welderex.yo.activity.person.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.person.catipal.AccountManageActivity;
import com.welderex.yo.fragment.Distribution.SPMyOnlineStoreFragment;
import com.welderex.yo.fragment.SPMineShopFragment;
import com.welderex.yo.model.person.SPUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Area I: the my-shop web bridge, the distribution centre, income, team, branch shops and the online store. */
public class DistributionTest extends ShopTestBase {

    /**
     * Looks the account up by user_id in the users array and logs in with that row's mobile and
     * password; the returned SPUser supplies the token and id that the assertions compare with.
     */
    private static SPUser loginAs(String id) {
        JsonObject u = ShopServer.find(server.data().getAsJsonArray("users"), "user_id", id);
        return login(u.get("mobile").getAsString(), u.get("password").getAsString());
    }

    /**
     * An explicit intent for the screen, built on the application context with no extras; callers
     * add any the screen reads, such as type or skip_type.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Reads the whole window anew on each call into a fresh list, so a condition given to
     * waitUntil sees texts that arrive after the first layout.
     */
    private static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check launches in
     * the order they happened; when nothing was started, next is null and the call throws.
     */
    private static Intent started(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Keeps the rows of the named array whose user_id equals userId as a string, in the array's
     * order; every row of that array needs a user_id.
     */
    private static List<JsonObject> mine(String key, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static String goodsName(String goodsId) {
        return ShopServer.find(server.data().getAsJsonArray("goods"), "goods_id", goodsId).get("goods_name").getAsString();
    }

    /** The goods names the distributor has in the store now. */
    private static List<String> storeGoods(String userId) {
        List<String> names = new ArrayList<>();
        // Keeps the order of distribut_goods, so a row appended to the store comes last in this
        // list.
        for (JsonObject g : mine("distribut_goods", userId)) {
            names.add(goodsName(g.get("goods_id").getAsString()));
        }
        return names;
    }

    @Test
    public void myShopTabLoadsTheShopPageWhoseBridgeOpensTheDistributionScreens() {
        SPUser user = loginAs("1");
        Context app = RuntimeEnvironment.getApplication();
        // Starts the main screen from the launcher intent of the app's own package, as a tap on
        // the app icon would.
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        main.findViewById(R.id.mine_shop_ll).performClick();
        WebView web = main.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // startsWith lets the page URL carry further query parameters after user_id.
        assertTrue(url, url.startsWith("https://mall.shop.example/mobile/distribut/my_shop?token=" + user.getToken() + "&user_id=" + user.getUserID()));
        // The object registered as the page's "store" JavaScript interface is the fragment, so
        // calling its methods here stands for the page's script calling the bridge.
        SPMineShopFragment page = (SPMineShopFragment) shadowOf(web).getJavascriptInterface("store");

        // Each started call consumes one launch, so the clicks and checks must stay paired in this
        // order.
        page.click1();
        assertEquals(user.getUserID(), ((SPUser) started(main, AccountManageActivity.class).getSerializableExtra("user")).getUserID());
        page.click2();
        started(main, SPDistributionAllOrderActivity.class);
        // The argument of click5 reaches the branch-shop screen as its type extra; 1 is expected
        // back, not the default 0.
        page.click5(1);
        assertEquals(1, started(main, SPBranchShopActivity.class).getIntExtra("type", 0));
        page.click6();
        started(main, SPMyOnlineStoreActivity.class);
        page.hideBottomNavigationBar();
        waitUntil(() -> main.findViewById(R.id.home_tab_ll).getVisibility() == View.GONE);

        // A page of another site gets no native screens.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://other.example/mobile/distribut/my_shop", null);
        page.click6();
        // After a page of another host has started loading, the same click starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void distributionCentreSwitchesIncomeTeamAndStoreAndOpensAccountAndOrders() {
        SPUser user = loginAs("1");
        double all = 0;
        for (JsonObject r : mine("rebate_logs", user.getUserID())) {
            all += r.get("money").getAsDouble();
        }
        // The total of every rebate_logs money of the user, printed with two decimals in the
        // default locale: 12.5 and 3 give "15.50".
        String allText = String.format("%.2f", all);
        SPDistributionActivity a = Robolectric.buildActivity(SPDistributionActivity.class, intent(SPDistributionActivity.class)).setup().get();
        waitUntil(() -> texts(a).contains(allText));
        // 待提现佣金 is what the commission withdrawal takes from (not the 待结算 records).
        assertEquals(find("users", "user_id", user.getUserID()).get("distribut_money").getAsString(), ((TextView) a.findViewById(R.id.for_the_tv)).getText().toString());
        // Each income record is listed with its order number behind the 订单： prefix.
        for (JsonObject r : mine("rebate_logs", user.getUserID())) {
            assertTrue(texts(a).contains("订单：" + r.get("order_sn").getAsString()));
        }

        // The team by level: user -> direct members -> their members.
        JsonObject leaders = server.data().getAsJsonObject("first_leaders");
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String leader = leaders.has(u.get("user_id").getAsString()) ? leaders.get(u.get("user_id").getAsString()).getAsString() : "";
            if (leader.equals(user.getUserID())) {
                first.add(u.get("nickname").getAsString());
            }
        }
        // Second-level members are those whose leader's nickname is in first, which relies on
        // nicknames being distinct within users.
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject leader = leaders.has(u.get("user_id").getAsString())
                    ? ShopServer.find(server.data().getAsJsonArray("users"), "user_id", leaders.get(u.get("user_id").getAsString()).getAsString()) : null;
            if (leader != null && first.contains(leader.get("nickname").getAsString())) {
                second.add(u.get("nickname").getAsString());
            }
        }
        a.findViewById(R.id.my_team_ll).performClick();
        // The tab label carries the level's head count, e.g. 一级(2) for two direct members.
        waitUntil(() -> texts(a).contains("一级(" + first.size() + ")"));
        assertTrue(texts(a).containsAll(first));
        long joined = find("users", "nickname", first.get(0)).get("reg_time").getAsLong() * 1000; // the row's join time
        // findViewById returns the first team_time_tv on screen, compared with first.get(0)'s
        // stored seconds printed as yyyy-MM-dd HH:mm in the default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(joined)), ((TextView) a.findViewById(R.id.team_time_tv)).getText().toString());
        assertTrue(texts(a).contains("二级(" + second.size() + ")"));
        assertEquals("我的团队", ((TextView) a.findViewById(R.id.title_bar).findViewById(R.id.tv_title)).getText().toString());
        a.findViewById(R.id.second_dis_tv).performClick();
        // The first-level names must be gone, so the list was replaced, not appended to.
        waitUntil(() -> texts(a).containsAll(second) && !texts(a).contains(first.get(0)));
        // A member of a second-level member is on the third level.
        JsonObject newcomer = ShopServer.find(server.data().getAsJsonArray("users"), "user_id", "4");
        // Makes user 4 a member of the first second-level user in the shared map before the tab is
        // clicked, so the third level is read with the change in place.
        leaders.addProperty("4", ShopServer.find(server.data().getAsJsonArray("users"), "nickname", second.get(0)).get("user_id").getAsString());
        a.findViewById(R.id.third_dis_tv).performClick();
        waitUntil(() -> texts(a).contains(newcomer.get("nickname").getAsString()) && !texts(a).contains(second.get(0)));

        a.findViewById(R.id.my_online_store_ll).performClick();
        // The store opens as a fragment inside this activity, not as a new screen.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.distribution_content) instanceof SPMyOnlineStoreFragment);
        assertTrue(a.findViewById(R.id.my_online_store_ll).isSelected());
        a.findViewById(R.id.my_account_ll).performClick();
        started(a, AccountManageActivity.class);
        // Runs pending main-looper work between the account click and the orders click.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.distribution_orders_ll).performClick();
        started(a, SPDistributionAllOrderActivity.class);
    }

    @Test
    public void incomeRecordsAreTheDistributorsAndOthersAreRefused() {
        SPUser user = loginAs("1");
        // skip_type "1,2" is the extra the income list is opened with.
        SPDistributionAllOrderActivity a = Robolectric.buildActivity(SPDistributionAllOrderActivity.class, intent(SPDistributionAllOrderActivity.class).putExtra("skip_type", "1,2")).setup().get();
        List<JsonObject> logs = mine("rebate_logs", user.getUserID());
        // The user's last record showing is taken as the sign that the list has loaded.
        waitUntil(() -> texts(a).contains("订单：" + logs.get(logs.size() - 1).get("order_sn").getAsString()));
        for (JsonObject r : logs) {
            assertTrue(texts(a).contains(r.get("content").getAsString()));
            // The amount is shown as stored with a plus sign, so "8.00" must appear as "+8.00".
            assertTrue(texts(a).contains("+" + r.get("money").getAsString()));
        }
        assertTrue(texts(a).contains("我的收益"));

        // User 2 is not a distributor: one toast shows at once and the other only after the wait.
        loginAs("2");
        SPDistributionAllOrderActivity b = Robolectric.buildActivity(SPDistributionAllOrderActivity.class, intent(SPDistributionAllOrderActivity.class)).setup().get();
        assertTrue(ShadowToast.showedToast("您还未成为分销商"));
        waitUntil(() -> "您还不是分销商".equals(latestToast()));
        // Records of user 1 must not appear on user 2's screen.
        assertFalse(texts(b).contains("订单：" + logs.get(0).get("order_sn").getAsString()));
    }

    @Test
    public void branchShopsAreAllOrDirectAndFilteredByLevel() {
        SPUser user = loginAs("1");
        JsonObject leaders = server.data().getAsJsonObject("first_leaders");
        List<String> direct = new ArrayList<>();
        List<String> below = new ArrayList<>();
        // direct holds users whose leader is the user, below those whose leader's leader is the
        // user, both with the 店主： prefix the rows show.
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String leader = leaders.has(u.get("user_id").getAsString()) ? leaders.get(u.get("user_id").getAsString()).getAsString() : "";
            if (leader.equals(user.getUserID())) {
                direct.add("店主：" + u.get("nickname").getAsString());
            } else if (!leader.isEmpty() && leaders.has(leader) && leaders.get(leader).getAsString().equals(user.getUserID())) {
                below.add("店主：" + u.get("nickname").getAsString());
            }
        }
        // Type 0 lists the shops of both levels.
        SPBranchShopActivity all = Robolectric.buildActivity(SPBranchShopActivity.class, intent(SPBranchShopActivity.class).putExtra("type", 0)).setup().get();
        waitUntil(() -> texts(all).containsAll(direct) && texts(all).containsAll(below));
        assertTrue(texts(all).contains("全部分店"));

        // Type 1 is expected to list the direct shops without the level below.
        SPBranchShopActivity mine = Robolectric.buildActivity(SPBranchShopActivity.class, intent(SPBranchShopActivity.class).putExtra("type", 1)).setup().get();
        waitUntil(() -> texts(mine).containsAll(direct));
        // containsAll is true for an empty list, so this needs at least one shop below.
        assertFalse(texts(mine).containsAll(below));
        assertTrue(texts(mine).contains("直属分店"));
        assertTrue(texts(mine).contains("直属分店：" + below.size())); // the one direct shop has all of the level below
        // substring(3) drops the three-character 店主： prefix to get the nickname back.
        long opened = find("users", "nickname", direct.get(0).substring(3)).get("reg_time").getAsLong() * 1000; // no store: opened as it joined
        assertTrue(texts(mine).contains("开店时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(opened))));
        // None of them is a level-1 distributor.
        mine.findViewById(R.id.third_dis_txt).performClick();
        // 还没有分店哦 is the empty state that this level filter leaves.
        waitUntil(() -> texts(mine).contains("还没有分店哦"));
        assertTrue(mine.findViewById(R.id.third_dis_txt).isSelected());
        assertFalse(texts(mine).containsAll(direct));
    }

    @Test
    public void onlineStoreListsItsGoodsWhichAreAddedAndDeletedThroughItsTwoScreens() {
        SPUser user = loginAs("1");
        SPMyOnlineStoreActivity store = Robolectric.buildActivity(SPMyOnlineStoreActivity.class, intent(SPMyOnlineStoreActivity.class)).setup().get();
        // storeGoods is re-read on each check, so the screen is compared with the data as it
        // stands.
        waitUntil(() -> texts(store).containsAll(storeGoods(user.getUserID())));

        // Goods waiting to be added: pick the first and add it.
        find(store.getWindow().getDecorView(), TextView.class, "待上架").performClick();
        // The 待上架 tab opens the list of goods to add, with hasshop telling it the user has a
        // store.
        Intent waiting = started(store, SPDistributeListActivity.class);
        assertTrue(waiting.getBooleanExtra("hasshop", false));
        SPDistributeListActivity add = Robolectric.buildActivity(SPDistributeListActivity.class, waiting).setup().get();
        // The first Button under the window belongs to the loaded list; its presence shows that
        // rows are there.
        waitUntil(() -> find(add.getWindow().getDecorView(), Button.class, null) != null);
        // Add stays disabled until a row is picked; the click below enables it.
        assertFalse(add.findViewById(R.id.add_tv).isEnabled());
        int before = storeGoods(user.getUserID()).size();
        find(add.getWindow().getDecorView(), Button.class, null).performClick();
        assertTrue(add.findViewById(R.id.add_tv).isEnabled());
        add.findViewById(R.id.add_tv).performClick();
        waitUntil(() -> storeGoods(user.getUserID()).size() == before + 1);
        // The new row is appended to distribut_goods, so its name sits at index before.
        String added = storeGoods(user.getUserID()).get(before);
        // The added goods leave the waiting list and appear on the store screen, which is still
        // open.
        waitUntil(() -> !texts(add).contains(added) && texts(store).contains(added));

        // Goods management: deleting the checked goods.
        find(store.getWindow().getDecorView(), TextView.class, "商品管理").performClick();
        // The intent that 商品管理 launched is popped and used to build the management screen.
        SPMicroShopDistributeActivity manage = Robolectric.buildActivity(SPMicroShopDistributeActivity.class, started(store, SPMicroShopDistributeActivity.class)).setup().get();
        waitUntil(() -> texts(manage).contains(storeGoods(user.getUserID()).get(0)));
        // The management list holds every store goods: the earlier ones plus the one just added.
        assertEquals(before + 1, find(manage.getWindow().getDecorView(), RecyclerView.class, null).getAdapter().getItemCount());
        // Checking all rows is what enables the delete button.
        manage.findViewById(R.id.check_all_btn).performClick();
        assertTrue(manage.findViewById(R.id.del_tv).isEnabled());
        manage.findViewById(R.id.del_tv).performClick();
        // Deleting the checked goods removes every distribut_goods row of the user.
        waitUntil(() -> storeGoods(user.getUserID()).isEmpty());
        waitUntil(() -> texts(manage).contains("暂无商品") && !texts(store).contains(added));
    }
}
