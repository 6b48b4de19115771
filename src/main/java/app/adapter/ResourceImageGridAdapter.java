/*
 * Binds string-keyed maps to grid cells whose image is a bundled drawable rather than a downloaded
 * one. The "images" key must hold an Integer resource ID and "titles" holds the caption. The maps
 * therefore differ in shape from those used by the network-image adapters.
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

/**
 * 本地图片资源加标题的网格
 */
public class ResourceImageGridAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap> items;

	public ResourceImageGridAdapter(Context context, ArrayList<HashMap> items) {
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
	public View getView(int position, View convenrtView, ViewGroup parent) {
		if (convenrtView == null) {
			// The layout is inflated only for a new cell; a recycled cell has both its image and
			// its caption replaced below.
			convenrtView = LayoutInflater.from(context).inflate(
					R.layout.tujnewfirstriditeminfo, null);
		}
		TextView mTextView = convenrtView.findViewById(R.id.mtext);
		HashMap itemInfo = items.get(position);
		ImageView mImg = convenrtView
				.findViewById(R.id.itemImageGrid);
		// The Integer cast is unboxed for setImageResource. A missing "images" key yields null and
		// a NullPointerException, and a String URL under that key throws ClassCastException.
		mImg.setImageResource((Integer) itemInfo.get("images"));
		// The caption is read from "titles", not "fenlei" as in the network grid adapters.
		mTextView.setText((CharSequence) itemInfo.get("titles"));
		return convenrtView;
	}

}
