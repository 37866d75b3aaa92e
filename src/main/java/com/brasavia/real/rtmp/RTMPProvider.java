/*
 * Connects Java code to the native "rtmp" library for RTMP playback and publishing, keeping one
 * PlayerThread and one PublisherThread per action string in two static maps. The start methods
 * first stop any session already registered for the same action, then start the native session and
 * register a new thread. Static callbacks such as onPCMData, onVideoData, onRTMPCommand and
 * onEncodeH264Data look up the thread by action and forward to it. They quietly do nothing when no
 * thread is registered. A publisher made by StartVideoPublisher is not started until an
 * "openstream" command arrives, while StartDeskPublisher starts its thread itself.
 */
package com.brasavia.real.rtmp;

import android.graphics.SurfaceTexture;
import android.media.projection.MediaProjection;
import android.os.Handler;

import com.brasavia.JustCast.constants.CastParam;
import com.brasavia.JustCast.constants.MessageEvent;
import com.brasavia.elpmobile.utils.ManageLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field and native call here is static, so all instances share the same sessions; instance()
 * hands out one shared object.
 */
public class RTMPProvider{

	/**
	 * Callers in this class pass the action key as user_id, so the native session and the Java map
	 * entry share one key.
	 */
	public static native int jni_StartPlayer(String user_id, String URL);
	public static native int jni_StopPlayer(String user_id);
	public static native int jni_StartVideoSender(String URL, String room, String user_id);
	public static native int jni_StopVideoSender(String user_id);
	public static native int jni_SendVideoSender(String user_id, byte[] buffer, int size);
	public static native int jni_SendVideoAAC(String user_id, byte[] buffer, int size);
	public static native int jni_SetVideoSender(String url, String room, String user_id);
	public static native int jni_StopAll();
	public static native int jni_RunPlayer(String user_id);
	public static native int jni_RunVideoSender(String user_id);


    private static RTMPProvider s_RTMPProvider = null;
    /**
     * The same action can sit in both maps at once, and onRTMPCommand then delivers a state
     * message to both threads.
     */
    private static Map<String,PlayerThread> mMapPlayer = new HashMap<String,PlayerThread>();
    private static Map<String,PublisherThread> mMapPublisher = new HashMap<String,PublisherThread>();

	public static String getCID(){
		return "test";
	}
    

    public int StartVideoPlayer(Handler msgCb, String action, String URL){
		// Stopping first releases any native player already bound to this action before a new one
		// is made under the same key.
		StopVideoPlayer(action);
		int ret = jni_StartPlayer(action,URL);
        // The thread is created and registered whatever jni_StartPlayer returned, so the caller
        // must check ret to learn whether the native start worked.
        PlayerThread pt = new PlayerThread(msgCb,action);
        mMapPlayer.put(action, pt);
        pt.start();

		ManageLog.A("rtmp","StartVideoPlayer, action: " + action);
        return ret;
    }


	/**
	 * Has no effect unless StartVideoPlayer has already registered a player for this action.
	 */
	public void setPlayerSink(String action, PlayerThread.IVideoDecoder_Sink sink){
		PlayerThread pt = mMapPlayer.get(action);
		if (pt != null){
			pt.setPlayerSink(sink);
		}
	}


    public int StopVideoPlayer(String action){
		// Returns -1 when no player is registered; otherwise it returns the native stop result and
		// drops the map entry.
		int ret = -1;
		if ( mMapPlayer.containsKey(action) ){
			ret = jni_StopPlayer(action);
			mMapPlayer.remove(action);
			ManageLog.A("rtmp","StopVideoPlayer, action: " + action);
		}
		return ret;
    }



    /**
     * Frames go to native code only while a publisher is registered for the action; otherwise -1
     * comes back and the buffer is dropped.
     */
    public int SendVideoSender(String action, byte[] buffer, int size){
		int ret = -1;
		if (mMapPublisher.containsKey(action)){
			ret = jni_SendVideoSender(action,buffer,size);
		}
		return ret;
    }

    public int SendVideoAAC(String action, byte[] buffer, int size){
		int ret = -1;
		if (mMapPublisher.containsKey(action)){
			ret = jni_SendVideoAAC(action, buffer, size);
		}
		return ret;
    }


