/*
 * Binds the fragment's two view fields for ButterKnife. The constructor looks up the list and
 * refresh views by id and stores them, and unbind nulls them again.
 */
package com.quaberen.app.module.note.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;

public class NoteRankingListFragment_ViewBinding implements Unbinder {
  private NoteRankingListFragment target;

  @UiThread
  public NoteRankingListFragment_ViewBinding(NoteRankingListFragment target, View source) {
    this.target = target;

    // Throws if either view is missing from the layout or has the wrong type, and names the field
    // in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteRankingListFragment target = this.target;
    // A second unbind throws, because the line below clears the target after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
