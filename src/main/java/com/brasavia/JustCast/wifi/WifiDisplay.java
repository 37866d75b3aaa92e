/*
 * Immutable record of one Wi-Fi display entry. It holds the device address, name and alias, and
 * three flags: whether the display is available now, whether it can be connected to and whether it
 * is remembered. All six fields are fixed in the constructor.
 */
package com.brasavia.JustCast.wifi;

/**
 * One Miracast sink as the platform's display status lists it (parsed by WifiDisplayManager).
 */
public class WifiDisplay {
    private final String deviceAddress;
    private final String deviceName;
    private final String deviceAlias;
    private final boolean available;
    private final boolean canConnect;
    private final boolean remembered;

    public WifiDisplay(String deviceAddress, String deviceName, String deviceAlias,
                       boolean available, boolean canConnect, boolean remembered) {
        this.deviceAddress = deviceAddress;
        this.deviceName = deviceName;
        this.deviceAlias = deviceAlias;
        this.available = available;
        this.canConnect = canConnect;
        this.remembered = remembered;
    }
}
