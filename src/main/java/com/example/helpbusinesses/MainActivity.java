package com.example.helpbusinesses;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 主页: the home tab (MainFragment) and the profile tab (MineFragment).
 */
public class MainActivity extends BaseActivity {
    private final MainFragment mainFragment = new MainFragment();
    private final MineFragment mineFragment = new MineFragment();

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_shouye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(mainFragment);
            }
        });
        findViewById(R.id.tv_wode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(mineFragment);
            }
        });
    }

    @Override
    protected void initData() {
        showTab(mainFragment);
    }

    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}
