/*
 * Binds a list of Essay objects to list rows, writing each essay's getBiaoti value into the row's
 * title text. getItem returns the Essay itself, which is the type Navigator.openComposition
 * expects. Rows use the essay list layout and are recycled by the list.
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

import essay.Essay;
import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.R;

public class EssayListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Essay> itemInfos;

    public EssayListAdapter(Context context, ArrayList<Essay> itemInfos
            , int module) {
        this.context = context;
        this.itemInfos = itemInfos;
        if (imageLoader == null) {
            // The image loader is taken from the application controller, the same way as in the
            // other adapters.
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
    }

    public ImageLoader imageLoader;

    @Override
    public int getCount() {

        return itemInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // The cast-free Object returned here is an Essay, so a caller can cast it back directly.
        return itemInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated only for a new row; otherwise the recycled row's views are
            // reused.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.zwlistiteminfo, null);
        }
        NetworkImageView mView = convertView
                .findViewById(R.id.itemImageNetworkList);
        TextView mTextNum = convertView
                .findViewById(R.id.itemNameList);
        TextView mShuzView = convertView.findViewById(R.id.shuzView);

        // Only the title is written for each row; the image and number views found above keep
        // whatever the layout inflated them with.
        mTextNum.setText(itemInfos.get(position).getBiaoti());
        return convertView;
    }

}
