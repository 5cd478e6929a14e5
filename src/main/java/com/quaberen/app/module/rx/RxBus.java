/*
 * Process-wide event bus. post pushes any object into a serialized PublishProcessor, and
 * toFlowable gives a subscriber only the events of a chosen type. Events are not replayed, so a
 * subscriber sees only what is posted after it subscribes.
 */
package com.quaberen.app.module.rx;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * describe      ：基于 RxJava 的事件总线
 * post 发出的事件只送给当时已订阅的 toFlowable，按事件类型过滤。
 */
public class RxBus {

    private static volatile RxBus sInstance;
    private final FlowableProcessor<Object> mBus;

    private RxBus() {
        // Serialized so events may be posted from any thread.
        mBus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        // Double-checked locking; because sInstance is volatile, another thread never sees a
        // half-built bus.
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * 发送一个事件
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * 接收某一类型（含子类）的事件
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
