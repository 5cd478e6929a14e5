/*
 * Collects the last period start date, period length and cycle length, then rebuilds the stored
 * menstruation data from them. Clicks open a date picker or list dialogs, and their callbacks fill
 * the fields. The confirm button validates and calls saveOvulationData, which writes a
 * MenstruationCycle row, 24 MenstruationTime records and the date into SharePrefUtil. What follows
 * depends on mode. From the setup guide it finishes first-time setup, possibly after a server
 * upload that can detour through login. Otherwise it notifies OvulationCalendarActivity through
 * OvulationRefreshEvent, or opens that calendar the first time.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiCode;
import com.quaberen.app.api.ApiResponse;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.KillMyStateEvent;
import com.quaberen.app.model.event.OvulationRefreshEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.calendar.DateChange;
import com.quaberen.app.widgets.calendar.db.MenstruationCycle;
import com.quaberen.app.widgets.calendar.db.MenstruationHelper;
import com.quaberen.app.widgets.calendar.db.MenstruationTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OvulationActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OvulationActivity.class));
    }
    private TextView lastMensesView;
    private TextView periodLengthView;
    private TextView cycleLengthView;

    private Button ensureButton;

    /**
     * Last period start date. The month is 0-based, as Calendar and the date picker give it, so it
     * is shown and turned into a date string with +1.
     */
    private int ovulationYear;
    private int ovulationMonth;
    private int ovulationDay;

    private RelativeLayout lastMensesLayout;

    /**
     * Index preselected in the cycle list dialog, and its parsed value. Both change together in
     * showCycleLengthPicker, so reopening the dialog marks the last choice. The period pair below
     * works the same way.
     */
    private int cycleLengthSelection = 6;
    private int cycleLength = 28;
    private int periodLength = 6;
    private int periodLengthSelection = 4;

    /**
     * 是否来自使用引导设置排卵期
     */
    private boolean fromGuide = false;
    /**
     * guide type
     */
    private int guideType = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ovulation);
        showHomeAsUp();

        lastMensesLayout = (RelativeLayout) findViewById(R.id.last_menses_layout);
        lastMensesView = (TextView) findViewById(R.id.last_menses);
        periodLengthView = (TextView) findViewById(R.id.period_day);
        cycleLengthView = (TextView) findViewById(R.id.cycle_day);
        ensureButton = (Button) findViewById(R.id.ensure_btn);
    }

    @Override
    protected void initData() {
        // Guide mode is chosen by the mere presence of the extra. In this mode the date text is
        // filled only by onDateSet, so the user has to pick a date before saving passes.
        if (getIntent().hasExtra("key_guide_type")) {
            //排卵期引导
            guideType = getIntentInt("key_guide_type");
            fromGuide = true;
            setTitle(R.string.due_date_state_title);
            ensureButton.setText(R.string.action_save);
        } else {
            // Returning user: restore the last saved start date from preferences and the lengths
            // from the stored cycle, so saving again without touching the fields regenerates the
            // same schedule.
            boolean ovulationState = SharePrefUtil.getBoolean(this, "ovulation_state", false);
            if (ovulationState) {
                ovulationDay = SharePrefUtil.getInt(this, "ovulation_day", 1);
                // The month key is read here exactly as it is written in saveOvulationData and
                // OvulationCalendarActivity; changing the string in only one place would lose the
                // saved month.
                ovulationMonth = SharePrefUtil.getInt(this, "ovulation_month ", 0);
                ovulationYear = SharePrefUtil.getInt(this, "ovulation_year", 2016);
                lastMensesView.setText(getString(R.string.date_format1, ovulationYear,
                        (ovulationMonth + 1), ovulationDay));
                MenstruationCycle menstruationCycle = MenstruationHelper.getMTCycle();
                periodLength = menstruationCycle.number;
                cycleLength = menstruationCycle.cycle;
                periodLengthView.setText(getString(R.string.ovulation_day_format, menstruationCycle.number));
                cycleLengthView.setText(getString(R.string.ovulation_day_format, menstruationCycle.cycle));
                // The date row is hidden, so only the two lengths can be edited here. The date
                // text set above still passes the empty-text check in onClick.
                lastMensesLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setListener() {
        lastMensesView.setOnClickListener(this);
        periodLengthView.setOnClickListener(this);
        cycleLengthView.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ensure_btn:
                // Only the date and the cycle text block saving. periodLength falls back to its
                // field default of 6 when it is never picked.
                if (TextUtils.isEmpty(lastMensesView.getText())) {
                    showToast(R.string.last_menses_hint1);
                    return;
                }
                if (TextUtils.isEmpty(cycleLengthView.getText())) {
                    showToast(R.string.period_day_title);
                    return;
                }
                saveOvulationData();
                break;
            case R.id.last_menses:
                //最后一次月经
                showLastMensesPicker();
                break;
            case R.id.period_day:
                //经期长度
                showPeriodLengthPicker();
                break;
            case R.id.cycle_day:
                //周期长度
                showCycleLengthPicker();
                break;
        }
    }

    /**
     * 存储排卵期相关数据
     */
    private void saveOvulationData() {
        // Progress is shown around the synchronous database writes. clearData runs before the new
        // cycle row and records are saved.
        showLoadingProgressDialog();
        MenstruationHelper.clearData();
        MenstruationCycle mtCycle = new MenstruationCycle();
        mtCycle.cycle = cycleLength;
        mtCycle.number = periodLength;
        mtCycle.save();

        // Builds 24 records, i from -12 to 11, each one cycle apart. Example with cycleLength 28,
        // periodLength 6 and start day D: i = 0 gives start D, end D + 5 days, ovulation D + 14
        // days; i = 1 moves all three by 28 days and i = -12 by -336 days. The end day is
        // inclusive, hence periodLength - 1, and ovulation sits 14 days before the next start.
        for (int i = -12; i < 12; i++) {
            MenstruationTime menstruationTime = new MenstruationTime();
            // The string gets month + 1 because ovulationMonth is 0-based while the pattern
            // expects a calendar month.
            menstruationTime.startTime = DateChange.dateTimeStamp(ovulationYear + "-" + (ovulationMonth + 1) + "-" + ovulationDay, "yyyy-MM-dd") +
                    (cycleLength * i) * 86400000L;
            menstruationTime.endTime = DateChange.dateTimeStamp(ovulationYear + "-" + (ovulationMonth + 1) + "-" + ovulationDay, "yyyy-MM-dd")
                    + ((periodLength - 1) * 86400000L) + (cycleLength * i) * 86400000L;
            menstruationTime.ovulation = DateChange.dateTimeStamp(ovulationYear + "-" + (ovulationMonth + 1) + "-" + ovulationDay, "yyyy-MM-dd")
                    + (cycleLength - 14) * 86400000L + (cycleLength * i) * 86400000L;
            menstruationTime.cycle = cycleLength;
            menstruationTime.number = periodLength;
            // The month key comes from startTime, so each record is stored under the month in
            // which its period starts.
            long time = menstruationTime.startTime;
            Date date = new Date(time);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            // 转为该月第一天的时间戳
            menstruationTime.date = DateChange.dateTimeStamp(DateChange.getFirstDayOfMonth(dateCalendar), "yyyy-MM-dd");
            menstruationTime.love = 0;
            menstruationTime.save();
        }
        dismissLoadingProgressDialog();
        // Stored 0-based, the same form OvulationCalendarActivity writes from Calendar.MONTH, so
        // each screen reads the other's value correctly.
        SharePrefUtil.saveInt(this, "ovulation_day", ovulationDay);
        SharePrefUtil.saveInt(this, "ovulation_month ", ovulationMonth);
        SharePrefUtil.saveInt(this, "ovulation_year", ovulationYear);
        // Guide flow: the initial-setup guide completes at once. Other guide types upload the
        // state to the server when logged in and finish only on success; when not logged in they
        // complete locally.
        if (fromGuide) {
            if (guideType == Constants.GUIDE_TYPE_INIT) {
                completeSetup();
                finish();
                return;
            }
            boolean loginState = SharePrefUtil.getBoolean(this, "login_state", false);
            if (loginState) {
                //上传宝宝信息
                uploadBabyInfo();
                return;
            } else {
                completeSetup();
            }
        } else {
            // Normal flow: ovulation_state tells whether the calendar was set up before. If it
            // was, a registered OvulationCalendarActivity reloads through its
            // OvulationRefreshEvent subscriber. If not, the flag is set and the calendar is opened
            // for the first time.
            boolean ovulationState = SharePrefUtil.getBoolean(this, "ovulation_state", false);
            if (ovulationState) {
                EventBus.getDefault().post(new OvulationRefreshEvent());
            } else {
                SharePrefUtil.saveBoolean(this, "ovulation_state", true);
                openActivity(OvulationCalendarActivity.class);
            }
        }
        // The screen closes on every path except the guide upload, which closes it once setup
        // completes.
        finish();
    }

    /**
     * 完成首次设置
     */
    private void completeSetup() {
        // Marks the user state and the ovulation setup as done and posts KillMyStateEvent, then
        // branches on guideType. The initial guide opens MainActivity and records that the user
        // chose a state; the change guide posts UserStateEvent.
        SharePrefUtil.saveInt(OvulationActivity.this, "key_user_state", 1);
        SharePrefUtil.saveBoolean(this, "ovulation_state", true);
        EventBus.getDefault().post(new KillMyStateEvent());
        if (guideType == Constants.GUIDE_TYPE_INIT) {
            openActivity(MainActivity.class);
            SharePrefUtil.saveBoolean(OvulationActivity.this, "key_is_user_choice_state", true);
        } else if (guideType == Constants.GUIDE_TYPE_CHANGE) {
            EventBus.getDefault().post(new UserStateEvent());
        }
        // The three check_schedule date keys are removed whatever the guide type.
        SharePrefUtil.remove(this, "check_schedule_year");
        SharePrefUtil.remove(this, "check_schedule_month");
        SharePrefUtil.remove(this, "check_schedule_day");
    }

    /**
     * 上传宝宝信息
     */
    private void uploadBabyInfo() {
        HttpParams httpParams = new HttpParams();
        // The token is null when none is stored. State is sent as the string 1 and the photo as
        // empty. tag(this) ties the request to this activity so OkGo can cancel it by tag.
        httpParams.put("param[token]", SharePrefUtil.getString(this, "user_token", null));
        httpParams.put("param[state]", String.valueOf(1));
        httpParams.put("param[babyphoto]", "");
        ((PostRequest) OkGo.post("https://api.mom-diary.example/index.php/v2.1.0/user/updateBabyInfo").params(httpParams).tag(this))
                .execute(new BeanCallBack<ApiResponse>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Tells a missing connection apart from a server-side failure by checking
                        // the network at the time of the error.
                        if (NetworkUtil.isNetworkAvailable(OvulationActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable ApiResponse o, @Nullable Exception e) {
                        handleAfter(o, e);
                    }

                    @Override
                    public void onSuccess(ApiResponse o, Call call, Response response) {
                        handleSuccess(o, call, response);
                    }

                    // onAfter runs after success or error, so the spinner shown in onBefore is
                    // dismissed either way.
                    public void handleAfter(@Nullable ApiResponse apiResponse, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handleSuccess(ApiResponse data, Call call, Response response) {
                        if (data != null) {
                            // Code 0 is success, and only then does setup complete and the screen
                            // close. A null body does nothing and leaves the screen open.
                            if (data.getCode() == 0) {
                                completeSetup();
                                finish();
                            } else if (data.getCode() == ApiCode.RESPONSE_NOT_LOGIN || data.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                                // A missing or expired login prompts the user to log in with
                                // request code 4114. onActivityResult retries the upload when
                                // login returns RESULT_OK.
                                showLoginDialog(4114);
                            } else {
                                showToast(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }
                });
    }

    /**
     * 跳转登录界面对话框
     *
     * @param requestCode requestCode
     */
    private void showLoginDialog(final int requestCode) {
        // The dialog is kept in mDialog and built once. Later calls reuse it, so the requestCode
        // from the first call stays in its callback. An existing dialog is shown again only if it
        // was cancelled.
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(this).title(R.string.user_not_login_title_hint)
                    .content(R.string.user_not_login_content_hint)
                    .positiveText(R.string.ensure)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivityForResult(LoginActivity.class, requestCode);
                        }
                    })
                    .negativeText(R.string.cancel)
                    .build();
            mDialog.show();
        } else {
            if (mDialog.isCancelled()) {
                mDialog.show();
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The display uses monthOfYear + 1, while the field keeps the picker's 0-based month for
        // saveOvulationData.
        lastMensesView.setText(getString(R.string.date_format1, year, (monthOfYear + 1), dayOfMonth));
        this.ovulationYear = year;
        this.ovulationMonth = monthOfYear;
        this.ovulationDay = dayOfMonth;
    }

    /**
     * 选择最后一次月经日
     */
    private void showLastMensesPicker() {
        // The picker opens on today and setMaxDate forbids later days, so the start date cannot be
        // in the future.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "LastMenses");
    }

    /**
     * 选择周期长度
     */
    private void showCycleLengthPicker() {
        new MaterialDialog.Builder(this)
                .title(R.string.period_day_title)
                .items(R.array.period_days)
                .itemsCallbackSingleChoice(cycleLengthSelection, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        cycleLengthSelection = which;
                        cycleLengthView.setText(text);
                        // Takes the text before 天 and parses it, so each list item must begin with
                        // the number. For example, '28天' gives 28. Text without a leading number
                        // makes Integer.valueOf throw NumberFormatException.
                        String cycleLengthStr = text.toString().split("天")[0];
                        cycleLength =Integer.valueOf(cycleLengthStr) ;
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    /**
     * 选择月经长度
     */
    private void showPeriodLengthPicker() {
        new MaterialDialog.Builder(this)
                .title(R.string.period_day_title)
                .items(R.array.period_days1)
                .itemsCallbackSingleChoice(periodLengthSelection, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        periodLengthSelection = which;
                        periodLengthView.setText(text);
                        // Same parsing as the cycle picker; the result becomes periodLength, which
                        // sets each record's end day.
                        String periodLengthStr = text.toString().split("天")[0];
                        periodLength = Integer.valueOf(periodLengthStr);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 4114 matches the request code from showLoginDialog. A cancelled login leaves the
            // data saved locally but not uploaded, and setup incomplete.
            case 4114:
                if (resultCode == RESULT_OK) {
                    uploadBabyInfo();
                }
                break;
        }
    }
}
