/*
 * Covers the custom block page, the common search screen with its saved history and hot keywords,
 * and the news list, each built with Robolectric against the shop server. Each test first derives
 * the expected values from server.data(). It then builds the screen and waits with waitUntil while
 * the answers come in. Finally it checks the visible texts, the images or the intents the screen
 * started. One test appends a page to the server's data before opening it.
 */
package com.welderex.yo.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.activity.shop.SPProductListSearchResultActivity;
import com.welderex.yo.activity.shop.SPStoreProductListActivity;
import com.welderex.yo.activity.shop.ShareAndStoreTest;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A custom page of blocks, search with its history, the news list. */
public class CommonPagesTest extends ShopTestBase {

    /**
     * Copies each element of the named array into a list; an element that is not an object throws.
     */
    private static List<JsonObject> data(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /**
     * Removes and returns the next recorded started intent, or null when none is left, which
     * several tests use to prove that nothing was opened.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void customPageShowsItsBlocksAndGoodsAndNeedsAnId() throws Exception {
        JsonObject page = data("pages").get(0);
        JsonObject goodsBlock = null;
        // Keeps the last block of type 3; if there is none, goodsBlock stays null and the nav
        // lookup below throws.
        for (JsonElement b : page.getAsJsonArray("blocks")) {
            goodsBlock = b.getAsJsonObject().get("block_type").getAsString().equals("3") ? b.getAsJsonObject() : goodsBlock;
        }
        JsonObject poster = page.getAsJsonArray("blocks").get(0).getAsJsonObject();
        assertEquals("0", poster.get("block_type").getAsString());
        JsonObject tab = goodsBlock.getAsJsonArray("nav").get(0).getAsJsonObject();
        Set<String> cats = new HashSet<>();
        cats.add(tab.getAsJsonObject("sql_where").get("cat_id").getAsString());
        // Each pass adds every category whose parent is already in the set, so all descendants up
        // to three levels below the tab's category are reached whatever the list order. For
        // example, 1→5→12→20 needs at most three passes.
        for (int i = 0; i < 3; i++) {
            for (JsonObject c : data("categories")) {
                if (cats.contains(c.get("parent_id").getAsString())) {
                    cats.add(c.get("id").getAsString());
                }
            }
        }
        // SPUtils.homeToPage (url_type 3) is how a block opens the page.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.homeToPage(home, 3, page.get("id").getAsString());
        Intent intent = next(home);
        SPCustomActivity custom = Robolectric.buildActivity(SPCustomActivity.class, intent).setup().get();
        RecyclerView rc = custom.findViewById(R.id.recycler_view);
        // More than one item means the blocks after the first have loaded.
        waitUntil(() -> rc.getAdapter() != null && rc.getAdapter().getItemCount() > 1);
        assertEquals(custom.getString(R.string.app_name), ((TextView) custom.findViewById(R.id.title_tv)).getText().toString());
        // recycler() lays the list out at least 1920 px tall, so rows below the first screen are
        // children too and their texts are counted.
        List<String> shown = visibleTexts(recycler(custom.getWindow().getDecorView(), 0), new ArrayList<>());
        assertTrue(shown.contains(tab.get("tab_title").getAsString()));
        // No shown TextView in the product item has empty text.
        assertNull(find(custom.findViewById(R.id.product_item_layout), TextView.class, ""));
        for (JsonObject g : data("goods")) {
            // Every on-sale good in the tab's category tree must be listed by name; the message
            // carries the shown texts for diagnosis.
            if (g.get("is_on_sale").getAsInt() == 1 && cats.contains(g.get("cat_id").getAsString())) {
                assertTrue(g.get("goods_name").getAsString() + " in " + shown, shown.contains(g.get("goods_name").getAsString()));
            }
        }
        // The flash-sale block names the hour its session began.
        assertTrue(shown.contains(new SimpleDateFormat("HH").format(new Date(data("flash_sales").get(0).get("start_time").getAsLong() * 1000)) + "点专场"));
        // The goods carousel shows its goods' pictures.
        byte[] served = fetch(server.baseUrl() + data("goods").get(0).get("original_img").getAsString(), null);
        // The value that middle computes on the served bitmap must match the one it computes on
        // the carousel's bitmap, which ties the shown image to that URL.
        int picture = ShareAndStoreTest.middle(BitmapFactory.decodeByteArray(served, 0, served.length));
        ImageView pic = custom.findViewById(R.id.product_imgv);
        waitUntil(() -> pic.getDrawable() instanceof BitmapDrawable && ShareAndStoreTest.middle(((BitmapDrawable) pic.getDrawable()).getBitmap()) == picture);
        // The poster is the page's first block, of type 0, and it opens the product list with its
        // app_url as the category id.
        custom.findViewById(R.id.home_poster_img).performClick();
        Intent link = next(custom);
        assertEquals(SPProductListActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(poster.get("app_url").getAsString(), link.getStringExtra("category_id"));

        Intent noId = new Intent(SPMobileApplication.getInstance(), SPCustomActivity.class);
        // Without an id extra the page finishes itself during setup.
        assertTrue(Robolectric.buildActivity(SPCustomActivity.class, noId).setup().get().isFinishing());
        // A page the shop doesn't have shows the server's refusal.
        SPUtils.homeToPage(home, 3, "99");
        // Only setup is needed here, because the failure shows up as a toast.
        Robolectric.buildActivity(SPCustomActivity.class, next(home)).setup();
        waitUntil(() -> "页面不存在".equals(latestToast()));
    }

    @Test
    public void customPageRichTextOpensItsLinkOnATapButNotAtTheEndOfAScroll() {
        // Builds a single block of type 16 whose link (url_type 2, app_url 1) opens product list
        // category 1. It is added as page 2 so that the page request returns it.
        JsonObject rich = new JsonObject();
        rich.addProperty("block_type", "16");
        rich.addProperty("order", "1");
        rich.addProperty("spacing", 0);
        rich.addProperty("content", "<p>新品上市</p>");
        rich.addProperty("url_type", 2);
        rich.addProperty("app_url", "1");
        JsonObject page = new JsonObject();
        page.addProperty("id", "2");
        page.add("blocks", new JsonArray());
        page.getAsJsonArray("blocks").add(rich);
        server.data().getAsJsonArray("pages").add(page);
        Intent intent = new Intent(SPMobileApplication.getInstance(), SPCustomActivity.class).putExtra("id", "2");
        SPCustomActivity custom = Robolectric.buildActivity(SPCustomActivity.class, intent).setup().get();
        // The block arrives asynchronously, so the view exists only once the page has loaded.
        waitUntil(() -> custom.findViewById(R.id.rich_web_view) != null);
        View web = custom.findViewById(R.id.rich_web_view);
        // A drag of 200 px over the block only scrolls.
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move goes 200 px down from the down point within the same gesture, which began at
        // downTime 0.
        web.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 210, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 210, 0));
        assertNull(next(custom));
        // A tap opens the block's link.
        web.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 10, 10, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(1000, 1050, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent link = next(custom);
        assertEquals(SPProductListActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("1", link.getStringExtra("category_id"));
    }

    private static List<String> history(Activity search) {
        // Reads the shown texts of the history layout in tree order.
        return visibleTexts(search.findViewById(R.id.fl_history), new ArrayList<>());
    }

    private static void search(Activity search, String key) {
        ((EditText) search.findViewById(R.id.search_et)).setText(key);
        search.findViewById(R.id.search_btn).performClick();
        // Idling runs the click's posted work before the caller reads the intent queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchKeepsItsHistoryAndRefusesAnEmptyKey() {
        ActivityController<SPSearchCommonActivity> controller = Robolectric.buildActivity(SPSearchCommonActivity.class).setup();
        SPSearchCommonActivity search = controller.get();
        search(search, "手机");
        Intent results = next(search);
        assertEquals(SPProductListSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("手机", results.getStringExtra("searchKey"));
        search(search, "茶");
        // The history keeps one entry per key, and a repeated key moves to the end, so the
        // searches 手机, 茶, 手机 leave 茶 then 手机.
        search(search, "手机");
        // The check comes after a pause and resume, so the list is read once the screen is back in
        // front.
        controller.pause().resume();
        assertEquals(List.of("茶", "手机"), history(search));

        ViewGroup items = search.findViewById(R.id.fl_history);
        // Drains the earlier intents so the next read is the one from the history tap.
        while (next(search) != null) {
            continue;
        }
        // Child 1 is 手机 in the order asserted above.
        items.getChildAt(1).findViewById(R.id.record_content_tv).performClick();
        assertEquals("手机", next(search).getStringExtra("searchKey"));
        // The long click comes before the delete icon is tapped, so 茶 at child 0 is the entry
        // removed.
        items.getChildAt(0).findViewById(R.id.record_content_tv).performLongClick();
        items.getChildAt(0).findViewById(R.id.record_del_img).performClick();
        assertEquals(List.of("手机"), history(search));
        // The remaining history is stored under search_key as a single string.
        assertEquals("手机", SPSaveData.getString(search, "search_key"));
        search.findViewById(R.id.iv_clear_history).performClick();
        assertEquals(List.of(), history(search));

        // A whitespace-only key counts as empty: a toast is shown and no screen opens.
        search(search, "  ");
        assertEquals("搜索内容不能为空", latestToast());
        assertNull(next(search));
    }

    @Test
    public void searchOpenedFromHomeListsTheShopsHotKeywordsAndSearchesATappedOne() {
        SPMainActivity main = startApp();
        // Tapping the home search box starts the search screen, whose intent is taken from main.
        main.findViewById(R.id.home_auto_view).findViewById(R.id.auto_search_et1).performClick();
        SPSearchCommonActivity search = Robolectric.buildActivity(SPSearchCommonActivity.class, next(main)).setup().get();
        // split takes a regular expression, so the pipe is escaped to split on a literal '|'.
        List<String> hot = List.of(shopSetting("hot_keywords").split("\\|"));
        assertEquals(hot, visibleTexts(search.findViewById(R.id.fl_hot), new ArrayList<>()));
        ((ViewGroup) search.findViewById(R.id.fl_hot)).getChildAt(1).findViewById(R.id.record_content_tv).performClick();
        Intent results = next(search);
        assertEquals(SPProductListSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(hot.get(1), results.getStringExtra("searchKey"));
    }

    @Test
    public void searchWithAStoreIdSearchesThatStore() {
        // With type 2 the result opens the store product list, and its intent carries storeId 2.
        Intent intent = new Intent(SPMobileApplication.getInstance(), SPSearchCommonActivity.class).putExtra("type", 2);
        SPSearchCommonActivity search = Robolectric.buildActivity(SPSearchCommonActivity.class, intent).setup().get();
        search(search, "茶");
        Intent results = next(search);
        assertEquals(SPStoreProductListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(2, results.getIntExtra("storeId", 0));
    }

    @Test
    public void newsListShowsTheOpenNewsNewestFirstAndOpensOne() throws Exception {
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject n : data("news")) {
            if (n.get("is_open").getAsInt() == 1) {
                news.add(n);
            }
        }
        // Sorts by add_time in descending order, so the newest article comes first.
        news.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        SPNewListActivity list = Robolectric.buildActivity(SPNewListActivity.class).setup().get();
        // recycler() lays the list out again on every call, so each poll sees rows that have just
        // arrived.
        waitUntil(() -> recycler(list.getWindow().getDecorView(), 0).getAdapter().getItemCount() > 0);
        RecyclerView rows = recycler(list.getWindow().getDecorView(), 0);
        List<String> titles = new ArrayList<>();
        // Reads every laid-out row, so every open article must fit within the laid-out height.
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.new_title)).getText().toString());
        }
        List<String> expected = new ArrayList<>();
        news.forEach(n -> expected.add(n.get("title").getAsString()));
        assertEquals(expected, titles);
        rows.getChildAt(0).performClick();
        Intent web = next(list);
        assertEquals(SPCommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("article_id=" + news.get(0).get("article_id").getAsString()));
        // Fetches the article page the screen would load and checks that it contains the article's
        // content.
        assertTrue(new String(fetch(web.getStringExtra("web_url"), null), java.nio.charset.StandardCharsets.UTF_8).contains(news.get(0).get("content").getAsString()));
    }

    @Test
    public void enterInTheSearchBoxOpensOneResultScreen() {
        SPSearchCommonActivity search = Robolectric.buildActivity(SPSearchCommonActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_et);
        box.setText("茶");
        // A real Enter press sends both down and up; the check further down proves that only one
        // result screen opens.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("茶", next(search).getStringExtra("searchKey"));
        assertNull(next(search));
    }

    @Test
    public void customPageShowsItsToTopButtonOnceScrolledDownStepByStep() {
        Intent intent = new Intent(SPMobileApplication.getInstance(), SPCustomActivity.class).putExtra("id", data("pages").get(0).get("id").getAsString());
        SPCustomActivity custom = Robolectric.buildActivity(SPCustomActivity.class, intent).setup().get();
        RecyclerView rc = custom.findViewById(R.id.recycler_view);
        waitUntil(() -> rc.getAdapter() != null && rc.getAdapter().getItemCount() > 1);
        // Each step scrolls less than the 550 px at which the button shows; together they pass it.
        for (int i = 0; i < 6; i++) {
            // Six steps of 100 px add up to 600 px, past the 550 px threshold.
            rc.scrollBy(0, 100);
        }
        assertEquals(View.VISIBLE, custom.findViewById(R.id.to_top_img).getVisibility());
        custom.findViewById(R.id.to_top_img).performClick();
        // Tapping the button hides it again.
        assertEquals(View.GONE, custom.findViewById(R.id.to_top_img).getVisibility());
    }
}
