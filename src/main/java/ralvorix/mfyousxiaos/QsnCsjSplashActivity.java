package ralvorix.mfyousxiaos;

/** The ad splash of the teen flow: the same splash as CsjSplashActivity. */
public class QsnCsjSplashActivity extends CsjSplashActivity {
}
