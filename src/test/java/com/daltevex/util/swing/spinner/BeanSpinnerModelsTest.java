/*
 * Checks that spinner models bound to a bean property write spinner changes into the bean and also
 * follow the changes the bean fires. The bean is a small Page with an int copies property starting
 * at 5 and a Dimension size of 640 by 480.
 */
package com.daltevex.util.swing.spinner;

import static org.junit.Assert.assertEquals;

import com.daltevex.beans.ListenableBean;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSpinner;

import org.junit.Test;

public class BeanSpinnerModelsTest {

    public static class Page implements ListenableBean {
        private final PropertyChangeSupport support = new PropertyChangeSupport(this);
        private int copies = 5;
        private Dimension size = new Dimension(640, 480);

        public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
            support.addPropertyChangeListener(name, listener);
        }

        public int getCopies() {
            return copies;
        }

        public void setCopies(int copies) {
            // Arguments are evaluated left to right, so the old value is read before the
            // assignment supplies the new one; PropertyChangeSupport fires nothing when both are
            // equal.
            support.firePropertyChange("copies", this.copies, this.copies = copies);
        }

        public Dimension getSize() {
            return size;
        }

        public void setSize(Dimension size) {
            support.firePropertyChange("size", this.size, this.size = size);
        }
    }

    @Test
    public void spinnersEditTheBeanProperty() {
        final Page page = new Page();
        final JSpinner copies = new JSpinner(new BeanSpinnerModel(page, "copies"));
        final List<Object> shown = new ArrayList<Object>();
        copies.addChangeListener(e -> shown.add(copies.getValue()));

        copies.setValue(copies.getNextValue());
        assertEquals(6, page.getCopies());
        // Setting the bean directly must reach the spinner and its change listeners, so the model
        // has to listen to the bean's events.
        page.setCopies(9);
        assertEquals(9, copies.getValue());
        assertEquals(9, shown.get(shown.size() - 1));

        final JSpinner numbers = new JSpinner(new BeanSpinnerNumberModel(page, "copies"));
        numbers.setValue(numbers.getPreviousValue());
        assertEquals(8, page.getCopies());

        // The Width axis spins only the width, so setting 800 replaces size with a Dimension that
        // keeps the height at 480.
        final JSpinner width = new JSpinner(new DimensionBeanSpinnerModel(page, "size", Axe.Width));
        assertEquals(640, width.getValue());
        width.setValue(800);
        assertEquals(new Dimension(800, 480), page.getSize());
    }
}
