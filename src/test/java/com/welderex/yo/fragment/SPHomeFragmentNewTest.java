/*
 * Tests the home tab of SPMainActivity, which is built from the server's "home_blocks" and goods.
 * The tests check the texts it shows and where its cells lead. They also check that a
 * "product_list_change" broadcast rebuilds it, that another tap on home scrolls the goods list
 * back to the top, and that load-more ends on an empty page. Helpers read the server arrays, build
 * the main activity and wait for its goods, and return the class of the activity a click starts.
 * Tests that edit the shared server data restore it in a finally block, so tests that run later
 * see the seeded blocks.
 */
package com.welderex.yo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.common.SPNewListActivity;
import com.welderex.yo.activity.common.SPSearchCommonActivity;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.activity.shop.SPFlashSaleActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.ShopServer;

/** The home tab built from the server's blocks and goods; rebuilt on broadcast, scrolled to top by a second tap on home. */
public class SPHomeFragmentNewTest extends ShopTestBase {

    /**
     * Copies the array's elements into a list; it throws if an element is not a JSON object.
     */
    private static List<JsonObject> data(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /**
     * Returns the first block whose block_type matches, or null; the tests use "2" for the
     * shortcuts, "3" for the goods tabs and "12" for the news block.
     */
    private static JsonObject block(String type) {
        for (JsonObject b : data("home_blocks")) {
            if (b.get("block_type").getAsString().equals(type)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Item 0 of the goods adapter is the header of blocks, so a count above 1 means the first
     * tab's goods have arrived.
     */
    private static SPMainActivity homeWithGoods() {
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class).setup().get();
        RecyclerView goods = main.findViewById(R.id.product_recycler_view);
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1);
        return main;
    }

    /**
     * The main looper is idled so that work posted by the click runs before the started intent is
     * read. The method returns null when nothing was started.
     */
    private static String nextStarted(SPMainActivity main, View clicked) {
        clicked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Lays the list out again in its own bounds, as the next frame would. */
    private static int firstShownRow(RecyclerView list) {
        // Measuring at the list's current size and laying it out in place applies any pending
        // scroll, so child 0 is the first row shown; its adapter position is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getChildAdapterPosition(list.getChildAt(0));
    }

    @Test
    public void homeShowsTheServersBlocksAndTheFirstTabsGoods() {
        SPMainActivity main = homeWithGoods();
        // The expected texts are block 2's nav titles, block 3's tab titles and block 12's title.
        // They also include the goods of flash sales running now, where start is at or before now
        // and end is after it, both in seconds, plus on-sale goods flagged by the first tab's
        // filter.
        List<String> shown = visibleTexts(recycler(main.findViewById(R.id.home_auto_view), 0), new ArrayList<>());
        List<String> expected = new ArrayList<>();
        for (JsonElement nav : block("2").getAsJsonArray("nav")) {
            expected.add(nav.getAsJsonObject().get("title_name").getAsString());
        }
        for (JsonElement tab : block("3").getAsJsonArray("nav")) {
            expected.add(tab.getAsJsonObject().get("tab_title").getAsString());
        }
        expected.add(block("12").get("new_title").getAsString());
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject sale : data("flash_sales")) {
            if (sale.get("start_time").getAsLong() <= now && now < sale.get("end_time").getAsLong()) {
                expected.add(ShopServer.find(server.data().getAsJsonArray("goods"), "goods_id", sale.get("goods_id").getAsString()).get("goods_name").getAsString());
            }
        }
        // The first key of the first tab's sql_where is used as a goods field name; a goods entry
        // is expected when both it and is_on_sale are 1.
        String hotKey = block("3").getAsJsonArray("nav").get(0).getAsJsonObject().getAsJsonObject("sql_where").keySet().iterator().next();
        for (JsonObject g : data("goods")) {
            if (g.get("is_on_sale").getAsInt() == 1 && g.get(hotKey).getAsInt() == 1) {
                expected.add(g.get("goods_name").getAsString());
            }
        }
        for (String text : expected) {
            // The message carries the whole shown list, so a failure shows what was rendered
            // instead.
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        View home = main.findViewById(R.id.home_auto_view);
        // The nuts' row shows their flash sale's price, the one their product page opens with.
        List<String> nuts = new ArrayList<>();
        // The loop starts at 1 to skip the header row and keeps the last row that contains goods
        // 8's name.
        for (int i = 1; i < recycler(home, 0).getChildCount(); i++) {
            List<String> row = visibleTexts(recycler(home, 0).getChildAt(i), new ArrayList<>());
            nuts = row.contains(find("goods", "goods_id", "8").get("goods_name").getAsString()) ? row : nuts;
        }
        assertTrue(nuts.toString(), nuts.contains("¥" + find("flash_sales", "goods_id", "8").get("price").getAsString()));
        View goodsRow = recycler(home, 0).getChildAt(1).findViewById(R.id.product_item_layout);
        // The first goods row must be laid out and must contain no TextView with empty text.
        assertTrue(goodsRow.getHeight() > 0 && find(goodsRow, TextView.class, "") == null);
        assertEquals(SPProductDetailActivity.class.getName(), nextStarted(main, goodsRow));
        // A flash-sale cell opens its goods with the sale's spec selected.
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.flash_sale_scroll_view)).getChildAt(0)).getChildAt(0).performClick();
        Intent sale = shadowOf(main).getNextStartedActivity();
        // The itemID extra must be the item_id of the flash sale whose goods_id equals the goodsID
        // extra.
        assertEquals(find("flash_sales", "goods_id", sale.getStringExtra("goodsID")).get("item_id").getAsString(), sale.getStringExtra("itemID"));
        // The shortcut block has four entries: the fifth cell stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.home_menu_categroy_layout5).getVisibility());
        assertEquals(SPSearchCommonActivity.class.getName(), nextStarted(main, home.findViewById(R.id.auto_search_et1)));
        assertEquals(SPFlashSaleActivity.class.getName(), nextStarted(main, home.findViewById(R.id.flash_more_rl)));
        assertEquals(SPNewListActivity.class.getName(), nextStarted(main, home.findViewById(R.id.news_more_tv)));
        // While logged out, the message icon opens login and shows the not-logged-in toast.
        assertEquals(SPLoginActivity.class.getName(), nextStarted(main, home.findViewById(R.id.auto_message_img)));
        assertEquals(main.getString(R.string.toast_person_unlogin), latestToast());
    }

