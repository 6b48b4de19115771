/*
 * Opens LFlHuaActivity when a category row's "more" label is tapped. It puts the row's position
 * and category name, both read from the CategoryDataCallback that created this listener, into the
 * intent.
 */
package ralvorix.mfyousxiaos.recyclenestdemo;

import android.content.Intent;
import android.view.View;

import ralvorix.mfyousxiaos.LFlHuaActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryDataCallback dataCallback;

    public CategoryClickListener(CategoryDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void onClick(View view) {
        // Both the intent and the launch use the context the outer adapter was built with.
        Intent intent = new Intent(RvAdapter.getContext(dataCallback.adapter), LFlHuaActivity.class);
        intent.putExtra("position", dataCallback.position);
        intent.putExtra("fenleitext", dataCallback.adapter.categories[dataCallback.position]);
        RvAdapter.getContext(dataCallback.adapter).startActivity(intent);
    }
}
