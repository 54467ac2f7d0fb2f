/*
 * Stateless string helpers for display: span styling, date normalisation, masking, countdowns and
 * decimal rounding in several modes. The date helpers share static SimpleDateFormat instances. The
 * number helpers go through BigDecimal, so a string that is not a valid decimal throws
 * NumberFormatException.
 */
package app.dialog;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TextFormatter {


    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM.dd");


    public static SpannableString applyStrikethrough(String text) {
        SpannableString spannableString = new SpannableString(text);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The span covers the whole text.
        spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String formatDate(String dateString) {
        try {
            // parse reads only a leading date and ignores trailing text, and lenient mode rolls
            // out-of-range fields over. The re-formatted result is therefore a normalised
            // yyyy-MM-dd string, and unparseable input gives "".
            Date date = dateFormat.parse(dateString);
            if (date != null) {
                return dateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTodayDate() {
        return dateFormat.format(new Date());
    }


    public static String maskMiddle(String text) {
        String s = text;
        // Null, empty or input of up to 6 characters is returned as is. Indices 3 to 6 become '*':
        // "13812345678" gives "138****5678", and "abcdefg" gives "abc****".
        if (!TextUtils.isEmpty(s) && s.length() > 6) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (i >= 3 && i <= 6) {
                    result.append('*');
                } else {
                    result.append(c);
                }
            }
            s = result.toString();
        }
        return s;
    }


    public static String formatCountdown(String startTime) {
        long difference = TimeUtils.getTimeSpanByNow(startTime, TimeConstants.SEC);
        // A zero or negative span, meaning the time is not in the future, shows the expired label.
        if (difference <= 0) {
            return "已失效";
        }

        long seconds = difference % 60;
        long minutes = (difference / 60) % 60;
        // Hours are not wrapped at 24, so 100 hours prints "100". For example, 3725 s gives 1 h, 2
        // min and 5 s, formatted "01 : 02 : 05".
        long hours = (difference / 60 / 60);

        StringBuilder formattedCountdown = new StringBuilder();

        //时
        if (hours < 10) {
            formattedCountdown.append("0");
        }
        formattedCountdown.append(hours);
        formattedCountdown.append(" : ");

        //分
        if (minutes < 10) {
            formattedCountdown.append("0");
        }
        formattedCountdown.append(minutes);
        formattedCountdown.append(" : ");
        //秒
        if (seconds < 10) {
            formattedCountdown.append("0");
        }
        formattedCountdown.append(seconds);

        return formattedCountdown.toString();
    }

    public static String formatPrice(String priceStr) {
        BigDecimal price = new BigDecimal(priceStr);
        // ROUND_DOWN truncates toward zero: "12.349" gives "12.34", "-1.239" gives "-1.23", and
        // "5" gives "5.00".
        return price.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    public static String formatScale(String value, int scale) {
        BigDecimal decimalValue = new BigDecimal(value);
        // Half-up rounding keeps trailing zeros: "2.345" at scale 2 gives "2.35", and "1" gives
        // "1.00".
        return decimalValue.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String getIntegerPart(String value) {
        if (TextUtils.isEmpty(value) || !value.contains(".")) {
            return value;
        }
        // A value with no decimal point is returned unchanged, and "12.50" gives "12".
        return value.substring(0, value.indexOf("."));
    }

    public static String getDecimalPart(String value) {
        if (TextUtils.isEmpty(value) || !value.contains(".")) {
            return "";
        }
        // The result keeps the dot: "12.50" gives ".50". A value without a dot gives "".
        return value.substring(value.indexOf("."));
    }

    public static SpannableStringBuilder joinWithBold(String prefix, String boldPart) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(prefix);
        // The span ends at the prefix length with an exclusive end, so only prefix is bold and
        // boldPart is appended in normal weight.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(boldPart);
        return spannableStringBuilder;
    }

    public static String formatNumber(Object value) {
        String numberString = String.valueOf(value);
        BigDecimal decimalValue = new BigDecimal(numberString);
        // ROUND_UP moves away from zero, then trailing zeros are dropped: 1.231 gives "1.24", 2.50
        // gives "2.5" and 3.00 gives "3". toPlainString prints 10 as "10" rather than "1E+1".
        return decimalValue.setScale(2, BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatNumberWithScale(Object value, int scale) {
        String numberString = String.valueOf(value);
        BigDecimal decimalValue = new BigDecimal(numberString);
        // Same rounding as formatNumber with a chosen scale: 1.2341 at scale 3 gives "1.235".
        return decimalValue.setScale(scale, BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString();
    }
}
