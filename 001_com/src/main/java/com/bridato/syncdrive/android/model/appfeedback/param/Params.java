/*
 * Sorted map from parameter names to their values stored as text.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

import java.util.TreeMap;

public class Params extends TreeMap<String, String> {
}
