/*
 * Parses a Wi-Fi display status string into WifiDisplayStatus and WifiDisplay objects, and calls
 * Wi-Fi display scan and connect methods on the held DisplayManager by reflection. parse reads the
 * three integer states with getValue. It then cuts the displays list into one chunk per device,
 * and reads each chunk with trimFront, getDisplayDevice and getDisplay.
 */
package com.brasavia.JustCast.wifi;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class WifiDisplayManager {
	
	public  static final String WIFI_DISPLAY_ON = "wifi_display_on";
	DisplayManager mDisplayManager ;
	
	public WifiDisplayManager(DisplayManager mgr)
	{
		mDisplayManager = mgr;
	}
	//
	//WifiDisplayStatus featureState=1, scanState=0, activeDisplayState=2, activeDisplay={ name=Android, description=, deviceAddress=00:00:00:00:00:00, supportedModes=[], isAuthorized false, isAvailable true, canConnect true, isRemembered true]}, displays=[]}
	//
	public WifiDisplayStatus parse(String subjectString)
	{
		WifiDisplay[] myWifiDisplays;
		WifiDisplayStatus myWifiDisplayStatus;

		
		// A missing key yields an empty string, so parseInt throws NumberFormatException out of
		// parse.
		int feathureSate= Integer.parseInt(getValue(subjectString,"featureState")); 
		int scanState = Integer.parseInt(getValue(subjectString,"scanState"));
		int activeDisplayState = Integer.parseInt(getValue(subjectString,"activeDisplayState"));
		
		String dsp =getValue(subjectString,"displays");
		
		// getValue keeps the brackets, so "[]" has length 2; short or missing lists take the else
		// branch and leave the display array null.
		if (dsp.length()>4){

		 // Each device record ends with isRemembered true or false followed by a comma, a pipe or
		 // a bracket; splitting there gives one chunk per device.
		 String dspArray[] = dsp.split("isRemembered\\s(true|false)["+","+"|\\]]");
		 myWifiDisplays = new WifiDisplay[dspArray.length];
		 for (int i=0;i<dspArray.length;i++)
		 {
			 String d=dspArray[i];			 
			 // The name-and-address text comes before the first comma: "[TV (ab:cd)" becomes "TV
			 // (ab:cd)", which getDisplayDevice splits into TV and ab:cd.
			 String p= trimFront(d.split(",")[0],'[');
			 String [] dev = getDisplayDevice(p);
 		 
			 String deviceAddress = dev[1];
			 String deviceName =dev[0]; 
			 // The key matches the "isAvailable" field. Anything other than "true" (case
			 // ignored) parses as false.
			 boolean available = Boolean.parseBoolean(getDisplay(d,"isAvailable"));
			 boolean canConnect = Boolean.parseBoolean(getDisplay(d,"canConnect"));
		 
			 myWifiDisplays[i] = new WifiDisplay(deviceAddress, 
					 deviceName, 
					 "", 
					 available, 
					 canConnect, 
					 false);

		 } 
		 
		  myWifiDisplayStatus = new WifiDisplayStatus(feathureSate, scanState, activeDisplayState, null, myWifiDisplays);

		}else
		{
			Log.d("JustCast" , "subjectstring"+":"+subjectString);
			myWifiDisplayStatus = new WifiDisplayStatus(feathureSate, scanState, activeDisplayState, null, null);
			
		}
		return myWifiDisplayStatus;
		
	}
	
	/**
	 * Group 1 is either a bracketed value with its brackets, or the shortest text before the next
	 * comma, e.g. "1" from featureState=1,; the first match wins.
	 */
	private static String getValue(String subjectString,String key)
	{
		
		Pattern regex = Pattern.compile( key+"=(\\[(.+?)\\]|(.+?)),");
		Matcher regexMatcher = regex.matcher(subjectString);
		if (regexMatcher.find()) {
		    return regexMatcher.group(1);
		}else
		{
		    return "";
		}
	}
	/**
	 * Takes the shortest text after the key up to a comma or bracket, trimmed; an invalid key
	 * pattern or no match gives "".
	 */
	private static String getDisplay(String subjectString,String key)
	{
		
		try{
			Pattern regex = Pattern.compile( key+"(.+?)(,|\\])" );
		
		Matcher regexMatcher = regex.matcher(subjectString);
		if (regexMatcher.find()) {
		    return trimEnd(regexMatcher.group(1).trim(),']');
		}else
		{
		    return "";
		}}
		catch(PatternSyntaxException ex)
		{
			return "";
		}
	}
	
	/**
	 * Needs "name (address)"; without a match both entries stay null and reach the WifiDisplay as
	 * its name and address.
	 */
	public static  String[]  getDisplayDevice(String subjectString)
	{
		
		String ResultString[] = new String[2];
		
		try{
			Pattern regex = Pattern.compile("(.+?)\\s\\((.+)\\)");
			
			Matcher regexMatcher = regex.matcher(subjectString);
			if (regexMatcher.find()) {
				ResultString[0]=  regexMatcher.group(1);
				ResultString[1] = regexMatcher.group(2);
		}}
		catch(PatternSyntaxException ex)
		{
			
			
		}
		
		return ResultString;
	}

	
	/**
	 * Removes surrounding spaces and any run of chr at the end: " on]] " with ']' gives "on", and
	 * text made only of chr gives "".
	 */
	public static String trimEnd(String text, char chr) {
		String trim = text.trim();
		int i = trim.length() - 1;
		while (i >= 0 && trim.charAt(i) == chr) {
			i--;
			if (i < 0)
				return "";
		}
		return trim.substring(0, i + 1).trim();
	}
	
	public static String trimFront(String text, char chr) {
		String trim = text.trim();
		int i = 0;
		while (i < trim.length() && trim.charAt(i) == chr) {
			i++;

		}
		return trim.substring(i).trim();
	}
	
	
	/**
	 * 断开所有连接
	 * 
	 */
	public void disconnectWifiDisplay() {
		try {
			// The method is looked up by name on the manager's runtime class on each call; any
			// failure is printed and swallowed, so callers get no signal, as in the three methods
			// below.
			Method mth = mDisplayManager.getClass().getMethod(
					"disconnectWifiDisplay");
			mth.invoke(mDisplayManager);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 扫描设备
	 * 
	 */
	public void startWifiDisplayScan() {
		try {
			Method mth = mDisplayManager.getClass().getMethod(
					"startWifiDisplayScan");
			mth.invoke(mDisplayManager);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 停止扫描设备
	 * 
	 */
	public void stopWifiDisplayScan() {
		try {
			Method mth = mDisplayManager.getClass().getMethod(
					"stopWifiDisplayScan");
			mth.invoke(mDisplayManager);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 连接设备
	 * 
	 */
	public void connectWifiDisplay(String deviceAddress) {
		try {
			Method mth = mDisplayManager.getClass().getMethod(
					"connectWifiDisplay", String.class);
			mth.invoke(mDisplayManager, deviceAddress);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 启动WifiDisplay服务
	 */
	public void enableWifiDisplay(Context cxt) {

		// Writing Settings.Global needs WRITE_SECURE_SETTINGS; otherwise putInt throws
		// SecurityException, which is not caught here.
		Settings.Global.putInt(cxt.getContentResolver(), WIFI_DISPLAY_ON, 1);

	}

	/**
	 * 关闭WifiDisplay服务
	 */
	public void disableWifiDisplay(Context cxt) {
		Settings.Global.putInt(cxt.getContentResolver(), WIFI_DISPLAY_ON, 0);

	}
	
	
	
	
}
