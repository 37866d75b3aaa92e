/*
 * Models one JSON command message whose kind is given by a key, "req" or "res", whose value is the
 * command name, alongside an integer id and a data payload. toJSON writes those three fields into
 * a single object. parse reads them back, creating a Request when a "req" key exists and a
 * Response otherwise. The REQ_ constants are the command names exchanged with the peer.
 */
package com.brasavia.JustCast.channel;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CmdMessage
{
	public static final String REQUEST = "req";
	public static final String RESPONSE = "res";
	/**
	 * After parse this holds a JSONObject, JSONArray or String; otherwise it holds whatever
	 * setData stored.
	 */
	protected Object data;
	protected int id;
	/**
	 * method holds the key ("req" or "res"); methodValue holds the command name stored under it.
	 */
	protected String method;
	protected String methodValue;
	public static final String REQ_UDP_CHECK = "udpcheck";
	public static final String REQ_ON_LINE = "online";
	public static final String REQ_KEYBOARD = "keyboard";
	public static final String REQ_TOUCH = "touch";
	public static final String REQ_KEEPALIVE = "heart";
	public static final String REQ_PUBLISH = "publish";
	public static final String REQ_STARTCAST = "startcast";
	public static final String REQ_IS_START_SUC = "isstartsuc";
	public static final String REQ_IS_STOP_SUC = "isstopsuc";
	public static final String REQ_STOPCAST = "stopcast";
	public static final String REQ_UN_PUBLISH = "unpublish";
	public static final String REQ_PC_EXIT = "pcexit";
	public static final String REQ_PC_EXIT_VIDEO = "pcexitvideo";
	public static final String REQ_START_CAST_SUC = "startcastsuc";
	public static final String REQ_FINDSINK = "findsink";
	public static final String REQ_KICKOUT = "kickout";

	public Boolean isResponse()
	{
		return Boolean.valueOf(this.method == "res");
	}

	public String getMethod()
	{
		return this.method;
	}

	public void setMethod(String m)
	{
		this.method = m;
	}

	public String getMethodValue()
	{
		return this.methodValue;
	}

	public int getId()
	{
		return this.id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public Object getData()
	{
		return this.data;
	}

	public void setData(Object data)
	{
		this.data = data;
	}

	/**
	 * Example: a udpcheck request with id 800000000 and empty data serializes to an object holding
	 * "req":"udpcheck", "id":800000000 and "data":"". A JSONException is rethrown unchecked.
	 */
	public String toJSON()
	{
		try
		{
			JSONObject obj = new JSONObject();
			obj.put(this.method, this.methodValue);
			obj.put("id", this.id);
			obj.put("data", this.data);

			return obj.toString();
		}
		catch (JSONException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public static CmdMessage parse(String data)
	{
		JSONTokener parser = new JSONTokener(data);
		try
		{
			// A top-level value that is not an object throws ClassCastException, which this method
			// does not catch.
			JSONObject obj = (JSONObject)parser.nextValue();
			boolean tmp = obj.has("req");
			CmdMessage message;

			// Without a "req" key, getString("res") throws if "res" is also missing, so {"id":1}
			// is logged and yields null.
			if (tmp)
			{
				message = new Request();
				message.method = "req";
				message.methodValue = obj.getString("req");
			}
			else
			{
				message = new Response();
				message.method = "res";
				message.methodValue = obj.getString("res");
			}
			// id stays 0 when the key is absent.
			if (obj.has("id"))
			{
				message.id = obj.getInt("id");
			}
			if (obj.has("data"))
			{
				// data may be an object, an array or a plain string
				message.data = obj.optJSONObject("data");
				if (message.data == null)
				{
					message.data = obj.optJSONArray("data");
				}
				if (message.data == null)
				{
					// optString converts any remaining value to text, so a number 5 becomes "5".
					message.data = obj.optString("data");
				}
			}
			return message;
		}
		catch (JSONException ex)
		{
			Log.e("JustCast", "CmdMessage Parse error:" + ex.getMessage());
		}

		return null;
	}
}
