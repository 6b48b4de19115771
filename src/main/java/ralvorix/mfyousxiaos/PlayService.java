package ralvorix.mfyousxiaos;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;
import java.util.Random;

import app.common.util.ListHelper;

/**
 * The bound play service: plays the yinpin of ListHelper's items with one MediaPlayer and goes on
 * to the next item when one ends.
 */
public class PlayService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Index in ListHelper.items of the item last asked to play.
     */
    public int currentIndex;
    public MediaPlayer player;
    /** The index whose audio the player holds, or -1. */
    public int preparedIndex = -1;
    /**
     * True only after onPrepared. Duration, position and seek stay inert before it, since
     * MediaPlayer rejects them while preparing.
     */
    public boolean prepared;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder for each bind, all leading to this service.
        return new PlayBinder();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    /** Plays the item at index: resumes it when it is the paused one, else loads it from the start. */
    public void playAt(int index) {
        // An out-of-range index does nothing, and the current item is unchanged.
        if (index < 0 || index >= ListHelper.items.size()) {
            return;
        }
        currentIndex = index;
        // The same loaded item resumes from where it paused instead of loading again.
        if (index == preparedIndex && prepared) {
            player.start();
            return;
        }
        try {
            // reset returns the player to its idle state, the only one that accepts setDataSource.
            player.reset();
            prepared = false;
            // Recorded before loading, so onPrepared's flag belongs to this index.
            preparedIndex = index;
            player.setDataSource(ListHelper.items.get(index).getYinpin());
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Reset to -1 so that the next playAt of this index loads again instead of starting an
            // unloaded player.
            preparedIndex = -1;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Starts as soon as loading ends, so playAt needs no second call.
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playNext();
    }

    public void playNext() {
        if (!ListHelper.items.isEmpty()) {
            // Wraps around: with 5 items, index 4 is followed by 0.
            playAt((currentIndex + 1) % ListHelper.items.size());
        }
    }

    public void playPrevious() {
        int size = ListHelper.items.size();
        if (size > 0) {
            // Adding size keeps the result non-negative: from 0 with 5 items this gives 4.
            playAt((currentIndex - 1 + size) % size);
        }
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
        }
    }

    /** The current item, or -1 when the list has no item there. */
    public int getSequentialIndex() {
        // currentIndex can lie past the end if the list has shrunk since it was set.
        return currentIndex < ListHelper.items.size() ? currentIndex : -1;
    }

    /** A random item of the list, or -1 when it is empty. */
    public int getRandomIndex() {
        return ListHelper.items.isEmpty() ? -1 : new Random().nextInt(ListHelper.items.size());
    }
}
