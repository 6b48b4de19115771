/*
 * Each tap on a row starts a new PlayThread and hands it this listener, through which the thread
 * reaches the adapter, the fragment and the row position.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import android.view.View;

public class HistoryItemClickListener implements View.OnClickListener {

    public final HistoryAdapter historyAdapter;
    public final int position;

    public HistoryItemClickListener(HistoryAdapter historyAdapter, int position) {
        this.historyAdapter = historyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        new PlayThread(this).start();
    }
}
