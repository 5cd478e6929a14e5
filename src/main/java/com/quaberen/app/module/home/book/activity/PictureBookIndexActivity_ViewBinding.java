/*
 * Connects the index screen's four view fields to views found by id under a root view, after the
 * base toolbar binding has done its own lookups, and nulls them again on unbind. Each lookup
 * requires the view to exist with the given type, and the quoted field name labels the failure.
 * Removing or retyping one of these ids in the layout therefore breaks the screen as soon as it
 * binds.
 */
package com.quaberen.app.module.home.book.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PictureBookIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PictureBookIndexActivity target;

  @UiThread
  public PictureBookIndexActivity_ViewBinding(PictureBookIndexActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBookIndexActivity_ViewBinding(PictureBookIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.header_info_layout, "field 'mHeaderInfoLayout'", ConstraintLayout.class);
    target.mMantleImage = Utils.findRequiredViewAsType(source, R.id.mantle_image, "field 'mMantleImage'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PictureBookIndexActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mHeaderInfoLayout = null;
    target.mMantleImage = null;
    target.mViewPager = null;

    // This class clears its own fields before the base binding releases the toolbar views.
    super.unbind();
  }
}
