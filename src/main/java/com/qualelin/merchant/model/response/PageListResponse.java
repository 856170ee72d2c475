package com.qualelin.merchant.model.response;

import java.util.List;

/**
 * One page of a list; the rows are in data.
 */
public class PageListResponse<T> {
    /**
     * Null when the answer has no data key; check before use.
     */
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
