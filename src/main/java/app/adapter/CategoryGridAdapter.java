/*
 * Binds a list of string-keyed maps to grid cells, each showing a network image from the "images"
 * value and a caption from the "fenlei" value. The adapter keeps the caller's list by reference,
 * so changes to that list appear only after the caller notifies the adapter. The image loader
 * comes from the application-wide controller when the adapter is built.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.R;

public class CategoryGridAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap> items;

	public CategoryGridAdapter(Context context, ArrayList<HashMap> items) {
		this.context = context;
		this.items = items;
		// imageLoader is always null at this point, because it has no initialiser and instance
		// fields are set before the constructor body runs, so every adapter fetches the shared
		// loader.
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
	public View getView(int position, View convenrtView, ViewGroup parent) {
		if (convenrtView == null) {
			// Inflation happens only when no recycled view is offered; a recycled cell keeps its
			// old image and text until the setters below overwrite them.
			convenrtView = LayoutInflater.from(context).inflate(
					R.layout.fenleigriditeminfo, null);
		}
		NetworkImageView mView = convenrtView
				.findViewById(R.id.itemImageNetworkGrid);
		TextView mTextView = convenrtView.findViewById(R.id.mtext);
		// The casts below expect "images" to map to a String URL and "fenlei" to a CharSequence; a
		// value of another type throws ClassCastException while the cell is being bound.
		HashMap itemInfo = items.get(position);
		mView.setImageUrl((String) itemInfo.get("images"),
				imageLoader);
		mTextView.setText((CharSequence) itemInfo.get("fenlei"));

		return convenrtView;
	}

}
