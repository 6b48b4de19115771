package ralvorix.mfyousxiaos;

/**
 * Holds the listener type that FenleiGridView.setOnGridLayoutListener takes.
 */
public class LayoutGridView {

    /** Listener of a grid layout; it declares no callbacks. */
    public interface GridLayoutListener {
    }
}
