/*
 * Sends through the inherited UDP socket to the sink address setting, or by default to the
 * broadcast address. It receives on a second socket, bound to the receive port and read by a
 * daemon thread. Each datagram is decoded as UTF-8 and handed, with its sender's address, to every
 * registered listener. Socket failures reach the same listeners' onError with the receive port as
 * tag. Listen must run before anything is received. dispose stops the thread by closing the
 * receive socket and drops all listeners.
 */
package com.brasavia.JustCast.channel;

import android.content.Context;
import android.util.Log;

import com.brasavia.JustCast.Utils;
import com.brasavia.JustCast.constants.CastParam;
import com.brasavia.elpmobile.utils.ManageLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.LinkedList;

/**
 * UDP discovery channel: messages are broadcast (or sent to the sink address setting) on
 * BROADCAST_FIND_SEND_PORT, answers are received on BROADCAST_FIND_RECEIVE_PORT and handed to the
 * listeners with the sender's address.
 */
public class BonjourChannel extends UDPChannel implements VideoChannelFactory.MessageChannelInteface {

    private final LinkedList<CallbackListener> mListeners = new LinkedList<CallbackListener>();
    private final int receivePort;
    private DatagramSocket receiveSocket;
    private Thread receiveThread;
    /**
     * Volatile so the receive thread sees the write made in dispose; it tells a deliberate close
     * apart from a real socket error.
     */
    private volatile boolean disposed = false;

    public BonjourChannel(Context ctx) {
        this(ctx, CastParam.BROADCAST_FIND_SEND_PORT, CastParam.BROADCAST_FIND_RECEIVE_PORT);
    }

    protected BonjourChannel(Context ctx, int sendPort, int receivePort) {
        // sinkAddress runs before the superclass constructor, so a setting that cannot be resolved
        // fails construction with IllegalArgumentException.
        super(ctx, sinkAddress(ctx), sendPort);
        this.receivePort = receivePort;
        try {
            if (socket != null) {
                // Broadcast must be allowed on the send socket for datagrams to the broadcast
                // address to be sent.
                socket.setBroadcast(true);
            }
        } catch (SocketException e) {
            Log.e("JustCast", "--udp broadcast err:" + e.toString());
        }
    }

    private static InetAddress sinkAddress(Context ctx) {
        try {
            return InetAddress.getByName(Utils.getSinkAddress(ctx, CastParam.BROADCAST_IP));
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void Listen() {
        try {
            // Created unbound because reuse-address only takes effect when set before bind.
            receiveSocket = new DatagramSocket(null);
            receiveSocket.setReuseAddress(true);
            receiveSocket.setBroadcast(true);
            receiveSocket.bind(new InetSocketAddress(receivePort));
        } catch (SocketException e) {
            // A bind failure is reported and no thread is started, so this channel will receive
            // nothing.
            notifyError(e);
            return;
        }
        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // One buffer serves every packet, and datagrams longer than 8192 bytes are cut
                // short. Each packet is turned into a string before the next receive, so reusing
                // the buffer mixes no messages.
                byte[] buf = new byte[8192];
                while (!disposed) {
                    DatagramPacket pack = new DatagramPacket(buf, buf.length);
                    try {
                        receiveSocket.receive(pack);
                    } catch (Exception e) {
                        // After dispose, the close makes receive throw, and that expected
                        // exception is not reported. Any exception ends the loop, so one error
                        // stops reception for good.
                        if (!disposed) {
                            notifyError(e);
                        }
                        return;
                    }
                    String data = new String(pack.getData(), pack.getOffset(), pack.getLength(), Charset.forName("UTF-8"));
                    ManageLog.A("JustCast <<<", data);
                    // Listeners run on this receive thread while the listener lock is held.
                    notifyMessage(pack.getAddress(), data);
                }
            }
        }, "JustCast-udp-" + receivePort);
        // As a daemon, the thread does not keep the process alive.
        receiveThread.setDaemon(true);
        receiveThread.start();
    }

    /**
     * A failed send reaches the listeners' onError.
     */
    @Override
    public void send(byte[] data, int offset, int len) {
        try {
            socket.send(new DatagramPacket(data, offset, len, this.ip, this.port));
        } catch (Exception e) {
            Log.e("JustCast", "--udp send err:" + e.toString());
            notifyError(e);
        }
    }

    @Override
    public void addCallbackListener(CallbackListener callback) {
        synchronized (mListeners) {
            // Adding a listener already present has no effect, so it is called once per message.
            if (!mListeners.contains(callback)) {
                mListeners.add(callback);
            }
        }
    }

    @Override
    public void removeCallbackListener(CallbackListener callback) {
        synchronized (mListeners) {
            mListeners.remove(callback);
        }
    }

    private void notifyMessage(InetAddress ip, String data) {
        synchronized (mListeners) {
            for (CallbackListener cl : mListeners) {
                cl.onMessage(ip, data);
            }
        }
    }

    private void notifyError(Exception e) {
        synchronized (mListeners) {
            for (CallbackListener cl : mListeners) {
                // The receive port is the tag for every error, send failures included.
                cl.onError(e, receivePort);
            }
        }
    }

    @Override
    public void dispose() {
        // Set before the close so the receive thread treats the coming exception as a shutdown.
        disposed = true;
        super.dispose();
        if (receiveSocket != null) {
            receiveSocket.close();
        }
        synchronized (mListeners) {
            mListeners.clear();
        }
    }
}
