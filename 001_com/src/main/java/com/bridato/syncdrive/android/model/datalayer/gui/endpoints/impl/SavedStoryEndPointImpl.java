/*
 * Singleton SavedStoryEndPoint over AbstractDescriptionItem, created through injection. It keeps
 * no state and adds no methods beyond its interfaces.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SavedStoryEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.workers.SavedStoryQueryController;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SavedStoryEndPointImpl implements
		SavedStoryEndPoint<AbstractDescriptionItem> {

	@Inject
	public SavedStoryEndPointImpl(SavedStoryQueryController savedStoryQueryController) {

	}

}
