/*
 * Final step of the init binding flow. It takes the mobile number, SMS code, key and password
 * field inherited from UserPasswordFragment and posts them in bindMobile. On code 0 without a
 * "user_info" argument, it posts VERIFICATION_INIT_SUCCESS. With the argument, it marks the user
 * logged in, saves the user and routes by the user's baby state. routeByUserState either posts
 * REGISTER_SUCCESS or replays a locally saved state 1, 2 or 3 to one of three update requests.
 * Each of those, on success, sets "is_user_choice_state" and calls postRegistrationEvents.
 */
package com.quaberen.app.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiBabyInfo;
import com.quaberen.app.api.model.ApiRegister;
import com.quaberen.app.api.model.ApiStateInfo;
import com.quaberen.app.api.model.ApiUserInfo;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.model.event.RegisterEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.model.user.UserBabyModel;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VerificationInfoInitFragment extends UserPasswordFragment {
    /**
     * Null when no arguments or no "user_info" entry were given. This choice decides which branch
     * bindMobile takes after a successful bind.
     */
    private UserInfoModel userInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    @Override
    protected void doAction() {
        // The password text is trimmed before sending, so leading and trailing spaces are never
        // part of it.
        bindMobile(mMobileNumber, mSmsCode, mPassword.getText().toString().trim(), mKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The saved user comes from the arguments and not from the bind response, whose data
            // this class never reads.
            userInfo = (UserInfoModel) getArguments().getSerializable("user_info");
        }
    }

    @Override
    protected void initData(View root) {
        super.initData(root);
    }


    /**
     * request post mobile bind
     *
     * @param mobileNumber mobile number
     * @param mSmsCode     sms code
     * @param password     password
     * @param key          key
     */
    private void bindMobile(final String mobileNumber, String mSmsCode, String password, String key) {
        // Unlike the earlier steps, this request carries all four values, including the password.
        ApiRegister register = new ApiRegister(mobileNumber, key, mSmsCode, password);
        //to json string
        String json = GsonConvertUtil.toJson(register);
        ApiHttpUtils.post(ApiConstants.MOBILE_BIND_INIT, this, json, new JsonCallback<ApiResponse<UserInfoModel>>() {

            @Override
            public void onAfter(ApiResponse<UserInfoModel> o, Exception e) {
                handleAfter(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> o, Call call, Response response) {
                handleResponse(o, call, response);
            }

            public void handleResponse(ApiResponse<UserInfoModel> response, Call call, Response resp) {
                if (response != null) {
                    if (response.code == 0) {
                        if (userInfo != null) {
                            // The login flag and the user record are stored before routing, so the
                            // state is saved even if a later routing request fails.
                            SpUtil.getInstance().putBoolean("login_state", true);
                            SpStateUtil.saveUserInfo(userInfo);
                            // Routing uses the baby of the argument user and not the server's
                            // reply.
                            routeByUserState(userInfo.baby);
                        } else {
                            // Without a user to log in, the only result of a successful bind is
                            // this event.
                            EventBus.getDefault().post(new RegisterEvent(EventCode.VERIFICATION_INIT_SUCCESS, mobileNumber, null, null));
                        }
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            public void handleAfter(ApiResponse<UserInfoModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
                showToast(e.getMessage());
            }
        });
    }


    /**
     * route by user state (remote)
     */
    private void routeByUserState(UserBabyModel baby) {
        // This is the state chosen locally before login; 0 means none was chosen.
        int defState = SpUtil.getInstance().getInt("key_user_state", 0);
        if (baby == null) {
            // With no baby, the stored state is reset to 0 and nothing is posted.
            SpUtil.getInstance().putInt("key_user_state", 0);
        } else {
            //unset = 0, not set,check by local select
            if (baby.status == 0) {
                if (defState == 0) {
                    // When no local state was chosen either, REGISTER_SUCCESS is posted and no
                    // update request is sent.
                    EventBus.getDefault().post(new RegisterEvent(EventCode.REGISTER_SUCCESS, null));
                } else {
                    //direct route by user state by sp saved
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    switch (defState) {
                        // State 1 replays the saved ovulation date through setPregnantInfo.
                        case 1:
                            int ovulationYear = SpUtil.getInstance().getInt("ovulation_year", calendar.get(Calendar.YEAR));
                            int ovulationMonth = SpUtil.getInstance().getInt("ovulation_month ", calendar.get(Calendar.MONTH));
                            int ovulationDay = SpUtil.getInstance().getInt("ovulation_day", calendar.get(Calendar.DAY_OF_MONTH));
                            setPregnantInfo(ovulationYear, ovulationMonth, ovulationDay);
                            break;
                        // State 2 replays the saved check schedule date through setBabyBirthDay,
                        // which shifts it forward.
                        case 2:
                            int year = SpUtil.getInstance().getInt("check_schedule_year", calendar.get(Calendar.YEAR));
                            int month = SpUtil.getInstance().getInt("check_schedule_month", calendar.get(Calendar.MONTH));
                            int day = SpUtil.getInstance().getInt("check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));
                            setBabyBirthDay(year, month, day);
                            break;
                        // State 3 replays the saved vaccination date through updateBabyInfo.
                        case 3:
                            int vaccinationYear = SpUtil.getInstance().getInt("vaccination_year", calendar.get(Calendar.YEAR));
                            int vaccinationMonth = SpUtil.getInstance().getInt("vaccination_month", calendar.get(Calendar.MONTH));
                            int vaccinationDay = SpUtil.getInstance().getInt("vaccination_day", calendar.get(Calendar.DAY_OF_MONTH));
                            updateBabyInfo(vaccinationYear, vaccinationMonth, vaccinationDay);
                            break;
                        // Any other saved state sends nothing.
                        default:
                            break;
                    }
                }
            }
        }
    }


    /**
     * request net to update baby birthday info
     */
    private void updateBabyInfo(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // set() leaves the MILLISECOND field at its current value. Dividing by 1000 drops it, so
        // the result is the whole second of local midnight.
        calendar.set(year, month, day, 0, 0, 0);
        long time = calendar.getTimeInMillis() / 1000;
        //default baby
        String mBabyName = SpUtil.getInstance().getString("key_baby_name", getString(R.string.baby_name_def));
        int mBabySex = SpUtil.getInstance().getInt("key_baby_sex", 1);
        //birthday state for baby born
        ApiBabyInfo apiBabyInfo = new ApiBabyInfo(mBabyName, mBabySex, time, 3);
        // The baby info is wrapped in an ApiUserInfo, so the JSON nests it under the user object.
        ApiUserInfo apiUserInfo = new ApiUserInfo(apiBabyInfo);
        String json = GsonConvertUtil.toJson(apiUserInfo);
        ApiHttpUtils.post("https://api.example/index.php/V3/Userauth/updateUserInfo", this, json, new JsonCallback<ApiResponse<Void>>() {

            @Override
            public void onAfter(ApiResponse<Void> o, Exception e) {
                handleAfter(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<Void> o, Call call, Response response) {
                handleResponse(o, call, response);
            }

            public void handleResponse(ApiResponse<Void> response, Call call, Response resp) {
                if (response != null) {
                    if (response.code == 0) {
                        // This flag records that the user's state choice reached the server. The
                        // ovulation path sets it as well.
                        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                        postRegistrationEvents();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }

            }

            public void handleAfter(ApiResponse<Void> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }
        });
    }

    /**
     * post registration events
     */
    private void postRegistrationEvents() {
        // Four events are sent in order: login success, user state, LOGIN_SUCCESS on RxBus, and
        // finally VERIFICATION_INIT_SUCCESS with the mobile number, so both buses see the login
        // before the flow-finished event.
        EventBus.getDefault().post(new LoginSuccessEvent());
        EventBus.getDefault().post(new UserStateEvent());
        RxBus.getDefault().post(new BaseEvent(EventCode.LOGIN_SUCCESS, null));
        EventBus.getDefault().post(new RegisterEvent(EventCode.VERIFICATION_INIT_SUCCESS, mMobileNumber, null, null));
    }

    /**
     * 设置宝宝生日
     * request add 40w
     *
     * @param year  年
     * @param month 月
     * @param day   日
     */
    private void setBabyBirthDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        // The saved date is moved forward by Constants.PREGNANCY_CYCLE days. Calendar.add carries
        // the change into the month and year, so a late-year date can land in the next year.
        calendar.add(Calendar.DAY_OF_MONTH, Constants.PREGNANCY_CYCLE);
        long time = calendar.getTimeInMillis() / 1000;
        // The server receives the shifted date as a string of epoch seconds.
        ApiStateInfo apiStateInfo = new ApiStateInfo(String.valueOf(time));
        String json = GsonConvertUtil.toJson(apiStateInfo);
        ApiHttpUtils.post("https://api.example/index.php/V3/Userauth/setBabyBirthDay", this, json, new JsonCallback<ApiResponse<Void>>() {

            @Override
            public void onAfter(ApiResponse<Void> o, Exception e) {
                handleAfter(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<Void> o, Call call, Response response) {
                handleResponse(o, call, response);
            }

            public void handleResponse(ApiResponse<Void> response, Call call, Response resp) {
                if (response != null) {
                    if (response.code == 0) {
                        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                        postRegistrationEvents();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            public void handleAfter(ApiResponse<Void> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }
        });
    }

    /**
     * set pregnant info
     *
     * @param year 年
     * @param month 月
     * @param day  日
     */
    private void setPregnantInfo(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        long time = calendar.getTimeInMillis() / 1000;
        // A cycle length of 6 and a cycle of 28 are used when no values were saved.
        int ovulationLength = SpUtil.getInstance().getInt("ovulation_length", 6);
        int ovulationCycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        // Arguments go in the order length, cycle, then the date in epoch seconds, all as strings.
        ApiStateInfo apiStateInfo = new ApiStateInfo(String.valueOf(ovulationLength), String.valueOf(ovulationCycle), String.valueOf(time));
        String json = GsonConvertUtil.toJson(apiStateInfo);
        ApiHttpUtils.post("https://api.example/index.php/V3/Userauth/setPregnantInfo", this, json, new JsonCallback<ApiResponse<Void>>() {

            @Override
            public void onAfter(ApiResponse<Void> o, Exception e) {
                handleAfter(o, e);
            }

            @Override
            public void onSuccess(ApiResponse<Void> o, Call call, Response response) {
                handleResponse(o, call, response);
            }

            public void handleResponse(ApiResponse<Void> response, Call call, Response resp) {
                if (response != null) {
                    if (response.code == 0) {
                        // Only this path also sets "ovulation_state", in addition to the shared
                        // choice flag.
                        SpUtil.getInstance().putBoolean("ovulation_state", true);
                        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                        postRegistrationEvents();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            public void handleAfter(ApiResponse<Void> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }
        });
    }

}
