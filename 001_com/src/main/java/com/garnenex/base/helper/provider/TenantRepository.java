/*
 * Looks up a Tenant by integer id and may return null when none matches.
 */
package com.garnenex.base.helper.provider;

import android.support.annotation.Nullable;

import com.garnenex.base.data.model.Tenant;

public interface TenantRepository {
  @Nullable
  Tenant findTenant(int tenantId);
}
