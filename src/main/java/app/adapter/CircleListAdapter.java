/*
 * Binds string-keyed maps to list rows in one of two modes, chosen by the module argument. In mode
 * 0 each row shows its 1-based number on a coloured circle and hides the network image and the
 * Gengduo icon. Any other mode hides the number instead. In both modes the row receives the
 * "images" URL and the "fenlei" caption.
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
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.R;

public class CircleListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<HashMap> itemInfos;
    /**
     * These are the circle backgrounds for numbered rows; the index computed in getView runs from
     * 1 to 4 over this array.
     */
    public int drawables[] = new int[]{
            R.drawable.cycle_bule, R.drawable.cycle_purple, R.drawable.cycle_orange,
            R.drawable.cycle_red, R.drawable.cycle_green
    };

    public CircleListAdapter(Context context, ArrayList<HashMap> itemInfos, int module) {
        this.context = context;
        this.itemInfos = itemInfos;
        this.module = module;
        if (imageLoader == null) {
            // The image loader is shared from the application controller, so image requests and
            // caching are common to every adapter built this way.
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
    }

    public ImageLoader imageLoader;
    public int module;
    /**
     * This field is rewritten on every mode-0 bind, so it reflects only the row bound most
     * recently, not any fixed row.
     */
    public int currentindex = 1;

    @Override
    public int getCount() {

        return itemInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return itemInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A fresh row is inflated only when the list offers no recycled view; otherwise the
            // views found below belong to a row bound earlier.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listiteminfo, null);
        }
        NetworkImageView mView = convertView
                .findViewById(R.id.itemImageNetworkList);
        TextView mTextNum = convertView
                .findViewById(R.id.itemNameList);
        ImageView mIstj = convertView.findViewById(R.id.Gengduo);
        TextView mShuzView = convertView.findViewById(R.id.shuzView);
        // 模式 0：显示序号圆圈，隐藏图片
        if (module == 0) {
            // Position is 0-based, so row 0 shows "1" and row 9 shows "10".
            mShuzView.setText((position + 1) + "");
            // Wraps back to 1 once past the last drawable, by position: rows 0 to 4 give indexes
            // 1, 2, 3, 4, 1, however often a row is bound.
            currentindex = position % (drawables.length - 1) + 1;
            mShuzView.setBackgroundResource(drawables[currentindex]);
            mIstj.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        } else {
            mShuzView.setVisibility(View.GONE);
        }
        // The image URL is set in both modes, even in mode 0 where the image view has just been
        // hidden.
        HashMap itemInfo = itemInfos.get(position);
        mView.setImageUrl((String) itemInfo.get("images"),
                imageLoader);
        mTextNum.setText((CharSequence) itemInfo.get("fenlei"));
        return convertView;
    }

}
