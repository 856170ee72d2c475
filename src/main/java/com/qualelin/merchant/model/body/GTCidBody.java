/*
 * Device, client and user details in public fields, sent by ApiRequest.updateMobileInfo.
 */
package com.qualelin.merchant.model.body;

public class GTCidBody {

    public String cid;
    public String clientType;
    public String macId;
    public String os;
    public String osVersion;
    public String userId;
    public String version;
}
