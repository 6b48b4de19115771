/*
 * Shows that TaskExecutor runs queued work one task at a time in submission order, and that
 * postToMain runs its task on the main looper's thread.
 */
package app.exec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    @Test
    public void runsTasksOneAtATimeInOrderAndPostsToMain() throws Exception {
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        for (int i = 0; i < 3; i++) {
            final int n = i;
            TaskExecutor.execute(() -> {
                // Earlier tasks sleep longer (30, 20 and 10 ms), so running them in parallel would
                // likely log them out of order; the log stays ordered only if they run one after
                // another.
                LockSupport.parkNanos((30 - 10 * n) * 1_000_000L);
                log.add("run " + n);
            });
        }
        // The submitted task queues behind the three, so it sees all three entries, and get()
        // waits until then.
        assertEquals("after 3", TaskExecutor.submit(() -> "after " + log.size()).get());
        assertEquals("[run 0, run 1, run 2]", log.toString());
        final Thread[] ran = new Thread[1];
        TaskExecutor.postToMain(() -> ran[0] = Thread.currentThread());
        // The posted task runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran[0]);
    }
}
