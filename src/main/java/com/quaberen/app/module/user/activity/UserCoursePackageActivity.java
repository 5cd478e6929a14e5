/*
 * Shows the user's course package as a two-column grid where entries can be ticked, priced and
 * paid for together, or deleted with a long press. The presenter fills the adapter through
 * setData. Each tick, select-all or deletion then changes the beans' selected flags or the
 * adapter's list and calls refreshSummary, which rebuilds the total, the select-all box and the
 * pay button colour from the adapter's data. Totals, select-all and checkout count only type-2
 * entries with status 99. Delete replies are matched back to their item through pendingDeletes,
 * keyed by an increasing counter.
 */
package com.quaberen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.MotherCoursePackageOrderBean;
import com.quaberen.app.model.bean.user.UserCoursePackageIndexBean;
import com.quaberen.app.model.bean.user.UserCoursePackageItemBean;
import com.quaberen.app.model.http.bean.course.ApiPackageOrder;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.quaberen.app.module.mother.course.activity.MotherCoursePackagePayOrderActivity;
import com.quaberen.app.module.mother.course.activity.YearCardDetailActivity;
import com.quaberen.app.module.user.adapter.UserCoursePackageAdapter;
import com.quaberen.app.module.user.contract.UserCoursePackageContract;
import com.quaberen.app.module.user.presenter.UserCoursePackagePresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : 我的课程包列表
 * </pre>
 */
