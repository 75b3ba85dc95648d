/*
 * Checks the cart screen and its buy-count dialog against the carts on the test server. Tests
 * change server objects directly (a flash sale's buy_num, a spec's store_count) to set up stock.
 * After each tap they read the same cart line objects back to check what the screen's requests
 * changed. row finds a laid-out row by the text in its name view, and count reads that row's
 * quantity; both return null when no row shows the name.
 */
package com.welderex.yo.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The cart screen (opened from the product page's cart icon) and the buy-count dialog. */
public class ShopCartTest extends ShopTestBase {

    /**
     * The user's cart lines in server order.
     */
    private static List<JsonObject> cartOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("carts")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * Returns null when no goods has the id.
     */
    private static JsonObject goods(String id) {
        for (JsonElement e : server.data().getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Logs in the first user and returns the user_id from the server data, not from the login
     * result.
     */
    private static String me() {
        JsonObject u = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        login(u.get("mobile").getAsString(), u.get("password").getAsString());
        return u.get("user_id").getAsString();
    }

    private static SPShopCartActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPShopCartActivity.class);
        return Robolectric.buildActivity(SPShopCartActivity.class, intent).setup().get();
    }

    /** The cart row of the goods (goods rows carry the name view). */
    private static View row(SPShopCartActivity a, String goodsName) {
        // Advances the main looper by 20 ms so pending layout and posted work run before the rows
        // are read. Only laid-out children are searched, and rows without a name view, such as
        // headers, are skipped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView list = a.findViewById(R.id.cart_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_txtv);
            if (name != null && name.getText().toString().equals(goodsName)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String count(SPShopCartActivity a, String goodsName) {
        View row = row(a, goodsName);
        return row == null ? null : ((TextView) row.findViewById(R.id.cart_count_dtxtv)).getText().toString();
    }

    @Test
    public void cartShowsTheServersLinesAndStepsTheirCountsWithinStock() {
        // Logs in first so the cart shows this user's lines.
        String me = me();
        JsonObject line = cartOf(me).get(0);
        JsonObject goods = goods(line.get("goods_id").getAsString());
        String name = goods.get("goods_name").getAsString();
        find("flash_sales", "id", "2").addProperty("buy_num", 99); // 1 nut left in the sale, the one in the cart
        SPShopCartActivity a = open();
        // Waits for the first line's row to appear.
        waitUntil(() -> row(a, name) != null);
        // 2 x 59.00 and the nuts at their running flash sale's 59.00.
        assertEquals("合计: ¥177.00", ((TextView) a.findViewById(R.id.total_fee_txtv)).getText().toString());
        assertFalse(row(a, goods("8").get("goods_name").getAsString()).findViewById(R.id.cart_plus_btn).isEnabled());
        assertFalse(a.findViewById(R.id.tv_clear_invalid).isShown()); // only the invalid goods' header offers 清空失效商品
        // The line's starting quantity, n, used in every step below.
        int n = line.get("goods_num").getAsInt();
        assertEquals(String.valueOf(n), count(a, name));
        // The row opens its goods with the line's spec selected.
        row(a, name).findViewById(R.id.rl_goods).performClick();
        // Opens the intent the row click started as a real product page.
        SPProductDetailActivity page = Robolectric.buildActivity(SPProductDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The spec name of the line's item_id, which the product page has to show as selected.
        String spec = shopserver.ShopServer.find(goods.getAsJsonArray("spec_goods_price"), "item_id", line.get("item_id").getAsString()).get("key_name").getAsString();
        waitUntil(() -> page.findViewById(R.id.tv_current_spec) != null && spec.equals(((TextView) page.findViewById(R.id.tv_current_spec)).getText().toString()));

        row(a, name).findViewById(R.id.cart_plus_btn).performClick();
        waitUntil(() -> String.valueOf(n + 1).equals(count(a, name)));
        // The server's cart line now holds the new count too.
        assertEquals(n + 1, line.get("goods_num").getAsInt());

        // The stock fell since the list was loaded: the server refuses and its message is shown.
        JsonObject stock = goods;
        // Finds the spec entry for the line's item_id. If none matches, stock stays the goods
        // object itself, so its store_count is set below.
        for (JsonElement e : goods.getAsJsonArray("spec_goods_price")) {
            stock = e.getAsJsonObject().get("item_id").equals(line.get("item_id")) ? e.getAsJsonObject() : stock;
        }
        // Stock now equals the count n+1, so one more plus goes over it.
        stock.addProperty("store_count", n + 1);
        row(a, name).findViewById(R.id.cart_plus_btn).performClick();
        waitUntil(() -> "库存不足".equals(latestToast()));
        // The refused request leaves the server's count at n+1.
        assertEquals(n + 1, line.get("goods_num").getAsInt());

        // The count dialog clamps a typed count to the stock, then sets it.
        SPShopCartActivity b = open();
        waitUntil(() -> row(b, name) != null);
        row(b, name).findViewById(R.id.cart_count_dtxtv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cart = b.getSupportFragmentManager().findFragmentById(R.id.cart_fragment);
        // The dialog is the fragment tagged "count" in the cart fragment's child manager.
        View dialog = ((DialogFragment) cart.getChildFragmentManager().findFragmentByTag("count")).getView();
        EditText typed = dialog.findViewById(R.id.et_count);
        assertTrue(((ImageView) dialog.findViewById(R.id.iv_edit_sub)).getDrawable() != null && ((ImageView) dialog.findViewById(R.id.iv_edit_add)).getDrawable() != null); // − and + show
        typed.setText(String.valueOf(n + 5));
        // With n = 2 and stock 3, typing 7 leaves 3 in the field.
        assertEquals(String.valueOf(n + 1), typed.getText().toString());
        // Minus lowers the count from n+1 to n, then OK sends it.
        dialog.findViewById(R.id.iv_edit_sub).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> String.valueOf(n).equals(count(b, name)));
        assertEquals(n, line.get("goods_num").getAsInt());
        stock.addProperty("store_count", 0); // sold out under the count: it can still be lowered
        row(b, name).findViewById(R.id.cart_minus_btn).performClick();
        waitUntil(() -> String.valueOf(n - 1).equals(count(b, name)));
        stock.addProperty("store_count", n);
    }

    @Test
    public void checksTotalAndDeleteActOnTheServersCart() {
        String me = me();
        find("flash_sales", "id", "2").addProperty("buy_num", 100); // the nuts' sale sold out: checkout leaves their line out
        SPShopCartActivity a = open();
        // Waits until rows exist and none has an empty name.
        waitUntil(() -> row(a, "") == null && ((RecyclerView) a.findViewById(R.id.cart_rv)).getChildCount() > 0);
        // The first store's box unchecks its lines, then checks them again.
        JsonObject first = cartOf(me).get(0);
        TextView total = a.findViewById(R.id.total_fee_txtv);
        String all = total.getText().toString();
        // Only the first line is counted, at 59.00 each: a count of 2 gives "合计: ¥118.00".
        assertEquals("合计: ¥" + 59 * first.get("goods_num").getAsInt() + ".00", all);
        // Waits for the total to change, then checks the server line was unchecked.
        a.findViewById(R.id.store_check_btn).performClick();
        waitUntil(() -> !total.getText().toString().equals(all));
        assertEquals(0, first.get("selected").getAsInt());
        a.findViewById(R.id.store_check_btn).performClick();
        waitUntil(() -> total.getText().toString().equals(all));
        assertEquals(1, first.get("selected").getAsInt());
        // Every line is checked, but the sold-out nuts show unchecked and so does the check-all box:
        // a tap checks all (none is unchecked), then, the nuts back in stock, a tap unchecks all.
        find("flash_sales", "id", "2").addProperty("buy_num", 41);
        a.findViewById(R.id.check_all_btn).performClick();
        waitUntil(() -> total.getText().toString().equals("合计: ¥" + (59 * first.get("goods_num").getAsInt() + 59) + ".00")); // and the one bag of nuts at 59.00
        // Every server line, the nuts included, is now checked.
        for (JsonObject c : cartOf(me)) {
            assertEquals(1, c.get("selected").getAsInt());
        }
        // The second tap unchecks every line, and the total falls to zero.
        a.findViewById(R.id.check_all_btn).performClick();
        waitUntil(() -> ((TextView) a.findViewById(R.id.total_fee_txtv)).getText().toString().equals("合计: ¥0.00"));
        for (JsonObject c : cartOf(me)) {
            assertEquals(0, c.get("selected").getAsInt());
        }
        // With nothing checked, delete only shows a toast.
        a.findViewById(R.id.del_tv).performClick();
        assertEquals("请选择要删除的商品", latestToast());

        JsonObject line = cartOf(me).get(0);
        String name = goods(line.get("goods_id").getAsString()).get("goods_name").getAsString();
        // Checks just this row, waits for the total to rise above zero, then deletes.
        row(a, name).findViewById(R.id.check_btn).performClick();
        waitUntil(() -> !((TextView) a.findViewById(R.id.total_fee_txtv)).getText().toString().equals("合计: ¥0.00"));
        a.findViewById(R.id.del_tv).performClick();
        waitUntil(() -> row(a, name) == null);
        // contains compares by content, so no line equal to the deleted one may remain.
        assertTrue(!cartOf(me).contains(line));
    }

    @Test
    public void aVisitorSeesAnEmptyCart() {
        // No login, so the cart belongs to a visitor.
        SPShopCartActivity a = open();
        // Runs pending main-looper work before the checks, since nothing is waited for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_tv).getVisibility());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.cart_rv)).getAdapter().getItemCount());
    }
}
