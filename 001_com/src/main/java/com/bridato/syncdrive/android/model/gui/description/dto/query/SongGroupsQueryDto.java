/*
 * A list query that also carries song group names; two such queries are equal only when their
 * group lists match and the parent's equality check passes.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import java.util.ArrayList;

public class SongGroupsQueryDto extends ListQueryDto {

    public ArrayList<String> songGroups = new ArrayList<String>();

    @Override
    public boolean equals(Object o) {
        // Any object that is not a SongGroupsQueryDto is unequal, a plain ListQueryDto included.
        if (o instanceof SongGroupsQueryDto) {
            SongGroupsQueryDto qd = (SongGroupsQueryDto) o;
            return (areEqual(this.songGroups, qd.songGroups) && super.equals(o));
        }
        return false;
    }
}
