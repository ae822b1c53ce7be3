/*
 * Keeps a screen-transform listener behind a weak reference, so the two-dimensional transform's
 * list does not keep it alive. Events are forwarded while the referent exists; once it is
 * collected, the next event makes the wrapper remove itself from its owner. getListener lets the
 * owner match a plain listener to this wrapper when removing it.
 */
package com.daltevex.transform;

import java.lang.ref.WeakReference;

class AbstractMutableTwoDScreenTransform$WeakScreenTransformListener implements ScreenTransformListener {

    AbstractMutableTwoDScreenTransform$WeakScreenTransformListener(ScreenTransformListener listener, AbstractMutableTwoDScreenTransform owner)
    {
        reference = new WeakReference(listener);
        this.owner = owner;
    }

    /**
     * Forwards the event while the wrapped listener is alive, otherwise unregisters itself.
     */
    @Override
    public void transformChanged(ScreenTransformEvent screenTransformEvent)
    {
        ScreenTransformListener listener = getListener();
        if(listener != null)
            listener.transformChanged(screenTransformEvent);
        else
            owner.removeScreenTransformListener(this);
    }

    /**
     * Null once the referent is collected.
     */
    final ScreenTransformListener getListener()
    {
        return (ScreenTransformListener)reference.get();
    }

    @Override
    public String toString()
    {
        ScreenTransformListener listener = getListener();
        if(listener != null)
            return (new StringBuilder("Weak[")).append(listener).append("]").toString();
        else
            return super.toString();
    }

    private WeakReference reference;
    AbstractMutableTwoDScreenTransform owner;
}
