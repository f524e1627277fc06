/*
 * Chain of handlers in which each check() either acts itself or calls passToParent, which runs the
 * parent's check() if there is one.
 */
package com.garnenex.base.helper.privileges;

import android.app.Activity;

public abstract class PrivilegeHandler {
  private final PrivilegeHandler parent;

  public PrivilegeHandler(PrivilegeHandler parent) {
    this.parent = parent;
  }

  public abstract void check();

  protected void passToParent() {
    if (parent != null) {
      parent.check();
    }
  }

  protected Activity getActivity() {
    // Resolves by walking up the parents, so the root handler must override this method.
    return parent.getActivity();
  }
}
