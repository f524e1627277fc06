package com.minonia.mobilecomponents.android.common.folderitems

import java.io.Serializable

/**
 * An attribute is made up of a key and a value
 */
class Attribute : Serializable {
	/**
	 * Both fields may be null; serialization succeeds only if value is itself serializable.
	 */
	var name: String? = null
	var value: Any? = null
}
