/*
 * Shows one user's fans list or followed-users list, with two toolbar radio buttons switching
 * between one fragment for each list. start() packs the list type and an optional numeric uid into
 * the intent, and initViews reads them back. The activity also recovers any fragments the fragment
 * manager already holds under the "fans" and "attention" tags. initListeners attaches the radio
 * listeners and then checks the starting tab, so that listener builds and shows the first
 * fragment. Each listener creates its fragment on first selection and hides or shows it
 * afterwards.
 */
package com.quaberen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.fragment.user.AttentionFragment;

public class AttentionActivity extends BaseToolbarActivity {

    private RadioButton fansRadio;
    private RadioButton attentionRadio;
    private TextView addAttentionText;
    private View fansView, attentionView;

    private int attentionType;
    /**
     * Holds -1 when the caller passed no uid; the value goes unchanged into each fragment's
     * newInstance.
     */
    private Integer attentionUid;
    private FragmentManager fragmentManager;
    private AttentionFragment fansFragment;
    private AttentionFragment attentionFragment;

    /**
     * type：1 粉丝，2 关注；uid 为空时是自己的列表
     */
    public static void start(Context context, int type, String uid) {
        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra(AttentionFragment.KEY_ATTENTION_TYPE, type);
        // A null uid leaves the extra out, so initViews falls back to -1. A non-numeric uid makes
        // Integer.parseInt throw NumberFormatException before the activity starts.
        if (uid != null) {
            intent.putExtra(AttentionFragment.KEY_ATTENTION_UID, Integer.parseInt(uid));
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_attention;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        attentionType = getIntent().getIntExtra(AttentionFragment.KEY_ATTENTION_TYPE, AttentionFragment.ATTENTION_TYPE_FANS);
        attentionUid = getIntent().getIntExtra(AttentionFragment.KEY_ATTENTION_UID, -1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        fansRadio = findViewById(R.id.toolbar_fans);
        attentionRadio = findViewById(R.id.toolbar_attention);
        addAttentionText = findViewById(R.id.txt_add_attention);
        fansView = findViewById(R.id.view_fans);
        attentionView = findViewById(R.id.view_attention);
        setSupportActionBar(toolbar);
        toolbar.setTitle(null);
        fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager may already hold fragments added under these
        // tags. Looking them up keeps the listeners from adding a second copy. The tags must match
        // the ones passed to ft.add below.
        fansFragment = (AttentionFragment) fragmentManager.findFragmentByTag("fans");
        attentionFragment = (AttentionFragment) fragmentManager.findFragmentByTag("attention");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        addAttentionText.setOnClickListener(addAttentionListener);
        fansRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other radio fires its own listener, which commits a separate
                // transaction. setChecked fires a listener only when the state actually changes,
                // so the two listeners do not loop.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                if (isChecked) {
                    fansView.setVisibility(View.VISIBLE);
                    attentionRadio.setChecked(false);
                    if (null != attentionFragment) {
                        ft.hide(attentionFragment);
                    }
                    // The fragment is built only the first time its tab is selected. Later
                    // selections just show the existing instance, so its loaded list survives tab
                    // switches.
                    if (null == fansFragment) {
                        fansFragment = AttentionFragment.newInstance(AttentionFragment.ATTENTION_TYPE_FANS, attentionUid);
                        ft.add(R.id.attention_content, fansFragment, "fans");
                    } else {
                        ft.show(fansFragment);
                    }
                    buttonView.setTextColor(getResources().getColor(R.color.color_note_f59fb4));
                } else {
                    // Unchecking this radio forces the other one on, so one tab always stays
                    // selected even though the buttons share no RadioGroup.
                    attentionRadio.setChecked(true);
                    fansView.setVisibility(View.INVISIBLE);
                    buttonView.setTextColor(getResources().getColor(R.color.text_black));
                }
                ft.commit();
            }
        });
        attentionRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                if (isChecked) {
                    fansRadio.setChecked(false);
                    attentionView.setVisibility(View.VISIBLE);
                    if (null != fansFragment) {
                        ft.hide(fansFragment);
                    }
                    if (null == attentionFragment) {
                        attentionFragment = AttentionFragment.newInstance(AttentionFragment.ATTENTION_TYPE_ATTENTION, attentionUid);
                        ft.add(R.id.attention_content, attentionFragment, "attention");
                    } else {
                        ft.show(attentionFragment);
                    }
                    buttonView.setTextColor(getResources().getColor(R.color.color_note_f59fb4));
                } else {
                    fansRadio.setChecked(true);
                    attentionView.setVisibility(View.INVISIBLE);
                    buttonView.setTextColor(getResources().getColor(R.color.text_black));
                }
                ft.commit();
            }
        });
        // This must run after both listeners are attached. Checking the radio then adds the first
        // fragment, provided the layout starts it unchecked. Any type other than the attention
        // type opens the fans tab.
        if (attentionType == AttentionFragment.ATTENTION_TYPE_ATTENTION) {
            attentionRadio.setChecked(true);
        } else {
            fansRadio.setChecked(true);
        }
    }

    View.OnClickListener addAttentionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openActivity(AddAttentionActivity.class);
        }
    };
}
