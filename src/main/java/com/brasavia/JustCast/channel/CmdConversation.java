/*
 * Runs a command conversation over a message channel by sending requests and turning incoming JSON
 * commands from other hosts into EventBus events. Each outgoing request gets the next id in a
 * sequence that starts at 800000000. It is serialized to JSON, sent on a background AsyncTask, and
 * recorded as a Session keyed by that id. An incoming message is dropped if it comes from this
 * device's first non-loopback IPv4 address. Otherwise it is parsed by CmdMessage, and four method
 * values map to MessageEvent types that carry the sender's address. Call listen before messages
 * are expected; dispose unregisters this object and clears the sessions.
 */
package com.brasavia.JustCast.channel;

import android.os.AsyncTask;
import android.util.Log;

import com.brasavia.JustCast.constants.MessageEvent;
import com.brasavia.elpmobile.utils.ManageLog;

import de.greenrobot.event.EventBus;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import org.apache.http.conn.util.InetAddressUtils;

public class CmdConversation implements UDPChannel.CallbackListener
{
	/**
	 * Sessions keyed by request id; an id that is already present keeps its first Session.
	 */
	private HashMap<Integer, Session> list = new HashMap();
	private VideoChannelFactory.MessageChannelInteface chn;
	/**
	 * Next request id, incremented by one for each request.
	 */
	private int id = 800000000;

	public CmdConversation(VideoChannelFactory.MessageChannelInteface chn)
	{
		this.chn = chn;
	}

	public void listen()
	{
		// This object is registered as a listener before the channel is told to start listening.
		this.chn.addCallbackListener(this);
		this.chn.Listen();
	}

	public void sendUDPCheckMsg()
	{
		Request req = new Request();
		req.methodValue = CmdMessage.REQ_UDP_CHECK;
		req.data = "";
		// The first call yields 800000000, the next 800000001, and so on.
		req.id = genReqId();
		asyncSend(req.toJSON()); //udpcheck
	}

	private int genReqId()
	{
		int tmp = this.id;
		this.id += 1;
		return tmp;
	}

	private void asyncSend(String data)
	{
		SendTask t = new SendTask();
		// The send runs off the calling thread, and the session entry below is added without
		// waiting for it to finish.
		t.execute(new String[] { data });

		// The JSON just built is parsed again to recover its id for the session key.
		CmdMessage msg = CmdMessage.parse(data);
		if (!this.list.containsKey(Integer.valueOf(msg.getId())))
		{
			Session ss = new Session();
			ss.initMessage(msg);
			this.list.put(Integer.valueOf(msg.getId()), ss);
		}
	}

	public void onError(Exception e, int error)
	{
		Log.e("JustCast", "--conversation err:" + e.getMessage());
	}

	public void onMessage(InetAddress ip, String data)
	{
		// ignore messages sent from this device itself
		if (ip != null)
			if (ip.getHostAddress().toString().equals(getLocalIpAddress()))
				return;
		// Null or empty payloads are dropped before parsing.
		if (data == null || "".equals(data))
			return;
		ManageLog.A("JustCast","cmd reciver "+data);
		CmdMessage msg = null;
		// parse handles JSONException itself; this catch also absorbs other failures, such as a
		// top-level JSON array failing the cast to JSONObject, leaving msg null.
		try {
			msg = CmdMessage.parse(data);
		}
		catch (Exception localException1)
		{
		}

		if (msg != null)
		{
			// Messages with no sender address are parsed and logged but not dispatched.
			if (ip != null) {
				handleMsgEvent(msg, ip);
			}

			return;
		}

	}

	/**
	 * Matching is on methodValue alone, whether the message is a request or a response; any other
	 * value posts nothing.
	 */
	private void handleMsgEvent(CmdMessage ss, InetAddress ip)
	{

		if (ss.methodValue.equals("pcexit"))
		{
			EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.PC_EXIT, ip.getHostAddress().toString()));


		}
		else if (ss.methodValue.equals("pcexitvideo"))
		{
			EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.PC_EXIT_VIDEO, ip.getHostAddress().toString()));
		}
		else if (ss.methodValue.equals("online"))
		{
			EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.PC_ON_LINE, ip.getHostAddress().toString()));
		}
		else if (ss.methodValue.equals("startcastsuc"))
		{
			EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.ServerNoticeStartSuccess, ip.getHostAddress().toString()));
		}
	}

	public void dispose()
	{
		this.chn.removeCallbackListener(this);


		this.list.clear();
	}

	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order, or an empty
	 * string if none is found or enumeration fails.
	 */
	private String getLocalIpAddress()
	{
		String ip = "";
		try
		{
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements())
			{
				NetworkInterface intf = (NetworkInterface)en.nextElement();
				Enumeration enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements())
				{
					InetAddress inetAddress = (InetAddress)enumIpAddr.nextElement();
					if ((!inetAddress.isLoopbackAddress()) && (InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())))
					{
						ip = inetAddress.getHostAddress().toString();

						return ip;
					}
				}
			}
		}
		catch (SocketException ex)
		{
			ManageLog.A("JustCast",ex.toString());
		}
		return ip;
	}

	private class SendTask extends AsyncTask<String, Void, Void>
	{
		private SendTask()
		{
		}

		protected Void doInBackground(String[] strings)
		{
			String data = strings[0];
			// chn is read when the task runs, not when it is queued.
			if (CmdConversation.this.chn != null)
			{
				CmdConversation.this.chn.send(data);
				ManageLog.A("JustCast", " CMDConversation send  data" +data);
			}
			return null;
		}
	}
}
