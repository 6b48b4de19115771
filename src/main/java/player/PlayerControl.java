/*
 * Lists the operations a player exposes: start, pause, stop, reset and next; position, duration
 * and seek as int values; and access to the current AudioItem, its index and the playlist size.
 */
package player;

import app.model.AudioItem;

public interface PlayerControl {
     void pause();
     int getDuration();
     int getCurrentPosition();
     void seekTo(int position);
     boolean isPlaying();
     int getIndex();
     void next();         //下一首
     void stop();
     void start();
     AudioItem getCurrentItem();   //获取当前item
     int getPlaylistSize();
     void reset();
}
