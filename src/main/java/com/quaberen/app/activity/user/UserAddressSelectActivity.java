/*
 * Lists the user's saved addresses and, when one is tapped, returns it to the caller as
 * "ADDRESS_ITEM" with RESULT_OK and closes. The list comes from a single GET with empty
 * parameters. start opens the screen for a result when called from an Activity, so the caller gets
 * the choice back in onActivityResult.
 */
package com.quaberen.app.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.user.AddressItemBean;
import com.quaberen.app.util.CommonUtils;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择收货地址：列出用户的收货地址，选中的一条以 ADDRESS_ITEM 返回给请求码 16391（订单确认）。
 */
public class UserAddressSelectActivity extends BaseToolbarActivity {

    /**
     * Holds the addresses from the GET; the click handler reads the tapped item from here.
     */
    private BaseQuickAdapter<AddressItemBean, BaseViewHolder> adapter;

    /** From a screen, the choice comes back through onActivityResult with request code 16391. */
    public static void start(Context context, String addressId) {
        Intent intent = new Intent(context, UserAddressSelectActivity.class);
        intent.putExtra("address_id", addressId);
        // A non-Activity context cannot receive a result, so the screen is started plainly and the
        // choice reaches no caller.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 16391);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_address_select;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_user_address_select);
        adapter = new BaseQuickAdapter<AddressItemBean, BaseViewHolder>(R.layout.item_user_address_select, null) {
            @Override
            protected void convert(BaseViewHolder helper, AddressItemBean item) {
                // The consignee and mobile share one line, separated by two spaces, and the full
                // address text comes from CommonUtils.getAddressFormat.
                helper.setText(R.id.user_name, item.consignee + "  " + item.mobile)
                        .setText(R.id.address_detail, CommonUtils.getAddressFormat(item));
            }
        };
        RecyclerViewHelper.initRecyclerViewV(mContext, (RecyclerView) findViewById(R.id.recycler_view), adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The item is taken from the typed field rather than the callback's parameter. As
                // an intent extra, AddressItemBean must be Parcelable or Serializable.
                setResult(RESULT_OK, new Intent().putExtra("ADDRESS_ITEM", adapter.getItem(position)));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ApiHttpUtils.get(ApiConstants.USER_ADDRESS_LIST, this, new HttpParams(), new JsonCallback<ApiResponse<List<AddressItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<AddressItemBean>> info, Call call, Response response) {
                // A null reply does nothing; a reply with a non-zero code shows the server
                // message; code 0 replaces the list with the server data.
                if (info != null && info.code == 0) {
                    adapter.setNewData(info.data);
                } else if (info != null) {
                    ToastUtils.showToast(info.msg);
                }
            }
        });
    }
}
