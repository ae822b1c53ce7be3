/*
 * Builds a text component's drag-image clip from the view rectangles of the positions in its
 * selection, stretched sideways so the selected run is filled in.
 */
package com.daltevex.util.swing.dnd;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.geom.Area;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

class SwingDragImages$TextSelectionIcon extends SwingDragImages$SelectionIcon {

    public SwingDragImages$TextSelectionIcon(JTextComponent component) {
        super(component);
    }

    @Override
    protected Area getClip(Component component) {
        JTextComponent textComponent = (JTextComponent) component;

        int start = Math.min(textComponent.getSelectionStart(), textComponent.getSelectionEnd());
        // Normalizes the range so a backward selection works; an empty selection leaves the loop
        // unrun and the clip empty.
        int end = Math.max(textComponent.getSelectionStart(), textComponent.getSelectionEnd());

        Area clip = new Area(new Rectangle(0, 0, textComponent.getWidth(), textComponent.getHeight()));

        try {
            clip = new Area();
            Rectangle lastRect = textComponent.modelToView(start);
            // widen each character's rectangle back to the start rectangle or to the line start
            for (int i = start + 1; i <= end; i++) {
                Rectangle rect = textComponent.modelToView(i);
                if (rect.x > lastRect.x + lastRect.width) {
                    // Example: start rectangle x 10, width 2 and a character at x 20 give diff 8,
                    // so the character's rectangle begins at 12 and grows by 8; a character at or
                    // left of x 12 instead stretches from x 0.
                    int diff = rect.x - lastRect.x - lastRect.width;
                    rect.x -= diff;
                    rect.width += diff;
                } else {
                    rect.width += rect.x;
                    rect.x = 0;
                }
                clip.add(new Area(rect));
                Rectangle previousRect = lastRect;
            }
        } catch (BadLocationException e) {
        }

        return clip;
    }
}
