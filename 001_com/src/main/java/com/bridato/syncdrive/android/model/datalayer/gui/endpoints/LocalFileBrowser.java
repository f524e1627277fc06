/*
 * Lists local documents: search2 turns a list query into description items, as
 * LocalFileBrowserImpl does through MediaStore.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import java.util.List;

public interface LocalFileBrowser {

    public List<DescriptionItem> search2( ListQueryDto pQueryDto  );

}
