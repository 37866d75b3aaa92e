/*
 * Holds the audio, video and connection settings of a cast session, plus fixed broadcast address
 * and port constants. Defaults come from the constants, screen size and density come from TDevice,
 * and the sink IP starts at a default literal. resetVideoParam refreshes size, bitrate and GOP
 * from TDevice and FileUtils, and getJSONObject serializes the format and display fields sent to
 * the sink. The full-screen flag is not kept in the object: its setter and getter go to FileUtils.
 */
package com.brasavia.JustCast.constants;

import android.util.Log;

import com.brasavia.utils.TDevice;
import com.brasavia.util.FileUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

/**  音视频参数
 */
public class CastParam {

	/**
	 * Limited broadcast address.
	 */
	public static  final  String BROADCAST_IP = "255.255.255.255";
	public static  final  int BROADCAST_CMD_SEND_PORT = 61191;
	 public static  final  int BROADCAST_FIND_RECEIVE_PORT = 61189;
    public static  final  int BROADCAST_FIND_SEND_PORT = 61190;
	private static final int VIDEO_WIDTH = 1280;
	private static final int VIDEO_HEIGHT = 800;
	private static final int VIDEO_DIRECTION = 0;
	/**
	 * 2000 * 1024 = 2,048,000, used as the default videoRate until resetVideoParam recomputes it.
	 */
	private static final int VIDEO_BITRATE = 2000 * 1024;
	private static final int AUDIO_RATE = 48000;
	private static final int AUDIO_CHN = 2;
	private static final int AUDIO_BIT = 16;
	private static final String DEFAULT_SINK_IP = "192.168.159.1";
	private static final String SINK_PWD = "12345678";
	private static final String AUDIO_FMT = "aac";
	private static final String VIDEO_FMT = "h264";
	private static final String VER = "1.0.0.1";
	private static final String MINSVER = "1.0.0.2";
	private int useUDT  = 1; // 0 表示 tcp ,1 表示 udt
	private float dpi = 1.0f;
	public static final int VIDEO_GOP = 4;
	private int videoFrameRate = 30; // 视频帧率
	private int audioPort; // 音频服务udp端口号
	private int videoPort; // 视频服务udp端口号
	private int cmdPort; // 传输控制命令的udp端口号

	private InetAddress sinkIP; // sink ip
	private String sinkPwd; // sink password while we connect sink automatic
	private String ssid; //chosed wifi SSID
	private String audioFmt = AUDIO_FMT;
	private int audioRate = AUDIO_RATE;
	private int audioChn = AUDIO_CHN;
	private int audioBit = AUDIO_BIT;
	private int videoDirection = VIDEO_DIRECTION;
	private String videoFmt = VIDEO_FMT;
	private String ver = VER;
	private String minsVer = MINSVER;
	private int videoRate = VIDEO_BITRATE;
	private int videoGop = VIDEO_GOP;
	private int videoWidth = VIDEO_WIDTH;
	private int videoHeight = VIDEO_HEIGHT;
	/**
	 * Read once when the object is built; setRealVideoWidth, setRealVideoHeight or resetVideoParam
	 * must be called to pick up later screen changes.
	 */
	private int realVideoWidth = TDevice.getRealScreenSize()[0];
	private int realVideoHeight = TDevice.getRealScreenSize()[1];
	private String className;

	private Boolean isFullScreen;

