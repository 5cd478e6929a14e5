/*
 * Collects a baby's birth date, sex and name and saves them to preferences; for a logged-in user
 * outside the first-run guide, it sends them to the server first. initData starts the date at
 * today and the sex from the stored value. The date picker and the boy and girl rows update the
 * year, month, day and babySex fields, which the later request and save read. On confirm a blank
 * name is rejected, the first-run guide saves locally only, and other guide types go through
 * updateBabyInfo when logged in. A completed save records user state 3, posts EventBus events and
 * closes the screen.
 */
package com.quaberen.app.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.quaberen.app.model.event.BabyAvatarEvent;
import com.quaberen.app.model.event.KillMyStateEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.module.main.MainActivity;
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

/**
 * 填写宝宝的出生日期 性别 姓名的界面
 */
public class BabyBirthdayActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private TextView birthdayText;
    private TextView babyNameText;
    private RelativeLayout boyLayout;
    private RelativeLayout girlLayout;
    private CheckBox boyCheckBox;
    private CheckBox girlCheckBox;
    private Button ensureBtn;
    private Calendar calendar;
    /**
     * Selected date; month is zero-based as in Calendar, so January is 0.
     */
    private int year;
    private int month;
    private int day;
    /**
     * 1 for boy and 0 for girl; any other value leaves both boxes unchecked and sends no
     * param[babysex].
     */
    private int babySex = -1;
    /**
     * Birthday text built with date_format2 and stored as key_baby_birthday.
     */
    private String birthdayString;
    /**
     * Chooses the save path; GUIDE_TYPE_INIT and GUIDE_TYPE_CHANGE are handled in saveBabyInfo.
     */
    private int guideType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_baby_birthday);
        showHomeAsUp();
        birthdayText = (TextView) findViewById(R.id.birthday);
        babyNameText = (TextView) findViewById(R.id.baby_name);
        boyLayout = (RelativeLayout) findViewById(R.id.boy_layout);
        girlLayout = (RelativeLayout) findViewById(R.id.girl_layout);
        boyCheckBox = (CheckBox) findViewById(R.id.cb_boy);
        girlCheckBox = (CheckBox) findViewById(R.id.cb_girl);
    }

    @Override
    protected void initData() {
        // Defaults to boy when nothing is stored, replacing the field's initial -1.
        babySex = SharePrefUtil.getInt(this, "key_baby_sex", 1);
        guideType = getIntentInt("key_guide_type");

        // Read once here; it seeds the picker and also serves as its maximum, so no later day than
        // today can be picked.
        calendar = Calendar.getInstance(Locale.CHINA);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The shown text uses month + 1, so Calendar month 0 displays as 1.
        birthdayText.setText(getString(R.string.date_format1, year, (month + 1), day));
        birthdayString = getString(R.string.date_format2, year, (month + 1), day);

        ensureBtn = (Button) findViewById(R.id.ensure_btn);

        if (babySex == 1) {
            boyCheckBox.setChecked(true);
            girlCheckBox.setChecked(false);
        } else if (babySex == 0) {
            boyCheckBox.setChecked(false);
            girlCheckBox.setChecked(true);
        }
    }

    @Override
    protected void setListener() {
        birthdayText.setOnClickListener(this);
        ensureBtn.setOnClickListener(this);
        boyLayout.setOnClickListener(this);
        girlLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.birthday:
                showDatePicker();
                break;
            case R.id.boy_layout:
                boyCheckBox.setChecked(true);
                girlCheckBox.setChecked(false);
                babySex = 1;
                break;
            case R.id.girl_layout:
                boyCheckBox.setChecked(false);
                girlCheckBox.setChecked(true);
                babySex = 0;
                break;
            case R.id.ensure_btn:
                // The name is trimmed, so a name of only spaces counts as empty.
                String babyName = babyNameText.getText().toString().trim();
                if (TextUtils.isEmpty(babyName)) {
                    showToast(R.string.baby_name_hint);
                } else {
                    if (guideType == Constants.GUIDE_TYPE_INIT) {
                        saveBabyInfo(babyName);
                    } else {
                        if (SharePrefUtil.getBoolean(this, "login_state", false)) {
                            updateBabyInfo(babyName);
                        } else {
                            saveBabyInfo(babyName);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 请求接口 通知服务器更新宝宝信息
     */
    private void updateBabyInfo(final String babyName) {
        HttpParams params = new HttpParams();
        // State is the literal 3 here, matching the key_user_state value that saveBabyInfo writes.
        params.put("param[token]", SharePrefUtil.getString(this, "user_token", null));
        params.put("param[state]", String.valueOf(3));
        params.put("param[year]", String.valueOf(year));
        // The server expects a one-based month, so a Calendar month of 0 is sent as 1.
        params.put("param[month]", String.valueOf(month + 1));
        params.put("param[day]", String.valueOf(day));
        // Sex is mapped for the server: boy stays 1, girl 0 becomes -1, and any other value sends
        // nothing.
        if (babySex == 1) {
            params.put("param[babysex]", String.valueOf(1));
        } else if (babySex == 0) {
            params.put("param[babysex]", String.valueOf(-1));
        }
        params.put("param[babyname]", babyName);
        params.put("param[babyphoto]", "");
        OkGo.<ApiResponse>post("https://api.app.example/index.php/v2.1.0/user/updateBabyInfo")
                .params(params)
                .tag(this)
                .execute(new BeanCallBack<ApiResponse>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onAfter(@Nullable ApiResponse apiResponse, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse, Call call, Response response) {
                        if (apiResponse != null) {
                            // The local save runs only after the server accepts the update, so a
                            // rejected update leaves preferences unchanged.
                            if (apiResponse.getCode() == 0) {
                                saveBabyInfo(babyName);
                            } else if (apiResponse.getCode() == ApiCode.RESPONSE_NOT_LOGIN ||
                                    apiResponse.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                                // A logged-out or expired session asks the user to log in with
                                // request code 4114, and onActivityResult retries the update.
                                showLoginDialog(4114);
                            } else {
                                showToast(apiResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (NetworkUtil.isNetworkAvailable(BabyBirthdayActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }
                });
    }

    /**
     * 用户未登录弹出窗
     */
    private void showLoginDialog(final int requestCode) {
        // The dialog is built once and reused; later calls show it again only when isCancelled
        // reports it was cancelled.
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(this)
                    .title(R.string.user_not_login_title_hint)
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

    /**
     * 本地保存用户选择的信息
     */
    private void saveBabyInfo(String babyName) {
        // Drops the stored check_schedule date fields before the new birth date is written.
        SharePrefUtil.remove(this, "check_schedule_year");
        SharePrefUtil.remove(this, "check_schedule_month");
        SharePrefUtil.remove(this, "check_schedule_day");

        // The birth date is stored as vaccination_year, vaccination_month and vaccination_day with
        // the zero-based month, unlike the one-based month sent to the server.
        SharePrefUtil.saveInt(this, "vaccination_year", year);
        SharePrefUtil.saveInt(this, "vaccination_month", month);
        SharePrefUtil.saveInt(this, "vaccination_day", day);
        SharePrefUtil.saveInt(this, "key_user_state", 3);
        SharePrefUtil.saveInt(this, "key_baby_sex", babySex);
        SharePrefUtil.saveString(this, "key_baby_birthday", birthdayString);
        SharePrefUtil.saveString(this, "key_baby_name", babyName);
        // First run marks the state choice as made and opens the main screen. A change posts
        // events for the user state and baby avatar, and any other guide type does neither.
        if (guideType == Constants.GUIDE_TYPE_INIT) {
            SharePrefUtil.saveBoolean(this, "key_is_user_choice_state", true);
            openActivity(MainActivity.class);
        } else if (guideType == Constants.GUIDE_TYPE_CHANGE) {
            EventBus.getDefault().post(new UserStateEvent());
            EventBus.getDefault().post(new BabyAvatarEvent());
        }
        // KillMyStateEvent is posted on every save path, then the stored avatar is reset to null
        // and this screen finishes.
        EventBus.getDefault().post(new KillMyStateEvent());
        SharePrefUtil.saveString(this, "key_baby_avatar", null);
        finish();
    }


    /**
     * 显示日期选择器
     */
    private void showDatePicker() {
        // Opens at today's date each time, because onDateSet does not move calendar.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(BabyBirthdayActivity.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "birthday");
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        birthdayText.setText(getString(R.string.date_format1, year, (monthOfYear + 1), dayOfMonth));
        // The text, the stored string and the date fields are all updated here, so the request and
        // the save use the picked date.
        birthdayString = getString(R.string.date_format2, year, (monthOfYear + 1), dayOfMonth);
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4114:
                if (resultCode == RESULT_OK) {
                    // After a successful login the update is retried with the name currently in
                    // the field.
                    updateBabyInfo(babyNameText.getText().toString().trim());
                }
                break;
        }
    }
}
