package com.brasavia.presentation.common.mp3recorder;

/**
 * <p>
 * static constants for audio recorder
 * <p/>
 */
public class RecorderConstants {

	/** default channel is 1(mono) */
	public static final short DEFAULT_CHANNELS = 1;
	
	/** defaule bit samples, 16 bits */
	public static final short DEFAULT_BIT_SAMPLES = 16;
	
	/** default sample rates, 16000Hz */
	public static final int DEFAULT_SAMPLE_RATE = 16000;
	
	/** default time interval, 50ms */
	public static final int DEFAULE_TIMES_INTERVAL = 50;
	
	/** buffer times for frame */
	public static final int RECORD_BUFFER_TIMES_FOR_FRAME = 10;

}
