/*
 * App-wide helpers: building full URLs from server paths, screen sizes and dp conversion,
 * formatting server times given in seconds, checking phone, mail and bank card text, hashing
 * passwords, and sizing parts of price text. Home-page and ad taps are routed to screens along
 * adToPage, then homeToPage, then startActivity, and the web case completes its address through
 * getTotalUrl, which is getImageUrl. Contacting customer service reads the QQ number from
 * SPServerUtils and shows a toast when the number is missing or cannot be opened. QR codes are
 * drawn pixel by pixel from a ZXing matrix.
 */
package com.welderex.yo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.common.SPCustomActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.activity_new.person.coupon.CouponCenterActivity;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.model.SPHomeBanners;
import com.welderex.yo.model.order.SPOrder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具: 地址, 尺寸, 时间, 校验, 页面跳转
 */
public class SPUtils {

    /** 服务器返回此状态表示未登录或 token 过期 */
    private static final int STATUS_TOKEN_EXPIRE = -100;
    /** 密码加密时附加的密钥 */
    private static final String AUTH_CODE = "SPMobile";

    public static boolean isTokenExpire(int status) {
        return status == STATUS_TOKEN_EXPIRE;
    }

    /** 服务器返回的相对地址加上服务器地址, 完整地址不变 */
    public static String getImageUrl(String url) {
        if (SPStringUtils.isEmpty(url)) {
            return "";
        }
        // Only the http and https prefixes count as absolute. A scheme-relative "//host/x" starts
        // with "/", so it is treated as a path.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // The slash is added only when missing, so "img/a.png" and "/img/a.png" both become
        // BASE_HOST + "/img/a.png".
        return SPMobileConstants.BASE_HOST + (url.startsWith("/") ? "" : "/") + url;
    }

    public static String getTotalUrl(String url) {
        return getImageUrl(url);
    }

