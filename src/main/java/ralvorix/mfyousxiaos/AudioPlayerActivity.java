/*
 * Takes an item list and an index from its intent, shows that item's title, and streams its path
 * through a MediaPlayer prepared off the main thread. Playback starts in onPrepared, and onDestroy
 * releases the player.
 */
package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import app.model.AudioItem;

/**
 * Plays the item at "position" of the list "data" it is given, showing its title.
 */
public class AudioPlayerActivity extends Activity implements MediaPlayer.OnPreparedListener {

    public ArrayList<AudioItem> data;
    public int position;
    public MediaPlayer player;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        data = (ArrayList<AudioItem>) getIntent().getSerializableExtra("data");
        // position defaults to 0 and must be a valid index into data.
        position = getIntent().getIntExtra("position", 0);
        AudioItem item = data.get(position);
        ((TextView) findViewById(R.id.audio_title)).setText(item.getTitle());
        player = new MediaPlayer();
        // The listener is set before prepareAsync so the ready callback reaches this activity.
        player.setOnPreparedListener(this);
        try {
            player.setDataSource(item.getPath());
            player.prepareAsync();
        } catch (IOException e) {
            // A rejected source leaves the player reset and idle, so the title shows but nothing
            // plays.
            player.reset();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    protected void onDestroy() {
        // Frees the native player; nothing may use it after this.
        player.release();
        super.onDestroy();
    }
}
