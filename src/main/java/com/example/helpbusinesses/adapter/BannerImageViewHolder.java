/*
 * Holds the view built by BannerImageAdapter.onCreateHolder; the constructor casts it to
 * ImageView, so any other view type throws ClassCastException.
 */
package com.example.helpbusinesses.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class BannerImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public BannerImageViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
