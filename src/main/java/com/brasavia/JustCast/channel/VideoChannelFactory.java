/*
 * Manages three conversation objects (discovery, HTTP and command), each built over a channel
 * created from the Android context, and forwards send calls to them. Most forwarding methods skip
 * the call when their conversation is null; startKeepalive and sendStartSinkMsg(CastParam) do not,
 * so initHttpChannel must run before them. The command conversation is built on a background
 * thread, and a generation counter, guarded by this object's monitor, lets disposeCmdChannel
 * reject a conversation that finishes building after disposal was asked for. disposeAllChannel
 * tears down HTTP, then command, then discovery.
 */
package com.brasavia.JustCast.channel;

import android.content.Context;
import android.os.Environment;

import com.brasavia.JustCast.Utils;
import com.brasavia.JustCast.constants.CastParam;
import com.brasavia.JustCast.wifi.WifiAdmin;
import com.brasavia.elpmobile.utils.ManageLog;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class VideoChannelFactory 
{
	private static final String LOGTAG = "JustCast"; 
	private BonjourConversation bonjourConv; //bonjour监听会话
	private HttpConversation httpconversation;
	private HttpChannel httpChannel;
	/**
	 * Volatile because the background thread in initCmdChannel writes these, while isCmdChannel
	 * and sendUdpCheckMsg read them without taking the lock.
	 */
	private volatile CmdChannel cmdChannel;
	private volatile CmdConversation cmdConversation;
	/**
	 * Bumped by every disposeCmdChannel call; a build started under an older value drops its
	 * result.
	 */
	private int cmdGeneration;
	private boolean mIsSend = true;

	private static final int frameLength = 51200;

	private Context context;

	public VideoChannelFactory(Context cxt) {
		super();
		
		this.context = cxt;
	}

	/**
	 * Any running conversation is disposed first, so each call replaces the listener with a new
	 * one rather than keeping the old one.
	 */
	public boolean startBonjourChannel(final CastParam castParam) {  //开始bonjour服务
		stopBonjourChannel();

		boolean bStart = false;
		ManageLog.A(LOGTAG, "startBonjourTask");


		if (bonjourConv == null) {

			BonjourChannel chn = new BonjourChannel(context);

			bonjourConv = new BonjourConversation(chn);
			bonjourConv.Listen();
			bStart = true;


		}
		return bStart;
	}


	public boolean isBonjourChannel()
	{
		return null!=bonjourConv?true:false;
	}

	public void stopBonjourChannel()
	{
		ManageLog.A(LOGTAG, "stopBonjourTask");
		if (null!=bonjourConv) {
			bonjourConv.dispose();
			bonjourConv = null;
		}

	}

	/**
	 * Creates a channel to the given server, wraps it in a conversation and starts listening;
	 * startKeepalive and the CastParam overload of sendStartSinkMsg rely on this having run.
	 */
	public void initHttpChannel(String httpserver)
	{
		httpChannel = new HttpChannel(context,httpserver);
		httpconversation = new HttpConversation(httpChannel);
		httpconversation.listen();
	}

	public void initCmdChannel()
	{
		final int generation;
		// Snapshot the counter before the thread starts, so a dispose that happens while the
		// channel is being built changes the value the thread later compares against.
		synchronized (this) {
			generation = cmdGeneration;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {

				CmdChannel chn = new CmdChannel(context);
				CmdConversation conv = new CmdConversation(chn);
				conv.listen();
				// Checking and publishing under the same lock that disposeCmdChannel holds means a
				// dispose either runs after publication and disposes these objects, or bumps the
				// counter first; for example, snapshot 3, dispose raises it to 4, and the thread
				// sees 3 != 4 and disposes its own objects.
				synchronized (VideoChannelFactory.this) {
					if (generation == cmdGeneration) {
						cmdChannel = chn;
						cmdConversation = conv;
						return;
					}
				}
				chn.dispose();
				conv.dispose();

			}
		}).start();

	}

	public void startKeepalive()
	{
		httpconversation.startKeepalive();
	}

	/**
	 * Synchronized so the counter bump and the field clearing cannot interleave with publication
	 * in initCmdChannel.
	 */
	public synchronized void disposeCmdChannel()
	{
		cmdGeneration++;
		if (null != this.cmdChannel) {
			this.cmdChannel.dispose();
			this.cmdChannel = null;
		}

		if (null != cmdConversation) {
			cmdConversation.dispose();
			cmdConversation = null;
		}
	}

	public void disposeHttpChannel()
	{
		if (null != this.httpChannel) {
			this.httpChannel.dispose();
			this.httpChannel = null;
		}
		if (null != this.httpconversation) {
			this.httpconversation.dispose();
			this.httpconversation = null;
		}

	}

	public boolean isCmdChannel()
	{
		return null != cmdConversation ? true : false;
	}

	public void sendKickoutMsg(final String ip)
	{
		if(null!=bonjourConv)
			bonjourConv.sendKickoutMsg(ip);

	}

	public void disposeChannel() {

		ManageLog.A(LOGTAG, "--disposeChannel");

		stopBonjourChannel();

	}

	public void disposeAllChannel() {

		ManageLog.A(LOGTAG, "--disposeAllChannel");
		this.disposeHttpChannel();
		this.disposeCmdChannel();
		stopBonjourChannel();
	}


	public void sendFindSinkMsg(final WifiAdmin wifiAdmin)
	{
		// Nothing is sent unless discovery is running and Wi-Fi is connected; any exception from
		// the send is printed and swallowed.
		if(null!=bonjourConv && wifiAdmin.isConnected()) {
			String ssid = wifiAdmin.trimQuote(wifiAdmin.getSSID());
			String bssid = wifiAdmin.getBSSID();
			String netseg = wifiAdmin.getNetworkSegment();
			try {
				bonjourConv.sendFindSinkMsg(ssid, bssid, netseg);
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
	}

	public void sendUdpCheckMsg()
	{
		if(null!=cmdConversation)
			cmdConversation.sendUDPCheckMsg();
	}



	/**
	 * Reserves 7 bytes for the ADTS header, lets Utils fill it using the full packet length, then
	 * copies size payload bytes from buf's current position to offset 7; for size 100 the array is
	 * 107 bytes with payload at 7..106. buf's position advances by size, and fewer than size
	 * remaining bytes makes get throw BufferUnderflowException.
	 */
	public void onJustCastingGetAACAudioBuff(int size, ByteBuffer buf) {

		// 7 字节 ADTS 头 + AAC 数据
		byte[] aacdata = new byte[size + 7];

		Utils.addADTStoPacket(aacdata, aacdata.length);

		buf.get(aacdata, 7, size);

	}

	public void sendStartSinkMsg(final CastParam cast) {
		this.httpconversation.sendStartSinkMsg(cast);
	}

	public void sendStartSinkMsg(final String rtmp_port) {
		if(null!=httpconversation)
			this.httpconversation.sendStartSinkMsg(rtmp_port);
	}

	/**
	 * Sends the stop message first, then stops the keepalive.
	 */
	public void sendStopMsg(final WifiAdmin wifiAdmin) {
		if(null!=httpconversation) {
			this.httpconversation.sendStopMsg(wifiAdmin);
			this.httpconversation.stopKeepalive();
		}
	}

	public void sendIsStopSucMsg(final WifiAdmin wifiAdmin) {
		if(null!=httpconversation) {
			this.httpconversation.sendIsStopSucMsg(wifiAdmin);
			this.httpconversation.stopKeepalive();
		}
	}

	public void sendIsStarttSucMsg(final WifiAdmin wifiAdmin) {
		if(null!=httpconversation)
			this.httpconversation.sendIsStarttSucMsg(wifiAdmin);
	}

	/**
	 * needStopSink is unboxed, so it must not be null; the keepalive stops whether or not the stop
	 * message is sent.
	 */
	public void sendStopMsg(Boolean needStopSink) {
		if (null != httpconversation)
		{
			if(needStopSink)
				this.httpconversation.sendStopMsg();

			this.httpconversation.stopKeepalive();
		}
	}

	public void stopKeepAlive() {
		if(null!=httpconversation)
			httpconversation.stopKeepalive();
	}

	public void sendPublishToRemote(String rtmp_url, String mediainfo)
	{
		if (null != httpconversation)
			this.httpconversation.sendPublishToRemote(rtmp_url, mediainfo);
	}

	public void sendNoPublishToRemote(String rtmp_url)
	{
		if (null != httpconversation)
			this.httpconversation.sendNoPublishToRemote(rtmp_url);
	}

	public void setSendStatus() {
		mIsSend = true;
	}

	/**
	 * Appends len bytes to media.h264 under the external storage Log directory by seeking to the
	 * current end; any failure is printed and ignored.
	 */
	private void saveFile(byte[] buffer, int len) {

		try {

			String ROOT = Environment.getExternalStorageDirectory().toString();

			RandomAccessFile mRandomAccessFile;

			mRandomAccessFile = new RandomAccessFile(ROOT
					+ "/Log/media.h264", "rw");
			mRandomAccessFile.seek(mRandomAccessFile.length());
			mRandomAccessFile.write(buffer, 0, len);

			mRandomAccessFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}




	/**
	 * Contract for a video transport: two send overloads, a dispose, and a query for whether UDT
	 * is in use.
	 */
	public interface VideoChannelInterface {
		void dispose();

		void send(byte[] buf, int len);

		void send(byte[] buf, int offset, int len);

		boolean isUDTMode();
	}

	/**
	 * Contract for a message transport that can send raw bytes or a string, listen, and register
	 * or remove UDP callbacks.
	 */
	public interface MessageChannelInteface {
		void send(byte[] buf, int len);

		void send(String msg);

		void dispose();

		void Listen();

		void addCallbackListener(UDPChannel.CallbackListener callback);

		void removeCallbackListener(UDPChannel.CallbackListener callback);

	}



	public BonjourConversation getBonjourConv() {
		return bonjourConv;
	}

	public void setBonjourConv(BonjourConversation bonjourConv) {
		this.bonjourConv = bonjourConv;
	}
}
