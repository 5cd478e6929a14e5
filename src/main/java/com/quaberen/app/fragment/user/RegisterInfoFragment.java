/*
 * Final registration step: posts mobile number, key, SMS code and password, then on success
 * records the login locally and replays the life stage the user chose before registering. On code
 * 0 with user data, register writes the login flag and user info, calls handleUserState and posts
 * the login and state events. For stages 1 to 3, handleUserState reads a stored date and calls
 * savePregnancyInfo, setDueDate or updateBabyInfo. Each of these turns the date into seconds,
 * posts it, and on success sets is_user_choice_state, posts UserStateEvent and finishes the
 * activity.
 */
package com.quaberen.app.fragment.user;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.ApiManager;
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
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 *     Description: 注册账号 第三步 设置新密码
 * </p>
 */

public class RegisterInfoFragment extends UserPasswordFragment {

    @Override
    protected int getLayoutId() {
        // Shares fragment_register_info with the change-password and recovery password screens.
        return R.layout.fragment_register_info;
    }

    @Override
    protected void doAction() {
        // 注册
        String password = mPassword.getText().toString().trim();
        // The three m-prefixed values are superclass fields set by earlier steps; inside register,
        // parameters of the same names shadow those fields.
        register(mMobileNumber,mSmsCode,password,mKey);
    }

