/*
 * Session request that names its target by a PIN code, which Gson writes under the PrivateCode
 * key. The nested Factory keeps the PinCode and an optional name and builds a new request on each
 * create call. accept sends the request to the visitor's private-code branch.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;
import com.mivilin.rescuesdk.internal.session.config.PinCode;

import java.util.Arrays;

public final class PrivateCodeSessionRequest extends SessionRequest {

    public static class Factory implements SessionRequestFactory {

        private final PinCode pinCode;

        /**
         * Null means the request keeps the base default name; setName must run before create to
         * take effect.
         */
        private String name = null;

        public Factory(PinCode pinCode) {
            this.pinCode = pinCode;
        }

        @Override
        public PrivateCodeSessionRequest create(byte sessionType, ComponentInfo componentInfo) {
            PrivateCodeSessionRequest sessionRequest = new PrivateCodeSessionRequest(pinCode,
                    sessionType, componentInfo);
            if (name != null) {
                sessionRequest.setName(name);
            }

            return sessionRequest;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @SerializedName("PrivateCode")
    private final String privateCode;

    private PrivateCodeSessionRequest(PinCode pinCode, byte sessionType,
            ComponentInfo componentInfo) {
        super(sessionType, componentInfo);
        // Stores the code's string value, so the serialized body holds a plain string.
        this.privateCode = pinCode.getValue();
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitPrivateCode(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof PrivateCodeSessionRequest)) { return false; }
        // Class and session type are checked by the base; only the code is left to compare here.
        if (!super.equals(o)) { return false; }

        PrivateCodeSessionRequest that = (PrivateCodeSessionRequest) o;

        return Objects.equal(privateCode, that.privateCode);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { super.hashCode(), privateCode });
    }
}
