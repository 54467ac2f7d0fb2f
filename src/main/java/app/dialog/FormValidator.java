/*
 * Each check returns false on null or empty input before its regex runs, and matches() must fit
 * the whole string.
 */
package app.dialog;

import android.text.TextUtils;

/**
 * Input checks of the login and address forms.
 */
public class FormValidator {

    // 11 位大陆手机号
    public static boolean isPhoneNumber(String phone) {
        // Eleven digits: a 1, then 3 to 9, then nine more.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    // 账号即手机号
    public static boolean isValidAccount(String account) {
        return isPhoneNumber(account);
    }

    // 6-20 位，不含空白
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches("^\\S{6,20}$");
    }
}
