/*
 * Drives the login screens under Robolectric against the test server and checks both what the app
 * shows and what the server's JSON data (server.data()) holds afterwards. The package-visible
 * static helpers user, str, click, type and text are also imported by MessagesTest. logIn chains
 * them into a full password login. Tests that change server state, such as a new password or a
 * removed token, read it back through the same live user objects.
 */
package com.welderex.yo.activity.person.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.person.SPUser;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Logging in (password or SMS code) and its refusals, finding the password, binding an inviter. */
public class LoginTest extends ShopTestBase {

    /**
     * Returns the user object held inside the server's data rather than a copy, so edits the
     * server makes later (a new password, a dropped token) show up through it, as the asserts at
     * 191 and 204 depend on.
     */
    static JsonObject user(int index) {
        return server.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    /**
     * Gson's get returns null for an absent key, so a missing key fails here with a
     * NullPointerException rather than yielding null.
     */
    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, which lets a check
     * made locally be asserted right away (as at 88) while server replies still need waitUntil.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text without idling the looper, so work triggered by the change (such as the
     * inviter lookup at 208) must be waited for by the caller.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setup() runs the activity up to resumed; from may be null, which the refusal and code-login
     * tests pass to show the screen works without a caller.
     */
    private static SPLoginActivity loginScreen(String from) {
        Intent intent = new Intent(SPMobileApplication.getInstance(), SPLoginActivity.class).putExtra(SPLoginActivity.KEY_FROM, from);
        return Robolectric.buildActivity(SPLoginActivity.class, intent).setup().get();
    }

    /**
     * Ticking iv_check accepts the user agreement, without which the login is refused (see 94);
     * the screen finishing is the sign that the login completed.
     */
    private static SPLoginActivity logIn(JsonObject u) {
        SPLoginActivity login = loginScreen("Person");
        type(login, R.id.edit_phone_num, str(u, "mobile"));
        type(login, R.id.edit_password, str(u, "password"));
        click(login, R.id.iv_check);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        return login;
    }

    /**
     * After a successful login the screen hands back RESULT_OK and echoes the KEY_FROM value it
     * was opened with, and for this user it opens no further screen.
     */
    @Test
    public void passwordLoginKeepsTheUserAndReturnsToTheCaller() {
        JsonObject u = user(0);
        SPLoginActivity login = logIn(u);
        assertEquals("登录成功", latestToast());
        assertEquals(str(u, "user_id"), SPMobileApplication.getInstance().getLoginUser().getUserID());
        assertEquals(str(u, "token"), SPMobileApplication.getInstance().getLoginUser().getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Person", shadowOf(login).getResultIntent().getStringExtra(SPLoginActivity.KEY_FROM));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Each click adds one more filled-in requirement, so the refusals come in a fixed order:
     * phone, password, agreement, then the server's wrong-password reply, which arrives
     * asynchronously and is therefore waited for.
     */
    @Test
    public void loginRefusesEmptyFieldsNoAgreementAndAWrongPassword() {
        SPLoginActivity login = loginScreen(null);
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", latestToast());
        type(login, R.id.edit_phone_num, str(user(1), "mobile"));
        click(login, R.id.btn_login);
        assertEquals("请输入密码", latestToast());
        type(login, R.id.edit_password, "wrong1");
        click(login, R.id.btn_login);
        assertEquals("请先阅读并同意用户协议", latestToast());
        click(login, R.id.iv_check);
        click(login, R.id.btn_login);
        waitUntil(() -> "账号或密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertFalse(SPMobileApplication.getInstance().isLogined());
    }

    /**
     * Tapping tv_login_mobile switches to code login: the send button appears and the password
     * field becomes the code field. A five-digit number is rejected locally before any request is
     * made.
     */
    @Test
    public void codeLoginCountsDownAndLogsInWithTheSentCode() {
        String mobile = str(user(1), "mobile");
        SPLoginActivity login = loginScreen(null);
        click(login, R.id.tv_login_mobile);
        Button send = login.findViewById(R.id.btn_login_send_code);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals("请输入验证码", ((EditText) login.findViewById(R.id.edit_password)).getHint().toString());
        type(login, R.id.edit_phone_num, "12345");
        click(login, R.id.btn_login_send_code);
        assertEquals("请输入正确的手机号", latestToast());

        type(login, R.id.edit_phone_num, mobile);
        click(login, R.id.btn_login_send_code);
        waitUntil(() -> send.getText().toString().endsWith("秒后重发"));
        assertFalse(send.isEnabled());
        // Advancing the looper clock 61 seconds lets the whole countdown run out, after which the
        // button is enabled again with its done label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.register_btn_re_code_done), send.getText().toString());
        assertTrue(send.isEnabled());

        // The server keys each sent code as mobile plus a suffix; this login flow reads the "_1"
        // entry, while password recovery at 175 reads "_2".
        type(login, R.id.edit_password, str(server.data().getAsJsonObject("sms_codes"), mobile + "_1"));
        click(login, R.id.iv_check);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertEquals(str(user(1), "user_id"), SPMobileApplication.getInstance().getLoginUser().getUserID());
    }

    /**
     * A mobile with no account is registered on first code login and is then sent straight to the
     * inviter screen.
     */
    @Test
    public void codeLoginWithANewMobileOpensANewAccountThatMustBindAnInviter() {
        String mobile = "13912345678";
        SPLoginActivity login = loginScreen(null);
        click(login, R.id.tv_login_mobile);
        type(login, R.id.edit_phone_num, mobile);
        click(login, R.id.btn_login_send_code);
        // The code is sent asynchronously, and sms_codes may not exist until the first send, so
        // both the object and the key are checked before reading.
        waitUntil(() -> server.data().has("sms_codes") && server.data().getAsJsonObject("sms_codes").has(mobile + "_1"));
        type(login, R.id.edit_password, str(server.data().getAsJsonObject("sms_codes"), mobile + "_1"));
        click(login, R.id.iv_check);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertEquals(SPInvitationCodeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SPUser me = SPMobileApplication.getInstance().getLoginUser();
        // Joining three values into one string checks them together: the left "13912345678
        // ¥<money> 0" equals the right "<nick> ¥0.00 <points>" when the nickname is the mobile,
        // the money is 0.00 and the points are 0.
        assertEquals(mobile + " ¥" + me.getUserMoney() + " 0", me.getNickName() + " ¥0.00 " + me.getPayPoints());
    }

    /**
     * Covers the three steps: picture code plus account, SMS code, new password. The visible
     * layout_second and layout_third mark which step has been reached.
     */
    @Test
    public void findPasswordInThreeStepsSetsTheNewPassword() {
        JsonObject u = user(2);
        SPLoginActivity login = loginScreen(null);
        click(login, R.id.tv_forget_pwd);
        Intent started = shadowOf(login).getNextStartedActivity();
        SPFindPasswordActivity find = Robolectric.buildActivity(SPFindPasswordActivity.class, started).setup().get();
        type(find, R.id.account_name, str(u, "mobile"));
        click(find, R.id.btn_first_next);
        assertEquals("请输入图形验证码", latestToast());
        ImageView picture = find.findViewById(R.id.txt_rand_code);
        waitUntil(() -> picture.getDrawable() != null);
        Drawable shown = picture.getDrawable();
        type(find, R.id.check_code_edtv, "AB12");
        click(find, R.id.btn_first_next);
        assertEquals("图形验证码错误!", latestToast());
        assertEquals(View.GONE, find.findViewById(R.id.layout_second).getVisibility());
        // A wrong picture code makes the screen load a new picture, so the test waits for a
        // different drawable before reading the code the server now holds.
        waitUntil(() -> picture.getDrawable() != shown);
        // The first entry of verify_codes is taken as the code just issued for this picture, and
        // it is typed in lower case to show the check ignores case.
        String code = server.data().getAsJsonObject("verify_codes").entrySet().iterator().next().getValue().getAsString();
        type(find, R.id.check_code_edtv, code.toLowerCase());
        click(find, R.id.btn_first_next);
        assertEquals(View.VISIBLE, find.findViewById(R.id.layout_second).getVisibility());
        assertEquals(str(u, "mobile"), text(find, R.id.txt_phone_number));

        click(find, R.id.btn_verification_code);
        waitUntil(() -> "验证码已发送".equals(latestToast()));
        type(find, R.id.edit_verification_code, "000000x");
        click(find, R.id.btn_second_next);
        waitUntil(() -> "验证码错误".equals(latestToast()));
        type(find, R.id.edit_verification_code, str(server.data().getAsJsonObject("sms_codes"), str(u, "mobile") + "_2"));
        click(find, R.id.btn_second_next);
        waitUntil(() -> find.findViewById(R.id.layout_third).getVisibility() == View.VISIBLE);

        type(find, R.id.txt_new_pwd, "abc");
        click(find, R.id.btn_done);
        // A three-letter password is refused on the screen itself with register_error_info, before
        // anything is sent.
        assertEquals(find.getString(R.string.register_error_info), latestToast());
        type(find, R.id.txt_new_pwd, "newpass1");
        // The server checks the picture code sent with the new password against the one it issued.
        type(find, R.id.check_code_edtv, "AB12");
        click(find, R.id.btn_done);
        waitUntil(() -> "图形验证码错误".equals(latestToast()));
        // The refused attempt must leave the stored password untouched; the right code, in its
        // original case, then lets it through.
        assertFalse("newpass1".equals(str(u, "password")));
        type(find, R.id.check_code_edtv, code);
        click(find, R.id.btn_done);
        waitUntil(find::isFinishing);
        assertEquals("newpass1", str(u, "password"));
    }

    /**
     * User 3 is sent to the inviter screen after login. Backing out of it logs the user out and
     * the server drops the user's token. A second login then binds user 0 as inviter.
     */
    @Test
    public void aUserWithoutInviterMustBindOneOrIsLoggedOut() {
        JsonObject me = user(3);
        JsonObject inviter = user(0);
        Intent sent = shadowOf(logIn(me)).getNextStartedActivity();
        assertEquals(SPInvitationCodeActivity.class.getName(), sent.getComponent().getClassName());
        SPInvitationCodeActivity screen = Robolectric.buildActivity(SPInvitationCodeActivity.class, sent).setup().get();
        // The confirm button stays disabled until a typed code resolves to an inviter.
        assertFalse(screen.findViewById(R.id.btn_invitation_confirm).isEnabled()); // no inviter found yet
        click(screen, R.id.iv_invitation_back);
        waitUntil(() -> !SPMobileApplication.getInstance().isLogined());
        assertFalse(me.has("token"));

        sent = shadowOf(logIn(me)).getNextStartedActivity();
        SPInvitationCodeActivity again = Robolectric.buildActivity(SPInvitationCodeActivity.class, sent).setup().get();
        type(again, R.id.et_invitation_code, "13999999999");
        // An unknown code gives a toast and leaves the button disabled, while the inviter's mobile
        // enables it and shows the inviter's nickname.
        waitUntil(() -> "无此邀请码".equals(latestToast()));
        assertFalse(again.findViewById(R.id.btn_invitation_confirm).isEnabled());
        type(again, R.id.et_invitation_code, str(inviter, "mobile"));
        waitUntil(() -> again.findViewById(R.id.btn_invitation_confirm).isEnabled());
        assertEquals(str(inviter, "nickname"), text(again, R.id.tv_invitation_name));
        click(again, R.id.btn_invitation_confirm);
        // Confirming opens a dialog whose own confirm button sends the binding.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_invitation_dialog_confirm).performClick();
        waitUntil(again::isFinishing);
        // The server records the binding in first_leaders, keyed by this user's id with the
        // inviter's id as value, and the main screen is then opened with invitation_mark set and
        // the user still logged in.
        assertEquals(str(inviter, "user_id"), str(server.data().getAsJsonObject("first_leaders"), str(me, "user_id")));
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(SPMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("invitation_mark", false));
        assertTrue(SPMobileApplication.getInstance().isLogined());
    }
}
