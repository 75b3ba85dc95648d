/*
 * Checks the daily share list and a store's about page against the test server's data. Pictures
 * are compared by middle, the colour of the centre pixel, across the served image, the one on
 * screen and the saved poster. scanned finds the broadcast carrying a file's URI, which the share
 * test waits on before it reads the poster file. collected counts a user's collect records for a
 * store, so the about-page test can follow the collect button's effect on the server and return it
 * to the starting count.
 */
package com.welderex.yo.activity.shop;

import static com.welderex.yo.activity.person.PersonScreensTest.fromMeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** The daily share list and a store's about page with its collect button. */
public class ShareAndStoreTest extends ShopTestBase {

    /**
     * Logs in the first user with the mobile and password stored for them, and returns the user id
     * from the login result.
     */
    private static String logIn() {
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        return login(user.get("mobile").getAsString(), user.get("password").getAsString()).getUserID();
    }

    /** The colour at the middle of a picture. */
    public static int middle(Bitmap picture) {
        // Integer halves: a 5 by 3 picture gives pixel (2, 1). It is public so the product-list
        // test can fingerprint pictures the same way.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /**
     * Matches any broadcast the application sent whose data is this file's URI; the action is not
     * checked.
     */
    private static boolean scanned(File file) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Uri.fromFile(file).equals(i.getData()));
    }

    @Test
    public void shareListShowsTheGoodsPicturesSavesThePosterCopiesTheTextAndOpensTheGoods() throws Exception {
        logIn();
        // Recommended goods keyed by name. If two share a name, the later one in server order
        // replaces the earlier.
        Map<String, JsonObject> recommended = new HashMap<>();
        for (JsonElement e : server.data().getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("is_recommend").getAsInt() == 1) {
                recommended.put(e.getAsJsonObject().get("goods_name").getAsString(), e.getAsJsonObject());
            }
        }
        // Opens the share screen with the intent fromMeTab builds for its entry.
        SPShareActivity activity = Robolectric.buildActivity(SPShareActivity.class, fromMeTab("分享专区", SPShareActivity.class)).setup().get();
        waitUntil(() -> recycler(activity.findViewById(R.id.share_recyclerview), 0).getChildCount() > 0);
        RecyclerView list = recycler(activity.findViewById(R.id.share_recyclerview), 0);
        // Every row on screen has to be a recommended goods.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(recommended.containsKey(((TextView) list.getChildAt(i).findViewById(R.id.goods_name)).getText().toString()));
        }
        JsonObject goods = recommended.get(((TextView) list.getChildAt(0).findViewById(R.id.goods_name)).getText().toString());
        byte[] picture = fetch(SPUtils.getImageUrl(goods.get("original_img").getAsString()), null);
        // Centre colour of the served picture, the reference for both the image on screen and the
        // saved poster.
        int served = middle(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        ImageView shown = list.getChildAt(0).findViewById(R.id.goods_img);
        // Waits until the image has loaded as a bitmap with the served centre colour.
        waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable && middle(((BitmapDrawable) shown.getDrawable()).getBitmap()) == served);

        press(find(list.getChildAt(0), TextView.class, "保存图文"));
        assertEquals("内容已复制到粘贴板，图片保存成功", latestToast());
        // The poster is expected in the public pictures directory, named after the goods id, for
        // example 12.jpg for goods 12.
        File poster = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), goods.get("goods_id").getAsString() + ".jpg");
        // The file is read only after its scan broadcast has been seen.
        waitUntil(() -> scanned(poster));
        byte[] saved = Files.readAllBytes(poster.toPath());
        assertEquals(served, middle(BitmapFactory.decodeByteArray(saved, 0, saved.length)));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The save button also puts the goods' remark on the clipboard.
        assertEquals(goods.get("goods_remark").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Empties the clipboard first, so the next check proves the share button copied the remark
        // itself.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        press(find(list.getChildAt(0), TextView.class, "分享素材"));
        assertEquals(goods.get("goods_remark").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping the row's top area opens the product page on that goods id.
        press(list.getChildAt(0).findViewById(R.id.goods_top_ll));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SPProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(goods.get("goods_id").getAsString(), detail.getStringExtra("goodsID"));
    }

    /**
     * Counts every record for the pair, so a duplicate record counts twice. The test below treats
     * 1 as "collected".
     */
    private static int collected(String userId, String storeId) {
        int n = 0;
        for (JsonElement e : server.data().getAsJsonArray("store_collects")) {
            JsonObject c = e.getAsJsonObject();
            n += c.get("user_id").getAsString().equals(userId) && c.get("store_id").getAsString().equals(storeId) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void storeAboutShowsTheStoreTogglesItsCollectionAndShowsItsCode() throws Exception {
        String me = logIn();
        JsonObject store = server.data().getAsJsonArray("stores").get(0).getAsJsonObject();
        String id = store.get("store_id").getAsString();
        // The count before the screen opens decides which label the button starts with and the
        // state the test returns to.
        int before = collected(me, id);
        SPStoreAboutActivity activity = Robolectric.buildActivity(SPStoreAboutActivity.class,
                new Intent().putExtra("storeId", Integer.parseInt(id))).setup().get();
        TextView name = activity.findViewById(R.id.store_name_txtv);
        // A filled name shows the store's data has arrived.
        waitUntil(() -> name.length() > 0);
        assertEquals(store.get("store_name").getAsString(), name.getText().toString());
        assertEquals(store.get("store_phone").getAsString(), ((TextView) activity.findViewById(R.id.seller_tel)).getText().toString());
        assertEquals(store.get("company_name").getAsString(), ((TextView) activity.findViewById(R.id.company_name_txt)).getText().toString());
        // The location is province, city and district joined with nothing between them.
        assertEquals(store.get("province").getAsString() + store.get("city").getAsString() + store.get("district").getAsString(),
                ((TextView) activity.findViewById(R.id.value_location_txtv)).getText().toString());
        // store_time is in seconds, so it is multiplied by 1000 for Date. It is formatted in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(store.get("store_time").getAsLong() * 1000)),
                ((TextView) activity.findViewById(R.id.value_time_txtv)).getText().toString());
        // Counts the store's goods that are both on sale and hot, comparing store_id as JSON
        // values.
        int hot = 0;
        for (JsonElement e : server.data().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            hot += g.get("store_id").equals(store.get("store_id")) && g.get("is_on_sale").getAsInt() == 1 && g.get("is_hot").getAsInt() == 1 ? 1 : 0;
        }
        assertEquals("热销\n" + hot, ((TextView) activity.findViewById(R.id.hot_txtv)).getText().toString());
        // Averages goods_rank over the comments on this store's goods. Each comment's goods is
        // looked up by goods_id to find its store. With ranks 9 over 2 comments the text is "描述相符
        // 4.5".
        double ranks = 0;
        int comments = 0;
        for (JsonElement e : server.data().getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (ShopServer.find(server.data().getAsJsonArray("goods"), "goods_id", c.get("goods_id").getAsString()).get("store_id").equals(store.get("store_id"))) {
                ranks += c.get("goods_rank").getAsInt();
                comments++;
            }
        }
        assertEquals(String.format("描述相符 %.1f", ranks / comments), ((TextView) activity.findViewById(R.id.desccredit_txt)).getText().toString());
        TextView collect = activity.findViewById(R.id.collect2_btn);
        assertEquals(before == 1 ? "取消收藏" : "收藏店铺", collect.getText().toString());

        press(collect);
        // Waits first for the server's record count to change, then for the label to switch.
        waitUntil(() -> collected(me, id) != before);
        waitUntil(() -> collect.getText().toString().equals(before == 1 ? "收藏店铺" : "取消收藏"));
        // A second press returns the collection to its starting count.
        press(collect);
        waitUntil(() -> collected(me, id) == before);

        press(activity.findViewById(R.id.shop_code_rl));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), TextView.class, store.get("store_name").getAsString()));
        // The dialog's image, which has to hold a QR code.
        Bitmap code = ((BitmapDrawable) find(dialog.getWindow().getDecorView(), ImageView.class, null).getDrawable()).getBitmap();
        // getPixels fills the array row by row in ARGB, the layout RGBLuminanceSource takes.
        // decode throws if no code is found, which fails the test.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The code has to hold the store's mobile page URL on the test server.
        assertEquals(server.baseUrl() + "/index.php?m=Mobile&c=Store&a=index&store_id=" + id, link);
    }

    @Test
    public void collectingAStoreNeedsLogin() {
        JsonObject store = server.data().getAsJsonArray("stores").get(0).getAsJsonObject();
        SPStoreAboutActivity activity = Robolectric.buildActivity(SPStoreAboutActivity.class,
                new Intent().putExtra("storeId", store.get("store_id").getAsInt())).setup().get();
        TextView name = activity.findViewById(R.id.store_name_txtv);
        waitUntil(() -> name.length() > 0);
        // The collect1_btn button, pressed by a visitor, shows the not-logged-in toast and starts
        // a login screen.
        press(activity.findViewById(R.id.collect1_btn));
        assertEquals(activity.getString(R.string.toast_person_unlogin), latestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
