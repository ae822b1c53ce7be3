package de.javasoft.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * Stand-in for Synthetica's SimpleDropDownButton (de.javasoft.swing, a commercial add-on that no
 * registry serves): a button with a down arrow that opens its popup menu below itself.
 */
public class SimpleDropDownButton extends JButton {
    private final JPopupMenu popupMenu = new JPopupMenu();
    private int arrowIconSpace = 4;

    public SimpleDropDownButton() {
        setIcon(new ArrowIcon());
        addActionListener(new ShowPopup());
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * Space in pixels on each side of the arrow.
     */
    public void setArrowIconSpace(int space) {
        arrowIconSpace = space;
        revalidate();
    }

    private class ShowPopup implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            popupMenu.show(SimpleDropDownButton.this, 0, getHeight());
        }
    }

    private class ArrowIcon implements Icon {
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(c.isEnabled() ? c.getForeground() : c.getBackground().darker());
            final int left = x + arrowIconSpace;
            final int top = y + getIconHeight() / 2 - 2;
            g.fillPolygon(new int[]{left, left + 7, left + 3}, new int[]{top, top, top + 4}, 3);
        }

        public int getIconWidth() {
            return 8 + 2 * arrowIconSpace;
        }

        public int getIconHeight() {
            return 12;
        }
    }
}
