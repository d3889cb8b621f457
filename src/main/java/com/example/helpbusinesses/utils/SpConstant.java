/*
 * Holds a single string constant used as a cache storage name.
 */
package com.example.helpbusinesses.utils;

public class SpConstant {
    /**
     * 缓存的
     */
    public static final String SP_CONFIG="sp_config";

}