	/**
	 * The default sink address is a numeric literal, so getByName parses it without a lookup; if
	 * it still throws, sinkIP stays null.
	 */
	public CastParam() {
		
		dpi = TDevice.getDensity();

		sinkPwd = SINK_PWD;

		ver = VER;
		minsVer = MINSVER;
		try {
			sinkIP = InetAddress.getByName(DEFAULT_SINK_IP);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

	}


	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getMinsVer() {
		return minsVer;
	}

	public void setMinsVer( String _minsVer){
		this.minsVer = _minsVer;
	}

	public int getUseUDT() {
		return useUDT;
	}

	public void setUseUDT(int useUDT) {
		this.useUDT = useUDT;
	}

	public void setAudioFmt(String aFmt)
	{
		audioFmt = aFmt;
	}

	public String getAudioFmt()
	{
		return audioFmt;
	}
	
	public void setAudioRate(int arate)
	{
		audioRate = arate;
	}
	
	public int getAudioRate()
	{
		return audioRate;
	}
	
	
	
	public void setAudioChn(int audioNum)
	{
		audioChn = audioNum;
	}
	
	
	
	public int getAudioChn()
	{
		return audioChn;
	}
	
	public  void setAudioBit(int audioBit)
	{
		this.audioBit = audioBit;
	}
	
	public int getAudioBit()
	{
		return audioBit;
	}
	
	public void setVideoFmt(String vFmt)
	{
		videoFmt = vFmt;
	}
	
	public String getVideoFmt()
	{
		return videoFmt;
	}
	
	
	
	public void setVideoWidth(int vWidth)
	{
		videoWidth = vWidth;
	}


	public float getDpi() {
		return dpi;
	}

	public void setDpi(float dpi) {
		this.dpi = dpi;
	}

	public int getVideoWidth()
	{
		return videoWidth;
	}
	
	public void setVideoHeight (int vHeight)
	{
		videoHeight = vHeight;
	}
	
	public int getVideoHeight()
	{
		return videoHeight;
	}
	
	public void setVideoDirection(int vDir)
	{
		videoDirection = vDir;
	}
	
	public int getVideoDirection()
	{
		return videoDirection;
	}
	
	public int getAudioPort()
	{
		return audioPort;
	}

	public void setAudioPort(int port)
	{
		audioPort = port;
	}
	
	public int getVideoPort()
	{
		return videoPort;
	}
	
	public void setVideoPort(int vport)
	{
		videoPort = vport;
	}
	
	public int getCmdPort()
	{
		return cmdPort;
	}
	
	public void setCmdPort(int cmdport) {
		cmdPort = cmdport;
	}
	
	public InetAddress getSinkIP()
	{
		return sinkIP;
	}
	
	public void setSinkIP(InetAddress ip)
	{
		sinkIP = ip;
	}
	
	public String getSinkPwd()
	{
		return sinkPwd;
	}
	
	public void setSinkPwd(String pwd)
	{
		sinkPwd = pwd;
	}

	public void setSinkssid(String ssid)
	{
		this.ssid = ssid;
	}

	public String getSinkSSID()
	{
		return  ssid;
	}



	public void setRealVideoWidth(int realVideoWidth) {
		this.realVideoWidth = realVideoWidth;
	}

	public int getRealVideoWidth() {
		return realVideoWidth;
	}

	public void setRealVideoHeight(int realVideoHeight) {
		this.realVideoHeight = realVideoHeight;
	}

	public int getRealVideoHeight() {
		return realVideoHeight;
	}

	public void setVideoRate(int rate){
		this.videoRate = rate;
	}

	public int getVideoRate(){
		return this.videoRate;
	}

	public int getFrameRate() {
		return this.videoFrameRate;
	}

	public void setFrameRate(int value) {
		this.videoFrameRate = value;
	}
	/**
	 * 设置视频是否自动，目前使用工具类
	 * @param isFull
     */
	public void setIsFullScreen(boolean isFull) {
		FileUtils.writeFullScreen(isFull);
	}
	/**
	 * 获取视频是否自动
     */
	public boolean getIsFullScreen() {
		return FileUtils.getVideoFullScreen();
	}

	public void setVideoGop( int value){
		this.videoGop = value;
	}

	public int getVideoGop(){
		return this.videoGop;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Multiplies width * height * 3 in int, then by the FileUtils factor, and truncates; 1280 *
	 * 800 * 3 = 3,072,000, and a factor of 0.5 would give 1,536,000.
	 */
	private int calcVideoRate() {
		return (int) (videoWidth * videoHeight * 3 * FileUtils.getVideoRate());
	}

	/**
	 * Width and height must be set before calcVideoRate runs, since it reads them to derive the
	 * bitrate.
	 */
	public void resetVideoParam() {
		setVideoWidth(TDevice.getCastWidth());
		setVideoHeight(TDevice.getCastHeight());
		setRealVideoWidth(TDevice.getRealScreenSize()[0]);
		setRealVideoHeight(TDevice.getRealScreenSize()[1]);
		setVideoRate(calcVideoRate());
		setVideoGop(FileUtils.getVideoGop());
		Log.e("JustCast","gop = " + getVideoGop() + ",rate = " + getVideoRate() + ",auto = " + getIsFullScreen());
	}

	/**
	 * Only the formats, cast size, direction, versions, transport flag, full-screen flag and touch
	 * size are written; bitrate, GOP, frame rate, ports and sink details are left out. The touch
	 * size uses the real screen size, not the cast size. A JSONException is rethrown as a
	 * RuntimeException.
	 */
	public JSONObject getJSONObject() {
		
		JSONObject obj = new JSONObject();
		
		 try 
		 {
			 JSONObject audio = new JSONObject();
			audio.put("fmt", getAudioFmt());
			audio.put("rate", getAudioRate());
			audio.put("chn", getAudioChn());
			audio.put("bit", getAudioBit());
			
			JSONObject video = new JSONObject();
			video.put("fmt", getVideoFmt());
			video.put("w", getVideoWidth());
			video.put("h", getVideoHeight());
			video.put("d", getVideoDirection());
			obj.put("audio", audio);
			obj.put("video", video);
			obj.put("ver",getVer());
			obj.put("minsver",getMinsVer());
			obj.put("useUDT",getUseUDT());
			obj.put("isFullScreen",getIsFullScreen());
			obj.put("touchwidth", realVideoWidth);
			obj.put("touchheight", realVideoHeight);

		} catch (JSONException e) {
			throw new RuntimeException(e);
		}

		return obj;
	}


}
