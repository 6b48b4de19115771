/*
 * Runs off the main thread. It passes the fragment's current items to ListHelper, and then, only
 * if the host activity has a play service, plays the tapped position and records it as the current
 * index.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import app.common.util.ListHelper;

public class PlayThread extends Thread {

    public final HistoryItemClickListener listener;

    public PlayThread(HistoryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ListHelper.setItems(BendStroeFragment.getItems(listener.historyAdapter.owner));
        if (listener.historyAdapter.owner.activity.playService != null) {
            listener.historyAdapter.owner.activity.playService.playAt(listener.position);
            listener.historyAdapter.owner.activity.playService.currentIndex = listener.position;
        }
    }
}
