/*
 * Implements the message channel over HTTP GET. send appends the payload as a query string to the
 * base URL, while sendByUrl appends it to a media URL on port 6666 of the same host. Results
 * arrive through the IAsyncCallback methods and are passed to every registered listener with a
 * null sender address. The listener list is guarded by its own lock. Listen, stop and the
 * byte-array send do nothing.
 */
package com.brasavia.JustCast.channel;

import android.content.Context;

import com.brasavia.elpmobile.http.HttpDataHelper;
import com.brasavia.elpmobile.http.IAsyncCallback;
import com.brasavia.elpmobile.utils.ManageLog;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.LinkedList;

public class HttpChannel implements VideoChannelFactory.MessageChannelInteface, IAsyncCallback
{
    private String baseUrl = "";
    private String rtmpUrlString = "";
    private final LinkedList<UDPChannel.CallbackListener> mListeners = new LinkedList();
    HttpDataHelper httpDataHelper;

    public HttpChannel(Context ctx, String baseUrl)
    {
        this.baseUrl = baseUrl;
        this.httpDataHelper = new HttpDataHelper();
        this.httpDataHelper.setIAsyncCallback(this);
        this.rtmpUrlString = baseUrl.substring(0, baseUrl.lastIndexOf(":")) + ":6666/media?";
    }

    public void Listen()
    {
    }

    public void send(String data)
    {
        ManageLog.A("JUSTCAST", " send data  ===========      " + this.baseUrl + "?" + data);
        // data is appended as-is, with no encoding applied here.
        this.httpDataHelper.get(this.baseUrl + "?" + data);
    }

    public void sendByUrl(String data)
    {
        ManageLog.A("JUSTCAST", " send data  ===========      " + this.rtmpUrlString + data);
        this.httpDataHelper.get(this.rtmpUrlString + data);
    }

    public void send(byte[] data, int len)
    {
    }

    public void stop()
    {
    }

    public void addCallbackListener(UDPChannel.CallbackListener listener)
    {
        synchronized (this.mListeners)
        {
            // Duplicates are detected by identity, so a listener added twice is stored once.
            if (this.mListeners.size() > 0)
            {
                Iterator iterator = this.mListeners.iterator();
                while (iterator.hasNext()) {
                    UDPChannel.CallbackListener cl = (UDPChannel.CallbackListener)iterator.next();
                    if (cl == listener) {
                        return;
                    }
                }
            }
            this.mListeners.add(listener);
        }
    }

    public void removeCallbackListener(UDPChannel.CallbackListener listener)
    {
        synchronized (this.mListeners)
        {
            this.mListeners.remove(listener);
        }
    }

    protected void onDataReceived(InetAddress ip, String data)
    {
       // Listeners are called while the lock is held and the list is being iterated, so onMessage
       // must not add or remove listeners.
       synchronized (this.mListeners){
        if (this.mListeners.size() > 0)
        {
            Iterator iterator = this.mListeners.iterator();
            while (iterator.hasNext()) {
                UDPChannel.CallbackListener cl = (UDPChannel.CallbackListener)iterator.next();
                cl.onMessage(ip, data);
            }
        }
        }
    }

    public void dispose()
    {
        ManageLog.A("JUSTCAST", "-- CmdChannel dispose!");
        stop();
        synchronized (this.mListeners)
        {
            this.mListeners.clear();
        }
    }

    public void onSuccess(String url)
    {
        // The callback's string argument is forwarded as the message body.
        onDataReceived(null, url);
    }

    public void onFailure(String url, int code, String error)
    {
        ManageLog.A("JUSTCAST", " onFailure  ===========      error " + error + "      , url = " + url);
        // The error text, not the URL, is forwarded to listeners as the message.
        onDataReceived(null, error);
    }

    public String getBaseUrl()
    {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl)
    {
        this.baseUrl = baseUrl;
        // Recomputes the media URL so it stays on the same host as the new base URL.
        this.rtmpUrlString = baseUrl.substring(0, baseUrl.lastIndexOf(":")) + ":6666/media?";
    }
}
