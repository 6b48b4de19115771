package app.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import essay.Essay;

/**
 * Parses the server's essay reply, a JSON array of objects keyed by Essay's field names.
 */
public class EssayParser {

    /** The essays of the reply, or an empty list when it is not a JSON array. */
    public static List<Essay> parseEssays(String json) {
        // The result is never null; an empty or invalid reply gives an empty list.
        List<Essay> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Essay essay = new Essay();
                // Missing fields become null.
                essay.setBiaoti(o.optString("biaoti", null));
                essay.setContent(o.optString("content", null));
                essay.setFenlei(o.optString("fenlei", null));
                essay.setNianji(o.optString("nianji", null));
                essay.setZishu(o.optString("zishu", null));
                essay.setZuowen(o.optString("zuowen", null));
                list.add(essay);
            }
        } catch (JSONException e) {
            // A parse error anywhere drops the essays read so far, so the result is all or
            // nothing.
            list.clear();
        }
        return list;
    }
}
