package ralvorix.mfyousxiaos;

/**
 * Holds the listener type that FenleiGridView.setongridlayoutlister takes.
 */
public class LayoutGridView {

    /** Listener of a grid layout; it declares no callbacks. */
    public interface GridLayoutListener {
    }
}
