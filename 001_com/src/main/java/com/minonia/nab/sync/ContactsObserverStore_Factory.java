/*
 * Dagger factory for ContactsObserverStore whose scope annotation is empty, so it carries no
 * scope; get creates a new store on every call, and create returns one lazily built shared
 * factory.
 */
package com.minonia.nab.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactsObserverStore_Factory implements Factory<ContactsObserverStore> {
    @Override
    public ContactsObserverStore get() {
        return new ContactsObserverStore();
    }

    public static ContactsObserverStore_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ContactsObserverStore_Factory INSTANCE = new ContactsObserverStore_Factory();

        private InstanceHolder() {
        }
    }
}
