/*
 * Routes lifecycle events to App: ON_START calls onMoveToForeground, and the onAny pass and every
 * other event do nothing.
 */
package com.zentetro.tools.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
  public final App mReceiver;

  public App_LifecycleAdapter(App receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if(onAny) {
      return;
    }
    if(event == Lifecycle.Event.ON_START) {
      // When a logger is given, the call runs only if approveCall accepts this method name with
      // call type 1.
      if(!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        this.mReceiver.onMoveToForeground();
      }
    }
  }
}
