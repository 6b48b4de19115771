package app.common;

/** Told when a reward ad has been closed. */
public interface AdCloseListener {
    /**
     * Takes no result, so the listener cannot tell how the ad ended.
     */
    void onClose();
}
