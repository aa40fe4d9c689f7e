/*
 * Builds an ArrayMap keyed by argument position: indexedMap("a", "b") gives {0: "a", 1: "b"}, and
 * no arguments give an empty map.
 */
package com.veldanor.lib_common_module.utils;

import androidx.collection.ArrayMap;

/**
 * 以下標為鍵生成ArrayMap
 */

public class ArrayMapFactory {
    @SafeVarargs
    public static <V> ArrayMap<Integer, V> indexedMap(V... args) {
        ArrayMap<Integer, V> map = new ArrayMap<>();
        for (int i = 0; i < args.length; i++) {
            map.put(i, args[i]);
        }
        return map;
    }
}
