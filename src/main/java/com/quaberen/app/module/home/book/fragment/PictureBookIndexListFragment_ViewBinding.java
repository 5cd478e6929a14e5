/*
 * Looks up the fragment's recycler view and swipe-refresh layout by id in the inflated view and
 * assigns them to its fields; unbind later clears them again.
 */
package com.quaberen.app.module.home.book.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;

public class PictureBookIndexListFragment_ViewBinding implements Unbinder {
  private PictureBookIndexListFragment target;

  @UiThread
  public PictureBookIndexListFragment_ViewBinding(PictureBookIndexListFragment target, View source) {
    this.target = target;

    // If an id is missing from the layout or has another view type, this throws, and the message
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBookIndexListFragment target = this.target;
    // A binding can be released only once: the first unbind nulls target, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, any later fragment callback that touches them, such as
    // showProgress, would meet null views.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
