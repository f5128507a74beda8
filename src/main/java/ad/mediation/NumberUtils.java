/*
 * Static helpers for rounded decimal division and for grouping the characters of a string from the
 * right.
 */
package ad.mediation;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {
    public static BigDecimal divideToScale(long amount, long unit, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero"
            );
        }
        // HALF_UP rounding: 1234 over 100 at scale 2 gives 12.34, and 5 over 2 at scale 0 gives 3.
        // A zero unit throws ArithmeticException, which is logged and answered with 0.
        try {
            BigDecimal amountDecimal = BigDecimal.valueOf(amount);
            BigDecimal unitDecimal = BigDecimal.valueOf(unit);
            return amountDecimal.divide(unitDecimal, scale, RoundingMode.HALF_UP);
        } catch (Exception e) {
            Logger2.log("pay", e.getMessage());
            return BigDecimal.valueOf(0);
        }
    }

    public static String insertSeparator(String source, int length, char symbol) {
        if (source == null || length <= 0 || source.length() <= length) {
            return source;
        }
        StringBuilder sb = new StringBuilder();
        // 从后向前循环，每隔 length 位添加一个分隔符
        for (int i = source.length() - 1, sum = 0; i >= 0; i--) {
            sb.append(source.charAt(i));
            sum++;
            // Example: "1234567" with length 3 and ',' builds "765,432,1" backwards and returns
            // "1,234,567". The i != 0 check stops a leading separator.
            if (sum % length == 0 && i != 0) {
                sb.append(symbol);
                sum = 0;
            }
        }

        return sb.reverse().toString();
    }
}
