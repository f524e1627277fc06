/*
 * An empty base type shared by DV response models such as Files and Errors.
 */
package com.bridato.syncdrive.android.network.model.dv.job;

public class DVobject {

}