public class UserCoursePackageActivity extends BaseMvpActivity<UserCoursePackagePresenter>
        implements UserCoursePackageContract.View {

    @BindView(R.id.pay_btn)
    TextView mPayBtn;
    @BindView(R.id.cb_all)
    CheckedTextView mCbAll;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.bottom_layout)
    ConstraintLayout mBottomLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private UserCoursePackageAdapter adapter;
    private RelativeLayout emptyView;
    private TextView retryView;
    /**
     * Items awaiting a delete reply, keyed by the request key sent to the presenter; deleteSuccess
     * takes each entry back out.
     */
    private final Map<Integer, UserCoursePackageItemBean> pendingDeletes = new HashMap<>();
    /**
     * Next key to hand out; it starts at 0 and grows by one per confirmed delete, so two deletes
     * in flight never share a key.
     */
    private int deleteRequestKey;

    public static void start(Context context) {
        Intent starter = new Intent(context, UserCoursePackageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_course_package;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hides the toolbar divider when the base layout has one.
        if (mAppBarLine != null) {
            mAppBarLine.setVisibility(View.GONE);
        }
        // Inflated against the list's parent only for layout params and not attached;
        // showEmptyHeader adds it as a header, so it can sit above loaded items.
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_user_course_package_small, (ViewGroup) mRecyclerView.getParent(), false);
        retryView = (TextView) emptyView.findViewById(R.id.network_load);

    }

    @Override
    protected void initData() {
        // The adapter is created here, not in initViews, so initListeners, which registers on it,
        // must run after this method.
        adapter = new UserCoursePackageAdapter(null);
        // Lets header views and the empty state show together.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 2);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The lookup gets a data position, so the header count is added to reach the
                // adapter position whose view type decides the width. With one header, data
                // position 0 is looked up at adapter position 1.
                int type = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
                // type 3 items take one column, everything else spans the full row
                if (type == 3) {
                    return 1;
                } else {
                    return gridLayoutManager.getSpanCount();
                }
            }
        });
        mPresenter.loadData();

    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same header offset as in the span lookup; only view types 2 and 3 react to a
                // tap.
                int type = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
                switch (type) {
                    case 2:
                    case 3:
                        UserCoursePackageItemBean userCoursePackageItemBean = (UserCoursePackageItemBean) adapter.getItem(position);
                        if (userCoursePackageItemBean != null) {
                            // Type 1 goes to the year-card detail and any other type to the course
                            // detail, each with its own fixed flag, using the bean's id.
                            if (userCoursePackageItemBean.type == 1) {
                                YearCardDetailActivity.start(mContext, userCoursePackageItemBean.id, 1);
                            } else {
                                MotherCourseDetailActivity.start(mContext, userCoursePackageItemBean.id, 0);
                            }
                        }
                        break;
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                UserCoursePackageItemBean userCoursePackageItemBean = (UserCoursePackageItemBean) adapter.getItem(position);
                if (userCoursePackageItemBean != null) {
                    showDeleteDialog(userCoursePackageItemBean.cartId, userCoursePackageItemBean);
                }
                // Returns true so the long press counts as handled, even when the item is null and
                // no dialog opens.
                return true;
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the checkbox child is handled, and only status-99 items flip; taps on other
                // statuses change nothing.
                if (id == R.id.cb) {
                    UserCoursePackageItemBean userCoursePackageItemBean = (UserCoursePackageItemBean) adapter.getItem(position);
                    if (userCoursePackageItemBean != null) {
                        if (userCoursePackageItemBean.status == 99) {
                            userCoursePackageItemBean.selected = !userCoursePackageItemBean.selected;
                            // The whole list is redrawn, then the total and the select-all box are
                            // recomputed.
                            adapter.notifyDataSetChanged();
                            refreshSummary();
                        }
                    }
                }
            }
        });

        addSubscribe(RxView.clicks(mCbAll).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Toggles first so the new checked state is applied to every selectable
                        // item; refreshSummary inside setAllSelected then sets the box again from
                        // the items.
                        mCbAll.toggle();
                        setAllSelected(mCbAll.isChecked());
                    }
                }));

        addSubscribe(RxView.clicks(mPayBtn).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Nothing is sent unless a status-99 item is ticked. Otherwise the
                        // selected cart ids go to the presenter, and its reply arrives in
                        // setPackageOrderInfo.
                        if (hasSelectedItem()) {
                            ApiPackageOrder apiPackageOrder = new ApiPackageOrder();
                            apiPackageOrder.cartIdList = collectSelectedCartIds();
                            mPresenter.addPackageOrder(apiPackageOrder);
                            ApiManager.getInstance().dmpEvent(mContext, "to_bag_settlement");
                        }
                    }
                }));
        addSubscribe(RxView.clicks(retryView).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same jump as the course list's empty view, with 2 as given.
                        MainActivity.start(mContext, 2);
                    }
                }));
    }


    @Override
    public void setData(UserCoursePackageIndexBean result) {
        // Headers from an earlier load are dropped first, so a reload never stacks a second empty
        // header.
        if (adapter.getHeaderLayoutCount() > 0) {
            adapter.removeAllHeaderView();
        }
        // result must not be null. An empty list hides the bottom bar and shows the empty header,
        // but leaves the adapter's old data in place.
        if (result.list == null || result.list.size() == 0) {
            showEmptyHeader();
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            // With items but an empty courseList, the empty header appears above the items and the
            // bottom bar, just made visible, is hidden again.
            if (result.courseList == null || result.courseList.size() == 0) {
                showEmptyHeader();
            }
            adapter.setNewData(result.list);
        }
        // Runs in both branches so the total and buttons match the new data.
        refreshSummary();
    }

    private void showEmptyHeader() {
        mBottomLayout.setVisibility(View.GONE);
        adapter.addHeaderView(emptyView);
    }

    @Override
    public void showError(int code, String error) {
        ToastUtils.showToast(error);
        // Loaded items stay; the empty header only appears when nothing is loaded.
        if (adapter.getData().size() == 0) {
            showEmptyHeader();
        }
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    /**
     * Rebuilds from adapter data on every call instead of keeping a running total. It sets the
     * label with the formatted total in larger red text, the select-all box, and a red pay button
     * when something is ticked, color_cc otherwise.
     */
    private void refreshSummary() {
        mTotalMoney.setText(new SpanUtils().append(getString(R.string.user_course_package_payment_total))
                .append(getString(R.string.money_format, computeTotalPrice()))
                .setFontProportion(1.2f)
                .setForegroundColor(getResources().getColor(R.color.mother_course_red)).create());
        mCbAll.setChecked(isAllSelected());
        mPayBtn.setBackgroundResource(hasSelectedItem() ? R.color.mother_course_red : R.color.color_cc);
    }

    private String computeTotalPrice() {
        // Before the adapter exists the total reads 0.00.
        if (adapter == null) return "0.00";
        BigDecimal total = BigDecimal.ZERO;
        for (MultiItemEntity item : adapter.getData()) {
            if (item.getItemType() != 2) continue;
            UserCoursePackageItemBean data = (UserCoursePackageItemBean) item;
            if (data.status == 99 && data.selected) {
                // BigDecimal keeps decimal prices exact; an empty price counts as 0, and a
                // non-numeric one throws NumberFormatException. Selected prices "19.9" and "0.1"
                // sum to 20.0.
                total = new BigDecimal(TextUtils.isEmpty(data.price) ? "0" : data.price).add(total);
            }
        }
        // The pattern keeps a leading zero and two decimals: 20.0 prints as 20.00 and 0.5 as 0.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(total);
    }

    private boolean isAllSelected() {
        // An empty list never counts as all selected. A list whose type-2 items all have other
        // statuses yields true, because nothing unselected is found.
        if (adapter == null || adapter.getData().size() == 0) return false;
        for (MultiItemEntity item : adapter.getData()) {
            if (item.getItemType() != 2) {
                continue;
            }
            UserCoursePackageItemBean data = (UserCoursePackageItemBean) item;
            if (data.status != 99) continue;
            if (!data.selected) return false;
        }
        return true;
    }

    /**
     * Decides both the pay button colour and whether a pay tap sends an order.
     */
    private boolean hasSelectedItem() {
        if (adapter == null) return false;
        for (MultiItemEntity item : adapter.getData()) {
            if (item.getItemType() != 2) {
                continue;
            }
            UserCoursePackageItemBean data = (UserCoursePackageItemBean) item;
            if (data.status != 99) continue;
            if (data.selected) return true;
        }
        return false;
    }

    /**
     * True when any type-2 item is left, whatever its status; deleteSuccess uses it to choose
     * between an animated removal and the empty state.
     */
    private boolean hasGoodsItems() {
        if (adapter == null) return false;
        for (MultiItemEntity item : adapter.getData()) {
            if (item.getItemType() != 2) {
                continue;
            }
            return true;
        }
        return false;
    }

    private void setAllSelected(boolean selected) {
        // Items with other statuses keep their flag; the summary is refreshed before the list is
        // redrawn.
        if (adapter == null) return;
        for (MultiItemEntity item : adapter.getData()) {
            if (item.getItemType() != 2) {
                continue;
            }
            UserCoursePackageItemBean data = (UserCoursePackageItemBean) item;
            if (data.status != 99) continue;
            data.selected = selected;
        }
        refreshSummary();
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null only before the adapter exists. Ticked items with an empty cartId are skipped,
     * so the list can be shorter than the ticked count.
     */
    private List<String> collectSelectedCartIds() {
        if (adapter == null) return null;
        List<String> ids = new ArrayList<>();
        for (MultiItemEntity item : adapter.getData()) {
            if (item.getItemType() != 2) {
                continue;
            }
            UserCoursePackageItemBean data = (UserCoursePackageItemBean) item;
            if (data.status != 99) continue;
            if (data.selected && !TextUtils.isEmpty(data.cartId)) {
                ids.add(data.cartId);
            }
        }
        return ids;
    }

    /**
     * Called with the reply to addPackageOrder; hands both the request and the reply to the
     * pay-order screen.
     */
    @Override
    public void setPackageOrderInfo(ApiPackageOrder param, MotherCoursePackageOrderBean result) {
        MotherCoursePackagePayOrderActivity.start(mContext, param, result);
    }

    /**
     * A key for the item pressed goes to the presenter and comes back in deleteSuccess, which
     * removes the same item.
     */
    private void showDeleteDialog(final String cartId, final UserCoursePackageItemBean item) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_user_collection_control, null);
        TextView collectionBtn = (TextView) inflate.findViewById(R.id.collection_btn);
        // The shared control layout's button is relabelled as delete; the lookup below finds this
        // same view.
        collectionBtn.setText(R.string.event_delete);
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(mContext);
        sheetDialog.setContentView(inflate);
        sheetDialog.show();
        View deleteButton = inflate.findViewById(R.id.collection_btn);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is stored under the current key before the call, and the key then
                // advances, so the first delete uses key 0 and the next uses key 1 even while the
                // first is pending.
                pendingDeletes.put(deleteRequestKey, item);
                mPresenter.deleteCart(cartId, deleteRequestKey++);
                sheetDialog.dismiss();
            }
        });
        View cancelBtn = inflate.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
            }
        });
    }

    @Override
    public void deleteSuccess(int requestKey) {
        // The toast shows even if the views are already gone.
        ToastUtils.showToast(getString(R.string.record_delete_success));
        if (adapter == null || mRecyclerView == null) return;
        // remove returns null for an unknown or already used key, and indexOf then finds nothing
        // unless the list holds a null, so the method returns. The bean is matched with equals.
        int position = adapter.getData().indexOf(pendingDeletes.remove(requestKey));
        if (position < 0) return;
        adapter.getData().remove(position);
        // With type-2 items left, only the removed row animates, shifted by the header count: data
        // position 3 under one header is adapter position 4. Otherwise the list is redrawn and the
        // empty header replaces any other header.
        if (hasGoodsItems()) {
            adapter.notifyItemRemoved(position + adapter.getHeaderLayoutCount());
        } else {
            adapter.notifyDataSetChanged();
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeAllHeaderView();
            }
            showEmptyHeader();
        }
        // Keeps the total and select-all box in step with the shortened list.
        refreshSummary();
    }
}
