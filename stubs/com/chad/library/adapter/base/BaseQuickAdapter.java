/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): own code written from this app's callers. */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.quaberen.app.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, laid out as: header views, data rows, footer views and a
 * load-more row. When the data is empty and an empty view is set, the empty view is shown instead
 * of the rows (with the header and footer only if asked for). Positions given to listeners are
 * data positions (adapter position minus the header row).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // View types of the fixed rows; kept far away from the item types the app uses.
    static final int HEADER_VIEW = 0x10000111;
    static final int LOADING_VIEW = 0x10000222;
    static final int FOOTER_VIEW = 0x10000333;
    static final int EMPTY_VIEW = 0x10000555;

    // Load-more row states.
    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_END = 4;

    protected Context mContext;
    int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = LOAD_DEFAULT;

    private UpFetchListener mUpFetchListener;
    private boolean mUpFetchEnable;
    private boolean mUpFetching;
    private int mStartUpFetchPosition = 1;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    private boolean mOpenAnimation;
    private int mLastAnimatedPosition = -1;

    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface UpFetchListener {
        void onUpFetch();
    }

    /** Span of a data row in a GridLayoutManager; position is the data position. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** The data item at a data position, or null outside the data. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the list (kept by reference) and resets the load-more row to its idle state. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Only the row's state is reset. A load-more row turned off with setEnableLoadMore(false)
        // stays off here, whereas the library turns load more back on in setNewData when a
        // load-more listener is set.
        mLoadMoreStatus = LOAD_DEFAULT;
        mUpFetching = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        addData(mData.size(), newData);
    }

    public void addData(int position, Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(position, newData);
        notifyInserted(position, newData.size(), wasEmpty);
    }

    private void notifyInserted(int dataPosition, int count, boolean wasEmpty) {
        if (wasEmpty) {
            // the empty view and the load-more row change too
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(dataPosition + getHeaderLayoutCount(), count);
        }
    }

    // ---- header / footer / empty view ----

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newFixedLayout(header.getContext());
        }
        int index = addTo(mHeaderLayout, header, -1);
        notifyDataSetChanged();
        return index;
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = newFixedLayout(footer.getContext());
        }
        index = addTo(mFooterLayout, footer, index);
        notifyDataSetChanged();
        return index;
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static int addTo(LinearLayout layout, View child, int index) {
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        if (index < 0 || index > layout.getChildCount()) {
            index = layout.getChildCount();
        }
        layout.addView(child, index);
        return index;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** 1 when at least one header view was added, else 0; all headers share one row. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** 1 when at least one footer view was added, else 0; all footers share one row. */
    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Shows this view in place of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            insert = true;
        }
        // the frame's params are updated in place: while shown they also link it to its holder
        ViewGroup.LayoutParams frameParams = mEmptyLayout.getLayoutParams();
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        frameParams.width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        frameParams.height = lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT;
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        if (insert || mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** Inflates layoutResId against viewGroup (for its layout params) and shows it as the empty view. */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    /** Keeps the header row above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    /** Keeps the header and/or footer rows around the empty view. */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
        notifyDataSetChanged();
    }

    private boolean isShowingEmpty() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        int oldCount = getLoadMoreViewCount();
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = requestLoadMoreListener != null;
        mLoadMoreStatus = LOAD_DEFAULT;
        notifyLoadMoreCountChanged(oldCount);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        if (recyclerView != null && mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        setOnLoadMoreListener(requestLoadMoreListener);
    }

    /** Shows or hides the load-more row; enabling it also reopens it after loadMoreEnd. */
    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        int oldStatus = mLoadMoreStatus;
        mLoadMoreEnable = enable;
        if (enable) {
            mLoadMoreStatus = LOAD_DEFAULT;
        }
        if (!notifyLoadMoreCountChanged(oldCount) && oldCount == 1 && oldStatus != mLoadMoreStatus) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    private boolean notifyLoadMoreCountChanged(int oldCount) {
        int newCount = getLoadMoreViewCount();
        if (oldCount == newCount) {
            return false;
        }
        if (newCount == 1) {
            notifyItemInserted(getLoadMoreViewPosition());
        } else {
            notifyItemRemoved(getLoadMoreViewPosition());
        }
        return true;
    }

    /** The requested page arrived; the row goes back to idle and asks again when shown. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_DEFAULT);
    }

    /** No more pages; the row shows the end text and stops asking. */
    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_END);
    }

    /** The request failed; the row shows a retry text, a tap on it asks again. */
    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_FAIL);
    }

    public boolean isLoading() {
        return mLoadMoreStatus == LOAD_LOADING;
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void bindLoadMore(K holder) {
        holder.getView(R.id.brvah_load_more_loading).setVisibility(
                mLoadMoreStatus == LOAD_DEFAULT || mLoadMoreStatus == LOAD_LOADING ? View.VISIBLE : View.GONE);
        holder.getView(R.id.brvah_load_more_fail).setVisibility(mLoadMoreStatus == LOAD_FAIL ? View.VISIBLE : View.GONE);
        holder.getView(R.id.brvah_load_more_end).setVisibility(mLoadMoreStatus == LOAD_END ? View.VISIBLE : View.GONE);
        if (mLoadMoreStatus == LOAD_DEFAULT) {
            mLoadMoreStatus = LOAD_LOADING;
            // posted: the listener may answer at once, and notifying during a bind is not allowed
            runLater(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null && mLoadMoreStatus == LOAD_LOADING) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    private void runLater(Runnable runnable) {
        if (mRecyclerView != null) {
            mRecyclerView.post(runnable);
        } else {
            runnable.run();
        }
    }

    // ---- up fetch (loading earlier pages when the top is reached) ----

    public void setUpFetchEnable(boolean upFetch) {
        mUpFetchEnable = upFetch;
    }

    /** Data positions at or above this one ask the UpFetchListener for earlier items. */
    public void setStartUpFetchPosition(int startUpFetchPosition) {
        mStartUpFetchPosition = startUpFetchPosition;
    }

    public void setUpFetchListener(UpFetchListener upFetchListener) {
        mUpFetchListener = upFetchListener;
    }

    public boolean isUpFetching() {
        return mUpFetching;
    }

    public void setUpFetching(boolean upFetching) {
        mUpFetching = upFetching;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    /** Data rows fade in the first time they are shown. */
    public void openLoadAnimation() {
        mOpenAnimation = true;
    }

    // ---- expandable rows ----

    /** Inserts the sub items of the expandable row at this adapter position below it. */
    public int expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        int count = 0;
        if (!expandable.isExpanded()) {
            expandable.setExpanded(true);
            List subItems = expandable.getSubItems();
            if (subItems != null && !subItems.isEmpty()) {
                @SuppressWarnings("unchecked")
                List<T> rows = (List<T>) subItems;
                // Only the direct sub items are inserted, even when one of them is itself marked
                // expanded. The library also inserts the sub items of such already-expanded
                // children, while collapse here still counts them through collapseCount.
                mData.addAll(dataPosition + 1, rows);
                count = rows.size();
                notifyItemRangeInserted(position + 1, count);
            }
        }
        notifyItemChanged(position);
        return count;
    }

    /** Removes the shown sub items (and their shown sub items) of the row at this adapter position. */
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        int count = 0;
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        if (expandable.isExpanded()) {
            count = collapseCount(expandable);
            for (int i = 0; i < count; i++) {
                mData.remove(dataPosition + 1);
            }
            if (count > 0) {
                notifyItemRangeRemoved(position + 1, count);
            }
        }
        notifyItemChanged(position);
        return count;
    }

    private static int collapseCount(AbstractExpandableItem item) {
        int count = 0;
        if (item.isExpanded() && item.getSubItems() != null) {
            for (Object sub : item.getSubItems()) {
                count++;
                if (sub instanceof AbstractExpandableItem) {
                    count += collapseCount((AbstractExpandableItem) sub);
                }
            }
        }
        item.setExpanded(false);
        return count;
    }

    // ---- hooks for the multi-type and section adapters ----

    /** View type of a data row. */
    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /** Layout of a data row of this view type. */
    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /** Types that take the whole width in grids. */
    boolean isFullSpanType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == LOADING_VIEW || viewType == EMPTY_VIEW;
    }

    void bindData(K holder, int viewType, T item) {
        convert(holder, item);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            int count = 1;
            if (mHeadAndEmptyEnable) {
                count += getHeaderLayoutCount();
            }
            if (mFootAndEmptyEnable) {
                count += getFooterLayoutCount();
            }
            return count;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmpty()) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() == 1;
            if (header && position == 0) {
                return HEADER_VIEW;
            }
            return position == (header ? 1 : 0) ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return dataPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                view = detach(mFooterLayout);
                break;
            case EMPTY_VIEW:
                view = detach(mEmptyLayout);
                break;
            case LOADING_VIEW:
                view = inflater.inflate(R.layout.brvah_load_more, parent, false);
                break;
            default:
                view = inflater.inflate(getLayoutId(viewType), parent, false);
                break;
        }
        // This stub always builds a plain BaseViewHolder and casts it to K, so K has to be
        // BaseViewHolder itself. The library instead creates the adapter's own K subclass by
        // reflection.
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == LOADING_VIEW) {
            holder.getView(R.id.brvah_load_more_fail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == LOAD_FAIL) {
                        setLoadMoreStatus(LOAD_DEFAULT);
                    }
                }
            });
        } else if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW) {
            // Click and long-click handlers go on every data row and read the listener only at
            // click time, so a listener set after the rows exist still works. The library attaches
            // them only when a listener is already set as the holder is created.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    if (mOnItemClickListener != null && position >= 0) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    return mOnItemLongClickListener != null && position >= 0
                            && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                int dataPosition = position - getHeaderLayoutCount();
                if (mUpFetchEnable && !mUpFetching && mUpFetchListener != null && dataPosition <= mStartUpFetchPosition) {
                    runLater(new Runnable() {
                        @Override
                        public void run() {
                            if (mUpFetchEnable && !mUpFetching && mUpFetchListener != null) {
                                mUpFetchListener.onUpFetch();
                            }
                        }
                    });
                }
                bindData(holder, viewType, mData.get(dataPosition));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();
            if (old instanceof FixedRowSpanLookup) {
                old = ((FixedRowSpanLookup) old).inner;
            }
            gridManager.setSpanSizeLookup(new FixedRowSpanLookup(this, gridManager, old));
        }
    }

    /** Fixed rows span the grid; data rows ask the adapter's SpanSizeLookup, else the grid's own. */
    private static class FixedRowSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final BaseQuickAdapter<?, ?> adapter;
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup inner;

        FixedRowSpanLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.adapter = adapter;
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (adapter.isFullSpanType(adapter.getItemViewType(position))) {
                return grid.getSpanCount();
            }
            if (adapter.mSpanSizeLookup != null) {
                return adapter.mSpanSizeLookup.getSpanSize(grid, position - adapter.getHeaderLayoutCount());
            }
            // Without the adapter's SpanSizeLookup, a data row keeps whatever span the grid's
            // earlier lookup gives. The library instead gives each such row a span of 1.
            return inner.getSpanSize(position);
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        if (isFullSpanType(viewType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else if (mOpenAnimation && holder.getLayoutPosition() > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastAnimatedPosition = holder.getLayoutPosition();
        }
    }
}
