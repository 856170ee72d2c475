package com.qualelin.merchant.model.event;

import com.qualelin.merchant.base.BaseEvent;

/**
 * 完成服务
 */
public class CompleteServiceOrderEvent implements BaseEvent {
}
