/*
 * Drives the user profile screen and the screens it opens under Robolectric, and checks both the
 * views and the user record the shop server keeps. Each test begins in openProfile, which logs in
 * as the first seeded user and builds a fresh profile. Child screens come from open, which checks
 * and consumes the intent the profile started. Finished child screens hand their result back
 * through giveBack before the profile is checked. Edits made on the profile itself reach the
 * server only through save, while the WeChat, mobile and password screens store their change as
 * soon as they finish.
 */
package com.welderex.yo.activity.person.user;

import static com.welderex.yo.activity.person.PersonScreensTest.fromMeTab;
import static com.welderex.yo.activity.person.user.LoginTest.click;
import static com.welderex.yo.activity.person.user.LoginTest.str;
import static com.welderex.yo.activity.person.user.LoginTest.text;
import static com.welderex.yo.activity.person.user.LoginTest.type;
import static com.welderex.yo.activity.person.user.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.person.catipal.SPBindCardActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.person.SPUser;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The profile and the screens it opens (nickname, mobile, gender, WeChat id, passwords), the poster. */
public class UserDetailsTest extends ShopTestBase {
    /**
     * Record of the logged-in user from user(0). Tests read it after server calls to see what was
     * stored, and one test removes its token.
     */
    private JsonObject me;
    /**
     * Profile built fresh for each test. open and giveBack start from it and return results to it.
     */
    private SPUserDetailsActivity details;

    @Before
    public void openProfile() {
        // Logging in comes before the activity is built, because the profile reads the logged-in
        // user when it is set up.
        me = user(0);
        login(str(me, "mobile"), str(me, "password"));
        details = Robolectric.buildActivity(SPUserDetailsActivity.class,
                new Intent(SPMobileApplication.getInstance(), SPUserDetailsActivity.class)).setup().get();
    }

    /** Taps the row and opens the screen from the intent the profile sent. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        click(details, row);
        // Peeking first keeps the class check from consuming the intent. getNextStartedActivity
        // then takes it, so a later peek sees only screens started after this one.
        Intent sent = shadowOf(details).peekNextStartedActivity();
        assertEquals(screen.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    private void giveBack(Activity screen) {
        // A result can only be given back once the child screen has finished. receiveResult
        // matches the child's own intent to the request the profile made, so that intent must be
        // the one the profile sent.
        assertTrue(screen.isFinishing());
        shadowOf(details).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void save() {
        // The profile finishes only after the server accepts the edit. The success toast is
        // checked after waiting, so it is the save's answer that is being checked.
        click(details, R.id.btn_save);
        waitUntil(details::isFinishing);
        assertEquals("修改成功", latestToast());
    }

    @Test
    public void profileShowsTheUserAndSavesAPickedBirthday() {
        assertEquals(str(me, "nickname"), text(details, R.id.nickname_txtv));
        assertEquals(str(me, "mobile"), text(details, R.id.phone_num_txt));
        assertEquals(details.getResources().getStringArray(R.array.user_sex_name)[me.get("sex").getAsInt()], text(details, R.id.sex_txtv));
        click(details, R.id.birth_rl);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months in updateDate count from zero, so 10 is November. The profile shows the date
        // without zero padding, which gives "1995-11-3".
        picker.updateDate(1995, 10, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's button before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1995-11-3", text(details, R.id.birth_txtv));
        save();
        // Logged in again, the profile shows the day that was saved.
        login(str(me, "mobile"), str(me, "password"));
        // Logging in again reloads the user from the server, so this profile shows the stored
        // birthday and not the one held in memory.
        SPUserDetailsActivity again = Robolectric.buildActivity(SPUserDetailsActivity.class,
                new Intent(SPMobileApplication.getInstance(), SPUserDetailsActivity.class)).setup().get();
        assertEquals("1995-11-3", text(again, R.id.birth_txtv));
    }

    @Test
    public void theProfileOpenedAgainAfterSavingABirthdayStillOpensTheDatePicker() {
        click(details, R.id.birth_rl);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1995, 10, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save();
        // Opened again before the me tab reloads the user, which still holds the saved birthday text.
        SPUserDetailsActivity again = Robolectric.buildActivity(SPUserDetailsActivity.class,
                new Intent(SPMobileApplication.getInstance(), SPUserDetailsActivity.class)).setup().get();
        click(again, R.id.birth_rl);
        // Comparing with the first picker proves a new dialog opened, not that the old one was
        // found again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog() != picker);
    }

    /** Fills in and submits the stand-in's real-name page at the url, as its user does in the web page. */
    public static void authenticate(String url, String realName) throws IOException {
        // The first fetch sends no body, and the page it returns must hold an id_card field before
        // the form is sent.
        assertTrue(new String(fetch(url, null), StandardCharsets.UTF_8).contains("name=\"id_card\""));
        // The name is URL-encoded as UTF-8, so non-ASCII characters reach the server intact in the
        // form body.
        fetch(url, "realname=" + URLEncoder.encode(realName, StandardCharsets.UTF_8) + "&id_card=11010119900307123X");
    }

