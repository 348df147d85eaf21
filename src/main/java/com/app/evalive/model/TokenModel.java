package com.app.evalive.model;

/**
 * Request body of postToken: {"token", "device_name"}.
 */
public class TokenModel {
    public String token;
    public String device_name;

    public TokenModel(String token, String deviceName) {
        this.token = token;
        this.device_name = deviceName;
    }
}
