/*
 * Lets the user post a wish, shows their wish in progress in a child fragment, and offers a button
 * to the full wish list. Posting sends the trimmed title and message as JSON. On success the form
 * is cleared and the fragment is replaced with a fresh one, so it shows the new wish. Requests are
 * tagged with the activity and cancelled in onDestroy.
 */
package com.quaberen.app.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.fragment.wish.InExecutionWishFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 心愿池首页：我正在进行的心愿（InExecutionWishFragment），许一个新心愿，进入全部心愿。
 */
public class WishActivity extends BaseToolbarActivity {

    /**
     * Title and message inputs, which only postWish reads and clears.
     */
    private EditText titleEdit;
    private EditText messageEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WishActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.wish_title);
        titleEdit = (EditText) findViewById(R.id.wish_title);
        messageEdit = (EditText) findViewById(R.id.wish_message);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.wish_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postWish();
            }
        });
        findViewById(R.id.wish_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WishActivity.this, WishListAvtivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        showMyWish();
    }

    /** (Re)loads my wish in progress. */
    private void showMyWish() {
        // Uses replace rather than add, so calling it again after a post swaps in a new fragment
        // instead of stacking one over the old.
        getSupportFragmentManager().beginTransaction().replace(R.id.wish_mine, new InExecutionWishFragment()).commit();
    }

    private void postWish() {
        String title = titleEdit.getText().toString().trim();
        // A title is required after trimming: blank or whitespace-only input only shows a hint and
        // sends nothing.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(getString(R.string.wish_post_hint));
            return;
        }
        Map<String, String> wish = new HashMap<>();
        wish.put("desire_title", title);
        // The message is optional; an empty box sends an empty string.
        wish.put("message", messageEdit.getText().toString().trim());
        // Tagged with this activity so that onDestroy can cancel the post.
        ApiHttpUtils.post(ApiConstants.WISH_POST, this, com.quaberen.core.util.GsonConvertUtil.toJson(wish), new JsonCallback<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response2) {
                // Only code 0 clears the form and reloads the wish; any other code leaves the
                // typed text in place for another try.
                if (response != null && response.code == 0) {
                    ToastUtils.showToast(getString(R.string.wish_post_success));
                    titleEdit.setText(null);
                    messageEdit.setText(null);
                    showMyWish();
                } else {
                    ToastUtils.showToast(response == null ? getString(R.string.response_error) : response.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(getString(R.string.response_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so pending posts stop once the screen is
        // gone.
        ApiHttpUtils.cancelTag(this);
    }
}
