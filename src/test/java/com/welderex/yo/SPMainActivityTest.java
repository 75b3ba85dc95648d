/*
 * Drives the launcher activity under Robolectric and compares what it shows with the JSON in
 * server.data(). Each test starts the activity through the package's launch intent. Clicks are
 * followed by idling the main looper, and helpers then read the visible tab fragment, the next
 * started activity or the shown dialogs. Network-driven views are polled with waitUntil until they
 * match values computed from the same data. Tests that edit server.data() restore it in a finally
 * block, so later tests see the original values.
 */
package com.welderex.yo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.activity_new.person.coupon.CouponCenterActivity;
import com.welderex.yo.fragment.SPBaseFragment;
import com.welderex.yo.fragment.SPCategoryFragment;
import com.welderex.yo.fragment.SPHomeFragmentNew;
import com.welderex.yo.fragment.SPMineShopFragment;
import com.welderex.yo.fragment.SPPersonFragment;
import com.welderex.yo.fragment.SPShopCartFragment;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.utils.SharedPreferencesUtil;
import com.welderex.yo.widget.FirstLoginDialog;
import com.welderex.yo.widget.HomeActivityDialog;
import com.welderex.yo.widget.UpdateDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import shopserver.ShopServer;

/** The launcher, its agreement notice, its tabs and login gates, the update check, the daily popup, the first-login dialog, the WeChat receiver. */
public class SPMainActivityTest extends ShopTestBase {