    @Test
    public void realNameIsAuthenticatedOnItsPageThenABankCardCanBeBound() throws IOException {
        // Binding a card before real-name authentication only shows a toast and starts no screen.
        click(details, R.id.rl_bind_card);
        assertEquals("请先完成实人认证", latestToast());
        click(details, R.id.rl_real_name);
        // The real-name screen is started only after a request, so the test waits for it.
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(SPCommonWebActivity.class.getName(), web.getComponent().getClassName());
        authenticate(web.getStringExtra("web_url"), "小明");
        // Submitting the form on the page is enough for the server to mark the user record as
        // authenticated.
        assertEquals(1, me.get("xinfu_is_auth").getAsInt());

        // Logged in again (as the me tab refreshes the user), the profile shows the authentication and opens the card binding.
        login(str(me, "mobile"), str(me, "password"));
        SPUserDetailsActivity again = Robolectric.buildActivity(SPUserDetailsActivity.class,
                new Intent(SPMobileApplication.getInstance(), SPUserDetailsActivity.class)).setup().get();
        // The profile shows the authenticated state only after its own request answers.
        waitUntil(() -> text(again, R.id.tv_real_name_txt).equals("已认证"));
        click(again, R.id.rl_bind_card);
        Intent card = shadowOf(again).getNextStartedActivity();
        assertEquals(SPBindCardActivity.class.getName(), card.getComponent().getClassName());
        // The card-binding screen receives the name that was authenticated.
        assertEquals("小明", card.getStringExtra("realname"));
    }

    @Test
    public void nicknameIsEditedThenSavedWithTheProfile() {
        SPChangeNickNameActivity nick = open(R.id.nickname_rl, SPChangeNickNameActivity.class);
        assertEquals(str(me, "nickname"), text(nick, R.id.ed_common));
        // A single space is refused with the same toast as an empty nickname, and no result is
        // given back.
        type(nick, R.id.ed_common, " ");
        click(nick, R.id.ok_btn);
        assertEquals("昵称为1-20个字符", latestToast());
        type(nick, R.id.ed_common, "新昵称");
        click(nick, R.id.ok_btn);
        // At this point the new nickname is only on the profile. The user record changes only
        // after save.
        giveBack(nick);
        assertEquals("新昵称", text(details, R.id.nickname_txtv));
        save();
        assertEquals("新昵称", str(me, "nickname"));
    }

    @Test
    public void genderIsPickedThenSavedWithTheProfile() {
        SPUserGenderActivity gender = open(R.id.sex_rl, SPUserGenderActivity.class);
        // The screen opens with the current value selected: 1 selects male, and any other value
        // selects female.
        assertTrue(gender.findViewById(me.get("sex").getAsInt() == 1 ? R.id.tv_male : R.id.tv_female).isSelected());
        click(gender, R.id.tv_female);
        giveBack(gender);
        assertEquals("女", text(details, R.id.sex_txtv));
        save();
        // Picking female is stored as "2".
        assertEquals("2", str(me, "sex"));
    }

