package ad.bridge.core;

import android.content.Context;
import android.util.SparseArray;

import ad.bridge.core2.SessionBridge;
import ad.bridge.core2.model.BridgeSession;

/** A session bridge that sets up each started session through setupSession; it answers no calls. */
public abstract class BaseAdBridge extends SessionBridge {

    public abstract void setupSession(Context context, BridgeSession session);

    @Override
    public void onStart(Context context, BridgeSession session) {
        // Each start goes straight to setupSession, so subclasses do all session work there.
        setupSession(context, session);
    }

    @Override
    public <T> T dispatch(int functionId, SparseArray<Object> params, Class<T> resultType) {
        // Every call returns null, whatever function id or result type is asked.
        return null;
    }
}
