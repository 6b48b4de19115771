/*
 * Downloads one URL into the music directory under a caller-given file name on a background
 * thread, reporting to an optional listener: start before the work, percentages while bytes
 * arrive, and the saved path or null once finished. The listener calls come through AsyncTask's
 * main-thread hooks, while doInBackground does the network and file I/O.
 */
package app.common;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
    public DownloadListener listener;
    public Context context;
    public String fileName;

    public interface DownloadListener {
        void onComplete(String filepath);

        void onProgress(int progress);

        void start();
    }

    public DownloadTask(DownloadListener listener, Context context, String fileName) {
        this.listener = listener;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public String doInBackground(String... params) {
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection urlConnection = null;
        String filePath = null;
        try {
            URL url = new URL(params[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            is = urlConnection.getInputStream();
            // The length is -1 when the server sends none, which turns off progress reporting
            // below.
            int size = urlConnection.getContentLength();
            String dir = FileUtils.getMusicDir(context);
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File outputFile = new File(dir, fileName);
            filePath = outputFile.getAbsolutePath();
            os = new FileOutputStream(outputFile);
            // Copies in 4096-byte chunks.
            byte buf[] = new byte[1024 << 2];
            int len;
            int count = 0;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
                count += len;
                // Percent of received bytes: 2048 of 8192 gives 25; none without a length. count
                // is an int, so totals above 2 GB overflow.
                if (size > 0) {
                    publishProgress((int) ((count * 100.0f) / size));
                }
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields null; a file already created and partly written is not removed.
            filePath = null;
        } finally {
            // Streams close before the connection disconnects; a close failure is only logged, so
            // disconnect still runs.
            try {
                if (null != os) {
                    os.close();
                }
                if (null != is) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }
        // Null when the download fails.
        return filePath;
    }

    @Override
    public void onPostExecute(String filePath) {
        super.onPostExecute(filePath);
        if (null != listener) {
            listener.onComplete(filePath);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (null != listener) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (null != listener) {
            listener.start();
        }
    }
}
