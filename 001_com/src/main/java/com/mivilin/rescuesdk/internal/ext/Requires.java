package com.mivilin.rescuesdk.internal.ext;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the {@link ExtensionModule} classes that an extension needs; ExtensionLoaderModule
 * creates and installs them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Requires {

    Class<? extends ExtensionModule>[] value();
}
