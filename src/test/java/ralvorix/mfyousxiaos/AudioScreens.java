package ralvorix.mfyousxiaos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import audio.AudioItem;

/** Test support for the audio screens: the bound play service, served media, waiting. */
public class AudioScreens {

    /** Registers a play service for bindService and returns it. */
    public static PlayService bindPlayService() {
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.setupService(PlayService.class);
        // Registering the binder makes bindService connect to this very service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        return service;
    }

    /** An item whose audio (5 s) the shadow media player can play. */
    public static AudioItem item(String content, String yinpin) {
        // Without registered media info the shadow player cannot prepare this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(yinpin), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AudioItem item = new AudioItem();
        item.setContent(content);
        item.setThreefenlei("series");
        item.setYinpin(yinpin);
        return item;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background threads deliver meanwhile). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The wait gives up after 15 s and fails the test.
        long deadline = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // The short sleep lets background threads post their work before the next idle.
            Thread.sleep(20);
            idle();
        }
    }
}
