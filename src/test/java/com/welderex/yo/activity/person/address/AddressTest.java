/*
 * Drives the consignee-address screens under Robolectric against the test server from
 * ShopTestBase, checking each screen action against that server's JSON data. Before each test a
 * login as the first server user sets userId, and mine() filters the server's address array to
 * that user, so rows on screen can be compared with live server state. Screens are chained by
 * taking the intent the current activity started (started) and building the next activity from it
 * (open). Results travel back through shadow result intents and receiveResult. waitUntil polls
 * after each asynchronous request, so checks on rows, toasts or finishing only run once the screen
 * has caught up.
 */
package com.welderex.yo.activity.person.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity_new.person.address.AddressManageActivity;
import com.welderex.yo.activity_new.person.address.SPConsigneeAddressEditActivity;
import com.welderex.yo.model.person.SPConsigneeAddress;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The consignee address list, adding, editing and deleting an address, the region picker. */
public class AddressTest extends ShopTestBase {
    /**
     * Static so the static helper mine() can filter by it; logIn reassigns it before every test.
     */
    private static String userId;

    @Before
    public void logIn() {
        // Each test logs in as the entry at index 0 of the server's users array, so userId always
        // names that account.
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        userId = login(user.get("mobile").getAsString(), user.get("password").getAsString()).getUserID();
    }

    /**
     * Rebuilt from live server data on every call, so it reflects adds, edits and deletes the
     * screens just made. Order follows the server array, which is why a newly added address is
     * read at index before.
     */
    private static List<JsonObject> mine() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("addresses")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static SPConsigneeAddressListActivity openList(Intent intent) {
        // The wait ends only once the first RecyclerView under the list holds one child row for
        // each of the user's addresses, so callers can read rows by index straight away.
        SPConsigneeAddressListActivity activity = Robolectric.buildActivity(SPConsigneeAddressListActivity.class, intent).setup().get();
        waitUntil(() -> recycler(activity.findViewById(R.id.super_recyclerview), 0).getChildCount() == mine().size());
        return activity;
    }

    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the next start, not the same one; the class-name check makes a wrong target fail here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests are under way.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Only the three text fields are set before submitting; no region is picked, so on a fresh
     * form the region check is what refuses the submit.
     */
    private static void fill(Activity edit, String name, String mobile, String address) {
        ((EditText) edit.findViewById(R.id.consignee_name_edtv)).setText(name);
        ((EditText) edit.findViewById(R.id.consignee_mobile_edtv)).setText(mobile);
        ((EditText) edit.findViewById(R.id.consignee_address_edtv)).setText(address);
        press(edit.findViewById(R.id.submit_btn));
    }

