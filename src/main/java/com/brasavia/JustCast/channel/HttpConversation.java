/*
 * Builds JSON command requests (start and stop cast, status checks, heartbeats) with increasing
 * ids. Each request is sent on a background AsyncTask through the message channel and stored as a
 * Session keyed by its id. Replies come back through onMessage. A reply that matches a stored
 * session is turned, by its method value, into EventBus MessageEvents, and the session is dropped.
 * Unmatched replies go to the publish and unpublish handler. A keepalive timer sends heartbeats
 * and posts SinkDisconnected when heartbeat replies stop. Call listen() before sending so replies
 * reach this object; dispose() unregisters it.
 */
package com.brasavia.JustCast.channel;

import android.os.AsyncTask;
import android.util.Log;

import com.brasavia.JustCast.constants.CastParam;
import com.brasavia.JustCast.constants.MessageEvent;
import com.brasavia.JustCast.constants.MessageEvent.MessageType;
import com.brasavia.JustCast.wifi.WifiAdmin;
import com.brasavia.elpmobile.utils.ManageLog;

import de.greenrobot.event.EventBus;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpConversation implements UDPChannel.CallbackListener {
	/**
	 * Pending sessions keyed by message id; touched only from synchronized asyncSend, onMessage
	 * and dispose, plus handleMsgEvent, which onMessage calls.
	 */
	private HashMap<Integer,Session> list=new HashMap<Integer, Session>();
	private VideoChannelFactory.MessageChannelInteface chn;
	/**
	 * Next request id, handed out by genReqId: the first request gets 500000000, the next
	 * 500000001. It is also printed in the disconnect message.
	 */
	private int id = 500000000;
	private Timer timer;
	private TimerTask timerTsk;
	private int kInterval = 2000;
	private int kDelay =  2000;
	/**
	 * 2000 * 10 = 20000 ms, the time of ten heartbeat intervals with no reply before the sink
	 * counts as disconnected.
	 */
	private int kDisconnTime = kInterval * 10;
    /**
     * Time of the last heartbeat reply; reset when the timer starts, written by onMessage and read
     * on the timer thread.
     */
    private Date lastConnTime;
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS");
    
	/**
	 * 构造HttpConversation
	 * @param chn
	 */
	public HttpConversation(VideoChannelFactory.MessageChannelInteface chn){
		this.chn=chn;
	}
	//监听响应事件
	public void listen() {
		// The listener is registered before the channel starts listening, so replies it delivers
		// reach onMessage.
		chn.addCallbackListener(this);
		chn.Listen();
	}

	//发送开始投屏
	public void sendStartSinkMsg(CastParam param){
		Request req=new Request();
		req.methodValue = "startcast";
		// The cast parameters' JSON object becomes the request's data field.
		req.data = param.getJSONObject();
		req.id = genReqId();
		asyncSend(req.toJSON());
	}

	//发送开始投屏
	public void sendStartSinkMsg(WifiAdmin wifiAdmin){
		Request req=new Request();
		req.methodValue = "startcast";
		JSONObject obj = new JSONObject();
		try {
			// The SSID is sent with its quotes trimmed; a JSONException from put is rethrown
			// unchecked, so callers get a RuntimeException.
			String ssid =  wifiAdmin.trimQuote(wifiAdmin.getSSID());
			obj.put("ssid",ssid);
		} catch (JSONException e) {
			throw  new RuntimeException(e);
		}
		req.data = obj;
		req.id = genReqId();
		asyncSend(req.toJSON());
	}

	//发送开始投屏
	public void sendStartSinkMsg(String rtmp_port){
		Request req=new Request();
		req.methodValue = "startcast";
		JSONObject obj = new JSONObject();
		try {
			// The port is sent as a string value under "rtmp_port".
			obj.put("rtmp_port",rtmp_port);
		} catch (JSONException e) {
			throw  new RuntimeException(e);
		}
		req.data = obj;
		req.id = genReqId();
		asyncSend(req.toJSON());
	}
	
	/**
	 * Synchronized so the timer thread and other callers never get the same id; after
	 * Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE.
	 */
	private synchronized int genReqId(){
		int tmp=id;
		id++;
		return tmp;
	}

	public void sendStopMsg(WifiAdmin wifiAdmin){
		Request req=new Request();
		req.methodValue = "stopcast";
		JSONObject obj = new JSONObject();
		try {
			String ssid =  wifiAdmin.trimQuote(wifiAdmin.getSSID());
			obj.put("ssid",ssid);
		} catch (JSONException e) {
			throw  new RuntimeException(e);
		}
		req.data = obj;
		req.id = genReqId();
		asyncSend(req.toJSON());
	}

	/**
	 * Asks the peer whether stopping succeeded; the reply is handled in the "isstopsuc" branch of
	 * handleMsgEvent.
	 */
	public void sendIsStopSucMsg(WifiAdmin wifiAdmin){
		Request req=new Request();
		JSONObject obj = new JSONObject();
		try {
			String ssid =  wifiAdmin.trimQuote(wifiAdmin.getSSID());
			obj.put("ssid",ssid);
		} catch (JSONException e) {
			throw  new RuntimeException(e);
		}
		req.methodValue = "isstopsuc";
		req.id = genReqId();
		asyncSend(req.toJSON());
	}


	/**
	 * Asks the peer whether starting succeeded; the reply is handled in the "isstartsuc" branch.
	 */
	public void sendIsStarttSucMsg(WifiAdmin wifiAdmin){
		Request req=new Request();
		JSONObject obj = new JSONObject();
		try {
			String ssid =  wifiAdmin.trimQuote(wifiAdmin.getSSID());
			obj.put("ssid",ssid);
		} catch (JSONException e) {
			throw  new RuntimeException(e);
		}
		req.methodValue = "isstartsuc";
		req.id = genReqId();
		asyncSend(req.toJSON());
	}

	public void sendStopMsg(){
		Request req=new Request();
		req.methodValue = "stopcast";
		req.data = "";
		req.id = genReqId();
		asyncSend(req.toJSON());
	}
	public void sendPublishToRemote(String key, String rtmpRemoteAddress){
		SendByUrlTask task=new SendByUrlTask();
		String dataString="";
		// Plain query string with the values joined as given; key "k1" and address "a" give
		// "method=publish&key=k1&address=a". No session is recorded, so a publish reply that
		// reaches onMessage as a response goes to handleMsgEvent(CmdMessage).
		dataString="method=publish&key="+key+"&address="+rtmpRemoteAddress;
		task.execute(dataString);
	}

	public void sendNoPublishToRemote(String key){
		SendByUrlTask task=new SendByUrlTask();
		String dataString="";
		dataString="method=unpublish&key="+key;
		task.execute(dataString);
	}

	/**
	 * Starts the send, then parses the same JSON back to read its id and stores a Session unless
	 * one already has that id. onMessage locks the same object, so a reply cannot be handled
	 * before the session is stored.
	 */
	private synchronized void asyncSend(String data){
		SendTask task=new SendTask();
		task.execute(data);
		CmdMessage msg= CmdMessage.parse(data);
		if(!list.containsKey(msg.getId())){
			Session ss=new Session();
			ss.initMessage(msg);
			list.put(msg.getId(), ss);
		}
	}

	public void startKeepalive() {
		initTimer();
	}
	
	public void stopKeepalive() {
		disposeTimer();
	}
	
	//发送心跳包
	private void sendKeepaliveMsg(){
		// The reply to this heartbeat refreshes lastConnTime in handleMsgEvent.
		Request req=new Request();
		req.methodValue = "heart";
		req.data = "";
		req.id = genReqId();
		asyncSend(req.toJSON());		
	}
	
	private void initTimer(){
		// Reset on every start, so calling startKeepalive while the timer is running restarts the
		// 20 s window without a second timer.
		lastConnTime = new Date();
		// A task that cancelled itself after a disconnect leaves both fields set, so stopKeepalive
		// must run before startKeepalive can schedule again.
		if(timerTsk == null && timer == null){
			timerTsk = new TimerTask(){  
				@Override
				public void run() {
					Date now = new Date();
					long diff = now.getTime() - lastConnTime.getTime();
					// Example: with the last reply at 0 ms, a check at 20001 ms gives diff 20001 >
					// 20000, which means disconnect; at exactly 20000 ms another heartbeat is
					// still sent.
					if(diff > kDisconnTime){
						ManageLog.A("JustCast"," SinkDisconnected .......");
						String str = "Now:"+sdf.format(now)+" last Keepalive pack:"+sdf.format(lastConnTime)+"id:"+id;
						EventBus.getDefault().post(new MessageEvent(
								MessageType.SinkDisconnected  , str ));
						// Cancelling the task stops further runs; the timer thread itself lives
						// until disposeTimer.
						this.cancel();
					}else{
						EventBus.getDefault().post(new MessageEvent(
								MessageType.SendingKeepaLive  , "" ));
						sendKeepaliveMsg();
					}
				}
			};  
			// A daemon thread, so the timer does not keep the process alive.
			timer=new Timer(true);
			// First run after 2000 ms, then repeated with a 2000 ms fixed delay between runs.
			timer.schedule(timerTsk,kDelay,kInterval);
		}
	}

	private void disposeTimer(){
		if(timerTsk!=null){
			 timerTsk.cancel();
			 timerTsk=null;
		 }
		
		 if(timer!=null){
			 timer.cancel();
			 timer=null;
		 }
	}

	@Override
	public void onError(Exception e, int tag) {
		// Errors are only logged; the tag is ignored.
		ManageLog.A("JustCast","--conversation err:"+e.getMessage());
	}

	@Override
	public synchronized void onMessage(InetAddress ip, String data) {
		// ignore packets sent from this device
		if(ip!=null&&ip.getHostAddress().toString().equals(getLocalIpAddress())){
		   return;
		}
		if(data ==null || "".equals(data)){
			return ;
		}


		ManageLog.A("JustCast <<< "   ,data);
		CmdMessage req = null;
		// A parse failure is swallowed and leaves req null, so the message is dropped.
		try{
			req= CmdMessage.parse(data);
		}catch (Exception e){

		}
		if(req == null || req==null){
			
		}else if(req.isResponse()){
			// A reply matched to a pending request is filed into that session; a reply with an
			// unknown id goes to the publish and unpublish handler.
			if(list.containsKey(req.getId())){
			   Session ss=list.get(req.getId());
			   ss.initMessage(req);
			   handleMsgEvent(ss,true);
			}else{
				 handleMsgEvent(req);
			}
			
		}else{
			// An incoming request becomes a new session; HashMap.put replaces any session already
			// stored under the same id.
			Session ss=new Session();
			ss.initMessage(req);
		    list.put(req.getId(), ss);
		    handleMsgEvent(ss,false);
		}
	}


	private void handleMsgEvent(Session ss ,boolean isRsp){
		if(isRsp) {
			boolean isNeedRemove = true;
			// For replies, the branch is chosen by the response's method value, except the
			// heartbeat branch, which checks the request's method.
			Request req = ss.getReq();
			Response rsp = ss.getRsp();
			if (rsp != null && rsp.getMethodValue().equals("findsink")) {
				EventBus.getDefault().post(new MessageEvent(
						  MessageType.SinkFindout , rsp.getData().toString()));
				//发现了Sink端.
			} else if (rsp != null && rsp.getMethodValue().equals("startcast")) {
				//判断是否成功与否.
				if (rsp.getData() instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) rsp.getData();
					if (jsonObject.has("data")) {
						String dataString = "";
						try {
							dataString = jsonObject.getString("data");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// "isnotcuruser" posts SinkStartFailed and "received" posts
						// SinkStartSuccess; any other value posts nothing.
						if (dataString.equals("isnotcuruser")) {
							EventBus.getDefault().post(new MessageEvent(
									  MessageType.SinkStartFailed, rsp.getData().toString()));
							//发送消息.
						} else if (dataString.equals("received")) {
							//收到响应消息.
							ManageLog.A("JustCast","------ startcast 收到  !!");
							EventBus.getDefault().post(new MessageEvent(
									    MessageType.SinkStartSuccess, rsp.getData().toString()));
						}
					}

				}
			} else if (req!=null && req.methodValue.equals("heart")) {
				// Any heartbeat reply keeps the timer from declaring a disconnect; a reply whose
				// method value is "404" still posts SinkDisconnected.
				lastConnTime=new Date();
				if (rsp.getMethodValue().equals("404")) {
					EventBus.getDefault().post(new MessageEvent(
							MessageType.SinkDisconnected, "sink proc not exist!"));
				}
			} else if (rsp!=null && rsp.getMethodValue().equals("stopcast")) {
				if (rsp.getData() instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) rsp.getData();
					if (jsonObject.has("data")) {
						String dataString = "";
						try {
							dataString = jsonObject.getString("data");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// "suc" posts signOutSuc and "received" posts signOutServerReceived.
						if (dataString.equals("suc")) {
							ManageLog.A("JustCast","------stopcast 成功了 !!");

							EventBus.getDefault().post(new MessageEvent(
									MessageType.signOutSuc, rsp.getData().toString()));
						} else if (dataString.equals("received")) {
							ManageLog.A("JustCast","------ stopcast 收到  !!");
							EventBus.getDefault().post(new MessageEvent(
									MessageType.signOutServerReceived, rsp.getData().toString()));
						}
					}
				}
			} else if (rsp!=null && rsp.getMethodValue().equals("isstartsuc")) {
				if (rsp.getData() instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) rsp.getData();
					if (jsonObject.has("data")) {
						String dataString = "";
						try {
							dataString = jsonObject.getString("data");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// "suc" posts ServerSinkStartSuccess and "isnotcuruser" posts
						// SinkStartFailed; "failed" posts nothing.
						if (dataString.equals("suc")) {
							ManageLog.A("JustCast","------startcast 成功了 !!");

							EventBus.getDefault().post(new MessageEvent(
									MessageType.ServerSinkStartSuccess, rsp.getData().toString()));
						} else if (dataString.equals("isnotcuruser")) {
							EventBus.getDefault().post(new MessageEvent(
									MessageType.SinkStartFailed, rsp.getData().toString()));
						} else if (dataString.equals("failed")) {
						}
					}
				}
			}else if (rsp!=null && rsp.getMethodValue().equals("isstopsuc")) {
				if (rsp.getData() instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) rsp.getData();
					if (jsonObject.has("data")) {
						String dataString = "";
						try {
							dataString = jsonObject.getString("data");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// "suc" posts signOutSuc; "failed" is only logged.
						if (dataString.equals("suc")) {
							ManageLog.A("JustCast","------stopcast 成功了 !!");
							EventBus.getDefault().post(new MessageEvent(
									MessageType.signOutSuc, rsp.getData().toString()));
						} else if (dataString.equals("failed")) {
							ManageLog.A("JustCast","------stopcast   failed !!");
						}
					}
				}
			}
			// isNeedRemove is never cleared, so the session is removed after any reply; a second
			// reply with the same id then goes to the unmatched handler.
			if(isNeedRemove)
				list.remove( Integer.valueOf (ss.getId()));

		}else {
			// Incoming "touch" and "keyboard" request sessions are dropped at once; "stopcast" and
			// all other request sessions stay in the list.
			if(ss.getReq()!=null && ss.getReq().getMethodValue().equals("stopcast")){

			}else if(ss.getReq()!=null && ss.getReq().getMethodValue().equals("touch")){
				list.remove( Integer.valueOf (ss.getId()));
			}else if(ss.getReq()!=null && ss.getReq().getMethodValue().equals("keyboard")) {
				list.remove(Integer.valueOf(ss.getId()));
			}
		}
	}



	/**
	 * An "errcode" of "0" posts PUBLISH or UNPUBLISH; any other errcode is logged as failed. Data
	 * that is not JSON or has no errcode posts nothing.
	 */
	private void handleMsgEvent(CmdMessage req ){
		CmdMessage rsp = req;
		if(rsp.getMethodValue().equals("publish")){
			if (rsp.getData() instanceof JSONObject) {
				JSONObject jsonObject = (JSONObject) rsp.getData();
				if(jsonObject.has("errcode")){
					String dataString="";
					try {
						dataString = jsonObject.getString("errcode");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(dataString.equals("0")){
						ManageLog.A("JustCast","------publish 成功了 !!");
						EventBus.getDefault().post(new MessageEvent(
								MessageType.PUBLISH, rsp.getData().toString()));
					}else{
						ManageLog.A("JustCast","------publish   failed !!");
					}
				}

			}
		}else if(rsp.getMethodValue().equals("unpublish")){

			if (rsp.getData() instanceof JSONObject) {
				JSONObject jsonObject = (JSONObject) rsp.getData();
				if(jsonObject.has("errcode")){
					String dataString="";
					try {
						dataString = jsonObject.getString("errcode");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(dataString.equals("0")){
						ManageLog.A("JustCast","------unpublish 成功了 !!");
						EventBus.getDefault().post(new MessageEvent(
								MessageType.UNPUBLISH, rsp.getData().toString()));
					}else{
						ManageLog.A("JustCast","------unpublish   failed !!");
					}
				}

			}
		}
	}

	private class SendTask extends AsyncTask<String,Void,Void> {
		@Override
		protected Void doInBackground(String... strings) {
			String data=strings[0];
			// Sends off the main thread; does nothing if there is no channel.
			if(chn!=null){
				chn.send(data);
			}
			return null;
		}
	}
	private class SendByUrlTask extends AsyncTask<String,Void,Void> {
		@Override
		protected Void doInBackground(String... strings) {
			String data=strings[0];
			if(chn!=null){
				ManageLog.A("JUSTCAST","send  data start ..."+data);
				// The cast requires the channel to be an HttpChannel; otherwise a
				// ClassCastException is thrown on the background thread.
				HttpChannel httpChannel=(HttpChannel)chn;
				httpChannel.sendByUrl(data);
				ManageLog.A("JUSTCAST","send  data end ..." + data);
			}
			return null;
		}
	}
	/**
	 * Unregisters from the channel and drops all pending sessions; the keepalive timer is stopped
	 * separately by stopKeepalive.
	 */
	public synchronized void dispose(){
		chn.removeCallbackListener(this);
		list.clear();
	}

	/**
	 * Returns the first non-loopback IPv4 address over all interfaces, or an empty string if none
	 * is found or a SocketException occurs.
	 */
	private String getLocalIpAddress() {
		String ipAddress = "";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface eni = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = eni.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if(InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())){
							ipAddress = inetAddress.getHostAddress().toString();
							return ipAddress;
						}
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("JUSTCAST", ex.toString());
		}
		return ipAddress;
	}
}
