/*
 * Shows a product's SKU picker as a full-window sheet. initData reads the product from the
 * launching intent, preselects the spec values of its default SKU, and builds a map from
 * spec-value id strings to SKUs for the adapter. Picking tags (onTagClick) or changing the
 * quantity (afterTextChanged) replaces product.defaultSku, redraws price, stock and quantity
 * controls through showDefaultSku, and posts the SKU on RxBus. The buy button sends a limited-time
 * record request or an order confirmation through the presenter, whose callbacks open the next
 * screen and close this one. showDefaultSku writes to views bound in initViews, so those views
 * must be bound before initData runs.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.constant.IntentArgs;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductDetailBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductSkuItemBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductSpecCateBean;
import com.quaberen.app.model.bean.discovery.product.ProductDetailImageItemBean;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirmGoodsItem;
import com.quaberen.app.module.discovery.adapter.DiscoveryProductSkuAdapter;
import com.quaberen.app.module.discovery.contract.DiscoveryProductSkuContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductSkuPresenter;
import com.quaberen.app.module.discovery.util.SkuUtil;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.util.AndroidBug5497Workaround;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 发现商品SKU信息
 *
 */
public class DiscoveryProductSkuActivity extends BaseMvpActivity<DiscoveryProductSkuPresenter>
        implements TextWatcher, DiscoveryProductSkuAdapter.OnTagClickListener, DiscoveryProductSkuContract.View {

    /**
     * Spec categories; each entry's checkId holds a selected value id, seeded in initData from the
     * default SKU.
     */
    private List<DiscoveryProductSpecCateBean> specCates;
    /**
     * Every SKU of the product, taken from product.goodsSku and indexed into skuMap.
     */
    private List<DiscoveryProductSkuItemBean> skuItems;

    private DiscoveryProductSkuAdapter adapter;
    /**
     * Product passed in the intent; its defaultSku field is overwritten with each newly selected
     * SKU, so it is what the buy button submits.
     */
    private DiscoveryProductDetailBean product;

    private TextView buyButton;
    private ImageView closeButton;
    private ImageView coverImage;

    private RecyclerView skuList;
    private ImageView skuImage;
    private TextView skuPrice;
    private TextView skuCount;

    /**
     * Quantity controls, inflated on their own and added as the adapter's footer so they scroll
     * below the spec lists.
     */
    private ConstraintLayout countLayout;
    private EditText countInput;
    private ImageButton addButton;
    private ImageButton reduceButton;
    private TextView countHint;

    /**
     * SKUs keyed by their attrValueItemsFormat string, such as "12;30", after
     * SkuUtil.skuCollection processes the direct map; onTagClick looks up the chosen combination
     * here.
     */
    private Map<String, DiscoveryProductSkuItemBean> skuMap;

    /**
     * The product travels as a Parcelable extra under IntentArgs.ARGS_PRODUCT_INFO; initData
     * reads it back with the same key.
     */
    public static void start(Context context, DiscoveryProductDetailBean product) {
        Intent intent = new Intent(context, DiscoveryProductSkuActivity.class);
        intent.putExtra(IntentArgs.ARGS_PRODUCT_INFO, product);
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar(Bundle bundle) {
        super.initToolbar(bundle);
        // -1 is MATCH_PARENT for width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        AndroidBug5497Workaround.assistActivity(DiscoveryProductSkuActivity.this);
        setTranslucentStatusBar();
    }

    /**
     * 设置透明状态栏
     */
    private void setTranslucentStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19; fitsSystemWindows keeps the content from
        // being laid out under the translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_product_sku;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        buyButton = findViewById(R.id.buy_btn);
        closeButton = findViewById(R.id.close_btn);
        coverImage = findViewById(R.id.cover_image);
        skuList = findViewById(R.id.sku_list);
        skuImage = findViewById(R.id.sku_image);
        skuPrice = findViewById(R.id.sku_price);
        skuCount = findViewById(R.id.sku_count);

        // Inflated against the list's parent only for layout params and not attached (false); the
        // adapter attaches it as a footer in initData.
        countLayout = (ConstraintLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_discovery_product_detail_sku_count, (ViewGroup) skuList.getParent(), false);
        countInput = countLayout.findViewById(R.id.sku_count_input);
        addButton = countLayout.findViewById(R.id.sku_add);
        reduceButton = countLayout.findViewById(R.id.sku_reduce);
        countHint = countLayout.findViewById(R.id.sku_hint);
    }

    @Override
    protected void initData() {
        product = getIntent().getParcelableExtra(IntentArgs.ARGS_PRODUCT_INFO);
        // Without a product the adapter is never created and skuMap stays null, so onTagClick does
        // nothing.
        if (product == null) {
            return;
        }
        skuItems = product.goodsSku;
        specCates = product.goodsSpec;
        // Renders the default SKU before the spec list exists and makes it the current SKU.
        showDefaultSku(product.defaultSku);

        updateBuyButton(product);

        // Preselects tags: a default format such as "12;30" is split and the i-th id becomes the
        // checkId of the i-th category, but only when the part count equals the category count;
        // otherwise nothing is preselected.
        if (product.defaultSku != null && product.defaultSku.attrValueItemsFormat != null) {
            String[] categories = product.defaultSku.attrValueItemsFormat.split(";");
            if (categories.length == specCates.size()) {
                for (int i = 0; i < specCates.size(); i++) {
                    // Integer.parseInt throws NumberFormatException if a part is not numeric.
                    specCates.get(i).checkId = Integer.parseInt(categories[i]);
                }
            }
        }
        skuMap = SkuUtil.skuCollection(buildSkuMap(skuItems));
        adapter = new DiscoveryProductSkuAdapter(specCates, skuMap);
        // Guard keeps the quantity row from being added as a footer twice.
        if (adapter.getFooterLayoutCount() == 0) {
            adapter.addFooterView(countLayout);
        }
        adapter.setOnTagClickListener(this);
        // scrollToPosition later casts this list's layout manager to LinearLayoutManager.
        RecyclerViewHelper.initRecyclerViewV(mContext, skuList, adapter);
    }

    /**
     * Makes skuItem the current SKU and renders it; the image is the SKU's own when it has a
     * picId, otherwise the product's first image, and an empty price or market price shows as
     * "0.00".
     */
    private void showDefaultSku(DiscoveryProductSkuItemBean skuItem) {
        if (product == null) {
            return;
        }
        product.defaultSku = skuItem;
        ProductDetailImageItemBean firstImg;
        if (skuItem.image != null && skuItem.image.picId != null) {
            firstImg = skuItem.image;
        } else {
            firstImg = product.imgList.get(0);
        }
        ImageLoader loader = new ImageLoader.Builder()
                .imgView(skuImage)
                .url(firstImg.picCover)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
        SpannableStringBuilder span = new SpanUtils()
                .append(getString(R.string.money_unit))
                .appendSpace(DisplayUtil.dip2px(mContext, 3))
                .append(TextUtils.isEmpty(skuItem.getPrice()) ? "0.00" : skuItem.getPrice())
                .setFontSize(20, true)
                .appendSpace(DisplayUtil.dip2px(mContext, 5))
                .append(getString(R.string.money_format, TextUtils.isEmpty(skuItem.marketPrice) ? "0.00" : skuItem.marketPrice))
                .setForegroundColor(Color.rgb(153, 153, 153))
                .setStrikethrough().create();
        skuPrice.setText(span);
        skuCount.setText(getString(R.string.product_detail_sku_stock, skuItem.stock));

        // Keeps the SKU's own num when positive, otherwise 1 if in stock, else 0; for example num
        // 0 and stock 5 give "1". With the text watcher registered, this setText also runs
        // afterTextChanged, which clamps and posts.
        countInput.setText(skuItem.num > 0 ? String.valueOf(skuItem.num) : skuItem.stock > 0 ? String.valueOf(1) : String.valueOf(0));
        int currentNum = Integer.parseInt(countInput.getText().toString());
        // With no limit (limitNum 0) adding needs stock above the current count; with a limit it
        // needs the count below the limit. Example: limitNum 0, stock 5, count 1 gives true;
        // limitNum 2, count 2 gives false.
        boolean canAdd = (skuItem.limitNum == 0 && skuItem.stock > 1 && currentNum < skuItem.stock) || (skuItem.limitNum > 0 && currentNum < skuItem.limitNum);
        addButton.setEnabled(canAdd);
        reduceButton.setEnabled(currentNum > 1);
        // Typing is allowed when there is no limit or the limit is above 1; a limit of exactly 1
        // locks the field and greys its text.
        boolean enableNumInput = skuItem.limitNum == 0 || skuItem.limitNum > 1;
        countInput.setFocusable(enableNumInput);
        countInput.setFocusableInTouchMode(enableNumInput);
        countInput.setTextColor(enableNumInput ? Color.rgb(51, 51, 51) : Color.rgb(153, 153, 153));
        // promotionType 0 hides the hint, 1 and 2 show limitNum in different texts, and any other
        // value leaves the hint as it was.
        switch (product.promotionType) {
            case 0:
                countHint.setVisibility(View.GONE);
                break;
            case 1:
                countHint.setVisibility(View.VISIBLE);
                countHint.setText(getString(R.string.product_time_limit_sku_count_hint, skuItem.limitNum));
                break;
            case 2:
                countHint.setVisibility(View.VISIBLE);
                countHint.setText(getString(R.string.product_user_vip_sku_count_hint, skuItem.limitNum));
            default:
                break;
        }
    }

    /**
     * Only promotionType 1 changes the button, by actStatus; other statuses and promotion types
     * keep the layout's default look.
     */
    private void updateBuyButton(DiscoveryProductDetailBean product) {
        if (product.promotionType == 1) {
            switch (product.actStatus) {
                case 2://进行中
                    buyButton.setText(R.string.discovery_rush_index_can_buy);
                    buyButton.setBackgroundResource(R.color.color_product_state_enable);
                    break;
                case 3://未开始
                    buyButton.setText(R.string.discovery_rush_index_buy_soon);
                    buyButton.setBackgroundResource(R.color.color_product_state_enable);
                    // Alpha 102 of 255 draws the text at 40 percent opacity for a not-yet-started
                    // sale.
                    buyButton.setTextColor(Color.argb(102, 255, 255, 255));
                    break;
                case 4://已抢购
                case 7://已抢购
                    buyButton.setText(R.string.discovery_rush_index_has_already_rush);
                    buyButton.setBackgroundResource(R.color.color_product_state_unable);
                    break;
                case 5://全抢完
                    buyButton.setText(R.string.discovery_rush_index_rush_all);
                    buyButton.setBackgroundResource(R.color.color_product_state_unable);
                    break;
                case 6://已下架
                    buyButton.setText(R.string.discovery_rush_index_gone_off_shelves);
                    buyButton.setBackgroundResource(R.color.color_product_state_unable);
                    break;
                case 8://场次结束
                    buyButton.setText(R.string.discovery_rush_index_finished);
                    buyButton.setBackgroundResource(R.color.color_product_state_unable);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Close button and cover image both dismiss the sheet; each click stream is throttled so
     * repeats within the window are dropped.
     */
    @Override
    protected void initListeners() {
        addSubscribe(RxView.clicks(closeButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                }));
        addSubscribe(RxView.clicks(coverImage)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                }));
        // Reduce and add only step the text by one; bounds are applied in afterTextChanged, which
        // this setText triggers.
        addSubscribe(RxView.clicks(reduceButton)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String count = countInput.getText().toString();
                        if (!TextUtils.isEmpty(count)) {
                            try {
                                countInput.setText(String.valueOf(Integer.parseInt(count) - 1));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
        addSubscribe(RxView.clicks(addButton)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String count = countInput.getText().toString();
                        if (!TextUtils.isEmpty(count)) {
                            try {
                                countInput.setText(String.valueOf(Integer.parseInt(count) + 1));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
        // Once registered, every quantity change, typed or set by the buttons or showDefaultSku,
        // goes through afterTextChanged.
        countInput.addTextChangedListener(this);
        addSubscribe(RxView.clicks(buyButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A logged-out user is sent to login and the sheet closes; nothing is
                        // submitted.
                        if (isLogin()) {
                            if (product != null) {
                                DiscoveryProductSkuItemBean defaultSku = product.defaultSku;
                                if (defaultSku != null) {
                                    // For promotionType 1 the record request is sent only while
                                    // actStatus is 2, but the analytics event is sent for any
                                    // status; a quantity of 0 is submitted as 1.
                                    if (product.promotionType == 1) {
                                        //确定按钮限时购
                                        if (product.actStatus == 2) {
                                            mPresenter.addLimitRecord(defaultSku.skuId, defaultSku.discountId, defaultSku.num == 0 ? 1 : defaultSku.num);
                                        }
                                        ApiManager.getInstance().dmpEvent(mContext,"confirmation_time_purchase_order");
                                    } else {
                                        ApiOrderConfirm orderGood = new ApiOrderConfirm();
                                        // The consignee id comes from the product's address when
                                        // it has one, otherwise null.
                                        orderGood.consigneeId = product.address != null && product.address.id != null ? product.address.id : null;
                                        orderGood.addOrderGoodList = Collections.singletonList(
                                                new ApiOrderConfirmGoodsItem(defaultSku.skuId,
                                                        product.promotionType,
                                                        defaultSku.discountId,
                                                        defaultSku.num == 0 ? 1 : defaultSku.num));
                                        // The result comes back through setOrderConfirmInfo;
                                        // failures come back through showError.
                                        mPresenter.confirmOrder(orderGood);
                                        if (product.promotionType==2){
                                            ApiManager.getInstance().dmpEvent(mContext,"new_user_exclusive_goods_confirmation_order");
                                        }

                                    }
                                }
                            }
                        } else {
                            LoginActivity.start(DiscoveryProductSkuActivity.this.mContext);
                            finish();
                        }
                    }
                }));
    }

    /**
     * Presenter callback for confirmOrder: opens order confirmation with the returned info and
     * closes the sheet.
     */
    @Override
    public void setOrderConfirmInfo(DiscoveryOrderConfirmInfoBean orderInfo) {
        DiscoveryOrderConfirmActivity.start(mContext, orderInfo, null);
        finish();
    }

    @Override
    public void onKeyboardShow() {

    }

    /**
     * Presenter callback for addLimitRecord: opens the deduction screen with the returned id and
     * closes the sheet.
     */
    @Override
    public void addLimitRecordSuccess(String id) {
        DiscoveryConcessionDeductionActivity.start(mContext, id);
        finish();
    }

    /**
     * Errors only show a toast; the sheet stays open so the user can retry.
     */
    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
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
     * Puts the item at position at the top of the list, with zero offset.
     */
    private void scrollToPosition(int position) {
        if (skuList.getLayoutManager() != null) {
            ((LinearLayoutManager) skuList.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * 映射sku list
     */
    private Map<String, DiscoveryProductSkuItemBean> buildSkuMap(List<DiscoveryProductSkuItemBean> itemBeans) {
        // A null list gives an empty map; SKUs sharing the same format string overwrite earlier
        // ones, so the last one wins.
        Map<String, DiscoveryProductSkuItemBean> result = new HashMap<>();
        if (itemBeans != null) {
            for (DiscoveryProductSkuItemBean item : itemBeans) {
                result.put(item.attrValueItemsFormat, item);
            }
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide animations apply to this exit.
        overridePendingTransition(R.anim.sku_dialog_bottom_in, R.anim.sku_dialog_bottom_out);
    }

    /**
     * Acts only once every category has a selection. The selected ids, skipping negative ones, are
     * sorted and joined with ";", so {30, 12} becomes "12;30"; the lookup therefore only matches
     * keys whose ids are in ascending order.
     */
    @Override
    public void onTagClick() {
        if (adapter != null) {
            SparseIntArray selectMap = adapter.getSelectedItem();
            if (selectMap.size() == adapter.getData().size()) {
                List<Integer> combinations = new ArrayList<>();
                for (int i = 0; i < selectMap.size(); i++) {
                    int index = selectMap.valueAt(i);
                    if (index >= 0) {
                        combinations.add(index);
                    }
                }
                Collections.sort(combinations);
                String sku = TextUtils.join(";", combinations);
                DiscoveryProductSkuItemBean skuItem = skuMap.get(sku);
                // Carries the current quantity into the new SKU, 1 when the field is empty;
                // showDefaultSku then resets the text, which clamps it to the new SKU's limits.
                skuItem.num = TextUtils.isEmpty(countInput.getText().toString()) ? 1 : Integer.parseInt(countInput.getText().toString());
                showDefaultSku(skuItem);
                // Other RxBus subscribers receive the newly selected SKU with its quantity.
                RxBus.getDefault().post(skuItem);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Removes itself first so its own setText calls do not re-enter; finally re-registers it, even
     * after a parse error.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            countInput.removeTextChangedListener(this);
            if (product != null && product.defaultSku != null) {
                String text = s.toString().trim();
                // The maximum is the stock, lowered to limitNum when a limit below stock exists:
                // stock 10 and limit 3 give 3, stock 2 and limit 5 give 2.
                int maxCount = product.defaultSku.stock;
                if (product.defaultSku.limitNum > 0 && product.defaultSku.limitNum < product.defaultSku.stock) {
                    maxCount = product.defaultSku.limitNum;
                }
                // Empty text is left alone, so the field can be cleared while typing without
                // changing num or posting.
                if (!TextUtils.isEmpty(text)) {
                    int inputNum = Integer.parseInt(text);
                    // Values below 1 become 1 when anything is available, values within the
                    // maximum stay, larger ones become the maximum: with a maximum of 3, typing 8
                    // gives "3" and 0 gives "1". With a maximum of 0, an input of 0 stays.
                    if (inputNum < 1 && maxCount >= 1) {
                        countInput.setText(String.valueOf(1));
                    } else if (inputNum <= maxCount) {
                        countInput.setText(text);
                    } else if (inputNum >= maxCount) {
                        countInput.setText(String.valueOf(maxCount));
                    } else {
                        countInput.setText(String.valueOf(maxCount));
                    }
                    // Buttons are re-derived from the clamped value, which is stored as the SKU's
                    // num and posted.
                    int currentNum = Integer.parseInt(countInput.getText().toString());
                    addButton.setEnabled(maxCount > currentNum);
                    reduceButton.setEnabled(currentNum > 1);
                    product.defaultSku.num = currentNum;
                    RxBus.getDefault().post(product.defaultSku);
                }
                // Moves the caret to the end after the text may have been replaced.
                countInput.setSelection(countInput.getText().toString().length());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            countInput.addTextChangedListener(this);
        }
    }
}
