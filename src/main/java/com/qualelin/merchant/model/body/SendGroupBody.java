/*
 * Request body that ApiRequest.sendGroupGoods sends to ship a group order. It holds the group id,
 * a custom send time string and a list of Express entries. Each entry holds an express company id,
 * a logistics number and a logistics image. Fields are public and also have plain accessors.
 */
package com.qualelin.merchant.model.body;

import java.util.List;

/**
 * des:发货(拼团)
 */
public class SendGroupBody {

    public String customSendTime;
    public String groupId;
    /**
     * The list is stored and returned by reference, not copied, so changes made to it after
     * setSendLogisticsParams show up in the body; if it is never set, it stays null.
     */
    public List<Express> sendLogisticsParams;

    public String getCustomSendTime() {
        return customSendTime;
    }

    public void setCustomSendTime(String customSendTime) {
        this.customSendTime = customSendTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<Express> getSendLogisticsParams() {
        return sendLogisticsParams;
    }

    public void setSendLogisticsParams(List<Express> sendLogisticsParams) {
        this.sendLogisticsParams = sendLogisticsParams;
    }

    public static class Express {
        public String expressCompanyId;
        public String logisticsImg;
        public String logisticsNo;

        public String getExpressCompanyId() {
            return expressCompanyId;
        }

        public void setExpressCompanyId(String expressCompanyId) {
            this.expressCompanyId = expressCompanyId;
        }

        public String getLogisticsImg() {
            return logisticsImg;
        }

        public void setLogisticsImg(String logisticsImg) {
            this.logisticsImg = logisticsImg;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }
    }
}
