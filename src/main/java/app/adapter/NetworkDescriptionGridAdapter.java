/*
 * Binds string-keyed maps to grid cells that show a network image from "images", a caption from
 * "fenlei" and a description line from "miaoshu". It follows the same recycle-then-overwrite
 * pattern as the category grid adapter, with its own layout and the extra description view.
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

/**
 * 分类展示，带网络图片和描述
 */
public class NetworkDescriptionGridAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<HashMap> items;

	public NetworkDescriptionGridAdapter(Context context, ArrayList<HashMap> items) {
		this.context = context;
		this.items = items;
		if (imageLoader == null) {
			// The image loader is shared from the application controller, so network image
			// requests go through one common loader.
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
			// Inflation happens only when no recycled view is offered; all three views are
			// overwritten below, so no old content remains.
			convenrtView = LayoutInflater.from(context).inflate(
					R.layout.tuijiangriditeminfo, null);
		}
		NetworkImageView mView = convenrtView
				.findViewById(R.id.itemImageNetworkGrid);
		TextView mTextView = convenrtView.findViewById(R.id.mtext);
		TextView mMiaosu = convenrtView.findViewById(R.id.mmiaosu);// 描述
		// The casts expect a String under "images" and CharSequence values under "fenlei" and
		// "miaoshu"; any other type throws ClassCastException while the cell is bound.
		HashMap itemInfo = items.get(position);
		mView.setImageUrl((String) itemInfo.get("images"),
				imageLoader);
		mTextView.setText((CharSequence) itemInfo.get("fenlei"));
		mMiaosu.setText((CharSequence) itemInfo.get("miaoshu"));
		return convenrtView;
	}

}
