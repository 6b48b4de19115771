/*
 * Creates SdkBridge instances through BridgeFactory function 10000 and initializes each with call
 * 8241, passing the application and a params array holding a handler, remote params, a slot id and
 * a timeout. The handler records every message; it answers 8127 with hostFunction, 8137 with
 * "token", and null for anything else. The tests check which remote-param value sends the bridge
 * down the token path instead of initializing it. They also check that reports and getters go
 * through the handler under the expected keys, and that a bridge without a handler sends nothing
 * and falls back to defaults.
 */
package ad.bridge.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.bridge.core2.base.FunctionWrapper;
import ad.bridge.core2.model.BridgeParams;
import app.bridge.BridgeFactory;
import app.bridge.SdkBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class BridgeAdapterTest {
    List<SparseArray<Object>> sent = new ArrayList<>();
    Function<SparseArray<Object>, Object> hostFunction = a -> null;
    Function<SparseArray<Object>, Object> handler = a -> {
        sent.add(a);
        switch ((Integer) a.get(-99999987)) {
            case 8127: return hostFunction;
            case 8137: return "token";
            default: return null;
        }
    };

    SdkBridge init(Object handler, Map<String, Object> remoteParams) {
        // Function 10000 of the factory yields an SdkBridge; the null params and the Object result
        // type are all it needs.
        SdkBridge bridge = (SdkBridge) new BridgeFactory().applyFunction(10000, null, Object.class);
        SparseArray<Object> params = new SparseArray<>();
        params.put(BridgeParams.KEY_HANDLER, handler);
        params.put(BridgeParams.KEY_REMOTE_PARAMS, remoteParams);
        params.put(BridgeParams.KEY_SLOT_ID, "slot-1");
        params.put(BridgeParams.KEY_TIMEOUT, 5000);
        SparseArray<Object> args = new SparseArray<>();
        args.put(8009, RuntimeEnvironment.getApplication());
        args.put(8424, params);
        // The lambda supplies the args as the call's value set, with the application under 8009
        // and the params under 8424.
        bridge.call(8241, () -> args, Void.class);
        return bridge;
    }

    @Test
    public void onlyTheStringTrueTakesTheTokenPath() {
        // For the string "true", init sends a single 8138 message carrying the bridge under 8043,
        // and the bridge stays uninitialized.
        SdkBridge token = init(handler, Collections.singletonMap("bidding_token", "true"));
        assertEquals(1, sent.size());
        assertEquals(8138, sent.get(0).get(-99999987));
        assertSame(token, sent.get(0).get(8043));
        assertFalse(token.initialized);

        // A Boolean true is not the string "true", so this bridge initializes normally.
        assertTrue(init(handler, Collections.singletonMap("bidding_token", true)).initialized);
    }

    @Test
    public void reportsAndReadsGoThroughTheHandler() {
        SdkBridge bridge = init(handler, null);
        // Clearing the messages sent during init makes the indices below count from the first
        // report.
        sent.clear();
        Function<SparseArray<Object>, Object> loader = a -> null;
        // The 8303 list shows that wrapped functions arrive unwrapped while plain values pass
        // through unchanged.
        bridge.reportResults(Arrays.asList(FunctionWrapper.wrap(loader), "plain"));
        assertEquals(8107, sent.get(0).get(-99999987));
        assertEquals(Arrays.asList(loader, "plain"), sent.get(0).get(8303));

        bridge.reportError(FunctionWrapper.wrap(loader), 3, "bad");
        assertEquals(Arrays.asList(8112, loader, 3, "bad"), Arrays.asList(sent.get(1).get(-99999987),
                sent.get(1).get(8303), sent.get(1).get(8014), sent.get(1).get(8015)));
        bridge.reportFailure(4, "fail");
        assertEquals(Arrays.asList(8108, 4, "fail"), Arrays.asList(sent.get(2).get(-99999987),
                sent.get(2).get(8014), sent.get(2).get(8015)));

        List<SparseArray<Object>> bound = new ArrayList<>();
        Function<SparseArray<Object>, Object> callback = a -> bound.add(a);
        // The 8128 registration goes straight to the given callback with the unwrapped loader
        // under 8035; the callback itself is then reported through the handler as message 3.
        bridge.bindCallbacks(FunctionWrapper.wrap(loader), callback);
        assertEquals(8128, bound.get(0).get(-99999987));
        assertSame(loader, bound.get(0).get(8035));
        assertEquals(Collections.singletonList(callback), sent.get(3).get(8303));

        // getFunction returns the handler's 8127 answer wrapped, and unwrap gives back that same
        // host function.
        assertSame(hostFunction, ((FunctionWrapper) bridge.getFunction()).unwrap());
        assertEquals("token", bridge.getBiddingToken());
        assertFalse(bridge.isEnabled());
        assertEquals("slot-1", bridge.getSlotId());
        // The slot id and timeout read back here are the values placed in params at init.
        assertEquals(5000, bridge.getTimeout());
    }

    @Test
    public void withoutAHandlerNothingIsSent() {
        SdkBridge fresh = new SdkBridge();
        // Before init, a bridge reports a timeout of 3000 and no slot id.
        assertEquals(3000, fresh.getTimeout());
        assertNull(fresh.getSlotId());
        // A null handler still initializes, and the reports that follow must not throw even though
        // there is nothing to send them to.
        SdkBridge bridge = init(null, null);
        assertTrue(bridge.initialized);
        bridge.reportResults(null);
        bridge.reportFailure(1, "x");
        // Without a handler, getFunction is null and the bidding token falls back to an empty
        // value.
        assertNull(bridge.getFunction());
        assertEquals("", bridge.getBiddingToken());
        assertFalse(bridge.isEnabled());
    }
}
