/*
 * Sends text as UTF-8 datagrams to one fixed address and port, and declares the CallbackListener
 * interface through which receivers report incoming text and errors. All send overloads lead into
 * the offset form, which logs failures instead of throwing them.
 */
package com.brasavia.JustCast.channel;

import android.content.Context;
import android.util.Log;

import com.brasavia.elpmobile.utils.ManageLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.Charset;

public class UDPChannel {

	public interface CallbackListener {

		void onError(Exception e, int tag);
		void onMessage(InetAddress ip, String data);
	}
	protected DatagramSocket socket;
	protected InetAddress ip;
	protected int port;
	/**
	 * Leaves the socket, address and port unset.
	 */
	public UDPChannel() {
		super();

	}
	/**
	 * If the socket cannot be created, the error is printed and the socket stays null; a later
	 * send then throws a NullPointerException, which the catch in send logs.
	 */
	public UDPChannel(Context ctx, InetAddress ip,int port) {
		this.ip = ip;
		this.port = port;
		try {
			socket = new DatagramSocket();
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

	public void send(String data){
		ManageLog.A("JustCast >>>" ,data);
		// The string is encoded as UTF-8, and the whole byte array is sent as one datagram.
		byte[] buffer = data.getBytes(Charset.forName("UTF-8"));
		send(buffer,buffer.length);
	}

	public void send(byte[] data,int len){
		send(data,0,len);
	}

	public void send(byte[] data,int offset,int len){
		DatagramPacket pack = new DatagramPacket(data, offset, len,this.ip, this.port);
	    try {
			socket.send(pack);
		} catch (Exception e) {
			Log.e("JustCast", "--udp send err:"+e.toString());
		}
	}
	

	
	/**
	 * Closes the socket only if it was created.
	 */
	public void dispose(){
		if(socket!=null){
			socket.close();
		}
	
	}

}
