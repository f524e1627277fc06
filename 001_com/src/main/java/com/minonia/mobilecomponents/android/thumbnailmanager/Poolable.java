/*
 * Empty marker interface; implementing it only tags a type, with no methods.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

public interface Poolable {
}
