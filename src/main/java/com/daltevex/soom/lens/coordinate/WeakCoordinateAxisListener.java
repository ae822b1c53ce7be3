package com.daltevex.soom.lens.coordinate;

import java.lang.ref.WeakReference;

/**
 * Holds its listener only weakly, so a registration alone does not keep that listener alive. Once
 * the listener has been collected, the wrapper removes itself from its model on the next event.
 */
class WeakCoordinateAxisListener implements CoordinateAxisListener {
  private final CoordinateAxisModel owner;
  private final WeakReference<CoordinateAxisListener> reference;

  WeakCoordinateAxisListener(final CoordinateAxisModel owner, final CoordinateAxisListener listener) {
    this.owner = owner;
    this.reference = new WeakReference<CoordinateAxisListener>(listener);
  }

  public void rangeChanged(final CoordinateAxisEvent event) {
    final CoordinateAxisListener listener = reference.get();
    if (listener != null) {
      listener.rangeChanged(event);
    } else {
      owner.removeCoordinateListener(this);
    }
  }
}
