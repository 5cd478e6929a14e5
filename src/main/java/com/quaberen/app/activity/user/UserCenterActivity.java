/*
 * Shows a user's profile screen: a collapsing header with avatar, blurred background, signature,
 * counts and a follow toggle, above a paged list of that user's notes. initData picks the target
 * from the intent (a nickname, a "user_id" extra, or the stored own id); a nickname is first
 * resolved to a uid by loadUserByNickname, after which idMode is forced to MODE_USER_ID and
 * loadNotes drives all fetching. loadNotes' loadMode decides how progress and errors are shown,
 * and bindNoteIndex fills both the header and the list from one response. EventBus subscribers,
 * registered in initViews and unregistered in onDestroy, receive note-detail, login and
 * photo-upload events. The upload events collect image URLs, publish the note once every image is
 * in, and then offer to share it.
 */
package com.quaberen.app.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.PersonalInfoActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.activity.note.WriteNoteActivity;
import com.quaberen.app.adapter.note.NoteBgAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiNoteIndex;
import com.quaberen.app.api.model.ApiWriteNote;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.event.EventDeleteUpdateInfo;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.event.NoteEvent;
import com.quaberen.app.event.NoteUpdateSuccess;
import com.quaberen.app.model.event.UpdatePhotoEvent;
import com.quaberen.app.model.event.UpdatePhotoUrlEvent;
import com.quaberen.app.fragment.user.AttentionFragment;
import com.quaberen.app.model.note.NoteIndexBean;
import com.quaberen.app.model.note.NoteItemBean;
import com.quaberen.app.model.note.NoteSupportBean;
import com.quaberen.app.model.note.NoteWriteBean;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.app.util.AppBarStateChangeListener;
import com.quaberen.app.util.ShareManager;
import com.quaberen.app.util.UploadNotePhotoUtil;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Swipe-to-refresh and the adapter's load-more callback both lead back to loadNotes, or to
 * loadUserByNickname while the uid is still unknown.
 */
