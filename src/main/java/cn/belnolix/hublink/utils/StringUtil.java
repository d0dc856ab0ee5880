/*
 * Provides a null-safe empty-string check for callers.
 */
package cn.belnolix.hublink.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 或长度为 0 的字符串为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
