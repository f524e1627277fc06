/*
 * Holds the email being edited and falls back lazily to the address in CoreMetadata when no
 * initial value was given. Reads and writes lock on one object that every EmailStore instance
 * shares.
 */
package com.garnenex.registration.token.editemail.store;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;

public class EmailStore implements EmailSource {
    private static final Object[] LOCK = {};
    private CoreMetadata metadata;
    private Maybe<String> email;

    public EmailStore(CoreMetadata metadata, Maybe<String> initialEmail) {
        this.metadata = metadata;
        this.email = initialEmail;
    }

    @Override
    public String getEmail() {
        synchronized (LOCK) {
            // The first read with no value copies the metadata email, or "" when
            // StringUtils.notEmpty rejects it. Later reads return that cached value even if
            // metadata changes.
            if (!email.hasValue()) {
                String email = metadata.getEmail();
                this.email = Maybe.just(StringUtils.notEmpty(email) ? email : "");
            }
            return email.getValue();
        }
    }

    @Override
    public void setEmail(String email) {
        synchronized (LOCK) {
            this.email = Maybe.just(email);
        }
    }
}
