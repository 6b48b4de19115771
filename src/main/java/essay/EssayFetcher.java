/*
 * Posts an essay query as a form to the s_url_login URL and passes the raw response text to a
 * SuccessCallback. iscontent picks one of two request shapes: a detail request keyed by nianji and
 * biaoti, or a list request with nianji, the cur_search value from AppConfig, the search text and
 * initcount. The request is sent from the constructor. getInstance reuses the stored instance only
 * while the shared loading flag is true.
 */
package essay;

import android.content.Context;
import android.util.Log;

import app.common.config.AppConfig;

import java.io.IOException;

import ralvorix.mfyousxiaos.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EssayFetcher {
    public static EssayFetcher instance;

    /**
     * Returns the stored instance without sending anything only when an instance exists and
     * loading is true. In every other case it builds a new instance, and a request goes out.
     */
    public static EssayFetcher getInstance(Context context, SuccessCallback callback,String biaoti,String nianji,String search,int initcount,Boolean iscontent) {
        if (instance == null || !loading)
            instance = new EssayFetcher(context, callback,biaoti,nianji,search,initcount,iscontent);
        return instance;
    }

    /**
     * Not initialised, so it starts false, and the first call builds a new fetcher.
     */
    public static boolean loading;

    public EssayFetcher(Context context, final SuccessCallback callback,String biaoti,String nianji,String search,int initcount,Boolean iscontent) {

        String url=context.getString(R.string.s_url_login);

        OkHttpClient okHttpClient=new OkHttpClient();
        FormBody formBody;
        // iscontent is a Boolean that is unboxed here, so passing null throws NullPointerException
        // before any request is built.
        if(iscontent){
            // Detail mode sends no INITCOUNT and ignores search; the search text is sent only in
            // list mode. ISCONTENT goes out as the text true or false.
            formBody=new FormBody.Builder()
                    .add("NIANJI",nianji)//作文年级
                    .add("BIAOTI",biaoti)//作文题目
                    .add("ISCONTENT",String.valueOf(iscontent))
                    .build();
        } else {
            // List mode sends the cur_search flag from AppConfig ("1" after a search box search,
            // "0" from a channel) as SEARCH, and the search argument as FENLEI.
            formBody=new FormBody.Builder()
                    .add("NIANJI",nianji)//作文年级
                    .add("SEARCH",AppConfig.getString("cur_search"))
                    .add("FENLEI",search)
                    .add("INITCOUNT",Integer.toString(initcount))
                    .add("ISCONTENT",String.valueOf(iscontent))
                    .build();
        }

        Request request=new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        Call call=okHttpClient.newCall(request);

        // A failure is only logged. SuccessCallback has no error method, so the caller receives no
        // signal, and any waiting UI stays as it was.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Constraints", "onFailure: "+e.getMessage());
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Runs on OkHttp's worker thread for any HTTP status. The full body is read as
                // text before onSuccess is called, and onSuccess must move to the main thread for
                // any UI work.
                final String result=response.body().string();
                Log.d("sublistActivity", "onResponse: "+result);
                callback.onSuccess(result);
            }
        });


    }

    public interface SuccessCallback {
        void onSuccess(String result);
    }

}
