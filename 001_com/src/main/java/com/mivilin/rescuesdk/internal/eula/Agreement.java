/*
 * Combines the EULA, the custom terms of service and a delegate client. accept records only the
 * agreements that still need it and then notifies the delegate. decline revokes the custom terms
 * but leaves the EULA acceptance untouched.
 */
package com.mivilin.rescuesdk.internal.eula;

public class Agreement implements AgreementClient {
  private LmiEula eula;
  private CustomTos customTos;
  private AgreementClient delegate;

  public Agreement(LmiEula eula, CustomTos customTos, AgreementClient delegate) {
    this.eula = eula;
    this.customTos = customTos;
    this.delegate = delegate;
  }

  @Override
  public void accept() {
    if (eula.needsAcceptance()) eula.accept();
    if (customTos.shouldShow()) customTos.accept();
    delegate.accept();
  }

  @Override
  public void decline() {
    customTos.decline();
    delegate.decline();
  }

  public LmiEula getEula() {
    return eula;
  }

  public CustomTos getCustomTos() {
    return customTos;
  }
}
