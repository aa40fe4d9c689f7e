/*
 * Logging wrapper in which every method writes only while isDebug is true. debug also splits long
 * messages into pieces of maxChunkSize characters.
 */
package com.veldanor.lib_common_module.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 記錄器
 */
public class Logger {

    /**
     * 每段日誌的最大長度
     */
    private static int maxChunkSize = 2000;
    private static boolean isDebug;

    public static void debug(String tag, String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // For example, a 4500-character message prints as 0–2000, 2000–4000 and 4000–4500. After
        // 100 full chunks (200000 characters) the loop stops, and the rest of the message is not
        // printed.
        if (isDebug) {
            int length = result.length();
            int startIndex = 0;
            int endIndex = maxChunkSize;
            int i = 0;
            //最多拆分輸出100段
            while (i < 100) {
                //超過單段長度時需要拆分
                if (length > endIndex) {
                    Log.d(tag, result.substring(startIndex, endIndex));
                    startIndex = endIndex;
                    endIndex += maxChunkSize;
                } else {
                    Log.d(tag, result.substring(startIndex, length));
                    break;
                }
                i++;
            }
        }
    }

    /**
     * 以類名作為tag輸出信息日誌
     */
    public static void infoByClass(Class<?> clazz, String content) {
        // The tag is the fully qualified class name.
        info(clazz.getName(), content);
    }

    /**
     * 信息日誌
     */
    public static void info(String tag, String content) {
        if (isDebug) {
            Log.i(tag, content);
        }
    }

    /**
     * 錯誤日誌
     */
    public static void error(String tag, String content) {
        if (isDebug) {
            Log.e(tag, content);
        }
    }


}
