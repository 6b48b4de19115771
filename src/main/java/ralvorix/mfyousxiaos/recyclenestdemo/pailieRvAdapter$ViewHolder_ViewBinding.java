/*
 * Finds the title text, the "more" text and the inner RecyclerView of a ranking row by id and
 * stores them in the pailieRvAdapter.ViewHolder fields. unbind clears them.
 */
package ralvorix.mfyousxiaos.recyclenestdemo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralvorix.mfyousxiaos.R;

public class pailieRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public pailieRvAdapter.ViewHolder target;

  @UiThread
  public pailieRvAdapter$ViewHolder_ViewBinding(pailieRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // These lookups throw if any of the three ids is missing from the inflated layout or has
    // another view type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mmore_title = Utils.findRequiredViewAsType(source, R.id.more_title, "field 'mmore_title'", TextView.class);
    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    pailieRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.tv_title = null;
    target.mmore_title = null;
    target.rvItemItem = null;
  }
}
