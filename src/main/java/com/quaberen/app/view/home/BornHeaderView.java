/*
 * Builds the home-screen header for a born baby: a profile block with avatar and age, a swipeable
 * weekly overview with an optional voice clip, and a vertical stack of content sections. setData
 * is the entry point; it fills the profile and banner, then empties the section container and
 * re-adds each section the state model supplies, in a fixed order. Section views are created once
 * and reused across calls, while their click listeners are replaced each time so they read the
 * latest state. Voice playback goes through the shared MediaManager singleton, with this view as
 * its prepared and completion listener, and the countdown timer is registered with
 * MediaTimerManager.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.home.WeekIntroductionActivity;
import com.quaberen.app.activity.home.atlas.AtlasDetailActivity;
import com.quaberen.app.activity.home.atlas.AtlasListActivity;
import com.quaberen.app.activity.home.cartoon.CartoonDetailActivity;
import com.quaberen.app.activity.home.cartoon.CartoonListActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.quaberen.app.activity.tool.DietaryGuidelinesActivity;
import com.quaberen.app.activity.tool.ToolActivity;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.activity.tool.ToolOtherInformationActivity;
import com.quaberen.app.activity.VaccinationActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.model.home.HomeDayModel;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.app.model.home.HomeWeekModel;
import com.quaberen.app.model.home.HomeWeekVoiceModel;
import com.quaberen.app.util.MediaCountDownTimer;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.MediaTimerManager;
import com.quaberen.app.view.home.header.BornView;
import com.quaberen.app.view.home.item.HomeBornMealView;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.AppUtils;
import com.quaberen.core.util.SpUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

/**
 * Implements the media listeners and View.OnClickListener itself, so the same instance is handed
 * to MediaManager.playSound and used as the click listener of the voice button.
 */
public class BornHeaderView extends BaseHomeHeader implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, BornView {
    private LayoutInflater mLayoutInflater;
    private RelativeLayout mContentView;

    private RelativeLayout mInfoLayout;
    private RoundedImageView mAvatar;
    private TextView mBabyAge;
    private TextView mBabyInfo;
    private TextView mBabyIntro;
    private TextView mBabyAgeOld;
    private LinearLayout mContainer;

    private ConvenientBanner mBanner;
    private TextView mWeekOverviewTitle;
    private TextView mMediaPlayerView;
    private ImageView mMediaPlayerImage;
    private LinearLayout mMediaPlayLayout;
    private AnimationDrawable mAnimationDrawable;

    /**
     * Holds the audio of the last week model that had one; onClick reads play_url from it and
     * onPrepared reads its id.
     */
    private HomeWeekVoiceModel mHomeWeekVoiceModel;
    private MediaCountDownTimer mMediaCountDownTimer;

    /**
     * The week model's url and top_title are copied into these fields so the banner click and the
     * first tool cell open the same week introduction. They start empty until a non-empty week
     * model arrives.
     */
    private String modelUrl = "";
    private String modelTopTitle = "";

    private TipsView mTipsView;
    private RecipesView mRecipesView;
    private EncyclopediaView mEncyclopediaView;
    private BabyPerspectiveView mBabyPerspectiveView;
    private KnowledgeView mKnowledgeView;
    private MotherWorkshopView mMotherWorkshopView;
    private HomeCartoonView mHomeCartoonView;
    private HomeAtlasView mHomeAtlasView;
    private HomeBornMealView bornHeaderMealView;

    public BornHeaderView(Context context) {
        super(context);
    }

    @Override
    public boolean showSearchLayout() {
        // Shows the search bar once the profile block has mostly scrolled away. For example, a
        // visible percent of 8 returns true and 11 returns false.
        int visiblePercent = AppUtils.getVisiblePercent(mInfoLayout);
        return visiblePercent <= 10;
    }

    @Override
    public boolean showTipsView() {
        // True only when a tips section exists, the last setData found tips, and the tips view is
        // not fully on screen.
        return mTipsView != null && showTips && AppUtils.getVisiblePercent(mTipsView) < 100;
    }

