/*
 * Builds one row map per category name under the key "fenlei", shows the rows in a list, and on a
 * tap sends the tapped position and that row's name to the next screen.
 */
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
import category.CategoryProvider;

import java.util.ArrayList;
import java.util.HashMap;

import ralvorix.mfyousxiaos.LFlHuaActivity;
import ralvorix.mfyousxiaos.R;

/**
 * The categories tab: CategoryProvider's names through CircleListAdapter in mode 1 with a
 * transparent selector; a tap opens that category's list (LFlHuaActivity).
 */
public class SubFLFragment extends Fragment {
    public CircleListAdapter adapter;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.subfragment, container, false);
        // Rows keep the order of getCategories, so a tapped position matches the index of that
        // category.
        ArrayList<HashMap> result=new ArrayList<HashMap>();
        for (String category : new CategoryProvider(getActivity()).getCategories()) {
            HashMap<String, String> row = new HashMap<>();
            row.put("fenlei", category);
            result.add(row);
        }
        listView = v.findViewById(R.id.ListView1);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The transparent selector hides the default tap highlight.
        adapter = new CircleListAdapter(getActivity(), result, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());
        return v;
    }
    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), LFlHuaActivity.class);
            // The position goes out as an int extra, and the category name is read back through
            // the adapter's itemInfos at that same index.
            intent.putExtra("position", position);
            intent.putExtra("fenleitext", (String) adapter.itemInfos.get(position).get("fenlei"));
            startActivity(intent);
        }
    }
}
