/*
 * Holds a query string and keys the object by a '#'-separated text built from it. The hash of that
 * text is cached in hashCache and recomputed only while hashDirty is set. setQuery() and
 * deserialization set that flag, and subclasses start their own keys with buildString().
 */
package com.minonia.mobilecomponents.android.assetscanner.model;

import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueryDto
  implements Serializable
{
  public final AtomicBoolean hashDirty = new AtomicBoolean(true);
  public transient volatile int hashCache = 0;
  public String query;
  
  public QueryDto() {}
  
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    // hashCache is transient, so it is restored as 0. Forcing the flag makes the next hashCode()
    // rebuild it instead of returning 0.
    hashDirty.set(true);
  }
  
  /**
   * Builds the '#'-separated key used by toString() and hashCode().
   */
  public final StringBuilder buildString(int paramInt)
  {
    // The argument only sets the builder's initial capacity. A query of "cats" gives "######cats",
    // and a null or empty query gives "######".
    StringBuilder localStringBuilder = new StringBuilder(paramInt);
    localStringBuilder.append('#');
    if (!TextUtils.isEmpty(null)) {
      localStringBuilder.append((String) null);
    }
    localStringBuilder.append('#');
    if (!TextUtils.isEmpty(null)) {
      localStringBuilder.append((String) null);
    }
    localStringBuilder.append('#');
    if (!TextUtils.isEmpty(null)) {
      localStringBuilder.append((String) null);
    }
    localStringBuilder.append('#');
    if (!TextUtils.isEmpty(null)) {
      localStringBuilder.append((String) null);
    }
    localStringBuilder.append('#');
    if (!TextUtils.isEmpty(null)) {
      localStringBuilder.append((String) null);
    }
    localStringBuilder.append('#');
    if (!TextUtils.isEmpty(query)) {
      localStringBuilder.append(query);
    }
    return localStringBuilder;
  }
  
  public final void setQuery(String paramString)
  {
    query = paramString;
    // Setting the flag makes the next hashCode() rebuild the cache. Writing the public query field
    // directly does not set it, so the old hash stays.
    hashDirty.set(true);
  }
  
  public boolean equals(Object paramObject)
  {
    if ((paramObject instanceof QueryDto))
    {
      QueryDto other = (QueryDto)paramObject;
      return TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(null, null)
          && TextUtils.equals(null, null) && TextUtils.equals(null, null) && TextUtils.equals(query, other.query);
    }
    return super.equals(paramObject);
  }
  
  public int hashCode()
  {
    // Only the call that flips the flag from true to false recomputes the hash from toString().
    if (hashDirty.compareAndSet(true, false))
    {
      hashCache = toString().hashCode();
    }
    return hashCache;
  }
  
  public String toString()
  {
    return buildString(64).toString();
  }
}
