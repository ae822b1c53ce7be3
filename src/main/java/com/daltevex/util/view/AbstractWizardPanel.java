/*
 * Shared state for one wizard step: title, text, content component and an ordered list of buttons,
 * plus content listeners that subclasses notify. fireEntered calls contentAdded and fireExited
 * calls contentRemoved on each listener, in the order the listeners were added. The file panels
 * fire these events from their Previous and Next buttons.
 */
package com.daltevex.util.view;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class AbstractWizardPanel implements PageModel {

    /**
     * Listeners can't be removed, and a listener added twice is called twice.
     */
    private final Vector listeners = new Vector();

    /**
     * getButton returns buttons in this order; the file panels add Previous before Next.
     */
    private Vector buttons = new Vector();

    private JComponent panel;

    private String title = null;

    private String description = null;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String description) {
        this.description = description;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0 to getButtonCount()-1.
     */
    public JButton getButton(int i) {
        return (JButton) buttons.elementAt(i);
    }

    public int getButtonCount() {
        return buttons.size();
    }

    /**
     * Null until a subclass calls setPanel.
     */
    public JComponent getContent() {
        return panel;
    }

    public void addContentListener(ContentListener listener) {
        listeners.addElement(listener);
    }

    protected void fireEntered(ContentEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((ContentListener) listeners.elementAt(i)).contentAdded(e);
        }
    }

    protected void fireExited(ContentEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((ContentListener) listeners.elementAt(i)).contentRemoved(e);
        }
    }

    protected PageModel asWizardStep() {
        return this;
    }

    /**
     * pos may range from 0 to the current count; the buttons from pos onwards move up by one.
     */
    protected void insertButton(JButton b, int pos) {
        buttons.insertElementAt(b, pos);
    }

    protected void addButton(JButton button) {
        buttons.addElement(button);
    }

    protected void setPanel(JComponent panel) {
        this.panel = panel;
    }
}
