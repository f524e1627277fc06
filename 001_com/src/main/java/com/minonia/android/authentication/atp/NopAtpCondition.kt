/*
 * Supplies an injectable AtpCondition that adds no members or behavior.
 */
package com.minonia.android.authentication.atp

import javax.inject.Inject

class NopAtpCondition @Inject constructor() : AtpCondition
