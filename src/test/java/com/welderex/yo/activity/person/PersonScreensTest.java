/*
 * Checks personal-centre screens against server.data(): goods and store favourites, browsing
 * history with the newest visit first, the merchant application form, daily sign-in and a
 * three-level category picker. Expected lists are built from the data for the user id the login
 * returns, with find joining ids to names, and are then compared with the text of the rows.
 * Several screens are reached through fromMeTab, which also checks that the me tab's entry opens
 * the right screen.
 */
package com.welderex.yo.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.person.user.SPUserSignActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPStoreAboutActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Favourites, browsing history, the merchant application, sign-in, the category picker. */
public class PersonScreensTest extends ShopTestBase {

    /**
     * Logs in the first seeded user and returns the id that the login reports.
     */
    private static String logIn() {
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        return login(user.get("mobile").getAsString(), user.get("password").getAsString()).getUserID();
    }

    /**
     * Collects, in data order, a name for each record in array whose user_id is me. It takes the
     * record's key value, finds the matching object in from, and reads its name field. For
     * example, names("goods_collects", "goods_id", "goods", "goods_name", me) gives the names of
     * the user's favourite goods, which must match the rows in the same order.
     */
    private static List<String> names(String array, String key, String from, String name, String me) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(array)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(me)) {
                list.add(find(from, key, e.getAsJsonObject().get(key).getAsString()).get(name).getAsString());
            }
        }
        return list;
    }

    /**
     * Reads tv_collect_name from each laid-out child. The favourites tabs and the history list
     * both use this view id.
     */
    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_collect_name)).getText().toString());
        }
        return names;
    }

    /**
     * Takes the next started intent and asserts that it targets the given screen before returning
     * it.
     */
    private static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the me tab's menu entry as a user does (the menu shows no hidden entry) and returns the intent of the screen it opened. */
    public static Intent fromMeTab(String name, Class<?> screen) {
        // A fresh main activity is built on each call. Pressing mine_ll switches it to the me tab,
        // whose grid then loads its entries.
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class).setup().get();
        press(main.findViewById(R.id.mine_ll));
        View menu = main.findViewById(R.id.m_grid);
        waitUntil(() -> find(menu, TextView.class, name) != null);
        // Every user_menu entry with is_show 0 must be absent from the grid.
        for (JsonElement e : server.data().getAsJsonArray("user_menu")) {
            if (e.getAsJsonObject().get("is_show").getAsString().equals("0")) {
                assertNull(find(menu, TextView.class, e.getAsJsonObject().get("menu_name").getAsString()));
            }
        }
        // Presses the label's parent view, the cell that holds it, rather than the label itself.
        press((View) find(menu, TextView.class, name).getParent());
        return next(main, screen);
    }

    @Test
    public void favouritesListGoodsAndStoresAndOpenThem() {
        String me = logIn();
        // The controller is kept so the activity can be taken through a restart later.
        ActivityController<SPCollectListActivity> controller = Robolectric.buildActivity(SPCollectListActivity.class, new Intent()).setup();
        SPCollectListActivity activity = controller.get();
        View pager = activity.findViewById(R.id.collect_view_pager);
        List<String> goods = names("goods_collects", "goods_id", "goods", "goods_name", me);
        List<String> stores = names("store_collects", "store_id", "stores", "store_name", me);
        waitUntil(() -> rowNames(recycler(pager, 0)).equals(goods) && rowNames(recycler(pager, 1)).equals(stores));

        // The first goods row must open the product detail with that goods id as a string. The
        // store row passes storeId as an int.
        press(recycler(pager, 0).getChildAt(0));
        assertEquals(find("goods", "goods_name", goods.get(0)).get("goods_id").getAsString(),
                next(activity, SPProductDetailActivity.class).getStringExtra("goodsID"));
        press(recycler(pager, 1).getChildAt(0));
        assertEquals(find("stores", "store_name", stores.get(0)).get("store_id").getAsInt(),
                next(activity, SPStoreAboutActivity.class).getIntExtra("storeId", 0));
        // Back from the store page, where its collection was cancelled, the list no longer shows it.
        server.data().getAsJsonArray("store_collects").remove(0);
        // pause, stop, restart, start and resume repeat the lifecycle of returning from another
        // screen. The list must reload and show one store fewer.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> recycler(pager, 1).getChildCount() == stores.size() - 1);
    }

    @Test
    public void browsingHistoryShowsTheNewestVisitFirst() {
        String me = logIn();
        List<JsonObject> visits = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("visit_logs")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(me)) {
                visits.add(e.getAsJsonObject());
            }
        }
        // Sorts this user's visits by visittime, highest first, which is the order the rows must
        // show.
        visits.sort((a, b) -> Long.compare(b.get("visittime").getAsLong(), a.get("visittime").getAsLong()));
        List<String> expected = new ArrayList<>();
        for (JsonObject v : visits) {
            expected.add(find("goods", "goods_id", v.get("goods_id").getAsString()).get("goods_name").getAsString());
        }
        SPBrowsingHistoryActivity activity = Robolectric.buildActivity(SPBrowsingHistoryActivity.class,
                fromMeTab("浏览记录", SPBrowsingHistoryActivity.class)).setup().get();
        waitUntil(() -> rowNames(recycler(activity.findViewById(R.id.super_recyclerview), 0)).equals(expected));
        press(recycler(activity.findViewById(R.id.super_recyclerview), 0).getChildAt(0));
        assertEquals(visits.get(0).get("goods_id").getAsString(), next(activity, SPProductDetailActivity.class).getStringExtra("goodsID"));
    }

    /**
     * Fills all three fields and presses submit, so each call replaces the values from the one
     * before.
     */
    private static void apply(Activity activity, String store, String contact, String mobile) {
        ((EditText) activity.findViewById(R.id.store_name_edtv)).setText(store);
        ((EditText) activity.findViewById(R.id.contacts_name_edtv)).setText(contact);
        ((EditText) activity.findViewById(R.id.contacts_mobile_edtv)).setText(mobile);
        press(activity.findViewById(R.id.submit_btn));
    }

    @Test
    public void merchantApplicationIsCheckedSentOnceAndRecorded() {
        String me = logIn();
        SPMerchantsSettledActivity activity = Robolectric.buildActivity(SPMerchantsSettledActivity.class,
                fromMeTab("我要开店", SPMerchantsSettledActivity.class)).setup().get();
        // Each invalid form is refused with its own toast, checked in turn: empty store name,
        // empty contact, then a three-digit mobile. None of them may create merchant_applies in
        // the data.
        apply(activity, "", "王五", "13900000009");
        assertEquals("请输入店铺名称", latestToast());
        apply(activity, "小王水果店", "", "13900000009");
        assertEquals("请输入联系人", latestToast());
        apply(activity, "小王水果店", "王五", "139");
        assertEquals("请输入正确的手机号", latestToast());
        assertTrue(!server.data().has("merchant_applies"));

        // A valid form must close the screen, show the submitted toast and record the store name
        // under this user.
        apply(activity, "小王水果店", "王五", "13900000009");
        waitUntil(activity::isFinishing);
        assertEquals("申请已提交，请等待审核", latestToast());
        JsonObject applied = find("merchant_applies", "user_id", me);
        assertEquals("小王水果店", applied.get("store_name").getAsString());

        // A second screen for the same user, with a different store name, must be refused and
        // leave a single record.
        SPMerchantsSettledActivity again = Robolectric.buildActivity(SPMerchantsSettledActivity.class, new Intent()).setup().get();
        apply(again, "小王果园", "王五", "13900000009");
        waitUntil(() -> "您已提交过入驻申请".equals(latestToast()));
        assertEquals(1, server.data().getAsJsonArray("merchant_applies").size());
    }

    @Test
    public void signInOnceADay() {
        String me = logIn();
        SPUserSignActivity activity = Robolectric.buildActivity(SPUserSignActivity.class, fromMeTab("我的签到", SPUserSignActivity.class)).setup().get();
        TextView total = activity.findViewById(R.id.sign_total_tv);
        // before counts every sign record, not only this user's, and the total shown must equal
        // it. The new record is expected at index before.
        int before = server.data().getAsJsonArray("signs").size();
        waitUntil(() -> total.getText().toString().equals("累计签到" + before + "天"));
        press(activity.findViewById(R.id.sign_btn));
        waitUntil(() -> total.getText().toString().equals("累计签到" + (before + 1) + "天"));
        // The success toast must name the points value from sign_config.
        assertEquals("签到成功，获得" + server.data().getAsJsonObject("sign_config").get("points").getAsInt() + "积分", latestToast());
        assertEquals(me, server.data().getAsJsonArray("signs").get(before).getAsJsonObject().get("user_id").getAsString());

        // A second press on the same day is refused, and the record count stays at before + 1.
        press(activity.findViewById(R.id.sign_btn));
        waitUntil(() -> "今天已经签到过了".equals(latestToast()));
        assertEquals(before + 1, server.data().getAsJsonArray("signs").size());
    }

    @Test
    public void categoryPickerReturnsTheThirdLevelChosen() {
        SPTypeSelectActivity activity = Robolectric.buildActivity(SPTypeSelectActivity.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.lv_city);
        List<String> chosen = new ArrayList<>();
        // Each level taps the first entry. Before a level is read, the wait requires a loaded list
        // whose first item differs from the name just chosen, so the same level is not read twice.
        for (int level = 0; level < 3; level++) {
            // Copied into a local so the lambda can capture the count at this level.
            int shown = chosen.size();
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                    && (shown == 0 || !list.getAdapter().getItem(0).equals(chosen.get(shown - 1))));
            chosen.add((String) list.getAdapter().getItem(0));
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }
        // The result names the third choice. Its id is followed up through parent_id twice to show
        // that the second and first choices are its ancestors.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(chosen.get(2), result.getStringExtra("category_name"));
        JsonObject third = find("categories", "id", String.valueOf(result.getIntExtra("category_id", 0)));
        JsonObject second = find("categories", "id", third.get("parent_id").getAsString());
        assertEquals(chosen.get(1), second.get("name").getAsString());
        assertEquals(chosen.get(0), find("categories", "id", second.get("parent_id").getAsString()).get("name").getAsString());
    }
}
