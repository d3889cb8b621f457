package com.example.helpbusinesses;

/**
 * The web page host of the register screen's agreement; the same as BaseJSAndroidActivity.
 */
public abstract class BaseJSAndroidActivity2 extends BaseJSAndroidActivity {
}
