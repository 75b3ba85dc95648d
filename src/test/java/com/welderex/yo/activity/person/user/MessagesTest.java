/*
 * Logs in as a seeded user, opens the message screens and checks their rows against the server's
 * "messages" entries for that user, filtered by category. The centre's rows correspond to
 * categories 0, 1, 2 and 4, in that order. Tests edit the live message and flash-sale objects to
 * set up unread or ended states, and later read them back to see what the server changed. The
 * helpers user, str and text are shared from LoginTest.
 */
package com.welderex.yo.activity.person.user;

import static com.welderex.yo.activity.person.user.LoginTest.str;
import static com.welderex.yo.activity.person.user.LoginTest.text;
import static com.welderex.yo.activity.person.user.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.person.order.SPOrderDetailActivity;
import com.welderex.yo.activity_new.person.msge.view.SPMessageCenterActivityNew;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.utils.SPUtils;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** The message centre, one type's messages, one message, the notice list a push opens. */
public class MessagesTest extends ShopTestBase {

    /**
     * Logs in through the base class's login with the user's stored mobile and password and
     * returns the live user object for later filtering.
     */
    private static JsonObject logIn(int index) {
        JsonObject u = user(index);
        login(str(u, "mobile"), str(u, "password"));
        return u;
    }

    /**
     * A negative category matches every category (used at 323). The returned objects are the
     * server's own, so setting is_see on them changes what the server serves.
     */
    private static List<JsonObject> messages(JsonObject u, int category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "user_id").equals(str(u, "user_id")) && (category < 0 || m.get("category").getAsInt() == category)) {
                list.add(m);
            }
        }
        return list;
    }

    /**
     * Finds the first RecyclerView in the window and lays it out at 1080 by 1920 on every call, so
     * that rows bound since the last call are present as children that getChildCount and
     * getChildAt can reach.
     */
    private static RecyclerView rows(Activity activity) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class, null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Waits for at least one row so that callers can index the category rows straight away.
     */
    private static SPMessageCenterActivityNew centre() {
        SPMessageCenterActivityNew centre = Robolectric.buildActivity(SPMessageCenterActivityNew.class,
                new Intent(SPMobileApplication.getInstance(), SPMessageCenterActivityNew.class)).setup().get();
        waitUntil(() -> rows(centre).getChildCount() > 0);
        return centre;
    }

    @Test
    public void centreListsEachTypeWithItsUnreadCountAndMarksAllRead() {
        JsonObject me = logIn(0);
        // Making the first notice unread guarantees that the notice row has at least one unread
        // message to count.
        messages(me, 0).get(0).addProperty("is_see", 0);
        SPMessageCenterActivityNew centre = centre();
        RecyclerView list = rows(centre);
        List<String> titles = new ArrayList<>();
        // Maps row position to category: row 3 shows category 4. The expected count is computed
        // from the server data, so with one unread notice row 0 expects a visible badge reading
        // "1", while a row with none expects a hidden badge whose text is still "0".
        int[] types = {0, 1, 2, 4};
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.message_title_tv)).getText().toString());
            int unread = 0;
            for (JsonObject m : messages(me, types[i])) {
                unread += m.get("is_see").getAsInt() == 0 ? 1 : 0;
            }
            TextView badge = list.getChildAt(i).findViewById(R.id.message_no_read_tv);
            assertEquals(unread > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
            assertEquals(String.valueOf(unread), badge.getText().toString());
        }
        assertEquals(Arrays.asList("通知", "活动消息", "交易物流", "小店通知"), titles);

        // Mark-all-read must set is_see to 1 on every message of every category, not only the
        // notices, and hide every badge.
        find(centre.getWindow().getDecorView(), TextView.class, "全部已读").performClick();
        waitUntil(() -> rows(centre).getChildAt(0).findViewById(R.id.message_no_read_tv).getVisibility() == View.GONE);
        for (JsonObject m : messages(me, -1)) {
            assertEquals(1, m.get("is_see").getAsInt());
        }
        for (int i = 0; i < rows(centre).getChildCount(); i++) {
            assertEquals(View.GONE, rows(centre).getChildAt(i).findViewById(R.id.message_no_read_tv).getVisibility());
        }
    }

    @Test
    public void aTypesMessagesOpenTheirDetailAreMarkedReadAndCleared() {
        JsonObject me = logIn(1);
        JsonObject notice = messages(me, 0).get(0);
        // Opening the list with an empty intent falls back to the notices, so its row count must
        // match category 0.
        SPMessageListActivity bare = Robolectric.buildActivity(SPMessageListActivity.class, new Intent()).setup().get(); // no type given: the notices
        waitUntil(() -> rows(bare).getChildCount() == messages(me, 0).size());
        SPMessageCenterActivityNew centre = centre();
        rows(centre).getChildAt(0).performClick();
        SPMessageListActivity list = Robolectric.buildActivity(SPMessageListActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(list).getChildCount() == messages(me, 0).size());
        // The list reached from the centre shows its type's title and lists rows in the server's
        // order, so the first row carries the first notice's title.
        assertTrue(visibleTexts(list.getWindow().getDecorView(), new ArrayList<>()).contains("通知"));
        assertEquals(str(notice, "message_title"), ((TextView) rows(list).getChildAt(0).findViewById(R.id.message_title)).getText().toString());

        rows(list).getChildAt(0).performClick();
        // Tapping a row marks the message read on the server before the detail opens, and the
        // detail is identified only by rec_id.
        waitUntil(() -> notice.get("is_see").getAsInt() == 1);
        Intent sent = shadowOf(list).getNextStartedActivity();
        assertEquals(str(notice, "rec_id"), sent.getStringExtra("rec_id"));
        SPMessageDetailActivity detail = Robolectric.buildActivity(SPMessageDetailActivity.class, sent).setup().get();
        waitUntil(() -> text(detail, R.id.message_title).equals(str(notice, "message_title")));
        assertEquals(str(notice, "message_content"), text(detail, R.id.message_content));

        // Clearing needs the confirm dialog. It removes this category's messages from the server
        // data and then shows the empty view with its no-messages text.
        find(list.getWindow().getDecorView(), TextView.class, "清空").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok_btn).performClick();
        waitUntil(() -> "消息已清空".equals(latestToast()));
        assertTrue(messages(me, 0).isEmpty());
        waitUntil(() -> list.findViewById(R.id.v_common_empty).getVisibility() == View.VISIBLE);
        assertNotNull(find(list.findViewById(R.id.v_common_empty), TextView.class, "暂无消息"));
    }

    @Test
    public void aLogisticsMessageShowsItsOrderAndOpensIt() {
        JsonObject me = logIn(0);
        // Row 2 is category 2, logistics; each such message carries an order_id, which is used to
        // look up the order whose number the row and the order detail must show.
        JsonObject order = ShopServer.find(server.data().getAsJsonArray("orders"), "order_id", str(messages(me, 2).get(0), "order_id"));
        SPMessageCenterActivityNew centre = centre();
        rows(centre).getChildAt(2).performClick();
        SPMessageListActivity list = Robolectric.buildActivity(SPMessageListActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(list).getChildCount() == messages(me, 2).size());
        assertEquals("订单编号：" + str(order, "order_sn"), ((TextView) rows(list).getChildAt(0).findViewById(R.id.message_sn)).getText().toString());

        rows(list).getChildAt(0).performClick();
        Intent sent = shadowOf(list).getNextStartedActivity();
        assertEquals(str(order, "order_id"), sent.getStringExtra("orderId"));
        SPOrderDetailActivity detail = Robolectric.buildActivity(SPOrderDetailActivity.class, sent).setup().get();
        waitUntil(() -> visibleTexts(detail.getWindow().getDecorView(), new ArrayList<>()).toString().contains(str(order, "order_sn")));
    }

    /**
     * Compares pictures by their centre pixel, which distinguishes the served image from a
     * placeholder without requiring equal sizes.
     */
    private static int middle(Bitmap picture) {
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void anActivityMessageShowsItsGoodsPictureAndOpensTheGoods() throws IOException {
        JsonObject me = logIn(0);
        String goodsId = str(messages(me, 1).get(0), "goods_id");
        // Downloads the goods picture from the same URL the app builds through SPUtils, so the
        // expected bitmap is exactly what the server serves.
        byte[] picture = fetch(SPUtils.getImageUrl(str(ShopServer.find(server.data().getAsJsonArray("goods"), "goods_id", goodsId), "original_img")), null);
        Bitmap served = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        SPMessageCenterActivityNew centre = centre();
        rows(centre).getChildAt(1).performClick();
        SPMessageListActivity list = Robolectric.buildActivity(SPMessageListActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(list).getChildCount() == messages(me, 1).size());
        ImageView shown = rows(list).getChildAt(0).findViewById(R.id.message_img);
        // The image loads asynchronously, so the test waits until it is a bitmap whose centre
        // pixel matches the served one.
        waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable && middle(((BitmapDrawable) shown.getDrawable()).getBitmap()) == middle(served));
        rows(list).getChildAt(0).performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(goodsId, goods.getStringExtra("goodsID"));
        // The sale's spec starts selected on the product page.
        assertEquals(str(ShopServer.find(server.data().getAsJsonArray("flash_sales"), "id", str(messages(me, 1).get(0), "prom_id")), "item_id"), goods.getStringExtra("itemID"));
        // Once its flash sale is over, the row says so and a tap opens nothing.
        ShopServer.find(server.data().getAsJsonArray("flash_sales"), "id", str(messages(me, 1).get(0), "prom_id")).addProperty("end_time", 1);
        SPMessageListActivity ended = Robolectric.buildActivity(SPMessageListActivity.class, list.getIntent()).setup().get();
        waitUntil(() -> rows(ended).getChildCount() > 0);
        assertEquals("活动已结束", ((TextView) rows(ended).getChildAt(0).findViewById(R.id.message_finish_tv)).getText().toString());
        rows(ended).getChildAt(0).performClick();
        assertEquals(null, shadowOf(ended).getNextStartedActivity());
    }

    /**
     * Requesting another user's message by rec_id makes the detail close itself and show the
     * server's refusal as a toast.
     */
    @Test
    public void anotherUsersMessageIsRefusedWithTheServersMessage() {
        String others = str(messages(user(0), 0).get(0), "rec_id");
        logIn(1);
        SPMessageDetailActivity detail = Robolectric.buildActivity(SPMessageDetailActivity.class,
                new Intent().putExtra("rec_id", others)).setup().get();
        waitUntil(detail::isFinishing);
        assertEquals("消息不存在", latestToast());
    }

    @Test
    public void noticeListOfAPushShowsThatCategory() {
        JsonObject me = logIn(0);
        messages(me, 0).get(0).addProperty("is_see", 0);
        // fragmentIndex 0 opens the notices tab, whose label is entry 0 of message_settings_item.
        SPMessageNoticeActivity notices = Robolectric.buildActivity(SPMessageNoticeActivity.class,
                new Intent().putExtra("fragmentIndex", 0)).setup().get();
        waitUntil(() -> rows(notices).getChildCount() > 0);
        assertEquals(messages(me, 0).size(), rows(notices).getChildCount());
        assertEquals(str(messages(me, 0).get(0), "message_title"),
                ((TextView) rows(notices).getChildAt(0).findViewById(R.id.message_title)).getText().toString());
        assertTrue(visibleTexts(notices.getWindow().getDecorView(), new ArrayList<>())
                .contains(notices.getResources().getStringArray(R.array.message_settings_item)[0]));
        // Tapping an unread notice marks it read and the list then drops its unread dot.
        ImageView dot = rows(notices).getChildAt(0).findViewById(R.id.message_see_img);
        // The first notice was made unread at 420, so its dot must be shown with an image before
        // the tap and gone once the tap has marked it read.
        assertTrue(dot.isShown() && dot.getDrawable() != null);
        rows(notices).getChildAt(0).performClick();
        waitUntil(() -> rows(notices).getChildAt(0).findViewById(R.id.message_see_img).getVisibility() == View.GONE);
    }
}
