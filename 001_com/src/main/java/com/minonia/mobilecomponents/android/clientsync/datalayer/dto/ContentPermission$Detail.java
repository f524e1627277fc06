package com.minonia.mobilecomponents.android.clientsync.datalayer.dto;

/**
 * Declaration order fixes ordinal() and values(), so inserting or reordering constants shifts
 * them.
 */
public enum  ContentPermission$Detail {

    NONE,
    PENDING,
    COPYRIGHT,
    VIRUS

}
