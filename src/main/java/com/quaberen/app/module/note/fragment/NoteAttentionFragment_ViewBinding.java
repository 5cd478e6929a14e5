/*
 * ButterKnife binding for the attention fragment. It finds the refresh layout, recycler and
 * empty-hint text view in the inflated view and assigns them to the fragment's fields.
 * findRequiredViewAsType throws if an id is missing or has another type. unbind nulls those fields
 * and the back reference.
 */
package com.quaberen.app.module.note.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoteAttentionFragment_ViewBinding implements Unbinder {
  private NoteAttentionFragment fragment;

  @UiThread
  public NoteAttentionFragment_ViewBinding(NoteAttentionFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mEmptyAttentionHint = Utils.findRequiredViewAsType(source, R.id.empty_attention_hint, "field 'mEmptyAttentionHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteAttentionFragment fragment = this.fragment;
    // A second unbind finds the reference already cleared and throws IllegalStateException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mSwipeRefreshLayout = null;
    fragment.mRecyclerView = null;
    fragment.mEmptyAttentionHint = null;
  }
}
