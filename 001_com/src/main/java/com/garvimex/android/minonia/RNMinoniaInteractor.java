/*
 * Memberless interface; implementing it adds no obligations, only a common type.
 */
package com.garvimex.android.minonia;

public interface RNMinoniaInteractor {

}
