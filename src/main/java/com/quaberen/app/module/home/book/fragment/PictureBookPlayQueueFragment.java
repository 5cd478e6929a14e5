/*
 * Bottom-anchored dialog, 60% of the screen tall, that lists the tracks in MusicPlayer's queue. An
 * AsyncTask maps each queued id to its MusicInfo off the main thread, then fills the list and
 * scrolls to the current track. Tapping a row switches playback to that position after a short
 * delay. The delete button removes one track, or stops playback and closes the dialog when it was
 * the last one. The clear button asks for confirmation first. Removals post RxBus events 7001 with
 * the song id, or 7002 with no payload.
 */
package com.quaberen.app.module.home.book.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.model.music.MusicInfo;
import com.quaberen.app.module.home.book.adapter.PictureBookPlayQueueAdapter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.util.HandlerUtil;
import com.quaberen.core.base.BaseEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class PictureBookPlayQueueFragment extends DialogFragment {

	private RecyclerView playListView;
	private TextView titleView;
	/**
	 * Set in onCreate from mContext, which onAttach has already assigned because attach comes
	 * before create.
	 */
	private Handler handler;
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
	    handler = HandlerUtil.getInstance(mContext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
		WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		// Anchors the window to the bottom centre; its width and height are set later in onStart.
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setAttributes(lp);
		View rootView = inflater.inflate(R.layout.fragment_picture_book_play_queue, container);
		titleView = (TextView) rootView.findViewById(R.id.title);
		TextView close = (TextView) rootView.findViewById(R.id.close);
		TextView btn_clear = (TextView) rootView.findViewById(R.id.clear_btn);
		playListView = (RecyclerView) rootView.findViewById(R.id.play_list);
		playListView.setLayoutManager((new LinearLayoutManager(mContext)));
		playListView.setHasFixedSize(true);
		playListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
				.colorResId(R.color.color_ec)
				.sizeResId(R.dimen.divider_item_height)
				.build());
		// Starts empty and is filled only when PlayInfoLoadTask finishes.
		adapter = new PictureBookPlayQueueAdapter(null);
		playListView.setAdapter(adapter);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		btn_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showClearQueueDialog();
			}
		});

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// -1 is RecyclerView's no-position value, reported for a row that has
						// already been removed. Every row is redrawn so they all reflect the new
						// queue position.
						if (position != -1) {
							MusicPlayer.setQueuePosition(position);
							PictureBookPlayQueueFragment.this.adapter.notifyDataSetChanged();
						}
					}
				}, 70);
			}
		});

		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				switch (view.getId()) {
					case R.id.del_btn:
						MusicInfo musicInfo = (MusicInfo) adapter.getItem(position);
						if(musicInfo != null){
							// With more than one row, the track is removed from both the player
							// and the list. The title then uses the player's queue length, not the
							// list size.
							if( PictureBookPlayQueueFragment.this.adapter.getData().size()>1){
								RxBus.getDefault().post(new BaseEvent(7001,String.valueOf(musicInfo.songId)));
								MusicPlayer.removeTrackAtPosition(musicInfo.songId,position);
								PictureBookPlayQueueFragment.this.adapter.getData().remove(position);
								PictureBookPlayQueueFragment.this.adapter.notifyDataSetChanged();
								titleView.setText(getString(R.string.picture_book_playing_play_list,MusicPlayer.getQueue().length));
							}else{
								// Deleting the last row empties the queue, so playback stops and
								// the dialog closes instead of showing an empty list.
								MusicPlayer.removeTrackAtPosition(musicInfo.songId,position);
								MusicPlayer.stop();
								RxBus.getDefault().post(new BaseEvent(7002,null));
								dismiss();
							}

						}

						break;
				}
			}
		});

		new PlayInfoLoadTask().execute();
		return rootView;
	}

	private void showClearQueueDialog() {
		new MaterialDialog.Builder(mContext)
				.content(R.string.picture_book_playing_clear_all_content)
				.positiveText(R.string.ensure)
				.negativeText(R.string.cancel)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						// The queue is cleared and stopped only while playing; event 7002 is
						// posted and the dialog closes either way.
						if (MusicPlayer.isPlaying()) {
							MusicPlayer.clearQueue();
							MusicPlayer.stop();
						}
						RxBus.getDefault().post(new BaseEvent(7002,null));
						dismiss();
					}
				})
				.show();
	}

	@Override
	public void onStart() {
		super.onStart();
		 // For example, a 1920-pixel-tall display gives 1152 pixels.
		 int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.6);

		if (getDialog().getWindow() != null) {
			getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
		}
	    getDialog().setCanceledOnTouchOutside(true);

	}

	public void refreshAdapter() {
		// Null until onCreateView builds the adapter, so a call made before that does nothing.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Written on the background thread and read in onPostExecute on the main thread. It stays null
	 * when the player reports no play infos.
	 */
	private ArrayList<MusicInfo> queueInfos;

	private PictureBookPlayQueueAdapter adapter;

	private class PlayInfoLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			loadQueueInfos(params);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			applyQueueInfos(result);
		}

		protected void loadQueueInfos(Void... params) {
			if(mContext != null){
				try {
					// The list follows queue order. An id missing from the map adds a null entry,
					// which the scan in applyQueueInfos skips.
					HashMap<Long, MusicInfo> playinfos = MusicPlayer.getPlayinfos();
					if (playinfos != null && playinfos.size() > 0) {
						long[] queue;
						queue = MusicPlayer.getQueue();
						int len = queue.length;
						queueInfos = new ArrayList<>();
						for (int i = 0; i < len; i++) {
							queueInfos.add(playinfos.get(queue[i]));
						}
					}
				} catch (Exception e) {
					// After an exception, queueInfos may be null or only partly filled, and it is
					// shown as it stands.
					e.printStackTrace();
				}
			}
		}

		protected void applyQueueInfos(Void result) {
			// Nothing is shown once the dialog has been closed before the load finished.
			if (queueInfos != null && queueInfos.size() > 0 && isAdded()) {
				adapter.setNewData(queueInfos);
				titleView.setText(getString(R.string.picture_book_playing_play_list,queueInfos.size()));
				// The whole list is scanned, so when the current id appears more than once, the
				// last match wins: for queue ids [5, 8, 5] with 5 playing, the list scrolls to
				// position 2.
				for(int i = 0;i<queueInfos.size();i++){
					MusicInfo musicInfo = queueInfos.get(i);
					if(musicInfo != null){
						if (MusicPlayer.getCurrentAudioId() == musicInfo.songId) {
							playListView.scrollToPosition(i);
						}
					}
				}
			}
		}
	}
}
