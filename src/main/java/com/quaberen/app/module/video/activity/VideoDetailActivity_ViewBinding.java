/*
 * Binds the video detail screen's player, lists, buttons and containers to the activity's fields
 * by view id, after the base toolbar binding has bound its own views. unbind reverses this by
 * nulling the same fields before the base unbind runs. A binding can be cleared only once.
 */
package com.quaberen.app.module.video.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class VideoDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private VideoDetailActivity activity;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    // The base toolbar views are bound first, before the detail screen's own fields.
    super(target, source);

    this.activity = target;

    // Each required lookup fails with an exception naming the field if the id is not found or has
    // the wrong type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", AliyunVodPlayerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlayNextBtn = Utils.findRequiredViewAsType(source, R.id.alivc_player_next, "field 'mPlayNextBtn'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", ConstraintLayout.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    target.mRelativeList = Utils.findRequiredViewAsType(source, R.id.relative_list, "field 'mRelativeList'", RecyclerView.class);
    target.mStateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mStateContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = activity;
    // A second unbind throws, because the stored activity is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mVideoView = null;
    target.mRecyclerView = null;
    target.mPlayNextBtn = null;
    target.mRelativeLayout = null;
    target.mCloseBtn = null;
    target.mRelativeList = null;
    target.mStateContainer = null;

    // The base class clears its own bindings last, after the detail screen's fields.
    super.unbind();
  }
}
