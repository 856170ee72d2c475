/*
 * Carries a client type and version string for ApiRequest.checkAppUpdate; the accessors keep the
 * fields' lowercase c, as in getcType.
 */
package com.qualelin.merchant.model.body;

/**
 * des:检查更新
 */
public class CheckUpdateBody {

    public String cType;
    public String cVersion;

    public String getcType() {
        return cType;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public String getcVersion() {
        return cVersion;
    }

    public void setcVersion(String cVersion) {
        this.cVersion = cVersion;
    }
}
