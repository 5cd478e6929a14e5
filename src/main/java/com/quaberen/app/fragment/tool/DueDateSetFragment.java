/*
 * Lets the user set a due date, either picked directly or derived from a calculator result that
 * arrives as a type-2 DueDateCalculateEvent. On a confirmed save it stores user state and schedule
 * in shared preferences and finishes the activity. For logged-in users it first uploads the date
 * and saves only if the server accepts it. The year, month and day fields hold the due date: they
 * are loaded from the saved schedule, changed by the picker or the event, and read by both the
 * save path and the upload path. The fragment registers with EventBus in initData and unregisters
 * in onDestroy.
 */
package com.quaberen.app.fragment.tool;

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
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiStateInfo;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.DueDateCalculateEvent;
import com.quaberen.app.model.event.KillMyStateEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.utils.BirthUtil;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预产期设置
 */
public class DueDateSetFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private TextView dueDateView;
    private TextView dueDateCalculateView;
    private Button saveButton;

    /**
     * Due date fields, with the month zero-based as in Calendar.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Compared with Constants.GUIDE_TYPE_INIT to decide whether saving also opens MainActivity.
     */
    private int guideType;


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_due_date_set, container, false);
    }

    @Override
    protected void initData(View rootView) {
        // Registration happens only after views exist, because onDueDateCalculateEvent writes to
        // dueDateView.
        EventBus.getDefault().register(this);

        dueDateView = (TextView) rootView.findViewById(R.id.due_date);
        dueDateCalculateView = (TextView) rootView.findViewById(R.id.due_date_calculate);
        saveButton = (Button) rootView.findViewById(R.id.save_btn);

        // Starts from the saved schedule date, so reopening the screen shows the current value.
        Calendar calendar = SpStateUtil.getScheduleCalendar();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        dueDateView.setText(TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE_CHINA));

        dueDateView.setOnClickListener(this);
        dueDateCalculateView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 when the key is absent.
        guideType = getArguments().getInt("key_guide_type");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.due_date:
                showDatePicker();

                break;
            case R.id.due_date_calculate:
                // A type-1 event carries no date. This fragment receives it as well, and
                // onDueDateCalculateEvent ignores it.
                EventBus.getDefault().post(new DueDateCalculateEvent(1));

                break;

            case R.id.save_btn:
                confirmSave();
                break;
        }
    }

    /**
     * Marks the user state as 2 and turns off both remind flags. It clears the old state info
     * before writing the schedule, posts the state events and finishes the activity.
     */
    private void saveScheduleAndFinish() {
        SpUtil.getInstance().putBoolean("key_show_remind", false);
        SpUtil.getInstance().putBoolean("key_show_remind_layout", false);
        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
        SpUtil.getInstance().putInt("key_user_state", 2);

        SpStateUtil.clearStateInfo();

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        // Subtracting 279 days undoes the +279 in onDueDateCalculateEvent. So the saved schedule date is
        // the derived last-menses date, not the due date.
        calendar.add(Calendar.DAY_OF_MONTH, -Constants.PREGNANCY_CYCLE);
        SpStateUtil.saveScheduleInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // MainActivity is opened only in the initial guide flow. In every case the current
        // activity is finished below.
        if (guideType == Constants.GUIDE_TYPE_INIT) {
            openActivity(MainActivity.class);
        }

        EventBus.getDefault().post(new UserStateEvent());
        EventBus.getDefault().post(new KillMyStateEvent());
        getActivity().finish();
    }


    /**
     * Due dates are limited to the range from today to PREGNANCY_CYCLE days ahead.
     */
    private void showDatePicker() {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);
        datePickerDialog.setMinDate(now);

        Calendar max = Calendar.getInstance(Locale.CHINA);
        max.add(Calendar.DAY_OF_MONTH, +Constants.PREGNANCY_CYCLE);
        datePickerDialog.setMaxDate(max);

        datePickerDialog.show(getActivity().getFragmentManager(), "LastMenses");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Month is shifted by one only for display; the fields keep the zero-based value.
        dueDateView.setText(getString(R.string.date_format1, year, monthOfYear + 1, dayOfMonth));
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDueDateCalculateEvent(DueDateCalculateEvent event) {
        // Only type 2 carries a date to convert into a due date.
        if (event.getType() == 2) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // Adding days rolls over month and year boundaries as needed. For example, day 20 of a
            // 30-day month plus 15 days lands on day 5 of the next month.
            calendar.set(event.getYear(), event.getMonth(), event.getDay());
            calendar.add(Calendar.DAY_OF_MONTH, +Constants.PREGNANCY_CYCLE);

            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // The displayed text is built by BirthUtil from the original period date, while the
            // fields keep the computed due date.
            dueDateView.setText(BirthUtil.getDueDate(event.getYear(), event.getMonth(), event.getDay()));
        }
    }

    private void setState(int state) {}

    /**
     * 提交宝宝生理（出生）信息
     */
    private void submitBirthDay() {
        // Uploads the due date as epoch seconds.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);

        // Dividing by 1000 truncates, so the milliseconds left over after set() do not reach the
        // server.
        long time = calendar.getTimeInMillis() / 1000;

        ApiStateInfo stateInfo = new ApiStateInfo(String.valueOf(time));
        String json = GsonConvertUtil.toJson(stateInfo);
        // Tagged with this fragment so the cancelTag calls in onDestroy and onDestroyView stop it.
        ApiHttpUtils.post("https://app.babyapp.example/index.php/V3/Userauth/setBabyBirthDay", this, json, new JsonCallback<ApiResponse<Void>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);

                // onAfter hides this dialog again once the request finishes, whatever the outcome.
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<Void> voidApiResponse, Exception e) {
                handleAfter(voidApiResponse, e);
            }

            @Override
            public void onSuccess(ApiResponse<Void> voidApiResponse, Call call, Response response) {
                handleSuccess(voidApiResponse, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            public void handleAfter(ApiResponse<Void> apiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }

            public void handleSuccess(ApiResponse<Void> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.code == 0) {
                        saveScheduleAndFinish();
                    } else if (apiResponse.code == -2000 || apiResponse.code == -1006) {
                        saveScheduleAndFinish();
                    } else {
                        showToast(apiResponse.msg);
                    }
                } else {
                    // A null parsed response is reported with the same generic error as a failed
                    // request.
                    showToast(R.string.response_error);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // A RESULT_OK for request code 4114 triggers the upload.
            case 4114:
                if (resultCode == Activity.RESULT_OK) {
                    submitBirthDay();
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then rejects an empty date. The nested branches come down to one
     * rule: a logged-in user uploads first and saves only on an accepted response, while a
     * logged-out user saves locally right away, whatever the guideType.
     */
    private void confirmSave() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.user_state_reminder)
                .content(R.string.message_content)
                .negativeText(R.string.cancel)
                .positiveText(R.string.message_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (TextUtils.isEmpty(dueDateView.getText().toString().trim())) {
                            showToast(R.string.due_date_set_hint);
                        } else {
                            // A missing "login_state" counts as logged out.
                            boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);

                            if ((guideType != Constants.GUIDE_TYPE_INIT || loginState)) {
                                if (loginState) {
                                    submitBirthDay();
                                } else {
                                    saveScheduleAndFinish();
                                }
                            } else {
                                saveScheduleAndFinish();
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels requests tagged in ApiManager when the view goes. OkGo requests tagged with this
        // fragment are cancelled later, in onDestroy.
        ApiManager.getInstance().cancelTag(this);
    }
}
