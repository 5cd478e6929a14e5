/*
 * Reusable FlowableTransformers that presenters apply with compose. rxSchedulerHelper moves
 * subscription to the io scheduler and delivery to the Android main thread. handleCommonResult and
 * handleBaseResult both turn a non-success response code into an ApiException error; the first
 * also unwraps the data payload, while the second passes the whole response through. Presenters
 * chain the scheduler helper first, then a result handler, then a CommonSubscriber.
 */
package com.quaberen.app.module.rx;

import com.quaberen.app.model.http.ApiConstants;
import com.quaberen.app.model.http.exception.ApiException;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonHttpResponse;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * describe      ：RxJava 通用变换
 */
public class RxUtil {

    /**
     * 在 io 线程订阅，在主线程接收
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn puts the network call on io, and observeOn makes onNext and onError
                // run on the main thread, where views may be touched.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 取出 data。code 不是成功时以 ApiException(code, message) 结束；成功但没有 data 时不发出数据，直接结束。
     */
    public static <T> FlowableTransformer<CommonHttpResponse<T>, T> handleCommonResult() {
        return new FlowableTransformer<CommonHttpResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<CommonHttpResponse<T>> upstream) {
                // flatMap lets each response become one value, an error or nothing, through just,
                // error or empty respectively.
                return upstream.flatMap(new Function<CommonHttpResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(CommonHttpResponse<T> response) {
                        if (response.getCode() != ApiConstants.RESPONSE_SUCCESS) {
                            return Flowable.error(new ApiException(response.getCode(), response.getMessage()));
                        }
                        // RxJava cannot carry null, so a success without data only completes.
                        if (response.getData() == null) {
                            return Flowable.empty();
                        }
                        return Flowable.just(response.getData());
                    }
                });
            }
        };
    }

    /**
     * 只检查 code：成功时原样发出整个响应，否则以 ApiException(code, message) 结束
     */
    public static <T extends BaseResponse> FlowableTransformer<T, T> handleBaseResult() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T response) {
                        // Same code check as handleCommonResult, but callers that need fields
                        // besides data get the response itself.
                        if (response.getCode() != ApiConstants.RESPONSE_SUCCESS) {
                            return Flowable.error(new ApiException(response.getCode(), response.getMessage()));
                        }
                        return Flowable.just(response);
                    }
                });
            }
        };
    }
}
