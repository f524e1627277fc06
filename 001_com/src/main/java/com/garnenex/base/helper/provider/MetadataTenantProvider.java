/*
 * Supplies ConfigSource values. The tenant id comes from the CoreMetadata passed in, while the
 * setting value always comes from AppConfig.getApiSite, whatever the metadata holds. create()
 * wraps the context's shared CoreMetadata instance.
 */
package com.garnenex.base.helper.provider;

import android.content.Context;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.setting.AppConfig;

public class MetadataTenantProvider implements ConfigSource {
  private CoreMetadata metadata;

  public MetadataTenantProvider(CoreMetadata metadata) {
    this.metadata = metadata;
  }

  public static ConfigSource create(Context context) {
    return new MetadataTenantProvider(CoreMetadata.getInstance(context));
  }

  @Override
  public String getTenantId() {
    return metadata.getTenantId();
  }

  @Override
  public String getSettingValue() {
    return AppConfig.getApiSite();
  }
}
