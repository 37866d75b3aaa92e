/*
 * Wraps WifiManager and ConnectivityManager for casting. It reports the WIFI state and the network
 * segment, joins a WPA network by SSID, and pins the device to the current network. Pinning
 * disables the other saved networks until restoreNetwork re-enables them. The SSID on which a sink
 * was last found is kept in the shared JustCastPrefs file. isIflytekDevConnected and getIflytekDev
 * compare connected or scanned SSIDs with it after stripping quotes. disableOtherNetwork and
 * restoreNetwork share mDisabledNetworks, so restoreNetwork only undoes what disableOtherNetwork
 * switched off.
 */
package com.brasavia.JustCast.wifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brasavia.elpmobile.utils.ManageLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏用的 WIFI 管理：当前连接、同屏设备（发现过接收端的 WIFI）的识别、连接与恢复原网络
 */
public class WifiAdmin {

    private static final String PREF_FILE = "JustCastPrefs";
    private static final String PREF_LAST_SSID_KEY = "LastSinkSSID";
    private static final String DEFAULT_IFLY_DEV_PWD = "12345678";

    private final Context mContext;
    private final WifiManager mWifiManager;
    private final ConnectivityManager mConnManager;
    /**
     * Networks switched off by disableOtherNetwork, switched on again by restoreNetwork.
     */
    private final List<Integer> mDisabledNetworks = new ArrayList<Integer>();

    public WifiAdmin(Context context) {
        // The application context is kept when one exists, so this object does not hold on to an
        // activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mConnManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 1: connected to a WIFI network, 2: WIFI switched off, 0: on but not connected.
     */
    public int isWifiContected() {
        if (isConnected()) {
            return 1;
        }
        // A connection is checked first, so WIFI that is on and connected reports 1, never 0.
        return mWifiManager.isWifiEnabled() ? 0 : 2;
    }

    public boolean isConnected() {
        NetworkInfo info = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void makeSureWifiOpen() {
        openWifi();
    }

    public void scan() {
        mWifiManager.startScan();
    }

    public String getSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        // The platform usually returns the SSID in double quotes; callers comparing names strip
        // them with trimQuote.
        return info == null ? "" : info.getSSID();
    }

    public String getBSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    /**
     * The network address of this device's WIFI, e.g. "192.168.1.0" for 192.168.1.23/24 (a /24 is
     * assumed when DHCP gives no netmask).
     */
    public String getNetworkSegment() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        DhcpInfo dhcp = mWifiManager.getDhcpInfo();
        // getIpAddress and netmask are little-endian ints, with the first octet in the low byte,
        // so 0x00ffffff keeps the first three octets, a /24.
        int mask = dhcp != null && dhcp.netmask != 0 ? dhcp.netmask : 0x00ffffff;
        int seg = ip & mask;
        return (seg & 0xff) + "." + ((seg >> 8) & 0xff) + "." + ((seg >> 16) & 0xff) + "." + ((seg >> 24) & 0xff);
    }

    public String trimQuote(String ssid) {
        if (ssid == null) {
            return "";
        }
        // The length check keeps a string of one quote character, which both starts and ends with
        // a quote, from reaching substring(1, 0), which would throw.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Remembers the connected WIFI as the network a sink was found on.
     */
    public void setLastConnSSID() {
        // Stored without quotes so it can be compared with trimQuote of both the connection info
        // and the scan results.
        prefs().edit().putString(PREF_LAST_SSID_KEY, trimQuote(getSSID())).apply();
    }

    public void clearLastConnSSID() {
        prefs().edit().remove(PREF_LAST_SSID_KEY).apply();
    }

    /**
     * True while connected to the WIFI a sink was last found on.
     */
    public boolean isIflytekDevConnected() {
        String last = prefs().getString(PREF_LAST_SSID_KEY, null);
        // With no stored SSID this is always false, so it stays false until setLastConnSSID has
        // run.
        return isConnected() && last != null && last.equals(trimQuote(getSSID()));
    }

    /**
     * Scanned networks that are the sink's WIFI.
     */
    public List<ScanResult> getIflytekDev() {
        List<ScanResult> devs = new ArrayList<ScanResult>();
        String last = prefs().getString(PREF_LAST_SSID_KEY, null);
        List<ScanResult> results = mWifiManager.getScanResults();
        if (last != null && results != null) {
            for (ScanResult r : results) {
                // Every scanned access point with the remembered name is included, so several
                // access points sharing one SSID all appear.
                if (last.equals(trimQuote(r.SSID))) {
                    devs.add(r);
                }
            }
        }
        return devs;
    }

    public String getDefaultIflyDevPwd() {
        return DEFAULT_IFLY_DEV_PWD;
    }

    /**
     * Adds (or reuses) the WPA network and switches to it.
     */
    public void connect(String ssid, String pwd) {
        // WifiConfiguration keeps SSIDs in double quotes; quoting the trimmed name matches saved
        // entries whether the caller passed quotes or not.
        String quoted = "\"" + trimQuote(ssid) + "\"";
        int netId = -1;
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration c : configs) {
                // If several saved entries match, the last one in the list wins.
                if (quoted.equals(c.SSID)) {
                    netId = c.networkId;
                }
            }
        }
        if (netId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = quoted;
            // The password is quoted so the platform reads it as a text passphrase.
            config.preSharedKey = "\"" + pwd + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            netId = mWifiManager.addNetwork(config);
        }
        ManageLog.A("JustCast", "connect wifi " + quoted + " netId:" + netId);
        // Passing true disables every other network for this connection attempt, and reconnect
        // starts it.
        mWifiManager.enableNetwork(netId, true);
        mWifiManager.reconnect();
    }

    /**
     * Keeps the device on the sink's WIFI while casting: every other saved network is disabled.
     */
    public void disableOtherNetwork() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        // Without connection info the id is -1, which matches no saved network, so every saved
        // network is disabled.
        int cur = info == null ? -1 : info.getNetworkId();
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs == null) {
            return;
        }
        synchronized (mDisabledNetworks) {
            for (WifiConfiguration c : configs) {
                // Only ids the platform reports as disabled are recorded, so restoreNetwork
                // re-enables nothing it did not switch off.
                if (c.networkId != cur && mWifiManager.disableNetwork(c.networkId)) {
                    mDisabledNetworks.add(c.networkId);
                }
            }
        }
    }

    public void restoreNetwork() {
        synchronized (mDisabledNetworks) {
            for (Integer id : mDisabledNetworks) {
                // Passing false re-enables each network without forcing a connection to it.
                mWifiManager.enableNetwork(id, false);
            }
            mDisabledNetworks.clear();
        }
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, and this is the same file Utils reads the sink address from.
        return mContext.getSharedPreferences(PREF_FILE, 0);
    }
}
