/*
 * Abstract BroadcastReceiver with no members of its own, so subclasses supply onReceive.
 */
package com.zentetro.tools.base;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
