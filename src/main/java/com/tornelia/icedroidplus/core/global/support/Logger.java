/*
 * Sends debug and error messages to logcat only while the static debugEnabled flag is on, and
 * writeLog appends stack traces to a file on external storage whatever that flag says.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import org.joda.time.DateTime;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Logger {
	/**
	 * Off by default, so debug and error print nothing until a caller sets it.
	 */
	public static boolean debugEnabled = false;
	public static long maxLogSize = 1024 * 1024 * 100; // 100 MiB = 104.85 MB

	public static void writeLog(Context context, Throwable throwable) {
		try {
			String externalPath = Environment.getExternalStorageDirectory().toString();
			// Dots become underscores, e.g. package com.example.app writes to com_example_app.log.
			String logFileName = context.getPackageName().replace(".", "_") + ".log";
			String logFilePath = externalPath + "/" + logFileName;
			
			File log = new File(logFilePath);
			// Once the file reaches maxLogSize it is emptied by deleting and recreating it, then
			// appended to as usual.
			if (log.length() >= maxLogSize) {
				log.delete();
				log.createNewFile();
			}
	
			FileWriter fw = new FileWriter(log, true);
			fw.append("\n\n" + DateTime.now().toString() + "\n");
			PrintWriter pw = new PrintWriter(fw);
			throwable.printStackTrace(pw);
			pw.flush();
			// Closing the PrintWriter also closes the FileWriter beneath it.
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, DateTime.now().toString() + " " + message);
        }
    }
    
    public static void error(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, DateTime.now().toString() + " " + message);
        }
    }
}
