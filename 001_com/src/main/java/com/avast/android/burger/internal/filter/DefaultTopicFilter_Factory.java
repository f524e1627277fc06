/*
 * Stateless Dagger factory. create() always returns the one shared factory, while each get()
 * builds a new DefaultTopicFilter; the component wraps it in DoubleCheck to keep just one.
 */
package com.avast.android.burger.internal.filter;

import dagger.internal.Factory;

public final class DefaultTopicFilter_Factory implements Factory {

    public static final class InstanceHolder {
        public static final DefaultTopicFilter_Factory instance = new DefaultTopicFilter_Factory();
    }

    public static DefaultTopicFilter_Factory create() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        return new DefaultTopicFilter();
    }
}
