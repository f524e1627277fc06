/*
 * Elements of one playlist together with a total count; both fields are public.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import java.util.List;

public class PlaylistNode {
    public List<PlaylistElement> elements;
    public int totalCount;
}
