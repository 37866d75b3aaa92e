/*
 * Holds one point as a string, set at construction and read only through getPoint.
 */
package com.brasavia.presentation.common.views.mcourse.protocol;

public class PacketShowCursor extends PacketJson {
    private String point;

    public PacketShowCursor(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }
}