    /**
     * Malformed sjson returns -1 before any existing publisher is stopped. Missing keys read as 0
     * through optInt; e.g. {"width":1280,"height":720,"bitrate":2000000,"framerate":25} gives
     * init(1280, 720, 2000000, 25, 1).
     */
    public int StartVideoPublisher(Handler msgCb, SurfaceTexture surfaceTexture, String URL, String room,String action, String sjson){
		JSONObject json;
		try {
			json = new JSONObject(sjson);
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}

		StopVideoPublisher(action);
		int ret = jni_StartVideoSender(URL, room,action);

		// A nonzero native result is only logged; the thread is still set up and ret is returned
		// to the caller.
		if (ret != 0){
			ManageLog.A("rtmp","StartVideoPublisher, ret: "+ ret);
		}

		// The thread is registered but not started here; onRTMPCommand starts it when the
		// "openstream" command arrives.
		PublisherThread pt = new PublisherThread(msgCb,action);
		mMapPublisher.put(action, pt);

		int width = json.optInt("width");
		int height = json.optInt("height");
		int rate = json.optInt("bitrate");
		int fps  = json.optInt("framerate");

		pt.setFrameRate(fps);
		pt.setSurface(surfaceTexture);
		pt.init(width, height,rate,fps,1); //gop 1
		pt.SetVideoSender(json);

		ManageLog.A("rtmp","StartVideoPublisher, action: "+ action);
		return ret;
    }

