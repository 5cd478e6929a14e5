/*
 * Bottom-anchored dialog that lists the music player's current queue over a blurred copy of the
 * album art. onCreateView sets up the window and the list, then starts QueueLoadTask. That task
 * maps the player's queue ids to MusicInfo objects in the background, then fills the adapter, sets
 * a title with the album name and track count, and scrolls to the playing track. Tapping a row
 * moves the player to that queue position after a short delay on the shared handler. onStart sizes
 * the window to full width and 60% of the screen height.
 */
package com.quaberen.app.fragment.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.ToolPlayListAdapter;
import com.quaberen.app.model.music.MusicInfo;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.util.HandlerUtil;
import com.quaberen.app.util.OssThumbUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 类描述:播放列表
 */

public class PlayQueueFragment extends DialogFragment {
    private TextView titleView;
    private TextView closeView;
    private RecyclerView playListView;
    private ToolPlayListAdapter adapter;
    private ArrayList<MusicInfo> queue;
    private Handler handler;
    /**
     * Set in onAttach; onCreate, onStart and the load task all read it, so it must be assigned
     * before they run.
     */
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
        // The handler comes from HandlerUtil using the context captured in onAttach, which the
        // fragment lifecycle calls before onCreate.
        handler = HandlerUtil.getInstance(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.fragment_play_queue, container);
        ImageView backView = (ImageView) view.findViewById(R.id.back_blur);
        // The background is the small variant of the current album path, blurred with
        // BlurTransformation and faded in.
        Glide.with(mContext).load(OssThumbUtil.getSmallUrl(MusicPlayer.getAlbumPath())).crossFade(50).bitmapTransform(new BlurTransformation(getContext(), 2, 8)).into(backView);
        titleView = (TextView) view.findViewById(R.id.title);
        closeView = (TextView) view.findViewById(R.id.close);
        playListView = (RecyclerView) view.findViewById(R.id.play_list);
        playListView.setLayoutManager(new LinearLayoutManager(mContext));
        playListView.setHasFixedSize(true);
        playListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.play_list_divider).size(getResources().getDimensionPixelSize(R.dimen.divider_item_dp)).build());
        // The adapter starts with no data; QueueLoadTask fills it once the queue is built.
        adapter = new ToolPlayListAdapter(null);
        playListView.setAdapter(adapter);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The queue position changes 70 ms after the tap, and the list is then redrawn
                // against the new position; -1 (no adapter position) is ignored.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position != -1) {
                            MusicPlayer.setQueuePosition(position);
                            PlayQueueFragment.this.adapter.notifyDataSetChanged();
                        }
                    }
                }, 70);
            }
        });
        new QueueLoadTask().execute();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The height is 60% of the screen height; for example, a 1920 px tall screen gives 1152
        // px.
        int dialogHeight = (int) (this.mContext.getResources().getDisplayMetrics().heightPixels * 0.6);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        }
        getDialog().setCanceledOnTouchOutside(true);
    }

    private class QueueLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return loadQueue(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showQueue(aVoid);
        }


        protected Void loadQueue(Void... params) {
            // A null context means the fragment was never attached, so no queue is built and
            // showQueue shows nothing.
            if (mContext == null) {
                return null;
            }
            try {
                // The queue is built only when the player's info map is non-empty; ids missing
                // from the map add null entries, which showQueue skips when scrolling.
                HashMap<Long, MusicInfo> map = MusicPlayer.getPlayinfos();
                if (map != null && map.size() > 0) {
                    long[] ids = MusicPlayer.getQueue();
                    int size = ids.length;
                    // queue is a field of the fragment, written on the background thread and read
                    // in onPostExecute on the main thread.
                    queue = new ArrayList<MusicInfo>();
                    for (int i = 0; i < size; i++) {
                        queue.add(map.get(ids[i]));
                    }
                }
            } catch (Exception e) {
                // If the loop fails partway, queue keeps the entries added so far and those are
                // still shown.
                e.printStackTrace();
            }
            return null;
        }

        protected void showQueue(Void result) {
            // Nothing is shown once the dialog has been closed before the load finished.
            if (queue != null && queue.size() > 0 && isAdded()) {
                adapter.setNewData(queue);
                playListView.setAdapter(adapter);
                // The title format gets the album name and the queue size; for example, a 12-track
                // queue passes 12.
                titleView.setText(getString(R.string.play_list_count_format, MusicPlayer.getAlbumName(), queue.size()));
                // 滚动到正在播放的位置
                for (int i = 0; i < queue.size(); i++) {
                    MusicInfo music = queue.get(i);
                    if (music != null && MusicPlayer.getCurrentAudioId() == music.songId) {
                        // The loop does not stop at the first match, so if the playing id appears
                        // more than once, the list ends up scrolled to the last match.
                        playListView.scrollToPosition(i);
                    }
                }
            }
        }
    }


    /**
     * Does nothing before onCreateView has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
