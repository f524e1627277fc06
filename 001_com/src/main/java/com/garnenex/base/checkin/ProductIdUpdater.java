/*
 * Stores the product id from a device update response with ".android" appended, so "abc" is saved
 * as "abc.android". A response without a product id changes nothing.
 */
package com.garnenex.base.checkin;

import android.content.Context;

import com.garnenex.base.analytics.ProductIdStore;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;

public class ProductIdUpdater extends DeviceUpdateResponseHandler {

	@Override
	public void apply(Context ctx, DeviceUpdateResponse response) {
		if (response.productId != null) {
			String productId = response.productId;
			productId += ".android";

			ProductIdStore productIdStore = new ProductIdStore(ctx);
			productIdStore.saveProductId(productId);
		}
	}

}
