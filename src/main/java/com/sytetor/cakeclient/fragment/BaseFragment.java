/*
 * Base for the app's fragments. onCreateView first sets activity and app, then calls the four
 * abstract hooks in a fixed order (createContentView, initViews, initListeners, initData), then
 * returns rootView. createContentView must set rootView, since every later step reads that field.
 * Subclasses inflate only while rootView is still null, so one view outlives repeated onCreateView
 * calls. Helpers check the stored user's login fields and start activities by class.
 */
package com.sytetor.cakeclient.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.entity.User;

public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected CakeApplication app;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // activity and app are filled before any hook runs, so subclasses can rely on them from
        // createContentView onward.
        activity = getActivity();
        app = (CakeApplication) activity.getApplication();
        createContentView(inflater, container, savedInstanceState);
        initViews();
        initListeners();
        initData();

        // The root view is reused, so detach it from any previous parent first
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        return rootView;
    }

    /**
     * Searches only inside rootView, so it is usable only after createContentView has set that
     * field.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    abstract void createContentView(LayoutInflater inflater,
                                          ViewGroup container,
                                          Bundle savedInstanceState);

    abstract void initViews();

    abstract void initListeners();

    abstract void initData();

    /**
     * Logged in means a current user exists and both user_id and token are non-null and non-empty;
     * failing any one of these returns false.
     */
    protected boolean isLoggedIn() {
        User user = app.getCurrentUser();
        if (user == null || user.getUser_id() == null || user.getToken() == null || "".equals(user.getUser_id()) || "".equals(user.getToken())) {

            return false;
        }
        return true;
    }

    /**
     * Starts c with an explicit intent that carries no extras.
     */
    public void gotoActivity(Class c) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), c);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
