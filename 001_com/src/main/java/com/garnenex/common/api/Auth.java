package com.garnenex.common.api;

import com.garnenex.common.api.util.HttpUtil;

/**
 * How a request is authorized. CLIENT asks the ApiClient for its authorization string, CUSTOM
 * sends the given Authorization value, NONE sends none.
 */
public final class Auth {

    public enum Type {
        NONE,
        CLIENT,
        CUSTOM
    }

    public static final Auth None = new Auth(Type.NONE, null);
    public static final Auth Default = new Auth(Type.CLIENT, null);

    public final Type type;
    public final String value;

    private Auth(Type type, String value) {
        this.type = type;
        this.value = value;
    }

    public static Auth Custom(String authorization) {
        return new Auth(Type.CUSTOM, authorization);
    }

    public static Auth OAuth(String token) throws ApiClient.AuthException {
        return Custom(HttpUtil.getAuthStringOAuth(token));
    }

    public static Auth Basic(String username, String password) throws ApiClient.AuthException {
        return Custom(HttpUtil.getAuthStringBasic(username, password));
    }
}
