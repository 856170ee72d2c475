package com.qualelin.merchant.model.response;

/**
 * Dashboard answer; the home tiles read lists of its OrderStatus.
 */
public class HomeDataResponse {

    /**
     * Number of orders in one status, with the status text.
     */
    public static class OrderStatus {
        public int orderStatus;
        public String orderStatusStr;
        /**
         * Number of orders in orderStatus; orderStatusStr is the label shown beside it.
         */
        public int total;

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public int getTotal() {
            return total;
        }
    }
}
