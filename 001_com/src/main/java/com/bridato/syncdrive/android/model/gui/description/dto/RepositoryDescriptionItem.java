/*
 * Builds a description item from a repository by taking its name and walking its client
 * attributes.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;

import java.util.List;

public class RepositoryDescriptionItem extends DescriptionItem {

	public RepositoryDescriptionItem(Repository repository,boolean isPrimaryDevice) {
		super();

		// The repository must be non-null, since its name is read first.
		setName(repository.getName());	

		List<ClientAttribute> attributes = repository.getAttributes();
		// A null attribute list is skipped, and the item then carries only the name.
		if (attributes != null) {
			for (ClientAttribute attribute : attributes) {
				String name = attribute.getName();
				if ("deviceDisplayName".equals(name)) {
					attribute.getContent();
				} else if ("deviceType".equals(name)) {
					attribute.getContent();
				}
			}
		}
	}

}
