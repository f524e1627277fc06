/*
 * Holds a sort field and direction, which default to name and asc, plus a query. Equality compares
 * all three null-safely, and hashing uses the toString() text.
 */
package com.minonia.mobilecomponents.android.assetscanner.model;

import app.dispatch.ComposeUtilsKt;

import android.text.TextUtils;

import java.io.Serializable;

public class SortInfoDto
  implements Serializable
{
  public final String query;
  public String field = "name";
  public String sortType = "asc";
  
  public SortInfoDto()
  {
    query = "";
  }
  
  public final boolean equals(Object paramObject)
  {
    if ((paramObject instanceof SortInfoDto))
    {
      SortInfoDto other = (SortInfoDto)paramObject;
      return TextUtils.equals(field, other.field) && TextUtils.equals(sortType, other.sortType) && TextUtils.equals(query, other.query);
    }
    return super.equals(paramObject);
  }
  
  public final int hashCode()
  {
    // field and sortType can change after a call, so the hash is rebuilt on every call.
    return toString().hashCode();
  }
  
  public final String toString()
  {
    String str = query;
    // An empty query takes this branch. It passes the built prefix "field=<field>&sortType="
    // together with sortType and "&" to appendTwoStrings.
    if (str.isEmpty()) {
      return ComposeUtilsKt.appendTwoStrings(new StringBuilder("field=").append(field).append("&sortType="), sortType, "&");
    }
    return new StringBuilder("field=").append(field).append("&sortType=").append(sortType).append("&query=").append(str).toString();
  }
}
