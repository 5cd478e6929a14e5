/*
 * Binds NoteSquareFragment's layout to its fields. The constructor finds each required view in
 * source, casts it to the field's type and stores it on the target. It also routes clicks on four
 * views (the fill view, the two sort labels and the category switch) to the fragment's single
 * onClick. unbind reverses both steps and may run only once for each binding.
 */
package com.quaberen.app.module.note.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoteSquareFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that it can clear the fragment's fields; it is null afterwards, which is
   * how a second unbind is detected.
   */
  private NoteSquareFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; the three fields below do the
   * same for their views.
   */
  private View view_fill;

  private View view_sort_newest;

  private View view_sort_hottest;

  private View view_show_category_btn;

  /**
   * Must run on the UI thread with source already inflated. A missing id or a view of the wrong
   * class throws an IllegalStateException built from the quoted description string.
   */
  @UiThread
  public NoteSquareFragment_ViewBinding(final NoteSquareFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.view_fill, "field 'mViewFill' and method 'onClick'");
    target.mViewFill = view;
    view_fill = view;
    // All four clickable views call the same target.onClick with the clicked view, so the fragment
    // has to branch on the view. The debouncing listener drops repeated clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_newest, "field 'mSortNewest' and method 'onClick'");
    // The view is looked up once as a plain View for the listener and then cast for the typed
    // field, so both references point to the same widget.
    target.mSortNewest = Utils.castView(view, R.id.sort_newest, "field 'mSortNewest'", TextView.class);
    view_sort_newest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_hottest, "field 'mSortHottest' and method 'onClick'");
    target.mSortHottest = Utils.castView(view, R.id.sort_hottest, "field 'mSortHottest'", TextView.class);
    view_sort_hottest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoteCateName = Utils.findRequiredViewAsType(source, R.id.note_cate_name, "field 'mNoteCateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_category_btn, "field 'mCategorySwitch' and method 'onClick'");
    target.mCategorySwitch = Utils.castView(view, R.id.show_category_btn, "field 'mCategorySwitch'", LinearLayout.class);
    view_show_category_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoteCategoryLayout = Utils.findRequiredViewAsType(source, R.id.note_category_layout, "field 'mNoteCategoryLayout'", LinearLayout.class);
    target.mNoteCateList = Utils.findRequiredViewAsType(source, R.id.note_cate_list, "field 'mNoteCateList'", RecyclerView.class);
    target.refreshCountText = Utils.findRequiredViewAsType(source, R.id.refresh_count_text, "field 'refreshCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteSquareFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mViewFill = null;
    target.mSortNewest = null;
    target.mSortHottest = null;
    target.mNoteCateName = null;
    target.mCategorySwitch = null;
    target.mNoteCategoryLayout = null;
    target.mNoteCateList = null;
    target.refreshCountText = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops these views
    // from keeping the fragment reachable.
    view_fill.setOnClickListener(null);
    view_fill = null;
    view_sort_newest.setOnClickListener(null);
    view_sort_newest = null;
    view_sort_hottest.setOnClickListener(null);
    view_sort_hottest = null;
    view_show_category_btn.setOnClickListener(null);
    view_show_category_btn = null;
  }
}
