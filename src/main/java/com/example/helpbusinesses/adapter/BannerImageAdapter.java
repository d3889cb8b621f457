/*
 * Feeds a list of image URL strings to the banner widget: onCreateHolder builds one full-size
 * ImageView per page, and onBindView has Glide load that page's string into it. updateData appends
 * to the adapter's existing list rather than replacing it, so repeated calls accumulate pages.
 */
package com.example.helpbusinesses.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.helpbusinesses.MyApplication;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageViewHolder> {

    public BannerImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    /**
     * Appends after the current items, so calling it twice with the same list shows each image
     * twice; notifyDataSetChanged then rebinds every page.
     */
    public void updateData(List<String> data) {
        //追加到现有数据之后
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerImageViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageViewHolder holder, String data, int position, int size) {
        // Uses the application context, so loads are not tied to any one screen; dontAnimate skips
        // Glide's cross-fade when a page is rebound.
        Glide.with(MyApplication.getContext()).
                load(String.valueOf(data)).
                dontAnimate().
                into(holder.imageView);
    }
}
