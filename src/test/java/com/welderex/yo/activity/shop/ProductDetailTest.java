/*
 * Robolectric tests drive the product page against a test shop server, reading and editing that
 * server's JSON data through server.data(). Each test opens the page with open(), which waits for
 * the goods to be bound. Small helpers then read view text, find dialogs in the page's first
 * fragment, run a frame of the main looper and read the next started activity. Expected values are
 * worked out from the server records for goods, carts, coupons and comments rather than written
 * in, so the assertions follow the data set. Some tests change server records in place, and one
 * test puts a spec's stock back at its end.
 */
package com.welderex.yo.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.person.address.SPConsigneeAddressListActivity;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.activity_new.entity.GoodsDetailBean;
import com.welderex.yo.activity_new.goods.GoodsDetailActivity;
import com.welderex.yo.activity_new.goods.activity.CommentListActivity;
import com.welderex.yo.apshare.ShareEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The product page, its spec/cart/buy dialog, delivery area, share, coupons, comments. */
public class ProductDetailTest extends ShopTestBase {

    /** Opens the product page as the goods lists do ("goodsID") and waits for the product. */
    private static SPProductDetailActivity open(String goodsId) {
        // setup() runs create, start and resume, so the page has already sent its requests when
        // the wait below begins.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPProductDetailActivity.class).putExtra("goodsID", goodsId);
        SPProductDetailActivity a = Robolectric.buildActivity(SPProductDetailActivity.class, intent).setup().get();
        // The wait is on the stock line as well as the title view, because a non-empty stock text
        // shows that the goods answer has been bound.
        waitUntil(() -> a.findViewById(R.id.tv_goods_title) != null && text(a, R.id.tv_store_count).length() > 0);
        return a;
    }

    /**
     * The view is cast to TextView, so an id missing from the screen throws a NullPointerException
     * instead of giving empty text.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the first fragment added to the activity is taken, and every dialog lookup goes through
     * that fragment's child manager.
     */
    private static Fragment info(SPProductDetailActivity a) {
        return a.getSupportFragmentManager().getFragments().get(0);
    }

