package com.example.helpbusinesses;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 主页: the home tab (MainFragment) and the profile tab (MineFragment).
 */
public class MainActivity extends BaseActivity {
    private Fragment mainFragment;
    private Fragment mineFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mainFragment = tab(new MainFragment());
        mineFragment = tab(new MineFragment());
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
     * The tab that the activity's saved state brought back, if any, so that a recreated activity
     * does not add a second one.
     */
    private Fragment tab(Fragment created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(created.getClass().getName());
        return restored != null ? restored : created;
    }

    /**
     * Hides the other tab rather than removing it, so that its requests still find it attached.
     */
    private void showTab(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment added : getSupportFragmentManager().getFragments()) {
            transaction.hide(added);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment, fragment.getClass().getName());
        }
        transaction.commit();
    }
}
