/*
 * Turns typed lifecycle calls into SparseArray messages for a single handler function supplied at
 * construction, and keeps a parent adapter in a public field. Every message puts an int under
 * -99999987 that differs per method, and under -99999985 a class matching how the return is used.
 * Extra keys carry the arguments. Construction at once sends an attach message holding this
 * object. Later methods do nothing when handler is null, and get() yields null unless a subclass
 * overrides values().
 */
package ad.bridge.callback;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import ad.bridge.core2.BridgeAdapter;
import ad.bridge.core2.base.BridgeBase;

import java.util.Map;
import java.util.function.Function;

public abstract class CallbackBridge extends BridgeBase implements Bridge {
  /**
   * Public and mutable; every sender except notifyAttached checks it for null, so setting it to
   * null silences all later events.
   */
  public Function<SparseArray<Object>, Object> handler;

  public BridgeAdapter parent;

  public CallbackBridge(BridgeAdapter parent, Function<SparseArray<Object>, Object> callback) {
    this.parent = parent;
    this.handler = callback;
    // callback must not be null here, because notifyAttached applies it without a check; subclass
    // fields still hold their defaults when the handler receives this.
    notifyAttached();
  }

  @Override
  public SparseArray<Object> get() {
    ValueSet valueSet = values();
    if (valueSet != null) {
      return valueSet.sparseArray();
    }
    return null;
  }

  @Override
  public ValueSet values() {
    return null;
  }

  /**
   * Final, so subclasses cannot drop the attach message; the instance itself goes under 8035.
   */
  public final void notifyAttached() {
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8128);
    arguments.put(-99999985, Void.class);
    arguments.put(8035, this);
    handler.apply(arguments);
  }

  public int getPendingCount() {
    if (handler == null) {
      return 0;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 6069);
    arguments.put(-99999985, Integer.class);
    // A null reply maps to 0; a reply that is not an Integer fails the cast with
    // ClassCastException.
    Integer count = (Integer) handler.apply(arguments);
    return count == null ? 0 : count.intValue();
  }

  /**
   * tag goes under 8036 and extra under 8037 exactly as given, so a null tag or map reaches the
   * handler as a null entry.
   */
  public void sendEvent(String tag, Map extra) {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8131);
    arguments.put(-99999985, Void.class);
    arguments.put(8036, tag);
    arguments.put(8037, extra);
    handler.apply(arguments);
  }

  public void onShown() {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8184);
    arguments.put(-99999985, Void.class);
    handler.apply(arguments);
  }

  public void onClicked() {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8185);
    arguments.put(-99999985, Void.class);
    handler.apply(arguments);
  }

  /**
   * Same shape as sendCode, but the code and message go under 8038 and 8039 instead of 8014 and
   * 8015, with a different selector value, so the two are not interchangeable.
   */
  public void sendError(int code, String message) {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8132);
    arguments.put(-99999985, Void.class);
    arguments.put(8038, code);
    arguments.put(8039, message);
    handler.apply(arguments);
  }

  /**
   * The caller's array is filled in place: its -99999987 and -99999985 entries are overwritten and
   * all other keys pass through to the handler; a null array is replaced by a fresh empty one.
   */
  public void sendPayload(SparseArray<Object> arguments) {
    if (handler == null) {
      return;
    }
    if (arguments == null) {
      arguments = new SparseArray<>();
    }
    arguments.put(-99999987, 8140);
    arguments.put(-99999985, Void.class);
    handler.apply(arguments);
  }

  public void onResume() {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8130);
    arguments.put(-99999985, Void.class);
    handler.apply(arguments);
  }

  public void onClose() {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8113);
    arguments.put(-99999985, Void.class);
    handler.apply(arguments);
  }

  public void onComplete() {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8118);
    arguments.put(-99999985, Void.class);
    handler.apply(arguments);
  }

  /**
   * Uses the 8014/8015 key pair that BridgeAdapter's reportError and reportFailure also use for
   * code and message.
   */
  public void sendCode(int code, String message) {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8117);
    arguments.put(-99999985, Void.class);
    arguments.put(8014, code);
    arguments.put(8015, message);
    handler.apply(arguments);
  }

  public void onReward() {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8146);
    arguments.put(-99999985, Void.class);
    handler.apply(arguments);
  }

  public void onSkip() {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8150);
    arguments.put(-99999985, Void.class);
    handler.apply(arguments);
  }

  public void onVideoEnd() {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8145);
    arguments.put(-99999985, Void.class);
    handler.apply(arguments);
  }
}
