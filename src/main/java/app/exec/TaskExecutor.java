/*
 * Runs background work on one shared single-thread pool created on first use, posts work to the
 * main thread through a Handler, and randomly samples a string into shared preferences.
 */
package app.exec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static volatile ThreadPoolExecutor executor;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static void initExecutor() {
        // One core and one max thread with an unbounded queue, so tasks run one at a time in
        // submission order; the 30-second keep-alive does not apply to the core thread by default.
        executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static void execute(Runnable runnable) {
        if (null == executor) {
            initExecutor();
        }
        executor.execute(runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        if (null == executor) {
            initExecutor();
        }
        return executor.submit(callable);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // Stores the value for roughly 5% of calls
    public static void saveSampledString(String value, Context context) {
        if (null == context) {
            return;
        }

        // nextInt(100) gives 0 to 99, and only 0 to 4 pass, five values in 100.
        if (5 > random.nextInt(100)) {
            try {
                context.getSharedPreferences("cb_test", Context.MODE_PRIVATE).edit().putString("gdt", value).apply();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