public class UserCenterActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Intent extra key for opening a profile by nickname; when present it takes precedence over
     * "user_id" in initData.
     */
    public static final String NICKNAME = "nickname";
    /**
     * idMode tells whether userId currently holds a nickname (MODE_NICKNAME) or a uid
     * (MODE_USER_ID); follows and fans clicks are ignored until it is MODE_USER_ID.
     */
    private static final int MODE_NICKNAME = 1;
    private static final int MODE_USER_ID = 2;
    
    private ImageView backgroundImage;
    private RoundedImageView avatarView;
    private TextView userNameView;
    private TextView signatureView;
    private TextView notesCountView;
    private TextView supportCountView;
    private TextView followsCountView;
    private TextView fansCountView;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private NoteBgAdapter noteAdapter;
    private LinearLayout headerView;
    private LinearLayout backLayout;
    private LinearLayout settingsLayout;
    private LinearLayout attentionLayout;
    private CheckBox attentionCheckBox;

    /**
     * Set from the send-note response and read by shareNote, which does nothing while it is empty.
     */
    private String shareUrl;

    /**
     * Only the retry dialog's positive button sets this back to true, so after one failure dialog,
     * further failure events stay silent until the user confirms it.
     */
    private boolean photoDialogShown = true;// 上传图片后的对话框只显示一次（默认为true表示可显示）
    private String lastPhotoUrl;// 上传图片的最后一张应用网址
    private String photoUrls;// 上传图片的应用网址（用于发布笔记）
    /**
     * Each successful upload event appends "url," here; it is emptied on failures, on send, on a
     * new write-note click and on EventDeleteUpdateInfo.
     */
    private StringBuilder photoUrlBuilder = new StringBuilder();// 已上传图片链接
    /**
     * Image count from the latest successful upload event; onBackPressed compares it with the
     * stored "updateIsok" count, and it is zeroed after a send or a failed upload.
     */
    private int imageSize = 0;
    /**
     * Read at construction and set again when a login event arrives.
     */
    private boolean isLoggedIn;// 是否登录

    /**
     * Holds a nickname while idMode is MODE_NICKNAME and is replaced by the resolved uid once
     * loadUserByNickname succeeds.
     */
    private String userId;
    private int idMode = MODE_USER_ID;

    /**
     * 打开自己的主页
     */
    public static void start(Context context) {
        // No extra is added, so initData falls back to the stored own "user_id".
        context.startActivity(new Intent(context, UserCenterActivity.class));
    }

    /**
     * 打开某个用户的主页（与其他入口一样以 "user_id" 传入）
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("user_id", uid);
        context.startActivity(intent);
    }

    public UserCenterActivity(){
        isLoggedIn = SpUtil.getInstance().getBoolean("login_state", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        backgroundImage = (ImageView) findViewById(R.id.user_image);
        avatarView = (RoundedImageView) findViewById(R.id.user_avatar);
        userNameView = (TextView) findViewById(R.id.user_name);
        signatureView = (TextView) findViewById(R.id.user_content);

        followsCountView = (TextView) findViewById(R.id.txt_user_follows_count);
        fansCountView = (TextView) findViewById(R.id.txt_user_fans_count);
        notesCountView = (TextView) findViewById(R.id.txt_user_notes_count);
        supportCountView = (TextView) findViewById(R.id.txt_user_support_count);
        attentionLayout = (LinearLayout) findViewById(R.id.lly_user_attention);
        attentionCheckBox = (CheckBox) findViewById(R.id.cbx_user_attention);
        backLayout = (LinearLayout) findViewById(R.id.lly_back);
        settingsLayout = (LinearLayout)findViewById(R.id.lly_set);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // The refresh listener is this activity, so a swipe calls onRefresh.
        refreshLayout.setColorSchemeResources(R.color.menses_color);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        // The divider is transparent and acts only as spacing; showLastDivider adds the same gap
        // after the final note too.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_height_video))
                .showLastDivider()
                .build());

        // Inflated against the list's parent only for layout params (attachToRoot is false); it is
        // attached later by updateHeaderVisibility, and only on one's own profile.
        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_note_index, (ViewGroup) recyclerView.getParent(), false);

        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events between the two calls.
        EventBus.getDefault().register(this);

        // The toolbar back arrow starts hidden; the offset listener in initListeners swaps it with
        // backLayout as the bar collapses.
        showBack(false);
    }


    @Override
    protected void initData() {

        // Precedence is nickname, then "user_id", then the stored own id; for example, an intent
        // carrying both extras is treated as a nickname lookup.
        if (getIntent().hasExtra(NICKNAME)) {
            userId = getIntentString(NICKNAME);
            idMode = MODE_NICKNAME;
        } else if (getIntent().hasExtra("user_id")) {
            userId = getIntentString("user_id");
        } else {
            userId = SpUtil.getInstance().getString("user_id", null);
        }

        // Must run before any load, because every callback and updateHeaderVisibility use
        // noteAdapter.
        setupAdapter();
        if (idMode == MODE_NICKNAME) {
            loadUserByNickname(userId);
        } else {
            // loadMode 0 is the first load: a progress dialog, with the full error page on
            // failure.
            loadNotes(userId, 1, 0);
        }
    }

    /**
     * Resolves a nickname to a uid. On success it switches to uid mode, sets up the header and
     * loads page 1 as a first load; any other outcome ends in showErrorState(4), the "no such
     * user" empty view.
     */
    private void loadUserByNickname(String nickname) {
        ApiManager.getInstance().getUserInfoByNickname(this, nickname, new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onAfter(ApiResponse<UserInfoModel> response, Exception e) {
                dismissLoadingProgressDialog();
                // This lookup can also be started by onRefresh or a login event, so the swipe
                // indicator is stopped here as well as the dialog.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> info, Call call, Response response) {
                if (info != null) {
                    if (info.code == 0) {
                        // A success code without a uid is handled like a network failure.
                        if (info.data != null && info.data.uid != null) {
                            userId = info.data.uid;
                            updateHeaderVisibility();
                            loadNotes(userId, 1, 0);
                        } else {
                            onError(call, response, null);
                        }

                    } else {
                        onError(call, response, null);
                    }
                } else {
                    onError(call, response, null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showErrorState(4);
            }
        });
    }

    private void setupAdapter() {

        // The argument is passed through unchanged to the adapter's constructor.
        noteAdapter = new NoteBgAdapter(false);
        // Keeps the header visible alongside the empty view, so one's own write-note header stays
        // when the list is empty.
        noteAdapter.setHeaderAndEmpty(true);
        noteAdapter.setOnLoadMoreListener(this, recyclerView);

        // In nickname mode the header decision waits until the uid is known, because it compares
        // userId with the stored own id.
        if (idMode == MODE_USER_ID) {
            updateHeaderVisibility();
        }

        recyclerView.setAdapter(noteAdapter);
    }

    /**
     * Forces uid mode, so refreshes and login events use loadNotes from here on. On one's own
     * profile it attaches the write-note header and hides the follow button; on another user's
     * profile it removes the header and hides the settings entry.
     */
    private void updateHeaderVisibility() {
        if (idMode != MODE_USER_ID) {
            idMode = MODE_USER_ID;// force to be MODE_USER_ID
        }
        if (userId.equals(SpUtil.getInstance().getString("user_id", null))) {
            noteAdapter.addHeaderView(headerView);
            attentionLayout.setVisibility(View.GONE);
        } else {
            noteAdapter.removeAllHeaderView();
            settingsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // The title is shown only while the app bar is fully collapsed; expanded and intermediate
        // states clear it.
        mActionBarHelper.setTitle(null);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (mActionBarHelper != null) {
                    if (state == State.EXPANDED) {
                        mActionBarHelper.setTitle(null);
                    } else if (state == State.COLLAPSED) {
                        // getTitle() is the nickname that bindUserInfo sets for other users'
                        // profiles.
                        mActionBarHelper.setTitle(getTitle());
                    } else {
                        mActionBarHelper.setTitle(null);
                    }
                }
            }

            @Override
            public void onOffsetChanged(int offset) {
            }
        });
        // Opens the note writer unless a publish started less than two minutes ago is still
        // flagged as in progress.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 网速过慢的情况，如果发现当前正在发布笔记就不进行操作，等笔记发布成功之后再进行操作
                boolean uploadState = SpUtil.getInstance().getBoolean("key_note_upload_state", false);// 未进行过上传操作就给false
                long noteUploadTime = SpUtil.getInstance().getLong("key_note_upload_time", 0);// 未进行过上传操作就给0
                long currentTimeMillis = System.currentTimeMillis();
                // 120000 ms is two minutes. For example, with the flag true and an upload time 60
                // s ago, 60000 <= 120000 shows the hint; at 130 s the writer opens even though the
                // flag is still true.
                if (uploadState && (currentTimeMillis - noteUploadTime) <= 120000) {
                    showToast(R.string.upload_note_state_hint);
                } else {
                    Bundle args = new Bundle();
                    args.putString("fromType", "2");
                    openActivity(WriteNoteActivity.class, args);
                    // Clears any URLs left over from an earlier note before new uploads start.
                    photoUrlBuilder.delete(0, photoUrlBuilder.length());
                }
            }
        });
        noteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteItemBean data = (NoteItemBean) adapter.getData().get(position);
                if (data != null) {
                    Bundle args = new Bundle();
                    args.putString("note_id", data.id);
                    args.putInt("note_position", position);
                    // note_from 2 tags this screen; onEvent only applies NoteEvents that come back
                    // with getFrom() == 2.
                    args.putInt("note_from", 2);
                    openActivity(NoteDetailActivity.class, args);
                }
            }
        });
        noteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.praise){
                    NoteItemBean data = (NoteItemBean) adapter.getData().get(position);
                    if (data != null) {
                        // is_support 1 means already liked; there is no unlike path here, only a
                        // toast.
                        if (data.is_support == 1) {
                            showToast(R.string.has_been_praised);
                        } else {// 点赞
                            // Liking needs a session; without one the login screen opens and
                            // onLoginSuccessEvent later updates isLoggedIn.
                            if (!isLoggedIn) {
                                openActivity(LoginActivity.class);
                            } else {
                                supportNote(data.id, "9", position);
                            }

                        }
                    }
                }
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully collapsed means the absolute offset has reached the scroll range. For
                // example, with a range of 300, an offset of -300 hides the floating back button
                // and shows the toolbar arrow, while -299 does the reverse.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    backLayout.setVisibility(View.GONE);
                    showBack(true);
                } else {
                    backLayout.setVisibility(View.VISIBLE);
                    showBack(false);
                }
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(PersonalInfoActivity.class);
            }
        });

        followsCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the nickname has been resolved to a uid.
                if (idMode != MODE_USER_ID) {
                    return;
                }
                if (isLoggedIn) {
                    Bundle args = new Bundle();
                    // For one's own profile no uid is passed; for others userId is parsed as an
                    // int, so it must be a decimal number string here.
                    if (!userId.equals(SpUtil.getInstance().getString("user_id", null))) {
                        Integer id = Integer.parseInt(userId);
                        args.putInt(AttentionFragment.KEY_ATTENTION_UID, id);
                    }
                    args.putInt(AttentionFragment.KEY_ATTENTION_TYPE, AttentionFragment.ATTENTION_TYPE_ATTENTION);
                    openActivity(AttentionActivity.class, args);
                } else {
                    openActivity(LoginActivity.class);
                }

            }
        });

        // Same flow as the follows count, but opens the fans list type.
        fansCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idMode != MODE_USER_ID) {
                    return;
                }
                if (isLoggedIn) {
                    Bundle args = new Bundle();
                    if (!userId.equals(SpUtil.getInstance().getString("user_id", null))) {
                        Integer id = Integer.parseInt(userId);
                        args.putInt(AttentionFragment.KEY_ATTENTION_UID, id);
                    }
                    args.putInt(AttentionFragment.KEY_ATTENTION_TYPE, AttentionFragment.ATTENTION_TYPE_FANS);
                    openActivity(AttentionActivity.class, args);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });

        attentionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn) {
                    // The box is flipped first so that isChecked() gives the desired state, which
                    // picks the follow or unfollow request.
                    attentionCheckBox.setChecked(!attentionCheckBox.isChecked());
                    followUser(attentionCheckBox.isChecked());
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * While still in nickname mode (for example after a failed lookup), a refresh retries the
     * lookup instead of loading notes.
     */
    @Override
    public void onRefresh() {
        if (idMode == MODE_USER_ID) {
            loadNotes(userId, 1, 1);
        } else {
            loadUserByNickname(userId);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage is only advanced in loadNotes on a success code, so after loading page 2
        // this asks for 3, and a failed page is asked for again with the same number.
        loadNotes(userId, mCurrentPage + 1, 2);
    }

    /**
     * The loadMode parameter is not the idMode field. 0 is the first load (progress dialog, error page),
     * 1 is a refresh (swipe indicator, toast on error) and 2 is load more (append, mark load-more
     * failed). The page size is 20.
     */
    private void loadNotes(final String uid, final int page, final int loadMode) {
        // Page number and page size are sent as strings in the JSON body.
        ApiNoteIndex apiNoteIndex = new ApiNoteIndex(uid, String.valueOf(page), String.valueOf(20));
        ApiHttpUtils.post("https://app.example/index.php/V3/Notes/getNotesListByUid", this, GsonConvertUtil.toJson(apiNoteIndex), new JsonCallback<ApiResponse<NoteIndexBean>>() {
            @Override
            public void onAfter(ApiResponse<NoteIndexBean> response, Exception e) {
                // A first load owns the progress dialog; refresh and load-more only stop the swipe
                // indicator if it is running.
                if (loadMode == 0) {
                    dismissLoadingProgressDialog();
                } else if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (loadMode == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onSuccess(ApiResponse<NoteIndexBean> info, Call call, Response response) {
                if (info != null) {
                    if (info.code == 0) {
                        // Recorded before binding, so the next load-more builds on this page.
                        mCurrentPage = page;
                        if (loadMode == 0) {
                            bindNoteIndex(info.data);
                        } else if (loadMode == 1) {
                            bindNoteIndex(info.data);
                        } else if (loadMode == 2) {
                            // Load-more appends rather than replacing; a response without a list
                            // appends nothing but still updates the load-more state below.
                            if (info.data != null && info.data.notes_list != null && info.data.notes_list.list != null) {
                                noteAdapter.addData(info.data.notes_list.list);
                            }
                        }

                        if (info.data != null && info.data.notes_list != null) {
                            final int total_count = info.data.notes_list.totalNumber;
                            if (noteAdapter != null) {
                                // Once the requested page reaches getTotalPage for totalNumber at
                                // 20 per page, load-more is ended; otherwise the footer is reset
                                // for the next page.
                                if (page >= getTotalPage(total_count, 20)) {
                                    noteAdapter.loadMoreEnd();
                                } else {
                                    noteAdapter.loadMoreComplete();
                                }
                            }
                        }

                    } else {
                        // A non-zero code shows the server message; only load-more marks a
                        // failure, and the first load and refresh keep what is already shown.
                        showToast(info.msg);
                        if (loadMode == 2) {
                            noteAdapter.loadMoreFail();
                        }
                    }
                } else {
                    // A null body goes to the same path as a network error.
                    onError(call, response, null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showErrorState(loadMode);
            }

        });
    }

    /**
     * Used by first loads and refreshes: it binds the header info, then replaces the list or shows
     * the no-notes empty view. Null data leaves the screen unchanged.
     */
    private void bindNoteIndex(NoteIndexBean data) {
        if (data != null) {
            bindUserInfo(data);
            if (data.notes_list != null && data.notes_list.list != null && data.notes_list.list.size() > 0) {
                noteAdapter.setNewData(data.notes_list.list);
            } else {
                noteAdapter.setEmptyView(R.layout.layout_note_index_no_data, (ViewGroup) recyclerView.getParent());
            }

            recyclerView.setAdapter(noteAdapter);
        }
    }

    private void bindUserInfo(NoteIndexBean data) {

        if (data != null && data.user_info != null) {
            if (data.user_info.photo != null) {
                // The medium photo is used twice: as the rounded avatar and, blurred with Glide's
                // BlurTransformation at radius 18 and sampling 4, as the header background.
                String url = data.user_info.photo.medium;
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(url)
                        .imgView(avatarView)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(this, imageLoader);
                // Loaded with the application context, so this request is not tied to the
                // activity's lifecycle.
                Glide.with(getApplication())
                        .load(url)
                        .placeholder(R.color.text_title)
                        .crossFade(500)
                        .bitmapTransform(new BlurTransformation(getApplication(), 18, 4))
                        .into(backgroundImage);
            }
            userNameView.setText(data.user_info.nickname);
            // Another user's nickname becomes the activity title, but the bar title is cleared
            // right away; onStateChanged shows it only when collapsed.
            if (!userId.equals(SpUtil.getInstance().getString("user_id", null))) {
                setTitle(data.user_info.nickname);
                mActionBarHelper.setTitle(null);
            }
            // A null or empty signature gets placeholder text that differs between one's own
            // profile and another user's.
            if (data.user_info.signature != null && !data.user_info.signature.equals("")) {
                signatureView.setText(data.user_info.signature);
            } else {
                if (userId.equals(SpUtil.getInstance().getString("user_id", null))) {
                    signatureView.setText(R.string.user_info_note_null);
                } else {
                    signatureView.setText(R.string.user_info_note_user);
                }
            }
            // On one's own profile the signature opens profile editing; on others its drawables
            // and click listener are removed.
            if (userId.equals(SpUtil.getInstance().getString("user_id", null))) {
                signatureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(PersonalInfoActivity.class);
                    }
                });
            } else {
                signatureView.setCompoundDrawables(null, null, null, null);
                signatureView.setOnClickListener(null);
            }


            notesCountView.setText(getString(R.string.user_center_note_count_format, data.user_info.notes_count));
            supportCountView.setText(getString(R.string.user_center_support_count_format, data.user_info.support_count));
            followsCountView.setText(getString(R.string.user_center_follows_count_format, data.user_info.follows_count));
            fansCountView.setText(getString(R.string.user_center_fans_count_format, data.user_info.fans_count));

            // Only a value of 1 sets the followed look; any other value leaves the checkbox as it
            // is.
            if (data.user_info.is_follow == 1) {
                attentionCheckBox.setText(" 已关注");
                Drawable drawable = getResources().getDrawable(R.drawable.user_attention_white_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                attentionCheckBox.setCompoundDrawables(drawable, null, null, null);
                attentionCheckBox.setChecked(true);
            }
        }

    }


    /**
     * Likes a note; on success the local item is updated in place instead of reloading, for
     * example support 7 becomes 8 and is_support becomes 1.
     */
    private void supportNote(String noteId, String type, final int position) {
        ApiManager.getInstance().addSupport(UserCenterActivity.this, noteId, type, new JsonCallback<ApiResponse<NoteSupportBean>>() {
            @Override
            public void onAfter(ApiResponse<NoteSupportBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();

            }

            @Override
            public void onSuccess(ApiResponse<NoteSupportBean> info, Call call, Response response) {
                if (info != null) {
                    if (info.code == 0) {
                        // position is the index captured when the like button was tapped.
                        NoteItemBean data = noteAdapter.getData().get(position);
                        if (data != null) {
                            data.is_support = 1;
                            data.support = data.support + 1;
                            noteAdapter.notifyDataSetChanged();
                        }

                    } else {
                        showToast(info.msg);
                    }
                } else {
                    showToast(R.string.note_support_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.note_support_error);
            }
        });
    }


    /**
     * Type 3 events from the note detail screen are applied only when tagged with from 2. A count
     * of 0 or more updates likes, like state and comment count on the item; -1 or less means the
     * note was deleted, so it is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        // 笔记评论、点赞
        int type = event.getType();
        if (type == 3) {
            int count = event.getCount();// 大于-1为点赞数，否则表示笔记已删除
            int position = event.getPosition();
            if (noteAdapter != null) {
                if (event.getFrom() == 2) {
                    if (count > -1) {
                        NoteItemBean data = noteAdapter.getData().get(position);
                        if (data != null) {
                            data.support = count;// 更新支持数
                            data.is_support = event.getIs_support();
                            if (event.getComment() != null) {
                                data.comment = event.getComment();
                            }
                            noteAdapter.notifyDataSetChanged();
                        }

                    } else {
                        noteAdapter.getData().remove(position);
                        noteAdapter.notifyItemRemoved(position + 1);
                        // Removing the last note shows the empty view, and re-setting the adapter
                        // redraws the list.
                        if (noteAdapter.getData().size() == 0) {
                            noteAdapter.setEmptyView(R.layout.layout_note_comment_detail_no_data, (ViewGroup) recyclerView.getParent());
                            recyclerView.setAdapter(noteAdapter);
                        }
                    }
                }
            }
        }

    }

    /**
     * The value "sys" triggers a list refresh; any other value is shown as an error toast, and the
     * publish-in-progress flag and collected URLs are reset so the user can publish again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadError(UpdatePhotoEvent event) {
        if (event.getUpdatePhoto().equals("sys")) {
            loadNotes(userId, 1, 1);
        } else {
            SpUtil.getInstance().putBoolean("key_note_upload_state", false);//上传图片后，无论如何都是未上传（可再次发布）
            showToast(event.getUpdatePhoto());
            photoUrls = null;
            lastPhotoUrl = null;
            photoUrlBuilder.delete(0, photoUrlBuilder.length());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoUrl(UpdatePhotoUrlEvent event) {
        // Events with fromType "1" only clear the collected URLs; this screen opens the writer
        // with fromType "2", and only those events are processed below.
        if (event.getFromType().equals("1")) {
            photoUrls = null;
            photoUrlBuilder.delete(0, photoUrlBuilder.length());
        } else {
            // Code 2 shows the retry dialog, then also falls into the final else below (2 is
            // neither 1 nor 0), which resets the counter and imageSize; the dialog is not shown
            // twice because photoDialogShown is already false.
            if (event.getCode() == 2) {
                photoUrls = null;
                photoUrlBuilder.delete(0, photoUrlBuilder.length());
                if (photoDialogShown) {
                    showUploadRetryDialog(event.getUpdatePhotoUrl());
                    photoDialogShown = false;
                }
            }
            if (event.getCode() == 1) {
                lastPhotoUrl = event.getUpdatePhotoUrl();
                // For example, after uploads "a" and then "b" the builder holds "a,b," and
                // photoUrls becomes "a,b" once the trailing comma is stripped.
                photoUrlBuilder.append(lastPhotoUrl + ",");
                photoUrls = photoUrlBuilder.toString();
                if (photoUrls.endsWith(",")) {
                    photoUrls = photoUrls.substring(0, photoUrls.length() - 1);
                }
                imageSize = event.getImageSize();
                // The stored "updateIsok" count matching this event's image size marks the last
                // upload. For example, with 3 images, the event that arrives when the count is 3
                // publishes the note using the stored text, tags and location.
                if (SpUtil.getInstance().getInt("updateIsok", 0) == event.getImageSize()) {
                    sendNote(SpUtil.getInstance().getString("noteWrite", null).trim(),
                            photoUrls,
                            SpUtil.getInstance().getString("noteWriteTags", null),
                            SpUtil.getInstance().getString("longitude", null),
                            SpUtil.getInstance().getString("latitude", null)
                    );

                    // Resetting after the send request starts keeps a later event from publishing
                    // the same note again.
                    SpUtil.getInstance().putInt("updateIsok", 0);// 清零上传图片标记
                    photoUrls = null;
                    photoUrlBuilder.delete(0, photoUrlBuilder.length());
                    lastPhotoUrl = null;
                }
            } else if (event.getCode() == 0) {
                photoUrls = null;
                photoUrlBuilder.delete(0, photoUrlBuilder.length());
                SpUtil.getInstance().putInt("updateIsok", 0);// 清零上传图片标记
                imageSize = 0;
                if (photoDialogShown) {
                    showUploadRetryDialog(event.getUpdatePhotoUrl());
                    photoDialogShown = false;
                }
            } else {
                photoUrls = null;
                photoUrlBuilder.delete(0, photoUrlBuilder.length());
                SpUtil.getInstance().putInt("updateIsok", 0);// 清零上传图片标记
                imageSize = 0;
                if (photoDialogShown) {
                    showUploadRetryDialog(event.getUpdatePhotoUrl());
                    photoDialogShown = false;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteUpdateEvent(EventDeleteUpdateInfo event) {
        // Drops the collected URLs; the other upload fields are left as they are.
        photoUrlBuilder.delete(0, photoUrlBuilder.length());
    }

    @Override
    public void onBackPressed() {
        // Back is held behind a confirm dialog while an upload is pending: imageSize is non-zero
        // and the stored count has not reached it. imageSize is zeroed after a successful send or
        // a failed upload.
        if (SpUtil.getInstance().getInt("updateIsok", 0) != imageSize && imageSize != 0) {
            showExitDialog(getResources().getString(R.string.note_photo_update));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cannot be dismissed with back or an outside tap; its only button re-arms photoDialogShown
     * and reopens the writer with fromType "2".
     */
    private void showUploadRetryDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.quit_dialog_title));
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                photoDialogShown = true;

                Bundle args = new Bundle();
                args.putString("fromType", "2");
                openActivity(WriteNoteActivity.class, args);
            }
        });
        dialog.show();
    }

    /**
     * Cancel just closes the dialog; ensure finishes the activity while the upload is still
     * pending.
     */
    private void showExitDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.quit_dialog_title));
        dialog.setMessage(message);
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Publishes the note. Any non-null response clears the collected URLs; success also reloads
     * the list, clears the upload state and temporary images, and prompts a share based on the
     * stored "sharetype". A failure stores "4" so the prompt's positive button reopens the writer
     * instead.
     */
    private void sendNote(final String message, final String image, final String topic, final String longitude, final String latitude) {
        final ApiWriteNote note = new ApiWriteNote(message, image, topic, longitude, latitude);
        ApiManager.getInstance().sendNote(UserCenterActivity.this, GsonConvertUtil.toJson(note), new JsonCallback<ApiResponse<NoteWriteBean.DataBean>>() {
            @Override
            public void onAfter(ApiResponse<NoteWriteBean.DataBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<NoteWriteBean.DataBean> info, Call call, Response response) {
                // Zeroed before the response is checked, so even a null body resets the upload
                // counter.
                SpUtil.getInstance().putInt("updateIsok", 0);// 清零上传图片标记
                if (info != null) {
                    photoUrls = null;
                    photoUrlBuilder.delete(0, photoUrlBuilder.length());// 清空photoUrlBuilder
                    if (info.code == 0) {

                        loadNotes(userId, 1, 1);
                        showToast(UserCenterActivity.this.getResources().getString(R.string.note_send_success));
                        SpUtil.getInstance().putBoolean("key_note_upload_state", false);// 上传笔记成功，则自然是未上传（可以再次发布）
                        imageSize = 0;
                        lastPhotoUrl = null;
                        UploadNotePhotoUtil.tempImages.clear();

                        // Saved for shareNote, which runs later from the share dialog's positive
                        // button.
                        shareUrl = info.data.getShare_info().getUrl();// 分享笔记的网址
                        switch (SpUtil.getInstance().getString("sharetype", null)) {
                            case "1":
                                showShareChoiceDialog(getResources().getString(R.string.share_check_sina));
                                break;
                            case "2":
                                showShareChoiceDialog(getResources().getString(R.string.share_check_weixin));
                                break;
                            case "3":
                                showShareChoiceDialog(getResources().getString(R.string.share_check_qq));
                                break;
                            default:
                                // With no share choice stored, the saved note text is dropped
                                // right away, since nothing will read it for sharing.
                                SpUtil.getInstance().putString("noteWrite", null);
                                break;
                        }
                    } else {
                        SpUtil.getInstance().putString("sharetype", "4");
                        showShareChoiceDialog(info.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }

            }
        });
    }

    /**
     * Both buttons act on the stored "sharetype": cancel drops the saved note text for types 1 to
     * 3, and ensure shares to the matching platform for 1 to 3 or reopens the writer for 4. The
     * dialog cannot be cancelled, so the user must pick one.
     */
    private void showShareChoiceDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.quit_dialog_title));
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (SpUtil.getInstance().getString("sharetype", null)) {
                    case "1":
                        SpUtil.getInstance().putString("noteWrite", null);
                        break;
                    case "2":
                        SpUtil.getInstance().putString("noteWrite", null);
                        break;
                    case "3":
                        SpUtil.getInstance().putString("noteWrite", null);
                        break;
                }
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (SpUtil.getInstance().getString("sharetype", null)) {
                    case "1":
                        shareNote(SHARE_MEDIA.SINA);
                        break;
                    case "2":
                        shareNote(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case "3":
                        shareNote(SHARE_MEDIA.QZONE);
                        break;
                    case "4":
                        Bundle args = new Bundle();
                        args.putString("fromType", "2");
                        openActivity(WriteNoteActivity.class, args);
                        break;
                }
            }
        });
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews; after this point no more events reach the
        // subscribers.
        EventBus.getDefault().unregister(this);// EventBus 解绑
    }

    /**
     * Does nothing without a share URL; the stored note text is passed as share content and
     * cleared once sharing starts, and every callback closes the progress dialog.
     */
    private void shareNote(SHARE_MEDIA share_media) {
        if (!TextUtils.isEmpty(shareUrl)) {
            ShareManager.getInstance().shareSingle(2, this, shareUrl, getString(R.string.share_note_intro), null, SpUtil.getInstance().getString("noteWrite", null), share_media, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    dismissLoadingProgressDialog();
                    SpUtil.getInstance().putString("noteWrite", null);// 开始分享时清空笔记内容
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    dismissLoadingProgressDialog();
                    showToast(R.string.share_success);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    dismissLoadingProgressDialog();
                    showToast(R.string.share_fail);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    dismissLoadingProgressDialog();
                    showToast(R.string.share_cancel);
                }
            });
        }

    }

    /**
     * loadMode 0 replaces the list with an error page and 4 (used only by the nickname lookup)
     * with a no-user page; other modes toast, and load-more also marks its footer as failed.
     */
    private void showErrorState(int loadMode) {
        // 根据加载类型显示错误页面或提示
        if (loadMode == 0) {
            noteAdapter.setEmptyView(R.layout.layout_user_note_error, (ViewGroup) recyclerView.getParent());// 设置空页面
            recyclerView.setAdapter(noteAdapter);
        } else if (loadMode == 4) {
            noteAdapter.setEmptyView(R.layout.layout_user_note_no_user, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(noteAdapter);
        } else {
            showToast(R.string.response_error);
            if (loadMode == 2) {
                noteAdapter.loadMoreFail();
            }
        }
    }

    /***
     * 关注或取消关注
     *
     * @param isFollow
     */
    private void followUser(final Boolean isFollow) {
        // The endpoint depends on isFollow; success swaps the label and icon between followed and
        // unfollowed, and failures show a toast.
        final ApiAddFollow followUser = new ApiAddFollow(userId);
        ApiHttpUtils.post(isFollow ? "https://app.example/index.php/V3/Friend/follow" : "https://app.example/index.php/V3/Friend/unFollow", this, GsonConvertUtil.toJson(followUser), new JsonCallback<ApiResponse<Object>>() {
            @Override
            public void onAfter(ApiResponse<Object> response, Exception e) {
                dismissLoadingProgressDialog();
                // Posted after every request, whatever its outcome.
                EventBus.getDefault().post(new NoteUpdateSuccess("isUpdate"));
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Object> info, Call call, Response response) {
                if (info != null) {
                    if (info.code == 0) {
                        if (isFollow) {
                            attentionCheckBox.setText(" 已关注");
                            Drawable drawable = getResources().getDrawable(R.drawable.user_attention_white_select);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            attentionCheckBox.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            attentionCheckBox.setText(" 关注");
                            Drawable drawable = getResources().getDrawable(R.drawable.user_attention_white);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            attentionCheckBox.setCompoundDrawables(drawable, null, null, null);
                        }
                    } else {
                        ToastUtils.showToast(info.msg);
                    }
                } else {
                    ToastUtils.showToast(R.string.note_follow_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(R.string.note_follow_error);
            }
        });

    }

    /**
     * 刷新页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Once logged in, like and follow taps no longer redirect to login; the page is fetched
        // again as a refresh, or the nickname is looked up again if it is still unresolved.
        isLoggedIn = true;
        if (idMode == MODE_USER_ID) {
            loadNotes(userId, 1, 1);
        } else {
            loadUserByNickname(userId);
        }
    }
}
