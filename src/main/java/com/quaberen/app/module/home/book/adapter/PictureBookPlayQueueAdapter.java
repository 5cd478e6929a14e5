/*
 * Fills each row of the audio play queue with a padded index, the track name and a delete button
 * wired as a child click. The title is shown in red when the player's current audio id matches the
 * track's songId, and in black otherwise.
 */
package com.quaberen.app.module.home.book.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.music.MusicInfo;
import com.quaberen.app.service.MusicPlayer;

import java.util.List;

public class PictureBookPlayQueueAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {

    public PictureBookPlayQueueAdapter(List<MusicInfo> data) {
        super(R.layout.item_home_picture_book_play_queue, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, MusicInfo musicInfo) {
        // The queue keeps a null slot for a track with no info: its row shows no title.
        if (musicInfo == null) {
            holder.setText(R.id.title, null);
            return;
        }
        // Positions 0 to 8 show "01" to "09", and position 9 shows "10". From then on the number
        // is not padded, so position 99 shows "100".
        holder.setText(R.id.index, holder.getAdapterPosition() < 9 ? "0" + (holder
                .getAdapterPosition() + 1) : String.valueOf(holder
                .getAdapterPosition() + 1))
                .setText(R.id.title, musicInfo.musicName)
                .setTextColor(R.id.title, mContext.getResources().getColor(MusicPlayer
                        .getCurrentAudioId() == musicInfo.songId ? R.color.mother_course_red : R.color
                        .text_black))
                .addOnClickListener(R.id.del_btn);
    }

}
