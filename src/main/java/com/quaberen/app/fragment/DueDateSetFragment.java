/*
 * Lets the user set a pregnancy due date and keeps it in selectedYear, selectedMonth and
 * selectedDay. The date is either picked in a date dialog or taken from a type-2
 * DueDateCalculateEvent that carries a last-period date and a cycle length. Preferences hold the
 * last-period date instead, so initData adds 280 days when reading and saveDueDate subtracts 280
 * days when writing. Saving either writes locally at once or, outside the initial guide with a
 * stored login, first posts the date to the server and writes only after a zero response code. A
 * not-logged-in or expired reply opens a login dialog, and a successful login retries the upload.
 */
package com.quaberen.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.api.ApiCode;
import com.quaberen.app.api.ApiResponse;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.DueDateCalculateEvent;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.model.event.KillMyStateEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.utils.BirthUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DueDateSetFragment extends BaseFragment implements
        DatePickerDialog.OnDateSetListener {

    private TextView dueDateText;
    private TextView calculateText;
    private Button saveButton;
    /**
     * Guide mode read from the arguments; GUIDE_TYPE_INIT and GUIDE_TYPE_CHANGE choose different
     * save paths in onClick and saveDueDate.
     */
    private int guideType;

    /**
     * Currently chosen due date, with a zero-based month as in Calendar; initData, onDateSet and
     * onDueDateCalculateEvent set it, and the picker, the upload and the local save read it.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideType = getArguments().getInt("key_guide_type");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_due_date_set, container, false);
    }

    @Override
    protected void initData() {
        // Registered here so calculation events reach this fragment; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        dueDateText = (TextView) mRootView.findViewById(R.id.due_date);
        calculateText = (TextView) mRootView.findViewById(R.id.due_date_calculate);
        saveButton = (Button) mRootView.findViewById(R.id.save_btn);
        // The stored date is the last menstrual period with a zero-based month; -1 means none was
        // saved, hence the year > 0 checks below.
        int year = SharePrefUtil.getInt(getActivity(), "check_schedule_year", -1);
        int month = SharePrefUtil.getInt(getActivity(), "check_schedule_month", -1);
        int day = SharePrefUtil.getInt(getActivity(), "check_schedule_day", -1);
        if (year > 0) {
            dueDateText.setText(BirthUtil.getDueDate(year, month, day));
        }
        dueDateText.setOnClickListener(this);
        calculateText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // With a stored date, the initial selection is that date plus 280 days, which is the due
        // date saveDueDate derived it from; without one it is today, so the picker opens on today.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (year > 0) {
            calendar.set(year, month, day);
            calendar.add(Calendar.DAY_OF_MONTH, 280);
        }
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.due_date:
                showDatePicker();
                break;
            case R.id.due_date_calculate:
                // This fragment also receives its own type-1 post, but onDueDateCalculateEvent
                // ignores every type except 2.
                EventBus.getDefault().post(new DueDateCalculateEvent(1));
                break;
            case R.id.save_btn: {
                // The text is the only guard: it stays empty until a stored date, a picked date or
                // a calculation fills it.
                if (TextUtils.isEmpty(dueDateText.getText().toString().trim())) {
                    showToast(R.string.due_date_set_hint);
                } else {
                    // The initial guide always saves locally; in other modes a true login_state
                    // flag sends the date to the server first, and saveDueDate runs only after the
                    // server accepts it.
                    if (guideType == Constants.GUIDE_TYPE_INIT) {
                        saveDueDate();
                    } else {
                        boolean isLogin = SharePrefUtil.getBoolean(getActivity(), "login_state", false);
                        if (isLogin) {
                            updateBabyInfo();
                        } else {
                            saveDueDate();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * 更新小孩信息（修改预产期）
     */
    private void updateBabyInfo() {
        // State 2 matches the key_user_state value saveDueDate writes. The month goes out as 1 to
        // 12, so a zero-based 0 is sent as 1.
        HttpParams params = new HttpParams();
        params.put("param[token]", SharePrefUtil.getString(getActivity(), "user_token", null));
        params.put("param[state]", String.valueOf(2));
        params.put("param[year]", String.valueOf(selectedYear));
        params.put("param[month]", String.valueOf(selectedMonth + 1));
        params.put("param[day]", String.valueOf(selectedDay));
        params.put("param[babyphoto]", "");
        String requestUrl = "https://api.app.example/index.php/v2.1.0/user/updateBabyInfo";
        // Tagged with this fragment so onDestroy can cancel a request still in flight.
        OkGo.post(requestUrl)
                .params(params)
                .tag(this)
                .execute(new BeanCallBack<ApiResponse>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse, Call call, Response response) {
                        if (apiResponse != null) {
                            // Code 0 saves locally and finishes the activity. The two login codes
                            // open the dialog with request code 4114, which onActivityResult
                            // matches to retry. Any other code shows the server message, and a
                            // null body does nothing.
                            if (apiResponse.getCode() == 0) {
                                saveDueDate();
                            } else if ((apiResponse.getCode() == ApiCode.RESPONSE_NOT_LOGIN)
                                    || (apiResponse.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED)) {
                                showLoginDialog(4114);
                            } else {
                                showToast(apiResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable ApiResponse apiResponse, @Nullable Exception e) {
                        // Runs after both success and error, so the progress dialog shown in
                        // onBefore is dismissed either way.
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // With a connection the failure is reported as a server error; without one
                        // it is reported as a network error.
                        if (NetworkUtil.isNetworkAvailable(getActivity())) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }
                });
    }

    /**
     * 显示登录对话框
     *
     * @param requestCode
     */
    private void showLoginDialog(final int requestCode) {
        // The dialog is built once and cached in mDialog; later calls show it again only when it
        // was cancelled.
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.user_not_login_title_hint)
                    .content(R.string.user_not_login_content_hint)
                    .positiveText(R.string.ensure)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The same request code comes back in onActivityResult.
                            startActivityForResult(LoginActivity.class, requestCode);
                        }
                    })
                    .negativeText(R.string.cancel)
                    .build();
            mDialog.show();
        } else if (mDialog.isCancelled()) {
            mDialog.show();
        }
    }

    /**
     * 保存预产期
     */
    private void saveDueDate() {
        // Sets the selected date on today's calendar, then steps back 280 days so the stored value
        // is the last-period date initData expects; a due date 280 days from today, for example,
        // stores today.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth);
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        //获取上次月经时间(预产期-280)
        calendar.add(Calendar.DAY_OF_MONTH, -280);
        SharePrefUtil.saveInt(getActivity(), "check_schedule_year", calendar.get(Calendar.YEAR));
        SharePrefUtil.saveInt(getActivity(), "check_schedule_month", calendar.get(Calendar.MONTH));
        SharePrefUtil.saveInt(getActivity(), "check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));
        // The initial guide marks the state as chosen, sets user state 2 and opens MainActivity.
        // Change mode sets state 2 and notifies listeners with UserStateEvent. Any other mode
        // writes only the date and the flags below.
        if (guideType == Constants.GUIDE_TYPE_INIT) {
            SharePrefUtil.saveBoolean(getActivity(), "key_is_user_choice_state", true);
            SharePrefUtil.saveInt(getActivity(), "key_user_state", 2);
            openActivity(MainActivity.class);
        } else if (guideType == Constants.GUIDE_TYPE_CHANGE) {
            SharePrefUtil.saveInt(getActivity(), "key_user_state", 2);
            EventBus.getDefault().post(new UserStateEvent());
        }
        // Runs in every mode; the remind flags are then cleared and the host activity finishes.
        EventBus.getDefault().post(new KillMyStateEvent());
        SharePrefUtil.saveBoolean(getActivity(), "key_show_remind", false);
        SharePrefUtil.saveBoolean(getActivity(), "key_show_remind_layout", false);
        getActivity().finish();
    }

    /**
     * 显示日期选择
     */
    private void showDatePicker() {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                selectedYear,
                selectedMonth,
                selectedDay
        );
        // The picker allows dates from today up to 280 days ahead.
        dpd.setMinDate(now);
        Calendar lastDate = Calendar.getInstance(Locale.CHINA);
        lastDate.add(Calendar.DAY_OF_MONTH, 280);
        dpd.setMaxDate(lastDate);
        dpd.show(getActivity().getFragmentManager(), "LastMenses");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added only for display while the fields keep the
        // Calendar value.
        dueDateText.setText(getString(R.string.date_format1, year, monthOfYear + 1, dayOfMonth));
        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData and cancels any update request still pending
        // under this fragment's tag.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Delivered on the main thread, so the text view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDueDateCalculateEvent(DueDateCalculateEvent event) {
        // Type 2 carries a last-period date and a cycle length. The due date is that date plus 280
        // days, shifted by how far the cycle differs from 28 days: a 30-day cycle gives 282 days
        // and a 28-day cycle gives 280.
        if (event.getType() == 2) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(event.getYear(), event.getMonth(), event.getDay());
            //获取预产期（末次月经时间+280+周期天数-28）
            calendar.add(Calendar.DAY_OF_MONTH, 280 + event.getCycleDays() - 28);
            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH);
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            dueDateText.setText(getString(R.string.date_format1, selectedYear, selectedMonth + 1, selectedDay));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 4114 is the code showLoginDialog uses to start the login. Only a successful login
            // retries the upload; a cancelled one leaves the date unsaved.
            case 4114:
                if (resultCode == Activity.RESULT_OK) {
                    updateBabyInfo();
                }
                break;
        }
    }
}
