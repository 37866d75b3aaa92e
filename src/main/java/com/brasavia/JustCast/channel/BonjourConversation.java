/*
 * Turns the discovery channel's text into app events. Outgoing requests get increasing ids and are
 * sent as Request JSON. Incoming text is parsed as CmdMessage and posted on the default EventBus.
 * Listen registers this object before starting the channel. dispose unregisters it, then disposes
 * the channel. Events are posted on whatever thread the channel calls back on.
 */
package com.brasavia.JustCast.channel;

import android.util.Log;

import com.brasavia.JustCast.constants.MessageEvent;
import com.brasavia.elpmobile.utils.ManageLog;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;

/**
 * Sink discovery over the bonjour channel: sends findsink requests; a findsink reply becomes
 * SinkFindout (its data holds rtmp_url and httpserver), a sink's kickout request becomes Kickout,
 * and a channel error SendFindFailed.
 */
public class BonjourConversation implements UDPChannel.CallbackListener {

    private final VideoChannelFactory.MessageChannelInteface chn;
    /**
     * Ids count up from this start, one per request sent; genReqId is synchronized so concurrent
     * senders never share an id.
     */
    private int id = 700000000;

    public BonjourConversation(VideoChannelFactory.MessageChannelInteface chn) {
        this.chn = chn;
    }

    public void Listen() {
        // Registering first means a reply arriving right after the channel starts already finds
        // this listener.
        chn.addCallbackListener(this);
        chn.Listen();
    }

    private synchronized int genReqId() {
        return id++;
    }

    public void sendFindSinkMsg(String ssid, String bssid, String netseg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ssid", ssid);
            obj.put("bssid", bssid);
            obj.put("netseg", netseg);
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number, neither of which
            // can occur with these string values.
            throw new RuntimeException(e);
        }
        send(CmdMessage.REQ_FINDSINK, obj);
    }

    public void sendKickoutMsg(String ip) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ip", ip);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        send(CmdMessage.REQ_KICKOUT, obj);
    }

    private void send(String method, Object data) {
        Request req = new Request();
        req.methodValue = method;
        req.data = data;
        req.id = genReqId();
        chn.send(req.toJSON());
    }

    @Override
    public void onError(Exception e, int tag) {
        Log.e("JustCast", "--bonjour err:" + e.getMessage());
        // String.valueOf turns a null exception message into the text "null" rather than passing
        // null into the event.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.SendFindFailed, String.valueOf(e.getMessage())));
    }

    @Override
    public void onMessage(InetAddress ip, String data) {
        CmdMessage msg = CmdMessage.parse(data);
        // Text that does not parse as a command message is dropped without notice.
        if (msg == null) {
            return;
        }
        // Only replies to findsink whose data is a JSON object count; a findsink request from
        // another device is ignored.
        if (msg.isResponse() && CmdMessage.REQ_FINDSINK.equals(msg.getMethodValue()) && msg.getData() instanceof JSONObject) {
            ManageLog.A("JustCast", "findsink from " + ip + ": " + msg.getData());
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.SinkFindout, msg.getData().toString()));
        } else if (!msg.isResponse() && CmdMessage.REQ_KICKOUT.equals(msg.getMethodValue())) {
            // A kickout comes as a request from the sink; the event carries the sender's address,
            // or an empty string when none is known.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.Kickout, ip == null ? "" : ip.getHostAddress()));
        }
    }

    public void dispose() {
        chn.removeCallbackListener(this);
        chn.dispose();
    }
}
