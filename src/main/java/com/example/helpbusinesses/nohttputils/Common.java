/*
 * Holds one relative web service path as a shared constant.
 */
package com.example.helpbusinesses.nohttputils;

public class Common {

    //菜品菜类
    public final static String  GetCloudDishAndCategory = "CommonInterface.asmx/GetCloudDishAndCategory";
}
