package common.core.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.adapter.MaterialItem;
import ralvorix.mfyousxiaos.ApplicationController;

/**
 * Reads the materials of a channel from the bundled data file assets/channels.json, an object
 * mapping each channel name to an array of materials keyed by MaterialItem's field names.
 */
public class DataHelper {
    public static final String FILE = "channels.json";

    /** The channel's materials of the given kind (fenlei), in file order; none for an unknown channel. */
    public List<MaterialItem> queryList(String channel, int fenlei) {
        // The whole file is read and parsed again on every call.
        List<MaterialItem> list = new ArrayList<>();
        try {
            // optJSONArray gives null for a channel not in the file, and the loop then adds
            // nothing.
            JSONArray array = new JSONObject(readFile()).optJSONArray(channel);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // optInt gives 0 for a missing key, so an entry without fenlei matches only fenlei
                // 0.
                if (o.optInt("fenlei") != fenlei) {
                    continue;
                }
                // Missing fields become 0 or an empty string rather than failing the entry.
                list.add(new MaterialItem(o.optInt("indexid"), o.optInt("fenlei"), o.optInt("wcategory"),
                        o.optString("downurl"), o.optString("images"), o.optString("name"), o.optInt("cate")));
            }
        } catch (IOException | JSONException e) {
            // Any read or parse error gives an empty list, never a partial one.
            list.clear();
        }
        return list;
    }

    /**
     * The whole asset as UTF-8 text. It needs ApplicationController.onCreate to have run, since it
     * uses the app context.
     */
    public static String readFile() throws IOException {
        InputStream in = ApplicationController.getAppContext().getAssets().open(FILE);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Closed in finally, so a failed read still releases the asset.
            in.close();
        }
    }
}
