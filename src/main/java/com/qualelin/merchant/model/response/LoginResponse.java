package com.qualelin.merchant.model.response;

/**
 * Bare answer of the login calls (not wrapped in BaseResponse); an error answer carries only
 * message.
 */
public class LoginResponse {
    /**
     * Field names must match the JSON keys, since Gson maps by field name; renaming one breaks
     * parsing.
     */
    public String access_token;
    public String token_type;
    public int expires_in;
    public String userId;
    public String message;

    public String getAccessToken() {
        return access_token;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
