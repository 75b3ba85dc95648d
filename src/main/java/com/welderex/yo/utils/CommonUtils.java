/*
 * Formats money strings to two decimals and renders them into a TextView as styled "¥", integer
 * part and decimal part. Each public style method builds a SpannableStringBuilder. appendPrice
 * splits the formatted price at its decimal point, and append adds each piece with its own color
 * span and sp size span. Every rendered price goes through formatPrice, so all of them share the
 * same empty check and HALF_UP rounding.
 */
package com.welderex.yo.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格显示工具
 */
public class CommonUtils {

    /** 两位小数, 空值为 0.00 */
    public static String formatPrice(String price) {
        // SPStringUtils.isEmpty also treats the text "null" as empty, so such input shows 0.00
        // instead of reaching BigDecimal.
        if (SPStringUtils.isEmpty(price)) {
            return "0.00";
        }
        // Rounding example: "12.345" becomes 12.35 and "7" becomes 7.00. toPlainString keeps large
        // values out of exponent form. Text that is not a number throws NumberFormatException.
        return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 价格 "¥12.50": sizes 依次为 ¥、整数部分、小数部分的字号 (sp)
     */
    public static void showCommonPriceStyle(TextView textView, String price, int color, int[] sizes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // sizes needs at least three entries, in the order symbol, integer part, decimal part.
        appendPrice(builder, price, color, sizes[0], sizes[1], sizes[2]);
        textView.setText(builder);
    }

    /**
     * 前缀 + 价格: sizes 依次为前缀、¥、整数部分、小数部分的字号 (sp)
     */
    public static void showCommonPriceStyle(TextView textView, String prefix, String price, int prefixColor, int priceColor, int[] sizes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, prefix, prefixColor, sizes[0]);
        appendPrice(builder, price, priceColor, sizes[1], sizes[2], sizes[3]);
        textView.setText(builder);
    }

    /** 同 showCommonPriceStyle, 颜色为资源id */
    public static void showCommonPriceStyleNew(TextView textView, String price, int colorRes, int symbolSize, int integerSize, int decimalSize) {
        showCommonPriceStyle(textView, price, ContextCompat.getColor(textView.getContext(), colorRes),
                new int[]{symbolSize, integerSize, decimalSize});
    }

    public static void setTvMaxLines(TextView textView, int maxLines) {
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    private static void appendPrice(SpannableStringBuilder builder, String price, int color, int symbolSize, int integerSize, int decimalSize) {
        String text = formatPrice(price);
        // setScale(2) always leaves a dot in the text, so point is never -1. For example, "12.50"
        // splits into "12" and ".50", and the decimal size also covers the dot.
        int point = text.indexOf('.');
        append(builder, "¥", color, symbolSize);
        append(builder, text.substring(0, point), color, integerSize);
        append(builder, text.substring(point), color, decimalSize);
    }

    private static void append(SpannableStringBuilder builder, String text, int color, int size) {
        // start is read before appending, so both spans cover only the newly added text and not
        // earlier pieces.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes size be read as sp rather than px.
        builder.setSpan(new AbsoluteSizeSpan(size, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
