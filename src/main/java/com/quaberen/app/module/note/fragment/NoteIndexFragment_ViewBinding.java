/*
 * ButterKnife binding for the index fragment. It finds the toolbar, add-attention button and
 * category radio group in the inflated view and assigns them to the fragment's fields, throwing if
 * an id is missing or has another type. unbind nulls them and the back reference.
 */
package com.quaberen.app.module.note.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;

public class NoteIndexFragment_ViewBinding implements Unbinder {
  private NoteIndexFragment fragment;

  @UiThread
  public NoteIndexFragment_ViewBinding(NoteIndexFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    fragment.mAddAttentionBtn = Utils.findRequiredViewAsType(source, R.id.add_attention_btn, "field 'mAddAttentionBtn'", ImageView.class);
    fragment.mCateGroup = Utils.findRequiredViewAsType(source, R.id.note_cate_group, "field 'mCateGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteIndexFragment fragment = this.fragment;
    // Calling unbind again after the reference is cleared throws IllegalStateException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mToolbar = null;
    fragment.mAddAttentionBtn = null;
    fragment.mCateGroup = null;
  }
}