    @Override
    protected void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // the root it was attached to.
        mContentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_header_born, this);

        mInfoLayout = (RelativeLayout) mContentView.findViewById(R.id.header_layout);
        mAvatar = (RoundedImageView) mContentView.findViewById(R.id.baby_avatar);
        mBabyAge = (TextView) mContentView.findViewById(R.id.baby_age);
        mBabyAgeOld = (TextView) mContentView.findViewById(R.id.baby_age_old);
        mBabyInfo = (TextView) mContentView.findViewById(R.id.baby_info);
        mBabyIntro = (TextView) mContentView.findViewById(R.id.baby_intro);
        mContainer = (LinearLayout) mContentView.findViewById(R.id.container);

        mBanner = (ConvenientBanner) mContentView.findViewById(R.id.week_overview_banner);
        mWeekOverviewTitle = (TextView) mContentView.findViewById(R.id.week_overview_title);
        mMediaPlayerView = (TextView) mContentView.findViewById(R.id.week_media_player);
        mMediaPlayerImage = (ImageView) mContentView.findViewById(R.id.img_progress);
        // The layout must give img_progress an AnimationDrawable, or this cast throws. The start
        // and stop animation helpers depend on this drawable.
        mAnimationDrawable = (AnimationDrawable) mMediaPlayerImage.getDrawable();
        mMediaPlayLayout = (LinearLayout) mContentView.findViewById(R.id.video_play_layout);
        mMediaPlayLayout.setOnClickListener(this);
    }

    /**
     * 数据更新
     *
     * @param state
     */
    @Override
    public void setData(final HomeStateModel state, int status) {
        // Profile and banner are updated before the container is rebuilt, and the avatar refresh
        // inside initHeaderInfo runs even when day_message is null.
        this.initHeaderInfo(state.day_message);
        this.initWeekBanner(state.week_message);
        // Clearing first lets each call rebuild the section list from scratch. A section missing
        // from the new state disappears, and a cached view is never added twice.
        mContainer.removeAllViews();
        if (state.tips_info != null) {
            if (mTipsView == null) {
                mTipsView = new TipsView(getContext());
            }
            // The flag read by showTipsView follows whether this state carried tips.
            showTips = true;
            mTipsView.setData(state.tips_info);
            mContainer.addView(mTipsView);
        } else {
            showTips = false;
        }

        // The tool row is inflated anew on every call, not cached like the other sections, and it
        // always sits right after the tips.
        mContainer.addView(getHomeTool());

        if (state.food_menu != null) {
            if (mRecipesView == null) {
                mRecipesView = new RecipesView(getContext());
                // Hidden only on first creation; later calls reuse the view with whatever
                // visibility it then has.
                mRecipesView.setVisibility(View.GONE);
            }
            mRecipesView.setData(state.food_menu);
            mContainer.addView(mRecipesView);
        }

        if (state.baike != null) {
            if (mEncyclopediaView == null) {
                mEncyclopediaView = new EncyclopediaView(getContext());
            }
            mEncyclopediaView.setData(state.baike);
            mContainer.addView(mEncyclopediaView);
        }

        if (state.video_list != null) {
            if (mBabyPerspectiveView == null) {
                mBabyPerspectiveView = new BabyPerspectiveView(getContext());
            }
            mBabyPerspectiveView.setData(state.video_list);
            mContainer.addView(mBabyPerspectiveView);
        }

        if (state.knowledge != null) {
            if (mKnowledgeView == null) {
                mKnowledgeView = new KnowledgeView(getContext());
            }
            // The listener is replaced on each call, so its anonymous class captures the current
            // state and clicks open the newest knowledge category.
            mKnowledgeView.setListener(new KnowledgeView.OnKnowledgeClickListener() {
                @Override
                public void onKnowledgeTitleClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tool_infomation_title", state.knowledge.catname);
                    bundle.putString("tool_infomation_cate_id", state.knowledge.catid);
                    // The category screen is opened with type 0 plus the category name and id.
                    bundle.putInt("type", 0);
                    openActivity(ToolOtherInformationActivity.class, bundle);
                }

                @Override
                public void onKnowledgeContentClick(View convertView, String url, String cate_id, String id, String title, String comUrl, String thumbUrl) {
                    Bundle bundle = new Bundle();
                    bundle.putString("information_detail_url", url);
                    bundle.putString("cate_id", cate_id);
                    bundle.putString("id", id);
                    bundle.putString("title", title);
                    bundle.putString("com_url", comUrl);
                    bundle.putString("thumb_url", thumbUrl);
                    openActivity(ToolInformationDetailActivity.class, bundle);
                }
            });
            mKnowledgeView.setData(state.knowledge);
            mContainer.addView(mKnowledgeView);
        }
        if (state.bean_mother != null) {
            if (mMotherWorkshopView == null) {
                mMotherWorkshopView = new MotherWorkshopView(getContext());
            }
            mMotherWorkshopView.setListener(new MotherWorkshopView.OnWorkshopClickListener() {
                @Override
                public void onTitleClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", state.bean_mother.catid);
                    openActivity(WorkStudioActivity.class, bundle);
                }

                @Override
                public void onContentClick(View view) {
                    Bundle bundle = new Bundle();
                    // The detail URL is built from the stored user_id, which defaults to "0" when
                    // absent, and from the workshop item id.
                    String mStartUrl = "https://app.example/index.php/V3/Beanmother/beanmotherInfo?uid=" + SpUtil.getInstance().getString("user_id","0") + "&id=" + state.bean_mother.id;
                    bundle.putString("url", mStartUrl);
                    bundle.putString("title", state.bean_mother.title);
                    bundle.putString("content", state.bean_mother.jbb_desc);
                    bundle.putString("thumb", state.bean_mother.thumb);
                    openActivity(WorkStudioDetailActivity.class, bundle);
                }
            });
            mMotherWorkshopView.setData(state.bean_mother);
            mContainer.addView(mMotherWorkshopView);
        }

        if (state.comic_info != null) {
            if (mHomeCartoonView == null) {
                mHomeCartoonView = new HomeCartoonView(getContext());
            }
            mHomeCartoonView.setListener(new HomeCartoonView.OnCartoonClickListener() {
                @Override
                public void onTitleClick(View view) {
                    // The title opens the full cartoon list. The content opens the single comic
                    // with its share url, title and thumbnail.
                    openActivity(CartoonListActivity.class);
                }

                @Override
                public void onContentClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cartoon_id", state.comic_info.id);
                    bundle.putString("share_url", state.comic_info.url);
                    bundle.putString("share_title", state.comic_info.title);
                    bundle.putString("share_thumb", state.comic_info.thumb);
                    openActivity(CartoonDetailActivity.class, bundle);
                }
            });
            mHomeCartoonView.setData(state.comic_info);
            mContainer.addView(mHomeCartoonView);
        }

        if (state.picture_info != null) {
            if (mHomeAtlasView == null) {
                mHomeAtlasView = new HomeAtlasView(getContext());
            }
            mHomeAtlasView.setListener(new HomeAtlasView.OnAtlasClickListener() {
                @Override
                public void onTitleClick(View view) {
                    // As with cartoons, the title opens the list, and the content opens the detail
                    // with id, share url and thumbnail.
                    openActivity(AtlasListActivity.class);//图集
                }

                @Override
                public void onContentClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("atlas_detail_id", state.picture_info.id);
                    bundle.putString("atlas_share_url", state.picture_info.url);
                    bundle.putString("atlas_share_mThumbUrl", state.picture_info.thumb);
                    openActivity(AtlasDetailActivity.class, bundle);
                }
            });
            mHomeAtlasView.setData(state.picture_info);
            mContainer.addView(mHomeAtlasView);
        }
    }

    //更新宝贝信息
    private void initHeaderInfo(HomeDayModel model) {
        // Sets the avatar, then builds the age text. Each of year, month and day is appended with
        // its unit only when non-zero. For example, year 1, month 0, day 5 gives the name label,
        // then "1" plus the year unit, then "5" plus the day unit.
        setUserAvatar();
        // With no model or no age breakdown, the age and info texts keep their earlier values.
        if (model == null || model.yearMonthDays == null) return;
        StringBuilder builder = new StringBuilder();

        builder.append(getContext().getString(R.string.home_baby_info_name));
        if (model.yearMonthDays.year != 0) {
            builder.append(model.yearMonthDays.year);
            builder.append(getContext().getString(R.string.home_baby_info_year));
        }
        if (model.yearMonthDays.month != 0) {
            builder.append(model.yearMonthDays.month);
            builder.append(getContext().getString(R.string.home_baby_info_month));
        }
        if (model.yearMonthDays.day != 0) {
            builder.append(model.yearMonthDays.day);
            builder.append(getContext().getString(R.string.home_baby_info_day));
        }
        mBabyIntro.setText(model.growth);
        //超过6周岁只显示年龄，不显示身高体重
        if (model.yearMonthDays.year >= 6 && (model.yearMonthDays.year != 6 || model.yearMonthDays.month != 0 || model.yearMonthDays.day != 0)) {
            mBabyAge.setText(null);
            mBabyInfo.setText(null);
            mBabyAgeOld.setText(builder.toString());
            // The older layout shows only the age line, and the container loses its top padding.
            mContainer.setPadding(0,0,0,0);
        } else {
            mBabyAge.setText(builder.toString());
            mBabyAgeOld.setText(null);
            // Fills the size format string with height, weight and volume from the model.
            mBabyInfo.setText(getContext().getString(R.string.pregnancy_info_format2, model.height, model.weight, model.volume));
            mContainer.setPadding(0,getResources().getDimensionPixelSize(R.dimen.home_padding),0,0);
        }
    }


    //左右滑动的当前周数
    private void initWeekBanner(HomeWeekModel model) {
        // A null model, a null list or an empty list hides the banner and its title and leaves the
        // stored URL, title and voice model unchanged.
        if (model == null
                || model.list == null
                || model.list.size() == 0) {
            mBanner.setVisibility(View.GONE);
            mWeekOverviewTitle.setVisibility(View.GONE);
            return;
        }
        modelUrl = model.url;
        modelTopTitle = model.top_title;

        mBanner.setVisibility(View.VISIBLE);
        mWeekOverviewTitle.setVisibility(View.VISIBLE);
        // Each page is drawn by a LocalImageHolderView from the model list. The two drawables are
        // the indicator's normal and selected dots.
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, model.list).setPageIndicator(new int[]{R.drawable.home_ic_indicator_white_n, R.drawable.home_ic_indicator_white_p})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Bundle bundle = new Bundle();
                bundle.putString("api_url", modelUrl);
                bundle.putString("title_text", modelTopTitle);
                openActivity(WeekIntroductionActivity.class, bundle);
            }
        });
        mWeekOverviewTitle.setText(model.top_title);

        // The voice button appears only when the audio info and its id are present, because
        // onPrepared later uses that id to create the countdown.
        if (model.audio_info != null && model.audio_info.id != null) {
            mMediaPlayLayout.setVisibility(View.VISIBLE);
            mHomeWeekVoiceModel = model.audio_info;
        } else {
            mMediaPlayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The voice button acts as a three-way toggle on the shared player state: playing stops
        // and releases it, paused resumes playback together with its timer and animation, and
        // otherwise a new playback of the clip's URL begins.
        switch (view.getId()) {
            case R.id.video_play_layout:
                // Without a voice model or a play URL, the click does nothing.
                if (mHomeWeekVoiceModel == null) return;
                final String playUrl = mHomeWeekVoiceModel.play_url;
                if (playUrl == null) return;

                if (MediaManager.getInstance().isPlaying()) {
                    releaseMedia();
                } else if (MediaManager.getInstance().isPause()) {
                    MediaManager.getInstance().resume();
                    if (mMediaCountDownTimer != null) {
                        mMediaCountDownTimer.resume();
                    }
                    startAnimation();
                } else {
                    // The label shows buffering and the view is disabled until onPrepared enables
                    // it again. This view is passed as both the prepared and the completion
                    // listener.
                    mMediaPlayerView.setText("缓冲中...");
                    mMediaPlayerView.setEnabled(false);
                    MediaManager.getInstance().playSound(playUrl, BornHeaderView.this, BornHeaderView.this);
                }
                break;
        }

    }

    @Override
    public void refreshAvatar() {
        setUserAvatar();
    }

    /**
     * 页面销毁时停止语音按钮上的帧动画
     */
    @Override
    public void releaseAnimator() {
        stopAnimation();
    }

    @Override
    public void onMediaEvent(MediaEvent mediaEvent) {
        // Code 1 stops playback the same way a completed clip does: it releases the player, drops
        // the timer, stops the animation and resets the label.
        if (mediaEvent.getCode() == 1) {
            MediaManager.getInstance().release();
            if (mMediaCountDownTimer != null) {
                mMediaCountDownTimer.cancel();
                mMediaCountDownTimer = null;
            }
            stopAnimation();
            mMediaPlayerView.setText("听语音");
        }

    }

    private void setUserAvatar() {
        // The placeholder follows the stored baby sex, defaulting to the boy drawable when unset.
        int sex = SpUtil.getInstance().getInt(Constants.KEY_BABY_SEX, Constants.BABY_SEX_BOY);
        int error = sex == Constants.BABY_SEX_GIRL ? R.drawable.user_ic_girl : R.drawable.user_ic_boy;

        // The source is chosen in order: a stored avatar URL, loaded with the sex placeholder on
        // error, then a stored local file path, then the placeholder itself.
        String avatar = SpUtil.getInstance().getString("key_baby_avatar", null);
        if (avatar != null) {
            ImageLoader loader = new ImageLoader.Builder()
                    .url(avatar)
                    .errorHolder(error)
                    .imgView(mAvatar)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(getContext(), loader);
        } else {
            String avatar_file = SpUtil.getInstance().getString("key_baby_avatar_file", null);
            if (avatar_file != null) {
                ImageLoaderUtil.getInstance().loadImage(getContext(), new File(avatar_file), mAvatar);
            } else {
                ImageLoaderUtil.getInstance().loadImage(getContext(), error, mAvatar);
            }
        }
    }

    private void startAnimation() {
        // Checking isRunning keeps a resume from restarting a running animation. Unlike
        // stopAnimation, there is no null check here, so this relies on initView having set the
        // drawable.
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    private void stopAnimation() {
        // The null check lets releaseAnimator run even when initView never set the drawable.
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * 播放完成
     *
     * @param mediaPlayer
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A finished clip gets the same cleanup as a user stop, so the next tap starts a fresh
        // playback.
        releaseMedia();
    }

    private void releaseMedia() {
        // Releases the shared player, then cancels and drops this view's timer so a later pause
        // check cannot resume a stale countdown.
        MediaManager.getInstance().release();
        if (mMediaCountDownTimer != null) {
            mMediaCountDownTimer.cancel();
            mMediaCountDownTimer = null;
        }
        mMediaPlayerView.setText("听语音");
        stopAnimation();
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The playing flag is set before starting, so the next click on the voice button is
        // treated as a stop.
        MediaManager.getInstance().setPlaying(true);
        mediaPlayer.start();
        mMediaPlayerView.setEnabled(true);

        // Any earlier timer from this view is cancelled so two countdowns never write to the
        // label.
        if (mMediaCountDownTimer != null) {
            mMediaCountDownTimer.cancel();
            mMediaCountDownTimer = null;
        }

        // The new countdown is keyed by the clip id, runs for the player's duration in
        // milliseconds, and updates the voice label.
        mMediaCountDownTimer = new MediaCountDownTimer(mHomeWeekVoiceModel.id,
                mediaPlayer.getDuration(),
                mMediaPlayerView);

        // Another view's timer may be registered with MediaTimerManager; cancelling it before
        // registering this one keeps a single countdown across the app.
        MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
        if (timer != null) {
            timer.cancel();
        }
        MediaTimerManager.getInstance().setMediaCountDownTimer(mMediaCountDownTimer);
        mMediaCountDownTimer.start();
        startAnimation();
    }

    /**
     * The banner uses it to build and fill each week page, inflating with this view's inflater.
     * createView must run before UpdateUI, because UpdateUI writes to the text views createView
     * finds.
     */
    public class LocalImageHolderView implements Holder<HomeWeekModel.ListEntity> {
        private TextView titleView;
        private TextView contentView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner attaches the returned view itself.
            LinearLayout layout = (LinearLayout) mLayoutInflater.inflate(R.layout.item_home_header_week_overview, null, false);
            titleView = (TextView) layout.findViewById(R.id.week_overview_title);
            contentView = (TextView) layout.findViewById(R.id.week_overview_content);
            return layout;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeWeekModel.ListEntity data) {
            titleView.setText(data.title);
            // The body repeats the title before the content, joined by a full-width colon.
            contentView.setText(data.title + "：" + data.content);
        }
    }

    /**
     * Shared by the four tool cells and dispatched on the cell id. The first cell reuses the week
     * URL and title stored by initWeekBanner, so before any week data arrives it sends empty
     * strings.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lly_tool_1:
                    Bundle bundle = new Bundle();
                    bundle.putString("api_url", modelUrl);
                    bundle.putString("title_text", modelTopTitle);
                    openActivity(WeekIntroductionActivity.class, bundle);
                    break;
                case R.id.lly_tool_2:
                    openActivity(DietaryGuidelinesActivity.class);
                    break;
                case R.id.lly_tool_3:
                    openActivity(VaccinationActivity.class);
                    break;
                case R.id.lly_tool_4:
                    openActivity(ToolActivity.class);
                    break;
            }
        }
    };

    /**
     * Builds the four-cell tool row. The icon and label arrays are paired with the cell array by
     * index, so all three must keep the same order and length.
     */
    private LinearLayout getHomeTool() {
        int[] icon = new int[]{R.drawable.home_tool_parenting_handbhome_toolook
                , R.drawable.home_tool_dietary_guidelines, R.drawable.home_tool_vaccine, R.drawable.home_tool_more};
        String[] text = new String[]{"育儿手册", "膳食指南", "疫苗接种", "更多工具"};

        LinearLayout layout = (LinearLayout) mLayoutInflater.inflate(R.layout.content_home_tool, null, false);
        //设置标题和图标
        LinearLayout[] llys = {(LinearLayout) layout.findViewById(R.id.lly_tool_1)
                , (LinearLayout) layout.findViewById(R.id.lly_tool_2),
                (LinearLayout) layout.findViewById(R.id.lly_tool_3),
                (LinearLayout) layout.findViewById(R.id.lly_tool_4)};

        for (int i = 0; i < llys.length; i++) {
            LinearLayout lly = llys[i];
            lly.setOnClickListener(onClickListener);
            for (int j = 0; j < lly.getChildCount(); j++) {
                // Children are matched by exact class, so only views whose runtime class is
                // exactly AppCompatTextView or AppCompatImageView get the label or icon;
                // subclasses and plain framework views are skipped.
                if (lly.getChildAt(j).getClass().equals(AppCompatTextView.class)) {
                    ((TextView) lly.getChildAt(j)).setText(text[i]);
                }
                if (lly.getChildAt(j).getClass().equals(AppCompatImageView.class)) {
                    ((AppCompatImageView) lly.getChildAt(j)).setImageDrawable(getContext().getResources().getDrawable(icon[i]));
                }
            }
        }
        return layout;
    }
}
