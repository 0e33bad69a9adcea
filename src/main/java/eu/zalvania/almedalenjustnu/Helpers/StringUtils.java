/*
 * Null-tolerant string helpers for testing emptiness, joining while dropping blank items,
 * splitting by regex while dropping empty pieces, and turning null into an empty string.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Null or empty elements are skipped and the delimiter goes only between kept items, so
     * join(", ", [a, null, "", b]) gives "a, b"; a null list gives "".
     */
    public static String join(String delimiter, List<String> elements) {
        StringBuilder builder = new StringBuilder();
        if (elements != null) {
            for (String str : elements) {
                if (StringUtils.isEmpty(str)) {
                    continue;
                }
                if (builder.length() != 0) {
                    builder.append(delimiter);
                }
                builder.append(str);
            }
        }
        return builder.toString();
    }

    public static List<String> split(CharSequence inputString, String splitBy) {
        if (inputString == null || inputString.length() == 0) {
            return new ArrayList<>();
        }

        List<String> found = new ArrayList<>();
        // splitBy is a regular expression, and a leading separator yields an empty first piece
        // that is dropped here, so "  a b" split on \s+ gives [a, b].
        for (String part : inputString.toString().split(splitBy)) {
            if (!part.isEmpty()) {
                found.add(part);
            }
        }
        return found;
    }

    public static List<String> split(CharSequence inputString) {
        return split(inputString, "\\s+");
    }

    public static String safe(String input) {
        return input == null ? "" : input;
    }
}
