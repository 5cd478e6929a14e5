/*
 * Shows and edits a baby's name, birthday, sex and avatar, keeping them in shared preferences when
 * logged out and on the server when logged in. initData picks the source: a server fetch through
 * fetchUserInfo and applyLoginEntity, or the local cache through loadBabyInfo. Text watchers are
 * attached only after the fields are filled, so later edits set infoChanged, and ensure() then
 * finishes, saves locally or uploads. When a request fails for a login reason, the user is sent to
 * log in with a request code, and onActivityResult reruns that request. EventBus is registered in
 * initData and unregistered in onDestroy, and it brings name edits back from the modify screen.
 */
package com.quaberen.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.quaberen.app.entity.AvatarUploadEntity;
import com.quaberen.app.entity.LoginEntity;
import com.quaberen.app.model.event.BabyAvatarEvent;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.event.PersonalInfoModifyEvent;
import com.quaberen.app.model.event.UserStateEvent;
import com.quaberen.app.utils.GsonUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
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
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    private RoundedImageView avatarView;
    private TextView babyNameView;
    private TextView babyBirthView;
    private TextView babySexView;
    private Button ensureButton;

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    public static final int IMAGE_PICKER = 0x1001;

    /**
     * Set by InfoTextWatcher or an avatar pick while logged out; while false, ensure() just closes
     * the screen without saving.
     */
    private boolean infoChanged = false;
    /**
     * Local encoding is 1 for boy and 0 for girl, while the server uses 1 and -1, so
     * applyLoginEntity and updateBabyInfo convert between them. The initial -1 means no sex has
     * been chosen yet.
     */
    private int babySex = -1;
    private static final int REQUEST_BABY_SEX = 0x11;

    /**
     * A year of 0 or less means no birthday is set: babyBirth then starts at today, and
     * saveBabyInfo skips the birthday keys.
     */
    private int birthYear;
    /**
     * Zero-based like Calendar.MONTH, so it gets +1 wherever it is shown or sent, and -1 wherever
     * it is read from text or the server.
     */
    private int birthMonth;
    private int birthDay;

    /**
     * Path of the image last chosen in the picker, reused to retry the upload after a new login.
     */
    private String avatarPath;

    /**
     * Held in a field because the dialog's positive callback is built only once, so it must read
     * the latest code rather than capture the first one.
     */
    private int loginRequestCode;

    /**
     * Placeholder and error image for loadAvatar, switched to the girl drawable whenever the sex
     * resolves to girl.
     */
    private int defaultAvatarRes = R.drawable.ic_boy;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_baby_info);

        showHomeAsUp();

        avatarView = (RoundedImageView) findViewById(R.id.baby_avatar);
        babyNameView = (TextView) findViewById(R.id.baby_name);
        babyBirthView = (TextView) findViewById(R.id.baby_birth);
        babySexView = (TextView) findViewById(R.id.baby_sex);
        ensureButton = (Button) findViewById(R.id.ensure_btn);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        /***************** load the info of the baby, if the user has logged in, should fetch the info from network **************/
        if (SharePrefUtil.getBoolean(this, "login_state", false)) {
            fetchUserInfo();
        } else {
            loadBabyInfo();
        }

        configureImagePicker();
    }

    @Override
    protected void setListener() {
        avatarView.setOnClickListener(this);
    }

    /**
     * Fills the views from shared preferences. The birthday is stored as three dash-separated
     * numbers; for example "2020-3-15" gives birthMonth 2, which is shown again as month 3.
     */
    private void loadBabyInfo() {
        String birthday = SharePrefUtil.getString(this, "key_baby_birthday", null);
        if (birthday != null) {
            String[] parts = birthday.split("-");
            birthYear = Integer.valueOf(parts[0]);
            birthMonth = Integer.valueOf(parts[1]) - 1;
            birthDay = Integer.valueOf(parts[2]);

            babyBirthView.setText(getString(R.string.date_format1, birthYear, (birthMonth + 1), birthDay));
        } else {
            babyBirthView.setText(null);
        }

        String babyName = SharePrefUtil.getString(this, "key_baby_name", "");
        babyNameView.setText(babyName);

        // Defaults to 1 (boy) when nothing is stored, so a fresh install shows boy rather than a
        // blank sex.
        babySex = SharePrefUtil.getInt(this, "key_baby_sex", 1);
        if (babySex == 1) {
            babySexView.setText(R.string.sex_boy);
            defaultAvatarRes = R.drawable.ic_boy;
        } else if (babySex == 0) {
            babySexView.setText(R.string.sex_girl);
            defaultAvatarRes = R.drawable.ic_girl;
        } else {
            babySexView.setText(null);
        }

        // load the avatar of baby
        loadAvatar(SharePrefUtil.getString(this, "key_baby_avatar", null), avatarView);

        // Added only after the setText calls above, so filling the fields from the cache does not
        // count as a user change.
        babyNameView.addTextChangedListener(new InfoTextWatcher());
        babyBirthView.addTextChangedListener(new InfoTextWatcher());
        babySexView.addTextChangedListener(new InfoTextWatcher());
    }

    /**
     * Marks the form dirty on any text change and relabels the confirm button as save; only
     * afterTextChanged does any work.
     */
    class InfoTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            infoChanged = true;
            ensureButton.setText(R.string.baby_info_save);
        }
    }

    /**
     * Sets up the shared ImagePicker singleton for one image, cropped as an 800x800 circle and
     * saved at 200x200 pixels, before the avatar click opens ImageGridActivity.
     */
    private void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);   // choose only one
        imagePicker.setImageLoader(new GlideImageLoader());   // set image loader
        imagePicker.setShowCamera(true);  // display the taking photo
        imagePicker.setCrop(true);        // require clip of image
        imagePicker.setSaveRectangle(true); // save the clip rectangle
        imagePicker.setSelectLimit(1);    // the count of images selected
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  // circle cut style
        imagePicker.setFocusWidth(800);   // focus rectangle width
        imagePicker.setFocusHeight(800);  // focus rectangle height
        imagePicker.setOutPutX(200);      // output image width
        imagePicker.setOutPutY(200);     // output image height
    }

    /**
     * Click handler for the confirm button. When logged in, the server update runs first, and
     * saveBabyInfo runs only after it succeeds.
     */
    public void ensure(View view) {
        if (!infoChanged) {
            finish();
            return;
        }

        /********************** if user is login state, should update the baby info using network ******************/
        if (SharePrefUtil.getBoolean(this, "login_state", false)) {
            updateBabyInfo();
        } else {
            saveBabyInfo();
        }
    }

    /**
     * Writes the current form to shared preferences, broadcasts the change and closes the screen.
     * It is called directly when logged out, and from updateBabyInfo's success path when logged
     * in.
     */
    private void saveBabyInfo() {
        SharePrefUtil.saveInt(this, "key_baby_sex", babySex);
        SharePrefUtil.saveString(this, "key_baby_name", babyNameView.getText().toString().trim());
        // When logged in, the avatar was already uploaded and its server URL stored by
        // uploadAvatar, so the local file path is cached only for logged-out users.
        if (avatarPath != null && !SharePrefUtil.getBoolean(this, "login_state", false)) {
            SharePrefUtil.saveString(this, "key_baby_avatar", avatarPath);
        }
        EventBus.getDefault().post(new BabyAvatarEvent());

        /********************* persist the birthday and the vaccination date **************************/
        if (birthYear > 0) {
            // The birth date is also copied into the vaccination keys, so a new birthday moves
            // that schedule too.
            SharePrefUtil.saveString(this, "key_baby_birthday", getString(R.string.date_format2, birthYear, (birthMonth + 1), birthDay));

            SharePrefUtil.saveInt(this, "vaccination_year", birthYear);
            SharePrefUtil.saveInt(this, "vaccination_month", birthMonth);
            SharePrefUtil.saveInt(this, "vaccination_day", birthDay);
        }

        // Sent after every save, logged in or not, so listeners can refresh.
        EventBus.getDefault().post(new UserStateEvent());

        finish();
    }

    /**
     * Opens the date picker at the current birthday, or at today if none is set. The maximum date
     * is today, so future dates cannot be picked.
     */
    public void babyBirth(View view) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        if (birthYear <= 0) {
            birthYear = c.get(Calendar.YEAR);
            birthMonth = c.get(Calendar.MONTH);
            birthDay = c.get(Calendar.DATE);
        }

        // The zero-based month is passed straight through, matching the month that onDateSet
        // receives.
        DatePickerDialog dialog = DatePickerDialog.newInstance(BabyInfoActivity.this, birthYear, birthMonth, birthDay);
        dialog.setMaxDate(c);
        dialog.show(getFragmentManager(), "birthday");
    }

    /**
     * The chosen sex comes back as "key_baby_sex" in the REQUEST_BABY_SEX result.
     */
    public void babySex(View view) {
        startActivityForResult(SexChoiceActivity.class, REQUEST_BABY_SEX);
    }

    /**
     * The name is edited on a separate screen; the new value comes back through
     * onPersonalInfoModifyEvent, not through an activity result.
     */
    public void babyName(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt(PersonalInfoModifyActivity.KEY_INFO_TYPE, PersonalInfoModifyActivity.BABY_NAME);
        bundle.putString("info", babyNameView.getText().toString().trim());

        openActivity(PersonalInfoModifyActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BABY_SEX:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra falls back to 1, so the sex is treated as boy.
                    babySex = data.getIntExtra("key_baby_sex", 1);

                    if (babySex == 1) {   // boy
                        babySexView.setText(R.string.sex_boy);
                        defaultAvatarRes = R.drawable.ic_boy;
                    } else if (babySex == 0) {   // girl
                        babySexView.setText(R.string.sex_girl);
                        defaultAvatarRes = R.drawable.ic_girl;
                    }

                    // should refresh the avatar of baby
                    // if user sets avatar, but not saving it, then use default logo according to sex of baby
                    loadAvatar(SharePrefUtil.getString(this, "key_baby_avatar", null), avatarView);

                }
                break;
            // Request codes 4113, 4114 and 4102 are the ones passed to showLoginDialog; after a
            // successful login each reruns the request that was refused.
            case 4113:   // logged in again after avatar upload was rejected
                if (resultCode == Activity.RESULT_OK) {
                    if (avatarPath != null) {
                        uploadAvatar(new File(avatarPath));
                    }

                }
                break;
            case 4114:   // logged in again after baby info update was rejected
                if (resultCode == Activity.RESULT_OK) {
                    updateBabyInfo();
                }
                break;

            case 4102:   // logged in again after user info request was rejected
                if (resultCode == Activity.RESULT_OK) {
                    fetchUserInfo();
                }
                break;
            case IMAGE_PICKER:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        // Only the first picked item is used, which matches the picker's limit of
                        // one.
                        ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        if (imageItems.size() > 0) {
                            loadAvatar(imageItems.get(0).path, avatarView);

                            // Kept so that code 4113 can retry this upload, and so that a
                            // logged-out save can cache the path.
                            avatarPath = imageItems.get(0).path;

                            /*********************** upload the avatar of baby to network *****************/
                            if (SharePrefUtil.getBoolean(this, "login_state", false)) {
                                // When logged in, the avatar is uploaded at once instead of
                                // waiting for the confirm button, so infoChanged stays false for
                                // this change.
                                try {
                                    File avatarFile = new File(imageItems.get(0).path);
                                    uploadAvatar(avatarFile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                infoChanged = true;
                                ensureButton.setText(R.string.baby_info_save);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Posts the image as a multipart file with the user token. On code 0 it stores the server URL
     * plus the medium-size path as the avatar. A login failure asks the user to log in with code
     * 4113, and any other code shows the server's message.
     */
    private void uploadAvatar(File avatarFile) {
        HttpParams params = new HttpParams();
        params.put("file", avatarFile);
        // Sent as a fixed value of 1.
        params.put("param[type]", String.valueOf(1));
        params.put("param[token]", SharePrefUtil.getString(this, "user_token", null));

        OkGo.post("https://api.babyapp.example/index.php/v2.1.0/user/uploadAvatar").params(params).tag(this).execute(new BeanCallBack<AvatarUploadEntity>() {

            @Override
            public void onSuccess(AvatarUploadEntity avatarUploadEntity, Call call, Response response) {
                // A null body leaves the screen as it is and shows nothing; the progress dialog is
                // still closed in onAfter.
                if (avatarUploadEntity != null) {
                    if (avatarUploadEntity.getCode() == 0) {
                        showToast(R.string.avatar_upload_success);

                        // save the avatar url
                        SharePrefUtil.saveString(BabyInfoActivity.this, "key_baby_avatar", avatarUploadEntity.getUrl() + avatarUploadEntity.getMedium());
                        // notify listeners of the new avatar
                        EventBus.getDefault().post(new BabyAvatarEvent());
                    } else if (avatarUploadEntity.getCode() == ApiCode.RESPONSE_NOT_LOGIN || avatarUploadEntity.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                        // notify token not valid, should login again
                        showLoginDialog(4113);
                    } else {
                        showToast(avatarUploadEntity.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.avatar_upload_fail);
            }

            @Override
            public void onBefore(BaseRequest request) {
                // onBefore and onAfter pair the loading dialog around the request, so it closes on
                // both success and error.
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(@Nullable AvatarUploadEntity avatarUploadEntity, @Nullable Exception e) {
                dismissLoadingProgressDialog();
            }

        });

    }

    /**
     * Prompts the user to log in, then starts LoginActivity for a result with the given code. The
     * shared mDialog is built and shown once; after that it is shown again only if it was
     * cancelled.
     */
    private void showLoginDialog(final int requestCode) {
        loginRequestCode = requestCode;
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(this)
                    .title(R.string.user_not_login_title_hint)
                    .content(R.string.user_not_login_content_hint)
                    .positiveText(R.string.ensure)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // Reads the field, not the parameter, so a dialog built for an earlier
                            // code still reruns the most recent failed request.
                            startActivityForResult(LoginActivity.class, loginRequestCode);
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
     * Called by the date picker with a zero-based month. Setting the text fires InfoTextWatcher if
     * it is attached, which marks the form changed.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        birthYear = year;
        birthMonth = monthOfYear;
        birthDay = dayOfMonth;

        babyBirthView.setText(getString(R.string.date_format1, birthYear, (birthMonth + 1), birthDay));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the edited value from PersonalInfoModifyActivity on the main thread; events for
     * other info types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalInfoModifyEvent(PersonalInfoModifyEvent event) {
        if (event.getType() == PersonalInfoModifyActivity.BABY_NAME) {
            // Goes through setText, so InfoTextWatcher marks the form changed.
            babyNameView.setText(event.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        // Calls the base class first so any clicks it handles still work; the avatar is the only
        // view that setListener wires to this handler.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.baby_avatar:
                startActivityForResult(ImageGridActivity.class, IMAGE_PICKER);

                break;
        }
    }

    /**
     * A null URL or a failed load shows defaultAvatarRes, so the current sex must already be set
     * before calling this.
     */
    private void loadAvatar(String url, ImageView imageView) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(url)
                .placeHolder(defaultAvatarRes)
                .errorHolder(defaultAvatarRes)
                .imgView(imageView)
                .build();

        ImageLoaderUtil.getInstance().loadImage(this, imageLoader);
    }

    /**
     * Loads the profile with the stored token. Code 0 applies it, a login failure opens the login
     * prompt with 4102, and a network or server error shows a message and falls back to the local
     * cache through loadBabyInfo.
     */
    private void fetchUserInfo() {
        HttpParams params = new HttpParams();
        params.put("token", SharePrefUtil.getString(this, "user_token", null));
        OkGo.post("https://api.babyapp.example/index.php/v2.1.0/user/getUserInfo").params(params).tag(this).execute(new BeanCallBack<LoginEntity>() {

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(@Nullable LoginEntity loginEntity, @Nullable Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(LoginEntity loginEntity, Call call, Response response) {
                if (loginEntity != null) {
                    if (loginEntity.getCode() == 0) {
                        applyLoginEntity(loginEntity);
                    } else if (loginEntity.getCode() == ApiCode.RESPONSE_NOT_LOGIN || loginEntity.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                        showLoginDialog(4102);
                    } else {
                        showToast(loginEntity.getMsg());
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Tells a device with no network apart from a server-side failure, so the right
                // message is shown.
                if (NetworkUtil.isNetworkAvailable(BabyInfoActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
                loadBabyInfo();
            }
        });
    }

    /**
     * Caches the user's avatar URL and signature, broadcasts the login, then fills the baby fields
     * from the server data. The server month is one-based, so for example month 3 is stored as
     * birthMonth 2.
     */
    private void applyLoginEntity(LoginEntity loginEntity) {
        if (loginEntity != null && loginEntity.getData() != null) {

            // 1. set the login cache
            SharePrefUtil.saveString(this, "avatar_full_path", loginEntity.getFile_url() + loginEntity.getData().getPhoto().getMedium());
            SharePrefUtil.saveString(this, "signature", loginEntity.getData().getSignature());
            EventBus.getDefault().post(new LoginSuccessEvent());

            // 2.set the baby's info
            if (loginEntity.getData().getBaby() != null) {
                birthYear = loginEntity.getData().getBaby().getYear();
                birthMonth = loginEntity.getData().getBaby().getMonth() - 1;
                birthDay = loginEntity.getData().getBaby().getDay();

                babyBirthView.setText(getString(R.string.date_format1, birthYear, (birthMonth + 1), birthDay));

                babyNameView.setText(loginEntity.getData().getBaby().getBabyname());

                babySex = loginEntity.getData().getBaby().getBabysex();
                // Maps the server sex to the local one: 1 stays 1 (boy), -1 becomes 0 (girl), and
                // any other value leaves the sex text blank.
                if (babySex == 1) {   // boy
                    babySex = 1;
                    babySexView.setText(R.string.sex_boy);

                    defaultAvatarRes = R.drawable.ic_boy;
                } else if (babySex == -1) {  // girl
                    babySex = 0;
                    babySexView.setText(R.string.sex_girl);

                    defaultAvatarRes = R.drawable.ic_girl;
                } else {
                    babySexView.setText(null);
                }

                // 3.load baby's avatar
                if (loginEntity.getData().getBaby().getBabyphoto() != null) {
                    if (loginEntity.getData().getBaby().getBabyphoto().equals("")) {
                        loadAvatar(null, avatarView);
                    } else {
                        AvatarUploadEntity avatar = GsonUtil.changeGsonToBean(loginEntity.getData().getBaby().getBabyphoto(), AvatarUploadEntity.class);
                        if (avatar != null && avatar.getMedium() != null) {
                            loadAvatar(loginEntity.getFile_url() + avatar.getMedium(), avatarView);

                            SharePrefUtil.saveString(this, "key_baby_avatar", loginEntity.getFile_url() + avatar.getMedium());

                            EventBus.getDefault().post(new BabyAvatarEvent());
                        }
                    }

                } else {
                    loadAvatar(null, avatarView);
                }
            }

            // Attached after the server values are set, so loading does not mark the form changed;
            // if there is no baby data, the watchers still go on the empty fields.
            babyNameView.addTextChangedListener(new InfoTextWatcher());
            babyBirthView.addTextChangedListener(new InfoTextWatcher());
            babySexView.addTextChangedListener(new InfoTextWatcher());

        }
    }

    /**
     * Sends the whole form to the server. On code 0 it calls saveBabyInfo, which mirrors the
     * values locally and closes the screen. Login failures prompt with 4114 so the update reruns
     * after logging in.
     */
    private void updateBabyInfo() {
        HttpParams params = new HttpParams();
        params.put("param[token]", SharePrefUtil.getString(this, "user_token", null));
        // Sent as a fixed value of 3.
        params.put("param[state]", String.valueOf(3));
        params.put("param[year]", String.valueOf(birthYear));
        // month, month start from 0 to 11, the need bigger by 1.
        params.put("param[month]", String.valueOf((birthMonth + 1)));
        params.put("param[day]", String.valueOf(birthDay));
        // A babySex of 1 is sent as 1 and 0 is sent as -1; any other value sends no sex parameter
        // at all.
        if (babySex == 1) {
            params.put("param[babysex]", String.valueOf(1));
        } else if (babySex == 0) {  // girl, should be -1
            params.put("param[babysex]", String.valueOf(-1));
        }
        params.put("param[babyname]", babyNameView.getText().toString().trim());
        OkGo.post("https://api.babyapp.example/index.php/v2.1.0/user/updateBabyInfo").params(params).tag(this).execute(new BeanCallBack<ApiResponse>() {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(@Nullable ApiResponse response, @Nullable Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse response, Call call, Response response2) {
                if (response != null) {

                    if (response.getCode() == 0) {
                        showToast(R.string.update_info_success);

                        saveBabyInfo();

                    } else if (response.getCode() == ApiCode.RESPONSE_NOT_LOGIN || response.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                        showLoginDialog(4114);
                    } else {
                        showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Unlike fetchUserInfo, an error here keeps the screen open with the user's edits,
                // so the user can try again.
                if (NetworkUtil.isNetworkAvailable(BabyInfoActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }
        });
    }


}
