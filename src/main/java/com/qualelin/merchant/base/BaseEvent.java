package com.qualelin.merchant.base;

/**
 * RxBus事件标记接口
 */
public interface BaseEvent {
}
