/*
 * Updates the app through a root shell. checkUpdate compares a remote version with the local
 * version and build string resources; if the remote one is newer, it stores the last URL segment
 * in fileName, clears remote_updates on external storage and starts UpdateDownloadTask, which
 * calls installUpdate once the file is saved. fileName is shared state that the task and
 * installUpdate read, so it must be set before the download starts.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.tornelia.icedroidplus.core.StringResources;

import java.io.DataOutputStream;

public class UpdateManager {
	String fileName;
	
	private static UpdateManager instance;
	
	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}
	
    // Installs the downloaded package through a root shell and relaunches the app.
    final void installUpdate(Context context) {
        try {
            Logger.debug("IceUpdateManager", "installing the update...");

            Process p = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(p.getOutputStream());
            // The path is wrapped in single quotes, and any quote inside becomes '\'' so the shell
            // sees one argument, e.g. it's.apk becomes 'it'\''s.apk'; -r reinstalls over the
            // existing app.
            os.writeBytes("pm install -r '" + Environment.getExternalStorageDirectory() + "/remote_updates/" + fileName.replace("'", "'\\''") + "'\n");
            os.writeBytes("am start -n \"" + context.getPackageName() + "/com.tornelia.icedroidplus.activities.IceLauncherActivity\" " +
                    "-a android.intent.action.MAIN -c android.intent.category.LAUNCHER\n");
            os.writeBytes("exit\n");
            os.flush();
            // Blocks the calling thread until the shell exits; when called from onPostExecute,
            // that is the main thread.
            p.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The remote version counts as newer if its first component that differs from the local one is
    // greater.
    private boolean isNewerVersion(Context context, String remoteVersion) {
        try {
            boolean isNewer = false;
            Logger.debug("IceUpdateManager", "remote version: " + remoteVersion);
            String rVersionPieces[] = remoteVersion.split("\\.");
            int rMaj = Integer.parseInt(rVersionPieces[0]);
            int rMin = Integer.parseInt(rVersionPieces[1]);
            int rPointMin = Integer.parseInt(rVersionPieces[2]);
            int rBuild = Integer.parseInt(rVersionPieces[3]);
            
            Logger.debug("IceUpdateManager", "current version: " + context.getString(StringResources.version) + "." + context.getString(StringResources.build));
            // The local side is a three-part version resource plus a separate build resource.
            String vPieces[] = context.getString(StringResources.version).split("\\.");
            int vMaj = Integer.parseInt(vPieces[0]);
            int vMin = Integer.parseInt(vPieces[1]);
            int vPointMin = Integer.parseInt(vPieces[2]);
            int vBuild = Integer.parseInt(context.getString(StringResources.build));
            
            isNewer = rMaj != vMaj ? rMaj > vMaj : rMin != vMin ? rMin > vMin : rPointMin != vPointMin ? rPointMin > vPointMin : rBuild > vBuild;

            return isNewer;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void downloadUpdate(Context context, String url) {
        try {
            Process p = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(p.getOutputStream());
            os.writeBytes("mkdir " + Environment.getExternalStorageDirectory() + "/remote_updates\n");
            // Clears earlier packages so only the new download sits in the folder.
            os.writeBytes("rm " + Environment.getExternalStorageDirectory() + "/remote_updates/*\n");
            os.writeBytes("exit\n");
            os.flush();
            // Waiting makes sure the folder exists and is cleared before the download task writes
            // into it; if the shell fails, the error is only printed and the download still
            // starts.
            p.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }

        new UpdateDownloadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url);
    }

    public void checkUpdate(Context context, String url, String remoteVersion) {
        if (isNewerVersion(context, remoteVersion)) {
            // E.g. a URL ending in /builds/app.apk stores app.apk as fileName.
            String pathParts[] = url.split("/");
            this.fileName = pathParts[pathParts.length - 1];
            downloadUpdate(context, url);
        }
    }
}
