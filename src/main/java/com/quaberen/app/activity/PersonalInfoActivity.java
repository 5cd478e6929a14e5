/*
 * Shows and edits the signed-in user's profile: avatar, birth date with its derived age and
 * constellation, sex, city, nickname and signature. initData loads the profile from the server
 * into the views and into the birth and sex fields. Edits change those views or fields, set
 * hasChanges and reveal the save menu item; they come from pickers, from dialogs, or from a
 * PersonalInfoModifyEvent sent by the modify screen. Saving posts the fields back and closes the
 * screen on success, while a picked avatar is uploaded at once. When any of the three requests
 * answers not-logged-in, a login prompt opens, and its request code routes the login result back
 * through onActivityResult to run that same request again.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiCode;
import com.quaberen.app.api.ApiResponse;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.configs.GlideImageLoader;
import com.quaberen.app.db.AccountHelper;
import com.quaberen.app.entity.AvatarUploadEntity;
import com.quaberen.app.entity.LoginEntity;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.event.PersonalInfoModifyEvent;
import com.quaberen.app.utils.BirthUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.lcy.common.citypicker.CityPickerActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 用户个人信息
 */
@RuntimePermissions
public class PersonalInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Passes no extras, so all the data is fetched from the server in initData.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    /**
     * Request code for ImageGridActivity; its result comes back with ImagePicker.RESULT_CODE_ITEMS
     * rather than RESULT_OK.
     */
    public static final int IMAGE_PICKER = 0x1001;
    public static final int CITY_PICKER = 4098;

    /**
     * Extra under which the city picker returns the chosen city name, read in onActivityResult.
     */
    private static final String PICKED_CITY_KEY = "picked_city";

    private RoundedImageView avatarView;
    private TextView ageText;
    private TextView sexText;
    private TextView cityText;
    private TextView constellationText;
    private TextView nameText;
    private TextView accountText;
    private TextView signatureText;
    private TextView nicknameText;

    private Menu optionsMenu;
    /**
     * Position in R.array.sex_items of the chosen sex; the server value is this minus one (see
     * bindUserInfo and saveUserInfo).
     */
    private int sexIndex;
    /**
     * The birth fields are kept as strings ready to post; birthMonth is 1-based (1 to 12), unlike
     * Calendar months.
     */
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    /**
     * Set by every local edit; when it is true, back and home ask whether to save instead of
     * closing.
     */
    private boolean hasChanges = false;

    private static final int DEFAULT_AGE = 25; // 默认年龄

    /**
     * The login prompt built last; it is compared with mDialog so that a repeated not-logged-in
     * answer reuses it instead of stacking a second prompt.
     */
    private MaterialDialog loginPromptDialog;

    /**
     * Request code handed to LoginActivity when the prompt's positive button is pressed; it is
     * 4102, 4103 or 4104, chosen by the request that failed.
     */
    private int loginRequestCode;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_info);

        showHomeAsUp();

        avatarView = (RoundedImageView) findViewById(R.id.user_avatar);
        ageText = (TextView) findViewById(R.id.user_age);
        sexText = (TextView) findViewById(R.id.user_sex);
        cityText = (TextView) findViewById(R.id.user_city);
        constellationText = (TextView) findViewById(R.id.user_constellation);
        nameText = (TextView) findViewById(R.id.user_name);
        accountText = (TextView) findViewById(R.id.user_account);
        signatureText = (TextView) findViewById(R.id.user_signature);
        nicknameText = (TextView) findViewById(R.id.user_nickname);
    }

    @Override
    protected void initData() {
        setupImagePicker(); // 图片选择控件
        // Registering before loadUserInfo lets PersonalInfoModifyEvent reach
        // onPersonalInfoModifyEvent; the subscriber is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        loadUserInfo();
    }

    @Override
    protected void setListener() {
        // Only the avatar goes through onClick; the other rows are handled by the public
        // View-taking methods below, which this class never calls itself.
        avatarView.setOnClickListener(this);
    }

    /**
     * 初始化图片选择器
     */
    private void setupImagePicker() {
        // ImagePicker is a shared instance, so these settings also apply wherever the picker is
        // opened next; they are set here before onClick starts ImageGridActivity.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);

        // The crop frame is 800 by 800 and the saved image is scaled to 200 by 200; with
        // setSaveRectangle(true) the saved file keeps the rectangular crop despite the CIRCLE
        // style.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(200);
        imagePicker.setOutPutY(200);

    }

    /**
     * 页面返回结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 用户头像
            case IMAGE_PICKER:
                // The picker reports a pick with RESULT_CODE_ITEMS; with single mode and a limit
                // of 1, the list holds at most one item.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images.size() > 0) {
                        // The local file is shown at once, before the upload finishes, and stays
                        // shown if the upload fails.
                        loadAvatar(images.get(0).path, avatarView);
                        // The path is stored so that case 4104 can upload the same file again
                        // after a login prompted by the upload.
                        SharePrefUtil.saveString(this, "avatar_file_name", images.get(0).path);
                        try {
                            uploadAvatar(new File(images.get(0).path));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // 所在城市
            case CITY_PICKER:
                if (resultCode == RESULT_OK && data != null) {
                    cityText.setText(data.getStringExtra(PICKED_CITY_KEY));
                    hasChanges = true;
                    showMenuItems();
                }
                break;
            // 获取用户信息
            case 4102:
                // 4102, 4103 and 4104 are the codes that showLoginPrompt passes to LoginActivity;
                // on RESULT_OK each of them reruns the request that had answered not-logged-in.
                if (resultCode == RESULT_OK) {
                    loadUserInfo();
                }
                break;
            // 更新用户信息
            case 4103:
                if (resultCode == RESULT_OK) {
                    saveUserInfo();
                }
                break;
            // 上传头像
            case 4104:
                if (resultCode == RESULT_OK) {
                    // This is null once an upload has succeeded, because uploadAvatar clears the
                    // key, so a late login result does not upload a second time.
                    String avatarName = SharePrefUtil.getString(this, "avatar_file_name", null);
                    if (avatarName != null) {
                        uploadAvatar(new File(avatarName));
                    }
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_avatar:
                // The picked image returns to the IMAGE_PICKER case of onActivityResult.
                startActivityForResult(ImageGridActivity.class, IMAGE_PICKER);
                break;
        }
    }

    /**
     * 选择年龄
     */
    public void userAge(View view) {
        // The dialog opens on today's month and day, DEFAULT_AGE years back: in year Y it starts
        // at Y−25. setMaxDate blocks any future date.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, now.get(Calendar.YEAR) - DEFAULT_AGE);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.show(getFragmentManager(), "userAge");
    }

    /**
     * 选择性别
     */
    public void userSex(View view) {
        showSexDialog();
    }

    /**
     * 选择性别
     */
    private void showSexDialog() {
        // Maps the shown text back to a list position: the user_sex_man text preselects item 2,
        // user_sex_woman selects item 0, and any other text, including empty text, selects item 1.
        int index = 0;
        if (sexText.getText().toString().equals(getString(R.string.user_sex_man))) {
            index = 2;
        } else if (sexText.getText().toString().equals(getString(R.string.user_sex_woman))) {
            index = 0;
        } else {
            index = 1;
        }

        mDialog = new MaterialDialog.Builder(this)
                .title(R.string.user_sex_dialog_title)
                .items(R.array.sex_items)
                .itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // which is the list position; saveUserInfo sends it minus one, so items 0,
                        // 1 and 2 go out as -1, 0 and 1.
                        sexIndex = which;
                        hasChanges = true;
                        showMenuItems();
                        sexText.setText(text);
                        // Returning true lets the tapped item become the selected one in the
                        // single-choice list.
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * 选择所在城市
     */
    public void userCity(View view) {
        // Starts the city picker through LocationPermissionHelper, which also receives the
        // permission results in onRequestPermissionsResult; pickCity is the method annotated as
        // needing the location permissions.
        LocationPermissionHelper.pickCityWithCheck(this);
    }

    /**
     * 当前状态
     */
    public void userState(View view) {
        Bundle bundle = new Bundle();
        // CITY_PICKER is used here as the value of key_guide_type for MyStateActivity; no result
        // is requested back.
        bundle.putInt("key_guide_type", CITY_PICKER);
        openActivity(MyStateActivity.class, bundle);
    }

    /**
     * 宝宝信息
     */
    public void babyInfo(View view) {
        openActivity(BabyInfoActivity.class);
    }


    /**
     * 生日选择的回调函数
     *
     * @param view        The view associated with this listener.
     * @param year        The year that was set
     * @param monthOfYear The month that was set (0-11) for compatibility with {@link Calendar}.
     * @param dayOfMonth  The day of the month that was set.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, so it is stored plus one: picking the fifth of March gives
        // monthOfYear 2 and birthMonth "3".
        birthYear = String.valueOf(year);
        birthMonth = String.valueOf(monthOfYear + 1);
        birthDay = String.valueOf(dayOfMonth);
        hasChanges = true;
        showMenuItems();
        // getConstellation takes the 1-based month while getAge takes the 0-based one;
        // bindUserInfo follows the same split when it subtracts one from the server month.
        constellationText.setText(BirthUtil.getConstellation(monthOfYear + 1, dayOfMonth));
        ageText.setText(getString(R.string.user_age_format, BirthUtil.getAge(year, monthOfYear, dayOfMonth)));
    }

    /**
     * 个性签名
     */
    public void signature(View view) {
        openModifyPage(PersonalInfoModifyActivity.INFO_SIGNATURE, signatureText.getText().toString());
    }

    /**
     * 称呼
     */
    public void nickname(View view) {
        openModifyPage(PersonalInfoModifyActivity.INFO_NICKNAME, nicknameText.getText().toString());
    }


    /**
     * The modify screen reports back through a PersonalInfoModifyEvent rather than an activity
     * result, so no request code is used.
     */
    private void openModifyPage(int type, String info) {
        Bundle bundle = new Bundle();
        bundle.putInt(PersonalInfoModifyActivity.KEY_INFO_TYPE, type);
        bundle.putString(PersonalInfoModifyActivity.KEY_INFO, info);
        openActivity(PersonalInfoModifyActivity.class, bundle);
    }

    /**
     * 用户个人信息更改消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalInfoModifyEvent(PersonalInfoModifyEvent event) {
        // Types other than signature and nickname, such as BABY_NAME, are ignored here.
        if (event.getType() == PersonalInfoModifyActivity.INFO_SIGNATURE) {
            signatureText.setText(event.getContent());
            hasChanges = true;
            showMenuItems();
        } else if (event.getType() == PersonalInfoModifyActivity.INFO_NICKNAME) {
            nicknameText.setText(event.getContent());
            hasChanges = true;
            showMenuItems();
        }
    }


    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        HttpParams params = new HttpParams();
        params.put("token", SharePrefUtil.getString(this, "user_token", null));

        // Tagged with this activity so that cancelTag in onDestroy drops the call if the screen
        // closes first.
        OkGo.<LoginEntity>post("https://api.app-server.example/index.php/v2.1.0/user/getUserInfo")
                .params(params)
                .tag(this)
                .execute(new BeanCallBack<LoginEntity>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(LoginEntity body, Call call, Response response) {
                        // A null body shows nothing. Code 0 binds the data, the two login codes
                        // open the prompt with 4102 so that a successful login reloads, and any
                        // other code shows the server message.
                        if (body != null) {
                            if (body.getCode() == 0) {
                                // 成功获取数据
                                bindUserInfo(body);
                            } else if (body.getCode() == ApiCode.RESPONSE_NOT_LOGIN || body.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                                showLoginPrompt(4102);
                            } else {
                                showToast(body.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable LoginEntity body, @Nullable Exception e) {
                        // Closes the progress dialog opened in onBefore, whichever way the call
                        // ended.
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (NetworkUtil.isNetworkAvailable(PersonalInfoActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                        // The reload dialog's button calls loadUserInfo again, so a failed load
                        // can be retried any number of times.
                        showReloadDialog();
                    }
                });
    }

    private void showReloadDialog() {
        // Overwrites mDialog, which also means the next showLoginPrompt builds a fresh prompt.
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.home_reload_content)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        loadUserInfo();
                    }
                })
                .positiveText(R.string.reload)
                .build();
        mDialog.show();
    }


    /**
     * 填充用户信息
     */
    private void bindUserInfo(LoginEntity userData) {
        if (userData != null && userData.getData() != null) {
            // The avatar URL is the response's file_url prefix joined with the medium photo path;
            // it is cached under avatar_full_path together with the signature.
            SharePrefUtil.saveString(this, "avatar_full_path", userData.getFile_url() + userData.getData().getPhoto().getMedium());
            SharePrefUtil.saveString(this, "signature", userData.getData().getSignature());

            loadAvatar(userData.getFile_url() + userData.getData().getPhoto().getMedium(), avatarView); // 用户头像
            nameText.setText(userData.getData().getUsername());    // 用户名称

            // 用户账号
            if (userData.getData().getMobile() != null && !userData.getData().getMobile().equals("")) {
                // The account shown is the first non-empty value of mobile and email, with the
                // username as the fallback.
                accountText.setText(userData.getData().getMobile());
            } else if (userData.getData().getEmail() != null && !userData.getData().getEmail().equals("")) {
                accountText.setText(userData.getData().getEmail());
            } else {
                accountText.setText(userData.getData().getUsername());
            }

            // 个性签名
            if (userData.getData().getSignature() != null && !userData.getData().getSignature().equals("")) {
                signatureText.setText(userData.getData().getSignature());
            } else {
                // Only the hint is set, so any text already in the view is kept; the same holds
                // for nickname and age.
                signatureText.setHint(R.string.user_info_set_hint);
            }

            // 称呼
            if (userData.getData().getNickname() != null && !userData.getData().getNickname().equals("")) {
                SharePrefUtil.saveString(this, "user_nickname", userData.getData().getNickname());
                nicknameText.setText(userData.getData().getNickname());
            } else {
                nicknameText.setHint(R.string.user_info_set_hint);
            }


            // These fill the fields that saveUserInfo posts, so an untouched profile goes back
            // with the same values; an unset year becomes "0".
            birthYear = String.valueOf(userData.getData().getBirthyear());
            birthMonth = String.valueOf(userData.getData().getBirthmonth());
            birthDay = String.valueOf(userData.getData().getBirthday());


            // A birth year of 0 is treated as no birth date: the age view gets the hint and the
            // constellation view gets the empty-info text.
            if (userData.getData().getBirthyear() == 0) {
                ageText.setHint(R.string.user_info_set_hint);
                constellationText.setText(R.string.user_info_null);
            } else {
                try {
                    // getAge takes a 0-based month, hence the minus one; an
                    // IllegalArgumentException from either helper leaves the age and constellation
                    // views as they were.
                    ageText.setText(getString(R.string.user_age_format,
                            BirthUtil.getAge(userData.getData().getBirthyear(), userData.getData().getBirthmonth() - 1, userData.getData().getBirthday())));
                    constellationText.setText(BirthUtil.getConstellation(userData.getData().getBirthmonth(), userData.getData().getBirthday()));
                } catch (IllegalArgumentException e) {
                    // 获取不到出生年月日, 不做处理
                    e.printStackTrace();
                }
            }

            // 性别
            try {
                // The server sex value plus one gives the list position: -1, 0 and 1 map to 0, 1
                // and 2, and any value outside that range falls back to 1.
                int index = userData.getData().getSex() + 1;
                if (index < 0 || index > 2) {
                    index = 1;
                }
                String[] items = getResources().getStringArray(R.array.sex_items);
                sexText.setText(items[index]);

                sexIndex = index;
            } catch (NumberFormatException e) {
                // 获取不到性别，不做处理
                e.printStackTrace();
            }

            // Posted after the avatar path and signature have been cached above, so any subscriber
            // can refresh from them.
            EventBus.getDefault().post(new LoginSuccessEvent());
        }
    }


    /**
     * 显示登录提示
     */
    private void showLoginPrompt(final int what) {
        loginRequestCode = what;
        // The prompt is built only while mDialog does not already hold it. Otherwise the existing
        // prompt is shown again, and only if it was cancelled. The request code used is the one
        // of the latest call.
        if (mDialog == null || mDialog != loginPromptDialog) {
            mDialog = new MaterialDialog.Builder(this)
                    .title(R.string.user_not_login_title_hint)
                    .content(R.string.user_not_login_content_hint)
                    .positiveText(R.string.ensure)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The login result comes back to onActivityResult under this code,
                            // which reruns the matching request.
                            startActivityForResult(LoginActivity.class, loginRequestCode);
                        }
                    })
                    .negativeText(R.string.cancel)
                    .build();
            loginPromptDialog = mDialog;
            mDialog.show();
        } else if (mDialog.isCancelled()) {
            mDialog.show();
        }
    }


    private void uploadAvatar(File pic) {
        HttpParams params = new HttpParams();
        // Multipart upload made of the file, the type "0" and the token.
        params.put("file", pic);
        params.put("param[type]", String.valueOf(0));
        params.put("param[token]", SharePrefUtil.getString(this, "user_token", null));

        OkGo.<AvatarUploadEntity>post("https://api.app-server.example/index.php/v2.1.0/user/uploadAvatar")
                .params(params)
                .tag(this)
                .execute(new BeanCallBack<AvatarUploadEntity>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(AvatarUploadEntity body, Call call, Response response) {
                        if (body != null) {
                            if (body.getCode() == 0) {
                                // 上传成功
                                showToast(R.string.avatar_upload_success);
                                // On success the new avatar URL (url plus the medium path) is
                                // written to the account record, to avatar_full_path and to the
                                // view.
                                AccountHelper.updateAccount(SharePrefUtil.getString(PersonalInfoActivity.this, "current_user", null),
                                        SharePrefUtil.getString(PersonalInfoActivity.this, "current_user", null),
                                        body.getUrl() + body.getMedium());

                                SharePrefUtil.saveString(PersonalInfoActivity.this, "avatar_full_path", body.getUrl() + body.getMedium());
                                loadAvatar(body.getUrl() + body.getMedium(), avatarView); // 用户头像
                                // Clearing the pending file name stops case 4104 from uploading
                                // the file again.
                                SharePrefUtil.saveString(PersonalInfoActivity.this, "avatar_file_name", null);

                                EventBus.getDefault().post(new LoginSuccessEvent());
                            } else if (body.getCode() == ApiCode.RESPONSE_NOT_LOGIN || body.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                                // 4104 makes a successful login upload the file stored under
                                // avatar_file_name again.
                                showLoginPrompt(4104);
                            } else {
                                showToast(body.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable AvatarUploadEntity body, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Unlike the other requests, a failure here shows one message, with no
                        // network check and no retry.
                        showToast(R.string.avatar_upload_fail);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that later edits can reveal the items; until this runs, showMenuItems does
        // nothing.
        this.optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_personal_info, menu);
        // The items start hidden and disabled, and appear only after the first edit calls
        // showMenuItems.
        hideMenuItems();
        return true;
    }

    private void hideMenuItems() {
        if (optionsMenu != null) {
            for (int i = 0; i < optionsMenu.size(); i++) {
                optionsMenu.getItem(i).setVisible(false);
                optionsMenu.getItem(i).setEnabled(false);
            }
        }
    }

    private void showMenuItems() {
        if (optionsMenu != null) {
            for (int i = 0; i < optionsMenu.size(); i++) {
                optionsMenu.getItem(i).setVisible(true);
                optionsMenu.getItem(i).setEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves like back: with unsaved edits it asks whether to save, otherwise it
                // closes.
                if (hasChanges) {
                    showSaveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.action_save:
                saveUserInfo();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }


    private void showSaveDialog() {
        // Positive saves, and the screen then closes only if the save succeeds; negative discards
        // the edits and closes.
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.user_info_save_content)
                .positiveText(R.string.user_info_save_positive)
                .negativeText(R.string.user_info_save_negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveUserInfo();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .build();
        mDialog.show();
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        HttpParams params = new HttpParams();
        // birthDay, birthMonth and birthYear come from bindUserInfo or from the last date pick;
        // they stay null if neither has run.
        params.put("param[birthday]", birthDay);
        params.put("param[birthmonth]", birthMonth);
        params.put("param[birthyear]", birthYear);
        // Converts the list position back to the server value; for example, position 2 is sent as
        // 1.
        params.put("param[sex]", String.valueOf(sexIndex - 1));
        // Nickname and signature are read from the views, which hold either the server values or
        // the text returned by the modify screen.
        params.put("param[nickname]", nicknameText.getText().toString().trim());
        params.put("param[signature]", signatureText.getText().toString().trim());
        params.put("param[token]", SharePrefUtil.getString(this, "user_token", null));

        OkGo.<ApiResponse>post("https://api.app-server.example/index.php/v2.1.0/user/updateUserInfo")
                .params(params)
                .tag(this)
                .execute(new BeanCallBack<ApiResponse>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse body, Call call, Response response) {
                        if (body != null) {
                            if (body.getCode() == 0) {
                                // 成功提交数据
                                SharePrefUtil.saveString(PersonalInfoActivity.this, "signature", signatureText.getText().toString().trim());
                                SharePrefUtil.saveString(PersonalInfoActivity.this, "user_nickname", nicknameText.getText().toString().trim());
                                EventBus.getDefault().post(new LoginSuccessEvent());

                                showToast(R.string.modify_info_success_hint);

                                finish();
                            } else if (body.getCode() == ApiCode.RESPONSE_NOT_LOGIN || body.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                                // 4103 makes a successful login run this save again with the
                                // current field values.
                                showLoginPrompt(4103);
                            } else {
                                showToast(body.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable ApiResponse body, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (NetworkUtil.isNetworkAvailable(PersonalInfoActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }
                });
    }

    /**
     * 加载用户头像
     *
     * @param path 头像路径
     */
    private void loadAvatar(String path, ImageView imageView) {
        // The default avatar is shown while the image loads and when loading fails.
        ImageLoader builder = new ImageLoader.Builder()
                .url(path)
                .placeHolder(R.drawable.ic_def_avatar)
                .errorHolder(R.drawable.ic_def_avatar)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(this, builder);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void pickCity() {
        // Not called directly in this class; the chosen city returns to the CITY_PICKER case of
        // onActivityResult.
        startActivityForResult(CityPickerActivity.class, CITY_PICKER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the helper that started the request from userCity.
        LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationale(PermissionRequest request) {
        // Proceeds straight away, so the system permission dialog appears with no custom
        // explanation first.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        // A denial only shows a message, and the city stays as it was.
        showToast(R.string.location_permission_denied);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity so that no callback touches its views
        // after destruction, then unregisters the subscriber added in initData.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
