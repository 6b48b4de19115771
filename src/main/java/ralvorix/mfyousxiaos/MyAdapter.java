/*
 * Pages a ViewPager through a list of maps, one page per map. Each page is an inflated gallery
 * item whose NetworkImageView loads the URL under the "images" key through the shared Volley
 * ImageLoader. instantiateItem returns the page view itself, so isViewFromObject can match by
 * identity and destroyItem can remove that same view.
 */
package ralvorix.mfyousxiaos;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAdapter extends PagerAdapter {
    public MyAdapter(Context context, ArrayList<HashMap> items) {
        this.items = items;
        // The field is always null at this point, so the loader is always taken from
        // ApplicationController.
        if(null==this.imageLoader){
            imageLoader=ApplicationController.getInstance().getImageLoader();
        }
    }


    //   进行view销毁
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    //指定view页面，进行view绑定
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //布局关联数据并展示
        View view = View.inflate(container.getContext(), R.layout.galleryitem,
                null);
        NetworkImageView ImgLogo = view.findViewById(R.id.iv_icon);
        // The value under "images" must be a String URL; any other type makes the cast throw
        // ClassCastException.
        ImgLogo.setImageUrl((String) ((Map) items.get(position)).get("images"), imageLoader);
        ImgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        container.addView(view);
        return view;
    }

    //判断view是否相同，比较两个view实例是否相同
    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }


    public ImageLoader imageLoader;
    public ArrayList<HashMap> items;
}
