/*
 * Drives the app with simulated finger touches on a 360 by 740 dp screen. The walk runs from the
 * agreement dialog through the home, category, login, shop, cart and me tabs, on to a product, its
 * spec dialog, a product list and the search screen. At each stop, checkScreen walks the view tree
 * and asserts that clickable views with ids have a size, fit the window across and receive a touch
 * at their centre, and that non-empty texts have a size. touch applies the same checks to a single
 * view before sending a down and an up through the root. open picks up the activity that the last
 * touch started.
 */
package com.welderex.yo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welderex.yo.activity.common.SPSearchCommonActivity;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.global.SPMobileApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Walks the program from its launcher by touch on a 360 x 740 dp phone: each control shown has its size, lies on the screen and takes the touch. */
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest extends ShopTestBase {
    /**
     * The label used in failure messages. checkScreen sets it, and the walk sets it by hand before
     * touches on screens it does not check again.
     */
    private String screen;

    @Test
    public void everyScreenOnTheWayTakesItsTouches() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class, launch).setup().get();
        Dialog agreement = shownDialog(R.id.agree_tv);
        checkScreen("agreement", agreement.getWindow().getDecorView());
        touch(agreement.findViewById(R.id.agree_tv));
        // The test expects a daily popup after the agreement is accepted and waits for it before
        // closing it.
        waitUntil(() -> shownDialog(R.id.iv_close) != null);
        checkScreen("daily popup", shownDialog(R.id.iv_close).getWindow().getDecorView());
        touch(shownDialog(R.id.iv_close).findViewById(R.id.iv_close));
        RecyclerView goods = main.findViewById(R.id.product_recycler_view);
        // Home counts as ready once the service configs have loaded and the goods list holds more
        // than one item.
        waitUntil(() -> SPMobileApplication.getInstance().serviceConfigs != null && goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1);
        View decor = main.getWindow().getDecorView();
        checkScreen("home", decor);
        touch(main.findViewById(R.id.category_ll));
        RecyclerView right = main.findViewById(R.id.category_right_rv);
        waitUntil(() -> right.getChildCount() > 0);
        checkScreen("category", decor);

        // A visitor's shop tab asks for the login; the tabs go on for the user logged in.
        touch(main.findViewById(R.id.mine_shop_ll));
        SPLoginActivity login = open(main, SPLoginActivity.class);
        checkScreen("login", login.getWindow().getDecorView());
        // The first user in the server's data supplies the login, and that user's nickname is
        // later expected on the me tab.
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        type(login.findViewById(R.id.edit_phone_num), user.get("mobile").getAsString());
        type(login.findViewById(R.id.edit_password), user.get("password").getAsString());
        touch(login.findViewById(R.id.iv_check));
        touch(login.findViewById(R.id.btn_login));
        // The login screen finishing is taken as the sign that the login went through.
        waitUntil(login::isFinishing);
        touch(main.findViewById(R.id.mine_shop_ll));
        waitUntil(() -> main.findViewById(R.id.webView) != null && main.findViewById(R.id.webView).isShown());
        checkScreen("my shop tab", decor);
        touch(main.findViewById(R.id.cart_ll));
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.cart_rv)).getChildCount() > 0);
        checkScreen("cart tab", decor);
        touch(main.findViewById(R.id.mine_ll));
        waitUntil(() -> ((TextView) main.findViewById(R.id.nickname_txtv)).getText().toString().equals(user.get("nickname").getAsString()));
        checkScreen("me tab", decor);

        // A flash-sale goods on the home tab opens the product page; its cart button opens the spec dialog.
        touch(main.findViewById(R.id.home_ll));
        checkScreen("home", decor);
        // The scroll view's single child holds the items, and its first child is the first item.
        touch(((ViewGroup) ((ViewGroup) main.findViewById(R.id.flash_sale_scroll_view)).getChildAt(0)).getChildAt(0));
        SPProductDetailActivity product = open(main, SPProductDetailActivity.class);
        // The stock count text filling in shows that the product details have loaded.
        waitUntil(() -> product.findViewById(R.id.tv_store_count) != null && ((TextView) product.findViewById(R.id.tv_store_count)).length() > 0);
        checkScreen("product", product.getWindow().getDecorView());
        touch(product.findViewById(R.id.btn_add_cart));
        Dialog spec = shownDialog(R.id.add_cart_btn);
        checkScreen("spec dialog", spec.getWindow().getDecorView());
        touch(spec.findViewById(R.id.add_cart_btn));
        // The spec dialog closing is taken as the sign that the add-to-cart went through.
        waitUntil(() -> !spec.isShowing());

        // A sub-category of the category tab opens its goods; the tab's search box opens the search.
        screen = "home";
        touch(main.findViewById(R.id.category_ll));
        screen = "category";
        touch(right.getChildAt(1)); // the first sub-category, under its title
        SPProductListActivity list = open(main, SPProductListActivity.class);
        waitUntil(() -> find(list.getWindow().getDecorView(), RecyclerView.class, null).getChildCount() > 0);
        checkScreen("product list", list.getWindow().getDecorView());
        screen = "category";
        touch(main.findViewById(R.id.search_ll));
        SPSearchCommonActivity search = open(main, SPSearchCommonActivity.class);
        waitUntil(() -> ((ViewGroup) search.findViewById(R.id.fl_hot)).getChildCount() > 0);
        checkScreen("search", search.getWindow().getDecorView());
    }

    /** Builds the activity the screen started, from the Intent it started it with. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each started activity is opened
        // only once. A null Intent means nothing was started, and the assert fails with a null
        // name.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        // setup runs the lifecycle through resume, so the views are laid out before any checks.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static Dialog shownDialog(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last showing match, so a later dialog with the same id wins over an
            // earlier one.
            found = d.isShowing() && d.findViewById(id) != null ? d : found;
        }
        return found;
    }

    private void type(EditText edit, String text) {
        // The field has to pass the checks in touch; the text is then set straight into it, with
        // no key events.
        touch(edit);
        edit.setText(text);
    }

    private String name(View v) {
        // Example: a view with id btn_login on the login stop reads "login: btn_login", and a view
        // with no id gives its class name instead.
        return screen + ": " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName());
    }

    /** Touches the centre of the view as a finger would, once the view is there to be touched. */
    private void touch(View v) {
        assertTrue(name(v) + " not shown", v.isShown());
        assertTrue(name(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates: a 100 x 40 view at 20,300 is touched at 70,320.
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        View root = v.getRootView();
        assertTrue(name(v) + " centre " + x + "," + y + " off the window", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when no part of the view shows, and the centre must also
        // lie in the part that does show.
        assertTrue(name(v) + " centre clipped away", v.getGlobalVisibleRect(seen) && seen.contains(x, y));
        // Checked before dispatch, so a failure names the view that would have taken the touch.
        assertReached(v, root, x, y);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The same x and y with the up 50 ms after the down make a tap, not a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers, and anything they post, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks each control and text shown in the window: its size, its place and that a touch at its centre reaches it. */
    private void checkScreen(String screen, View root) {
        this.screen = screen;
        check(root, root);
    }

    private void check(View root, View v) {
        // A hidden view, or one in a row partly scrolled out, is skipped together with its whole
        // subtree.
        if (!v.isShown() || inHalfShownRow(v)) {
            return;
        }
        View sized = v; // a view of no size is out of sight when the nearest one around it with a size is
        // Example: a view of height 0 inside a 360 x 48 bar is judged by the bar.
        while ((sized.getWidth() == 0 || sized.getHeight() == 0) && sized.getParent() instanceof View) {
            sized = (View) sized.getParent();
        }
        // Only clickable views with an id are checked, and only when some part of them shows on
        // screen.
        if (v.isClickable() && v.getId() > 0 && sized.getGlobalVisibleRect(new Rect())) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(name(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
            // Only the horizontal extent is checked, so views below the fold are allowed, since a
            // screen may scroll vertically.
            assertTrue(name(v) + " at x " + at[0] + ".." + (at[0] + v.getWidth()) + " off the window of " + root.getWidth(), at[0] >= 0 && at[0] + v.getWidth() <= root.getWidth());
            assertReached(v, root, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
        }
        // A non-empty text with no size would be invisible to the user.
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            assertTrue(name(v) + " \"" + ((TextView) v).getText() + "\" is " + v.getWidth() + "x" + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            check(root, ((ViewGroup) v).getChildAt(i));
        }
    }

    /** Whether the view is in a list row that the list has scrolled partly or wholly out of sight. */
    private static boolean inHalfShownRow(View v) {
        Rect seen = new Rect();
        // Walks from the view up through each ancestor, so a view deep inside a row is caught by
        // the row itself.
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            // Rows of zero size are ignored; a 360 x 100 row that shows only 360 x 40 counts as
            // half shown.
            if (row.getParent() instanceof RecyclerView && row.getWidth() > 0 && row.getHeight() > 0
                    && !(row.getGlobalVisibleRect(seen) && seen.width() == row.getWidth() && seen.height() == row.getHeight())) {
                return true;
            }
        }
        return false;
    }

    private void assertReached(View v, View root, int x, int y) {
        View got = hit(root, x, y);
        // Either direction counts: a clickable child may take the touch for its parent, and a
        // clickable parent may take it for a plain child.
        assertTrue(name(v) + " not reached by a touch at " + x + "," + y + ": it goes to " + (got == null ? "nothing" : name(got)),
                got != null && (within(got, v) || within(v, got)));
    }

    private static boolean within(View inner, View outer) {
        // Starts at inner itself, so a view counts as within itself.
        for (View p = inner; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at x,y goes to: the deepest clickable one, later children first, as ViewGroup dispatches. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds are in window coordinates, with the right and bottom edges exclusive; INVISIBLE
        // and GONE views take no touch.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        // i starts at -1 for a view that is not a group, so the loop is skipped and only the view
        // itself is tested.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View got = hit(((ViewGroup) v).getChildAt(i), x, y);
            if (got != null) {
                return got;
            }
        }
        // When no child claims the point, the view takes it only if it is clickable or
        // long-clickable; otherwise null lets the caller go on to earlier siblings.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }
}
