package com.qualelin.merchant.model.response;

/**
 * The merchant's account as api/merchant/user/info answers it.
 */
public class UserInfoResponse {
    /**
     * Field names must match the JSON keys Gson maps from.
     */
    public String userId;
    public String userName;
    public String mobilePhone;
    public String companyName;
    public String profilePhoto;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }
}
