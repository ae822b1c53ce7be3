/*
 * Base palette that owns listener bookkeeping in the same shape as AbstractMutableInterval: a
 * copy-on-write list, removal either by wrapper or by wrapped listener, and fireEvent delivering
 * in registration order. toIndex maps a position between 0 and 1 onto color indices for
 * subclasses.
 */
package com.daltevex.palette;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractPalette implements Palette {
    private final List listeners;

    protected AbstractPalette() {
        this.listeners = new CopyOnWriteArrayList();
    }

    protected int toIndex(double position, final int size1, final int size0) {
        // Snaps the position to one of size1 steps, rescales it onto size0 - 1, rounds again and
        // clamps to 0..size1 - 1. For position 0.5, size1 5 and size0 10: 2, then 0.5 * 9 = 4.5,
        // rounded to 5 and clamped to 4. A size1 of 1 gives 0/0 = NaN, which Math.round turns into
        // 0.
        position = (int) Math.round(position * (size1 - 1));

        position /= size1 - 1;
        position *= size0 - 1;
        position = (int) Math.round(position);

        return Math.min(size1 - 1, Math.max(0, (int) position));
    }

    public boolean isReversed() {
        return false;
    }

    public void addListener(final PaletteListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }


    public void removeListener(final PaletteListener listener) {
        synchronized (listeners) {
            if (listener instanceof AbstractPalette$WeakPaletteListener) {
                boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                Object listenerToRemove = null;
                for (int i = 0; i < listeners.size(); i++) {
                    Object l = listeners.get(i);
                    if (l instanceof AbstractPalette$WeakPaletteListener) {
                        l = ((AbstractPalette$WeakPaletteListener) l).getListener();
                    }
                    if (listener.equals(l)) {
                        listenerToRemove = listeners.get(i);
                    }
                }
                if (listenerToRemove != null) {
                    boolean removed = listeners.remove(listenerToRemove);
                    assert removed : listener;
                }
            }
        }
    }

    protected void fireEvent(final PaletteEvent e) {
        for (final Object listener : listeners) {
            ((PaletteListener) listener).handleEvent(e);
        }
    }
}
