/*
 * Builds each dialog over an SPPrivacyPolicyActivity host and checks its texts, links, buttons and
 * listener calls, taking the dialog under test from ShadowDialog's latest dialog. Listeners append
 * to calls, so the list order shows the order the callbacks ran in.
 */
package com.welderex.yo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.common.SPPrivacyPolicyActivity;
import com.welderex.yo.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The agreement notice, the photo source sheet, the permission notice (the prompt and the list picker are tested where their screens use them). */
public class DialogsTest extends ShopTestBase {
    private Activity host;
    /**
     * JUnit makes a new instance per test, so calls starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(SPPrivacyPolicyActivity.class, new Intent()).setup().get();
    }

    private static Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Finds the first occurrence of the text and invokes the ClickableSpan that covers its first
     * character; the text must be present and must carry a span.
     */
    private static void clickSpan(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        int at = spanned.toString().indexOf(text);
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void agreementLinksOpenTheirPagesAndAgreeingIsKept() {
        AgreementDialog agreement = new AgreementDialog(host);
        agreement.setAgreeDialogLister(new AgreementDialog.AgreeDialogLister() {
            @Override
            public void agree() {
                calls.add("agree");
            }

            @Override
            public void unAgree() {
                calls.add("unAgree");
            }
        });
        agreement.show();
        Dialog dialog = shown();
        // Both links open SPCommonWebActivity, with web_title set to the link text without its
        // brackets.
        clickSpan(dialog.findViewById(R.id.tv_privacy), "《隐私权政策》");
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(SPCommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私权政策", web.getStringExtra("web_title"));
        clickSpan(dialog.findViewById(R.id.content_tv), "《用户服务协议》");
        assertEquals("用户服务协议", shadowOf(host).getNextStartedActivity().getStringExtra("web_title"));

        // Declining keeps the dialog open and stores nothing; agreeing closes it and saves isAgree
        // as true.
        press(dialog.findViewById(R.id.un_agree_tv));
        assertTrue(dialog.isShowing());
        assertFalse(SharedPreferencesUtil.getBoolean(host, "isAgree", false));
        press(dialog.findViewById(R.id.agree_tv));
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesUtil.getBoolean(host, "isAgree", false));
        assertEquals(List.of("unAgree", "agree"), calls);
    }

    @Test
    public void photoSheetReportsTheChosenSource() {
        // The constructor shows the sheet itself, which is why shown() can be read without a
        // show() call.
        ChoosePhotoDialog sheet = new ChoosePhotoDialog(host, "更换头像");
        Dialog dialog = shown();
        assertEquals("更换头像", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // With no listener set yet, taking a photo neither closes the sheet nor records anything.
        press(dialog.findViewById(R.id.takePhoto));
        assertTrue(dialog.isShowing());
        sheet.setPhotoDialogLister(new ChoosePhotoDialog.PhotoDialogLister() {
            @Override
            public void choosePhoto() {
                calls.add("gallery");
            }

            @Override
            public void takePhoto() {
                calls.add("camera");
            }

            @Override
            public void caacle() {
                calls.add("cancel");
            }
        });
        // Once a listener is set, choosing a photo closes the sheet and reports only the gallery.
        press(dialog.findViewById(R.id.choosePhoto));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("gallery"), calls);
    }

    @Test
    public void permissionNoticeConfirmsOnTheImageOnly() {
        PermissionDialog notice = new PermissionDialog(host);
        notice.setOnDialogClickListener(() -> calls.add("confirm"));
        notice.show();
        Dialog dialog = shown();
        // Back does not dismiss the notice; only pressing the image does, which calls confirm
        // once.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        View image = dialog.findViewById(R.id.permissions_iv);
        press(image);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), calls);
    }
}
