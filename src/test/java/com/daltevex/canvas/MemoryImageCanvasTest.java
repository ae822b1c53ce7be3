package com.daltevex.canvas;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.lang.reflect.Method;

import javax.swing.JPanel;

import org.junit.Assume;
import org.junit.Test;

/**
 * The canvases are built with the colour types (com.daltevex.color); reflection keeps this test
 * compiling until then.
 */
public class MemoryImageCanvasTest {

    private static Object call(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void fillsIndexedPixelsThroughItsColourMap() throws Exception {
        final Class<?> type;
        try {
            type = Class.forName("com.daltevex.canvas.MemoryImageCanvas");
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("the canvases wait for com.daltevex.color", e);
            return;
        }
        // index 0 is opaque blue, 1 opaque red
        final Object canvas = type.getConstructor(Component.class, int[].class, int[].class, int[].class, int[].class, int.class, int.class)
                .newInstance(new JPanel(), new int[]{0, 255}, new int[]{0, 0}, new int[]{255, 0}, new int[]{255, 255}, 4, 3);
        call(canvas, "fillIndexedRect", 0, 0, 3, 2, 0);
        call(canvas, "setIndexedPixel", 3, 0, 1);
        call(canvas, "refresh");

        final int[] argb = new int[12];
        new PixelGrabber((Image) call(canvas, "getImage"), 0, 0, 4, 3, argb, 0, 4).grabPixels(5000);
        final StringBuilder rows = new StringBuilder();
        for (int i = 0; i < argb.length; i++) {
            rows.append(argb[i] == 0xff0000ff ? 'b' : argb[i] == 0xffff0000 ? 'r' : '.');
            rows.append(i % 4 == 3 ? "/" : "");
        }
        // y = 0 is the bottom row of the image
        assertEquals("bbbb/bbbb/bbbr/", rows.toString());
    }
}
