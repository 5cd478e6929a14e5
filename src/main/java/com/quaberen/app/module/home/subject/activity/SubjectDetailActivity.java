/*
 * Shows a subject's intro text and its article list. start passes an id and a title. initViews
 * sets the title, finds the intro view and builds an empty article adapter, then initData asks the
 * presenter for the subject by id. setData fills both views from one SubjectThumbIndexBean, so it
 * depends on initViews having created them first.
 */
package com.quaberen.app.module.home.subject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.subject.SubjectThumbIndexBean;
import com.quaberen.app.module.home.subject.presenter.SubjectDetailPresenter;
import com.quaberen.app.util.RecyclerViewHelper;

/**
 * 专题详情：专题简介和它的文章。
 */
public class SubjectDetailActivity extends BaseMvpActivity<SubjectDetailPresenter> {

    private TextView introView;
    private BaseQuickAdapter<SubjectThumbIndexBean.Article, BaseViewHolder> adapter;

    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing and an empty title extra, and either one falls
        // back to the fixed title string.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_activity_subject_detail) : title);
        introView = (TextView) findViewById(R.id.subject_intro);
        // The adapter starts with null data. Rows arrive later through setNewData, and each row
        // shows an article's title and summary.
        adapter = new BaseQuickAdapter<SubjectThumbIndexBean.Article, BaseViewHolder>(R.layout.item_subject_article, null) {
            @Override
            protected void convert(BaseViewHolder helper, SubjectThumbIndexBean.Article item) {
                helper.setText(R.id.title, item.title).setText(R.id.content, item.summary);
            }
        };
        RecyclerViewHelper.initRecyclerViewV(this, (RecyclerView) findViewById(R.id.recycler_view), adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getData(getIntentString("id"));
    }

    /**
     * The intro and the list come from the same bean. setNewData replaces any rows already shown
     * rather than appending to them.
     */
    public void setData(SubjectThumbIndexBean bean) {
        introView.setText(bean.intro);
        adapter.setNewData(bean.list);
    }
}
