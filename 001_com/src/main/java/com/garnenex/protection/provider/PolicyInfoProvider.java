/*
 * Contract for producing a DevicePolicyInfo. The nested Exception shadows java.lang.Exception
 * inside the interface, so the throws clause names the nested checked type.
 */
package com.garnenex.protection.provider;

import com.garnenex.protection.model.DevicePolicyInfo;

public interface PolicyInfoProvider {
    DevicePolicyInfo getPolicyInfo() throws Exception;

    class Exception extends java.lang.Exception {
        public Exception(String detailMessage) {
            super(detailMessage);
        }

        public Exception(Throwable throwable) {
            super(throwable);
        }
    }
}
