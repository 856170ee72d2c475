/*
 * Each page address is built once, at class load, by appending a fixed relative path to
 * Hosts.HtmlUrl, so changing that base moves all five pages together.
 */
package com.qualelin.merchant.app;

import com.qualelin.merchant.constant.Hosts;

/**
 * 协议等H5页面地址
 */
public class AppConstant {

    public static final String serviceAgreementUrl = Hosts.HtmlUrl + "agreement/service.html";
    public static final String privacyPolicyUrl = Hosts.HtmlUrl + "agreement/privacy.html";
    public static final String accountCancellationUrl = Hosts.HtmlUrl + "agreement/cancellation.html";
    public static final String personalInfoListUrl = Hosts.HtmlUrl + "agreement/personal-info.html";
    public static final String thirdPartySharingUrl = Hosts.HtmlUrl + "agreement/third-party.html";
}
