/*
 * Binds maps holding an Integer drawable ID under "images" and a caption under "titles". It sets
 * the drawable as the ImageView's background rather than its image content, and uses its own
 * layout and view IDs.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.R;

public class ResourceTitleGridAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap> items;

	public ResourceTitleGridAdapter(Context context, ArrayList<HashMap> items) {
		this.context = context;
		this.items = items;
		if (imageLoader == null) {
			imageLoader = ApplicationController.getInstance().getImageLoader();
		}
	}

	public ImageLoader imageLoader;

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new cell is inflated only when there is nothing to recycle.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.qimengriditeminfo, null);
		}
		TextView mTextView = convertView.findViewById(R.id.mitemNameGrid);
		ImageView mView = convertView.findViewById(R.id.mgridview);
		HashMap itemInfo = items.get(position);
		// setBackgroundResource stretches the drawable to fill the view's bounds, whereas
		// setImageResource would apply the view's scale type. A null or non-Integer value under
		// "images" fails here, as it does in the image-resource grid.
		mView.setBackgroundResource((Integer) itemInfo.get("images"));
		mTextView.setText((CharSequence) itemInfo.get("titles"));
		return convertView;
	}

}
