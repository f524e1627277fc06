/*
 * Base for the ABNTest value type. It holds a non-null name and value, and defines equality,
 * hashing and text form over both fields.
 */
package com.avast.android.burger;

abstract class $AutoValue_ABNTest extends ABNTest {

  public final String name;
  public final String value;

  public $AutoValue_ABNTest(
      String name,
      String value) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final String getValue() {
    return value;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ABNTest is accepted and read through its getters, so instances of other subclasses with
    // the same pair compare equal.
    if (o instanceof ABNTest) {
      ABNTest that = (ABNTest) o;
      return (this.name.equals(that.getName()))
           && (this.value.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, so
    // field order changes the result.
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.value.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "ABNTest{"
         + "name=" + name + ", "
         + "value=" + value
        + "}";
  }
}
