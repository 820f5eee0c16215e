/*
 * Treats null and "" as empty, following the text StringUtil.
 */
package net.sdk.core.util.data;

/**
 * Hands on to net.sdk.base.util.text.StringUtil.
 */
public class StringUtil {
    public static boolean isEmpty(String text) {
        return net.sdk.base.util.text.StringUtil.isEmpty(text);
    }
}
