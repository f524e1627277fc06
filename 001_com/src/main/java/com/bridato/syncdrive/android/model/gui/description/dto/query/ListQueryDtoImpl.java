package com.bridato.syncdrive.android.model.gui.description.dto.query;

/**
 * The list query under the name the asset scanner uses.
 */
public class ListQueryDtoImpl extends ListQueryDto {
}
