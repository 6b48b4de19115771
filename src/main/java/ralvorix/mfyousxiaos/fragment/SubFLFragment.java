package ralvorix.mfyousxiaos.fragment;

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

import java.util.ArrayList;
import java.util.HashMap;

import ralvorix.mfyousxiaos.R;

/**
 * List screen using CircleListAdapter in mode 1 with an empty list and a transparent selector;
 * item clicks do nothing.
 */
public class SubFLFragment extends Fragment {
    public CircleListAdapter adapter;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.subfragment, container, false);
        ArrayList<HashMap> result=new ArrayList<HashMap>();
        listView = v.findViewById(R.id.ListView1);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new CircleListAdapter(getActivity(), result, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());
        return v;
    }
    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }
}