    @Test
    public void wechatIdOfSixToTwentyCharactersIsStored() {
        SPBindWxActivity wx = open(R.id.rl_bind_wx, SPBindWxActivity.class);
        assertEquals("", text(wx, R.id.ed_common));
        // A three-character id is refused, because ids must be six to twenty characters.
        type(wx, R.id.ed_common, "wx1");
        click(wx, R.id.ok_btn);
        assertEquals("微信格式有误，请重新输入", latestToast());
        type(wx, R.id.ed_common, "wx_abc123");
        click(wx, R.id.ok_btn);
        // Unlike nickname and gender, the WeChat id is stored by this screen itself before the
        // screen finishes.
        waitUntil(wx::isFinishing);
        assertEquals("wx_abc123", str(me, "wx"));
        giveBack(wx);
        assertEquals("wx_abc123", text(details, R.id.tv_bind_wx_txt));
    }

    @Test
    public void mobileIsChangedWithThePictureAndSmsCodes() {
        SPChangeMobileActivity mobile = open(R.id.phone_rl, SPChangeMobileActivity.class);
        // The picture code loads asynchronously, and it is ready once it shows four characters.
        waitUntil(() -> text(mobile, R.id.txt_rand_code).length() == 4);
        String newMobile = "13911112222";
        type(mobile, R.id.txt_phone_number, newMobile);
        click(mobile, R.id.btn_verification_code);
        waitUntil(() -> "验证码已发送".equals(latestToast()));
        // The current picture code is kept so the test can detect when a refused submit replaces
        // it.
        String shown = text(mobile, R.id.txt_rand_code);
        type(mobile, R.id.edit_pic_code, "??");
        click(mobile, R.id.btn_submit);
        assertEquals("图形验证码错误!", latestToast());
        // A wrong picture code is refused and a new picture code is loaded, so the test waits for
        // the text to change.
        waitUntil(() -> !shown.equals(text(mobile, R.id.txt_rand_code)));
        // Typing the code in lower case shows that the picture code check does not depend on case.
        type(mobile, R.id.edit_pic_code, text(mobile, R.id.txt_rand_code).toLowerCase());
        // The SMS code is read from what the server recorded for the new number under the key
        // ending in _3.
        type(mobile, R.id.edit_verification_code, str(server.data().getAsJsonObject("sms_codes"), newMobile + "_3"));
        click(mobile, R.id.btn_submit);
        waitUntil(mobile::isFinishing);
        assertEquals(newMobile, str(me, "mobile"));
        giveBack(mobile);
        assertEquals(newMobile, text(details, R.id.phone_num_txt));
    }

