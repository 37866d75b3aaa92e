/*
 * Keeps a cast status in two independent places: a static int in memory and a text file under
 * external storage that holds the number as decimal text. write and read touch only the file, and
 * the two setters touch only the in-memory value.
 */
package com.brasavia.JustCast.constants;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CastStatus {
	private static final String cfgDir = Environment
			.getExternalStorageDirectory() + "/datedu/justcast";
	private static final String cfgFile = cfgDir + "/caststatus.txt";
	private static int currJustCastState = 0;
	
	public static void setJustCastState(int status)
	{
		currJustCastState = status;
	}
	public static int getJustCastState()
	{
		return currJustCastState;
	}
	
	/**
	 * Creates the directory and file if needed, then overwrites the file with the status; returns
	 * true on success and false on IOException.
	 */
	public static Boolean write(int status) {
		File file = new File(cfgFile);
		try {
			checkCfgExist();
			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(Integer.toString(status));
			bw.close();
			fw.close();
			Log.d("JustCast", "CastStatus save success");
			return true;
		} catch (IOException exp) {
			Log.e("JustCast", exp.getMessage());
			exp.printStackTrace();
		}

		return false;
	}

	/**
	 * Parses the first line as an int, returning -1 on IOException such as a missing file; an
	 * empty file gives a null line and throws NullPointerException, and non-numeric text throws
	 * NumberFormatException.
	 */
	public static int read() {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(cfgFile));
			String sCurrentLine = br.readLine();

			br.close();

			return Integer.parseInt(sCurrentLine.toString());
		} catch (IOException exp) {
			Log.e("JustCast", exp.getMessage());
			return -1;
		}
	}

	/**
	 * Creation failures are only logged, so write's own FileWriter is what finally reports an
	 * unusable path.
	 */
	private static void checkCfgExist() {
		File dir = new File(cfgDir);
		// 判断目录是否存在
		File file = new File(cfgFile);
		// 判断文件是否存在

		try {
			if (!dir.exists()) {
				boolean ret = dir.mkdirs();
				Log.d("JustCast", "caststatus mkdirs result:"
						+ ret);
			}
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException exp) {
			Log.e("JustCast", exp.getMessage());
			exp.printStackTrace();
		}
	}

}
