/*
 * Sends messages to android.util.Log according to a level character, and, when writeToFile is set,
 * appends each one to a per-day file. init must run before any file write, because it sets logDir
 * and logFolderName. The public methods all funnel into log, which picks the Log call and then
 * optionally calls writeToFile.
 */
package com.mb.picvisionlive.frame.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 封装 Log 相关功能的工具类
 */
public class LogUtils {
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	private static Boolean logEnabled = true;

	private static Boolean writeToFile = false;

	private static String defaultTag = "TAG";
	// 保存日志文件的路径
	private static String logDir;
	// 日志文件名前缀
	private static String logFolderName;
	// 日志级别
	private static char logLevel = 'v';

	@SuppressWarnings({"FieldCanBeLocal", "unused"})
	private static int maxFileCount = 7;

	public static void init(Context context) {
		// The directory is the external storage root plus the package name. Files are named "Log"
		// plus yyyy-MM-dd, so each day gets one file.
		logDir = Environment.getExternalStorageDirectory().getPath() + File.separator + context.getPackageName();
		logFolderName = "Log";
	}

	/** default tag debug */
	public static void debug(Object message) {
		debug(defaultTag, message);
	}

	public static void debug(String tag, Object message) {
		debug(tag, message, null);
	}

	public static void debug(String tag, Object message, Throwable cause){
		// message.toString() throws on a null message.
		log(tag, message.toString(), cause, 'd');
	}

	public static void info(String tag, Object message) {
		info(tag, message, null);
	}

	public static void info(String tag, Object message, Throwable cause){
		log(tag, message.toString(), cause, 'i');
	}

	public static void verbose(String tag, Object message) {
		verbose(tag, message, null);
	}

	public static void verbose(String tag, Object message, Throwable cause){
		log(tag, message.toString(), cause, 'v');
	}

	private static void log(String tag, String msg, Throwable tr, char level) {
		if (logEnabled) {
			// A logLevel of 'v' lets every level through its matching Log call. Any level and
			// logLevel pair not matched here ends in the Log.v branch.
			if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
				Log.e(tag, msg, tr);
			} else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
				Log.w(tag, msg, tr);
			} else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
				Log.d(tag, msg, tr);
			} else if ('i' == level && ('d' == logLevel || 'v' == logLevel)) {
				Log.i(tag, msg, tr);
			} else {
				Log.v(tag, msg, tr);
			}
			if (writeToFile) {
				writeToFile(String.valueOf(level), tag, msg + tr == null ? "" : "\n" + Log.getStackTraceString(tr));
			}
		}
	}

	/**
	 * 打开日志文件并写入日志
	 *
	 * @param msg 日志级别
	 * @param tag　日志标签
	 * @param content　日志内容
	 */
	private static synchronized void writeToFile(String msg, String tag, String content) {
		// Synchronized, so lines from different threads are appended one at a time and the shared
		// formats are used by one thread at a time.
		Date now = new Date();
		String date = dateFormat.format(now);

		String dateAndContent = dateTimeFormat.format(now) + ":" + msg + ":" + tag + ":" +content;

		File dir = new File(logDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(logDir, logFolderName + date);
		FileWriter fileWriter;
		try {
			// Opens in append mode and closes after every line, so each call reopens the file.
			fileWriter = new FileWriter(file, true);
			BufferedWriter writer = new BufferedWriter(fileWriter);
			writer.write(dateAndContent);
			writer.newLine();
			writer.close();
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
