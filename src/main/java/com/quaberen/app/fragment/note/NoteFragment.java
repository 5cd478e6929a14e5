/*
 * Hosts the notes screen: a toolbar whose two radio buttons switch between a square page and an
 * attention page, both held as child fragments, plus a send menu item. The square button's
 * listener does all the switching, hiding one child and showing or lazily adding the other in one
 * transaction. The attention button's listener only recolors its text. The static visibility flag
 * is set during setup and then follows each hide or show, and each such change may post an update
 * event to the attention page when that page's own static flags say it is showing and not up to
 * date.
 */
package com.quaberen.app.fragment.note;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.quaberen.app.R;
import com.quaberen.app.activity.note.WriteNoteActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.event.EventDeleteUpdateInfo;
import com.quaberen.app.event.NoteUpdateSuccess;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <p> Description: 手记根Fragment，用于显示广场和关注的Fragment</p>
 */
public class NoteFragment extends BaseFragment {

    /**
     * Read by other classes; set to true in initData, then to the inverse of the last hidden value
     * passed to onHiddenChanged.
     */
    public static boolean isNoteFragmentShow = false;

    private NoteSquareFragment squareFragment;
    private NoteAttentionFragment attentionFragment;
    private RadioButton squareRadioButton, attentionRadioButton;
    private FragmentManager fragmentManager;
    private boolean initFlag = false;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note, container, false);
    }

    @Override
    protected void initData(View rootView) {
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        NoteFragment.isNoteFragmentShow = true;
        Toolbar mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        squareRadioButton = (RadioButton) rootView.findViewById(R.id.toolbar_square);
        attentionRadioButton = (RadioButton) rootView.findViewById(R.id.toolbar_attention);
        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        mToolbar.setTitle(null);
        fragmentManager = getChildFragmentManager();
        // Picks up children the child manager already holds under the same tags used in the add
        // calls below, so a recreated fragment shows or hides them instead of adding duplicates;
        // the tags in both places must stay identical.
        squareFragment = (NoteSquareFragment) fragmentManager.findFragmentByTag("note_square");
        attentionFragment = (NoteAttentionFragment) fragmentManager.findFragmentByTag("note_attention");
        setupListeners();
    }

    private void setupListeners() {
        //广场RadioButton点击事件
        squareRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (isChecked) {
                    buttonView.setTextColor(getResources().getColor(R.color.white));
                    if (attentionFragment != null) {
                        transaction.hide(attentionFragment);
                    }
                    if (squareFragment == null) {
                        squareFragment = new NoteSquareFragment();
                        transaction.add(R.id.note_container, squareFragment, "note_square");
                    } else {
                        transaction.show(squareFragment);
                    }
                } else {
                    // An unchecked square button means the attention page takes over: the square
                    // page is hidden and the attention page is created on first use or shown
                    // again.
                    buttonView.setTextColor(getResources().getColor(R.color.color_note_f59fb4));
                    if (squareFragment != null) {
                        transaction.hide(squareFragment);
                    }
                    if (attentionFragment == null) {
                        attentionFragment = new NoteAttentionFragment();
                        transaction.add(R.id.note_container, attentionFragment, "note_attention");
                    } else {
                        transaction.show(attentionFragment);
                    }
                }
                transaction.commit();
            }
        });
        //关注RadioButton点击事件
        attentionRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    buttonView.setTextColor(getResources().getColor(R.color.color_note_f59fb4));
                }
            }
        });
        // setChecked fires the listener only when the state actually changes; when it does, that
        // call is what adds or shows the square page on first display.
        squareRadioButton.setChecked(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_note_end_send, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        // Returns true for the send item in every branch; other items go to the superclass.
        if (item.getItemId() == R.id.action_send) {
            //未登录则打开登录页；已登录且两分钟内有手记在上传时提示，否则打开写手记页
            if (SpUtil.getInstance().getBoolean("login_state", false)) {
                boolean flagUploadState = SpUtil.getInstance().getBoolean("key_note_upload_state", false);
                long flagUploadTime = SpUtil.getInstance().getLong("key_note_upload_time", 0);
                long currentTime = System.currentTimeMillis();
                // 120 * 1000 is two minutes in milliseconds. Example: with an upload flagged at
                // time T, a tap at T + 90 s gives 90000 <= 120000 and shows the hint, while a tap
                // at T + 150 s opens the editor. With the state flag false the time is not
                // checked.
                if (flagUploadState && (currentTime - flagUploadTime <= 120 * 1000)) {
                    showToast(R.string.upload_note_state_hint);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromType", "1");
                    openActivity(WriteNoteActivity.class, bundle);
                    // Posted right after the editor is started with fromType "1" in its extras.
                    EventBus.getDefault().post(new EventDeleteUpdateInfo());
                }
            } else {
                openActivity(LoginActivity.class);
            }
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every hide and every show, so the event below can be posted while this fragment
        // is being hidden as well as shown.
        NoteFragment.isNoteFragmentShow = !hidden;
        // NoteAttentionFragment reloads on "isUpdateFragment" (NotePageFragment's "isUpdate" is
        // the square's).
        if (NoteAttentionFragment.isNoteAttentionFragmentShow && !NoteAttentionFragment.isDataUpToDate) {
            // 关注页显示且尚未更新时，通知其刷新
            EventBus.getDefault().post(new NoteUpdateSuccess("isUpdateFragment"));
        }
    }

}
