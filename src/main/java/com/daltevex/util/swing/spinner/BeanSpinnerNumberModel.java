/*
 * Connects a spinner to a bean property like BeanSpinnerModel does, but it is typed as a
 * SpinnerNumberModel so it can go where a number model is expected. getValue, setValue,
 * getNextValue and getPreviousValue all go straight to the bean through the introspected getter
 * and setter. They do not consult the inherited minimum, maximum or step size, so stepping always
 * moves an Integer by exactly one.
 */
package com.daltevex.util.swing.spinner;

import com.daltevex.beans.ListenableBean;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SpinnerNumberModel;

/**
 * A <code>BeanSpinnerNumberModel</code> connects a Java bean property with a spinner.
 */
public class BeanSpinnerNumberModel extends SpinnerNumberModel {

    private PropertyDescriptor propertyDescriptor;
    private Object bean;

    /**
     * Constructs a new <code>BeanSpinnerNumberModel</code>.
     *
     * @param bean     the bean.
     * @param property the property name to connect to.
     */
    public BeanSpinnerNumberModel(final Object bean, final String property) {
        // The implicit super() builds SpinnerNumberModel's own state (value 0, step 1, no bounds).
        // None of the overriding methods below read that state.
        this.bean = bean;

        // For a ListenableBean, any change the bean reports on this property calls
        // fireStateChanged, so the spinner reads the new value through getValue.
        if (bean instanceof ListenableBean) {
            ((ListenableBean) bean).addPropertyChangeListener(property, new PropertyChangeListener() {

                public void propertyChange(final PropertyChangeEvent evt) {
                    fireStateChanged();
                }
            });
        }

        try {
            BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
            // Every descriptor is checked, and a matching name overwrites the field. When nothing
            // matches, the field stays null and reads return null.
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
            try {
                return propertyDescriptor.getReadMethod().invoke(bean);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // Both reflective failures are only printed, so the caller gets null as if the
                // property were unset.
                e.printStackTrace();
            }
            return null;
        } else {
            return null;
        }
    }

    public void setValue(final Object value) {
        // This is a reference comparison, so passing a new Integer equal to the current one still
        // invokes the setter and fires a change.
        if (getValue() != value) {
            try {
                propertyDescriptor.getWriteMethod().invoke(bean, value);
                fireStateChanged();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // Wrapping the setter's exception as IllegalArgumentException lets a spinner's
                // caller treat it as an invalid value.
                throw new IllegalArgumentException(e.getCause());
            }
        }
    }

    public Object getNextValue() {
        if (getValue() instanceof Integer) {
            // For example, a bean value of 7 gives a next value of 8. A non-Integer property such
            // as a Double gives null, so the spinner cannot step it.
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
