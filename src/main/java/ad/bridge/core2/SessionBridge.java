/*
 * Base for bridges that run a session. call and applyFunction turn incoming arguments into a
 * SparseArray, and id 8240 starts a session before every id, 8240 included, reaches the abstract
 * dispatch. Starting parses a BridgeSession, tells its callback that this bridge started, and only
 * then runs the subclass's onStart. Each notification method reads the callback from the stored
 * session and does nothing when it is null. Because session is null until start runs, calling
 * those methods earlier throws NullPointerException.
 */
package ad.bridge.core2;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import ad.bridge.core2.base.BridgeBase;
import ad.bridge.core2.base.ValueSetUtil;
import ad.bridge.core2.extract.ValueExtractor;
import ad.bridge.core2.model.BridgeSession;
import ad.bridge.core2.model.ErrorInfoBuilder;

import java.util.function.Function;

public abstract  class SessionBridge extends BridgeBase implements Bridge {
  /**
   * Replaced on each start and read by every notification method.
   */
  public BridgeSession session;

  @Override
  public <T> T call(int functionId, ValueSet valueSet, Class<T> resultType) {
    return applyFunction(functionId, ValueSetUtil.toSparseArray(valueSet), resultType);
  }

  @Override
  public ValueSet values() {
    return null;
  }

  @Override
  public SparseArray<Object> get() {
    ValueSet valueSet = values();
    if (valueSet != null) {
      return valueSet.sparseArray();
    }
    return null;
  }

  /**
   * 调用方法
   *
   * @param functionId 方法id
   * @param params     参数
   */
  @Override
  public <T> T applyFunction(int functionId, SparseArray<Object> params, Class<T> resultType) {
    switch (functionId) {
      // Context comes from 8009 and session parameters from 8424, each through ValueExtractor.cast
      // with a null default.
      case 8240:
        start(ValueExtractor.cast(params.get(8009), Context.class, null), ValueSetUtil.toSparseArray(
                ValueExtractor.cast(params.get(8424), Object.class, null)));
        break;
    }
    return dispatch(functionId, params, resultType);
  }

  public abstract <T> T dispatch(int functionId, SparseArray<Object> params, Class<T> resultType);

  /**
   * 初始化
   */
  public final void start(Context context, SparseArray<Object> params) {
    session = BridgeSession.from(params);
    // notifyStarted runs first, so the callback learns of this bridge before onStart, and onStart
    // can rely on session already being set.
    notifyStarted();
    onStart(context, session);
  }

  /**
   * 会话开启成功
   */
  public final void notifyStarted() {
    Function<SparseArray<Object>, Object> callback = session.getCallback();
    if (callback == null) {
      return;
    }
    SparseArray<Object> params = new SparseArray<>();
    params.put(-99999987, 8266);
    params.put(-99999985, Void.class);
    params.put(8021, this);
    callback.apply(params);
  }

  public abstract void onStart(Context context, BridgeSession session);

  /**
   * 通知主cp错误
   */
  public void reportError(int errorCode, String message) {
    Function<SparseArray<Object>, Object> callback = session.getCallback();
    if (callback == null) {
      return;
    }
    // The same code and message are sent twice: as the built ErrorInfoBuilder under 8022, and as a
    // raw SparseArray whose -999903 entry holds false. That one raw array instance goes under both
    // -999902 and -99999979.
    ErrorInfoBuilder info = ErrorInfoBuilder.create();
    info.setSuccess(false);
    info.setCode(errorCode);
    info.setMessage(message);
    SparseArray<Object> rawInfo = new SparseArray<>();
    rawInfo.put(-999903, false);
    rawInfo.put(-999900, errorCode);
    rawInfo.put(-999901, message);
    SparseArray<Object> params = new SparseArray<>();
    params.put(-99999987, 8123);
    params.put(-99999985, Void.class);
    params.put(8022, info.build());
    params.put(-999902, rawInfo);
    params.put(-99999979, rawInfo);
    callback.apply(params);
  }

  public void notifyClosed() {
    Function<SparseArray<Object>, Object> callback = session.getCallback();
    if (callback == null) {
      return;
    }
    SparseArray<Object> params = new SparseArray<>();
    params.put(-99999987, 8122);
    params.put(-99999985, Void.class);
    params.put(8021, this);
    callback.apply(params);
  }

  /**
   * Routes through reportError with the fixed code 80000, so the callback receives a failure
   * message rather than a separate kind of event.
   */
  public void reportMessage(String message) {
    reportError(80000, message);
  }

  /**
   * progress is boxed to Integer but total and loaded to Long. For example, reportProgress(50,
   * 1000, 500) sends 50 under 8557, 1000L under 8555 and 500L under 8556, so receivers must read
   * the last two as Long.
   */
  public void reportProgress(int progress, long total, long loaded) {
    Function<SparseArray<Object>, Object> callback = session.getCallback();
    if (callback == null) {
      return;
    }
    SparseArray<Object> params = new SparseArray<>();
    params.put(-99999987, 8270);
    params.put(-99999985, Void.class);
    params.put(8557, progress);
    params.put(8555, total);
    params.put(8556, loaded);
    callback.apply(params);
  }
}
