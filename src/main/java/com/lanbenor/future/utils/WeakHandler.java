package com.lanbenor.future.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that uses a WeakReference to hold a client in order to
 * prevent leaks.
 */
public class WeakHandler extends Handler {
  private final WeakReference<MessageListener> listenerRef;

  public interface MessageListener {
    void onMessage(Message msg);
  }

  public WeakHandler(MessageListener msgListener) {
    this.listenerRef = new WeakReference<MessageListener>(msgListener);
  }

  @Override
  public void handleMessage(Message msg) {
    // The listener may have been collected once nothing else refers to it, and messages are then
    // dropped silently. Callers must keep their own strong reference to it.
    MessageListener listener = listenerRef.get();
    if (listener != null && msg != null) {
      listener.onMessage(msg);
    }
  }
}
