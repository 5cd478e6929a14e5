/*
 * Builds the home-screen header shown during pregnancy. It has a top block with the week and day
 * count, size figures and days left to birth, a weekly overview banner with an optional voice
 * clip, and a stack of content cards that open list or detail screens when tapped. initView
 * inflates the layout and starts a pulsing scale animation on the avatar mask. setData then fills
 * the header and the banner and rebuilds the card stack from one HomeStateModel on every call. The
 * voice clip plays through the shared MediaManager singleton, with this view as its prepared and
 * completion listener, and a MediaCountDownTimer is registered in MediaTimerManager after any
 * timer already registered there is cancelled.
 */
package com.quaberen.app.view.home;

import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import com.quaberen.app.activity.home.meal.MealListActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.quaberen.app.activity.tool.DietaryGuidelinesActivity;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.activity.tool.ToolOtherInformationActivity;
import com.quaberen.app.activity.CheckScheduleDetailActivity;
import com.quaberen.app.activity.VaccinationDetailActivity;
import com.quaberen.app.activity.BabyBirthdayActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.model.home.HomeDayModel;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.app.model.home.HomeWeekModel;
import com.quaberen.app.model.home.HomeWeekVoiceModel;
import com.quaberen.app.util.InitMealPop;
import com.quaberen.app.util.MediaCountDownTimer;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.MediaTimerManager;
import com.quaberen.app.view.home.header.PregnancyView;
import com.quaberen.app.view.home.item.HomePregnancyMealView;
import com.quaberen.core.util.AppUtils;
import com.quaberen.core.util.SpUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Acts as its own click handler for the voice layout and as the MediaPlayer listener passed to
 * MediaManager, so playback callbacks update this header's label, indicator animation and timer
 * fields directly.
 */
public class PregnancyHeaderView extends BaseHomeHeader implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, PregnancyView {

    private RoundedImageView mAvatar;
    private TextView mBabyAgeWeek;
    private TextView mBabyAgeDay;
    private TextView mBabyInfo;
    private TextView mBabyBirth;
    private TextView mBabyIntro, mBabyBornTag;
    private LayoutInflater mLayoutInflater;
    private LinearLayout mContainer;
    private TipsView mTipsView;
    private HomePregnancyMealView mMealView;
    private RecipesView mRecipesView;
    private EncyclopediaView mEncyclopediaView;
    private BabyPerspectiveView mBabyPerspectiveView;
    private KnowledgeView mKnowledgeView;
    private ConvenientBanner mBanner;
    private TextView mWeekOverviewTitle;
    private MotherWorkshopView mMotherWorkshopView;
    private ImageView mAvatarMask;
    /**
     * Kept so the infinite mask pulse can be cancelled on detach and restarted on attach.
     */
    private ValueAnimator mScaleAnimator;

    public PregnancyHeaderView(Context context) {
        super(context);
    }

    @Override
    public boolean showSearchLayout() {
        // Returns true once at most 10 percent of the top info block is reported visible, so 8
        // gives true and 11 gives false.
        int per = AppUtils.getVisiblePercent(mInfoLayout);
        return per <= 10;
    }

