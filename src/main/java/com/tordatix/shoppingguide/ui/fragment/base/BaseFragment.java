/*
 * Gives each fragment of the app one lifecycle order: initPresenter in onCreate, initView in
 * onCreateView, then initData in onViewCreated. Loading follows visibility: setUserVisibleHint
 * records isVisible, then calls onVisible, which runs lazyLoad by default, or onInvisible.
 * isActive is true from onViewCreated until onDestroyView. activity is static, so it holds
 * whatever the last attach or resume among all fragments set.
 */
package com.tordatix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: one name for each lifecycle hook, and lazy loading once a fragment
 * is both prepared (its views wired) and visible to the user.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Static, so every subclass shares it; onAttach and onResume overwrite it.
     */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisible, isPrepared, isActive;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must assign rootView, because that field is what is returned to the framework
        // as the fragment's view.
        initView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        isActive = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * A subclass that overrides this must call super to keep lazy loading.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isActive = false;
    }

    public abstract void initPresenter();

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void lazyLoad();

    public abstract void onNewIntent(Intent intent);
}
