package com.qualelin.merchant.model.response;

/**
 * Wrapper of every answer except the login ones: code 200 means success, desc is the message to
 * show, data the payload.
 */
public class BaseResponse<T> {
    /**
     * Check code == 200 before reading data.
     */
    public int code;
    public String desc;
    public T data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