    @Test
    public void homeIsRebuiltOnBroadcastAndScrolledToTopOnRequest() {
        SPMainActivity main = homeWithGoods();
        RecyclerView goods = main.findViewById(R.id.product_recycler_view);
        JsonObject news = block("12");
        String title = news.get("new_title").getAsString();
        // The title is restored in finally, so a failed wait does not leave the shared block
        // changed.
        try {
            news.addProperty("new_title", title + "（新）");
            main.sendBroadcast(new Intent("com.welderex.yo.product_list_change"));
            // The rebuild shows the blocks at once and fills its new goods list by a later request.
            waitUntil(() -> find(main.findViewById(R.id.home_auto_view), TextView.class, title + "（新）") != null && goods.getAdapter().getItemCount() > 1);
        } finally {
            news.addProperty("new_title", title);
        }

        // Scrolling to the last item makes the first shown row nonzero, so the later check proves
        // the list really moved.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        assertNotEquals(0, firstShownRow(goods));
        main.findViewById(R.id.home_ll).performClick();
        // The clock is advanced 500 ms so that any delayed scroll posted by the tap has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, firstShownRow(goods));
    }

    @Test
    public void homeRebuiltWithoutAGoodsBlockDropsTheOldGoods() {
        SPMainActivity main = homeWithGoods();
        RecyclerView goods = main.findViewById(R.id.product_recycler_view);
        JsonArray blocks = server.data().getAsJsonArray("home_blocks");
        JsonObject goodsBlock = block("3");
        try {
            // Block 3, the goods tabs, is removed and then put back at the end of the array in
            // finally.
            blocks.remove(goodsBlock);
            main.sendBroadcast(new Intent("com.welderex.yo.product_list_change"));
            // Only the header of blocks stays: the goods of the block that is gone go with it.
            waitUntil(() -> goods.getAdapter().getItemCount() == 1);
        } finally {
            blocks.add(goodsBlock);
        }
        // Only the header row stays in the list, and it still shows the news title.
        assertTrue(visibleTexts(goods, new ArrayList<>()).contains(block("12").get("new_title").getAsString()));
    }

    @Test
    public void loadMoreEndsTheListOnAnEmptyPageAndAgainAfterATabSwitch() {
        SPMainActivity main = homeWithGoods();
        RecyclerView goods = main.findViewById(R.id.product_recycler_view);
        SmartRefreshLayout layout = main.findViewById(R.id.home_auto_view).findViewById(R.id.refreshLayout);
        // hot is the first tab's count, used to detect when the second tab's goods replace it.
        int hot = goods.getAdapter().getItemCount();
        // Each tab's goods fit on page 1: the load-more gets an empty page 2, which ends the list.
        for (int tab = 0; tab < 2; tab++) {
            if (tab == 1) {
                // The next tab starts again at page 1, with its own end to reach.
                String title = block("3").getAsJsonArray("nav").get(1).getAsJsonObject().get("tab_title").getAsString();
                // The tab cell is the parent of the title text, so that is what is pressed.
                press((View) find(main.findViewById(R.id.home_auto_view), TextView.class, title).getParent());
                waitUntil(() -> goods.getAdapter().getItemCount() != hot);
            }
            // true means a load-more started; after the empty page 2 the next call must return
            // false.
            assertTrue(layout.autoLoadMore());
            waitUntil(() -> {
                // Each poll advances the clock 100 ms, so the layout's animations finish and it
                // returns to the None state.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return layout.getState() == RefreshState.None;
            });
            assertFalse(layout.autoLoadMore());
        }
    }
}
