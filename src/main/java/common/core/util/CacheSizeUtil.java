/*
 * Sums the bytes of a file tree by recursion, empties a folder's tree depth-first, and formats a
 * byte count for display. CacheManager combines these three for the settings tab's cache figure
 * and its clear action. It also reads the installed version name.
 */
package common.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/** Folder sizes, their display form and the app's version name. */
public class CacheSizeUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string instead of an exception.
            return "";
        }
    }

    public static long getFolderSize(File file) {
        // A null or missing path, such as an absent external cache folder, counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is emptied before its own delete because File.delete removes a
                // directory only when it is empty. The folder passed in is kept.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /** One decimal in B, KB, MB or GB: 0 bytes is "0.0B". */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Example: 1536 bytes divides once to 1.5 and gives "1.5KB". The unit cap means sizes past
        // 1024 GB stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f%s", value, units[unit]);
    }
}
