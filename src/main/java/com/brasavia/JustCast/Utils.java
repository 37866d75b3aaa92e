package com.brasavia.JustCast;

import android.content.Context;
import android.util.Log;

import com.brasavia.JustCast.constants.CastParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 投屏工具：AAC 的 ADTS 头、扫码结果、接收端地址设置
 */
public class Utils {

    private static final String PREF_FILE = "JustCastPrefs";
    /**
     * Setting: the sink's address. When set, discovery and the command channel send to it instead
     * of broadcasting, and the service's built-in sink address is replaced by it.
     */
    public static final String PREF_SINK_ADDRESS_KEY = "SinkAddress";

    /**
     * Writes the 7-byte ADTS header of one AAC-LC frame (44.1 kHz, 2 channels, as AudioToAACThread
     * encodes) at the start of packet; packetLen counts the header itself.
     */
    public static void addADTStoPacket(byte[] packet, int packetLen) {
        int profile = 2;  // AAC LC
        int freqIdx = 4;  // 44.1 kHz
        int chanCfg = 2;  // 2 channels
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    /**
     * Takes the sink's WIFI from a scanned code, a JSON object {"ssid":..,"pwd":..[,"ip":..]};
     * missing keys keep the current values.
     */
    public static void rebuildCastParam(CastParam param, String scanResult) {
        try {
            JSONObject obj = new JSONObject(scanResult);
            param.setSinkssid(obj.optString("ssid", param.getSinkSSID()));
            param.setSinkPwd(obj.optString("pwd", param.getSinkPwd()));
            if (obj.has("ip")) {
                param.setSinkIP(InetAddress.getByName(obj.getString("ip")));
            }
        } catch (JSONException | UnknownHostException e) {
            Log.e("JustCast", "scan code not understood: " + scanResult);
        }
    }

    public static String getSinkAddress(Context ctx, String defaultAddress) {
        return ctx.getSharedPreferences(PREF_FILE, 0).getString(PREF_SINK_ADDRESS_KEY, defaultAddress);
    }
}
