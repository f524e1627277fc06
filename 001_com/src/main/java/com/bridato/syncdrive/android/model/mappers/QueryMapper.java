/*
 * Empty interface that QueryMapperImpl implements; it declares no methods.
 */
package com.bridato.syncdrive.android.model.mappers;

public interface QueryMapper {
}