    /** Lets a frame pass, so lists lay out their rows. */
    private static void frame() {
        // Moves the paused main looper on by 20 ms so that posted layout passes and queued
        // callbacks run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /**
     * Runs a frame first so that a pending dialog transaction is committed. The result is null
     * when no fragment has the tag, and the unchecked cast lets callers assign it to any
     * DialogFragment subtype.
     */
    private static <T extends DialogFragment> T dialog(SPProductDetailActivity a, String tag) {
        frame();
        return (T) info(a).getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the next start,
     * or null if there was none.
     */
    private static String next(Activity a) {
        return classOf(shadowOf(a).getNextStartedActivity());
    }

    /**
     * A missing intent gives null, so assertions compare against null instead of throwing.
     */
    private static String classOf(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void productPageShowsTheGoodsAndSendsAVisitorToLogin() {
        // The expected name, price and stock come from the server's goods record.
        JsonObject goods = find("goods", "goods_id", "2");
        SPProductDetailActivity a = open("2");
        assertEquals(goods.get("goods_name").getAsString(), text(a, R.id.tv_goods_title));
        // The trailing ".00" is cut so that a price of "59.00" is matched as "59" inside whatever
        // the price view shows.
        assertTrue(text(a, R.id.tv_goods_price), text(a, R.id.tv_goods_price).contains(goods.get("shop_price").getAsString().replace(".00", "")));
        assertEquals("库存：" + goods.get("store_count").getAsInt(), text(a, R.id.tv_store_count));
        // The recommendations grid: a cell opens the goods it shows.
        android.widget.GridView grid = a.findViewById(R.id.gv_recommend_goods);
        // The cell is built straight from the adapter and clicked. The goodsID of the started
        // intent is looked up on the server, and that record's name must equal the cell's name.
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);
        assertEquals(find("goods", "goods_id", shadowOf(a).getNextStartedActivity().getStringExtra("goodsID")).get("goods_name").getAsString(),
                ((TextView) cell.findViewById(R.id.product_name_txtv)).getText().toString());
        // A recommended goods on a running flash sale shows the sale's price, the one the cart charges.
        List<String> cells = new ArrayList<>();
        // Each entry reads "name price" from a fresh adapter view, which covers every cell,
        // including those that are not laid out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View c = grid.getAdapter().getView(i, null, grid);
            cells.add(((TextView) c.findViewById(R.id.product_name_txtv)).getText() + " " + ((TextView) c.findViewById(R.id.product_price_txtv)).getText());
        }
        // The expected entry uses the flash sale price, not shop_price: a name "X" with a sale
        // price "9.90" gives "X ¥9.90".
        String nuts = find("goods", "goods_id", "8").get("goods_name").getAsString() + " ¥" + find("flash_sales", "goods_id", "8").get("price").getAsString();
        assertTrue(cells.toString(), cells.contains(nuts));
        frame(); // the service marks get room beside the store's service line
        assertTrue(a.findViewById(R.id.service_date_btn).getWidth() > 0);
        // No one is logged in here, so each of the four buttons must start the login screen and
        // show the toast. Because next() consumes the intent, each pass checks only its own start.
        for (int id : new int[] {R.id.btn_add_cart, R.id.btn_promptly_buy, R.id.ll_goods_info_share, R.id.ll_send_addr}) {
            a.findViewById(id).performClick();
            assertEquals(SPLoginActivity.class.getName(), next(a));
            assertEquals("请先登录", latestToast());
        }
    }

    @Test
    public void specDialogAddsToTheServersCartAndBuyOpensTheOrder() {
        // logInAs returns the user record, and its user_id is used to count that user's server
        // cart rows.
        String me = logInAs(2).get("user_id").getAsString();
        JsonObject goods = find("goods", "goods_id", "6");
        SPProductDetailActivity a = open("6");
        a.findViewById(R.id.btn_add_cart).performClick();
        // The spec dialog has the tag "tag" in both its add-to-cart mode and its buy mode.
        DialogFragment spec = dialog(a, "tag");
        View v = spec.getView();
        TextView count = v.findViewById(R.id.cart_count_dtxtv);
        assertEquals("1", count.getText().toString());
        // Pressing minus at 1 is refused with a toast.
        v.findViewById(R.id.cart_minus_btn).performClick();
        assertEquals("数量不能小于1", latestToast());
        // Setting the count to the whole store_count makes the next plus go over the stock.
        count.setText(String.valueOf(goods.get("store_count").getAsInt()));
        v.findViewById(R.id.cart_plus_btn).performClick();
        assertEquals("库存不足", latestToast());
        // Starting from 2, plus makes 3, which is the cart amount the wait below expects on the
        // server.
        count.setText("2");
        v.findViewById(R.id.cart_plus_btn).performClick();
        assertEquals(View.GONE, v.findViewById(R.id.buy_btn).getVisibility());
        v.findViewById(R.id.add_cart_btn).performClick();
        // The wait needs both the server cart update and the dialog's dismissal.
        waitUntil(() -> cartNum(me, "6") == 3 && dialog(a, "tag") == null);
        assertEquals("加入购物车成功", latestToast());

        // The same dialog reopens in buy mode, where the add-to-cart button is hidden.
        a.findViewById(R.id.btn_promptly_buy).performClick();
        View buy = dialog(a, "tag").getView();
        assertEquals(View.GONE, buy.findViewById(R.id.add_cart_btn).getVisibility());
        buy.findViewById(R.id.buy_btn).performClick();
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // that follows still finds it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(SPConfirmOrderActivity.class.getName(), classOf(order));
        // Both extras are joined into one string so that a failure shows the goods id and the
        // amount together.
        assertEquals("6 " + ((TextView) buy.findViewById(R.id.cart_count_dtxtv)).getText(), order.getStringExtra("goods_id") + " " + order.getIntExtra("goods_num", 0));
    }

    @Test
    public void aClearedCountInTheSpecDialogCountsAsTheLeast() {
        String me = logInAs(2).get("user_id").getAsString();
        // User 2 may already have goods 9 in the cart, so only the increase is checked.
        int before = cartNum(me, "9");
        SPProductDetailActivity a = open("9");
        a.findViewById(R.id.btn_add_cart).performClick();
        View v = dialog(a, "tag").getView();
        TextView count = v.findViewById(R.id.cart_count_dtxtv);
        count.setText(""); // a cleared count is read as the least, 1
        // Plus on a cleared count gives "2", which shows the empty text was read as 1.
        v.findViewById(R.id.cart_plus_btn).performClick();
        assertEquals("2", count.getText().toString());
        count.setText("");
        v.findViewById(R.id.add_cart_btn).performClick();
        // Adding with a cleared count must add exactly one unit to the server cart.
        waitUntil(() -> cartNum(me, "9") == before + 1);
    }

    @Test
    public void aSpecInStockPickedAfterASoldOutOneCanBeAddedToTheCart() {
        logInAs(2);
        // Edits spec 702 of goods 7 on the server in place so that spec M is sold out. The stock
        // is set back at the end of the test.
        JsonObject m = shopserver.ShopServer.find(find("goods", "goods_id", "7").getAsJsonArray("spec_goods_price"), "item_id", "702");
        m.addProperty("store_count", 0);
        SPProductDetailActivity a = open("7");
        a.findViewById(R.id.btn_add_cart).performClick();
        View v = dialog(a, "tag").getView();
        // The spec chip is found by its label text in the dialog's view tree.
        find(v, TextView.class, "M").performClick();
        waitUntil(() -> text(a, R.id.buy_now_tv).equals("该商品已售罄"));
        find(v, TextView.class, "S").performClick(); // in stock again: the page's cart button opens the dialog
        waitUntil(() -> a.findViewById(R.id.btn_promptly_buy).isEnabled());
        // dialog() runs a frame, so the dismissal is committed before the null check.
        dialog(a, "tag").dismiss();
        assertEquals(null, dialog(a, "tag"));
        a.findViewById(R.id.btn_add_cart).performClick();
        assertNotNull(dialog(a, "tag"));
        // Puts the stock of 20 back on the shared server record for later requests.
        m.addProperty("store_count", 20);
    }

    /**
     * Adds up goods_num over every cart row that matches the user and the goods. Several rows for
     * the same pair are summed, and no row gives 0.
     */
    private static int cartNum(String userId, String goodsId) {
        int n = 0;
        for (JsonElement e : server.data().getAsJsonArray("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsString().equals(userId) && c.get("goods_id").getAsString().equals(goodsId)) {
                n += c.get("goods_num").getAsInt();
            }
        }
        return n;
    }

    @Test
    public void soldOutAndOffSaleGoodsCannotBeBought() {
        // A logged-in user makes the buttons act instead of sending the user to login.
        logInAs(0);
        SPProductDetailActivity soldOut = open("4");
        // The sale state comes with the goods' activity, asked for after the goods themselves.
        waitUntil(() -> text(soldOut, R.id.buy_now_tv).equals("该商品已售罄"));
        assertFalse(soldOut.findViewById(R.id.btn_promptly_buy).isEnabled());
        // Add-to-cart on sold-out goods shows a toast and opens no dialog.
        soldOut.findViewById(R.id.btn_add_cart).performClick();
        assertEquals("此商品已售罄", latestToast());
        assertEquals(null, dialog(soldOut, "tag"));

        SPProductDetailActivity offSale = open("12");
        waitUntil(() -> text(offSale, R.id.stock_point_tv).equals("该商品已下架"));
        assertEquals("查看类似商品", text(offSale, R.id.buy_now_tv));
        offSale.findViewById(R.id.btn_add_cart).performClick();
        assertEquals(null, dialog(offSale, "tag"));
    }

    @Test
    public void deliveryAreaShowsTheFeeFreeShippingOrNoDelivery() {
        String me = logInAs(0).get("user_id").getAsString();
        JsonObject shipping = server.data().getAsJsonObject("shipping");
        SPProductDetailActivity a = open("9");
        waitUntil(() -> text(a, R.id.dispatch_fee_tv).length() > 0);
        // The fee is printed as a double, so a fee of 10 is expected as "10.0元".
        assertEquals(shipping.get("fee").getAsDouble() + "元", text(a, R.id.dispatch_fee_tv));
        // Its running promotion (type 0, 9折: expression 90) takes its share off the price.
        double price = find("goods", "goods_id", "9").get("shop_price").getAsDouble() * find("promotions", "id", "2").get("expression").getAsDouble() / 100;
        assertTrue(text(a, R.id.tv_goods_price), text(a, R.id.tv_goods_price).contains(String.format("%.2f", price)));

        // The user's other address now lies where nothing is delivered; it is picked on the address list.
        JsonObject far = null;
        // Keeps the last address of the user that is not the default. If there is none, far stays
        // null and the next step throws.
        for (JsonElement e : server.data().getAsJsonArray("addresses")) {
            JsonObject o = e.getAsJsonObject();
            far = o.get("user_id").getAsString().equals(me) && o.get("is_default").getAsInt() == 0 ? o : far;
        }
        // Puts the first no-delivery region into that address's district on the server.
        far.add("district", shipping.getAsJsonArray("no_delivery_regions").get(0));
        a.findViewById(R.id.ll_send_addr).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("getAddress"));
        // The list is built from the very intent the page started, so its result can be handed
        // back with receiveResult.
        SPConsigneeAddressListActivity list = Robolectric.buildActivity(SPConsigneeAddressListActivity.class, pick).setup().get();
        RecyclerView rows = findRecycler(list.getWindow().getDecorView());
        // The wait is for more than one row, so the non-default address has loaded next to the
        // default one.
        waitUntil(() -> rows.getAdapter().getItemCount() > 1);
        frame();
        String street = far.get("address").getAsString();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched by the end of their text, since the shown address may start with
            // region names before the street.
            if (((TextView) rows.getChildAt(i).findViewById(R.id.consignee_address_txtv)).getText().toString().endsWith(street)) {
                rows.getChildAt(i).performClick();
            }
        }
        assertTrue(list.isFinishing());
        // Hands the list's result intent to the page as the answer to its request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The reloaded product enables buying again until its activity answer applies the undeliverable area.
        waitUntil(() -> text(a, R.id.tv_send_addr).equals(street) && text(a, R.id.dispatch_fee_tv).equals("该地区不支持配送")
                && !a.findViewById(R.id.btn_promptly_buy).isEnabled());

