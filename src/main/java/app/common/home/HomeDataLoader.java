/*
 * refresh and loadMore both go through request, which differs only in the more flag that picks the
 * callback method receiving the list. The reply is parsed on whatever thread AudioListFetcher
 * calls back on, then delivery is posted to the main looper. The callback field is read at
 * delivery time, so a callback set or cleared in between is the one used. A parse failure is
 * routed to the same onError as a fetch error.
 */
package app.common.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import audio.AudioItem;
import audio.AudioListFetcher;

/**
 * Loads one page of audio items from the server through AudioListFetcher, parses the JSON reply
 * and hands the items to its callback on the main thread.
 */
public class HomeDataLoader {
    public Context context;
    public LoadCallback callback;
    /**
     * Bound to the main looper so every LoadCallback method runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public HomeDataLoader(Context context) {
        this.context = context;
    }

    public void setLoadCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /** Loads the first page; the result goes to onRefreshData. */
    public void refresh(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        request(firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount, false);
    }

    /** Loads the page starting at initcount; the result goes to onLoadMoreData. */
    public void loadMore(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        request(firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount, true);
    }

    public void request(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount, final boolean more) {
        AudioListFetcher.getInstance(context, new AudioListFetcher.FetchCallback() {
            @Override
            public void onSuccess(String result) {
                final List<AudioItem> items;
                try {
                    // Parsing happens before posting, so the main thread only delivers the
                    // finished list.
                    items = parseItems(result);
                } catch (JSONException e) {
                    // Calls this fetch callback's own onError, which posts the failure, so a
                    // malformed reply and a fetch error look the same to LoadCallback.
                    onError();
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread when the post runs; with no callback set the
                        // result is dropped.
                        if (callback == null) {
                            return;
                        }
                        if (more) {
                            callback.onLoadMoreData(items);
                        } else {
                            callback.onRefreshData(items);
                        }
                    }
                });
            }

            @Override
            public void onError() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }
        }, firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount);
    }

    /** The reply is a JSON array of objects keyed by AudioItem's field names. */
    public static List<AudioItem> parseItems(String json) throws JSONException {
        // Throws JSONException if the reply is not an array or any element is not an object, so
        // one bad element fails the whole page instead of being skipped.
        JSONArray array = new JSONArray(json);
        List<AudioItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            AudioItem item = new AudioItem();
            // The null fallback makes a missing key come through as null.
            item.tingshulist(o.optString("firstfenlei", null), o.optString("secondfenlei", null),
                    o.optString("threefenlei", null), o.optString("content", null),
                    o.optString("dianzhan", null), o.optString("shijian", null),
                    o.optString("yinpin", null), o.optString("miaoshu", null),
                    o.optString("renshu", null), o.optString("threeshijian", null),
                    o.optString("tupian", null));
            item.setXiangqing(o.optString("xiangqing", null));
            item.setGuanjianzi(o.optString("guanjianzi", null));
            item.setPosition(o.optString("position", null));
            // optInt gives 0 when fenye is missing or can't be read as a number.
            item.setFenye(o.optInt("fenye"));
            list.add(item);
        }
        return list;
    }

    /** Receives the first page, a transport or reply error, or a further page. */
    public interface LoadCallback {
        void onRefreshData(List<AudioItem> data);

        void onError();

        void onLoadMoreData(List<AudioItem> data);
    }
}
