/*
 * Binds six view fields of HomeIndexFragment to views looked up by id in a given root view, and
 * nulls them on unbind. The fields cover the app bar, toolbar, header, tab strip, pager and state
 * container. Each lookup throws if the id is absent or the view has another type, so layout edits
 * must keep them. Construct on the UI thread after inflation; unbind may run once.
 */
package com.quaberen.app.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.view.home.HomeIndexHeaderView;
import com.quaberen.app.view.home.HomeToolbarView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeIndexFragment_ViewBinding implements Unbinder {
  private HomeIndexFragment target;

  @UiThread
  public HomeIndexFragment_ViewBinding(HomeIndexFragment target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'mToolbarView'", HomeToolbarView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeIndexHeaderView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexFragment target = this.target;
    // A second unbind finds the target already null and throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not use these fields until a new binding is made.
    target.mAppBarLayout = null;
    target.mToolbarView = null;
    target.mHeaderView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mContainer = null;
  }
}
