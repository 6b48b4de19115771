/*
 * Opens LFlHuaActivity when a ranking row's "more" label is tapped. The intent carries the row's
 * position and the plain category name, without the title suffix.
 */
package ralvorix.mfyousxiaos.recyclenestdemo;

import android.content.Intent;
import android.view.View;

import ralvorix.mfyousxiaos.LFlHuaActivity;

public class RankingClickListener implements View.OnClickListener {
    public final RankingDataCallback dataCallback;

    public RankingClickListener(RankingDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context both builds the explicit intent and starts the activity.
        Intent intent = new Intent(pailieRvAdapter.getContext(dataCallback.adapter), LFlHuaActivity.class);
        intent.putExtra("position", dataCallback.position);
        intent.putExtra("fenleitext", dataCallback.adapter.categories[dataCallback.position]);
        pailieRvAdapter.getContext(dataCallback.adapter).startActivity(intent);
    }
}
