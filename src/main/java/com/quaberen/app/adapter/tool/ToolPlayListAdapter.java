/*
 * Binds each queued story to a numbered row of item_tool_play_list. The title is highlighted when
 * the story's songId equals MusicPlayer's current audio id.
 */
package com.quaberen.app.adapter.tool;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.music.MusicInfo;
import com.quaberen.app.service.MusicPlayer;

import java.util.List;

/**
 * 睡前故事播放列表：序号与标题，正在播放的一条标红。队列中没有信息的条目为 null，显示为空行。
 */
public class ToolPlayListAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {

    public ToolPlayListAdapter(@Nullable List<MusicInfo> data) {
        super(R.layout.item_tool_play_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicInfo item) {
        int position = helper.getAdapterPosition();
        // Numbers are one-based and padded to two digits below ten: position 0 shows "01" and
        // position 9 shows "10".
        helper.setText(R.id.index, position < 9 ? "0" + (position + 1) : String.valueOf(position + 1));
        if (item == null) {
            // A null entry clears the title but keeps its number.
            helper.setText(R.id.title, null);
            return;
        }
        helper.setText(R.id.title, item.musicName)
                .setTextColor(R.id.title, mContext.getResources().getColor(
                        MusicPlayer.getCurrentAudioId() == item.songId ? R.color.discovery_pressed : R.color.text_black));
    }
}
