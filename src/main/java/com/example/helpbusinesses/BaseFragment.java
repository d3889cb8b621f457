/*
 * Template for fragments: onCreateView inflates the subclass's layout, runs its view lookup and
 * data loading, and then returns the view to the fragment manager.
 */
package com.example.helpbusinesses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayout into view, then runs initView and initData.
 */
public abstract class BaseFragment extends Fragment {
    protected View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is set before initView so that subclasses find their children through it. false
        // leaves attaching to the container to the fragment manager.
        view = inflater.inflate(getLayout(), container, false);
        initView();
        initData();
        return view;
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();
}
