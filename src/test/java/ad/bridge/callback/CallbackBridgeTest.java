/*
 * Builds a CallbackBridge whose host function records every message it receives and returns the
 * current value of pending. It checks that construction sends one registration message, and that
 * each event method sends one message with its own id and arguments.
 */
package ad.bridge.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CallbackBridgeTest {
    /**
     * Messages are kept in send order. The field is declared before bridge, so it already exists
     * when the constructor sends message 0.
     */
    List<SparseArray<Object>> sent = new ArrayList<>();
    /**
     * The host function answers every message with this value, and getPendingCount reads that
     * answer back.
     */
    Object pending;

    CallbackBridge bridge = new CallbackBridge(null, a -> {
        sent.add(a);
        return pending;
    }) {
        // Both incoming entry points return null, so only outgoing messages are exercised.
        @Override
        public <T> T call(int functionId, ValueSet valueSet, Class<T> resultType) {
            return null;
        }

        @Override
        public <T> T applyFunction(int functionId, SparseArray<Object> params, Class<T> resultType) {
            return null;
        }
    };

    @Test
    public void registersAndSendsEachEventUnderItsId() {
        // The registration message carries 8128 under -99999987 and the bridge itself under 8035.
        assertEquals(8128, sent.get(0).get(-99999987));
        assertSame(bridge, sent.get(0).get(8035));

        Map<String, Object> extra = Collections.singletonMap("k", "v");
        bridge.sendEvent("tag", extra);
        bridge.sendError(1, "e");
        bridge.sendCode(2, "c");
        bridge.sendPayload(null);
        bridge.onShown();
        bridge.onClicked();
        bridge.onResume();
        bridge.onClose();
        bridge.onComplete();
        bridge.onReward();
        bridge.onSkip();
        bridge.onVideoEnd();
        List<Object> ids = new ArrayList<>();
        // Skipping message 0 leaves exactly the twelve event messages, in the order the methods
        // were called.
        for (SparseArray<Object> message : sent.subList(1, sent.size())) {
            ids.add(message.get(-99999987));
        }
        assertEquals(Arrays.asList(8131, 8132, 8117, 8140, 8184, 8185, 8130, 8113, 8118, 8146, 8150, 8145), ids);
        assertEquals(Arrays.asList("tag", extra), Arrays.asList(sent.get(1).get(8036), sent.get(1).get(8037)));
        assertEquals(Arrays.asList(1, "e"), Arrays.asList(sent.get(2).get(8038), sent.get(2).get(8039)));
        assertEquals(Arrays.asList(2, "c"), Arrays.asList(sent.get(3).get(8014), sent.get(3).get(8015)));

        assertEquals(0, bridge.getPendingCount());
        // With pending null the count is 0; once the host answers 3, getPendingCount returns 3.
        pending = 3;
        assertEquals(3, bridge.getPendingCount());
        // The count query is itself a message, and it is sent with id 6069.
        assertEquals(6069, sent.get(sent.size() - 1).get(-99999987));
    }
}
