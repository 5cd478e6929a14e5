/*
 * Renders the home page's pregnancy meal card: a tips text, one row per recommended ingredient
 * with a check box, and a progress ring for the share of ingredients that are checked. setData
 * chooses between the meal content and the baby-born panel. It then has initLinearItem rebuild
 * every row from the HomeMealModel, and initLinearItem recomputes the ring through initProgress. A
 * tap on a row's check area passes login, first-use and week checks; initTask then throttles
 * repeated taps, and setTask flips the item, redraws, sends the change and undoes the flip when
 * the request does not succeed. Shared preferences hold the login flag, the first-click marker,
 * history_weekly and user_click_date, which these steps read.
 */
package com.quaberen.app.view.home.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaberen.app.R;
import com.quaberen.app.activity.home.meal.MealListActivity;
import com.quaberen.app.activity.tool.DietaryGuidelinesActivity;
import com.quaberen.app.activity.tool.DietaryIngredientDetailActivity;
import com.quaberen.app.activity.BabyBirthdayActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.home.HomeDayModel;
import com.quaberen.app.model.home.HomeMealModel;
import com.quaberen.app.model.home.HomeSetTaskModel;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.app.util.CircleProgressView;
import com.quaberen.app.util.InitMealPop;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.home.base.BaseRelativeLayout;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class HomePregnancyMealView extends BaseRelativeLayout implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    private LinearLayout mItemLayout;
    private CircleProgressView mProgressView;
    private TextView mTextContent;
    private HomeMealModel mMealModel;
    private String user_choose_time;
    private InitMealPop initMealPop;
    private LinearLayout mLinearContent;
    private RelativeLayout mRelativeBron;

    /**
     * True while the preference user_first_click_pregnancy_food_tasks reads "0" or is missing; the
     * first logged-in check tap clears it.
     */
    private Boolean firstClick = false;

    /**
     * Index of the last item that passed initTask's throttle; -1 matches no row, so the first tap
     * always passes.
     */
    private int lastItem = -1;
    /**
     * Time in milliseconds of the last tap that passed the throttle; dropped taps do not update
     * it.
     */
    private long lastClickTime;
    /**
     * Throttle window in milliseconds, compared against differences of System.currentTimeMillis.
     */
    private static final int SPACE_TIME = 500;
    private OnMealClickListener mListener;

    /**
     * The two shorter constructors delegate here, so every instance runs initView.
     */
    public HomePregnancyMealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HomePregnancyMealView(Context context) {
        this(context, null);
    }

    public HomePregnancyMealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        // Inflating with this view as the root attaches the card's layout to it and returns this
        // view, which is then searched for the children.
        RelativeLayout contentView = (RelativeLayout) mLayoutInflater.
                inflate(R.layout.layout_home_pregnancy_meal_content, this);
        //饮食内容
        LinearLayout moreMealInfo = (LinearLayout) contentView.findViewById(R.id.more_meal_info);
        //查看本周点评
        LinearLayout mSeeWeekly = (LinearLayout) contentView.findViewById(R.id.see_weekly);
        //我家有宝宝啦
        Button mBabyHasBron = (Button) contentView.findViewById(R.id.baby_has_bron_btn);
        //进度条
        mProgressView = (CircleProgressView) contentView.findViewById(R.id.meal_progress);
        //饮食文本
        mTextContent = (TextView) contentView.findViewById(R.id.meal_content);
        mItemLayout = (LinearLayout) contentView.findViewById(R.id.layout_item);
        //饮食内容visible
        mLinearContent = (LinearLayout) contentView.findViewById(R.id.content);
        //显示我家有宝宝啦
        mRelativeBron = (RelativeLayout) contentView.findViewById(R.id.meal_baby_bron);

        moreMealInfo.setOnClickListener(this);
        mSeeWeekly.setOnClickListener(this);
        mBabyHasBron.setOnClickListener(this);

        initMealPop = new InitMealPop(getContext());

        // The marker is read only here, when the view is built; afterwards the in-memory flag
        // decides the first-click flow.
        if ("0".equals(SpUtil.getInstance().getString("user_first_click_pregnancy_food_tasks", "0"))) {
            firstClick = true;
        }
    }

    /**
     * model must be non-null because food_task_info is read without a check. When food_task_info
     * is null nothing changes, and mMealModel keeps any earlier value.
     */
    public void setData(HomeStateModel model) {

        HomeMealModel mealModel = model.food_task_info;
        HomeDayModel dayMessage = model.day_message;
        if (mealModel != null) {
            mMealModel = mealModel;
            // A week above 39 switches to the baby-born panel: week 40 hides the meal content,
            // while week 39 still shows it. A null day_message never counts as past week 39.
            if (dayMessage != null && dayMessage.yearMonthDays.week > 39) {
                goneView();
            } else {
                mLinearContent.setVisibility(VISIBLE);
                mRelativeBron.setVisibility(GONE);
                // tips and last_week_report must be non-null here; a report value of "1" opens the
                // weekly pop before the rows are drawn.
                if (mealModel.tips.last_week_report.equals("1")) {
                    initMealPop.initWeeklyPop();
                }
                // has_record is saved as history_weekly; the first check tap reads it and, when it
                // is "0", shows a reminder instead of toggling.
                SpUtil.getInstance().putString("history_weekly", mealModel.tips.has_record);
                mTextContent.setText(mealModel.tips.text);
                initLinearItem(mealModel);
            }
        }
    }

    /**
     * Counts ingredients whose is_checked is "1" and turns the count into a whole percentage by
     * cutting the decimals off the string form. Example: 2 of 3 checked gives 66.66…, whose text
     * splits at the dot into "66", so the target is 66; 3 of 3 gives "100.0" and so 100. With no
     * ingredients the value is 0.0 and the target 0.
     */
    public void initProgress(HomeMealModel mealModel) {
        int recommend_size = mealModel.recommend_ingredient.size();
        int is_over_size = 0;
        for (int i = 0; i < recommend_size; i++) {
            if (mealModel.recommend_ingredient.get(i).is_checked.equals("1")) {
                is_over_size = is_over_size + 1;
            }
        }

        double num = recommend_size == 0 ? 0 : (double) is_over_size / (double) recommend_size * 100;
        String[] strings = String.valueOf(num).split("\\.");
        int endProgress = Integer.valueOf(strings[0]);
        // The ring starts from its current progress, so a redraw after each toggle moves on from
        // the previous value rather than from zero.
        mProgressView.setProgressInTime(mProgressView.getProgress(), endProgress, 300);

    }

    /**
     * Shows the baby-born panel in place of the meal content; that panel holds the button that
     * opens BabyBirthdayActivity.
     */
    public void goneView() {
        mLinearContent.setVisibility(GONE);
        mRelativeBron.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_meal_info:
                openActivity(DietaryGuidelinesActivity.class);
                break;
            case R.id.see_weekly:
                // The weekly review needs the login_state preference to be true; otherwise a login
                // prompt is shown through a new InitMealPop rather than the shared one.
                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                    openActivity(MealListActivity.class, new Bundle());
                } else {
                    new InitMealPop(getContext()).actionLogin();
                }
                break;
            case R.id.baby_has_bron_btn:
                Bundle bundle = new Bundle();
                // Guide type key read by BabyBirthdayActivity.
                bundle.putInt(Constants.KEY_GUIDE_TYPE, Constants.GUIDE_TYPE_CHANGE);
                openActivity(BabyBirthdayActivity.class, bundle);
                break;
        }
    }

    /**
     * Clears and re-inflates every row on each call, so check states and listeners always come
     * from the model and never from old views. setData calls it when new data arrives, and setTask
     * calls it after each flip or undo.
     */
    public void initLinearItem(HomeMealModel mealModel) {
        mItemLayout.removeAllViews();
        for (int i = 0; i < mealModel.recommend_ingredient.size(); i++) {
            LinearLayout view = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_home_pregnancy_meal_item, null);
            LinearLayout checkLinear = (LinearLayout) view.findViewById(R.id.check_linear);
            CheckBox checkboxMeal = (CheckBox) view.findViewById(R.id.checkbox_meal);
            TextView imageTitle = (TextView) view.findViewById(R.id.image_title);
            ImageView mealImage = (ImageView) view.findViewById(R.id.meal_image);
            TextView mealContent = (TextView) view.findViewById(R.id.meal_content);
            // The box shows checked only for is_checked "1"; any other value shows unchecked.
            if (mealModel.recommend_ingredient.get(i).is_checked.equals("1")) {
                checkboxMeal.setChecked(true);
            } else {
                checkboxMeal.setChecked(false);
            }

            ImageLoader imageLoader = new ImageLoader.Builder().
                    url(mealModel.recommend_ingredient.get(i).thumb).
                    placeHolder(R.drawable.ic_cartoon_load_holder).
                    imgView(mealImage).build();
            ImageLoaderUtil.getInstance().loadImage(getContext(), imageLoader);
            imageTitle.setText(mealModel.recommend_ingredient.get(i).title);
            mealContent.setText(mealModel.recommend_ingredient.get(i).introduction);
            // Each listener keeps its own row index, which is later used to find the item in the
            // model.
            final int position = i;
            checkLinear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SpUtil.getInstance().getBoolean("login_state", false)) {
                        // On the first logged-in tap the marker is stored as "1" and the flag
                        // cleared; if history_weekly is "0", the tap only shows the reminder pop
                        // and the item stays as it was.
                        if (firstClick) {
                            SpUtil.getInstance().putString("user_first_click_pregnancy_food_tasks", "1");
                            firstClick = false;
                            if ("0".equals(SpUtil.getInstance().getString("history_weekly", "0"))) {
                                initMealPop.initPregnancyMealRemindPop();
                                return;
                            }
                        }
                        // user_click_date decides whether toggling is allowed, and a missing value
                        // counts as "1". "0" maps to 1 and only shows the not-this-week toast; "1"
                        // maps to 0 and any other string to -1, and both of those go on to
                        // initTask.
                        user_choose_time = SpUtil.getInstance().getString("user_click_date", null);
                        if (user_choose_time == null) {
                            user_choose_time = "1";
                        }
                        int choose;
                        switch (user_choose_time) {
                            case "0":
                                choose = 1;
                                break;
                            case "1":
                                choose = 0;
                                break;
                            default:
                                choose = -1;
                                break;
                        }
                        switch (choose) {
                            case 0:
                                initTask(position);
                                break;
                            case 1:
                                ToastUtils.showToast(R.string.meal_task_not_now_week);
                                break;
                            default:
                                initTask(position);
                                break;
                        }
                    } else {
                        // Logged-out taps show the login prompt and change nothing.
                        initMealPop.actionLogin();
                    }
                }
            });
            mItemLayout.addView(view, i);
            // A tap elsewhere on the row opens the ingredient detail, passing the item's id under
            // args_id.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DietaryIngredientDetailActivity.class);
                    intent.putExtra("args_id", mealModel.recommend_ingredient.get(position).id);
                    getContext().startActivity(intent);
                }
            });
        }
        // The ring is recomputed after the rows so that both come from the same model.
        initProgress(mealModel);
    }

    /**
     * Drops a tap on the same row within SPACE_TIME of the last accepted tap. Example: with row 2
     * accepted at 1000 ms, row 2 again at 1300 ms is dropped and at 1600 ms is accepted (600 ≥
     * 500); row 3 at 1300 ms is accepted because the row differs.
     */
    public void initTask(int item) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < SPACE_TIME && lastItem == item) {
            return;
        }
        lastClickTime = currentTime;
        lastItem = item;
        // Without a network the tap is dropped after a toast and before any flip, so nothing needs
        // undoing.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.request_error_network, Toast.LENGTH_SHORT).show();
            return;
        }
        // mMealModel must already have been set by setData.
        String item_id = mMealModel.recommend_ingredient.get(item).item_id;
        setTask(item_id, item);
    }

    public void setListener(OnMealClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnMealClickListener {
        void onHeaderMealTitleLeft(View v);

        void onHeaderMealMore(View v);

        void onHeaderMealCheck();
    }

    /**
     * Flips the checkbox locally and redraws before the request returns. A non-zero response code,
     * a null response or a request error flips it back and redraws again.
     */
    private void setTask(String item_id, final int position) {
        // A null or empty item_id stops here, before any local change or request.
        if (TextUtils.isEmpty(item_id))
            return;
        // The value "0" becomes "1", and any other value becomes "0".
        if (mMealModel.recommend_ingredient.get(position).is_checked.equals("0")) {
            mMealModel.recommend_ingredient.get(position).setIs_checked("1");
        } else {
            mMealModel.recommend_ingredient.get(position).setIs_checked("0");
        }
        initLinearItem(mMealModel);
        ApiManager.getInstance().setTask(this, item_id, new JsonCallback<ApiResponse<HomeSetTaskModel>>() {
            @Override
            public void onSuccess(ApiResponse<HomeSetTaskModel> response, Call call, Response rawResponse) {
                // Code 0 keeps the local flip. The undo below applies the same toggle again, so
                // "1" goes back to "0" and "0" back to "1".
                if (response != null) {
                    if (response.code != 0) {
                        ToastUtils.showToast(response.msg);
                        if (mMealModel.recommend_ingredient.get(position).is_checked.equals("0")) {
                            mMealModel.recommend_ingredient.get(position).setIs_checked("1");
                        } else {
                            mMealModel.recommend_ingredient.get(position).setIs_checked("0");
                        }
                        initLinearItem(mMealModel);
                    }
                } else {
                    ToastUtils.showToast(R.string.response_error);
                    if (mMealModel.recommend_ingredient.get(position).is_checked.equals("0")) {
                        mMealModel.recommend_ingredient.get(position).setIs_checked("1");
                    } else {
                        mMealModel.recommend_ingredient.get(position).setIs_checked("0");
                    }
                    initLinearItem(mMealModel);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(R.string.request_error_network);
                if (mMealModel.recommend_ingredient.get(position).is_checked.equals("0")) {
                    mMealModel.recommend_ingredient.get(position).setIs_checked("1");
                } else {
                    mMealModel.recommend_ingredient.get(position).setIs_checked("0");
                }
                initLinearItem(mMealModel);
            }
        });
    }
}
