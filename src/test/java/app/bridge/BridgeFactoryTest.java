/*
 * Checks which bridge BridgeFactory builds for each id. apply with a create array yields an
 * SdkBridge. applyFunction maps ids 20001 to 20007 onto seven task bridges in a fixed order and
 * returns null just outside that range.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeFactoryTest {

    @Test
    public void idsCreateTheirBridges() {
        BridgeFactory factory = new BridgeFactory();
        SparseArray<Object> create = new SparseArray<>();
        // The factory reads the bridge id from key -99999987, where 10000 selects the SDK bridge.
        create.put(-99999987, 10000);
        Object sdk = factory.apply(create);
        assertTrue(sdk instanceof SdkBridge);
        // Each apply builds a fresh bridge; none is cached.
        assertNotSame(sdk, factory.apply(create));
        Class<?>[] tasks = {LoaderBridge.class, ApiBridge.class, EventBridge.class, ReportBridge.class,
                LogBridge.class, ConfigBridge.class, NetworkBridge.class};
        for (int i = 0; i < tasks.length; i++) {
            // tasks is ordered by id, so id 20001 + i must give an instance of tasks[i].
            assertEquals(tasks[i], factory.applyFunction(20001 + i, null, Object.class).getClass());
        }
        // The ids just below and just above the range give null.
        assertNull(factory.applyFunction(20000, null, Object.class));
        assertNull(factory.applyFunction(20008, null, Object.class));
    }
}
