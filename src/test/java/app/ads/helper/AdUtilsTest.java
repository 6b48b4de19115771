/*
 * Checks the static helpers of AdUtils under Robolectric. The first test maps an AdRequest into
 * the SDK's RequestParameters and maps a key lookup into an AdResponse. The second covers the
 * small rules: dp conversion, string flags, SDK version comparison, action type codes, reflective
 * bidding method lookup and app-ad detection. Each assertion calls AdUtils directly and compares
 * plain values, so the tests share no state.
 */
package app.ads.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RequestParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.mediation.network.helper.platform.model.AdRecord;
import app.ads.mediation.network.helper.platform.model.AdRequest;
import app.ads.mediation.network.helper.platform.model.AdResponse;
import app.ads.mediation.network.helper.platform.model.AdResponseData;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void requestParametersAndResponseAreMapped() {
        // Parameters wrapped in an AdRequest keep their extras, and a size with both sides
        // positive is copied onto the result.
        RequestParameters old = new RequestParameters.Builder().addExtra("k", "v").build();
        RequestParameters sized = AdUtils.toRequestParameters(new AdRequest(old, 300, 200));
        assertEquals(Collections.singletonMap("k", "v"), sized.getExtras());
        assertEquals(Arrays.asList(300, 200), Arrays.asList(sized.getWidth(), sized.getHeight()));
        RequestParameters oneSide = AdUtils.toRequestParameters(new AdRequest("other", 300, 0));
        assertTrue(oneSide.getExtras().isEmpty());
        RequestParameters defaults = new RequestParameters.Builder().build();
        assertEquals(Arrays.asList(defaults.getWidth(), defaults.getHeight()), Arrays.asList(oneSide.getWidth(), oneSide.getHeight()));

        Map<Integer, Object> data = new HashMap<>();
        String[] texts = {"title", "desc", "icon", "img1", "img2", "img3", "video", "app", "pkg", "brand"};
        // The ten text fields use consecutive keys starting at AdResponseData.TITLE, so index i
        // lands on TITLE + i in the order title, description, icon, three images, video, app name,
        // package and brand.
        for (int i = 0; i < texts.length; i++) {
            data.put(AdResponseData.TITLE + i, texts[i]);
        }
        data.put(AdResponseData.AD_TYPE, 5);
        data.put(AdResponseData.ACTION_TYPE, 2);
        data.put(AdResponseData.STYLE_TYPE, 7);
        // The lambda answers each lookup by reading key -99999987 from the array it is given and
        // returning the matching entry of data, so keys never put into data give null.
        AdResponse response = AdUtils.toAdResponse(a -> data.get(a.get(-99999987)));
        // The three image keys come back together as one list. creativeType is never put into data
        // and reads as 0.
        assertEquals(Arrays.asList(5, "title", "desc", "icon", Arrays.asList("img1", "img2", "img3"), "video", "app", "pkg", "brand", 2, 0, 7),
                Arrays.asList(response.adType, response.title, response.description, response.iconUrl, response.imageUrls, response.videoUrl,
                        response.appName, response.packageName, response.brandName, response.actionType, response.creativeType, response.styleType));
        // A null source gives a null response rather than an exception.
        assertNull(AdUtils.toAdResponse(null));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rules() {
        // Under xhdpi the density is 2, so 10.3 dp is 20.6 px, which comes back as 21.
        assertEquals(21, AdUtils.dipToPx(RuntimeEnvironment.getApplication(), 10.3f));

        Map<String, Object> extras = new HashMap<>();
        extras.put("off", "0");
        extras.put("on", "1");
        extras.put("number", 0);
        AdRecord record = new AdRecord(extras);
        // Only the string "0" turns a flag off. "1", the number 0 and a missing key all read as
        // enabled, even when the default passed is false.
        assertFalse(AdUtils.isFlagEnabled(record, "off", true));
        assertTrue(AdUtils.isFlagEnabled(record, "on", false));
        assertTrue(AdUtils.isFlagEnabled(record, "number", false));
        assertTrue(AdUtils.isFlagEnabled(record, "missing", false));
        // A record with null extras, or no record at all, reads as disabled here. Both calls pass
        // false as the default, so these lines do not show whether the default is used.
        assertFalse(AdUtils.isFlagEnabled(new AdRecord(null), "off", false));
        assertFalse(AdUtils.isFlagEnabled(null, "on", false));

        // The helper reports the SDK's own version, so the comparisons below are relative to
        // whatever version is bundled.
        assertEquals(AdSettings.getSDKVersion(), AdUtils.getSdkVersion());
        assertTrue(AdUtils.isSdkVersionAtLeast(AdSettings.getSDKVersion()));
        // Appending ".1" makes a higher version, so the current one fails the check. "10.0" and
        // "9.10" also rank above the bundled version, and an empty string never passes.
        assertFalse(AdUtils.isSdkVersionAtLeast(AdSettings.getSDKVersion() + ".1"));
        assertFalse(AdUtils.isSdkVersionAtLeast("10.0"));
        assertFalse(AdUtils.isSdkVersionAtLeast("9.10"));
        assertFalse(AdUtils.isSdkVersionAtLeast(""));

        // Action type 1 maps to 3 and 2 maps to 4; any other value, such as 0, maps to -1.
        assertEquals(Arrays.asList(3, 4, -1), Arrays.asList(AdUtils.convertActionType(1), AdUtils.convertActionType(2), AdUtils.convertActionType(0)));

        // The two methods differ only in the map type of their first parameter. The success method
        // is found and the fail method is not, so the lookup checks parameter types and not just
        // names.
        Object bidder = new Object() {
            public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
            }

            public void biddingFail(Map<String, Object> info, BiddingListener listener) {
            }
        };
        assertTrue(AdUtils.hasBiddingSuccessMethod(bidder));
        assertFalse(AdUtils.hasBiddingFailMethod(bidder));
        assertFalse(AdUtils.hasBiddingSuccessMethod(null));

        // The lambdas supply the ad's type: 2 counts as an app ad and 1 does not. A null ad is not
        // an express app ad.
        assertTrue(AdUtils.isNativeAppAd(() -> 2));
        assertFalse(AdUtils.isNativeAppAd(() -> 1));
        assertTrue(AdUtils.isExpressAppAd(() -> 2));
        assertFalse(AdUtils.isExpressAppAd(null));
    }
}
