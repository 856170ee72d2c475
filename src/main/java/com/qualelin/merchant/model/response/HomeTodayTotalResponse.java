package com.qualelin.merchant.model.response;

/**
 * Order and refund figures of the chosen range; Strings, as they go straight into TextViews.
 */
public class HomeTodayTotalResponse {
    public String orderTotal;
    /**
     * Amounts arrive as text; parse them before doing any arithmetic.
     */
    public String orderTotalPrice;
    public String refundTotal;
    public String refundTotalPrice;

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public String getRefundTotal() {
        return refundTotal;
    }

    public String getRefundTotalPrice() {
        return refundTotalPrice;
    }
}
