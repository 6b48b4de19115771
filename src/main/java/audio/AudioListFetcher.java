/*
 * Sends one form POST with the three fenlei values, zhuangtai and initcount to the URL in the
 * s_url_login string resource, and hands the raw response text, or an error, to a FetchCallback.
 * The request starts inside the constructor, so building an instance is what triggers the network
 * call. getInstance decides whether to build a new one by checking the shared loaded flag.
 */
package audio;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import ralvorix.mfyousxiaos.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AudioListFetcher {
    public static AudioListFetcher instance;

    /**
     * Builds a new fetcher, and so sends a new request, when instance is null or loaded is false.
     * Otherwise it returns the stored instance, and its arguments, including the callback, are not
     * used.
     */
    public static AudioListFetcher getInstance(Context context, final FetchCallback callback, String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        if (instance == null || !loaded)
            instance = new AudioListFetcher(context, callback, firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount);
        return instance;
    }

    /**
     * Shared by every caller. Nothing in this class sets it, so it stays false unless other code
     * changes it.
     */
    public static boolean loaded = false;

    public AudioListFetcher(Context context, final FetchCallback callback, String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {

        String url = context.getString(R.string.s_url_login);
        FormBody formBody;
        OkHttpClient okHttpClient = new OkHttpClient();
        formBody = new FormBody.Builder()
                .add("firstfenlei", firstfenlei)
                .add("secondfenlei", secondfenlei)
                .add("threefenlei", threefenlei)
                .add("zhuangtai", zhuangtai)
                .add("initcount", initcount)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and OkHttp runs these methods on its own worker thread, so
        // callbacks must switch to the main thread before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Constraints", "onFailure: " + e.getMessage());
                callback.onError();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Reached for any HTTP status, not only success, so the body of an error page also
                // goes to onSuccess. string() reads the whole body into memory and closes it.
                final String result = response.body().string();
                Log.d("TingshuLab", "onResponse: " + result);
                callback.onSuccess(result);
            }
        });


    }

    public interface FetchCallback {
        void onSuccess(String result);

        void onError();
    }

}
