/*
 * Groups a set of counters as public int fields plus one String total, each with a getter and
 * setter and no logic of its own. A counter that was never set reads 0, which cannot be told apart
 * from a real zero.
 */
package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

public class HomeDataEntity extends BaseEntity {
    public int customerService;
    public int delivered;
    public int evaluate;
    public int paid;
    public int refund;
    public int scheduleService;
    public int todayOrderTotal;
    /**
     * Unlike the int counters, yesterdayTotal is a String. It is returned exactly as stored, so a
     * caller that needs a number must parse it and handle null or non-numeric text.
     */
    public String yesterdayTotal;

    public int getCustomerService() {
        return customerService;
    }

    public int getDelivered() {
        return delivered;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public int getPaid() {
        return paid;
    }

    public int getRefund() {
        return refund;
    }

    public int getScheduleService() {
        return scheduleService;
    }

    public int getTodayOrderTotal() {
        return todayOrderTotal;
    }

    public String getYesterdayTotal() {
        return yesterdayTotal;
    }

    public void setCustomerService(int customerService) {
        this.customerService = customerService;
    }

    public void setDelivered(int delivered) {
        this.delivered = delivered;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public void setScheduleService(int scheduleService) {
        this.scheduleService = scheduleService;
    }

    public void setTodayOrderTotal(int todayOrderTotal) {
        this.todayOrderTotal = todayOrderTotal;
    }

    public void setYesterdayTotal(String yesterdayTotal) {
        this.yesterdayTotal = yesterdayTotal;
    }
}
