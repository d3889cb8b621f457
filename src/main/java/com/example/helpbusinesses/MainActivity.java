package com.example.helpbusinesses;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 主页: the home tab (MainFragment) and the profile tab (MineFragment).
 */
public class MainActivity extends BaseActivity {
    private final MainFragment mainFragment = new MainFragment();
    private final MineFragment mineFragment = new MineFragment();
    private Fragment currentFragment;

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

    /**
     * MineFragment asks for CALL_PHONE through this activity, so the answer is handed on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mineFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hides the other tab rather than removing it, so that its requests still find it attached.
     */
    private void showTab(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        currentFragment = fragment;
    }
}
