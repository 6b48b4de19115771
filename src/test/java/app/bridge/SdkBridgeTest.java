/*
 * Drives an SdkBridge through its call method with SparseArray arguments: version queries, storing
 * a custom config, and starting the SDK, whose events reach a handler that records them in sent.
 * versionsConfigAndSessions depends on call order. A config stored before the start is used by it,
 * a repeated start reuses the running config, and a config stored afterwards replaces it.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.bridge.core2.model.BridgeParams;
import app.sdk.SdkCore;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {
    /**
     * Every array the bridge hands to the handler, in arrival order.
     */
    List<SparseArray<Object>> sent = new ArrayList<>();
    Function<SparseArray<Object>, Object> handler = a -> {
        sent.add(a);
        return null;
    };

    /**
     * Arguments alternate key and value; each key must be an Integer or the cast fails.
     */
    static SparseArray<Object> of(Object... keysAndValues) {
        SparseArray<Object> array = new SparseArray<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            array.put((Integer) keysAndValues[i], keysAndValues[i + 1]);
        }
        return array;
    }

    Object call(SdkBridge bridge, int id, SparseArray<Object> args) {
        return bridge.call(id, () -> args, Object.class);
    }

    void startSession(SdkBridge bridge) {
        // The inner params carry the app id and the handler. The outer array holds the context
        // under 8009 and these params under 8424.
        SparseArray<Object> params = of(BridgeParams.KEY_APP_ID, "app-1", BridgeParams.KEY_HANDLER, handler);
        call(bridge, 8241, of(8009, RuntimeEnvironment.getApplication(), 8424, params));
    }

    @Test
    public void versionsConfigAndSessions() {
        SdkBridge bridge = (SdkBridge) new BridgeFactory().applyFunction(10000, null, Object.class);
        // Call 8101 returns a fixed bridge version string, while 8104 reports the SDK's own
        // version.
        assertEquals("5.3.20.1.0", call(bridge, 8101, of()));
        assertEquals(AdSettings.getSDKVersion(), call(bridge, 8104, of()));

        Object early = new Object();
        call(bridge, 8124, of(8517, early));
        assertSame(early, call(bridge, 8105, of()));
        assertTrue(BDAdConfig.running == null || BDAdConfig.running.config != early);

        // The start marks the bridge initialized and builds the running config from the app id and
        // the earlier object. It also sends exactly one array, whose key -99999987 holds 8110.
        startSession(bridge);
        assertTrue(bridge.initialized);
        BDAdConfig started = BDAdConfig.running;
        assertEquals("app-1", started.appsid);
        assertSame(early, started.config);
        assertEquals(1, sent.size());
        assertEquals(8110, sent.get(0).get(-99999987));

        // A second start keeps the same running config, yet it still sends 8110 again.
        startSession(bridge);
        assertSame(started, BDAdConfig.running);
        assertEquals(2, sent.size());
        assertEquals(8110, sent.get(1).get(-99999987));

        // Storing a config once the SDK is running rebuilds the running config around the new
        // object.
        Object later = new Object();
        call(bridge, 8124, of(8517, later));
        assertNotSame(started, BDAdConfig.running);
        assertSame(later, BDAdConfig.running.config);
    }

    @Test
    public void sdkVersionFallsBackWhenTheSdkThrows() {
        // sdk is replaced by an SdkCore whose version call throws. The bridge answers "0.0"
        // instead of passing the exception on.
        SdkBridge bridge = new SdkBridge();
        bridge.sdk = new SdkCore() {
            @Override
            public String getSdkVersion() {
                throw new IllegalStateException("no SDK");
            }
        };
        assertEquals("0.0", call(bridge, 8104, of()));
    }
}
