/*
 * Immutable snapshot of the Wi-Fi display status. It holds the feature and scan state codes, the
 * active display with its connection state, and the array of known displays. Only the active state
 * is read from outside, so callers can tell whether a cast is idle, connecting or connected.
 */
package com.brasavia.JustCast.wifi;

/**
 * The platform's Wi-Fi display status, parsed from its text by WifiDisplayManager.parse.
 * activeDisplayState: 0 not connected, 1 connecting, 2 connected.
 */
public class WifiDisplayStatus {
    private final int featureState;
    private final int scanState;
    private final int activeDisplayState;
    private final WifiDisplay activeDisplay;
    private final WifiDisplay[] displays;

    public WifiDisplayStatus(int featureState, int scanState, int activeDisplayState,
                             WifiDisplay activeDisplay, WifiDisplay[] displays) {
        this.featureState = featureState;
        this.scanState = scanState;
        this.activeDisplayState = activeDisplayState;
        this.activeDisplay = activeDisplay;
        this.displays = displays;
    }

    public int getActiveDisplayState() {
        return activeDisplayState;
    }
}
