/*
 * Launch screen that waits two seconds, then opens MainActivity if a login status is stored in
 * preferences, or ChooseActivity if it is not. Either way it passes that status along as an extra
 * and finishes itself.
 */
package com.example.helpbusinesses;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.helpbusinesses.utils.SpUtils;

public class SplashActivity extends BaseActivity {
    private String status;
    @Override
    protected int getLayout() {
        return  R.layout.splash_activity;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        // The empty-string default stands for "not logged in"; MineFragment's logout removes this
        // key.
        status = SpUtils.getParam(this,"status","");
        // This Handler is tied to the thread running initView, so the callback runs on the UI
        // thread; message 0 serves only to create the two-second delay.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (!"".equals(status)) {
                    Intent intent = new Intent().setClass(SplashActivity.this,MainActivity.class);
                    intent.putExtra("status",status);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent().setClass(SplashActivity.this,ChooseActivity.class);
                    intent.putExtra("status",status);
                    startActivity(intent);
                    finish();
                }

                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        }).sendEmptyMessageDelayed(0, 2000L);
    }
}
