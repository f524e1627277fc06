/*
 * Request body holding a members list, serialized by Gson under the key members and given a Simple
 * XML root name. The list starts empty.
 */
package com.minonia.android.nabretrofit.model.familycloud;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "FamilyCloudMemberUpdateBody")
public class FamilyCloudMemberUpdateBody {


    @SerializedName("members")
    public List<Object> members = new ArrayList<>();

    public FamilyCloudMemberUpdateBody() {

    }
}
