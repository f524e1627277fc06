package com.garnenex.registration.auto.eligibility;

import com.garnenex.base.voip.TelephonyInfo;
import com.garnenex.common.util.Maybe;

public class SimConditionCheck implements AutoRegistration {

  private TelephonyInfo simInfo;

  public SimConditionCheck(TelephonyInfo simInfo) {
    this.simInfo = simInfo;
  }

  /**
   * Supported only when MCC, MNC and group id level 1 are all present and each matches its fixed
   * value, ignoring case. Any missing value makes the SIM unsupported.
   */
  @Override
  public boolean isSupportedSim() {

    Maybe<String> mcc = simInfo.getMcc();
    Maybe<String> mnc = simInfo.getMnc();
    Maybe<String> groupId = simInfo.getGroupIdLevel1();

    // check if the device has the expected mcc (mobile_country_code)
    // check if the device has the expected mnc (mobile_network_code)
    // check if the device has the expected group_id (group identifier level1)

    return  mcc.hasValue() && mcc.getValue().equalsIgnoreCase("311") &&
            mnc.hasValue() && mnc.getValue().equalsIgnoreCase("480") &&
            groupId.hasValue() && groupId.getValue().equalsIgnoreCase("BA01450000000000");
  }
}
