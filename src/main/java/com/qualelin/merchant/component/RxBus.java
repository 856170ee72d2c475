/*
 * One shared bus lives in RxBusHolder.INSTANCE. The serialized wrapper lets several threads call
 * onNext without interleaving.
 */
package com.qualelin.merchant.component;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：bus.onNext发送事件，bus.ofType订阅某类事件
 */
public class RxBus {

    public final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static class RxBusHolder {
        public static final RxBus INSTANCE = new RxBus();
    }
}