	/**
	 * Screen-capture variant: the source is the MediaProjection with a null surface, sizes and GOP
	 * come from CastParam, and the thread starts right away. A JSONException while building json
	 * is only logged, and setup carries on with whatever keys were already put.
	 */
	synchronized public int StartDeskPublisher(Handler m, MediaProjection mediaProjection, String URL, String room, String action, CastParam cparam){
		StopVideoPublisher(action);
		int ret = jni_StartVideoSender(URL, room, action);
		ManageLog.A("MyCast","StartDeskPublisher, jni_StartVideoSender  end  .....action: "+ action);
		if (ret != 0){
			ManageLog.A("rtmp","StartDeskPublisher, action: "+ action + ", ret: "+ ret);
		}
		JSONObject json = new JSONObject();
		try {
			json.put("width",cparam.getVideoWidth());
			json.put("height",cparam.getVideoHeight());
			json.put("bitrate",cparam.getVideoRate());
			json.put("framerate",cparam.getFrameRate());
			json.put("gop",cparam.getVideoGop());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		PublisherThread pt = new PublisherThread(m,action);
		mMapPublisher.put(action, pt);

		int width = cparam.getVideoWidth();
		int height = cparam.getVideoHeight();
		int rate = cparam.getVideoRate();
		int fps  = cparam.getFrameRate();
		int gop  = cparam.getVideoGop();

		pt.setFrameRate(fps);
		pt.setSurface(null);
		pt.setMediaProjection(mediaProjection);
		pt.resizeVideo(cparam);
		pt.init(width, height,rate,fps,gop);
		pt.SetVideoSender(json);
		pt.start();

		ManageLog.A("rtmp","StartDeskPublisher, action: "+ action);
		return ret;
    }

	/**
	 * Does nothing when no publisher is registered for the action.
	 */
	public void resizeVideo(String action,CastParam cparam){
		if (mMapPublisher.containsKey(action)){
			PublisherThread pt = mMapPublisher.get(action);
			pt.resizeVideo(cparam);
		}
	}

	/**
	 * A native stop exception is logged rather than thrown, so the Java thread is still stopped
	 * and the entry removed; -1 when nothing is registered.
	 */
	public int StopVideoPublisher(String action){
		int ret = -1;
		if (mMapPublisher.containsKey(action)){
			ManageLog.A("rtmp","StopVideoPublisher, action: "+ action);
			try {
				ret = jni_StopVideoSender(action);
			} catch (Exception e) {
				ManageLog.Exception(e);
			}
			PublisherThread pt = mMapPublisher.get(action);
			pt.stop();
			ManageLog.A("rtmp","StopVideoPublisher, action: "+ action + " end");
			mMapPublisher.remove(action);
		}
		return ret;
	}

	/**
	 * Entries are not removed inside the loop; the map is cleared only after iteration. The result
	 * is that of the last native stop, or -1 when the map is empty.
	 */
	synchronized public int StopVideoAllPublisher(){
		int ret = -1;
		for (Map.Entry<String, PublisherThread> entry : mMapPublisher.entrySet()) {
			ManageLog.A("rtmp","StopVideoAllPublisher, action: " + entry.getKey());
			try {
				ret = jni_StopVideoSender(entry.getKey());
			} catch (Exception e) {
				ManageLog.Exception(e);
			}
			PublisherThread pt = mMapPublisher.get(entry.getKey());
			pt.stop();
			ManageLog.A("rtmp","StopVideoPublisher, action: "+ entry.getKey() + " end");
		}
		mMapPublisher.clear();
		return ret;
	}


	/**
	 * Pause and resume have no effect when no publisher is registered for the action.
	 */
	public void PauseVideoPublisher(String action){
		ManageLog.A("RTMPProvider", "PauseVideoPublisher .........." + action);
		if (mMapPublisher.containsKey(action)){
			ManageLog.A("RTMPProvider", "PauseVideoPublisher ..........has action");
			PublisherThread pt = mMapPublisher.get(action);
			pt.pause();
			ManageLog.A("RTMPProvider", "PauseVideoPublisher ..........suc");
		}

	}

	public void ResumeVideoPublisher(String action){
		ManageLog.A("RTMPProvider", "ResumeVideoPublisher .........." + action);
		if (mMapPublisher.containsKey(action)){
			ManageLog.A("RTMPProvider", "ResumeVideoPublisher ..........has action");
			PublisherThread pt = mMapPublisher.get(action);
			pt.resume();
			ManageLog.A("RTMPProvider", "ResumeVideoPublisher ..........suc");
		}
	}

	/**
	 * False when no publisher is registered for the action.
	 */
	public boolean isRecording(String action){
		boolean ret = false;
		if (mMapPublisher.containsKey(action)){
			PublisherThread pt = mMapPublisher.get(action);
			ret = pt.isRecording();
		}
		return ret;

	}

    /**
     * Audio for an action with no registered player is dropped after logging.
     */
    public static void onPCMData(String action, long timestamp, byte[] pcmBuffer, int bufSize) {
		ManageLog.A("rtmp","onPCMData Action: " + action +", bufSize: "+ bufSize + " , timestamp = " + timestamp);
        PlayerThread pt = mMapPlayer.get(action);
        if (pt != null){
            pt.onPCMData(timestamp, pcmBuffer, bufSize);
        }
    }

    public static void onVideoData(String action, long timestamp, byte[] videoBuffer, int bufSize) {
		ManageLog.A("rtmp","onVideoData Action: " + action +", bufSize: "+ bufSize);
        PlayerThread pt = mMapPlayer.get(action);
        if (pt != null){
            pt.onVideoData(timestamp, videoBuffer, bufSize);
        }
    }


    //RTMP 状态、动作处理
    public static void onRTMPCommand(String action, String stateMsg){
        // The raw state message goes to both the player and the publisher for this action before
        // it is parsed here.
        PlayerThread pt = mMapPlayer.get(action);
        if (pt != null){
            pt.onRTMPCommand(stateMsg );
        }

        PublisherThread rpt = mMapPublisher.get(action);
        if (rpt != null){
            rpt.onRTMPCommand(stateMsg);
        }

		// "openstream" posts an OpenStream event on EventBus and starts the publisher thread, and
		// "sendMetadata" starts its AAC thread. Any exception, including text that is not JSON, is
		// ignored.
		try {
			JSONObject json = new JSONObject(stateMsg);
			if(json.has("sortid")){
				String sortid = json.getString("sortid");
				if(sortid.equals("openstream")){
					EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.OpenStream,stateMsg));
					rpt.start();
				}else if(sortid.equals("sendMetadata")){
					rpt.startAACThread();
				}
			}
		} catch (Exception e) {
		}
    }


    /**
     * 0 is returned when no publisher is registered for the action.
     */
    public static int onEncodeH264Data(String action){
        PublisherThread rpt = mMapPublisher.get(action);
        if (rpt != null){
            return rpt.onEncodeH264Data();
        }
        return 0;
    }


	/**
	 * Both size getters return -1 when no publisher is registered for the action.
	 */
	public static int GetWidth(String action){
		PublisherThread rpt = mMapPublisher.get(action);
		if (rpt != null){
			return rpt.GetWidth();
		}
		return -1;
	}

	public static int GetHeight(String action){
		PublisherThread rpt = mMapPublisher.get(action);
		if (rpt != null){
			return rpt.GetHeight();
		}
		return -1;
	}

	static {		 
        // Runs at class initialisation, so the library is loaded before any native method here can
        // be called.
        System.loadLibrary("rtmp");
	}  

	/**
	 * Creates the shared object only when none exists.
	 */
	public static void create_instance(){
        if(s_RTMPProvider == null){
            s_RTMPProvider = new RTMPProvider();
        }
    }

    public static void destory_instance(){
        if (s_RTMPProvider != null){

			// iterate over copies, the stop methods remove entries from the maps
			Collection<String> lst = new ArrayList<String>(mMapPlayer.keySet());
			for (String user_id : lst){
				s_RTMPProvider.StopVideoPlayer(user_id);
			}
			lst = new ArrayList<String>(mMapPublisher.keySet());
			for (String user_id : lst){
				s_RTMPProvider.StopVideoPublisher(user_id);
			}
			// After each key is stopped one by one, the native side is told to stop everything,
			// both static maps are emptied, and the singleton is dropped, so instance() builds a
			// fresh one.
			jni_StopAll();
			mMapPublisher.clear();
			mMapPlayer.clear();
            s_RTMPProvider = null;
        }
    }
    /**
     * Creates the shared object on first use, and again after destory_instance has cleared it.
     */
    public static RTMPProvider instance(){
        create_instance();
        return s_RTMPProvider;
    }
}
