/*
 * Fetches a file from a URL into the cache directory through the FileDownloader library, reusing
 * an already cached copy. It reports the local path, or "" on failure, to a RefreshCallback. One
 * static task reference is kept so pauseDownload can stop the latest download, and a completed
 * download also stores its path in AppPrefs as the home music path.
 */
package app.dialog;

import android.text.TextUtils;

import app.refresh.RefreshCallback;
import app.storage.AppPrefs;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

/**
 * 文件下载工具类
 */
public class FileDownloader {
    //下载的任务
    public static BaseDownloadTask downloadTask;

    /**
     * 暂停并关闭下载任务
     */
    public static void pauseDownload() {
        if (downloadTask != null) {
            // Clearing the reference after pausing makes a second call do nothing.
            downloadTask.pause();
            downloadTask = null;
        }
    }

    /**
     * 下载文件，已缓存时直接回调本地路径
     */
    public static void downloadFile(String url, RefreshCallback<String> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The file name is the URL part from the last "/" on, slash included; a URL ending in
        // /m/a.mp3 gives "/a.mp3". The same URL therefore always maps to the same cache file, and
        // different URLs sharing a last segment share one file.
        final String end = url.substring(url.lastIndexOf("/"));
        String path = CacheManager.getInstance().getCachePath(end);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final File file = new File(path);
        // A cache hit calls back synchronously with the path, and AppPrefs is not updated in that
        // case.
        if (file.exists()) {//判断这个地址是否存在，如果存在直接使用
            if (callback != null) {
                callback.onResult(path);
            }
            return;
        }

        // Assigning here replaces any earlier task reference without pausing that task, so
        // pauseDownload only reaches the most recent download.
        downloadTask = com.liulishuo.filedownloader.FileDownloader.getImpl()
                .create(url)  //设置url
                .setPath(path)  //设置好下载完成之后的文件路径，包括文件名和文件后缀
                .setListener(new FileDownloadListener() {
                    @Override
                    public void warn(BaseDownloadTask task) {

                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        if (callback != null) {
                            callback.onResult(path);
                        }
                        // Runs after the callback, so the stored path is set only on a fresh
                        // successful download.
                        AppPrefs.setHomeMusicPath(path);
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        // The partial file is removed so the exists() check above does not later
                        // treat it as a finished download. The callback then gets "" as the
                        // failure signal.
                        if (file.exists()) {
                            try {
                                file.delete();
                            } catch (RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (callback != null) {
                            callback.onResult("");
                        }
                    }

                    @Override
                    public void pending(BaseDownloadTask task, int downloadedSize, int totalSize) {

                    }

                    @Override
                    public void progress(BaseDownloadTask task, int downloadedSize, int totalSize) {

                    }

                    @Override
                    public void paused(BaseDownloadTask task, int percent, int sec) {

                    }

                });
        downloadTask.start();
    }
}
