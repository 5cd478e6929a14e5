/*
 * Publishes a note with optional pictures. When paths are given, it fetches an OSS token and
 * uploads the files on an I/O thread, producing a comma-separated URL string. Without paths, it
 * uses "". That string feeds the writeNote request. Progress stays visible until the whole chain
 * completes, and then success is reported.
 */
package com.quaberen.app.module.note.presenter;

import android.content.Context;

import com.quaberen.app.api.model.ApiWriteNote;
import com.quaberen.app.model.bean.OssTokenBean;
import com.quaberen.app.model.bean.note.NotePublishSuccessBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.note.contract.NotePublishContract;
import com.quaberen.app.module.note.helper.OssUploadHelper;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import org.reactivestreams.Publisher;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 发布笔记页的 Presenter：有图片时先取 OSS 凭证并上传，再发表
 */
public class NotePublishPresenter extends RxPresenter<NotePublishContract.View> implements NotePublishContract.Presenter {
    private RetrofitHelper retrofitHelper;
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Created here rather than injected; it has no fields, so one instance serves every publish
     * call.
     */
    private final OssUploadHelper ossUploadHelper = new OssUploadHelper();

    @Inject
    public NotePublishPresenter(RetrofitHelper retrofitHelper, JavaRetrofitHelper javaRetrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void publish(final Context context, final String content, final String tags, final List<String> picturePaths) {
        // An empty list skips the token request entirely. picturePaths must not be null, because
        // isEmpty is called on it.
        Flowable<String> pictures = picturePaths.isEmpty() ? Flowable.just("")
                : retrofitHelper.getOssToken()
                .compose(RxUtil.<OssTokenBean>handleCommonResult())
                .observeOn(Schedulers.io())
                .map(new Function<OssTokenBean, String>() {
                    @Override
                    public String apply(OssTokenBean token) throws Exception {
                        // A failed upload throws IOException, which ends the chain with an error,
                        // so writeNote is never called.
                        return ossUploadHelper.upload(context, token, picturePaths);
                    }
                });
        // Shown before subscribing, so progress covers the token fetch and the upload as well as
        // the write.
        mView.showProgress();
        addSubscribe(pictures.flatMap(new Function<String, Publisher<CommonHttpResponse<NotePublishSuccessBean>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<NotePublishSuccessBean>> apply(String urls) {
                        // urls is either "" or the uploaded addresses joined by commas; the last
                        // two request fields are left null.
                        return retrofitHelper.writeNote(new ApiWriteNote(content, urls, tags, null, null));
                    }
                })
                .compose(RxUtil.<CommonHttpResponse<NotePublishSuccessBean>>rxSchedulerHelper())
                .compose(RxUtil.<NotePublishSuccessBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NotePublishSuccessBean>(mView) {
                    @Override
                    public void onNext(NotePublishSuccessBean bean) {
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissProgress();
                        mView.publishSuccess();
                    }
                }));
    }
}
