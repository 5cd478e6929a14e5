/*
 * Binds the picture book playing screen's views to the fields of its activity, and later releases
 * them. The one-argument constructor looks views up from the activity's whole window; the
 * two-argument one first lets the toolbar base binding attach its own views, then fills each field
 * here from the source view by id. unbind clears these fields and then calls the base unbind, so
 * each binding can be released once; a second call throws.
 */
package com.quaberen.app.module.home.book.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;
import com.quaberen.app.view.flow.TagFlowLayout;
import com.quaberen.app.view.tool.PlayerSeekBar;

public class PictureBookPlayingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity's fields; once unbind sets it to null, the binding
   * counts as cleared.
   */
  private PictureBookPlayingActivity target;

  @UiThread
  public PictureBookPlayingActivity_ViewBinding(PictureBookPlayingActivity target) {
    // The decor view is the root of the activity's window, so every id in its content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBookPlayingActivity_ViewBinding(PictureBookPlayingActivity target, View source) {
    // The base binding runs first, so its fields are set before this class looks up its own views.
    super(target, source);

    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view of another class, makes it
    // throw, and the quoted text names the field in that error.
    target.mPlayBackground = Utils.findRequiredViewAsType(source, R.id.play_background, "field 'mPlayBackground'", ImageView.class);
    target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.collect_btn, "field 'mCollectBtn'", ImageView.class);
    target.mPreBtn = Utils.findRequiredViewAsType(source, R.id.pre_btn, "field 'mPreBtn'", ImageView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtn'", ImageView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", ImageView.class);
    target.mPlaylistBtn = Utils.findRequiredViewAsType(source, R.id.playlist_btn, "field 'mPlaylistBtn'", ImageView.class);
    target.mPlaySeek = Utils.findRequiredViewAsType(source, R.id.play_seek, "field 'mPlaySeek'", PlayerSeekBar.class);
    target.mDurationPlayed = Utils.findRequiredViewAsType(source, R.id.music_duration_played, "field 'mDurationPlayed'", TextView.class);
    target.mTotalDuration = Utils.findRequiredViewAsType(source, R.id.music_duration, "field 'mTotalDuration'", TextView.class);
    target.mTypeBtn = Utils.findRequiredViewAsType(source, R.id.type_btn, "field 'mTypeBtn'", TextView.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'mImageCount'", TextView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", ConvenientBanner.class);
    target.mSingleImage = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'mSingleImage'", ImageView.class);
    target.mTextContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'mTextContainer'", TextView.class);
    target.mTextScroll = Utils.findRequiredViewAsType(source, R.id.text_scroll, "field 'mTextScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PictureBookPlayingActivity target = this.target;
    // The null check turns a second unbind into a clear error instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views, so they are no
    // longer reachable through it.
    target.mPlayBackground = null;
    target.mCollectBtn = null;
    target.mPreBtn = null;
    target.mPlayBtn = null;
    target.mNextBtn = null;
    target.mPlaylistBtn = null;
    target.mPlaySeek = null;
    target.mDurationPlayed = null;
    target.mTotalDuration = null;
    target.mTypeBtn = null;
    target.mTagLayout = null;
    target.mImageCount = null;
    target.mImageContainer = null;
    target.mSingleImage = null;
    target.mTextContainer = null;
    target.mTextScroll = null;

    // The base fields are cleared last, the reverse of the order the constructor bound them in.
    super.unbind();
  }
}
