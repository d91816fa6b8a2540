/*
 * Wraps one Android Context in a public final field, exposed through the ContextAware type.
 */
package app.context;

import android.content.Context;

import component.ContextAware;

public final class ContextHolder implements ContextAware {

  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
