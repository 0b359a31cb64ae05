/*
 * Callback that receives the cached file once a download task finishes writing it.
 */
package com.tornelia.icedroidplus.core.global.support;

import java.io.File;

public interface FileCallback {
    public void onFileReady(File file);
}
