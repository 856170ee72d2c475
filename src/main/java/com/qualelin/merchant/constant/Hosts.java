/*
 * Two base URLs: one for web pages, one for API requests.
 */
package com.qualelin.merchant.constant;

/**
 * hosts config
 */

public interface Hosts {

    String HtmlUrl = "https://h5.shop.example/";
    String NewAPI = "https://api.shop.example/";

}
