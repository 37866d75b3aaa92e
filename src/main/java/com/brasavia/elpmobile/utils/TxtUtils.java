package com.brasavia.elpmobile.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Describ:TextView操作
 */
public class TxtUtils {

    /***
     *
     * @param str 字符串
     * @param startIndex 前缀之后的第一个下标
     * @param endIndex 后缀之前的第一个下标
     * @param size 字体大小
     * @param color 字体颜色
     * @return
     */
    public static Spannable setSpannable(CharSequence str, int startIndex, int endIndex,int size,String color) {
        // An empty or null input gets no spans and is returned as a plain SpannableString.
        Spannable WordtoSpan = new SpannableString(str);
        if(!isEmpty(str)){
            // AbsoluteSizeSpan(int) takes pixels, not sp. The range [startIndex, endIndex) must
            // lie inside str.
            WordtoSpan.setSpan(new AbsoluteSizeSpan(size), startIndex, endIndex, Spanned.SPAN_MARK_POINT);
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything it does not recognise.
            WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, endIndex, Spanned.SPAN_MARK_POINT);
        }
        return WordtoSpan;
    }

    /***
     *  字符串是否为空
     * @param str
     * @return
     */
    public static boolean isEmpty(CharSequence str ){
        return TextUtils.isEmpty(str);
    }

    /***
     * 字体大小变化
     * @param str 字符串
     * @param start 前缀之后的第一个下标
     * @param end  后缀之前的第一个下标
     * @param size 字体大小
     * @return
     */
    public static Spannable setSizeSpannable(CharSequence str,int start,int end,int size) {
        Spannable WordtoSpan = new SpannableString(str);
        if(!isEmpty(str)){
            // With SPAN_MARK_POINT, text inserted at the end index takes the span and text
            // inserted at the start index does not.
            WordtoSpan.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_MARK_POINT);
        }
        return WordtoSpan;
    }

    /***
     * 数字颜色变化
     *
     * @param str 字符串
     * @param start 前缀之后的第一个下标
     * @param end  后缀之前的第一个下标
     * @param color
     * @return
     */
    public static Spannable setColorSpannable(CharSequence str,int start,int end,String color) {
        Spannable WordtoSpan = new SpannableString(str);
        if(!isEmpty(str)){
            WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_MARK_POINT);
        }
        return WordtoSpan;
    }

    public static void setColorSpannable2View(TextView tv,CharSequence str,int start,int end,String color){
        Spannable spannable=setColorSpannable(str, start, end, color);
        tv.setText(spannable);
        // Lets any clickable spans in the text respond to taps; the color span alone does not need
        // it.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