    @Test
    public void listShowsTheAddressesDefaultFirstAndPickOneReturnsIt() {
        // With "getAddress" set to "1", the list is in pick mode, where tapping a row returns that
        // address and finishes the screen.
        SPConsigneeAddressListActivity activity = openList(new Intent().putExtra("getAddress", "1"));
        RecyclerView list = recycler(activity.findViewById(R.id.super_recyclerview), 0);
        JsonObject first = null;
        for (JsonObject a : mine()) {
            // The loop keeps the last address whose is_default is 1; the test expects that address
            // as row 0.
            first = a.get("is_default").getAsInt() == 1 ? a : first;
        }
        View row = list.getChildAt(0);
        assertEquals(first.get("consignee").getAsString(), ((TextView) row.findViewById(R.id.consignee_name_txtv)).getText().toString());
        // endsWith is used because the row text has region names in front; only the district name
        // followed by the street is checked.
        assertTrue(((TextView) row.findViewById(R.id.consignee_address_txtv)).getText().toString()
                .endsWith(first.get("district_name").getAsString() + first.get("address").getAsString()));

        // The edit link on the row opens the edit screen with that address, so the mobile field
        // arrives already filled.
        press(row.findViewById(R.id.address_edit_txtv));
        SPConsigneeAddressEditActivity edit = open(SPConsigneeAddressEditActivity.class, started(activity, SPConsigneeAddressEditActivity.class));
        assertEquals(first.get("mobile").getAsString(), ((EditText) edit.findViewById(R.id.consignee_mobile_edtv)).getText().toString());

        // Tapping the row itself, not its edit link, is the pick: the result carries the address
        // under "consignee".
        press(row);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SPConsigneeAddress picked = (SPConsigneeAddress) shadowOf(activity).getResultIntent().getSerializableExtra("consignee");
        assertEquals(first.get("address_id").getAsString(), picked.getAddressID());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addAnAddressWithARegionPickedLevelByLevel() {
        // No extras, so the list is in manage mode rather than pick mode.
        SPConsigneeAddressListActivity list = openList(new Intent());
        int before = mine().size();
        press(((TitleBarLayout) list.findViewById(R.id.title_bar)).getRightTextView());
        Intent addIntent = started(list, SPConsigneeAddressEditActivity.class);
        SPConsigneeAddressEditActivity edit = open(SPConsigneeAddressEditActivity.class, addIntent);

        press(edit.findViewById(R.id.consignee_region_txtv));
        Intent regionIntent = started(edit, SPCitySelectActivity.class);
        SPCitySelectActivity city = open(SPCitySelectActivity.class, regionIntent);
        ListView cities = city.findViewById(R.id.lv_city);
        // Province, city and district ids are tapped in turn. Each level loads asynchronously, so
        // the loop waits for the id to appear before clicking it.
        String[] path = {"440000", "440300", "440305"};
        for (String id : path) {
            waitUntil(() -> cities.getAdapter() != null && indexOf(cities, id) >= 0);
            int i = indexOf(cities, id);
            // performItemClick needs a row view, so the adapter builds one for position i, and i
            // is passed as both position and id.
            cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
        }
        // After the third level the picker finishes on its own and leaves its result intent.
        waitUntil(city::isFinishing);
        Intent region = shadowOf(city).getResultIntent();
        assertEquals("440305", region.getStringExtra("district"));
        // Picking stopped at the district level, so the town extra is empty.
        assertEquals("", region.getStringExtra("town"));
        // Robolectric does not deliver results by itself; receiveResult hands the picker's intent
        // to the edit screen against the request that started it.
        shadowOf(edit).receiveResult(regionIntent, Activity.RESULT_OK, region);
        assertEquals(region.getStringExtra("provinceName") + region.getStringExtra("cityName") + region.getStringExtra("districtName"),
                ((TextView) edit.findViewById(R.id.consignee_region_txtv)).getText().toString());

        fill(edit, "小明(家)", "13900000009", "学府路1号");
        waitUntil(edit::isFinishing);
        // One new address appears for the user and it sits at the end, so index before is the new
        // one.
        assertEquals(before + 1, mine().size());
        JsonObject added = mine().get(before);
        assertEquals("440305", added.get("district").getAsString());
        assertEquals("学府路1号", added.get("address").getAsString());

        // The list reloads when it gets a result for its add request; null data is enough for
        // that.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitUntil(() -> recycler(list.findViewById(R.id.super_recyclerview), 0).getChildCount() == before + 1);
    }

    @Test
    public void aCityWithNoDistrictsShowsAnEmptyListAndAsksForADistrict() {
        SPCitySelectActivity city = Robolectric.buildActivity(SPCitySelectActivity.class, new Intent()).setup().get();
        ListView cities = city.findViewById(R.id.lv_city);
        for (String id : new String[]{"440000", "440400"}) { // 广东省, 珠海市 (no districts)
            waitUntil(() -> cities.getAdapter() != null && indexOf(cities, id) >= 0);
            int i = indexOf(cities, id);
            cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
        }
        // Choosing a city with no districts leaves the picker open with a toast rather than
        // returning a region.
        waitUntil(() -> "请选择所在地区".equals(latestToast()));
        assertEquals(0, cities.getAdapter().getCount()); // no rows of the city level left to tap
        assertFalse(city.isFinishing());
    }

    @Test
    public void aLevelThatFailsToLoadLeavesNoRowsOfTheLevelAbove() {
        SPCitySelectActivity city = Robolectric.buildActivity(SPCitySelectActivity.class, new Intent()).setup().get();
        ListView cities = city.findViewById(R.id.lv_city);
        waitUntil(() -> cities.getAdapter() != null && indexOf(cities, "440000") >= 0);
        // Changing the static host after the province list has loaded makes only the next level's
        // request fail.
        com.welderex.yo.common.SPMobileConstants.BASE_HOST = "http://localhost:1"; // no server there: the cities' request fails
        int i = indexOf(cities, "440000");
        cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
        waitUntil(() -> cities.getAdapter().getCount() == 0); // 广东省 can't be picked again as its own city
    }

    /**
     * Linear scan over the adapter's SPCity items, returning -1 when the id is absent, so the wait
     * conditions can test for >= 0.
     */
    private static int indexOf(ListView list, String regionId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (regionId.equals(((com.welderex.yo.model.SPCity) list.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void editThenDeleteAnAddress() {
        SPConsigneeAddressListActivity list = openList(new Intent());
        RecyclerView rows = recycler(list.findViewById(R.id.super_recyclerview), 0);
        press(rows.getChildAt(0).findViewById(R.id.address_edit_txtv)); // the default
        Intent editIntent = started(list, SPConsigneeAddressEditActivity.class);
        // The address id is read from the intent before the screen opens, so the server record can
        // be found after the edit.
        String id = ((SPConsigneeAddress) editIntent.getSerializableExtra("consignee")).getAddressID();
        SPConsigneeAddressEditActivity edit = open(SPConsigneeAddressEditActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.consignee_address_edtv)).setText("深南大道2000号");
        press(edit.findViewById(R.id.submit_btn));
        waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject saved = null;
        for (JsonObject a : mine()) {
            // The scan keeps the record whose address_id matches; saved stays null if the edit
            // created a new record instead.
            saved = a.get("address_id").getAsString().equals(id) ? a : saved;
        }
        assertEquals("深南大道2000号", saved.get("address").getAsString());

        // A second edit screen is built from the same intent; its title-bar right action deletes
        // that address.
        SPConsigneeAddressEditActivity delete = open(SPConsigneeAddressEditActivity.class, editIntent);
        press(((TitleBarLayout) delete.findViewById(R.id.title_bar)).getRightTextView());
        waitUntil(delete::isFinishing);
        assertTrue(mine().stream().noneMatch(a -> a.get("address_id").getAsString().equals(id)));
        assertTrue(mine().stream().anyMatch(a -> a.get("is_default").getAsInt() == 1)); // another takes its place
    }

    @Test
    public void incompleteAddressesAreRefusedAndServerRefusalsShown() {
        // Without a "consignee" extra the screen is an empty new-address form.
        SPConsigneeAddressEditActivity edit = Robolectric.buildActivity(SPConsigneeAddressEditActivity.class, new Intent()).setup().get();
        int before = mine().size();
        // Each fill trips one check in turn: empty name, then a mobile that is too short, then no
        // region; the server's list stays the same size.
        fill(edit, "", "13900000009", "学府路1号");
        assertEquals("请输入收货人", latestToast());
        fill(edit, "小明", "1390000", "学府路1号");
        assertEquals("请输入正确的手机号", latestToast());
        fill(edit, "小明", "13900000009", "学府路1号");
        assertEquals("请选择所在地区", latestToast());
        assertEquals(before, mine().size());

        // An id the server rejects: its refusal is shown as a toast and the screen stays open.
        SPConsigneeAddress gone = new SPConsigneeAddress();
        gone.setAddressID("999");
        SPConsigneeAddressEditActivity delete = Robolectric.buildActivity(SPConsigneeAddressEditActivity.class,
                new Intent().putExtra("consignee", gone)).setup().get();
        press(((TitleBarLayout) delete.findViewById(R.id.title_bar)).getRightTextView());
        waitUntil(() -> "地址不存在".equals(latestToast()));
        assertFalse(delete.isFinishing());

        SPCitySelectActivity city = Robolectric.buildActivity(SPCitySelectActivity.class, new Intent()).setup().get();
        waitUntil(() -> ((ListView) city.findViewById(R.id.lv_city)).getAdapter() != null);
        // The picker's right button stays disabled while no region has been picked.
        assertFalse(city.findViewById(R.id.btn_right).isEnabled());
    }

    @Test
    public void addressManageShowsTheAddressListLayout() {
        // AddressManageActivity must at least show the list's recycler and the title of its own
        // screen.
        AddressManageActivity activity = Robolectric.buildActivity(AddressManageActivity.class, new Intent()).setup().get();
        assertNotNull(activity.findViewById(R.id.super_recyclerview));
        assertTrue(visibleTexts(activity.findViewById(R.id.title_bar), new ArrayList<>()).contains("地址管理"));
    }
}