    /** 网络地址或本地文件路径 */
    public static Uri getImageUri(Context context, String path) {
        // path must not be null. Anything not starting with http or https is read as a local file
        // path.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowheight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dipToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel in the same way as SPCommonUtils.dip2px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static float getCharacterWidth(Paint paint, String text, float textSize) {
        // The caller's paint keeps the new text size after this call.
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    /** PHP 时间(秒) 格式化为 yyyy-MM-dd HH:mm:ss */
    public static String convertFullTimeFromPhpTime(long phpTime) {
        return convertFullTimeFromPhpTime(phpTime, "yyyy-MM-dd HH:mm:ss");
    }

    public static String convertFullTimeFromPhpTime(long phpTime, String pattern) {
        // phpTime is in seconds, hence the multiplication by 1000. Locale.CHINA fixes the month
        // and weekday text.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(phpTime * 1000));
    }

    public static String getTimeFormPhpTime3(long phpTime, String pattern) {
        return convertFullTimeFromPhpTime(phpTime, pattern);
    }

    /** 11 位, 1 开头的手机号 */
    public static boolean isPhoneLegal(String phone) {
        // Example: 13812345678 passes. 12812345678 fails because the second digit must be 3 to 9,
        // and any length other than 11 fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isMail(String mail) {
        return mail != null && mail.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** 银行卡号: 13-19 位数字, Luhn 校验 */
    public static boolean checkBankCard(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("^\\d{13,19}$")) {
            return false;
        }
        int sum = 0;
        // n counts positions from the right starting at 0, so every second digit from the right is
        // doubled.
        for (int i = cardNumber.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNumber.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    // Subtracting 9 is the same as adding the two digits of the doubled value. For
                    // example, 7 doubled is 14, and 1 + 4 = 5 = 14 - 9.
                    digit -= 9;
                }
            }
            sum += digit;
        }
        // Worked check: for 4111111111111111 the sum is 8 + 14 + 8 = 30, so the number passes.
        return sum % 10 == 0;
    }

    /** 密码加密: md5(AUTH_CODE + 密码), 32 位小写 */
    public static String md5WithAuthCode(String str) throws NoSuchAlgorithmException {
        // getBytes uses the platform default charset for both the prefix and the password.
        byte[] digest = MessageDigest.getInstance("MD5").digest((AUTH_CODE + str).getBytes());
        // BigInteger with signum 1 reads the digest as a positive number. %032x pads with leading
        // zeros, so the result is always 32 hex characters.
        return String.format("%032x", new BigInteger(1, digest));
    }

    public static boolean velidateJSONArray(Object object) {
        // An empty array, an empty object, null or any other type gives false.
        return object instanceof JSONArray && ((JSONArray) object).length() > 0;
    }

    public static boolean velidateJSONObject(Object object) {
        return object instanceof JSONObject && ((JSONObject) object).length() > 0;
    }

    /** 第一个字符 (¥) 用 textSize (px) 显示 */
    public static SpannableString getFirstCharScale(String text, float textSize) {
        SpannableString spannable = new SpannableString(text);
        // Math.min stops an empty text from failing, since the span then covers nothing. The size
        // is in px because the span's dip flag is not set.
        spannable.setSpan(new AbsoluteSizeSpan((int) textSize), 0, Math.min(1, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** 第一个字符 (¥) 和最后三个字符 (.00) 用 textSize (px) 显示 */
    public static SpannableString getFirstEndThreeCharScale(String text, float textSize) {
        SpannableString spannable = getFirstCharScale(text, textSize);
        // Requires more than four characters so the last three do not overlap the first. For
        // example, "¥1.00" (5 characters) resizes "¥" and ".00" but leaves "1".
        if (text.length() > 4) {
            spannable.setSpan(new AbsoluteSizeSpan((int) textSize), text.length() - 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** "¥12.50", ¥ 和小数部分用 textSize (px) 显示 */
    public static SpannableString setMoneySize(String price, int textSize) {
        // formatPrice always gives two decimals, so the last three characters are the dot and the
        // cents, as in "¥12.50".
        return getFirstEndThreeCharScale("¥" + CommonUtils.formatPrice(price), textSize);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    /** light 为 true 时状态栏用深色文字 */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // The light status bar flag exists only from API 23 (M), so older versions return without
        // changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only this one flag is set or cleared. All other UI visibility flags on the decor
            // view are kept.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 首页模块的跳转: urlType 1 商品详情 (appUrl 为商品id), 2 分类商品列表 (分类id),
     * 3 自定义页面 (页面id), 4 网页 (地址), 5 领券中心; 其他不跳转
     */
    public static void homeToPage(Context context, int urlType, String appUrl) {
        Intent intent;
        switch (urlType) {
            case 1:
                intent = new Intent(context, SPProductDetailActivity.class);
                intent.putExtra("goodsID", appUrl);
                break;
            case 2:
                intent = new Intent(context, SPProductListActivity.class);
                intent.putExtra("category_id", appUrl);
                break;
            case 3:
                intent = new Intent(context, SPCustomActivity.class);
                intent.putExtra("id", appUrl);
                break;
            case 4:
                intent = new Intent(context, SPCommonWebActivity.class);
                // Relative web addresses are completed with the server host through getTotalUrl.
                intent.putExtra("web_url", getTotalUrl(appUrl));
                break;
            case 5:
                intent = new Intent(context, CouponCenterActivity.class);
                break;
            default:
                return;
        }
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 广告: 链接为网址时打开网页, 为数字时打开该商品 */
    public static void adToPage(Context context, SPHomeBanners ad) {
        String link = ad.getAdLink();
        if (SPStringUtils.isEmpty(link)) {
            return;
        }
        // All-digit links are taken as goods ids (type 1), and anything else opens as a web page
        // (type 4). For example, "1024" opens goods 1024, while "/page/a" opens the completed URL.
        homeToPage(context, link.matches("\\d+") ? 1 : 4, link);
    }

    /** 联系客服 (QQ), 没有设置客服QQ时提示 */
    public static void ContactCustomerService(Context context) {
        String qq = SPServerUtils.getCustomerQQ();
        if (SPStringUtils.isEmpty(qq)) {
            SPDialogUtils.showToast(context, "暂无客服联系方式");
            return;
        }
        try {
            // When no app handles the URI, startActivity throws ActivityNotFoundException, which
            // is caught here to show the install prompt.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")));
        } catch (Exception e) {
            SPDialogUtils.showToast(context, "请先安装QQ");
        }
    }

    public static void ContactCustomerService(SPOrder order, Activity activity) {
        // The order is not used. This overload contacts the same configured customer service.
        ContactCustomerService(activity);
    }

    /** 二维码图片, 生成失败返回 null */
    public static Bitmap createQRImage(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            // The bitmap has the requested size, the same as the matrix from encode, so each
            // matrix cell maps to one pixel.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set matrix bits become black pixels and clear bits become white.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // An encoding failure, such as content too long for a QR code, gives null.
            return null;
        }
    }
}
