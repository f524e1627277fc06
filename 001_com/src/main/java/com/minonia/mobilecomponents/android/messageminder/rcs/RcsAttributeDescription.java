package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;

public class RcsAttributeDescription extends AttributeDescription {
  /**
   * Whether the attribute is enabled or not.
   *
   */
  public boolean enabled;

  /**
   * Leaves enabled false, unlike the three-argument constructor.
   */
  public RcsAttributeDescription(
      String dbColumnName, AttributeDescription.DBType type, int mask,
      String name) {
    super(dbColumnName, type, mask, name);
  }

  /**
   * constructor.
   *
   * @param column column name
   * @param type DB type
   * @param name column display name
   */
  public RcsAttributeDescription(
      String column, AttributeDescription.DBType type, String name) {
    // Uses a fixed mask of 8, and this form starts the attribute as enabled.
    super(column, type, 8, name);
    this.enabled = true;
  }
}
