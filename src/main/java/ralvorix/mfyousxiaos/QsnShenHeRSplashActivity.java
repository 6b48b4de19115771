package ralvorix.mfyousxiaos;

/** The review splash of the teen flow: the same screen as ShenHeRSplashActivity. */
public class QsnShenHeRSplashActivity extends ShenHeRSplashActivity {
}
