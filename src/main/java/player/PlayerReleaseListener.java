/*
 * Receives two player notices: the current AudioItem changing, and the player being released.
 */
package player;

import app.model.AudioItem;

public interface PlayerReleaseListener {
    void onItemChanged(AudioItem audioItem);
    void onRelease();
}
