/*
 * Loads a week's introduction from a path given in the "api_url" argument and lists its entries;
 * tapping one opens WeekIntroDetailActivity with the whole list and the tapped position. When the
 * response carries audio info, a header with a play button and a time label is added. The button
 * drives the shared MediaManager player and the single timer held by MediaTimerManager. The
 * fragment is the player's prepared and completion listener and gets MediaEvent on the main thread
 * to update the label and icon; it registers in initData and unregisters in onDestroyView.
 */
package com.quaberen.app.fragment.home;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.home.WeekIntroductionActivity;
import com.quaberen.app.activity.tool.WeekIntroDetailActivity;
import com.quaberen.app.adapter.home.WeekIntroAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.model.home.HomeWeekModel;
import com.quaberen.app.model.home.HomeWeekVoiceModel;
import com.quaberen.app.model.home.WeekIntroModel;
import com.quaberen.app.util.MediaCountDownTimer;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.MediaTimerManager;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeekIntroFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private RecyclerView recyclerView;
    private LinearLayout rootLayout;

    private WeekIntroAdapter adapter;

    private RelativeLayout headerView;
    private ImageView playImage;
    private TextView typeText;

    /**
     * Path appended to the fixed base address for the GET request.
     */
    private String apiUrl;
    private String titleText;

    /**
     * Icon state shown in the header: 1 stopped, 2 playing. updatePlayState compares against it so
     * images only change on a real change.
     */
    private int playState;
    /**
     * Audio of the loaded week. While null no header is added and onMediaEvent ignores every
     * event.
     */
    private HomeWeekVoiceModel voiceInfo;

    /**
     * Timer made by this fragment's last onPrepared, also stored as the global timer in
     * MediaTimerManager.
     */
    private MediaCountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiUrl = getArguments().getString("api_url");
        titleText = getArguments().getString("title_text");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_week_intro, container, false);
    }

    @Override
    protected void initData(View inflatedView) {
        recyclerView = (RecyclerView) inflatedView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build());

        // Inflated with attach set to false; it is attached only when the response has audio info.
        headerView = (RelativeLayout) inflater.inflate(R.layout.header_home_week_intro_layout, (ViewGroup) recyclerView.getParent(), false);
        playImage = (ImageView) headerView.findViewById(R.id.play_image);
        typeText = (TextView) headerView.findViewById(R.id.type);
        // Starts as stopped, so updatePlayState(1) changes nothing until playback has set state 2.
        playState = 1;

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                ArrayList<HomeWeekModel.ListEntity> entityArrayList = new ArrayList<>();
                // Copies the adapter items into an ArrayList so they can be put in the Bundle as
                // parcelables.
                entityArrayList.addAll(adapter.getData());

                bundle.putParcelableArrayList("args_data", entityArrayList);
                bundle.putInt("args_position", position);

                openActivity(WeekIntroDetailActivity.class, bundle);
            }
        });

        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views exist.
        EventBus.getDefault().register(this);

        loadWeekIntro(apiUrl);
    }

    private void loadWeekIntro(String url) {
        ApiHttpUtils.get("https://app.mother-care.example/index.php/V3/" + url, this, null, new JsonCallback<ApiResponse<WeekIntroModel>>() {
            @Override
            public void onSuccess(ApiResponse<WeekIntroModel> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.code == 0) {
                        showWeekIntro(apiResponse.data);
                    } else {
                        showToast(apiResponse.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<WeekIntroModel> data, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    private void showWeekIntro(WeekIntroModel weekIntroModel) {
        // Nothing is shown unless the list has items; the adapter is created only here, so before
        // a successful load the RecyclerView has no adapter.
        if (weekIntroModel != null && weekIntroModel.week_message != null && weekIntroModel.week_message.list != null && weekIntroModel.week_message.list.size() != 0) {
            voiceInfo = weekIntroModel.week_message.audio_info;
            adapter = new WeekIntroAdapter(weekIntroModel.week_message.list);

            // 设置headView
            if (voiceInfo != null) {
                typeText.setText(voiceInfo.play_time);
                adapter.removeAllHeaderView();
                adapter.addHeaderView(headerView);

                playImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((WeekIntroductionActivity) getActivity()).setUserPlaying(true);

                        String dataSource = voiceInfo.play_url;
                        if (dataSource != null) {
                            MediaCountDownTimer mediaTimer = MediaTimerManager.getInstance().getTimer();
                            // The global timer's voice id tells which audio last began. For this
                            // audio: if it is playing, stop; if paused, resume the player and
                            // timer; otherwise prepare it again. For another audio, or with no
                            // timer, stop whatever is playing and start this one.
                            if (mediaTimer != null && mediaTimer.getVoiceId() != null) {
                                if (String.valueOf(voiceInfo.id).equals(mediaTimer.getVoiceId())) {
                                    if (MediaManager.getInstance().isPlaying()) {
                                        stopPlayback();
                                    } else if (MediaManager.getInstance().isPause()) {
                                        MediaManager.getInstance().resume();
                                        mediaTimer.resume();
                                        updatePlayState(2);
                                    } else {
                                        // The label shows buffering and stays disabled until
                                        // onPrepared enables it again.
                                        typeText.setText("缓冲中...");
                                        typeText.setEnabled(false);
                                        MediaManager.getInstance().playSound(dataSource, WeekIntroFragment.this, WeekIntroFragment.this);
                                    }
                                } else {
                                    stopPlayback();
                                    typeText.setText("缓冲中...");
                                    typeText.setEnabled(false);
                                    MediaManager.getInstance().playSound(dataSource, WeekIntroFragment.this, WeekIntroFragment.this);
                                }
                            } else {
                                stopPlayback();
                                typeText.setText("缓冲中...");
                                typeText.setEnabled(false);
                                MediaManager.getInstance().playSound(dataSource, WeekIntroFragment.this, WeekIntroFragment.this);
                            }
                        }
                    }
                });
            }

            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaEvent(MediaEvent event) {
        if (voiceInfo == null) {
            return;
        }

        // Code 1 means playback stopped: restore the duration label and stopped icon. Code 2 is a
        // timer tick, shown only when the event's voice id equals this audio's id.
        switch (event.getCode()) {
            case 1:
                typeText.setText(voiceInfo.play_time);
                updatePlayState(1);
                break;
            case 2:
                if (event.getVoiceId().equals(voiceInfo.id)) {
                    typeText.setText(event.getValue());
                    updatePlayState(2);
                }
                break;
        }
    }

    /**
     * 修改播放状态ui
     * @param state 1 停止，2 播放中
     */
    private void updatePlayState(int state) {
        // Skips the image swap when the state has not changed.
        if (playState != state) {
            playState = state;

            switch (playState) {
                case 1:
                    playImage.setImageResource(R.drawable.home_media_player_icon_stop);
                    break;
                case 2:
                    playImage.setImageResource(R.drawable.home_media_player_icon_play);
                    break;
            }
        }
    }

    /**
     * 播放完成
     * @param mp 播放器
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releases the shared player, drops this fragment's timer and shows the stopped icon.
        MediaManager.getInstance().release();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        updatePlayState(1);
    }

    /**
     * 准备播放
     * @param player 播放器
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        // Flags playing in MediaManager, starts playback and enables the label that was disabled
        // while buffering.
        MediaManager.getInstance().setPlaying(true);
        player.start();
        typeText.setEnabled(true);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 开始计时播放
        countDownTimer = new MediaCountDownTimer(String.valueOf(voiceInfo.id), player.getDuration(), null);

        MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
        // Any previous global timer is cancelled before this one replaces it, so a single
        // countdown is left running.
        if (timer != null) {
            timer.cancel();
        }
        // 保存为全局单一的计时计时器
        MediaTimerManager.getInstance().setMediaCountDownTimer(countDownTimer);
        countDownTimer.start();

        //设置状态
        updatePlayState(2);
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Pauses and releases the shared player, then posts code 1 so every subscribed fragment,
        // this one included, resets its label and icon; the global timer is cancelled last.
        MediaManager.getInstance().pause();
        MediaManager.getInstance().release();
        EventBus.getDefault().post(new MediaEvent(1, null));

        MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
        if (timer != null) {
            timer.cancel();
        }
    }
}
