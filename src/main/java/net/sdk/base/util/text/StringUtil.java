/*
 * Treats null and "" alike as empty; whitespace such as " " does not count as empty.
 */
package net.sdk.base.util.text;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
