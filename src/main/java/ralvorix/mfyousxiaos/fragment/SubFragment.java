package ralvorix.mfyousxiaos.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter.CircleListAdapter;
import app.adapter.MaterialItem;
import app.common.config.AppConfig;
import common.core.util.DataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.Autolistactivity;
import ralvorix.mfyousxiaos.R;

/**
 * Shows one channel's items, queried once at construction, as a list; tapping an item records it
 * as the current selection and opens the list screen.
 */
public class SubFragment extends Fragment {

    public List<MaterialItem> _items = new ArrayList<>();

    public static List getItems(SubFragment owner) {
        return owner._items;
    }

    public DataHelper _channelHelper = null;


    /**
     * The channel query runs here rather than in onCreateView, so the item list is fixed for this
     * instance's lifetime. The channel is kept in the arguments for a recreated instance.
     */
    public SubFragment(String channelName) {
        _items = (_channelHelper = new DataHelper()).queryList(channelName, 1);
        Bundle arguments = new Bundle();
        arguments.putString("channelName", channelName);
        setArguments(arguments);
    }

    /** Used by the framework to recreate the fragment; the channel is queried in onCreateView. */
    public SubFragment() {
    }

    public CircleListAdapter _listViewAdapter = null;
    public ListView _listView = null;

    public ArrayList _data = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.subfragment, container, false);
        if (_channelHelper == null) {
            _items = (_channelHelper = new DataHelper()).queryList(getArguments().getString("channelName"), 1);
        }

        ArrayList listData = new ArrayList();
        _data = ApplicationController.getInstance().getDataList();
        ApplicationController app = ApplicationController.getInstance();// 单例
        app.initData();
        // Each row is a map with keys "images" and "fenlei"; the adapter reads rows by these keys,
        // so renaming them breaks the display.
        for(int i=0;i<_items.size();i++){
            HashMap map=new HashMap();
            map.put("images",_items.get(i).getImages());
            map.put("fenlei",_items.get(i).getName());
            listData.add(map);
        }

        _listView = v.findViewById(R.id.ListView1);
        //去掉点击色
        _listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        _listViewAdapter = new CircleListAdapter(getActivity(), listData,1);

        _listView.setAdapter(_listViewAdapter);
        _listView.setOnItemClickListener(new ChannelItemClickListener());

        return v;
    }

    public class ChannelItemClickListener implements
            AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Position indexes _items directly, which holds because listData was built from _items
            // in the same order with no header rows.
            MaterialItem material = (MaterialItem) getItems(SubFragment.this).get(position);
                AppConfig.putString(
                        "cur_nianji", material.getName());
                // Resets the search flag to "0" so the next screen treats this as a category pick,
                // not a search.
                AppConfig.putString("cur_search", "0");
            //跳转到下一个页面
            Intent intent = new Intent(getActivity(), Autolistactivity.class);
            startActivity(intent);
            }

        }

}
