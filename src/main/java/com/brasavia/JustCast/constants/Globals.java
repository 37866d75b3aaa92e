/*
 * Holds constant strings: two numeric log identifiers kept as text, the intent action names that
 * the cast components send and match on, and the cast service name.
 */
package com.brasavia.JustCast.constants;

/**
 * Intent action strings, matched literally by sender and receiver. Keep every spelling, separator
 * and prefix exactly as written: some use "JustCast_" instead of "JustCast.", and one uses
 * "com.brasavia.Mirco". Changing any of them stops the other side from matching.
 */
public final class Globals {
	public static final String LOG_ID_JUSTCAST = "114403";
	
	public static final String LOG_ID_MIRACAST = "114406";



	/**
	 * These equal CAST_SERVICE plus ".START" or ".STOP" but are written out in full, so changing
	 * CAST_SERVICE does not change them.
	 */
	public static final String ACTION_CAST_SERVICE_START = "com.brasavia.real.JustCast.CastService.START";
	
	public static final String ACTION_CAST_SERVICE_STOP = "com.brasavia.real.JustCast.CastService.STOP";
	
	/**
	 * The query action has its own name, separate from the view_is_showing action, and show and
	 * hide are two separate actions rather than one with a flag.
	 */
	public static final String ACTION_FLOAT_VIEW_QUERY = "com.brasavia.real.JustCast.float_view_query_showing"; 
	
	public static final String ACTION_FLOAT_VIEW_SHOW = "com.brasavia.real.JustCast.float_view_show";
	
	public static final String ACTION_FLOAT_VIEW_HIDE = "com.brasavia.real.JustCast.float_view_hide";
	
	public static final String ACTION_FLOAT_VIEW_IS_SHOWING = "com.brasavia.real.JustCast.view_is_showing";

	
	/**
	 * Start and stop are paired for the plain cast and for the Miracast cast, each with its own
	 * action string.
	 */
	public static final String ACTION_START_CAST = "com.brasavia.real.JustCast.START_CAST";
	
	public static final String ACTION_STOP_CASTING = "com.brasavia.real.JustCast.STOP_CAST";
	
	public static final String ACTION_MIRACAST_START_CAST = "com.brasavia.real.JustCast.START_MIRACAST";
	
	public static final String ACTION_MIRACAST_STOP_CASTING = "com.brasavia.real.JustCast.STOP_MIRACAST";
	
	public static final String ACTION_SCAN_BTN_CLICK = "com.brasavia.real.JustCast.SCAN_BTN_Click";

	public static final String ACTION_SWITCH_BTN_CLICK = "com.brasavia.real.JustCast.SWITCH_BTN_Click";

	public static final String ACTION_CAST_BTN_CLICK = "com.brasavia.real.JustCast.CAST_BTN_Click";
	
	public static final String ACTION_ON_SINK_CONNECTED = "com.brasavia.real.JustCast.SINK_CONNECTED";
	
	public static final String ACTION_RESUME_CAST = "com.brasavia.real.JustCast_RESUME";
	
	public static final String ACTION_PAUSE_CAST = "com.brasavia.real.JustCast_PAUSE";
	
	public static final String ACTION_RESTART_CAST = "com.brasavia.real.JustCast_RESTART";
	

	public static final String ACTION_ON_MIRCO_SINK_APP = "com.brasavia.Mirco.SINK_APP";
		

	public static final String ACTION_SCREEN_CAPTURE = "com.brasavia.real.JustCast.Screen_Capture";

	public static final String ACTION_SCREEN_CAPTURE_PATH = "com.brasavia.real.JustCast.Screen_Capture_Path";

	/**
	 * The Remote start and stop actions differ from ACTION_START_CAST and ACTION_STOP_CASTING only
	 * by the ".Remote" segment, so a receiver that matches on exact strings treats them as
	 * separate actions.
	 */
	public static final String ACTION_REMOTE_START_CAST = "com.brasavia.real.JustCast.Remote.START_CAST";

	public static final String ACTION_REMOTE_STOP_CAST = "com.brasavia.real.JustCast.Remote.STOP_CAST";

	public static final String ACTION_REMOTE_OPOEN_LESSON= "com.brasavia.real.JustCast.OpenLesson";

	public static final String ACTION_REMOTE_CLOSE_LESSON= "com.brasavia.real.JustCast.ColseLesson";

	public static final String ACTION_REMOTE_RTMP_URL= "com.brasavia.real.JustCast.lesson_rtmp_url";

	public static final String ACTION_START_SUCCESS_CAST= "com.brasavia.real.JustCast.START_SUCCESS_CAST";

	/**
	 * Shares the com.brasavia.real.JustCast prefix with most actions, but it names the service
	 * rather than an action.
	 */
	public static final String CAST_SERVICE = "com.brasavia.real.JustCast.CastService";
}
