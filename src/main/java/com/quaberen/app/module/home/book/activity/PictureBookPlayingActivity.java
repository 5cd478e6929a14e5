/*
 * Plays a list of picture books as audio through the shared MusicPlayer and shows each book's
 * pictures or text in step with playback. start passes the list in the intent, and initData reads
 * it, starts a background looper thread and, 70 ms later, hands the books to MusicPlayer as a
 * queue through loadPlayQueue. updateTrack rebuilds the screen for each playing track and fills
 * pageIndexMap (start second to banner page), which the seek bar listener uses to turn picture
 * pages. progressUpdater polls the player every 200 ms while it plays, and previous/next taps are
 * sent as messages to the looper thread's static handler. Presenter callbacks (setBookInfo,
 * controlSuccess, setPlayList) refresh the collect button and reload the queue.
 */
package com.quaberen.app.module.home.book.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.application.BaseMusicActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.bean.home.book.PictureBookImageItemBean;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.model.music.MusicInfo;
import com.quaberen.app.module.home.book.contract.PictureBookPlayingContract;
import com.quaberen.app.module.home.book.fragment.PictureBookPlayQueueFragment;
import com.quaberen.app.module.home.book.presenter.PictureBookPlayingPresenter;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.util.HandlerUtil;
import com.quaberen.app.util.MusicUtils;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.ShareManager;
import com.quaberen.app.view.flow.FlowLayout;
import com.quaberen.app.view.flow.TagAdapter;
import com.quaberen.app.view.flow.TagFlowLayout;
import com.quaberen.app.view.tool.PlayerSeekBar;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PictureBookPlayingActivity extends BaseMusicActivity<PictureBookPlayingPresenter> implements PictureBookPlayingContract.View {

    /**
     * Message codes read by the looper thread's handler; that handler also accepts what == 3,
     * which has no constant here.
     */
    private static final int MSG_NEXT           = 0;
    private static final int MSG_PREVIOUS       = 1;
    /**
     * displayMode values. In MODE_TEXT the pictures are visible and the type button shows the text
     * label. In MODE_PICTURE the text scroll is visible instead.
     */
    private static final int MODE_TEXT          = 1;
    private static final int MODE_PICTURE       = 2;

    @BindView(R.id.play_background)
    ImageView                mPlayBackground;
    @BindView(R.id.tag_layout)
    TagFlowLayout            mTagLayout;
    @BindView(R.id.text_container)
    TextView                 mTextContainer;
    @BindView(R.id.image_container)
    ConvenientBanner         mImageContainer;
    @BindView(R.id.image_count)
    TextView                 mImageCount;
    @BindView(R.id.play_seek)
    PlayerSeekBar         mPlaySeek;
    @BindView(R.id.playlist_btn)
    ImageView                mPlaylistBtn;
    @BindView(R.id.pre_btn)
    ImageView                mPreBtn;
    @BindView(R.id.play_btn)
    ImageView                mPlayBtn;
    @BindView(R.id.next_btn)
    ImageView                mNextBtn;
    @BindView(R.id.collect_btn)
    ImageView                mCollectBtn;
    @BindView(R.id.type_btn)
    TextView                 mTypeBtn;
    @BindView(R.id.music_duration_played)
    TextView                 mDurationPlayed;
    @BindView(R.id.music_duration)
    TextView                 mTotalDuration;
    @BindView(R.id.text_scroll)
    ScrollView               mTextScroll;
    @BindView(R.id.single_image)
    ImageView                mSingleImage;

    private                  Handler                    uiHandler;
    /**
     * Assigned inside MessageLoopThread.run on that thread. Because it is static, a later instance
     * of this activity can replace it, so onDestroy only quits it when its looper runs on this
     * instance's own thread.
     */
    private static           Handler                    threadHandler;
    private                  MessageLoopThread          looperThread;
    /**
     * Books received through the intent's "data" extra; may be null if the extra is absent, which
     * loadPlayQueue ignores.
     */
    private                  List<PictureBookItemBean> playList;
    /**
     * Book details for the current track, set by setBookInfo; collect and share need it to be
     * non-null.
     */
    private                  PictureBookItemBean        currentBook;
    private                  PictureBookPlayQueueFragment playQueueFragment;
    /**
     * Maps the second at which a picture starts to that picture's page index in the banner. It is
     * cleared and refilled in updateTrack for each new track.
     */
    private                  SparseIntArray             pageIndexMap;
    /**
     * Stays 0 until the first updateTrack; a tap on the type button in that state takes the else
     * branch and sets MODE_TEXT.
     */
    private                  int                        displayMode;

    /**
     * The list is stored under the "data" key, which initData reads back.
     */
    public static void start(Context context, ArrayList<PictureBookItemBean> playList) {
        Intent starter = new Intent(context, PictureBookPlayingActivity.class);
        starter.putParcelableArrayListExtra("data", playList);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_book_playing;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The bar works in thousandths of the track duration (0..1000); progressUpdater, the seek
        // listener and updateBuffer all use this scale.
        mPlaySeek.setIndeterminate(false);
        mPlaySeek.setProgress(1);
        mPlaySeek.setMax(1000);
    }

    @Override
    protected void initData() {
        playList = getIntent().getParcelableArrayListExtra("data");
        uiHandler = HandlerUtil.getInstance(this);
        looperThread = new MessageLoopThread();
        looperThread.start();
        // The queue is loaded on the UI handler 70 ms later, so it runs after initData returns and
        // after pageIndexMap below exists.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPlayQueue(playList);
            }
        }, 70);
        pageIndexMap = new SparseIntArray();
    }

    /**
     * Converts each book into a MusicInfo and gives the set to MusicPlayer. The book introduction
     * becomes both artist and lrc, and updateTrack later shows lrc as the story text. An empty or
     * null list does nothing.
     */
    private void loadPlayQueue(List<PictureBookItemBean> list) {
        if (list != null && list.size() > 0) {
            List<MusicInfo> infoList = new ArrayList<>();
            for (PictureBookItemBean bookItemBean : list) {
                MusicInfo info = new MusicInfo();
                // Book ids must be numeric strings; parseInt throws NumberFormatException
                // otherwise.
                info.songId = Integer.parseInt(bookItemBean.id);
                info.url = bookItemBean.play_url;
                info.musicName = bookItemBean.title;
                info.artist = bookItemBean.introduce;
                info.artistId = 0;
                info.lrc = bookItemBean.introduce;
                info.duration = bookItemBean.duration;
                info.islocal = false;
                info.albumName = bookItemBean.title;
                info.albumId = Constants.PICTURE_BOOK_VOICE_ALBUM_ID;
                info.albumData = bookItemBean.picture;
                info.favorite = bookItemBean.is_collect;
                info.description = bookItemBean.description;
                info.pictureList = bookItemBean.picture_book_arr;
                infoList.add(info);
            }

            // Builds the id array in list order plus an id-to-info map. A duplicate id keeps both
            // array slots but only the last info in the map.
            HashMap<Long, MusicInfo> playinfos = new HashMap<>();
            long[] audioIds = new long[infoList.size()];
            for (int i = 0; i < audioIds.length; i++) {
                MusicInfo info = infoList.get(i);
                audioIds[i] = info.songId;
                playinfos.put(audioIds[i], info);
            }

            // Four cases. An empty queue plays from index 0. A queue whose ids differ in value or
            // order (for example [5,7] against [7,5]) is replaced and plays from 0. The same queue
            // while stopped resumes at the current queue position. The same queue while playing is
            // left untouched, so reopening the screen does not restart the book.
            if (MusicPlayer.getQueue() == null || MusicPlayer.getQueue().length == 0) {
                MusicPlayer.playAll(playinfos, audioIds, 0, false);
            } else {
                if (!Arrays.equals(audioIds, MusicPlayer.getQueue())) {
                    MusicPlayer.playAll(playinfos, audioIds, 0, false);
                } else {
                    if (!MusicPlayer.isPlaying()) {
                        MusicPlayer.playAll(playinfos, audioIds, MusicPlayer.getQueuePosition(), false);
                    }
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        mPlaySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
                // Converts thousandths back to milliseconds. Example: progress 250 with a 200000
                // ms duration gives playTime 50000 and currentSecond 50.
                int playTime = (int) (progress * MusicPlayer.duration() / 1000);
                int currentSecond = playTime / 1000;
                if (fromuser) {
                    MusicPlayer.seek(playTime);
                    mDurationPlayed.setText(MusicUtils.makeTimeString(playTime));
                    // For a user drag, finds the largest start second not after currentSecond, so
                    // the page shown is the one whose picture is already under way. Example: keys
                    // {0, 12, 30} and currentSecond 20 give 12.
                    if (pageIndexMap != null && pageIndexMap.size() > 0) {
                        int maxValue = -1;
                        for (int i = 0; i < pageIndexMap.size(); i++) {
                            int second = pageIndexMap.keyAt(i);
                            if (second <= currentSecond) {
                                if (second > maxValue) {
                                    maxValue = second;
                                }
                            }
                        }

                        if (maxValue >= 0) {
                            // The stored value is the page position of the picture that starts
                            // at that second.
                            int index = pageIndexMap.get(maxValue, -1);
                            if (index >= 0) {
                                if (mImageContainer.getCurrentItem() != index) {
                                    mImageContainer.setcurrentitem(index);
                                }
                            }
                        }
                    }
                }

                // During normal playback a page turns only when currentSecond equals a key
                // exactly. With keys {0, 12}, the banner changes at second 12 and not at 13. The
                // 200 ms poll makes it likely each whole second is hit.
                if (pageIndexMap != null && pageIndexMap.size() > 0) {
                    int index = pageIndexMap.get(currentSecond, -1);
                    if (index >= 0) {
                        if (mImageContainer.getCurrentItem() != index) {
                            mImageContainer.setcurrentitem(index);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // throttleFirst drops repeat taps within 500 ms. Previous and next are passed to the
        // looper thread, so the MusicPlayer skip calls run off the UI thread.
        addSubscribe(
                RxView.clicks(mPreBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Message msg = new Message();
                        msg.what = MSG_PREVIOUS;
                        threadHandler.sendMessage(msg);
                    }
                })
            );
        addSubscribe(
                RxView.clicks(mPlayBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The icon is picked from the state before playOrPause toggles it;
                        // updateTrackInfo also sets this icon from isPlaying.
                        if (MusicPlayer.isPlaying()) {
                            mPlayBtn.setImageResource(R.drawable.ic_picture_book_play_rdi_btn_pause);
                        } else {
                            mPlayBtn.setImageResource(R.drawable.ic_picture_book_play_rdi_btn_play);
                        }
                        // With an empty queue the tap only changes the icon.
                        if (MusicPlayer.getQueueSize() != 0) {
                            MusicPlayer.playOrPause();
                        }
                    }
                })
            );
        addSubscribe(
                RxView.clicks(mNextBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Message msg = new Message();
                        msg.what = MSG_NEXT;
                        threadHandler.sendMessage(msg);
                    }
                })
            );
        addSubscribe(
                RxView.clicks(mPlaylistBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The analytics event is sent before the login check, so it is also logged
                        // for users who are sent to login.
                        ApiManager.getInstance().dmpEvent(mContext,"view_picture_book_playlist");
                        if (isLogin()) {
                            // One fragment is created lazily and reused for later taps.
                            if (playQueueFragment == null) {
                                playQueueFragment = new PictureBookPlayQueueFragment();
                            }
                            playQueueFragment.show(getSupportFragmentManager(), "playlistframent");
                        } else {
                            LoginActivity.start(mContext);
                        }
                    }
                })
            );
        addSubscribe(
                RxView.clicks(mCollectBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            // Needs both a current track id and book details from setBookInfo. The
                            // action is "delete" when is_collect is 1 and "add" otherwise, and
                            // only adds are logged. The result arrives in controlSuccess.
                            if (MusicPlayer.getCurrentAudioId() > -1 && currentBook != null) {
                                if (currentBook.is_collect == 0) {
                                    ApiManager.getInstance().dmpEvent(mContext,"add_picture_book_to_my_picture_book");
                                }
                                mPresenter.controlPictureBook(String.valueOf(MusicPlayer.getCurrentAudioId()),
                                        "collect", currentBook.is_collect == 1 ? "delete" : "add");
                            }
                        } else {
                            LoginActivity.start(mContext);
                        }

                    }
                })
            );
        addSubscribe(
                RxView.clicks(mTypeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Swaps between pictures and text for the current track. The picture side
                        // is the banner plus its counter when the track has pictures, and the
                        // single cover image otherwise. Nothing happens when no track info exists.
                        MusicInfo info = MusicPlayer.getCurrentMusicInfo();
                        if (info != null) {
                            if (displayMode == MODE_TEXT) {
                                ApiManager.getInstance().dmpEvent(mContext,"look_story_book_of_picture_books");
                                displayMode = MODE_PICTURE;
                                mTypeBtn.setText(R.string.picture_book_playing_type_picture);
                                mTextScroll.setVisibility(View.VISIBLE);
                                if (info.pictureList != null && info.pictureList.size() > 0) {
                                    mImageContainer.setVisibility(View.GONE);
                                    mImageCount.setVisibility(View.INVISIBLE);
                                } else {
                                    mSingleImage.setVisibility(View.GONE);
                                }

                            } else {
                                displayMode = MODE_TEXT;
                                mTypeBtn.setText(R.string.picture_book_playing_type_text);
                                mTextScroll.setVisibility(View.GONE);
                                if (info.pictureList != null && info.pictureList.size() > 0) {
                                    mImageContainer.setVisibility(View.VISIBLE);
                                    mImageCount.setVisibility(View.VISIBLE);
                                } else {
                                    mSingleImage.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }
                })
            );
        // Keeps the counter as "page+1 of total" whenever the banner moves, whether by swipe or by
        // the seek listener.
        mImageContainer.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MusicInfo info = MusicPlayer.getCurrentMusicInfo();
                if (info != null && info.pictureList != null) {
                    mImageCount.setText(getString(R.string.picture_book_playing_count_format,
                            mImageContainer.getCurrentItem() + 1, info.pictureList.size()));
                } else {
                    mImageCount.setText(null);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    @Override
    public void controlSuccess(String id, String type, int collectState) {
        // States 0 and 1 are collect results and 2 closes the screen. The button and currentBook
        // change only when the id is still the current track, so a reply for a previous track
        // leaves the button alone; the toast is shown either way.
        switch (collectState) {
            case 0:
            case 1:
                if (type.equals("collect")) {
                    long musicId = Long.parseLong(id);
                    if (musicId == MusicPlayer.getCurrentAudioId()) {
                        currentBook.is_collect = collectState == 1 ? 1 : 0;
                        mCollectBtn.setImageResource(collectState == 1
                                ? R.drawable.ic_picture_book_playing_collected
                                : R.drawable.ic_picture_book_playing_un_collect);
                    }
                    ToastUtils.showToast(getString(collectState == 1
                            ? R.string.picture_book_playing_collect_success
                            : R.string.picture_book_playing_collect_delete_success));
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    @Override
    public void setBookInfo(PictureBookItemBean item) {
        currentBook = item;
        if (currentBook != null && MusicPlayer.getCurrentAudioId() == Long.parseLong(currentBook.id)) {
            mCollectBtn.setImageResource(currentBook.is_collect == 1 ?
                    R.drawable.ic_picture_book_playing_collected : R.drawable.ic_picture_book_playing_un_collect);
        } else {
            mCollectBtn.setImageResource(R.drawable.ic_picture_book_playing_un_collect);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Reads the stored user state. Any value other than 3 sends the user to MainActivity. With
        // 3, book details are reloaded and the current track is added to the play list.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        if (state != 3) {
            MainActivity.start(mContext, -1);
        } else {
            if (MusicPlayer.getCurrentAudioId() > -1) {
                mPresenter.getPictureBookInfo(String.valueOf(MusicPlayer.getCurrentAudioId()));
                mPresenter.addToPlayList(String.valueOf(MusicPlayer.getCurrentAudioId()), "play", "add");
            }
        }
    }

    @Override
    public void setPlayList(final List<PictureBookItemBean> newPlayList) {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPlayQueue(newPlayList);
            }
        }, 70);
    }

    /**
     * Polls the player and writes progress. Example: position 30000 of duration 120000 gives 250.
     * The update is skipped unless the duration is positive and below the fixed bound. setProgress
     * also fires onProgressChanged with fromuser false, which drives the exact-second page turns.
     * The runnable reschedules itself every 200 ms while playing and stops otherwise.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mPlaySeek != null) {
                long position = MusicPlayer.position();
                long duration = MusicPlayer.duration();
                if (duration > 0 && duration < 627080716) {
                    int progress = (int) (1000 * position / duration);
                    mPlaySeek.setProgress(progress);
                    mDurationPlayed.setText(MusicUtils.makeTimeString(position));
                    mTotalDuration.setText(MusicUtils.makeTimeString(duration));
                }
                if (MusicPlayer.isPlaying()) {
                    mPlaySeek.postDelayed(progressUpdater, 200);
                } else {
                    mPlaySeek.removeCallbacks(progressUpdater);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // A local track is treated as fully buffered (100, shown as 1000). A remote track uses the
        // player's buffer percent.
        if (MusicPlayer.isTrackLocal()) {
            updateBuffer(100);
        } else {
            updateBuffer(MusicPlayer.secondPosition());
        }
        // Starts the poll at once on the UI handler; later runs are scheduled on mPlaySeek, where
        // onDestroy and updateTrackInfo cancel them.
        uiHandler.postDelayed(progressUpdater, 0);
        dismissLoadingProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quits the looper only if the static handler still belongs to this instance's thread,
        // then clears it so later sends fail rather than reach a dead looper.
        if (threadHandler != null && threadHandler.getLooper().getThread() == looperThread) {
            threadHandler.removeCallbacksAndMessages(null);
            threadHandler.getLooper().quit();
            threadHandler = null;
        }
        if (mPlaySeek != null) {
            mPlaySeek.removeCallbacks(progressUpdater);
        }
    }

    @Override
    public void updateTrack() {
        super.updateTrack();
        // Rebuilds the screen only when the player is playing and has info for the current id. A
        // track that changes while paused is redrawn on a later call.
        HashMap<Long, MusicInfo> playinfos = MusicPlayer.getPlayinfos();
        if (playinfos != null) {
            if (MusicPlayer.isPlaying()) {
                MusicInfo info = playinfos.get(MusicPlayer.getCurrentAudioId());
                if (info != null) {
                    Glide.with(mContext)
                            .load(OssThumbUtil.getMediumUrl(MusicPlayer.getAlbumPath()))
                            .crossFade(100)
                            .bitmapTransform(new BlurTransformation(this, 18, 4))
                            .into(mPlayBackground);
                    // Cleared before refilling so start seconds from the previous book cannot turn
                    // pages in the new banner.
                    pageIndexMap.clear();
                    // Every new track starts on the picture side, with the button offering text.
                    displayMode = MODE_TEXT;
                    mTypeBtn.setText(R.string.picture_book_playing_type_text);
                    mTextContainer.setText(info.lrc);
                    setTitle(TextUtils.isEmpty(info.musicName) ? getString(R.string.title_activity_picture_book_playing)
                            : info.musicName);
                    if (info.description != null && info.description.size() != 0) {
                        mTagLayout.setVisibility(View.VISIBLE);
                        mTagLayout.setAdapter(new TagAdapter<String>(info.description) {
                            @Override
                            public View getView(FlowLayout parent, int position, String bean) {
                                return createTagView(parent, position, bean);
                            }

                            public View createTagView(FlowLayout parent, int position, String bean) {
                                TextView textView = (TextView) LayoutInflater.from(mContext)
                                        .inflate(R.layout.layout_tag_picture_book_play, mTagLayout, false);
                                textView.setText(bean);
                                return textView;
                            }
                        });
                    } else {
                        mTagLayout.setVisibility(View.GONE);
                    }
                    // A later picture with the same start second overwrites the earlier one's page
                    // in the map. The banner and counter are shown only when there are pictures;
                    // otherwise the album cover is shown alone.
                    if (info.pictureList != null && info.pictureList.size() > 0) {
                        for (int i = 0; i < info.pictureList.size(); i++) {
                            PictureBookImageItemBean item = info.pictureList.get(i);
                            pageIndexMap.put(item.second, i);
                        }
                        mSingleImage.setVisibility(View.GONE);
                        mImageContainer.setVisibility(View.VISIBLE);
                        mTextScroll.setVisibility(View.GONE);
                        setupImageBanner(info.pictureList);
                        mImageCount.setVisibility(View.VISIBLE);
                        mImageCount.setText(getString(R.string.picture_book_playing_count_format,
                                        mImageContainer.getCurrentItem() + 1, info.pictureList.size()
                                )
                        );
                    } else {
                        mImageContainer.setVisibility(View.GONE);
                        mTextScroll.setVisibility(View.GONE);
                        mSingleImage.setVisibility(View.VISIBLE);
                        mImageCount.setVisibility(View.INVISIBLE);
                        ImageLoader loader = new ImageLoader.Builder()
                                .url(OssThumbUtil.getSmallUrl(MusicPlayer.getAlbumPath()))
                                .imgView(mSingleImage)
                                .build();
                        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, 3);
                    }
                    // Requests details for the playing book; the reply arrives in setBookInfo and
                    // updates the collect button.
                    mPresenter.getPictureBookInfo(String.valueOf(MusicPlayer.getCurrentAudioId()));
                }
            }
        }
    }

    @Override
    public void updateBuffer(int percent) {
        // Converts a 0..100 percent to the bar's 0..1000 scale; 45 becomes 450.
        mPlaySeek.setSecondaryProgress(percent * 10);
    }

    @Override
    public void loading(boolean enabled) {
        mPlaySeek.setLoading(enabled);
    }

    @Override
    public void updateTrackInfo() {
        super.updateTrackInfo();
        // While playing, any pending poll is replaced by one 70 ms later so only one chain runs.
        // When paused, polling stops. Nothing changes when the queue is empty.
        if (MusicPlayer.getQueueSize() != 0) {
            if (MusicPlayer.isPlaying()) {
                mPlaySeek.removeCallbacks(progressUpdater);
                mPlaySeek.postDelayed(progressUpdater, 70);
                mPlayBtn.setImageResource(R.drawable.ic_picture_book_play_rdi_btn_pause);
                releaseMedia();
            } else {
                mPlaySeek.removeCallbacks(progressUpdater);
                mPlayBtn.setImageResource(R.drawable.ic_picture_book_play_rdi_btn_play);
            }
        }
    }

    /**
     * The loading dialog opens when sharing starts and is dismissed on success, error and cancel.
     * Only success records the integral event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadingProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissLoadingProgressDialog();
            showToast(R.string.share_success);
            ApiManager.getInstance().integralEvent(7);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissLoadingProgressDialog();
            showToast(R.string.share_fail);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoadingProgressDialog();
            showToast(R.string.share_cancel);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_picture_book_play, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            ApiManager.getInstance().dmpEvent(mContext,"share_picture_books");
            // Sharing needs loaded book details with a non-empty share URL; the title is formatted
            // with the book title and the image is the micro thumbnail of the cover.
            if (currentBook != null && !TextUtils.isEmpty(currentBook.share_url)) {
                String titleString = getString(R.string.picture_book_playing_share_title_format, currentBook.title);
                String contentString = getString(R.string.picture_book_playing_share_content);
                String imgUrl = OssThumbUtil.getMicroUrl(currentBook.picture);
                ShareManager.getInstance()
                        .shareCustom(4, this, currentBook.share_url,
                                titleString, imgUrl, contentString, shareListener);

            } else {
                ToastUtils.showToast(getString(R.string.share_error_info));
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Turning off clipping on the pager and its parent, with 12 dp side margins and a 6 dp page
     * gap, lets parts of the neighbouring pages show at the edges. The offscreen limit keeps three
     * pages on each side alive. An empty list leaves the banner unchanged.
     */
    private void setupImageBanner(List<PictureBookImageItemBean> list) {
        if (list != null && list.size() > 0) {
            mImageContainer.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public PictureBookImageHolder createHolder() {
                            return new PictureBookImageHolder();
                        }
                    }
                    , list);
            CBLoopViewPager viewPager = mImageContainer.getViewPager();
            ((RelativeLayout) viewPager.getParent()).setClipChildren(false);
            viewPager.setClipChildren(false);
            viewPager.setOffscreenPageLimit(3);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            lp.setMargins(DisplayUtil.dip2px(mContext, 12), 0, DisplayUtil.dip2px(mContext, 12), 0);
            viewPager.setLayoutParams(lp);
            viewPager.setPageMargin(DisplayUtil.dip2px(mContext, 6));
        }
    }

    /**
     * createView stores the image view that bindImage later fills, so each holder must be created
     * before UpdateUI binds data to it. Images use the small thumbnail with 2 dp rounded corners.
     */
    private class PictureBookImageHolder implements Holder<PictureBookImageItemBean> {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, int position, PictureBookImageItemBean data) {
            bindImage(context, position, data);
        }

        @Override
        public View createView(Context context) {
            ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_discovery_banner_pager, null);
            imageView = (ImageView) layout.findViewById(R.id.pager_image);
            return layout;
        }

        public void bindImage(Context context, int position, PictureBookImageItemBean bean) {
            ImageLoader loader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getSmallUrl(bean.img))
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance()
                    .loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 2));
        }
    }

    /**
     * Prepares a Looper on this thread if it has none. It then creates the handler, which the
     * no-argument constructor binds to that looper, and loops until onDestroy quits it. Clicks
     * reach threadHandler only after this has run.
     */
    private class MessageLoopThread extends Thread {

        @SuppressLint("HandlerLeak")
        @Override
        public void run() {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            threadHandler = new Handler() {

                @Override
                public void handleMessage(final Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_NEXT:
                            MusicPlayer.asyncNext(PictureBookPlayingActivity.this);
                            break;
                        case MSG_PREVIOUS:
                            MusicPlayer.previous(PictureBookPlayingActivity.this, true);
                            break;
                        // Sets the player's queue position from arg1.
                        case 3:
                            MusicPlayer.setQueuePosition(msg.arg1);
                            break;
                    }
                }
            };
            Looper.loop();
        }
    }
}
