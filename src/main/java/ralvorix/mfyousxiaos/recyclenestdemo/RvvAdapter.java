/*
 * Adapter for the inner list of one outer row. Each item row shows a title, text and network image
 * taken from an AudioItem, plus a count and date made at bind time. Tapping the row opens
 * threelistActivity for that item. The list it shows is the same object the outer holder refills,
 * so callers change the data and then call notifyDataSetChanged.
 */
package ralvorix.mfyousxiaos.recyclenestdemo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import audio.AudioItem;

import java.util.List;
import java.util.Random;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.threelistActivity;


public  class  RvvAdapter    extends    RecyclerView.Adapter<RvvAdapter.ViewHolder>

{


    public List<AudioItem> items;
    public Context context;
    public ImageLoader imageLoader;

    public RvvAdapter(Context context, List<AudioItem> items, int position) {
        this.context = context;
        this.items = items;

        if (imageLoader == null) {
            // The image loader is taken from ApplicationController.getInstance(). NetworkImageView
            // needs it to fetch the URLs set in onBindViewHolder.
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // listener count and date are random display values
        Random random = new Random();

        holder.mitemtitle.setText(items.get(position).getThreefenlei());

        // nextInt(100) gives 0 to 99, so the count shown runs from 1 to 100, followed by the
        // constant unit suffix. Because a new Random is made per bind, a row shows new numbers
        // each time it is rebound.
        int hotNumber = random.nextInt(100) + 1;    int year = random.nextInt(11) + 2010;
        holder.mitemrenshu.setText(hotNumber + "万");

        // Month runs from 1 to 12 and day from 1 to 30. They are joined with dashes and not
        // zero-padded.
        int month = random.nextInt(12) + 1;  int day = random.nextInt(30) + 1;
        holder.mitemriqi.setText(year + "-" + month + "-" + day);

        holder.mitemmiaosu.setText(items.get(position).getMiaoshu());

        NetworkImageView itemImageView = holder.itemView.findViewById(R.id.itemImageNetworkGrid);
        // Each bind sets the current item's image URL, so a recycled view is pointed at the new
        // item's image.
        itemImageView.setImageUrl(items.get(position).getTupian(),imageLoader);


        holder.mllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when the row was bound, and items is read at click
                // time. The extras therefore hold whatever item sits at that index when the row is
                // tapped.
                Intent intent = new Intent(context, threelistActivity.class);
                intent.putExtra("data", items.get(position).getThreefenlei());

                intent.putExtra("tupian", items.get(position).getTupian());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void updateItem(int position){

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemImageNetworkGrid)
        public NetworkImageView mitemImageNetworkGrid;

        @BindView(R.id.itemtitle)
        public TextView mitemtitle;

        @BindView(R.id.itemmiaosu)
        public TextView mitemmiaosu;

        @BindView(R.id.itemrenshu)
        public TextView mitemrenshu;

        @BindView(R.id.itemriqi)
        public TextView mitemriqi;

        @BindView(R.id.llItem)
        public LinearLayout mllItem;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

        }
    }
}
