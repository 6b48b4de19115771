/*
 * Handles a row's delete icon by asking for confirmation. Only the positive button deletes,
 * through ConfirmDeleteListener; the negative button has no listener and just closes the dialog.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DeleteClickListener implements View.OnClickListener {

    public final HistoryAdapter historyAdapter;
    /**
     * Captured when the row was bound, and renewed on each rebind after a delete.
     */
    public final int position;

    public DeleteClickListener(HistoryAdapter historyAdapter, int position) {
        this.historyAdapter = historyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder=new AlertDialog.Builder(historyAdapter.owner.getActivity());
        builder.setMessage("确定要删除吗？");
        builder.setPositiveButton("确定", new ConfirmDeleteListener(this));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
