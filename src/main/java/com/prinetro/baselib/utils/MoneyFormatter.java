package com.prinetro.baselib.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * 金额格式化 (amounts arrive in 分 and show in 元) and the input checks and small lookups that the
 * screens share. The callers name the amount format several ways; every name is format.
 */
public class MoneyFormatter {

    /** 分转元, two decimals: 1250 gives "12.50" */
    public static String format(Object cents) {
        return new BigDecimal(String.valueOf(cents)).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatMoney(Object cents) {
        return format(cents);
    }

    public static String formatAmount(Object cents) {
        return format(cents);
    }

    public static String formatPrice(Object cents) {
        return format(cents);
    }

    public static String formatAmountString(String cents) {
        return format(cents);
    }

    /** 分转元, without trailing zeros: 1250 gives "12.5", 2000 gives "20" */
    public static String formatMoneyCompact(Object cents) {
        return new BigDecimal(format(cents)).stripTrailingZeros().toPlainString();
    }

    /** 每group位加一个空格: ("12345678", 4) gives "1234 5678" */
    public static String formatCode(String code, int group) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i += group) {
            builder.append(i == 0 ? "" : " ").append(code, i, Math.min(i + group, code.length()));
        }
        return builder.toString();
    }

    /** 不含表情等特殊字符: Chinese, letters, digits, spaces and punctuation only */
    public static boolean isValidText(String text) {
        return text.matches("[\\u4e00-\\u9fa5\\w\\s\\p{P}]*");
    }

    /** 10个字以内的中文、英文字母和数字 */
    public static boolean isValidUserName(String name) {
        return name.matches("[\\u4e00-\\u9fa5a-zA-Z0-9]{1,10}");
    }

    public static boolean isValidName(String name) {
        return isValidUserName(name);
    }

    /** 11位手机号码 */
    public static boolean isValidPhoneNumber(String phone) {
        return phone.matches("1\\d{10}");
    }

    public static boolean isWxInstalled(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null;
    }

    public static String getVersionName(Context context) {
        return SystemUtils.getAppVersionName();
    }

    /** 推送别名请求的序号 */
    public static int generateSequence() {
        return new Random().nextInt(Integer.MAX_VALUE);
    }
}
