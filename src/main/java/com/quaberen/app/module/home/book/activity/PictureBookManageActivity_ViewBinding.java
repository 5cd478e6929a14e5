/*
 * Connects the collection screen's five view fields to views found by id under a root view, after
 * the base toolbar binding runs, and nulls them again on unbind. Each lookup requires the view to
 * exist with the given type, and the quoted field name labels the failure. Removing or retyping
 * one of these ids in the layout therefore breaks the screen when it binds.
 */
package com.quaberen.app.module.home.book.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class PictureBookManageActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PictureBookManageActivity target;

  @UiThread
  public PictureBookManageActivity_ViewBinding(PictureBookManageActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBookManageActivity_ViewBinding(PictureBookManageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCountTitle = Utils.findRequiredViewAsType(source, R.id.count_title, "field 'mCountTitle'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PictureBookManageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountTitle = null;
    target.mCount = null;
    target.mPlayBtn = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // This class clears its own fields before the base binding releases its views.
    super.unbind();
  }
}