    @Override
    public boolean showTipsView() {
        // Returns false when the latest setData added no tips card (showTips false) or the view
        // was never created. Otherwise it returns true while the card is not fully visible, so 99
        // gives true and 100 gives false.
        if (mTipsView != null && showTips) {
            int per = AppUtils.getVisiblePercent(mTipsView);
            if (per < 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refers to this view itself, as explained at the inflate call in initView.
     */
    private RelativeLayout mContentView;
    /**
     * Top info block whose visible share drives showSearchLayout.
     */
    private RelativeLayout mInfoLayout;

    @Override
    protected void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        // With a non-null root, inflate attaches the layout to that root and returns the root, so
        // this cast requires the header itself to be a RelativeLayout.
        mContentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_header_pregnancy, this);
        mInfoLayout = (RelativeLayout) mContentView.findViewById(R.id.header_layout);
        mAvatar = (RoundedImageView) mContentView.findViewById(R.id.baby_avatar);
        // Calling findViewById on this and on mContentView searches the same tree, because both
        // are the same view.
        mBabyAgeWeek = (TextView) findViewById(R.id.baby_age_week);
        mBabyAgeDay = (TextView) findViewById(R.id.baby_age_day);
        mBabyInfo = (TextView) findViewById(R.id.baby_info);
        mBabyBirth = (TextView) findViewById(R.id.baby_birth);
        mBabyIntro = (TextView) findViewById(R.id.baby_intro);
        mBabyBornTag = (TextView) findViewById(R.id.baby_born_tag);
        mAvatarMask = (ImageView) mContentView.findViewById(R.id.baby_avatar_mask);
        mContainer = (LinearLayout) mContentView.findViewById(R.id.container);
        mBanner = (ConvenientBanner) mContentView.findViewById(R.id.week_overview_banner);
        mWeekOverviewTitle = (TextView) mContentView.findViewById(R.id.week_overview_title);
        mMediaPlayerView = (TextView) mContentView.findViewById(R.id.week_media_player);
        mMediaPlayerImage = (ImageView) mContentView.findViewById(R.id.img_progress);
        // The img_progress drawable must be an AnimationDrawable or this cast throws.
        // startAnimation and stopAnimation use it as the playing indicator.
        mAnimationDrawable = (AnimationDrawable) mMediaPlayerImage.getDrawable();
        mMediaPlayLayout = (LinearLayout) mContentView.findViewById(R.id.video_play_layout);
        // Only the voice layout is wired to onClick here; onClick dispatches by view id.
        mMediaPlayLayout.setOnClickListener(this);
        // Starts the mask pulse straight away, before attachment; onAttachedToWindow restarts it
        // only if it is not already running.
        scaleValueAnimator();
    }

    @Override
    public void setData(final HomeStateModel model, int status) {
        // The header and banner are refreshed first. The card stack is then cleared and refilled,
        // so a card appears only when its model field is non-null on this call.
        initHeaderInfo(model.day_message);
        initWeekBanner(model.week_message);
        mContainer.removeAllViews();
        if (model.tips_info != null) {
            // Each card view is created once and reused on later calls; only its listener and data
            // are replaced, and each new listener captures the current model.
            if (mTipsView == null) {
                mTipsView = new TipsView(getContext());
            }
            mTipsView.setListener(new TipsView.OnTipClickListener() {
                @Override
                public void onTipClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // Switches on the tip type string; any type other than these three does
                    // nothing on tap.
                    switch (model.tips_info.type) {
                        case "check":
                            bundle.putParcelable("schedule", model.tips_info.check_data);
                            openActivity(CheckScheduleDetailActivity.class, bundle);
                            break;
                        case "vaccination":
                            // The month is sent as a String rather than an int, so month 6 is
                            // stored as the text 6.
                            bundle.putString("month", String.valueOf(model.tips_info.vaccination_data.month));
                            openActivity(VaccinationDetailActivity.class, bundle);
                            break;
                        case "login":
                            openActivity(LoginActivity.class);
                            break;
                    }
                }
            });
            // showTips is the flag that showTipsView checks; it is reset to false below when no
            // tips arrive.
            showTips = true;
            mTipsView.setData(model.tips_info);
            mContainer.addView(mTipsView);
        } else {
            showTips = false;
        }
        if (model.food_task_info != null) {
            if (mMealView == null) {
                mMealView = new HomePregnancyMealView(getContext());
            }
            mMealView.setListener(new HomePregnancyMealView.OnMealClickListener() {
                @Override
                public void onHeaderMealTitleLeft(View view) {
                    // Login state is read from shared preferences on each tap; a logged-out user
                    // gets the login prompt from InitMealPop instead of the meal list.
                    boolean islogin = SpUtil.getInstance().getBoolean("login_state", false);
                    if (islogin) {
                        Bundle bundle = new Bundle();
                        openActivity(MealListActivity.class, bundle);
                    } else {
                        new InitMealPop(getContext()).actionLogin();
                    }
                }

                @Override
                public void onHeaderMealCheck() {

                }

                @Override
                public void onHeaderMealMore(View view) {
                    openActivity(DietaryGuidelinesActivity.class);
                }

            });
            mMealView.setData(model);
            mContainer.addView(mMealView);
        }
        if (model.food_menu != null) {
            if (mRecipesView == null) {
                mRecipesView = new RecipesView(getContext());
                // The recipes card is hidden when first created, and nothing in this method makes
                // it visible, so it sits in the stack unseen unless RecipesView changes its own
                // visibility.
                mRecipesView.setVisibility(GONE);
            }
            mRecipesView.setData(model.food_menu);
            mContainer.addView(mRecipesView);
        }
        if (model.baike != null) {
            if (mEncyclopediaView == null) {
                mEncyclopediaView = new EncyclopediaView(getContext());
            }
            mEncyclopediaView.setListener(new EncyclopediaView.OnEncyclopediaClickListener() {
                @Override
                public void onEncyclopediaClick(View view) {
                    Bundle encyclopediaBundle = new Bundle();
                    encyclopediaBundle.putString("tool_infomation_title", model.baike.catname);
                    encyclopediaBundle.putString("tool_infomation_cate_id", model.baike.catid);
                    // Opens the same screen as the knowledge title below; the two entries differ
                    // only by type 1 here and type 0 there.
                    encyclopediaBundle.putInt("type", 1);
                    openActivity(ToolOtherInformationActivity.class, encyclopediaBundle);
                }
            });
            mEncyclopediaView.setData(model.baike);
            mContainer.addView(mEncyclopediaView);
        }
        if (model.video_list != null) {
            if (mBabyPerspectiveView == null) {
                mBabyPerspectiveView = new BabyPerspectiveView(getContext());
            }
            mBabyPerspectiveView.setData(model.video_list);
            mContainer.addView(mBabyPerspectiveView);
        }
        if (model.knowledge != null) {
            if (mKnowledgeView == null) {
                mKnowledgeView = new KnowledgeView(getContext());
            }
            mKnowledgeView.setListener(new KnowledgeView.OnKnowledgeClickListener() {
                @Override
                public void onKnowledgeTitleClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tool_infomation_title", model.knowledge.catname);
                    bundle.putString("tool_infomation_cate_id", model.knowledge.catid);
                    bundle.putInt("type", 0);
                    openActivity(ToolOtherInformationActivity.class, bundle);
                }

                @Override
                public void onKnowledgeContentClick(View view, String url, String cateId, String id, String title, String comUrl, String thumbUrl) {
                    Bundle bundle = new Bundle();
                    bundle.putString("information_detail_url", url);
                    bundle.putString("cate_id", cateId);
                    bundle.putString("id", id);
                    bundle.putString("title", title);
                    bundle.putString("com_url", comUrl);
                    bundle.putString("thumb_url", thumbUrl);
                    openActivity(ToolInformationDetailActivity.class, bundle);
                }
            });
            mKnowledgeView.setData(model.knowledge);
            mContainer.addView(mKnowledgeView);
        }
        if (model.bean_mother != null) {
            if (mMotherWorkshopView == null) {
                mMotherWorkshopView = new MotherWorkshopView(getContext());
            }
            mMotherWorkshopView.setListener(new MotherWorkshopView.OnWorkshopClickListener() {
                @Override
                public void onTitleClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", model.bean_mother.catid);
                    openActivity(WorkStudioActivity.class,bundle);
                }

                 @Override
                 public void onContentClick(View view) {
                    Bundle bundle = new Bundle();
                    // The detail address is built from the stored user id, or "0" when none is
                    // saved, followed by the workshop item id.
                    bundle.putString("url", "https://app.example/index.php/V3/Beanmother/beanmotherInfo?" +
                            "uid=" + SpUtil.getInstance().getString("user_id", "0") + "&id=" + model.bean_mother.id);
                    bundle.putString("title", model.bean_mother.title);
                    bundle.putString("content", model.bean_mother.jbb_desc);
                    bundle.putString("thumb", model.bean_mother.thumb);
                    openActivity(WorkStudioDetailActivity.class,bundle);
                 }
            });
            mMotherWorkshopView.setData(model.bean_mother);
            mContainer.addView(mMotherWorkshopView);
        }

        // The cartoon and atlas cards are added last, in that order, so they always sit at the
        // bottom of the stack.
        if (model.comic_info != null) {
            if (mHomeCartoonView == null) {
                mHomeCartoonView = new HomeCartoonView(getContext());
            }
            mHomeCartoonView.setListener(new HomeCartoonView.OnCartoonClickListener() {
                @Override
                public void onTitleClick(View view) {
                    openActivity(CartoonListActivity.class);
                }

                @Override
                public void onContentClick(View view) {
                    Bundle bundle = new Bundle();
                    // The comic id goes under cartoon_id; its url, title and thumb are passed
                    // under share_ keys.
                    bundle.putString("cartoon_id", model.comic_info.id);
                    bundle.putString("share_url", model.comic_info.url);
                    bundle.putString("share_title", model.comic_info.title);
                    bundle.putString("share_thumb", model.comic_info.thumb);
                    openActivity(CartoonDetailActivity.class, bundle);
                }

            });
            mHomeCartoonView.setData(model.comic_info);
            mContainer.addView(mHomeCartoonView);
        }

        if (model.picture_info != null) {
            if (mHomeAtlasView == null) {
                mHomeAtlasView = new HomeAtlasView(getContext());
            }
            mHomeAtlasView.setListener(new HomeAtlasView.OnAtlasClickListener() {
                @Override
                public void onTitleClick(View view) {
                    openActivity(AtlasListActivity.class);
                }

                @Override
                public void onContentClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("atlas_detail_id", model.picture_info.id);
                    bundle.putString("atlas_share_url", model.picture_info.url);
                    bundle.putString("atlas_share_mThumbUrl", model.picture_info.thumb);
                    openActivity(AtlasDetailActivity.class, bundle);
                }

            });
            mHomeAtlasView.setData(model.picture_info);
            mContainer.addView(mHomeAtlasView);
        }
    }

    private void initHeaderInfo(HomeDayModel day_message) {
       // When yearMonthDays is null the header is not touched at all, so the texts from the
       // previous call stay.
       if (day_message.yearMonthDays != null) {
            // Week 0 shows only a day count and skips refreshTag, so the birth tag keeps whatever
            // visibility it already had.
            if (day_message.yearMonthDays.week == 0) {                   //如果是在第一周，特殊显示
                mBabyAgeWeek.setText(getContext().getString(R.string.pregnancy_day_format1, day_message.yearMonthDays.day));
                mBabyAgeDay.setText(null);
            } else {
                mBabyAgeWeek.setText(getContext().getString(R.string.pregnancy_week_format, day_message.yearMonthDays.week));
                // A day value of 0 clears the day text, so week 12 day 0 shows just the week.
                if (day_message.yearMonthDays.day > 0) {
                    mBabyAgeDay.setText(getContext().getString(R.string.pregnancy_day_format3, day_message.yearMonthDays.day));
                } else
                    mBabyAgeDay.setText(null);
                refreshTag(day_message);
            }
            mBabyInfo.setText(getContext().getString(R.string.pregnancy_info_format, day_message.height,
                    day_message.weight, day_message.volume));
            // Counts days left to a 280-day term. Week 20 day 3 gives 280 - 140 - 3 = 137, and
            // week 41 day 0 gives -7, which the next line clamps to 0.
            int days = 280 - day_message.yearMonthDays.week * 7 - day_message.yearMonthDays.day;
            days = days < 0 ? 0 : days;
            mBabyBirth.setText(getContext().getString(R.string.pregnancy_born_format, days));
            mBabyIntro.setText(day_message.growth);
        }
    }

    /**
     * Shows the birth tag only when the key_show_remind_layout preference is true and the week is
     * 38 or later. Tapping the tag opens BabyBirthdayActivity with the change guide type, and the
     * click listener is replaced on every call.
     */
    public void refreshTag(final HomeDayModel day_message) {
        if (SpUtil.getInstance().getBoolean("key_show_remind_layout", false)) {
            if (day_message.yearMonthDays.week >= 38) {
                mBabyBornTag.setVisibility(View.VISIBLE);
                mBabyBornTag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constants.KEY_GUIDE_TYPE, Constants.GUIDE_TYPE_CHANGE);
                        openActivity(BabyBirthdayActivity.class, bundle);
                    }
                });
            } else
                mBabyBornTag.setVisibility(View.GONE);
        } else {
            mBabyBornTag.setVisibility(View.GONE);
        }
    }

    public void scaleValueAnimator() {
        // The mask pulses between full size and 0.88; the interpolator below keeps the lower end
        // from ever being reached.
        float mScaleMax = 1, mScaleMin = 0.88f;
        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", mScaleMax, mScaleMin);
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", mScaleMax, mScaleMin);
        // The animator carries two named values, and the update listener copies them onto the mask
        // by hand.
        final ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holderScaleX, holderScaleY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scaleX = (float) animation.getAnimatedValue("scaleX");
                float scaleY = (float) animation.getAnimatedValue("scaleY");
                mAvatarMask.setScaleX(scaleX);
                mAvatarMask.setScaleY(scaleY);
            }
        });
        animator.setInterpolator(new CustomInterpolator());
        animator.setDuration(2000);
        // Repeats forever in reverse, 2000 ms shrinking and 2000 ms growing, until
        // onDetachedFromWindow cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setTarget(mAvatarMask);
        animator.start();
        mScaleAnimator = animator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a cancel, isStarted is false, so reattaching restarts the pulse. The check avoids
        // restarting the run begun in initView.
        if (mScaleAnimator != null && !mScaleAnimator.isStarted()) {
            mScaleAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before super so the endless animator stops updating the mask once the view
        // leaves the window.
        if (mScaleAnimator != null) {
            mScaleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Maps time t to (0.8t) squared, so motion eases in and ends at 0.64 instead of 1. At t = 1
     * the scale is 1 - 0.12 * 0.64 ≈ 0.923, the smallest the mask ever gets; at t = 0.5 the value
     * is 0.16, giving a scale of about 0.981.
     */
    public class CustomInterpolator implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            float scaled = 0.8F * input;
            return scaled * scaled;
        }
    }

    private TextView mMediaPlayerView;
    private ImageView mMediaPlayerImage;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Countdown for the clip now playing, null when idle; onPrepared registers the same instance
     * in MediaTimerManager.
     */
    private MediaCountDownTimer mMediaCountDownTimer;
    private LinearLayout mMediaPlayLayout;
    private HomeAtlasView mHomeAtlasView;
    /**
     * Audio info for the current week, set by initWeekBanner only when the clip has an id. onClick
     * plays its play_url and onPrepared passes its id to the timer.
     */
    private HomeWeekVoiceModel mHomeWeekVoiceModel;
    private HomeCartoonView mHomeCartoonView;

    @Override
    public void onClick(View v) {
        // Acts as a three-state toggle on the shared MediaManager. While playing, a tap stops and
        // resets; while paused, it resumes the player, countdown and indicator; otherwise it
        // starts loading. Nothing happens when there is no voice model or play URL.
        switch (v.getId()) {
            case R.id.video_play_layout:
                if (mHomeWeekVoiceModel != null) {
                    String play_url = mHomeWeekVoiceModel.play_url;
                    if (play_url != null) {
                        // 如果是在播放状态点击立即停止播放
                        if (MediaManager.getInstance().isPlaying()) {
                            releaseMedia();
                            //如果是在暂停状态点击重新开始播放
                        } else if (MediaManager.getInstance().isPause()) {
                            MediaManager.getInstance().resume();
                            if (mMediaCountDownTimer != null) {
                                mMediaCountDownTimer.resume();
                            }
                            startAnimation();
                        } else {
                            // While loading, the label shows buffering text and is disabled;
                            // onPrepared enables it again.
                            mMediaPlayerView.setText("缓冲中...");
                            mMediaPlayerView.setEnabled(false);
                            // This view is passed as both the completion and the prepared
                            // listener, so onPrepared and onCompletion run for this clip.
                            MediaManager.getInstance().playSound(play_url, this, this);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    private void initWeekBanner(final HomeWeekModel weekModel) {
        // With no pages, the banner is hidden and the method returns before touching the title,
        // the voice layout or mHomeWeekVoiceModel.
        if (weekModel == null || weekModel.list == null || weekModel.list.size() == 0) {
            mBanner.setVisibility(GONE);
            return;
        }
        mBanner.setVisibility(VISIBLE);
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, weekModel.list).setPageIndicator(new int[]{R.drawable.home_ic_indicator_white_n,
                R.drawable.home_ic_indicator_white_p}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Every page opens the same week introduction, because position is not used.
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("api_url", weekModel.url);
                bundle.putString("title_text", weekModel.top_title);
                openActivity(WeekIntroductionActivity.class, bundle);
            }
        });
        mWeekOverviewTitle.setText(weekModel.top_title);

        // The voice layout shows only when the audio info and its id are both present, since
        // onPrepared hands that id to the countdown timer.
        if (weekModel.audio_info != null && (weekModel.audio_info.id != null)) {
            mMediaPlayLayout.setVisibility(View.VISIBLE);
            mHomeWeekVoiceModel = weekModel.audio_info;
        } else {
            mMediaPlayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshAvatar() {
    }


    /**
     * The banner creates one holder per page through the creator above. createView runs before
     * UpdateUI, which fills the two text views that createView caches.
     */
    public class LocalImageHolderView implements Holder<HomeWeekModel.ListEntity> {
        private TextView titleView;
        private TextView contentView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent so the banner can attach it; it uses the header's inflater
            // set in initView.
            LinearLayout contentView = (LinearLayout) mLayoutInflater.inflate(R.layout.item_home_header_week_overview, null, false);
            titleView = (TextView) contentView.findViewById(R.id.week_overview_title);
            this.contentView = (TextView) contentView.findViewById(R.id.week_overview_content);
            return contentView;
        }

        @Override
        public void UpdateUI(Context context, final int position, HomeWeekModel.ListEntity weekModelList) {
            titleView.setText(weekModelList.title);
            // The content line repeats the title before a full-width colon, so title A with
            // content B shows as A：B.
            contentView.setText(weekModelList.title + "：" + weekModelList.content);
        }

    }


    @Override
    public void onMediaEvent(MediaEvent event) {
        // Only code 1 is handled, and it performs the same reset as releaseMedia: it releases the
        // shared player and clears the timer, indicator and label. Other codes are ignored.
        if (event.getCode() == 1) {
            MediaManager.getInstance().release();
            if (mMediaCountDownTimer != null) {
                mMediaCountDownTimer.cancel();
                mMediaCountDownTimer = null;
            }
            stopAnimation();
            mMediaPlayerView.setText("听语音");
        }
    }

    private void startAnimation() {
        // Guarded so repeated calls do not restart the frame sequence; it relies on initView
        // having set mAnimationDrawable.
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    private void stopAnimation() {
        // The null check lets this run even when the drawable was never assigned.
        if (mAnimationDrawable != null)
            if (mAnimationDrawable.isRunning()) {
                mAnimationDrawable.stop();
            }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // When the clip ends on its own, this performs the same reset as releaseMedia and returns
        // the label to its idle text.
        MediaManager.getInstance().release();
        if (mMediaCountDownTimer != null) {
            mMediaCountDownTimer.cancel();
            mMediaCountDownTimer = null;
        }
        mMediaPlayerView.setText("听语音");
        stopAnimation();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Marks the shared manager as playing before starting, so the next tap takes the stop
        // branch in onClick.
        MediaManager.getInstance().setPlaying(true);
        mp.start();
        mMediaPlayerView.setEnabled(true);
        if (mMediaCountDownTimer != null) {
            mMediaCountDownTimer.cancel();
            mMediaCountDownTimer = null;
        }
        // Built from the voice id, the clip duration in milliseconds as reported by MediaPlayer,
        // and the label view.
        mMediaCountDownTimer = new MediaCountDownTimer(mHomeWeekVoiceModel.id, mp.getDuration(), mMediaPlayerView);
        // Any timer already registered, possibly by another view, is cancelled before this one
        // takes its place, so the old countdown stops when this one starts.
        MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
        if (timer != null) {
            timer.cancel();
        }
        MediaTimerManager.getInstance().setMediaCountDownTimer(mMediaCountDownTimer);
        mMediaCountDownTimer.start();
        startAnimation();
    }


    private void releaseMedia() {
        // Stops playback through the shared manager and drops the timer so the next tap starts
        // fresh. It then restores the idle label and stops the indicator.
        MediaManager.getInstance().release();
        if (mMediaCountDownTimer != null) {
            mMediaCountDownTimer.cancel();
            mMediaCountDownTimer = null;
        }
        mMediaPlayerView.setText("听语音");
        stopAnimation();
    }

}
