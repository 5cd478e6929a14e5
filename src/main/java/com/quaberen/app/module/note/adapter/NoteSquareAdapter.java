/*
 * Notes square list with four row types, and convert binds each row by its type. The entry row
 * only wires child clicks. The sort row colors the active sort and shows the category name held in
 * this adapter. Note rows go through initNote. Recommended-user rows build a nested user list.
 * currentShowType and cateName are set by the page and read when the sort row is next bound,
 * because the setters do not notify the adapter.
 */
package com.quaberen.app.module.note.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteSquareItemBean;
import com.quaberen.app.util.RecyclerViewHelper;

import java.util.List;

/**
 * 笔记广场列表。行类型见 NoteSquareIndexBean.formatItems：
 * 0 入口（活动、专题、排行榜），1 排序与分类，2 笔记，3 推荐关注的用户。
 * 推荐用户行里的点击经 CustomClickListener 交给页面。
 */
public class NoteSquareAdapter extends BaseMultiItemNoteAdapter<NoteSquareItemBean, BaseViewHolder> {

    /**
     * Starts as "1", so the newest sort is highlighted until the page sets another value.
     */
    private String currentShowType = "1";
    /**
     * A null or empty value shows the "all categories" label.
     */
    private String cateName;
    /**
     * May stay null, in which case taps inside the nested user list are dropped.
     */
    private CustomClickListener customClickListener;

    public NoteSquareAdapter(List<NoteSquareItemBean> data) {
        super(data);
        addItemType(0, R.layout.item_note_square_entry);
        addItemType(1, R.layout.item_note_square_sort);
        addItemType(2, R.layout.item_note_type_note);
        addItemType(3, R.layout.item_note_type_users);
    }

    /**
     * @param showType "1" 最新发布，"0" 最热排行
     */
    public void setCurrentShowType(String showType) {
        this.currentShowType = showType;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCustomClickListener(CustomClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteSquareItemBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.addOnClickListener(R.id.note_activity)
                        .addOnClickListener(R.id.note_topic)
                        .addOnClickListener(R.id.note_ranking);
                break;
            case 1:
                // Any value other than "1" highlights the hottest sort, for example "0" or null.
                boolean newest = "1".equals(currentShowType);
                // The active sort is pink and the other one dark grey, swapped by the same flag.
                helper.setTextColor(R.id.sort_newest, newest ? Color.rgb(243, 160, 180) : Color.rgb(51, 51, 51));
                helper.setTextColor(R.id.sort_hottest, newest ? Color.rgb(51, 51, 51) : Color.rgb(243, 160, 180));
                if (TextUtils.isEmpty(cateName)) {
                    helper.setText(R.id.note_cate_name, R.string.note_cate_all);
                } else {
                    helper.setText(R.id.note_cate_name, cateName);
                }
                helper.addOnClickListener(R.id.sort_newest)
                        .addOnClickListener(R.id.sort_hottest)
                        .addOnClickListener(R.id.show_category_btn);
                break;
            case 2:
                initNote(helper, (NoteItemBean) item.data);
                break;
            case 3:
                // The users for this row come from the note bean's user_list field.
                bindUsers(helper, (NoteItemBean) item.data);
                break;
        }
    }

    private void bindUsers(BaseViewHolder helper, NoteItemBean item) {
        RecyclerView userList = helper.getView(R.id.user_list);
        // A new inner adapter is built on every bind. Its clicks are forwarded to
        // customClickListener, which is read at click time, so a listener set after binding still
        // receives them.
        NoteSquareUserAdapter userAdapter = new NoteSquareUserAdapter(item.user_list);
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (customClickListener != null) {
                    customClickListener.onItemClick(adapter, view, position);
                }
            }
        });
        userAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (customClickListener != null) {
                    customClickListener.onItemChildClick(adapter, view, position);
                }
            }
        });
        RecyclerViewHelper.initRecyclerViewH(mContext, userList, userAdapter);
        // The "more" button is a child click of the outer row, so it reaches the page's
        // OnItemChildClickListener and not customClickListener.
        helper.addOnClickListener(R.id.more_user);
    }

    /**
     * 推荐用户行内部列表的点击
     */
    public interface CustomClickListener {
        /**
         * adapter is the inner NoteSquareUserAdapter, and position is an index into its user list,
         * not into the square list.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
