/*
 * Holds a SampleSubmitter as its delegate and adds no behavior of its own.
 */
package com.avast.android.sdk.antivirus.partner.internal

internal class DetectionWrapper(val delegate: SampleSubmitter)
