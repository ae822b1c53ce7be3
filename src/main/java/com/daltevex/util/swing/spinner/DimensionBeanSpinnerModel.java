/*
 * Lets one spinner edit a single axis, width or height, of a Dimension-valued bean property.
 * getDimension reads the whole Dimension through the introspected getter. getValue projects it
 * onto the axis chosen at construction. setValue writes back a new Dimension with only that axis
 * replaced and then fires a change. Two instances over the same property, one per axis, can share
 * it: each one keeps the other axis as it reads it at write time.
 */
package com.daltevex.util.swing.spinner;

import com.daltevex.beans.ListenableBean;

import java.awt.Dimension;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SpinnerNumberModel;

/**
 * A <code>DimensionBeanSpinnerModel</code> connects a Java bean <code>java.awt.Dimension</code> with a spinner.
 */
public class DimensionBeanSpinnerModel extends SpinnerNumberModel {

    private PropertyDescriptor propertyDescriptor;
    private Object bean;
    /**
     * Selects which Dimension field getValue returns and which one setValue replaces. It is fixed
     * for the model's lifetime.
     */
    private final Axe axe;

    /**
     * Constructs a new <code>DimensionBeanSpinnerModel</code>.
     *
     * @param bean     the bean.
     * @param property the property name to connect to.
     * @param axe      the dimension axis to connect to.
     */
    public DimensionBeanSpinnerModel(final Object bean, final String property, final Axe axe) {
        this.bean = bean;
        this.axe = axe;

        // When the bean can report changes, any change to the Dimension property fires
        // stateChanged, whichever axis changed.
        if (bean instanceof ListenableBean) {
            ((ListenableBean) bean).addPropertyChangeListener(property, new PropertyChangeListener() {

                public void propertyChange(final PropertyChangeEvent evt) {
                    fireStateChanged();
                }
            });
        }

        try {
            BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
            // Name matching runs over all descriptors without a break. If the property is absent,
            // the descriptor stays null, getValue returns null and getDimension returns null.
            for (PropertyDescriptor propertyDescriptor : beanInfo.getPropertyDescriptors()) {
                if (propertyDescriptor.getName().equals(property)) {
                    this.propertyDescriptor = propertyDescriptor;
                }

            }

        } catch (IntrospectionException e) {
            e.printStackTrace();
        }
    }

    public Object getValue() {
        if (propertyDescriptor != null) {
            // getDimension can return null either because the property is unset or because the
            // getter failed. Both cases are reported as 0 below.
            Dimension dimension = getDimension();
            if (dimension != null) {
                switch (axe) {
                    case Width:
                        return dimension.width;
                    case Height:
                        return dimension.height;
                }
                // This is reached only when the axis matches neither case, for example a null axis
                // would instead throw in the switch.
                return null;
            } else {
                return 0;
            }
        } else {
            return null;
        }
    }

    public Dimension getDimension() {
        if (propertyDescriptor != null) {
            try {
                // The property must actually hold a Dimension. Any other type makes this cast
                // throw ClassCastException, which is not caught here.
                return (Dimension) propertyDescriptor.getReadMethod().invoke(bean);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return null;
        }
    }

    public void setValue(final Object value) {
        // getValue autoboxes a fresh int each time, and the comparison is by reference, so whether
        // the write is skipped depends on Integer identity, not numeric equality.
        if (getValue() != value) {
            try {
                Dimension dimension = getDimension();
                if (dimension == null) {
                    // With no current Dimension, writing width 50 produces 50x0, because the
                    // untouched axis starts from the 0x0 default.
                    dimension = new Dimension();
                }
                switch (axe) {
                    case Width:
                        // For a current value of 640x480, setting width to 800 writes a new
                        // Dimension of 800x480. The object returned by the getter is left
                        // unmodified. A non-Integer value throws ClassCastException here.
                        propertyDescriptor.getWriteMethod().invoke(bean, new Dimension((Integer) value, dimension.height));
                        break;
                    case Height:
                        propertyDescriptor.getWriteMethod().invoke(bean, new Dimension(dimension.width, (Integer) value));
                        break;
                }
                // This fires after a write on either axis. It does not depend on whether the bean
                // also reports the change.
                fireStateChanged();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // A setter that throws is surfaced as IllegalArgumentException, keeping its cause.
                // Access failures are only printed, and no change is fired for them.
                throw new IllegalArgumentException(e.getCause());
            }
        }
    }

    public Object getNextValue() {
        if (getValue() instanceof Integer) {
            // For a width of 100, the next value is 101 and the previous value is 99. The spinner
            // never sees bounds, so stepping below zero is not prevented here.
            Integer nextValue = (Integer) getValue() + 1;
            return nextValue;
        } else {
            return null;
        }
    }

    public Object getPreviousValue() {
        if (getValue() instanceof Integer) {
            Integer prevValue = (Integer) getValue() - 1;
            return prevValue;
        } else {
            return null;
        }
    }
}
