package com.daltevex.colormap;

/**
 * A color map listener.
 */
public interface ColorMapListener {

     /**
      * Called on the thread that fires the change, with no lock on the listener list held.
      */
     public void colorMapChanged(ColorMapEvent e);
}
