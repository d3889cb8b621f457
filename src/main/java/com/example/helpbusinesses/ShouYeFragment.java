/*
 * Home tab that inflates its layout and looks up the banner view; this class sets no images or
 * listeners on it, and initData is empty.
 */
package com.example.helpbusinesses;

import com.youth.banner.Banner;

public class ShouYeFragment extends BaseFragment {

    private Banner banner;

    @Override
    protected int getLayout() {
        return R.layout.fragement_shouye;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        banner = view.findViewById(R.id.banner);

    }




}
