/*
 * Checks each product-list screen against the goods the test server holds. Each test builds its
 * expected goods names from server.data(), filtering with a predicate, and opens the screen in
 * Robolectric. It waits until the first page has arrived or the empty view shows, then compares
 * the goods names on screen in order. shown collects every visible text in the list, and
 * shownGoods narrows that to goods names. Sales and promotions count as running against one
 * instant, NOW, fixed when the class loads.
 */
package com.welderex.yo.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Search results, a store's search, category and coupon goods, flash sale, group buys, promotion goods, points mall. */
public class SPProductListActivityTest extends ShopTestBase {

    /**
     * Seconds since the epoch, the same unit that running compares against start_time and
     * end_time. It is read once, so every test judges "running" at the same instant.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    /**
     * Walks the server array named key and returns its elements as objects in server order.
     * getAsJsonObject throws if an element is not an object.
     */
    private static List<JsonObject> data(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /**
     * The window is half-open: with start 100 and end 200, NOW 100 counts as running but NOW 200
     * does not.
     */
    private static boolean running(JsonObject o) {
        return o.get("start_time").getAsLong() <= NOW && NOW < o.get("end_time").getAsLong();
    }

    /**
     * Keeps server order, so the assertEquals calls below also check the order the screen lists
     * goods in. Goods whose is_on_sale is not 1 are left out whatever the predicate says.
     */
    private static List<String> goodsNames(Predicate<JsonObject> test) {
        List<String> names = new ArrayList<>();
        for (JsonObject g : data("goods")) {
            if (g.get("is_on_sale").getAsInt() == 1 && test.test(g)) {
                names.add(g.get("goods_name").getAsString());
            }
        }
        return names;
    }

    /** The goods names the screen lists once its first page has come. */
    private static List<String> shownGoods(Class<? extends Activity> screen, Intent intent) {
        List<String> shown = shown(screen, intent);
        // retainAll drops prices and other labels but keeps each matching name in screen order. A
        // repeated name stays as often as it appears.
        shown.retainAll(goodsNames(g -> true));
        return shown;
    }

    /**
     * setup() takes the activity through create, start and resume before the list is read.
     */
    private static List<String> shown(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The empty view is part of the wait condition, so a search with no results ends the wait
        // as well as one with results.
        waitUntil(() -> recycler(root, 0).getAdapter().getItemCount() > 0 || root.findViewById(R.id.v_common_empty).isShown());
        return visibleTexts(recycler(root, 0), new ArrayList<>());
    }

    /**
     * Explicit intent built on the application context; tests add their extras to it.
     */
    private static Intent to(Class<? extends Activity> screen) {
        return new Intent(SPMobileApplication.getInstance(), screen);
    }

    @Test
    public void searchResultsAreTheGoodsWhoseNamesHoldTheKeyOrTheEmptyView() {
        // Expected list: every on-sale goods whose name holds the key, in server order.
        assertEquals(goodsNames(g -> g.get("goods_name").getAsString().contains("手机")),
                shownGoods(SPProductListSearchResultActivity.class, to(SPProductListSearchResultActivity.class).putExtra("searchKey", "手机")));
        // No goods name holds this key, so the screen has to end on the empty view with an adapter
        // of zero items.
        Intent none = to(SPProductListSearchResultActivity.class).putExtra("searchKey", "没有这种商品");
        Activity empty = Robolectric.buildActivity(SPProductListSearchResultActivity.class, none).setup().get();
        waitUntil(() -> empty.findViewById(R.id.v_common_empty).isShown());
        assertEquals(0, recycler(empty.getWindow().getDecorView(), 0).getAdapter().getItemCount());
    }

    @Test
    public void storeSearchKeepsToThatStore() {
        // The second store in the server's list. Its string id is parsed below because the screen
        // takes storeId as an int extra.
        String storeId = data("stores").get(1).get("store_id").getAsString();
        Intent intent = to(SPStoreProductListActivity.class).putExtra("storeId", Integer.parseInt(storeId)).putExtra("searchKey", "茶");
        List<String> expected = goodsNames(g -> g.get("store_id").getAsString().equals(storeId) && g.get("goods_name").getAsString().contains("茶"));
        // Guards against the test passing on two empty lists.
        assertTrue(expected.size() > 0);
        assertEquals(expected, shownGoods(SPStoreProductListActivity.class, intent));
    }

    @Test
    public void productListShowsACategorysOrACouponsGoods() {
        JsonObject top = data("categories").get(0);
        Set<String> ids = new HashSet<>();
        ids.add(top.get("id").getAsString());
        // Three passes over the categories. Each pass adds the children of ids already in the set,
        // so a child listed before its parent is still reached on a later pass. For example, with
        // top 1, grandchild 9 (parent 5) listed before child 5: pass one adds 5 and pass two adds
        // 9.
        for (int i = 0; i < 3; i++) {
            for (JsonObject c : data("categories")) {
                if (ids.contains(c.get("parent_id").getAsString())) {
                    ids.add(c.get("id").getAsString());
                }
            }
        }
        Intent fromCategoryTab = to(SPProductListActivity.class).putExtra("category_id", top.get("id").getAsInt());
        // The unfiltered texts are kept here so the price label can be checked before only names
        // remain.
        List<String> shown = shown(SPProductListActivity.class, fromCategoryTab);
        // 星耀X10 shows its flash sale's price (a sale of one spec), the one its product page opens with.
        assertTrue(shown.toString(), shown.contains("¥ " + find("flash_sales", "goods_id", "1").get("price").getAsString()));
        shown.retainAll(goodsNames(g -> true));
        // Expected goods: those whose cat_id is the top category or any descendant collected
        // above.
        assertEquals(goodsNames(g -> ids.contains(g.get("cat_id").getAsString())), shown);

        // The first coupon whose use_type is not 0. get() throws if the server has none.
        JsonObject coupon = data("coupons").stream().filter(c -> c.get("use_type").getAsInt() != 0).findFirst().get();
        Intent fromCouponCentre = to(SPProductListActivity.class).putExtra("coupon_id", coupon.get("id").getAsString());
        // store_id is compared as JSON values, so a number on one side and a string on the other
        // would not match.
        assertEquals(goodsNames(g -> coupon.get("store_id").equals(g.get("store_id"))),
                shownGoods(SPProductListActivity.class, fromCouponCentre));
    }

    @Test
    public void flashSaleListsTheRunningSalesGoods() {
        // Goods ids and price labels of the sales running at NOW.
        Set<String> onSale = new HashSet<>();
        List<String> prices = new ArrayList<>();
        for (JsonObject sale : data("flash_sales")) {
            if (running(sale)) {
                onSale.add(sale.get("goods_id").getAsString());
                prices.add("¥ " + sale.get("price").getAsString());
            }
        }
        List<String> shown = shown(SPFlashSaleActivity.class, to(SPFlashSaleActivity.class));
        // Each row shows its sale's price, as the home flash block does.
        assertTrue(prices + " in " + shown, shown.containsAll(prices));
        shown.retainAll(goodsNames(g -> true));
        assertEquals(goodsNames(g -> onSale.contains(g.get("goods_id").getAsString())), shown);
        // A row opens the product page on its sale's item.
        Activity list = Robolectric.buildActivity(SPFlashSaleActivity.class, to(SPFlashSaleActivity.class)).setup().get();
        waitUntil(() -> recycler(list.getWindow().getDecorView(), 0).getChildCount() == onSale.size());
        for (int i = 0; i < onSale.size(); i++) {
            // Each click records one started intent, and getNextStartedActivity takes the oldest
            // not yet taken.
            recycler(list.getWindow().getDecorView(), 0).getChildAt(i).findViewById(R.id.product_pic_img).performClick();
            Intent detail = shadowOf(list).getNextStartedActivity();
            // The -1 default makes a missing itemID extra fail the check.
            assertEquals(find("flash_sales", "goods_id", detail.getStringExtra("goodsID")).get("item_id").getAsInt(), detail.getIntExtra("itemID", -1));
        }
    }

    @Test
    public void groupBuyListsShowTheRunningGroupBuys() throws Exception {
        // Goods ids of group buys whose status is 1.
        Set<String> teams = new HashSet<>();
        for (JsonObject team : data("group_buys")) {
            if (team.get("status").getAsInt() == 1) {
                teams.add(team.get("goods_id").getAsString());
            }
        }
        List<String> expected = goodsNames(g -> teams.contains(g.get("goods_id").getAsString()));
        assertEquals(expected, shownGoods(SPGroupListActivity.class, to(SPGroupListActivity.class)));
        // A row shows its goods' picture, the thumbnail the server serves.
        byte[] picture = fetch(SPUtils.getImageUrl(find("goods", "goods_id", data("group_buys").get(0).get("goods_id").getAsString()).get("original_img").getAsString()), null);
        int served = ShareAndStoreTest.middle(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        View groups = Robolectric.buildActivity(SPGroupListActivity.class, to(SPGroupListActivity.class)).setup().get().getWindow().getDecorView();
        // Waits until the first row's image holds a bitmap whose centre colour matches the served
        // one.
        waitUntil(() -> recycler(groups, 0).getChildCount() > 0 && ((ImageView) recycler(groups, 0).getChildAt(0).findViewById(R.id.group_goods_img)).getDrawable() instanceof BitmapDrawable
                && ShareAndStoreTest.middle(((BitmapDrawable) ((ImageView) recycler(groups, 0).getChildAt(0).findViewById(R.id.group_goods_img)).getDrawable()).getBitmap()) == served);
        // The second group-buy screen has to list the same goods.
        assertEquals(expected, shownGoods(SPFightGroupsActivity.class, to(SPFightGroupsActivity.class)));
    }

    @Test
    public void promotionGoodsAreThoseOfRunningPromotionsOrOfTheOneChosen() {
        // all collects the goods ids of every running promotion; chosen is the first running one
        // in server order.
        Set<String> all = new HashSet<>();
        JsonObject chosen = null;
        for (JsonObject p : data("promotions")) {
            if (running(p)) {
                p.getAsJsonArray("goods_ids").forEach(id -> all.add(id.getAsString()));
                chosen = chosen == null ? p : chosen;
            }
        }
        assertEquals(goodsNames(g -> all.contains(g.get("goods_id").getAsString())),
                shownGoods(SPGoodsPromoteActivity.class, to(SPGoodsPromoteActivity.class)));
        // A final copy of chosen, which the loop reassigns, so the lambda can use it.
        JsonObject one = chosen;
        // contains compares JSON values, so the ids in goods_ids must have the same JSON type as
        // goods_id.
        assertEquals(goodsNames(g -> one.getAsJsonArray("goods_ids").contains(g.get("goods_id"))),
                shownGoods(SPGoodsPromoteActivity.class, to(SPGoodsPromoteActivity.class).putExtra("id", one.get("id").getAsString())));
    }

    @Test
    public void pointsMallListsTheGoodsPayableWithPoints() {
        // The has check skips goods without the field instead of failing on a null.
        List<String> expected = goodsNames(g -> g.has("exchange_integral") && g.get("exchange_integral").getAsInt() > 0);
        // Guards against the test passing on two empty lists.
        assertTrue(expected.size() > 0);
        assertEquals(expected, shownGoods(SPIntegralMallActivity.class, to(SPIntegralMallActivity.class)));
    }
}
