/*
 * Binds the screen's views to the activity's view fields and unbinds them again. The constructor
 * looks up each view by its layout id in the source view, after the base toolbar binding has set
 * up its own fields. unbind nulls the same fields and then lets the base binding clear its fields.
 */
package com.quaberen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;
import com.quaberen.app.view.MarqueeView;
import com.quaberen.app.view.countdownview.CountdownView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.robinhood.ticker.TickerView;

public class DiscoveryRushIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DiscoveryRushIndexActivity activity;

  @UiThread
  public DiscoveryRushIndexActivity_ViewBinding(DiscoveryRushIndexActivity activity) {
    // With no source view given, the window's decor view is used as the root, so every id is
    // looked up across the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryRushIndexActivity_ViewBinding(DiscoveryRushIndexActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Each lookup requires the id to be present and of the given class, and fails otherwise. The
    // quoted text names the field in the resulting error message.
    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
    activity.mHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.header_info_layout, "field 'mHeaderInfoLayout'", ConstraintLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    activity.mTimeDisplayLayout = Utils.findRequiredViewAsType(source, R.id.time_display_layout, "field 'mTimeDisplayLayout'", LinearLayout.class);
    activity.mTimeDisplayTitle = Utils.findRequiredViewAsType(source, R.id.time_display_title, "field 'mTimeDisplayTitle'", TextView.class);
    activity.mTimeDisplayView = Utils.findRequiredViewAsType(source, R.id.time_display_view, "field 'mTimeDisplayView'", CountdownView.class);
    activity.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", RelativeLayout.class);
    activity.mRuleIcon = Utils.findRequiredViewAsType(source, R.id.rule_icon, "field 'mRuleIcon'", ImageView.class);
    activity.mNoticeMarquee = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'mNoticeMarquee'", MarqueeView.class);
    activity.mVolumeTicker = Utils.findRequiredViewAsType(source, R.id.volume_ticker, "field 'mVolumeTicker'", TickerView.class);
    activity.mMoneyTicker = Utils.findRequiredViewAsType(source, R.id.money_ticker, "field 'mMoneyTicker'", TickerView.class);
  }

  @Override
  public void unbind() {
    DiscoveryRushIndexActivity activity = this.activity;
    // Unbinding is allowed once: clearing this reference makes a second call throw instead of
    // silently nulling the fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTabLayout = null;
    activity.mHeaderInfoLayout = null;
    activity.mViewPager = null;
    activity.mTimeDisplayLayout = null;
    activity.mTimeDisplayTitle = null;
    activity.mTimeDisplayView = null;
    activity.mNoData = null;
    activity.mRuleIcon = null;
    activity.mNoticeMarquee = null;
    activity.mVolumeTicker = null;
    activity.mMoneyTicker = null;

    // This screen's fields are cleared first, and then the base toolbar binding clears the fields
    // it owns.
    super.unbind();
  }
}
