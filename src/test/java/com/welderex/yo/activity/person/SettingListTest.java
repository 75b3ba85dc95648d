/*
 * Checks the settings list and logging out, and the me tab's links into the profile, the settings
 * and the message centre, each after logging in a seeded user. The settings test reads every row
 * through the adapter, taps the privacy row, then opens the log-out dialog twice. Cancel must keep
 * the session, while confirm must end it, close the screen and drop the user's token from the
 * data. The second test opens the main activity's me tab and replays each started intent into its
 * own activity.
 */
package com.welderex.yo.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welderex.yo.BuildConfig;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.common.SPPrivacyPolicyActivity;
import com.welderex.yo.activity.person.user.SPUserDetailsActivity;
import com.welderex.yo.activity_new.person.msge.view.SPMessageCenterActivityNew;
import com.welderex.yo.global.SPMobileApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The settings list and logging out; the Me tab's entries to the profile, the settings and the message centre. */
public class SettingListTest extends ShopTestBase {

    @Test
    public void settingsShowTheirRowsAndLogOutOnlyAfterConfirming() {
        // me is the user's object taken from the data, and its token field is checked after
        // logging out.
        JsonObject me = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        login(me.get("mobile").getAsString(), me.get("password").getAsString());
        SPSettingListActivity settings = Robolectric.buildActivity(SPSettingListActivity.class,
                new Intent(SPMobileApplication.getInstance(), SPSettingListActivity.class)).setup().get();
        ListView rows = settings.findViewById(R.id.setting_listv);
        List<String> shown = new ArrayList<>();
        // Each row is built with the adapter's getView, so every title is read whether or not the
        // ListView has laid that row out.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView title = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_title);
            shown.add(title.getText().toString());
        }
        assertEquals(List.of("用户服务协议", "隐私权政策", "当前版本"), shown);
        TextView version = rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_content);
        // The version row must show V followed by the build's version name.
        assertEquals("V" + BuildConfig.VERSION_NAME, version.getText().toString());
        // A click at position 1 with no view must open the privacy policy, the second row.
        rows.performItemClick(null, 1, 1);
        assertEquals(SPPrivacyPolicyActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.exit_btn).performClick();
        // The dialog just shown is taken from ShadowDialog, and pressing its cancel button must
        // leave the user logged in.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cancel_btn).performClick();
        assertTrue(SPMobileApplication.getInstance().isLogined());
        settings.findViewById(R.id.exit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok_btn).performClick();
        waitUntil(settings::isFinishing);
        assertFalse(SPMobileApplication.getInstance().isLogined());
        // Confirming must remove the token from the user's data object.
        assertFalse(me.has("token"));
    }

    @Test
    public void meTabOpensTheProfileTheSettingsAndTheMessageCentre() {
        JsonObject me = server.data().getAsJsonArray("users").get(1).getAsJsonObject();
        login(me.get("mobile").getAsString(), me.get("password").getAsString());
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class).setup().get();
        main.findViewById(R.id.mine_ll).performClick();
        TextView name = main.findViewById(R.id.nickname_txtv);
        // The me tab must show user 1's nickname once its profile has loaded.
        waitUntil(() -> name.getText().toString().equals(me.get("nickname").getAsString()));

        // Tapping the nickname opens the profile, which must show the user's mobile number.
        name.performClick();
        SPUserDetailsActivity details = Robolectric.buildActivity(SPUserDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(me.get("mobile").getAsString(), ((TextView) details.findViewById(R.id.phone_num_txt)).getText().toString());
        main.findViewById(R.id.setting_btn).performClick();
        SPSettingListActivity settings = Robolectric.buildActivity(SPSettingListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With a user logged in, the settings screen shows the exit button.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.exit_btn).getVisibility());
        main.findViewById(R.id.person_msg_iv).performClick();
        SPMessageCenterActivityNew centre = Robolectric.buildActivity(SPMessageCenterActivityNew.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> find(centre.getWindow().getDecorView(), TextView.class, "通知") != null);
        // A pushed screen's title bar goes back.
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
