package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.EssayListAdapter;
import app.common.Navigator;
import app.common.config.AppConfig;
import app.common.util.EssayParser;
import essay.Essay;
import essay.EssayFetcher;

/**
 * The essay list: the essays matching the searched text "neirong" or, without it, those of the
 * grade stored under cur_nianji, from the server ten at a time; a tap opens the essay.
 */
public class Autolistactivity extends Activity {

    public ArrayList<Essay> essays = new ArrayList<>();
    public EssayListAdapter adapter;
    public ListView listView;
    public String neirong;
    /**
     * loading blocks a second request while one is out; finished stops requests after the last
     * page.
     */
    public boolean loading;
    public boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autolist);
        neirong = getIntent().getStringExtra("neirong");
        listView = findViewById(R.id.autolist);
        adapter = new EssayListAdapter(this, essays, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Navigator.openComposition(Autolistactivity.this, essays.get(position));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Loads when the last row comes into view. total > 0 skips the empty list, whose
                // first page onCreate already requests.
                if (!loading && !finished && total > 0 && first + visible >= total) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    /** Asks for the page after the essays shown; a short page is the last. */
    public void loadPage() {
        // Set before the request, so scroll callbacks during it start no other.
        loading = true;
        // A search looks through every grade; the search text goes out as FENLEI.
        String nianji = neirong == null ? AppConfig.getString("cur_nianji") : "";
        String search = neirong == null ? "" : neirong;
        EssayFetcher.getInstance(this, new EssayFetcher.SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                final List<Essay> page = EssayParser.parseEssays(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Changed on the UI thread, because the adapter reads this list there.
                        essays.addAll(page);
                        // For example, 25 essays come as pages of 10, 10 and 5. With exactly 20, a
                        // third, empty request ends the list.
                        finished = page.size() < 10;
                        loading = false;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, "", nianji, search, essays.size(), false);
    }
}
