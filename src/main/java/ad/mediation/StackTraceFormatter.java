/*
 * Formats a StackTraceElement array as an indented tree. Null or empty input returns null, and one
 * element gives a single "─" line. Several elements give a leading newline, "├" lines and a final
 * "└" line with no trailing newline, so a, b, c become "├ a", "├ b", "└ c".
 */
package ad.mediation;

public class StackTraceFormatter implements Serializer {

    @Override
    public String format(Object data) {
        StackTraceElement[] items = (StackTraceElement[]) data;
        StringBuilder builder = new StringBuilder(256);
        if (items == null || items.length == 0) {
            return null;
        }
        else if (items.length == 1) {
            builder = new StringBuilder();
            builder.append("\t─ ").append(items[0].toString());
            return builder.toString();
        }

        for (int i = 0; i < items.length; i++) {
            if (i == 0) {
                builder.append("\n");
            }
            if (i != items.length - 1) {
                builder.append("\t├ ").append(items[i].toString()).append("\n");
            }
            else {
                builder.append("\t└ ").append(items[i].toString());
            }
        }
        return builder.toString();
    }

}