        // Goods 3 must show free shipping.
        SPProductDetailActivity dear = open("3");
        waitUntil(() -> text(dear, R.id.dispatch_fee_tv).equals("包邮"));
    }

    @Test
    public void shareShowsTheSheetThenThePosterOfTheGoodsForTheUser() {
        String me = logInAs(0).get("user_id").getAsString();
        // Grants the storage permission up front, so the poster flow does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPProductDetailActivity a = open("5");
        a.findViewById(R.id.ll_goods_info_share).performClick();
        DialogFragment sheet = dialog(a, "share_dialog");
        assertTrue(sheet.getView().findViewById(R.id.view_share).isShown());
        sheet.getView().findViewById(R.id.ll_poster).performClick();
        frame();
        DialogFragment poster = null;
        // Keeps the last fragment, other than the sheet, whose view shows the poster layout.
        for (Fragment f : info(a).getChildFragmentManager().getFragments()) {
            poster = f != sheet && f.getView() != null && f.getView().findViewById(R.id.view_share_poster).isShown() ? (DialogFragment) f : poster;
        }
        assertNotNull(poster);
        String url = String.valueOf(poster.getArguments().get("imagePath"));
        // The poster URL must point at the poster endpoint for id 5 and end with the user as
        // leader_id.
        assertTrue(url, url.startsWith(server.baseUrl() + "/api/goods/goodsSharePoster?id=5&") && url.endsWith("leader_id=" + me));
        // Each share fetches the poster picture and would throw on recycling it had none come.
        View chat = poster.getView().findViewById(R.id.ll_wx_poster), moments = poster.getView().findViewById(R.id.ll_circle_poster);
        chat.performClick();
        press(moments);
        // The share SDK answers through ShareEntryActivity, which the manifest lets other apps start.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent().setComponent(new ComponentName(a, ShareEntryActivity.class)), 0).activityInfo.exported);
    }

    @Test
    public void goodsCouponsAreListedAndOneIsClaimedOnce() {
        String me = logInAs(1).get("user_id").getAsString();
        SPProductDetailActivity a = open("8");
        // The coupon row is shown from the start; its chips come with the coupon answer.
        waitUntil(() -> ((android.view.ViewGroup) a.findViewById(R.id.coupon_info_ll)).getChildCount() > 0);
        a.findViewById(R.id.coupon_ral).performClick();
        DialogFragment coupons = null;
        frame();
        // Keeps the last CouponDialog among the info fragment's child fragments.
        for (Fragment f : info(a).getChildFragmentManager().getFragments()) {
            coupons = f instanceof com.welderex.yo.activity_new.person.coupon.CouponDialog ? (DialogFragment) f : coupons;
        }
        RecyclerView list = findRecycler(coupons.getView());
        List<String> expected = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            // A coupon counts if some are still left to give out or the user already owns one. For
            // example, createnum 10 and send_num 10, not owned, leaves it out.
            boolean left = c.get("send_num").getAsInt() < c.get("createnum").getAsInt() || owns(me, c.get("id").getAsString()); // none given out
            // It must also be usable anywhere (use_type 0) or belong to the store of goods 8.
            if (left && (c.get("use_type").getAsInt() == 0 || c.get("store_id").getAsString().equals(find("goods", "goods_id", "8").get("store_id").getAsString()))) {
                expected.add(c.get("id").getAsString());
            }
        }
        // Only the number of rows is compared, not their order.
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        frame();
        TextView use = list.getChildAt(0).findViewById(R.id.use_btn);
        assertEquals("立即领取", use.getText().toString());
        assertFalse(list.getChildAt(0).findViewById(R.id.cb_isuse).isShown()); // no tick box to claim a coupon
        use.performClick();
        waitUntil(() -> owns(me, expected.get(0)));
        // The frame runs inside the condition because the row is bound again only after the claim
        // answer arrives.
        waitUntil(() -> {
            frame();
            return "已领取".equals(((TextView) list.getChildAt(0).findViewById(R.id.use_btn)).getText().toString());
        });
        // A second press on a claimed coupon must not add a user_coupons row.
        int claims = server.data().getAsJsonArray("user_coupons").size();
        list.getChildAt(0).findViewById(R.id.use_btn).performClick();
        frame();
        assertEquals(claims, server.data().getAsJsonArray("user_coupons").size());
    }

    /**
     * Searches depth first and returns the first RecyclerView in child order, or null.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan for a user_coupons row whose uid and cid both match.
     */
    private static boolean owns(String userId, String couponId) {
        for (JsonElement e : server.data().getAsJsonArray("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (uc.get("uid").getAsString().equals(userId) && uc.get("cid").getAsString().equals(couponId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void commentsOpenFromTheProductPageAndFilterByTab() {
        SPProductDetailActivity a = open("1");
        a.findViewById(R.id.ll_comment).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), classOf(intent));
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        int all = 0, bad = 0, good = 0, pictures = 0;
        for (JsonElement e : server.data().getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("goods_id").getAsString().equals("1")) {
                all++;
                // Rank 2 or lower counts as bad and rank 4 or higher as good, so rank 3 is in
                // neither count.
                bad += c.get("goods_rank").getAsInt() <= 2 ? 1 : 0;
                good += c.get("goods_rank").getAsInt() >= 4 ? 1 : 0;
                pictures += c.getAsJsonArray("img").size() > 0 ? 1 : 0;
            }
        }
        // Integer division cuts the percentage: 2 good out of 3 gives 200 / 3 = 66, so "好评66%" is
        // expected.
        assertEquals("好评" + good * 100 / all + "%", text(a, R.id.tv_comment_percent));
        assertEquals("有图(" + pictures + ")", text(list, R.id.haspic_btn));
        RecyclerView rows = findRecycler(list.getWindow().getDecorView());
        // Final copies so that the lambdas can capture the counts.
        final int allCount = all;
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == allCount);
        frame();
        for (int i = 0; i < rows.getChildCount(); i++) { // each row names one of the goods' specs
            String spec = ((TextView) rows.getChildAt(i).findViewById(R.id.comment_spec_tv)).getText().toString();
            // The spec must appear as a quoted JSON string in the spec array, so a spec name that
            // only forms part of another does not pass.
            assertTrue(spec, find("goods", "goods_id", "1").getAsJsonArray("spec_goods_price").toString().contains("\"" + spec + "\""));
        }
        // The bad tab must reload the list down to the bad comments only.
        list.findViewById(R.id.bad_btn).performClick();
        final int badCount = bad;
        waitUntil(() -> rows.getAdapter().getItemCount() == badCount);
    }

    @Test
    public void goodsDetailScreenShowsTheGoods() throws Exception {
        JsonObject goods = find("goods", "goods_id", "7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsID", "7").putExtra("itemID", "0");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(a, R.id.tv_goods_title).length() > 0);
        assertEquals(goods.get("goods_name").getAsString(), text(a, R.id.tv_goods_title));
        assertEquals(goods.get("goods_remark").getAsString(), text(a, R.id.tv_goods_desc));
        // The same goods with a video: the banner shows the video, and 图片 brings back its gallery.
        JsonObject reply = JsonParser.parseString(new String(fetch(server.baseUrl() + "/api/goods/goodsinfo?id=7&item_id=0", ""), "UTF-8")).getAsJsonObject();
        reply.getAsJsonObject("result").getAsJsonObject("goods").addProperty("video", "/public/upload/goods/7.mp4");
        a.onGetGoodsDetail(new Gson().fromJson(reply.get("result"), GoodsDetailBean.class));
        assertTrue(a.findViewById(R.id.videoview).isShown() && a.findViewById(R.id.title_video).isShown() && a.findViewById(R.id.title_pic).isShown());
        // Pressing the picture title must swap the video for the image pager.
        press(a.findViewById(R.id.title_pic));
        assertTrue(a.findViewById(R.id.viewPager).isShown() && !a.findViewById(R.id.videoview).isShown());
    }
}
