package ralvorix.mfyousxiaos;

import ralvorix.mfyousxiaos.qingshaonian.QingsnTabActivity;

/** The teen start screen opened by MimaActivity: the same screen as QingsnTabActivity. */
public class qsnFirstImplementionsActivity extends QingsnTabActivity {
}
