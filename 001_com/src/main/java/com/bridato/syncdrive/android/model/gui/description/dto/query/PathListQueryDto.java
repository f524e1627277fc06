/*
 * A list query with no fields or behavior beyond ListQueryDto.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

public class PathListQueryDto extends ListQueryDto {

}
