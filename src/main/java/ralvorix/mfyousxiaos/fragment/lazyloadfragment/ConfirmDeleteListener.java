/*
 * Runs when the delete dialog's positive button is pressed. It shows a toast, deletes the stored
 * favorite matching the row's content, removes that row from the fragment's items and redraws the
 * list.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import android.content.DialogInterface;
import android.widget.Toast;

import audio.AudioItem;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener deleteListener;

    public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        deleteListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(deleteListener.historyAdapter.owner.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        BendStroeFragment owner = deleteListener.historyAdapter.owner;

        // The row is read by position before it is removed, so deleteFavorite gets the tapped
        // row's content; the redraw then rebinds every row with its new position.
        owner.historyStore.deleteFavorite(((AudioItem) BendStroeFragment.getItems(deleteListener.historyAdapter.owner).get(deleteListener.position)).getContent());
        BendStroeFragment.getItems(deleteListener.historyAdapter.owner).remove(deleteListener.position);
        deleteListener.historyAdapter.notifyDataSetChanged();
    }
}
