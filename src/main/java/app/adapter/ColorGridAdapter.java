/*
 * Binds string-keyed maps to grid cells that show the "fenlei" caption on a coloured tile, with no
 * image. The tile colour depends only on the cell's position, cycling through a fixed palette, so
 * the same position always gets the same colour whatever data it holds. Views are inflated once
 * and then recycled. Because the colour comes from position, reordering the list changes which
 * item sits on which colour.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.R;

/**
 * 分类标签，按位置设置背景色
 */
public class ColorGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<HashMap> items;
    /**
     * Sixteen colours, repeated by position once the grid holds more than 16 items.
     */
    public int colors[] = new int[]{
            R.color.gridcolor1, R.color.gridcolor2, R.color.gridcolor3,
            R.color.gridcolor4, R.color.gridcolor5, R.color.gridcolor6,
            R.color.gridcolor7, R.color.gridcolor8, R.color.gridcolor9, R.color.gridcolor10,
            R.color.gridcolor11, R.color.gridcolor12, R.color.gridcolor13,
            R.color.gridcolor14, R.color.gridcolor15, R.color.gridcolor16
    };

    public ColorGridAdapter(Context context, ArrayList<HashMap> items) {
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
            // The layout is inflated only when there is no view to recycle; a recycled cell's tile
            // colour and caption are both overwritten below, so nothing from an earlier item is
            // left showing.
            convenrtView = LayoutInflater.from(context).inflate(
                    R.layout.griditeminfo, null);
        }
        // Vitembround is the container whose background becomes the colour tile.
        LinearLayout mImage = convenrtView.findViewById(R.id.Vitembround);
        TextView mTextView = convenrtView.findViewById(R.id.mitemNameGrid);
        HashMap itemInfo = items.get(position);
        // "fenlei" must hold a CharSequence; a value of another type throws ClassCastException
        // here.
        mTextView.setText((CharSequence) itemInfo.get("fenlei"));
        // The modulo keeps the index within the 16 entries: position 17 gives 17 % 16 = 1, which
        // selects gridcolor2. getColor turns the resource ID into an actual colour value before it
        // is applied.
        mImage.setBackgroundColor(context.getResources().getColor(colors[position % colors.length]));
        return convenrtView;
    }

}
