package com.qualelin.merchant.model.event;

import com.qualelin.merchant.base.BaseEvent;

/**
 * des:退出登录
 */
public class LogoutEvent implements BaseEvent{

}
