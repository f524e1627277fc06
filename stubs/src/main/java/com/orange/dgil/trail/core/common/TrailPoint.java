// Stand-in for the trail drawing library's point (com.orange.dgil.trail.core.common.TrailPoint),
// which no registry serves: integer coordinates that the vecto filters read and write.
package com.orange.dgil.trail.core.common;

public class TrailPoint {
    public int x;
    public int y;
}
