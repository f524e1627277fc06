package com.garnenex.protection.provider;

/**
 * Gives the address of the device protection policy's documents.
 */
public interface PolicyDocumentProvider {

    class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }

        public Exception(Throwable cause) {
            super(cause);
        }
    }

    String getPolicyDocuments() throws Exception;
}
