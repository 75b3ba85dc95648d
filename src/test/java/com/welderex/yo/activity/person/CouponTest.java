/*
 * Checks the coupon screens against the JSON in server.data(). The two coupon centres must list
 * every coupon, claim one, switch the claim button and sort by face value. The my-coupons screen
 * must split a user's coupons by status, and the two order pickers must return the coupon chosen.
 * The helpers log in seeded users by index, count claims in user_coupons and look coupons up by
 * id, so each assertion compares a screen with the data before and after an action.
 */
package com.welderex.yo.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.person.order.SPGroupOrderCouponListActivity;
import com.welderex.yo.activity.person.order.SPOrderCouponListActivity;
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.activity_new.person.coupon.CouponCenterActivity;
import com.welderex.yo.activity_new.person.coupon.adapter.CouponCenterListAdapter;
import com.welderex.yo.http.person.SPPersonRequest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.model.shop.SPCoupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The coupon centres (claim, use), my coupons by tab, choosing a coupon for an order. */
public class CouponTest extends ShopTestBase {

    /**
     * Logs in the seeded user at the given index with its stored mobile and password, and returns
     * the user id that the login reports.
     */
    private static String logIn(int index) {
        JsonObject user = server.data().getAsJsonArray("users").get(index).getAsJsonObject();
        return login(user.get("mobile").getAsString(), user.get("password").getAsString()).getUserID();
    }