    // 注册网络请求
    private void register(String mMobileNumber, String mSmsCode, String password, String mKey) {
        // Same constructor as the find-password request; the key is the second argument and the
        // SMS code the third.
        ApiRegister register = new ApiRegister(mMobileNumber,mKey,mSmsCode,password);
        // onlySetPassword, a superclass flag, picks the endpoint: true sends to CODE_REGISTER and
        // false to REGISTER, with the same body either way.
        ApiHttpUtils.post(onlySetPassword?ApiConstants.CODE_REGISTER:ApiConstants.REGISTER, this,
                GsonConvertUtil.toJson(register), new JsonCallback<ApiResponse<UserInfoModel>>() {
                    @Override
                    public void onAfter(ApiResponse<UserInfoModel> serverResponse, Exception e) {
                        onFinish(serverResponse,e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserInfoModel> serverResponse, Call call, Response response) {
                        onResponse(serverResponse,call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport or parse errors only show a generic toast; no login state is
                        // written.
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    public void onResponse(ApiResponse<UserInfoModel> response, Call call, Response okResponse) {
                        if (response!=null){
                            if (response.code == 0){
                                // A code of 0 with null data does nothing at all: no toast, no
                                // events, and the dialog just closes.
                                if (response.data!=null){
                                    // 友盟日志
                                    MobclickAgent.onEvent(getActivity(),"register_event");
                                    // 登录成功
                                    SpUtil.getInstance().putBoolean("login_state",true);
                                    // 保存用户的信息
                                    SpStateUtil.saveUserInfo(response.data);
                                    // 处理用户的状态
                                    handleUserState(response.data.baby);

                                    // 经验与积分事件
                                    ApiManager.getInstance().empiricalEvent("1",null,null);
                                    ApiManager.getInstance().integralEvent(1);
                                    // The login flag and user info are written before these events
                                    // are posted, so a subscriber reading the stored values finds
                                    // the new user; handleUserState has already been called by
                                    // this point.
                                    EventBus.getDefault().post(new LoginSuccessEvent());
                                    EventBus.getDefault().post(new UserStateEvent());
                                    // The same login success is also announced on RxBus, with no
                                    // payload, for subscribers of that bus.
                                    RxBus.getDefault().post(new BaseEvent(EventCode.LOGIN_SUCCESS,null));


                                }
                            }else {
                                // 请求异常
                                showToast(response.msg);
                            }
                        }else {
                            // 未知异常
                            showToast(R.string.response_error);
                        }
                    }

                    public void onFinish(ApiResponse<UserInfoModel> serverResponse, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                });
    }


    /**
     * 处理用户的状态
     * 第一次注册默认会创建宝宝
     * 需要对用户选择的界面 做相应的操作
     * @param baby 宝宝信息
     */
    private void handleUserState(UserBabyModel baby) {
        // Stage saved before registering; 0 is also the default when nothing is stored, and it
        // takes the branch that posts REGISTER_SUCCESS.
        int userState = SpUtil.getInstance().getInt("key_user_state", 0);
        if (baby == null){
            // Without baby data the stored stage is reset to 0 and no navigation event is posted.
            SpUtil.getInstance().putInt("key_user_state",0);
        }else {
            // Only a baby status of 0 continues; any other status leaves the stage untouched and
            // posts nothing.
            if (baby.status == 0){
                // 处理用户状态
                if (userState == 0){
                    // 跳转首页 - 用户选择状态页面
                    EventBus.getDefault().post(new RegisterEvent(EventCode.REGISTER_SUCCESS,null));
                } else {
                    // Each stored date part falls back to today's, so a missing entry yields
                    // today. Months use Calendar's zero-based numbering, for example 0 for
                    // January, as the fallback does.
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    int year,month,day ;
                    // Values other than 1, 2 and 3 fall to default and send no request, so the
                    // screen stays open.
                    switch (userState) {
                        case 1:// 排卵期
                            year = SpUtil.getInstance().getInt("ovulation_year", calendar.get(Calendar.YEAR));
                            month = SpUtil.getInstance().getInt("ovulation_month ", calendar.get(Calendar.MONTH));
                            day = SpUtil.getInstance().getInt("ovulation_day", calendar.get(Calendar.DAY_OF_MONTH));
                            savePregnancyInfo(year,month,day);
                            break;
                        case 2:// 孕期
                            year = SpUtil.getInstance().getInt("check_schedule_year", calendar.get(Calendar.YEAR));
                            month = SpUtil.getInstance().getInt("check_schedule_month", calendar.get(Calendar.MONTH));
                            day = SpUtil.getInstance().getInt("check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH));
                            setDueDate(year,month,day);
                            break;
                        case 3:// 育儿期
                            year = SpUtil.getInstance().getInt("vaccination_year", calendar.get(Calendar.YEAR));
                            month = SpUtil.getInstance().getInt("vaccination_month", calendar.get(Calendar.MONTH));
                            day = SpUtil.getInstance().getInt("vaccination_day", calendar.get(Calendar.DAY_OF_MONTH));
                            updateBabyInfo(year,month,day);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }

    /**
     * 更新宝宝的出生日期
     * @param year 年份
     * @param month 月份
     * @param day 日期
     */
    private void updateBabyInfo(int year, int month, int day) {
        // 日期转换成时间戳 秒
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Sets midnight on the given date in the device's default time zone; the locale does not
        // change the zone. Milliseconds keep their current value, but the division below drops
        // them.
        calendar.set(year, month, day, 0, 0, 0);
        // For example, 1,700,000,000,123 ms becomes 1,700,000,000 s, which is what the request
        // carries.
        long timeInSeconds = calendar.getTimeInMillis()/1000;
        // Name and sex fall back to a string resource and 1 when nothing was stored before
        // registering.
        String babyName = SpUtil.getInstance().getString("key_baby_name",getString(R.string.baby_name_def));
        int babySex = SpUtil.getInstance().getInt("key_baby_sex", 1);

        // The last argument, 3, is the same number as the switch case in handleUserState that
        // leads here.
        ApiBabyInfo babyInfo = new ApiBabyInfo(babyName, babySex, timeInSeconds, 3);
        ApiUserInfo userInfo = new ApiUserInfo(babyInfo);
        ApiHttpUtils.post("https://app.parenting.example/index.php/V3/Userauth/updateUserInfo", this,
                GsonConvertUtil.toJson(userInfo), new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void onAfter(ApiResponse<Void> serverResponse, Exception e) {
                        onFinish(serverResponse,e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Void> serverResponse, Call call, Response response) {
                        onResponse(serverResponse,call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed follow-up leaves the activity open; only code 0 finishes it.
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    public void onFinish(ApiResponse<Void> response, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void onResponse(ApiResponse<Void> response, Call call, Response okResponse) {
                        if (response!=null){
                            if (response.code == 0){
                                // 保存状态
                              SpUtil.getInstance().putBoolean("is_user_choice_state",true);
                                // After the flag is stored, UserStateEvent is posted and the
                                // hosting activity is closed, which ends the registration flow.
                                EventBus.getDefault().post(new UserStateEvent());
                                getActivity().finish();
                            }else {
                                // 请求异常
                                showToast(response.msg);
                            }
                        }else {
                            // 未知异常
                            showToast(R.string.response_error);
                        }
                    }

                });
    }


    /**
     * 更新预产期
     */
    private void setDueDate(int year, int month, int day) {
        // 日期转换成时间戳 秒
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The stored date is taken as the start date; adding PREGNANCY_CYCLE days moves it
        // forward, and Calendar rolls over month and year, so a late-year date can land in the
        // next year.
        calendar.set(year, month, day, 0, 0, 0);
        // 增加 279 天
        calendar.add(Calendar.DAY_OF_MONTH,Constants.PREGNANCY_CYCLE);

        long timeInSeconds = calendar.getTimeInMillis()/1000;
        // Only the computed date is sent, as a string of seconds.
        ApiStateInfo info = new ApiStateInfo(String.valueOf(timeInSeconds));
        ApiHttpUtils.post("https://app.parenting.example/index.php/V3/Userauth/setBabyBirthDay", this,
                GsonConvertUtil.toJson(info),new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void onAfter(ApiResponse<Void> serverResponse, Exception e) {
                        onFinish(serverResponse,e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Void> serverResponse, Call call, Response response) {
                        onResponse(serverResponse,call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    public void onFinish(ApiResponse<Void> response, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void onResponse(ApiResponse<Void> response, Call call, Response okResponse) {
                        if (response!=null){
                            if (response.code == 0){
                                // 保存状态
                              SpUtil.getInstance().putBoolean("is_user_choice_state",true);
                                EventBus.getDefault().post(new UserStateEvent());
                                // Unlike savePregnancyInfo, only is_user_choice_state is set here
                                // before the activity closes.
                                getActivity().finish();
                            }else {
                                // 请求异常
                                showToast(response.msg);
                            }
                        }else {
                            // 未知异常
                            showToast(R.string.response_error);
                        }
                    }

                });
    }


    /**
     * 保存预产期状态
     */
    private void savePregnancyInfo(int year,int month,int day) {
        // 日期转换成时间戳 秒
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        long timeInSeconds = calendar.getTimeInMillis()/1000;
        // 读取状态信息
        int length = SpUtil.getInstance().getInt("ovulation_length", 6);
        // Period length and cycle default to 6 and 28 when nothing is stored.
        int cycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        // Three-argument form: length, cycle and the start timestamp in seconds, all converted to
        // strings.
        ApiStateInfo info = new ApiStateInfo(String.valueOf(length),String.valueOf(cycle),String.valueOf(timeInSeconds));

        ApiHttpUtils.post("https://app.parenting.example/index.php/V3/Userauth/setPregnantInfo", this,
                GsonConvertUtil.toJson(info), new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void onAfter(ApiResponse<Void> serverResponse, Exception e) {
                        onFinish(serverResponse,e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Void> serverResponse, Call call, Response response) {
                        onResponse(serverResponse,call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    public void onFinish(ApiResponse<Void> response, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void onResponse(ApiResponse<Void> response, Call call, Response okResponse) {
                        if (response!=null){
                            if (response.code == 0){
                                    // 保存状态
                                  SpUtil.getInstance().putBoolean("ovulation_state",true);
                                  // Two flags are stored here: ovulation_state as well as the
                                  // is_user_choice_state set by the other two branches.
                                  SpUtil.getInstance().putBoolean("is_user_choice_state",true);
                                    EventBus.getDefault().post(new UserStateEvent());
                                    // 结束页面
                                    getActivity().finish();
                            }else {
                                // 请求异常
                                showToast(response.msg);
                            }
                        }else {
                            // 未知异常
                            showToast(R.string.response_error);
                        }
                    }

                });
    }
}
