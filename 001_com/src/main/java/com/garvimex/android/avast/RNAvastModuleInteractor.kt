/*
 * Declares an internal interface with no members, visible only inside its module.
 */
package com.garvimex.android.avast

internal interface  RNAvastModuleInteractor {

}
