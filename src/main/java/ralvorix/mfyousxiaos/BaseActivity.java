package ralvorix.mfyousxiaos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the screens with a mini player: binds the play service and keeps the list loading state
 * that the lazy-load fragments set.
 */
public class BaseActivity extends FragmentActivity {

    public PlayService playService;
    /** 0 plays in order; any other value makes the next play start at a random item. */
    public int playMode;
    public boolean loading;
    public boolean loadFinished;
    /**
     * Records whether bindService succeeded, so detach unbinds only a live binding; unbinding an
     * unbound connection throws.
     */
    public boolean bound;

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is local, so the cast yields the service object itself.
            playService = ((PlayService.PlayBinder) service).getService();
            onPlayServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service is lost unexpectedly, not on unbindService.
            playService = null;
        }
    };

    /** Runs once the play service is bound; a screen with a mini player refreshes it here. */
    protected void onPlayServiceConnected() {
    }

    public void attachPlayService() {
        // BIND_AUTO_CREATE starts the service if needed; it lives while something is bound.
        bound = bindService(new Intent(this, PlayService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void detachPlayService() {
        if (bound) {
            unbindService(connection);
            // Cleared so that a later attachPlayService binds again.
            bound = false;
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }
}
