package com.qualelin.merchant.model.event;

import com.qualelin.merchant.base.BaseEvent;

/**
 * 商品发货
 */
public class SendGoodsEvent implements BaseEvent {
}