    /**
     * The launch intent is resolved from the manifest and must name SPMainActivity. Robolectric's
     * setup() then takes the activity through create, start and resume until it is visible.
     */
    private static ActivityController<SPMainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SPMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SPMainActivity.class, intent).setup();
    }

    private static void click(SPMainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling runs the work the click posted, such as fragment transactions, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest agreement notice that the launcher shows while the user has not agreed. */
    private static Dialog agreement() {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // The loop keeps the last showing match, so the newest notice wins. The method returns
            // null when no notice is showing.
            dialog = shown.isShowing() && shown.findViewById(R.id.agree_tv) != null ? shown : dialog;
        }
        return dialog;
    }

    private static Class<?> shownTab(SPMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The home popup is a fragment too, so it is skipped. Otherwise the first unhidden
            // fragment in add order counts as the tab.
            if (!f.isHidden() && !(f instanceof HomeActivityDialog)) {
                return f.getClass();
            }
        }
        return null;
    }

    private static String nextStarted(SPMainActivity main) {
        // Robolectric removes the intent from its queue, so each call sees the following start, or
        // null when there is none.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Polls on wall-clock time, so idleFor(1500) returns only after at least 1.5 s have
        // passed.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static List<String> texts(View view) {
        return visibleTexts(view, new ArrayList<>());
    }

    private static int middle(Bitmap picture) {
        // Reads the centre pixel; for a 100x60 bitmap that is (50, 30).
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    private static JsonObject user(int index) {
        return server.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    @Test
    public void launcherOpensHomeAndTabsSwitchBehindTheLoginGate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SPMobileApplication);
        ActivityController<SPMainActivity> controller = launch();
        SPMainActivity main = controller.get();
        assertEquals(SPHomeFragmentNew.class, shownTab(main));
        // Logged out, the cart and my-shop tabs open the login screen instead of switching, so
        // home stays shown.
        click(main, R.id.cart_ll);
        assertEquals(SPLoginActivity.class.getName(), nextStarted(main));
        click(main, R.id.mine_shop_ll);
        assertEquals(SPLoginActivity.class.getName(), nextStarted(main));
        assertEquals(SPHomeFragmentNew.class, shownTab(main));

        click(main, R.id.category_ll);
        assertEquals(SPCategoryFragment.class, shownTab(main));
        // The chosen tab's label takes the highlight colour.
        assertEquals(Color.parseColor("#e23435"), ((TextView) main.findViewById(R.id.category_tv)).getCurrentTextColor());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SPHomeFragmentNew.class, shownTab(main));
        // From home, back only shows the exit prompt toast and does not finish the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_again_press), latestToast());
        assertFalse(main.isFinishing());

        // A home_tab_type of true in this broadcast hides the bottom tab bar.
        main.sendBroadcast(new Intent(SPMainActivity.ACTION_HOME_TAB_CHNAGE).putExtra("home_tab_type", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.home_tab_ll).getVisibility());

        // A new intent carrying SELECT_INDEX switches tabs without relaunching.
        controller.newIntent(new Intent(main, SPMainActivity.class).putExtra(SPMainActivity.SELECT_INDEX, SPMainActivity.INDEX_PERSON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SPPersonFragment.class, shownTab(main));
        // The tab home's second tap (scroll to top) and back compare with is the one shown.
        assertEquals(SPMainActivity.INDEX_PERSON, main.mCurrentSelectIndex);
    }

    @Test
    public void categoryTabShowsTheCategoriesAndOpensAThirdLevelsGoods() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("categories")) {
            all.add(e.getAsJsonObject());
        }
        // Sorting the whole list once by sort_order gives the order for both lists. firstTop is
        // the id of the lowest-ordered top category.
        all.sort(Comparator.comparingInt(c -> c.get("sort_order").getAsInt()));
        List<String> tops = new ArrayList<>();
        String firstTop = null;
        for (JsonObject c : all) {
            if (c.get("parent_id").getAsString().equals("0")) {
                tops.add(c.get("name").getAsString());
                firstTop = firstTop == null ? c.get("id").getAsString() : firstTop;
            }
        }
        // The right list is flattened: each second-level category of the first top is followed
        // directly by its own third-level children.
        List<JsonObject> right = new ArrayList<>();
        for (JsonObject second : all) {
            if (second.get("parent_id").getAsString().equals(firstTop)) {
                right.add(second);
                for (JsonObject third : all) {
                    // This compares JsonElements, so ids and parent_ids only match when they have
                    // the same JSON type, e.g. both "7" rather than 7 and "7".
                    if (third.get("parent_id").equals(second.get("id"))) {
                        right.add(third);
                    }
                }
            }
        }
        List<String> rightNames = new ArrayList<>();
        right.forEach(c -> rightNames.add(c.get("name").getAsString()));
        SPMainActivity main = launch().get();
        click(main, R.id.category_ll);
        // Fragment index 1 is taken to be the category tab in the order the launcher adds them.
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        // Waits until the right list holds exactly the expected rows before reading any text.
        waitUntil(() -> recycler(tab, 1).getAdapter().getItemCount() == right.size());
        assertEquals(tops, texts(recycler(tab, 0)));
        RecyclerView rightList = recycler(tab, 1);
        assertEquals(rightNames, texts(rightList));
        // Child 1 corresponds to right.get(1), usually the first third-level category, and its tap
        // opens the goods list.
        rightList.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SPProductListActivity.class.getName(), next.getComponent().getClassName());
        // String.valueOf lets the extra match whether it was put as a number or a string.
        assertEquals(right.get(1).get("id").getAsString(), String.valueOf(next.getExtras().get("category_id")));
    }

    @Test
    public void cartAndMyShopTabsOpenForALoggedInUser() throws Exception {
        JsonObject me = user(0);
        // Logging in before launch lets the cart and my-shop tabs open instead of redirecting.
        login(me.get("mobile").getAsString(), me.get("password").getAsString());
        List<String> names = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("carts")) {
            if (e.getAsJsonObject().get("user_id").equals(me.get("user_id"))) {
                // Each cart line names a goods_id, and ShopServer.find looks up that goods record
                // to get its name.
                names.add(ShopServer.find(server.data().getAsJsonArray("goods"), "goods_id", e.getAsJsonObject().get("goods_id").getAsString())
                        .get("goods_name").getAsString());
            }
        }
        SPMainActivity main = launch().get();
        click(main, R.id.cart_ll);
        assertEquals(SPShopCartFragment.class, shownTab(main));
        // Fragment index 3 is taken to be the cart tab.
        View tab = main.getSupportFragmentManager().getFragments().get(3).getView();
        waitUntil(() -> recycler(tab, 0).getAdapter().getItemCount() > 0);
        List<String> shown = texts(recycler(tab, 0));
        // Only membership is checked, so the cart's own ordering or grouping does not matter.
        for (String name : names) {
            assertTrue(name + " in " + shown, shown.contains(name));
        }
        // A goods row has its size and opens the goods.
        View row = recycler(tab, 0).findViewById(R.id.rl_goods);
        assertTrue(row.getHeight() > 0 && ((ImageView) row.findViewById(R.id.cart_plus_btn)).getDrawable() != null);
        // The served original image is decoded here. The row is then awaited until its displayed
        // bitmap has the same centre pixel, which shows the picture was loaded into it.
        byte[] served = fetch(server.baseUrl() + find("goods", "goods_name", names.get(0)).get("original_img").getAsString(), null);
        int picture = middle(BitmapFactory.decodeByteArray(served, 0, served.length));
        ImageView pic = row.findViewById(R.id.pic_imgv);
        waitUntil(() -> pic.getDrawable() instanceof BitmapDrawable && middle(((BitmapDrawable) pic.getDrawable()).getBitmap()) == picture);
        row.performClick();
        assertEquals(SPProductDetailActivity.class.getName(), nextStarted(main));
        TextView total = tab.findViewById(R.id.total_fee_txtv);
        tab.findViewById(R.id.check_all_btn).performClick();
        // After the check-all tap the total must read zero, so no item is selected at that point.
        waitUntil(() -> total.getText().toString().equals("合计: ¥0.00"));
        tab.findViewById(R.id.del_tv).performClick();
        // Deleting with nothing selected only shows the selection prompt toast.
        assertEquals("请选择要删除的商品", latestToast());

        click(main, R.id.mine_shop_ll);
        assertEquals(SPMineShopFragment.class, shownTab(main));
    }

    @Test
    public void meTabShowsTheUserAndLogsOutWhenTheTokenExpires() {
        JsonObject me = user(0);
        login(me.get("mobile").getAsString(), me.get("password").getAsString());
        SPMainActivity main = launch().get();
        click(main, R.id.mine_ll);
        assertEquals(SPPersonFragment.class, shownTab(main));
        TextView name = main.findViewById(R.id.nickname_txtv);
        waitUntil(() -> name.getText().toString().equals(me.get("nickname").getAsString()));
        assertEquals("¥" + me.get("user_money").getAsString(), ((TextView) main.findViewById(R.id.person_balance_txtv)).getText().toString());
        assertEquals(me.get("pay_points").getAsString(), ((TextView) main.findViewById(R.id.person_point_txtv)).getText().toString());

        // Changing the stored token makes the one the app holds stale. Leaving and reopening the
        // me tab reloads it, that request is refused, and the app logs out and resets the figures.
        me.addProperty("token", "expired");
        click(main, R.id.home_ll);
        click(main, R.id.mine_ll);
        waitUntil(() -> name.getText().toString().equals("点击登录"));
        assertFalse(SPMobileApplication.getInstance().isLogined());
        assertEquals("¥0", ((TextView) main.findViewById(R.id.person_balance_txtv)).getText().toString());
    }

    @Test
    public void meTabAsksALoggedOutUserToLogIn() {
        SPMainActivity main = launch().get();
        click(main, R.id.mine_ll);
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.nickname_txtv)).getText().toString());
        click(main, R.id.balance_ral);
        assertEquals(SPLoginActivity.class.getName(), nextStarted(main));
        // The labels under the figures take the tap as the figures do.
        click(main, R.id.my_points);
        assertEquals(SPLoginActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void aFirstStartAsksForTheAgreementUntilItIsAgreed() {
        SPMainActivity refused = launch().get();
        // On a first start the agreement notice shows. Refusing it finishes the activity and
        // leaves isAgree unset.
        press(agreement().findViewById(R.id.un_agree_tv));
        assertTrue(refused.isFinishing());
        assertFalse(SharedPreferencesUtil.getBoolean(refused, "isAgree", false));

        // A fresh launch asks again, and agreeing stores isAgree and keeps the activity running.
        SPMainActivity main = launch().get();
        Dialog agreement = agreement();
        press(agreement.findViewById(R.id.agree_tv));
        assertFalse(agreement.isShowing());
        assertTrue(SharedPreferencesUtil.getBoolean(main, "isAgree", false));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNewerBuildOpensTheUpdateDialogForcedWhenItMustBe() {
        JsonObject app = server.data().getAsJsonObject("app");
        // A deep copy of the app record is restored in finally, so the raised version never
        // reaches other tests.
        JsonObject saved = app.deepCopy();
        try {
            // A version code one above the build's own triggers the update dialog. Setting is_must
            // makes the update forced.
            app.addProperty("app_in_version", BuildConfig.VERSION_CODE + 1);
            app.addProperty("is_must", true);
            SPMainActivity main = launch().get();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(app.get("log").getAsString(), ((TextView) dialog.findViewById(R.id.update_message_tv)).getText().toString());
            // A forced update hides the cancel button and cannot be cancelled. The daily popup is
            // not shown while the dialog is up.
            assertEquals(View.GONE, dialog.findViewById(R.id.update_cancel_btn).getVisibility());
            assertFalse(shadowOf(dialog).isCancelable());
            assertNull(main.getSupportFragmentManager().findFragmentByTag("homeAc"));
            // The storage permission is granted first, so pressing download enqueues the request
            // directly.
            shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            press(dialog.findViewById(R.id.update_download_btn));
            assertFalse(dialog.isShowing());
            ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
            // The download URI is the server base URL joined with the app record's url.
            assertEquals(server.baseUrl() + app.get("url").getAsString(), shadowOf(downloads.getRequest(0)).getUri().toString());

            app.addProperty("is_must", false);
            dialog.dismiss();
            main = launch().get();
            // The wait must see a dialog other than the dismissed one, so it cannot pass on the
            // old forced dialog.
            waitUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog optional = ShadowDialog.getLatestDialog();
            optional.findViewById(R.id.update_cancel_btn).performClick();
            assertFalse(optional.isShowing());
        } finally {
            server.data().add("app", saved);
        }
    }

    @Test
    public void thePopupShowsAtMostOnceADayAndOpensItsTarget() {
        ActivityController<SPMainActivity> controller = launch();
        SPMainActivity main = controller.get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("homeAc") != null);
        // Showing the popup records home_activity_time, which holds it back until the next day.
        assertFalse(SPSaveData.getString(main, "home_activity_time").isEmpty());
        HomeActivityDialog popup = (HomeActivityDialog) main.getSupportFragmentManager().findFragmentByTag("homeAc");
        popup.getView().findViewById(R.id.iv_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CouponCenterActivity.class.getName(), nextStarted(main));
        // Tapping the picture opens the coupon centre and dismisses the popup.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("homeAc"));

        // A pause and resume followed by 1.5 s of waiting must not bring the popup back on the
        // same day.
        controller.pause().resume();
        idleFor(1500);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("homeAc"));
    }

    @Test
    public void theFirstLoginDialogShowsOnceAfterAnInvitationBind() {
        ActivityController<SPMainActivity> controller = launch();
        SPMainActivity main = controller.get();
        // An intent with invitation_mark set shows the first-login dialog once.
        Intent fromInvitation = new Intent(main, SPMainActivity.class).putExtra("selectIndex", 0).putExtra("invitation_mark", true);
        controller.newIntent(fromInvitation);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof FirstLoginDialog);
        assertTrue(first.isShowing());
        first.findViewById(R.id.first_login_confirm_btn).performClick();
        assertFalse(first.isShowing());
        controller.newIntent(new Intent(fromInvitation));
        // Repeating the same intent creates no new dialog, so the latest dialog is still the
        // confirmed one.
        assertSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theWeChatRefreshBroadcastReachesAppRegister() {
        Context app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        List<String> receivers = new ArrayList<>();
        // Exactly one receiver, AppRegister, must resolve for this action. Sending it and idling
        // then runs that receiver.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(refresh, 0)) {
            receivers.add(info.activityInfo.name);
        }
        assertEquals(List.of(AppRegister.class.getName()), receivers);
        app.sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecreatedLauncherKeepsOneOfEachTabAndShowsOnlyTheChosenOne() {
        ActivityController<SPMainActivity> controller = launch();
        click(controller.get(), R.id.category_ll);
        // Recreating after choosing the category tab restores the saved fragments.
        SPMainActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> tabs = new ArrayList<>();
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SPBaseFragment) {
                tabs.add(f.getClass());
                if (!f.isHidden()) {
                    shown.add(f.getClass());
                }
            }
        }
        // Five tab fragments mean recreation kept one instance of each rather than adding a second
        // set. Only the category tab is visible.
        assertEquals(5, tabs.size());
        assertEquals(List.of(SPCategoryFragment.class), shown);
        click(main, R.id.home_ll);
        assertEquals(SPHomeFragmentNew.class, shownTab(main));
    }
}
