package app.common.util;

import android.content.Context;
import android.widget.Toast;

import app.common.DownloadTask;
import app.common.FileUtils;

/**
 * Downloads an audio file into the music folder through DownloadTask, with a toast when it starts
 * and when it ends.
 */
public class DownloadHelper {

    public Context context;

    public DownloadHelper(Context context) {
        // The application context is kept so a pending download does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void startDownload(String url, final String title) {
        new DownloadTask(new DownloadTask.DownloadListener() {
            @Override
            public void start() {
                Toast.makeText(context, "开始下载：" + title, Toast.LENGTH_SHORT).show();
            }

            // Progress is ignored; only start and end are shown.
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(String filepath) {
                // A null file path means the download failed.
                Toast.makeText(context, filepath != null ? "下载完成：" + filepath : "下载失败", Toast.LENGTH_SHORT).show();
            }
        }, context, FileUtils.getFileName(url)).execute(url);
    }
}
