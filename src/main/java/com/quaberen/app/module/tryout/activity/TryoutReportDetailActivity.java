/*
 * Shows one tryout report as a summary block (author nickname and body) followed by a text list of
 * its comments. start puts the report id under the "id" extra. initData reads that extra back and
 * asks the presenter to load the report. The presenter answers through setData, which fills the
 * summary and hands the comments to the base list, which renders each one with rowText.
 */
package com.quaberen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.model.note.NoteDetailBean;
import com.quaberen.app.module.tryout.contract.TryoutReportDetailContract;
import com.quaberen.app.module.tryout.presenter.TryoutReportDetailPresenter;

/**
 * 试用报告详情：作者、正文和评论。
 */
public class TryoutReportDetailActivity extends BaseTextListActivity<TryoutReportDetailPresenter, NoteCommentItemBean>
        implements TryoutReportDetailContract.View {

    public static void start(Context context, String reportId) {
        Intent intent = new Intent(context, TryoutReportDetailActivity.class);
        intent.putExtra("id", reportId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_tryout_report_detail);
    }

    @Override
    protected void initData() {
        mPresenter.getData(getIntent().getStringExtra("id"));
    }

    @Override
    protected CharSequence rowText(NoteCommentItemBean item) {
        // Each comment row is one line of nickname and content joined by a full-width colon. A
        // null field prints as "null" through string concatenation.
        return item.nickname + "：" + item.content;
    }

    @Override
    public void setData(NoteDetailBean bean) {
        showSummary(bean.notes_info.nickname + "\n" + bean.notes_info.content);
        // A missing comment_list is turned into a null list here rather than being dereferenced
        // for its inner list.
        showList(bean.comment_list == null ? null : bean.comment_list.list);
    }
}
