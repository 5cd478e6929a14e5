package com.quaberen.app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.quaberen.app.model.user.AddressItemBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 通用格式化工具：数字、价格、折扣、地址、列表拼接、复制
 */
public class CommonUtils {

    private CommonUtils() {
        throw new AssertionError();
    }

    /**
     * Drops trailing zeros of a decimal string: "8.50" gives "8.5", "10.00" gives "10". Empty
     * gives "0"; a value that is not a number is returned as it is.
     */
    public static String getNumberFormat(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(number.trim()).stripTrailingZeros();
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * Two decimals: "12" gives "12.00", "9.5" gives "9.50". Empty gives "0.00"; a value that is not
     * a number is returned as it is.
     */
    public static String getPriceFormat(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 折扣券面值：discount 为百分数，85 显示为 "8.5折"，90 显示为 "9折"
     */
    public static String getDiscountFormat(int discount) {
        return getNumberFormat(new BigDecimal(discount).movePointLeft(1).toPlainString()) + "折";
    }

    /**
     * 收货地址：省 市 区 详细地址，缺少的部分略过
     */
    public static String getAddressFormat(AddressItemBean address) {
        if (address == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{address.province, address.city, address.county, address.address}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Joins the items with commas: [1, 2, 3] gives "1,2,3". A null or empty list gives "".
     */
    public static String listToString(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
