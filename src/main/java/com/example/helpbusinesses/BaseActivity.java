/*
 * Template for activities: onCreate sets the subclass's layout, then has it find its views, then
 * load its data, always in that order. It also offers a helper that hides the soft keyboard.
 */
package com.example.helpbusinesses;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Sets the layout from getLayout, then runs initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first because findViewById returns null before it. initData runs last
        // so that it can fill the views initView found.
        setContentView(getLayout());
        initView();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 隐藏软键盘
     */
    protected void hintKbTwo() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