    /**
     * Counts the user_coupons rows that pair this user with this coupon. 0 means unclaimed, 1
     * means claimed once, and anything above 1 would be a duplicate claim.
     */
    private static int owned(String userId, String couponId) {
        int n = 0;
        for (JsonElement e : server.data().getAsJsonArray("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            n += uc.get("uid").getAsString().equals(userId) && uc.get("cid").getAsString().equals(couponId) ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the coupon object with a matching id, or null if none matches. Gson's JsonArray.get
     * hands back the element itself, so a later call sees the current send_num.
     */
    private static JsonObject coupon(String id) {
        for (JsonElement e : server.data().getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Waits until the first RecyclerView under coupon_rv has one child per coupon in the data,
     * then returns it. Tests index rows only after this, so every coupon has a bound row.
     */
    private static RecyclerView centre(Activity activity) {
        waitUntil(() -> recycler(activity.findViewById(R.id.coupon_rv), 0).getChildCount() == server.data().getAsJsonArray("coupons").size());
        return recycler(activity.findViewById(R.id.coupon_rv), 0);
    }

    /**
     * Looks the row up again on each call, so a check made after a request reads the view shown at
     * that moment.
     */
    private static View row(Activity activity, int list, int i) {
        return recycler(activity.findViewById(list), 0).getChildAt(i);
    }

    /**
     * Returns the first laid-out row whose claim button shows the given label, or -1 if no row
     * does.
     */
    private static int firstWithButton(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.now_get_btn)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void couponCentreClaimsACouponThenUsesIt() {
        String me = logIn(0);
        CouponCenterActivity activity = Robolectric.buildActivity(CouponCenterActivity.class, new Intent()).setup().get();
        RecyclerView list = centre(activity);
        // Takes the first coupon whose use_type is 2, finds its store, and expects the list to
        // name that store in a 仅限…可用 label.
        String shop = find("stores", "store_id", find("coupons", "use_type", "2").get("store_id").getAsString()).get("store_name").getAsString();
        assertTrue(visibleTexts(list, new ArrayList<>()).contains("仅限" + shop + "可用"));
        assertFalse(list.getChildAt(0).findViewById(R.id.coupon_time_tv).isShown()); // the older centre's lines stay hidden, not empty
        // The first row offering 立即领取 is claimable. Its id comes from the adapter item, and the
        // user must not own that coupon yet.
        int i = firstWithButton(list, "立即领取");
        String id = ((CouponCenterListAdapter) list.getAdapter()).getItem(i).getId();
        assertEquals(0, owned(me, id));

        // Pressing claim must add exactly one user_coupons row and switch the same row's button to
        // 去使用.
        press(row(activity, R.id.coupon_rv, i).findViewById(R.id.now_get_btn));
        waitUntil(() -> owned(me, id) == 1);
        waitUntil(() -> "去使用".equals(((TextView) row(activity, R.id.coupon_rv, i).findViewById(R.id.now_get_btn)).getText().toString()));
        assertNotNull(((ImageView) row(activity, R.id.coupon_rv, i).findViewById(R.id.no_get_coupon_iv)).getDrawable()); // the claimed badge shows
        // A second press must not claim again. It starts the product list and passes the coupon
        // id.
        press(row(activity, R.id.coupon_rv, i).findViewById(R.id.now_get_btn));
        Intent use = shadowOf(activity).getNextStartedActivity();
        assertEquals(SPProductListActivity.class.getName(), use.getComponent().getClassName());
        assertEquals(id, use.getStringExtra("coupon_id"));

        press(activity.findViewById(R.id.max_face_value_lay)); // 面值最大 lists 数码满2000减100 (100.00) first
        // Sorting reloads the list, so the check reads the adapter's first item rather than a row
        // view.
        waitUntil(() -> "2".equals(((CouponCenterListAdapter) list.getAdapter()).getItem(0).getId()));
    }

    @Test
    public void aCouponIsClaimedOnceAndNotWhenAllAreGone() {
        String me = logIn(1);
        // Both centres are opened for the same user before any claim. The second one therefore
        // still shows the state from before the first claim.
        CouponCenterActivity first = Robolectric.buildActivity(CouponCenterActivity.class, new Intent()).setup().get();
        CouponCenterActivity stale = Robolectric.buildActivity(CouponCenterActivity.class, new Intent()).setup().get();
        RecyclerView list = centre(first);
        RecyclerView staleList = centre(stale);
        String id = null;
        String soldOut = null;
        // Goes over every row the user does not own. The last one whose send_num is at or above
        // createnum becomes soldOut, and the last one still in stock becomes id. For example, with
        // createnum 5, a send_num of 5 counts as gone and 4 does not.
        for (int i = 0; i < list.getChildCount(); i++) {
            JsonObject c = coupon(((CouponCenterListAdapter) list.getAdapter()).getItem(i).getId());
            boolean gone = c.get("send_num").getAsInt() >= c.get("createnum").getAsInt();
            if (owned(me, c.get("id").getAsString()) == 0) {
                soldOut = gone ? c.get("id").getAsString() : soldOut;
                id = gone ? id : c.get("id").getAsString();
            }
        }
        // id is reassigned in the loop, so it is copied into a local that the lambdas below can
        // capture.
        String claim = id;
        // indexOf returns an adapter position, which row() then uses as a child index. This works
        // because centre() waited for one laid-out child per coupon.
        int at = indexOf(list, claim);
        press(row(first, R.id.coupon_rv, at).findViewById(R.id.now_get_btn));
        waitUntil(() -> owned(me, claim) == 1);

        // The stale screen still shows the claim button for that coupon. The server must refuse
        // the press with 您已领取过该优惠券 and leave the count at one.
        press(row(stale, R.id.coupon_rv, at).findViewById(R.id.now_get_btn));
        waitUntil(() -> "您已领取过该优惠券".equals(latestToast()));
        assertEquals(1, owned(me, claim));

        int gone = indexOf(staleList, soldOut);
        // send_num is read before the press so the test can show that a refused claim of a
        // sold-out coupon does not raise it.
        int sent = coupon(soldOut).get("send_num").getAsInt();
        press(row(stale, R.id.coupon_rv, gone).findViewById(R.id.now_get_btn));
        waitUntil(() -> "优惠券已被领完".equals(latestToast()));
        assertEquals(0, owned(me, soldOut));
        assertEquals(sent, coupon(soldOut).get("send_num").getAsInt());
    }

    /**
     * Returns the id of the adapter item at a position.
     */
    private static String coupon(RecyclerView list, int at) {
        return ((CouponCenterListAdapter) list.getAdapter()).getItem(at).getId();
    }

    /**
     * Walks every adapter position and returns -1 when the id is absent.
     */
    private static int indexOf(RecyclerView list, String id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (coupon(list, i).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void olderCouponCentreSortsByFaceValueAndClaims() {
        String me = logIn(2);
        SPCouponCenterActivity activity = Robolectric.buildActivity(SPCouponCenterActivity.class, new Intent()).setup().get();
        centre(activity);
        press(activity.findViewById(R.id.max_face_value_lay));
        // The expected top value is the largest money in the data, formatted with two decimals
        // after ¥. For example, 100.0 becomes ¥100.00.
        List<Double> money = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("coupons")) {
            money.add(e.getAsJsonObject().get("money").getAsDouble());
        }
        money.sort((a, b) -> Double.compare(b, a));
        String top = "¥" + String.format("%.2f", money.get(0));
        waitUntil(() -> top.equals(((TextView) row(activity, R.id.coupon_rv, 0).findViewById(R.id.coupon_money_tv)).getText().toString()));

        // The older centre labels a claimed coupon 已领取. Afterwards this user must own exactly one
        // coupon in total, so the press made one claim.
        press(row(activity, R.id.coupon_rv, 0).findViewById(R.id.now_get_btn));
        waitUntil(() -> "已领取".equals(((TextView) row(activity, R.id.coupon_rv, 0).findViewById(R.id.now_get_btn)).getText().toString()));
        int claimed = 0;
        for (JsonElement e : server.data().getAsJsonArray("user_coupons")) {
            claimed += e.getAsJsonObject().get("uid").getAsString().equals(me) ? 1 : 0;
        }
        assertEquals(1, claimed);
    }

    @Test
    public void myCouponsAreListedByTabAndOpenTheirGoods() {
        String me = logIn(0);
        SPCouponListActivity activity = Robolectric.buildActivity(SPCouponListActivity.class, new Intent()).setup().get();
        // expected[s] counts this user's coupons whose status is s. The status indexes the array
        // directly, so every status in the data must be 0 or 1. Tab 0 must list status 0 and tab 1
        // status 1.
        int[] expected = new int[2];
        for (JsonElement e : server.data().getAsJsonArray("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (uc.get("uid").getAsString().equals(me)) {
                expected[uc.get("status").getAsInt()]++;
            }
        }
        View pager = activity.findViewById(R.id.coupon_view_pager);
        waitUntil(() -> recycler(pager, 0).getChildCount() == expected[0] && recycler(pager, 1).getChildCount() == expected[1]);
        assertTrue(visibleTexts(activity.findViewById(R.id.magic_indicator), new ArrayList<>()).contains("已过期"));

        RecyclerView unused = recycler(pager, 0);
        // The first unused coupon must offer 去使用 and start the product list with its own coupon
        // id.
        assertEquals("去使用", ((TextView) unused.getChildAt(0).findViewById(R.id.use_btn)).getText().toString());
        press(unused.getChildAt(0).findViewById(R.id.use_btn));
        Intent use = shadowOf(activity).getNextStartedActivity();
        assertEquals(SPProductListActivity.class.getName(), use.getComponent().getClassName());
        assertEquals(((SPCoupon) ((com.chad.library.adapter.base.BaseQuickAdapter) unused.getAdapter()).getItem(0)).getCouponID(),
                use.getStringExtra("coupon_id"));

        // The me tab counts what 未使用 lists: an expired coupon drops out of both.
        JsonObject coupon = find("coupons", "id", use.getStringExtra("coupon_id"));
        // The original end time is kept so it can be put back. Setting it to 0 makes the coupon
        // expired for the next request.
        JsonElement end = coupon.get("use_end_time");
        coupon.addProperty("use_end_time", 0);
        Answer a = new Answer();
        // The same Answer is passed as both callbacks. Its awaited result is read as an SPUser,
        // whose coupon count must have dropped by one.
        SPUserRequest.getUserInfo(a, a);
        assertEquals(String.valueOf(expected[0] - 1), ((SPUser) a.await().result).getCouponCount());
        // Restores the coupon's original end time in the shared data.
        coupon.add("use_end_time", end);
    }

    /**
     * Requests coupons with getCouponCenterWithCategoryId(1, 1) and casts the result to a coupon
     * list. Both order-picker tests pass this list in the coupons extra.
     */
    private static ArrayList<SPCoupon> orderCoupons() {
        Answer a = new Answer();
        SPPersonRequest.getCouponCenterWithCategoryId(1, 1, a, a);
        return (ArrayList<SPCoupon>) a.await().result;
    }

    @Test
    public void anOrderTakesTheOneCouponLastChosen() {
        logIn(0);
        ArrayList<SPCoupon> coupons = orderCoupons();
        // The list is passed as Serializable and read back by the picker from the coupons extra.
        Intent intent = new Intent().putExtra("coupons", (Serializable) coupons);
        SPOrderCouponListActivity activity = Robolectric.buildActivity(SPOrderCouponListActivity.class, intent).setup().get();
        RecyclerView list = recycler(activity.findViewById(R.id.super_recyclerview), 0);
        assertEquals(coupons.size(), list.getChildCount());
        // Tapping row 0 and then row 1 must leave only row 1 checked, so the picker holds a single
        // choice.
        press(row(activity, R.id.super_recyclerview, 0));
        press(row(activity, R.id.super_recyclerview, 1));
        assertFalse(((CheckBox) row(activity, R.id.super_recyclerview, 0).findViewById(R.id.coupon_check_box)).isChecked());
        assertTrue(((CheckBox) row(activity, R.id.super_recyclerview, 1).findViewById(R.id.coupon_check_box)).isChecked());

        // Confirming with the title bar's right text must return code 104 with coupons[1] as
        // selectCoupon.
        press(((TitleBarLayout) activity.findViewById(R.id.title_bar)).getRightTextView());
        assertEquals(104, shadowOf(activity).getResultCode());
        SPCoupon chosen = (SPCoupon) shadowOf(activity).getResultIntent().getSerializableExtra("selectCoupon");
        assertEquals(coupons.get(1).getCouponID(), chosen.getCouponID());
    }

    @Test
    public void aGroupOrderCouponTappedTwiceIsNotChosen() {
        logIn(0);
        ArrayList<SPCoupon> coupons = orderCoupons();
        Intent intent = new Intent().putExtra("coupons", (Serializable) coupons);
        SPGroupOrderCouponListActivity activity = Robolectric.buildActivity(SPGroupOrderCouponListActivity.class, intent).setup().get();
        ViewGroup titleBar = activity.findViewById(R.id.titlebar_normal_layout);
        // The confirm button is taken as the title bar's last child, and its 确定 label confirms
        // that.
        View ok = titleBar.getChildAt(titleBar.getChildCount() - 1);
        assertEquals("确定", ((TextView) ok).getText().toString());

        // One tap and then confirm must return coupon 0.
        press(row(activity, R.id.super_recyclerview, 0));
        press(ok);
        assertEquals(coupons.get(0).getCouponID(), ((SPCoupon) shadowOf(activity).getResultIntent().getSerializableExtra("selectCoupon")).getCouponID());

        // A fresh screen built from the same intent. Two taps on row 0 turn the choice off again,
        // so confirming returns 104 with no selectCoupon extra.
        SPGroupOrderCouponListActivity again = Robolectric.buildActivity(SPGroupOrderCouponListActivity.class, intent).setup().get();
        press(row(again, R.id.super_recyclerview, 0));
        press(row(again, R.id.super_recyclerview, 0));
        ViewGroup bar = again.findViewById(R.id.titlebar_normal_layout);
        press(bar.getChildAt(bar.getChildCount() - 1));
        assertEquals(104, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getResultIntent().getSerializableExtra("selectCoupon"));
    }
}
