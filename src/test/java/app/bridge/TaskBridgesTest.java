/*
 * Starts the SDK before each test, then opens sessions on the task bridges (ids 20001 to 20007)
 * with a slot, a size and a callback that records every array sent back. A session with a context
 * sends two arrays. The first carries the bridge itself; the second carries either a load result
 * or, for an empty slot id, an error whose details sit in a ValueSet. A session without a context
 * sends only the first array.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.bridge.core2.model.BridgeParams;
import ad.bridge.core2.model.BridgeSession;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class TaskBridgesTest {
    BridgeFactory factory = new BridgeFactory();
    Context context = RuntimeEnvironment.getApplication();
    List<SparseArray<Object>> sent = new ArrayList<>();
    Function<SparseArray<Object>, Object> callback = a -> {
        sent.add(a);
        return null;
    };

    @Before
    public void startSdk() {
        // The start params hold no callback, and callback is only passed to the sessions, so sent
        // records task-bridge events only.
        SparseArray<Object> params = SdkBridgeTest.of(BridgeParams.KEY_APP_ID, "app-1");
        ((Bridge) factory.applyFunction(10000, null, Object.class)).call(8241,
                () -> SdkBridgeTest.of(8009, context, 8424, params), Void.class);
    }

    Bridge startSession(int bridgeId, Context context, String slotId) {
        Bridge bridge = (Bridge) factory.applyFunction(bridgeId, null, Object.class);
        SparseArray<Object> params = SdkBridgeTest.of(BridgeSession.KEY_CALLBACK, callback,
                BridgeSession.KEY_SLOT_ID, slotId, BridgeSession.KEY_WIDTH, 300, BridgeSession.KEY_HEIGHT, 200);
        // Call 8240 opens the session, with the same 8009 and 8424 layout the SDK start uses.
        bridge.call(8240, () -> SdkBridgeTest.of(8009, context, 8424, params), Void.class);
        return bridge;
    }

    @Test
    public void eachTaskBridgeLoadsTheAdOfItsSession() {
        for (int id = 20001; id <= 20007; id++) {
            // Clearing sent for each id makes indices 0 and 1 refer to this bridge's two events.
            sent.clear();
            Bridge bridge = startSession(id, context, "slot-" + id);
            assertEquals(2, sent.size());
            // The first event is 8266 with the bridge itself under 8021. The second is 8270 with
            // 100 under 8557 and the Long 1 under 8556; an Integer 1 would not be equal.
            assertEquals(8266, sent.get(0).get(-99999987));
            assertSame(bridge, sent.get(0).get(8021));
            assertEquals(8270, sent.get(1).get(-99999987));
            assertEquals(100, sent.get(1).get(8557));
            assertEquals(1L, sent.get(1).get(8556));
        }
    }

    @Test
    public void anInvalidRequestReportsAnErrorAndNoContextStartsNoTask() {
        // An empty slot id turns the second event into 8123, with ERROR_NO_PLACE_ID under -999900
        // of the ValueSet stored at 8022.
        startSession(20001, context, "");
        assertEquals(8123, sent.get(1).get(-99999987));
        ValueSet info = (ValueSet) sent.get(1).get(8022);
        assertEquals(BaiduNativeManager.ERROR_NO_PLACE_ID, info.sparseArray().get(-999900));

        sent.clear();
        // Without a context only the 8266 event is sent, so neither a load nor an error follows.
        startSession(20007, null, "slot");
        assertEquals(1, sent.size());
        assertEquals(8266, sent.get(0).get(-99999987));
    }
}
