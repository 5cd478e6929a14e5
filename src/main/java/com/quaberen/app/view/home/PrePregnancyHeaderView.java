/*
 * Builds the home-screen header for the pre-pregnancy state. It inflates a fixed layout with a
 * cycle-status block and a due-date entry, then on each setData call rebuilds a vertical container
 * of optional content cards from a HomeStateModel. When the model carries cycle data, setData
 * stores it through SpStateUtil and raises the "ovulation_state" flag. Both click handlers read
 * that flag to choose between the ovulation calendar and the setup screen. Card views are created
 * once and reused, but their listeners are rebound on every refresh so navigation uses the newest
 * state. setData relies on the views found in initView, so initView has to have run first.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.activity.home.atlas.AtlasDetailActivity;
import com.quaberen.app.activity.home.atlas.AtlasListActivity;
import com.quaberen.app.activity.home.cartoon.CartoonDetailActivity;
import com.quaberen.app.activity.home.cartoon.CartoonListActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioActivity;
import com.quaberen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.quaberen.app.activity.OvulationCalendarActivity;
import com.quaberen.app.activity.OvulationActivity;
import com.quaberen.app.activity.tool.ToolActivity;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.activity.tool.ToolOtherHomeActivity;
import com.quaberen.app.activity.tool.ToolOtherInformationActivity;
import com.quaberen.app.activity.CheckScheduleDetailActivity;
import com.quaberen.app.activity.VaccinationDetailActivity;
import com.quaberen.app.activity.DueDateActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.app.view.home.header.PrePregnancyView;
import com.quaberen.app.view.tool.util.OvulationUtil;
import com.quaberen.core.util.AppUtils;
import com.quaberen.core.util.SpUtil;

import java.util.Calendar;
import java.util.Locale;

public class PrePregnancyHeaderView extends BaseHomeHeader implements View.OnClickListener, PrePregnancyView {

    /**
     * Titles sent to ToolOtherHomeActivity by the toolbar; the trailing number is the type
     * constant each one pairs with.
     */
    public static final String KNOWLEDGETITLE = "知识库"; //0
    public static final String ENCYCLOPEDIATITLE = "常用百科"; //1

    /**
     * Values for the "type" extra. The knowledge card title sends the literal 0 and the
     * encyclopedia card sends 1, matching these constants.
     */
    public static final int KNOWLEDGE = 0;
    public static final int ENCYCLOPEDIA = 1;

    /**
     * Because initView inflates with this header as root and attaches the result, inflate returns
     * the header itself, so this field refers to the same view tree as this.
     */
    private RelativeLayout mContentView;

    /**
     * Clickable cycle-status block; how much of it is visible also decides showSearchLayout.
     */
    private RelativeLayout mInfoLayout;

    private TextView mTypeName;
    private TextView mOvulationCount;

    private TextView mOvulationLeft;
    private TextView mOvulationRight;

    private FrameLayout mPregnancyLayout;

    /**
     * Vertical host for the cards and toolbar; it is emptied and refilled on every setData call.
     */
    private LinearLayout mContainer;

    /**
     * Each card is created on first need and then kept, so later refreshes reuse the same
     * instance.
     */
    private BabyPerspectiveView mBabyPerspectiveView;
    private TipsView mTipsView;
    private MotherWorkshopView mMotherWorkshopView;
    private KnowledgeView mKnowledgeView;
    private HomeCartoonView mHomeCartoonView;
    private HomeAtlasView mHomeAtlasView;
    private EncyclopediaView mEncyclopediaView;

    public PrePregnancyHeaderView(Context context) {
        super(context);
    }

    @Override
    public boolean showSearchLayout() {
        // The search layout is shown once getVisiblePercent reports 10 or less for the info block;
        // for example, 10 gives true and 11 gives false.
        return AppUtils.getVisiblePercent(mInfoLayout) <= 10;
    }

    @Override
    public boolean showTipsView() {
        // True only when the latest data contained tips and the tips card is below 100 percent
        // visible. The null check covers a header that has never received tips.
        return mTipsView != null && showTips && AppUtils.getVisiblePercent(mTipsView) < 100;
    }

    @Override
    protected void initView() {
        mContentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_header_pre_pregnancy, this);

        mInfoLayout = (RelativeLayout) mContentView.findViewById(R.id.date_layout);
        mTypeName = (TextView) mContentView.findViewById(R.id.ovulation_type_name);
        mOvulationCount = (TextView) mContentView.findViewById(R.id.ovulation_count);

        // These lookups call findViewById on the header directly. Since inflate attached the
        // layout to this header, they search the same tree as the mContentView lookups.
        mOvulationLeft = (TextView) findViewById(R.id.ovulation_left);
        mOvulationRight = (TextView) findViewById(R.id.ovulation_right);

        mContainer = (LinearLayout) mContentView.findViewById(R.id.container);

        mPregnancyLayout = (FrameLayout) mContentView.findViewById(R.id.pregnancy_layout);

        // Both views are handled by onClick below, which dispatches on the view id.
        mInfoLayout.setOnClickListener(this);
        mPregnancyLayout.setOnClickListener(this);
    }

    @Override
    public void setData(final HomeStateModel state, int status) {
        // 保存排卵信息
        if (state.pregnant_info != null) {
            // lastDate is treated as seconds. Multiplying by the long literal 1000L keeps the
            // product in long arithmetic even if lastDate is an int, so a value such as
            // 1,500,000,000 does not overflow.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTimeInMillis(state.pregnant_info.lastDate * 1000L);
            // Calendar.MONTH is zero-based, so a January date is stored with month 0.
            SpStateUtil.saveOvulationInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), state.pregnant_info.length, state.pregnant_info.cycle);

            // Marks that cycle data exists. This method only ever sets it to true; it is never
            // cleared here.
            SpUtil.getInstance().putBoolean("ovulation_state", true);
        }

        // Clears the time fields so the calendar passed to initOvulationData stands for the start
        // of today.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.HOUR_OF_DAY, 0); //设置小时
        calendar.set(Calendar.MINUTE, 0); //分钟
        calendar.set(Calendar.SECOND, 0); //秒
        calendar.set(Calendar.MILLISECOND, 0);//毫秒

        // Runs whether or not the model had cycle data, so the status block is refreshed on every
        // call.
        initOvulationData(calendar);

        // Removing the cached cards before they are re-added below avoids adding a view that still
        // has a parent, which Android rejects with an exception.
        mContainer.removeAllViews();

        // The order of the addView calls below is the display order: tips, toolbar, encyclopedia,
        // videos, knowledge, workshop, cartoon, atlas.
        if (state.tips_info != null) {
            if (mTipsView == null) {
                mTipsView = new TipsView(getContext());
            }

            // Records whether the tips card is in the container; showTipsView reads this flag.
            showTips = true;

            // The listener is replaced on every refresh so the closure captures the current state.
            // Routing uses state.tips_info.type, and a type matching no case opens nothing.
            mTipsView.setListener(new TipsView.OnTipClickListener() {
                @Override
                public void onTipClick(View view, int type) {
                    Bundle bundle = new Bundle();
                    switch (state.tips_info.type) {
                        case "login":
                            openActivity(LoginActivity.class);
                            break;
                        case "check":
                            bundle.putParcelable("schedule", state.tips_info.check_data);
                            openActivity(CheckScheduleDetailActivity.class, bundle);
                            break;
                        case "vaccination":
                            // The vaccination month is passed as a string extra, not as an int.
                            bundle.putString("month", String.valueOf(state.tips_info.vaccination_data.month));
                            openActivity(VaccinationDetailActivity.class, bundle);
                            break;
                    }
                }
            });

            mTipsView.setData(state.tips_info);

            mContainer.addView(mTipsView);
        } else {
            showTips = false;
        }

        // Unlike the cards, the toolbar is inflated anew on every call. It always sits after the
        // tips card, or first when there are no tips.
        mContainer.addView(getHomeTool());

        if (state.baike != null) {
            if (mEncyclopediaView == null) {
                mEncyclopediaView = new EncyclopediaView(getContext());
            }

            mEncyclopediaView.setListener(new EncyclopediaView.OnEncyclopediaClickListener() {
                @Override
                public void onEncyclopediaClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tool_infomation_title", state.baike.catname);
                    bundle.putString("tool_infomation_cate_id", state.baike.catid);
                    // Type 1 is the same value as ENCYCLOPEDIA.
                    bundle.putInt("type", 1);
                    openActivity(ToolOtherInformationActivity.class, bundle);
                }
            });

            mEncyclopediaView.setData(state.baike);

            mContainer.addView(mEncyclopediaView);
        }

        if (state.video_list != null) {
            if (mBabyPerspectiveView == null) {
                mBabyPerspectiveView = new BabyPerspectiveView(getContext());
            }
            // No click listener is set on the video card here.
            mBabyPerspectiveView.setData(state.video_list);
            mContainer.addView(mBabyPerspectiveView);
        }

        if (state.knowledge != null) {
            if (mKnowledgeView == null) {
                mKnowledgeView = new KnowledgeView(getContext());
            }
            mKnowledgeView.setListener(new KnowledgeView.OnKnowledgeClickListener() {
                @Override
                public void onKnowledgeTitleClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tool_infomation_title", state.knowledge.catname);
                    bundle.putString("tool_infomation_cate_id", state.knowledge.catid);
                    // Type 0 is the same value as KNOWLEDGE.
                    bundle.putInt("type", 0);
                    openActivity(ToolOtherInformationActivity.class, bundle);
                }

                @Override
                public void onKnowledgeContentClick(View view, String detailUrl, String cate_id, String id, String title, String com_url, String thumb) {
                    Bundle bundle = new Bundle();
                    bundle.putString("information_detail_url", detailUrl);
                    bundle.putString("cate_id", cate_id);
                    bundle.putString("id", id);
                    bundle.putString("title", title);
                    bundle.putString("com_url", com_url);
                    bundle.putString("thumb_url", thumb);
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
                    // The detail address combines the stored user id, which falls back to "0" when
                    // none is saved, with the workshop item id.
                    bundle.putString("url", "https://app.example/index.php/V3/Beanmother/beanmotherInfo?uid=" + SpUtil.getInstance().getString("user_id", "0") + "&id=" + state.bean_mother.id);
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
                    openActivity(AtlasListActivity.class);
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

    /**
     * Maps today's day type to the status block. The menses case shows the day number in black,
     * together with the type label and both side labels. The other three cases hide the label and
     * side labels and show a word in that phase's colour. A dayType outside 1 to 4 leaves every
     * view as the previous call set it.
     */
    public void initOvulationData(Calendar calendar) {
        int dayType = OvulationUtil.ovulationDayType(calendar);
        int dayIndex = OvulationUtil.getCurrentIndex(calendar);
        // 1: 经期, 2: 危险期, 3: 安全期, 4: 排卵期
        switch (dayType) {
            case 1:
                mTypeName.setText(R.string.menses);
                mTypeName.setVisibility(View.VISIBLE);

                mOvulationLeft.setVisibility(View.VISIBLE);
                mOvulationRight.setVisibility(View.VISIBLE);

                // dayIndex is zero-based, so the first day of the period shows "1".
                mOvulationCount.setText(String.valueOf(dayIndex + 1));
                mOvulationCount.setTextColor(getContext().getResources().getColor(R.color.text_black));
                break;
            case 3:
                // INVISIBLE keeps the label's space in the layout, while GONE removes the side
                // labels from it entirely.
                mTypeName.setVisibility(View.INVISIBLE);

                mOvulationLeft.setVisibility(View.GONE);
                mOvulationRight.setVisibility(View.GONE);

                mOvulationCount.setText(R.string.safety);
                mOvulationCount.setTextColor(getContext().getResources().getColor(R.color.safety_color));
                break;
            case 4:
                mTypeName.setVisibility(View.INVISIBLE);

                mOvulationLeft.setVisibility(View.GONE);
                mOvulationRight.setVisibility(View.GONE);

                mOvulationCount.setText(R.string.ovulation);
                mOvulationCount.setTextColor(getContext().getResources().getColor(R.color.ovulation_color));
                break;
            case 2:
                mTypeName.setVisibility(View.INVISIBLE);

                mOvulationLeft.setVisibility(View.GONE);
                mOvulationRight.setVisibility(View.GONE);

                mOvulationCount.setText(R.string.risk);
                mOvulationCount.setTextColor(getContext().getResources().getColor(R.color.risk_color));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.date_layout:
                // Opens the calendar once cycle data has been saved by setData; otherwise it opens
                // the setup screen.
                if (SpUtil.getInstance().getBoolean("ovulation_state", false)) {
                    openActivity(OvulationCalendarActivity.class);
                } else {
                    openActivity(OvulationActivity.class);
                }
                break;
            case R.id.pregnancy_layout:
                bundle = new Bundle();
                // Passes GUIDE_TYPE_CHANGE under KEY_GUIDE_TYPE as the only extra for the due-date
                // screen.
                bundle.putInt(Constants.KEY_GUIDE_TYPE, Constants.GUIDE_TYPE_CHANGE);
                openActivity(DueDateActivity.class, bundle);
                break;
        }

    }

    /**
     * Does nothing for this header, which holds no avatar view.
     */
    @Override
    public void refreshAvatar() {

    }

    /**
     * Media events are ignored by this header.
     */
    @Override
    public void onMediaEvent(MediaEvent event) {

    }

    /**
     * 工具栏
     */
    private LinearLayout getHomeTool() {
        // icon, ss and ll_view are indexed together, so all three must keep the same length and
        // order; entry i fills the slot lly_tool_(i+1).
        int[] icon = {R.drawable.home_tool_ovulation_calculation,
                R.drawable.home_tool_knowledge_base,
                R.drawable.home_tool_common_encyclopedia,
                R.drawable.home_tool_more};
        String[] ss = {"排卵期计算", "知识库", "常用百科", "更多工具"};
        // Inflated with no parent, so the view is only attached when setData adds it to the
        // container.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.content_home_tool, null, false);
        LinearLayout ll_view[] = new LinearLayout[]{
                (LinearLayout) linearLayout.findViewById(R.id.lly_tool_1),
                (LinearLayout) linearLayout.findViewById(R.id.lly_tool_2),
                (LinearLayout) linearLayout.findViewById(R.id.lly_tool_3),
                (LinearLayout) linearLayout.findViewById(R.id.lly_tool_4)};

        // All four slots share the single onClickListener field, which tells them apart by view
        // id.
        for (int i = 0; i < ll_view.length; i++) {
            LinearLayout ll = ll_view[i];
            ll.setOnClickListener(onClickListener);
            for (int j = 0; j < ll.getChildCount(); j++) {
                // Matching uses exact class equality, so only children whose runtime class is
                // exactly AppCompatTextView or AppCompatImageView are filled; a subclass would be
                // skipped.
                if (ll.getChildAt(j).getClass().equals(AppCompatTextView.class)) {
                    TextView tv = (TextView) ll.getChildAt(j);
                    tv.setText(ss[i]);
                }
                if (ll.getChildAt(j).getClass().equals(AppCompatImageView.class)) {
                    AppCompatImageView iv = (AppCompatImageView) ll.getChildAt(j);
                    iv.setImageDrawable(getContext().getResources().getDrawable(icon[i]));
                }
            }
        }
        return linearLayout;
    }

    /**
     * Separate from onClick so the toolbar's slot ids are handled apart from the header's own
     * views. Each case returns right after opening its screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lly_tool_1: // 排卵期
                    // Uses the same flag test as the info block, so both entries open the same
                    // screen.
                    if (SpUtil.getInstance().getBoolean("ovulation_state", false)) {
                        openActivity(OvulationCalendarActivity.class);
                    } else {
                        openActivity(OvulationActivity.class);
                    }
                    return;
                case R.id.lly_tool_2: //知识库
                    // A variable declared in one case stays in scope for the later cases of the
                    // same switch, which is why the next case only reassigns bundle.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", KNOWLEDGE);
                    bundle.putString("title", KNOWLEDGETITLE);
                    openActivity(ToolOtherHomeActivity.class, bundle);
                    return;
                case R.id.lly_tool_3: //常用百科
                    bundle = new Bundle();
                    bundle.putInt("type", ENCYCLOPEDIA);
                    bundle.putString("title", ENCYCLOPEDIATITLE);
                    openActivity(ToolOtherHomeActivity.class, bundle);
                    return;
                case R.id.lly_tool_4: //更多工具
                    // The last slot opens the full tool list with no extras.
                    openActivity(ToolActivity.class);
                    return;
            }
        }
    };
}
