/*
 * Base for adapters driven through the Bridge interface. call converts the incoming ValueSet to a
 * SparseArray and routes it through applyFunction, which runs initialisation for id 8241 and then
 * hands every id, 8241 included, to dispatch. Initialisation parses a BridgeParams and wraps its
 * handler. It then either offers this adapter to the handler with message 8138 or runs the
 * subclass's onInit. Most other methods send SparseArray messages to that stored handler, keyed
 * like CallbackBridge's, and unwrap FunctionWrapper objects first. Until init runs, handler and
 * params are null, so these methods do nothing or fall back to empty, false, null or default
 * results.
 */
package ad.bridge.core2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import ad.bridge.core2.base.BridgeBase;
import ad.bridge.core2.base.FunctionWrapper;
import ad.bridge.core2.base.ValueSetUtil;
import ad.bridge.core2.extract.ValueExtractor;
import ad.bridge.core2.model.BridgeParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public abstract class BridgeAdapter extends BridgeBase implements Bridge {
  /**
   * Set only by init; while it is null, every method that reads it returns early or with a
   * default.
   */
  public Function<SparseArray<Object>, Object> handler;
  public BridgeParams params;

  @Override
  public <T> T call(int functionId, ValueSet valueSet, Class<T> resultType) {
    return applyFunction(functionId, ValueSetUtil.toSparseArray(valueSet), resultType);
  }

  @Override
  public SparseArray<Object> get() {
    ValueSet valueSet = values();
    if (valueSet != null) {
      return valueSet.sparseArray();
    }
    return null;
  }

  @Override public ValueSet values() {
    return null;
  }

  public abstract void onInit(Context context, BridgeParams params);

  /**
   * 调用方法
   *
   * @param functionId 方法id
   * @param params     参数
   */
  @Override
  public <T> T applyFunction(int functionId, SparseArray<Object> params, Class<T> returnType) {
    // Id 8241 reads a Context from 8009 and its parameters from 8424, both through
    // ValueExtractor.cast with a null default.
    switch (functionId) {
      /*创建*/
      case 8241:
        init(ValueExtractor.cast(params.get(8009), Context.class, null), ValueSetUtil.toSparseArray(
                ValueExtractor.cast(params.get(8424), Object.class, null)));
        break;
    }
    // Reached for every id, so a subclass overriding dispatch also sees 8241, after init has
    // already run.
    return dispatch(functionId, params, returnType);
  }

  /**
   * Returns null for every id unless overridden.
   */
  public <T> T dispatch(int functionId, SparseArray<Object> params, Class<T> returnType) {
    return null;
  }

  /**
   * 初始化
   */
  public final void init(Context context, SparseArray<Object> params) {
    BridgeParams info = BridgeParams.from(params);
    this.params = info;
    this.handler = FunctionWrapper.wrap(info.getHandler());
    Map<String, Object> remoteParams = info.getRemoteParams();
    // Only a String value exactly equal to "true" takes the bidding path; a Boolean true, "TRUE",
    // a missing key or null remoteParams all lead to onInit.
    String isBiddingToken = "";
    if (remoteParams!=null) {
      Object item = remoteParams.get("bidding_token");
       if (item instanceof String) {
         isBiddingToken = (String) item;
       }
    }
    if (TextUtils.equals(isBiddingToken, "true")) {
      // On the bidding path a null handler ends init without calling onInit, so the subclass is
      // then never initialised.
      if (handler == null) {
        return;
      }
      SparseArray<Object> arguments = new SparseArray<>();
      arguments.put(-99999987, 8138);
      arguments.put(-99999985, null);
      arguments.put(8043, this);
      handler.apply(arguments);
    } else {
      onInit(context, info);
    }
  }

  /**
   * 将结果列表交给回调，包装对象先解包
   */
  public void reportResults(List<Object> results) {
    if (handler == null) {
      return;
    }
    SparseArray<Object> params = new SparseArray<>();
    params.put(-99999987, 8107);
    params.put(-99999985, Object.class);
    // A null list is sent as an empty list, never as null; elements that are not FunctionWrapper,
    // nulls included, pass through unchanged.
    List<Object> realResults = new ArrayList<>();
    if (results != null) {
      for (Object result : results) {
        if (result instanceof FunctionWrapper) {
          FunctionWrapper wrapper = (FunctionWrapper) result;
          result = wrapper.unwrap();
        }
        realResults.add(result);
      }
    }
    params.put(8303, realResults);
    handler.apply(params);
  }

  /**
   * loader is unwrapped like the elements in reportResults and sent under 8303, the key
   * reportResults uses for its list.
   */
  public void reportError(Function loader, int code, String message) {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8112);
    arguments.put(-99999985, Void.class);
    Object target = loader;
    if (loader instanceof FunctionWrapper) {
      FunctionWrapper wrapper = (FunctionWrapper) loader;
      target = wrapper.unwrap();
    }
    arguments.put(8303, target);
    arguments.put(8014, code);
    arguments.put(8015, message);
    handler.apply(arguments);
  }

  public void reportFailure( int code, String message) {
    if (handler == null) {
      return;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8108);
    arguments.put(-99999985, Void.class);
    arguments.put(8014, code);
    arguments.put(8015, message);
    handler.apply(arguments);
  }

  /**
   * Neither argument is checked for null. callback is applied directly, not through handler, so it
   * must be non-null even before init. After callback gets the attach message, reportResults sends
   * a one-element list holding callback, unwrapped if it is a FunctionWrapper. That second step
   * does nothing when handler is null.
   */
  public void bindCallbacks(Function loader, Function callback) {
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8128);
    arguments.put(-99999985, Void.class);
    Object target = loader;
    if (loader instanceof FunctionWrapper) {
      FunctionWrapper wrapper = (FunctionWrapper) loader;
      target = wrapper.unwrap();
    }
    arguments.put(8035, target);
    callback.apply(arguments);
    reportResults(new ArrayList<Object>() {
      {
        add(callback);
      }
    });
  }

  public Function<SparseArray<Object>, Object> getFunction() {
    if (handler == null) {
      return null;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8127);
    arguments.put(-99999985, Object.class);
    Object returned = handler.apply(arguments);
    // Whatever the handler returns, null included, goes through FunctionWrapper.wrap, so the
    // caller gets the wrapped form rather than the raw object.
    return FunctionWrapper.wrap(returned);
  }

  public String getBiddingToken() {
    if (handler == null) {
      return "";
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8137);
    arguments.put(-99999985, String.class);
    // With a handler present the reply is only cast, so a null reply comes back as null, not as
    // the empty string returned when there is no handler.
    return (String) handler.apply(arguments);
  }

  public boolean isEnabled() {
    if (handler == null) {
      return false;
    }
    SparseArray<Object> arguments = new SparseArray<>();
    arguments.put(-99999987, 8136);
    arguments.put(-99999985, Boolean.class);
    Boolean enabled = (Boolean) handler.apply(arguments);
    // A null reply maps to false; a reply that is not a Boolean throws ClassCastException.
    return enabled == null ? false : enabled;
  }

  public String getSlotId() {
    return params == null ? null :  params.getSlotId();
  }

  /**
   * A fresh adapter that has not run init returns 3000; after init the value comes from
   * BridgeParams.
   */
  public int getTimeout() {
    return params == null ? 3000 :  params.getTimeout();
  }
}