    @Test
    public void payPasswordIsSetAfterThePictureAndSmsCodesWithACountdown() {
        SPPayPwdActivity pay = open(R.id.set_pwd_rl, SPPayPwdActivity.class);
        assertEquals(str(me, "mobile"), text(pay, R.id.tv_phone_number));
        waitUntil(() -> text(pay, R.id.txt_rand_code).length() == 4);
        click(pay, R.id.btn_verification_code);
        TextView resend = pay.findViewById(R.id.btn_verification_code);
        // After the code is requested, the button is disabled while the countdown runs and shows
        // the seconds left.
        waitUntil(() -> !resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒后重发"));
        // Running the looper for 61 seconds uses up the countdown, after which the button is
        // enabled again and shows the done text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(pay.getString(R.string.register_btn_re_code_done), resend.getText().toString());
        assertTrue(resend.isEnabled());

        type(pay, R.id.edit_verification_code, str(server.data().getAsJsonObject("sms_codes"), str(me, "mobile") + "_6"));
        type(pay, R.id.edit_pic_code, text(pay, R.id.txt_rand_code));
        // A two-character pay password is refused before any request is made.
        type(pay, R.id.ed_pwd, "12");
        click(pay, R.id.ok_btn);
        assertEquals(pay.getString(R.string.register_error_info), latestToast());
        type(pay, R.id.ed_pwd, "654321");
        click(pay, R.id.ok_btn);
        waitUntil(pay::isFinishing);
        // The server holds a pay password only after this screen has finished.
        assertTrue(me.has("paypwd"));
    }

    @Test
    public void loginPasswordChangeRefusesBadInputAndShowsTheServersRefusal() {
        String old = str(me, "password");
        SPModifyPasswordActivity modify = open(R.id.modify_pwd_rl, SPModifyPasswordActivity.class);
        // Submitting with every field empty asks for the old password first.
        click(modify, R.id.ok_btn);
        assertEquals("请输入原密码", latestToast());
        type(modify, R.id.old_password_edtv, "nope99");
        type(modify, R.id.password_edtv, "newpw1");
        // The two new passwords do not match, so the form is refused locally and nothing is sent.
        type(modify, R.id.repassword_edtv, "newpw2");
        click(modify, R.id.ok_btn);
        assertEquals("两次输入的密码不一致", latestToast());
        type(modify, R.id.repassword_edtv, "newpw1");
        click(modify, R.id.ok_btn);
        // The wrong old password is refused by the server, so the test waits for the toast and
        // then checks the password is unchanged.
        waitUntil(() -> "原密码错误".equals(latestToast()));
        assertEquals(old, str(me, "password"));
        type(modify, R.id.old_password_edtv, old);
        click(modify, R.id.ok_btn);
        waitUntil(modify::isFinishing);
        assertEquals("newpw1", str(me, "password"));
    }

    @Test
    public void anExpiredTokenOpensTheLoginPage() {
        SPModifyPasswordActivity modify = open(R.id.modify_pwd_rl, SPModifyPasswordActivity.class);
        // Without a token on the record, the server treats the request as made by someone not
        // logged in.
        me.remove("token");
        type(modify, R.id.old_password_edtv, str(me, "password"));
        type(modify, R.id.password_edtv, "newpw1");
        type(modify, R.id.repassword_edtv, "newpw1");
        click(modify, R.id.ok_btn);
        waitUntil(() -> modify.getString(R.string.login_time_out).equals(latestToast()));
        Intent login = shadowOf(modify).getNextStartedActivity();
        assertEquals(SPLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("other", login.getStringExtra(SPLoginActivity.KEY_FROM));
        // The login page is opened with KEY_FROM "other", and the password screen stays open
        // underneath it.
        assertFalse(modify.isFinishing());
    }

    /** The page the stand-in serves at the address the web screen loads, which carries the logged-in user. */
    private static String page(Intent menu) throws IOException {
        // Builds the web screen from the menu intent and reads the url its WebView last loaded.
        WebView web = Robolectric.buildActivity(SPCommonWebActivity.class, menu).setup().get().findViewById(R.id.common_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        SPUser user = SPMobileApplication.getInstance().getLoginUser();
        // The url must end with the token and id of whoever is logged in now, which is why the
        // second user's check can reuse the first user's menu intent.
        assertTrue(url, url.endsWith("&token=" + user.getToken() + "&user_id=" + user.getUserID()));
        return new String(fetch(url, null), StandardCharsets.UTF_8);
    }

    @Test
    public void posterShowsForADistributorOnly() throws IOException {
        // The seeded first user is a distributor and the second user is not, so the test covers
        // both outcomes.
        assertEquals(1, me.get("is_distribut").getAsInt());
        SPUserPosterActivity poster = Robolectric.buildActivity(SPUserPosterActivity.class).setup().get();
        waitUntil(() -> text(poster, R.id.user_name_tv).length() > 0);
        assertEquals("我是【" + str(me, "nickname") + "】", text(poster, R.id.user_name_tv));
        // The me menu's 我的海报 opens the shop's poster page for the logged-in user.
        Intent menu = fromMeTab("我的海报", SPCommonWebActivity.class);
        String shown = page(menu);
        // The poster page shows the nickname, and its image path is built from the user id.
        assertTrue(shown, shown.contains("我是【" + str(me, "nickname") + "】") && shown.contains("/poster/" + str(me, "user_id") + ".jpg"));

        JsonObject other = user(1);
        assertEquals(0, other.get("is_distribut").getAsInt());
        login(str(other, "mobile"), str(other, "password"));
        // The activity is not kept, because for a user who is not a distributor only its toast is
        // checked.
        Robolectric.buildActivity(SPUserPosterActivity.class).setup();
        waitUntil(() -> "您还不是分销商".equals(latestToast()));
        // The same menu intent is reused, and page() now expects the second user's token in the
        // url.
        assertTrue(page(menu).contains("<p>您还不是分销商</p>"));
    }
}
