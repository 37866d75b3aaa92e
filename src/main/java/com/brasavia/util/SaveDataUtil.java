/*
 * Stores one boolean as text in param.txt under a directory on external storage. write creates the
 * directory and file when missing and then overwrites the file with "true" or "false". read parses
 * the first line, and initFullScreenValue seeds true only when the file does not exist yet.
 */
package com.brasavia.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class SaveDataUtil {
	private static final String cfgDir = Environment.getExternalStorageDirectory() + "/datedu/justcast";
	private static final String cfgFile = cfgDir + "/param.txt";


	public static Boolean write(boolean status) {
		File file = new File(SaveDataUtil.cfgFile);
		Boolean ret = false;
		try {
			checkCfgExist();
			// FileWriter without append truncates the file, so it only ever holds the latest
			// value.
			FileWriter fileWritter = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
			try {
				bufferWritter.write(Boolean.toString(status));
				bufferWritter.close();
			} finally {
				fileWritter.close();
			}
			ret = true;
		} catch (IOException e) {
			Log.e("JustCast", e.getMessage());
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	public static boolean read() {
		boolean ret;
		try {
			BufferedReader br = new BufferedReader(
					new FileReader(SaveDataUtil.cfgFile));
			String x;
			try {
				x = br.readLine();
			} finally {
				br.close();
			}
			// an empty file yields null, which parses as false
			ret = Boolean.parseBoolean(x);
		} catch (IOException e) {
			Log.e("JustCast", e.getMessage());
			ret = false;
		}
		return ret;
	}

	public static void initFullScreenValue() {
		File dir = new File(cfgDir);
		File file = new File(cfgFile);
		// Either branch writes true only when the file is absent, so an existing stored value is
		// kept.
		if (!dir.exists()) {
			write(true);
		} else {
			if (!file.exists()) {
				write(true);
			}
		}
	}

	private static void checkCfgExist() {
		File dir = new File(cfgDir);
		File file = new File(cfgFile);
		try {
			// Failures here are only logged; the FileWriter in write then fails, and write returns
			// false.
			if (!dir.exists()) {
				boolean result = dir.mkdirs();
				Log.d("JustCast", "caststatus mkdirs result:" + result);
			}
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			Log.e("JustCast", e.getMessage());
			e.printStackTrace();
		}
	}
}
