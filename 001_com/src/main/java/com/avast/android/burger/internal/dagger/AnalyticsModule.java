/*
 * Dagger module that turns the current BurgerConfig and the app context into protobuf pieces for
 * analytics messages: common custom parameters, a Connection, an Identity and a Product. Each
 * @Provides method is static, starts a new builder per call and copies config fields, leaving
 * optional ones out when they are null or empty. The install time is read from the package manager
 * and reaches the custom parameters through the shared qualifier name.
 */
package com.avast.android.burger.internal.dagger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.avast.analytics.sender.proto.Connection;
import com.avast.analytics.sender.proto.CustomParam;
import com.avast.analytics.sender.proto.Identity;
import com.avast.analytics.sender.proto.Platform;
import com.avast.analytics.sender.proto.Product;
import com.avast.android.burger.ABNTest;
import com.avast.android.burger.BurgerConfig;
import com.avast.android.utils.LH;
import com.avast.android.utils.android.PackageUtils;

import dagger.Provides;
import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.inject.Named;

import okio.ByteString;

@dagger.Module(includes={ConfigModule.class})
public class AnalyticsModule
{
  // Entries come in a fixed order: configVersion, then partner_id, then one AB_ entry per test,
  // then first_install_time. For example, partner id "p1", one test named "x" with value "1" and
  // install time 1000 give configVersion, partner_id=p1, AB_x=1 and first_install_time=1000.
  @Provides
  public static List<CustomParam> getCommonCustomParams(@NonNull BurgerConfig config, @Named("first_install_time") long firstInstallTime)
  {
    List<CustomParam> commonParams = new ArrayList();
    
    commonParams.add(new CustomParam.Builder().key("configVersion").num_value(Long.valueOf(config.getSessionTimeoutMillis())).build());
    // TextUtils.isEmpty treats null and "" the same way, so neither one adds a partner_id entry.
    if (!TextUtils.isEmpty(config.getPartnerId())) {
      commonParams.add(new CustomParam.Builder().key("partner_id").value(config.getPartnerId()).build());
    }
    List<ABNTest> abnTests = config.getExcludedEvents();
    if (!abnTests.isEmpty()) {
      for (ABNTest abnTest : abnTests)
      {
        // Null tests are skipped instead of failing on getName().
        if (abnTest == null) {
          continue;
        }
        commonParams.add(new CustomParam.Builder().key("AB_" + abnTest.getName()).value(abnTest.getValue()).build());
      }
    }
    // A zero install time leaves this entry out.
    if (firstInstallTime != 0L) {
      commonParams.add(new CustomParam.Builder().key("first_install_time").num_value(Long.valueOf(firstInstallTime)).build());
    }
    return commonParams;
  }
  
  @Provides
  public static Connection getConnection(@NonNull BurgerConfig config)
  {
    Connection.Builder builder = new Connection.Builder();
    if (config.getDeviceId() != null)
    {
      String deviceId = config.getDeviceId();
      byte[] ipAsByteArray = null;
      // Dotted IPv4 address: four numeric parts, each stored as one byte
      if ((deviceId != null) && (deviceId.length() >= 7) && (deviceId.length() <= 15))
      {
        StringTokenizer st = new StringTokenizer(deviceId, ".");
        if (st.countTokens() == 4)
        {
          byte[] ip = new byte[4];
          for (int index = 0; index < ip.length; index++) {
            try
            {
              int part = Integer.parseInt(st.nextToken());
              // The cast keeps the low eight bits, so a part of 192 is stored as the signed byte
              // -64, which ByteString still holds as 0xC0.
              ip[index] = ((byte)part);
            }
            catch (NumberFormatException ignored)
            {
              // One non-numeric part drops the whole address, so "10.0.a.1" sets no IP.
              ip = null;
              break;
            }
          }
          ipAsByteArray = ip;
        }
      }
      if (ipAsByteArray != null) {
        builder.ip(ByteString.of(ipAsByteArray));
      }
    }
    return builder.build();
  }
  
  // guid and hwid are set on every call, from getGuid and getProfileId. Each other field is copied
  // only when its config value is non-null; otherwise it stays unset.
  @Provides
  public static Identity getIdentity(@NonNull BurgerConfig config)
  {
    Identity.Builder builder = new Identity.Builder();
    if (config.getUUID() != null) {
      builder.uuid(config.getUUID());
    }
    builder.guid(config.getGuid()).hwid(config.getProfileId());
    if (config.getAppId() != null) {
      builder.vpn_name(config.getAppId());
    }
    if (config.getCampaignId() != null) {
      builder.wallet_key(config.getCampaignId());
    }
    if (config.getProductName() != null) {
      builder.container_id(config.getProductName());
    }
    if (config.getUserAgent() != null) {
      builder.machine_id(config.getUserAgent());
    }
    if (config.getSku() != null) {
      builder.license(config.getSku());
    }
    if (config.getIdentity() != null) {
      builder.skyring_identity(config.getIdentity());
    }
    return builder.build();
  }
  
  // @Reusable lets Dagger keep and reuse the looked-up time. The qualifier links it to the
  // firstInstallTime parameter of getCommonCustomParams.
  @Reusable
  @Provides
  @Named("first_install_time")
  public static long getInstallationTime(@NonNull Context context)
  {
    return PackageUtils.getFirstInstallTime(context, context.getPackageName());
  }
  
  @Provides
  public static Product getProduct(@NonNull Context context, @NonNull BurgerConfig config)
  {
    Product.Builder builder = new Product.Builder();
    
    builder.code(config.getProductCode());
    
    builder.version(ByteString.encodeUtf8(config.getProductVersion()));
    
    builder.build_variant(config.getBuildVariant());
    
    builder.variant(config.getRetryCount());
    
    builder.platform(Platform.ANDROID);
    
    builder.backend_environment(config.getInstallerId());
    
    builder.burger_client_version("5.0.1");
    
    builder.product_language(Locale.getDefault().toLanguageTag());
    
    builder.platform_version(Build.VERSION.RELEASE);
    
    // If the package lookup throws NameNotFoundException, the error is logged and version code 0
    // is sent in its place.
    int versionCode = 0;
    try
    {
      versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      LH.logger.errorThrowable(e, "Failed to get app's version code");
    }
    builder.internal_version(versionCode);
    // Here only null skips partner_id, so an empty string is still set, unlike in the custom
    // parameter list above.
    if (config.getPartnerId() != null) {
      builder.partner_id(config.getPartnerId());
    }
    return builder.build();
  }
}
