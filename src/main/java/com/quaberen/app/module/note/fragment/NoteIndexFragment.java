/*
 * Hosts the note section: a toolbar with a send action, a radio group that switches between the
 * square and attention child fragments, and an add-attention button. initData installs the
 * toolbar, recovers any existing children by tag from the child fragment manager, wires the
 * listeners and shows the square tab. Each tab switch hides the other child and either adds the
 * target once or shows it again. The send action checks login and a recent-upload window before
 * showing the publish dialog. The dialog's photo and video choices open the publish screen.
 */
package com.quaberen.app.module.note.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.module.note.activity.NotePublishActivity;
import com.quaberen.app.module.note.contract.NoteIndexContract;
import com.quaberen.app.module.note.presenter.NoteIndexPresenter;
import com.quaberen.app.module.note.widget.NotePublishDialog;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.AddAttentionActivity;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NoteIndexFragment extends BaseMvpFragment<NoteIndexPresenter> implements NoteIndexContract.View, NotePublishDialog.OnPopupClickListener {
    /**
     * Static, so it is shared by every instance; initData sets it and onHiddenChanged keeps it in
     * step with visibility.
     */
    public static boolean isNoteFragmentShow = false;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.add_attention_btn)
    ImageView mAddAttentionBtn;
    @BindView(R.id.note_cate_group)
    RadioGroup mCateGroup;

    /**
     * Null until first shown or found by tag; once non-null the child is already in
     * note_container, so it is shown rather than added again.
     */
    private NoteSquareFragment squareFragment;
    private NoteAttentionFragment attentionFragment;
    private FragmentManager fragmentManager;
    private NotePublishDialog publishDialog;

    private void initListeners() {
        mCateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_attention:
                        showAttentionFragment();
                        break;

                    case R.id.rb_square:
                        showSquareFragment();
                        break;

                    default:
                        break;
                }
            }
        });


        // throttleFirst passes the first tap and drops others for 500 ms; taps at 0, 200 and 600
        // ms let through 0 and 600.
        addSubscribe(RxView.clicks(mAddAttentionBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ApiManager.getInstance().dmpEvent(mContext, "to_notes_add");
                        openActivity(AddAttentionActivity.class);
                    }
                }));
    }

    private void showAttentionFragment() {
        // Hiding the other child and adding or showing this one in a single commit keeps both
        // children from appearing at once.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏square
        if (squareFragment != null) {
            fragmentTransaction.hide(squareFragment);
        }

        if (attentionFragment == null) {
            attentionFragment = new NoteAttentionFragment();
            fragmentTransaction.add(R.id.note_container, attentionFragment, "attention");
        } else {
            fragmentTransaction.show(attentionFragment);
        }
        fragmentTransaction.commit();

    }

    private void showSquareFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏attention
        if (attentionFragment != null) {
            fragmentTransaction.hide(attentionFragment);
        }

        if (squareFragment == null) {
            squareFragment = new NoteSquareFragment();
            fragmentTransaction.add(R.id.note_container, squareFragment, "square");
        } else {
            fragmentTransaction.show(squareFragment);
        }
        fragmentTransaction.commit();
        // Logged on every switch to square, including the first one from initData.
        ApiManager.getInstance().dmpEvent(getActivity(), "to_square");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_index;
    }

    @Override
    protected void initData() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // Title cleared after the toolbar becomes the action bar; setHasOptionsMenu is what makes
        // onCreateOptionsMenu get called.
        mToolbar.setTitle(null);
        setHasOptionsMenu(true);
        isNoteFragmentShow = true;
        // Children are added to the child fragment manager, which restores them with this fragment.
        fragmentManager = getChildFragmentManager();
        // The lookup uses the same tags passed to add, so children restored with this fragment are
        // reused instead of new ones being stacked on top.
        squareFragment = (NoteSquareFragment) fragmentManager.findFragmentByTag("square");
        attentionFragment = (NoteAttentionFragment) fragmentManager.findFragmentByTag("attention");
        initListeners();
        showSquareFragment();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_note_end_send, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send) {
            showPublishDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logged-out users go to the login screen. Logged-in users are blocked with a toast while the
     * upload flag is set and less than 180000 ms have passed since the stored upload time. For
     * example, 120000 ms after an upload is blocked, while 200000 ms opens the dialog. The dialog
     * is created once with this fragment as its listener, and the isShowing check avoids showing
     * it twice.
     */
    private void showPublishDialog() {
        boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
        if (isLogin) {

            boolean isUploadThis = SpUtil.getInstance().getBoolean("key_note_upload_state", false);
            long uploadTime = SpUtil.getInstance().getLong("key_note_upload_time", 0L);
            long currentTime = System.currentTimeMillis();
            if (isUploadThis && (currentTime - uploadTime < 3 * 60 * 1000)) {
                ToastUtils.showToast(getString(R.string.upload_note_state_hint));
            } else {
                if (publishDialog == null) {
                    publishDialog = new NotePublishDialog(getActivity());
                    publishDialog.setOnPopupClickListener(this);
                }
                if (!publishDialog.isShowing()) {
                    publishDialog.show();
                }
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isNoteFragmentShow = !hidden;
    }

    @Override
    public void onPhotoClick() {
        // The photo and video choices differ only in the second argument, 1 versus 2.
        NotePublishActivity.start(getActivity(), 1, 1);
    }

    @Override
    public void onVideoClick() {
        NotePublishActivity.start(getActivity(), 2, 1);
    }

    @Override
    public void onSendEvent() {
    }


}
