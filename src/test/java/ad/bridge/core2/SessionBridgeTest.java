/*
 * Gets a SessionBridge from factory function 20001 and initializes it with call 8240, whose params
 * hold a recording callback. It then checks the message each report method delivers to that
 * callback: its id and the keys holding its arguments.
 */
package ad.bridge.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.bridge.core2.model.BridgeSession;
import app.bridge.BridgeFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class SessionBridgeTest {

    @Test
    public void reportsReachTheSessionCallback() {
        List<SparseArray<Object>> sent = new ArrayList<>();
        Function<SparseArray<Object>, Object> callback = a -> sent.add(a);
        SessionBridge bridge = (SessionBridge) new BridgeFactory().applyFunction(20001, null, Object.class);
        SparseArray<Object> params = new SparseArray<>();
        params.put(BridgeSession.KEY_CALLBACK, callback);
        SparseArray<Object> args = new SparseArray<>();
        args.put(8424, params);
        ((Bridge) bridge).call(8240, () -> args, Void.class);
        // Dropping whatever init sent makes sent.get(0) the first report.
        sent.clear();

        bridge.reportError(7, "bad");
        SparseArray<Object> error = sent.get(0);
        assertEquals(8123, error.get(-99999987));
        // The error info is delivered twice: as a ValueSet under 8022 and as a raw array under
        // -999902, and both carry false, the code and the message.
        SparseArray<Object> info = ((ValueSet) error.get(8022)).sparseArray();
        assertEquals(Arrays.asList(false, 7, "bad"), Arrays.asList(info.get(-999903), info.get(-999900), info.get(-999901)));
        SparseArray<Object> raw = (SparseArray<Object>) error.get(-999902);
        // assertSame shows that -999902 and -99999979 hold one and the same array, not two equal
        // copies.
        assertSame(raw, error.get(-99999979));
        assertEquals(Arrays.asList(false, 7, "bad"), Arrays.asList(raw.get(-999903), raw.get(-999900), raw.get(-999901)));

        bridge.notifyClosed();
        assertEquals(8122, sent.get(1).get(-99999987));
        assertSame(bridge, sent.get(1).get(8021));

        bridge.reportMessage("note");
        assertEquals(8123, sent.get(2).get(-99999987));
        // reportMessage sends the same 8123 id as reportError, with 80000 under -999900 where the
        // error put its code.
        assertEquals(80000, ((SparseArray<Object>) sent.get(2).get(-999902)).get(-999900));

        bridge.reportProgress(50, 10L, 5L);
        // The three progress arguments land under 8557, 8555 and 8556 in call order, and the longs
        // stay Long.
        assertEquals(Arrays.asList(8270, 50, 10L, 5L), Arrays.asList(sent.get(3).get(-99999987),
                sent.get(3).get(8557), sent.get(3).get(8555), sent.get(3).get(8556)));
    }
}
