package app.common.util;

/** Process-wide switch that keeps the splash screen from leaving while set. */
public class SplashJumpGuard {

    public static SplashJumpGuard instance;

    /**
     * False until set.
     */
    public boolean jumpBlocked;

    /**
     * Synchronized so two threads cannot create separate instances.
     */
    public static synchronized SplashJumpGuard getInstance() {
        if (instance == null) {
            instance = new SplashJumpGuard();
        }
        return instance;
    }

    public boolean isJumpBlocked() {
        return jumpBlocked;
    }
}
