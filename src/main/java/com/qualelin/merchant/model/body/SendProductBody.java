/*
 * Shipment request for one order: orderId plus a list of Express entries, each giving a courier
 * id, a tracking number and an image.
 */
package com.qualelin.merchant.model.body;

import java.util.List;

/**
 * des:发货(商城单); one Express entry per parcel.
 */
public class SendProductBody {
    public String orderId;
    public List<Express> sendLogisticsParams;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSendLogisticsParams(List<Express> sendLogisticsParams) {
        this.sendLogisticsParams = sendLogisticsParams;
    }

    /**
     * Static, so each entry can be built on its own and then passed in a list to
     * setSendLogisticsParams.
     */
    public static class Express {
        public String expressCompanyId;
        public String logisticsImg;
        public String logisticsNo;

        public void setExpressCompanyId(String expressCompanyId) {
            this.expressCompanyId = expressCompanyId;
        }

        public void setLogisticsImg(String logisticsImg) {
            this.logisticsImg = logisticsImg;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }
    }
}
