/*
 * Drives four common screens with Robolectric, sending each its input as intent extras, and checks
 * what the screen shows or returns: the text area's length cap and result, the web page's title
 * and loaded address, the image preview's counter and closing tap, and the privacy policy text.
 * Each activity is built with setup(), so it is created, started and resumed before any view is
 * read. The image test takes its addresses from server.data() and gives the list to the
 * application instance before it starts the preview.
 */
package com.welderex.yo.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.welderex.yo.R;
import com.welderex.yo.ShopTestBase;
import com.welderex.yo.global.SPMobileApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The text area, a web page with its title, the image preview, the privacy policy. */
public class CommonScreensTest extends ShopTestBase {

    @Test
    public void textAreaLimitsTheLengthAndReturnsTheText() {
        // The starting value has 2 characters and the limit is 10, so the counter must first read
        // 2/10.
        Intent intent = new Intent().putExtra("title", "备注").putExtra("value", "尽快").putExtra("limit", 10);
        SPTextAreaViewActivity activity = Robolectric.buildActivity(SPTextAreaViewActivity.class, intent).setup().get();
        assertTrue(visibleTexts(activity.findViewById(R.id.title_bar), new ArrayList<>()).contains("备注"));
        TextView limit = activity.findViewById(R.id.limit_txtv);
        assertEquals("2/10", limit.getText().toString());
        EditText value = activity.findViewById(R.id.value_edtv);
        // The typed text has 13 characters. The field keeps only the first 10, so the cap is
        // applied as the text is entered, not on submit, and the counter reads 10/10.
        value.setText("请在工作日下午送货上门谢谢");
        assertEquals("请在工作日下午送货上", value.getText().toString());
        assertEquals("10/10", limit.getText().toString());

        // Pressing OK must set RESULT_OK, put the shortened text under the value extra and finish
        // the screen.
        press(activity.findViewById(R.id.ok_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("请在工作日下午送货上", shadowOf(activity).getResultIntent().getStringExtra("value"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsAddress() {
        Intent intent = new Intent().putExtra("web_title", "用户服务协议").putExtra("web_url", "https://mall.example/app_service/fw.html");
        SPCommonWebActivity activity = Robolectric.buildActivity(SPCommonWebActivity.class, intent).setup().get();
        // The title is searched for across the whole decor view, not under one view id.
        assertTrue(visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("用户服务协议"));
        WebView web = activity.findViewById(R.id.common_webview);
        // The shadow WebView records the address last passed to loadUrl, so the check needs no
        // page to load.
        assertEquals("https://mall.example/app_service/fw.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void imagePreviewStartsAtTheTappedImageAndClosesOnATap() {
        List<String> images = new ArrayList<>();
        // Each image path of the first goods entry is prefixed with server.baseUrl(). The list
        // order decides which position the counter reports.
        for (JsonElement e : server.data().getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("images")) {
            images.add(server.baseUrl() + e.getAsString());
        }
        // The preview reads its image list from the application instance, so the list must be set
        // before the activity is built.
        SPMobileApplication.getInstance().setImageUrl(images);
        // Starting at the last index of n images, the counter reads n/n because it is one-based.
        // After moving to item 0 it reads 1/n.
        SPImagePreviewActivity activity = Robolectric.buildActivity(SPImagePreviewActivity.class,
                new Intent().putExtra("index", images.size() - 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.preview_vp);
        assertEquals(images.size() - 1, pager.getCurrentItem());
        assertEquals(images.size() + "/" + images.size(), ((TextView) activity.findViewById(R.id.index_tv)).getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/" + images.size(), ((TextView) activity.findViewById(R.id.index_tv)).getText().toString());
        // A tap on the shown page must close the preview.
        press(pager.getChildAt(0));
        assertTrue(activity.isFinishing());

        // jumpTo with one address needs at least two images in the list, since it takes
        // images.get(1). The intent it starts is replayed into a new activity whose counter reads
        // 1/1.
        SPImagePreviewActivity.jumpTo(activity, images.get(1));
        SPImagePreviewActivity one = Robolectric.buildActivity(SPImagePreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("1/1", ((TextView) one.findViewById(R.id.index_tv)).getText().toString());
    }

    @Test
    public void privacyPolicyShowsItsText() {
        SPPrivacyPolicyActivity activity = Robolectric.buildActivity(SPPrivacyPolicyActivity.class, new Intent()).setup().get();
        List<String> texts = visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.contains("隐私权政策"));
        // Only part of the policy text is checked, a heading it must contain.
        assertTrue(((TextView) activity.findViewById(R.id.text_tv)).getText().toString().contains("1. 适用范围"));
    }
}
