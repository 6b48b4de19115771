/*
 * Checks that Navigator.openAudioPlayer starts AudioPlayerActivity on the item at the given index,
 * and that showCrashDialog shows an alert with a fixed message. The player activity is built from
 * the intent the host recorded. Its MediaPlayer can play under Robolectric's shadow because the
 * chosen URL is registered with media info first.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import app.model.AudioItem;
import ralvorix.mfyousxiaos.AudioPlayerActivity;
import ralvorix.mfyousxiaos.R;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    static AudioItem item(String title, String path) {
        AudioItem item = new AudioItem();
        item.setTitle(title);
        item.setPath(path);
        return item;
    }

    @Test
    public void audioPlayerPlaysChosenItem_crashDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<AudioItem> data = new ArrayList<>();
        data.add(item("第一首", "http://localhost:8765/audio/n1.mp3"));
        data.add(item("第二首", "http://localhost:8765/audio/n2.mp3"));
        // Registers a 1000 ms clip for the second URL so the shadow player can prepare and start
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8765/audio/n2.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Index 1 picks the second item. The started intent is only recorded, so the activity is
        // built from it by hand.
        Navigator.openAudioPlayer(host, 1, data);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        // Idling runs whatever the player setup posted to the main looper before the title and
        // playback state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二首", ((TextView) player.findViewById(R.id.audio_title)).getText().toString());
        assertEquals(DataSource.toDataSource("http://localhost:8765/audio/n2.mp3"), shadowOf(player.player).getDataSource());
        assertTrue(player.player.isPlaying());

        // The dialog is read back as the latest AlertDialog Robolectric tracked.
        Navigator.showCrashDialog(host);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("程序发生异常", shadowOf(dialog).getMessage().toString());
    }
}
