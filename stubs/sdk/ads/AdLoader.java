// Stand-in for the reward-video ad SDK's loader (ads.AdLoader): a plain ad dialog with no network;
// closing it tells the app's AdCloseListener.
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.common.AdCloseListener;

/** Loads one reward-video ad and shows it as a plain dialog; closing the dialog reports the close. */
public class AdLoader {

    private final Context context;
    private AdCloseListener adCloseListener;
    private boolean loaded;
    public AlertDialog dialog;

    public AdLoader(Context context, AdCloseListener adCloseListener) {
        this.context = context;
        this.adCloseListener = adCloseListener;
    }

    public void load() {
        loaded = context != null;
    }

    public void setAdCloseListener(AdCloseListener adCloseListener) {
        this.adCloseListener = adCloseListener;
    }

    /** Shows the loaded ad over the activity; nothing shows before load. */
    public void show(Activity activity, String slotId) {
        if (!loaded) {
            return;
        }
        loaded = false;
        dialog = new AlertDialog.Builder(activity)
                .setTitle("广告")
                .setMessage("激励视频 " + slotId)
                .setCancelable(false)
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (adCloseListener != null) {
                            adCloseListener.onClose();
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
