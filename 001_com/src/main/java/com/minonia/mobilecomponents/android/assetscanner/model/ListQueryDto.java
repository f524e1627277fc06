/*
 * Extends the base query with a search id and sort settings and identifies the result by a text
 * key: the base '#' key followed by '@' slots and a '$'-joined sort part. toString() returns this
 * key and hashCode() hashes it, while equals() compares searchId, sortInfo and the inherited
 * query. items and density take part in neither.
 */
package com.minonia.mobilecomponents.android.assetscanner.model;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class ListQueryDto
  extends QueryDto
{
  public final String searchId;
  public final List items;
  public QueryDensity density;
  public SortInfoDto sortInfo;
  
  public ListQueryDto()
  {
    searchId = "";
    items = Collections.emptyList();
    density = QueryDensity.FULL_QUERY;
    sortInfo = new SortInfoDto();
  }
  
  /**
   * Builds the '@'-separated key used by toString() and hashCode().
   */
  public final StringBuilder buildQueryString()
  {
    // Starts from the base key with capacity 96. With default values and a null query, the full
    // result is "######@0@0@0@@@$name$asc$@@".
    StringBuilder localStringBuilder = buildString(96);
    localStringBuilder.append('@');
    localStringBuilder.append(0);
    localStringBuilder.append('@');
    localStringBuilder.append(0);
    localStringBuilder.append('@');
    localStringBuilder.append(0);
    localStringBuilder.append('@');
    String str = searchId;
    if (!TextUtils.isEmpty(str)) {
      localStringBuilder.append(str);
    }
    localStringBuilder.append('@');
    if (!TextUtils.isEmpty(null)) {
      localStringBuilder.append((String) null);
    }
    localStringBuilder.append('@');
    SortInfoDto localSortInfo = sortInfo;
    // A null sortInfo leaves nothing between the two '@' marks, so its key differs from that of a
    // default SortInfoDto, which adds "$name$asc$".
    if (localSortInfo != null)
    {
      localStringBuilder.append("$");
      if (!TextUtils.isEmpty(localSortInfo.field)) {
        localStringBuilder.append(localSortInfo.field);
      }
      localStringBuilder.append('$');
      if (!TextUtils.isEmpty(localSortInfo.sortType)) {
        localStringBuilder.append(localSortInfo.sortType);
      }
      localStringBuilder.append('$');
      str = localSortInfo.query;
      if (!TextUtils.isEmpty(str)) {
        localStringBuilder.append(str);
      }
    }
    localStringBuilder.append('@');
    if (!TextUtils.isEmpty(null)) {
      localStringBuilder.append((String) null);
    }
    localStringBuilder.append('@');
    if (!TextUtils.isEmpty(null)) {
      localStringBuilder.append((String) null);
    }
    return localStringBuilder;
  }
  
  public final boolean equals(Object paramObject)
  {
    if ((paramObject instanceof ListQueryDto))
    {
      ListQueryDto other = (ListQueryDto)paramObject;
      if (TextUtils.equals(searchId, other.searchId))
      {
        SortInfoDto otherSortInfo = other.sortInfo;
        // Two null sortInfo values count as equal, and one null against one non-null fails.
        // super.equals then adds the comparison of query.
        if (((sortInfo == null && otherSortInfo == null) || (sortInfo != null && sortInfo.equals(otherSortInfo))) && TextUtils.equals(null, null) && TextUtils.equals(null, null) && super.equals(paramObject)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public final int hashCode()
  {
    // sortInfo and its fields can change after a call, so the hash is rebuilt on every call.
    StringBuilder localStringBuilder = buildQueryString();
    int length = localStringBuilder.length();
    int hash = 0;
    // This is the same formula as String.hashCode(), so the result equals toString().hashCode(),
    // wrapping on int overflow for long keys. For a key of "ab" it gives 97*31+98 = 3105.
    for (int i = 0; i < length; i++) {
      hash = hash * 31 + localStringBuilder.charAt(i);
    }
    return hash;
  }
  
  public final String toString()
  {
    return buildQueryString().toString();
  }
  
  public static enum QueryDensity
  {
    FULL_QUERY,
    SLIM_QUERY,
    ID_QUERY;
    
    private QueryDensity() {}
  }
}
