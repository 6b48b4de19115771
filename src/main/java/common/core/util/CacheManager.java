package common.core.util;

import android.content.Context;

/** The app's cache: its size, shown in the settings tab, and clearing it. */
public class CacheManager {

    public static CacheManager instance;

    /**
     * Synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /** Size of the internal and external cache folders, e.g. "12.5KB". */
    public String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts a null folder as 0.
        long size = CacheSizeUtil.getFolderSize(context.getCacheDir())
                + CacheSizeUtil.getFolderSize(context.getExternalCacheDir());
        return CacheSizeUtil.formatSize(size);
    }

    /** Deletes the contents of the internal and external cache folders. */
    public void clearCache(Context context) {
        // Only the contents go; both cache folders themselves are kept.
        CacheSizeUtil.deleteContents(context.getCacheDir());
        CacheSizeUtil.deleteContents(context.getExternalCacheDir());
    }
}
