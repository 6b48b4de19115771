/*
 * Resolves where music files live, external storage's Music folder when mounted, else the app
 * cache's Music folder, and derives file names from URLs by taking the text after the last slash.
 */
package app.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.sql.Timestamp;

public class FileUtils {
    //是否安装了SD卡
    public static boolean isExternalStorageMounted () {
        //判断 SD 卡是否安装，如果不安装返回 false
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    //获取文件名称
    public static String getFileName (String url) {
        // For "a/b.mp3" this yields "b.mp3"; a URL ending in a slash yields an empty string, and
        // only a URL with no slash falls back to the current timestamp text.
        int separatorIndex = url.lastIndexOf("/");
        String path = (separatorIndex < 0) ? null : url.substring(separatorIndex + 1, url.length());
        if (path != null) {
            return path;
        } else {
            return new Timestamp(System.currentTimeMillis()).toString();
        }
    }

    //音质本地路径
    public static String getMusicFilePath(Context mContext,String urlStr) {
        String path = null;

        Log.e("url.lastIndexOf==",urlStr.substring(urlStr.lastIndexOf("/")+1));
        try {
            // With no slash, lastIndexOf returns -1 and adding 1 gives 0, so the whole string
            // becomes the name.
            path = getMusicDir(mContext)+
                    File.separator+
                    urlStr.substring(urlStr.lastIndexOf("/")+1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    //Music目录的路径
    public static String getMusicDir (Context mContext) {
        String MusicDir;
        if (isExternalStorageMounted()) {
            //SD 卡根目录下的 Music
            MusicDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Music";
        } else {
            //应用缓存目录下的 Music
            MusicDir = mContext.getCacheDir().getAbsolutePath()+ "/Music";

        }
        //判断sd卡下是否有为‘music’的文件夹，如没有则自动创建
        File file = new File(MusicDir);
        //文件夹不存在的情况下
        if(!file.exists()) {
            // The mkdirs result is not checked; the path is returned even if creation fails.
            file.mkdirs();
            Log.e("file","目录不存在   创建目录    ");
        }else{
            Log.e("file","目录存在");

        }
        return MusicDir;
    }
}
