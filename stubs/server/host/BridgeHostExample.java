package host;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

import ad.bridge.core2.model.BridgeParams;
import ad.bridge.core2.model.BridgeSession;
import app.bridge.BridgeFactory;

/**
 * Plays the mediation host of the ad adapter bridges (Robolectric stands in for the device): it
 * creates the bridges through BridgeFactory, starts the adapter (SdkBridge) and one ad session on
 * each task bridge, and prints every call and every report the bridges send back.
 * Run with the test classpath: mvn -q test -Dtest=BridgeHostExample
 * -Dsurefire.failIfNoSpecifiedTests=false, or java -cp ... host.BridgeHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeHostExample {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(BridgeHostExample.class).wasSuccessful() ? 0 : 1);
    }

    static final Function<SparseArray<Object>, Object> PRINTER = message -> {
        System.out.println("    <- " + describe(message));
        return null;
    };

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        BridgeFactory factory = new BridgeFactory();
        System.out.println("== factory ==");
        for (int id : new int[] {10000, 20001, 20002, 20003, 20004, 20005, 20006, 20007, 20008}) {
            Object bridge = factory.apply(of(-99999987, id));
            System.out.println(id + " -> " + name(bridge));
        }

        System.out.println("== adapter (10000) ==");
        Bridge adapter = (Bridge) factory.apply(of(-99999987, 10000));
        call(adapter, 8101, of());
        call(adapter, 8104, of());
        call(adapter, 8124, of(8517, "config-1"));
        SparseArray<Object> init = of(BridgeParams.KEY_HANDLER, PRINTER, BridgeParams.KEY_APP_ID, "app-demo",
                BridgeParams.KEY_SLOT_ID, "slot-init");
        call(adapter, 8241, of(8009, context, 8424, init));
        call(adapter, 8124, of(8517, "config-2"));
        call(adapter, 8105, of());
        call(adapter, 8241, of(8009, context, 8424, init));

        System.out.println("== task bridges ==");
        for (int id = 20001; id <= 20007; id++) {
            Bridge bridge = (Bridge) factory.apply(of(-99999987, id));
            System.out.println(id + " " + name(bridge));
            SparseArray<Object> session = of(BridgeSession.KEY_CALLBACK, PRINTER, BridgeSession.KEY_SLOT_ID,
                    "slot-" + id, BridgeSession.KEY_WIDTH, 600, BridgeSession.KEY_HEIGHT, 300);
            call(bridge, 8240, of(8009, context, 8424, session));
        }
        System.out.println("20001 with an empty slot id");
        call((Bridge) factory.apply(of(-99999987, 20001)), 8240,
                of(8009, context, 8424, of(BridgeSession.KEY_CALLBACK, PRINTER, BridgeSession.KEY_SLOT_ID, "")));
        System.out.println("20001 without a context");
        call((Bridge) factory.apply(of(-99999987, 20001)), 8240,
                of(8424, of(BridgeSession.KEY_CALLBACK, PRINTER, BridgeSession.KEY_SLOT_ID, "slot")));
    }

    static void call(Bridge bridge, int id, SparseArray<Object> args) {
        System.out.println("  -> " + id + " " + describe(args));
        Object result = bridge.call(id, () -> args, Object.class);
        System.out.println("  = " + describe(result));
    }

    static SparseArray<Object> of(Object... keysAndValues) {
        SparseArray<Object> array = new SparseArray<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            array.put((Integer) keysAndValues[i], keysAndValues[i + 1]);
        }
        return array;
    }

    static String name(Object value) {
        return value == null ? "null" : value.getClass().getSimpleName();
    }

    static String describe(Object value) {
        if (value instanceof ValueSet) {
            value = ((ValueSet) value).sparseArray();
        }
        if (value instanceof SparseArray) {
            SparseArray<?> array = (SparseArray<?>) value;
            StringBuilder text = new StringBuilder("{");
            for (int i = 0; i < array.size(); i++) {
                text.append(i == 0 ? "" : ", ").append(array.keyAt(i)).append('=').append(describe(array.valueAt(i)));
            }
            return text.append('}').toString();
        }
        if (value instanceof Context) {
            return "Context";
        }
        if (value == PRINTER) {
            return "host callback";
        }
        if (value instanceof Class) {
            return ((Class<?>) value).getSimpleName();
        }
        return value instanceof Bridge || value instanceof Function ? name(value) : String.valueOf(value);
    }
}
