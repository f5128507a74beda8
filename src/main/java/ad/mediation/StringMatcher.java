/*
 * Null-tolerant string checks: whitespace-only counts as empty, and two nulls are equal.
 */
package ad.mediation;

public class StringMatcher {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isEqual(String str1, String str2) {
        return !isNotEqual(str1, str2);
    }

    public static boolean isNotEqual(String str1, String str2) {
        if (str1 == null) {
            return str2 != null;
        }

        // str1 is non-null here, so equals returns false for a null str2.
        return !str1.equals(str2);
    }

}
