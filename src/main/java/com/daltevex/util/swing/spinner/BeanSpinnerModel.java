/*
 * Binds a spinner to one property of any bean, using the read and write methods that JavaBeans
 * introspection finds for the given property name. The constructor resolves the property
 * descriptor once. If the bean is a ListenableBean, it also subscribes so that changes the bean
 * reports for that property call fireStateChanged. getValue invokes the getter on every call.
 * getNextValue and getPreviousValue step from that result by one, but only when it is an Integer.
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

import javax.swing.AbstractSpinnerModel;

/**
 * A <code>BeanSpinnerModel</code> connects a Java bean property with a spinner.
 */
public class BeanSpinnerModel extends AbstractSpinnerModel {

    private PropertyDescriptor propertyDescriptor;
    private Object bean;

    /**
     * Constructs a new <code>BeanSpinnerModel</code>.
     *
     * @param bean     the bean.
     * @param property the property name to connect to.
     */
    public BeanSpinnerModel(final Object bean, final String property) {
        this.bean = bean;

        // Without this subscription the spinner would hear only about writes made through
        // setValue, not about property changes the bean reports itself.
        if (bean instanceof ListenableBean) {
            ((ListenableBean) bean).addPropertyChangeListener(property, new PropertyChangeListener() {

                public void propertyChange(final PropertyChangeEvent evt) {
                    fireStateChanged();
                }
            });
        }

        try {
            BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
            // The loop has no break, so it scans every descriptor. If no name matches,
            // propertyDescriptor stays null and getValue returns null from then on.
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
                // A getter that cannot be accessed or that throws is printed and falls through to
                // return null.
                return propertyDescriptor.getReadMethod().invoke(bean);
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
        // The check is identity (!=), not equals, so an equal but distinct object still causes a
        // write. This method expects the constructor to have found the property and the property
        // to have a setter.
        if (getValue() != value) {
            try {
                propertyDescriptor.getWriteMethod().invoke(bean, value);
                fireStateChanged();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // A setter exception becomes an IllegalArgumentException carrying the original
                // cause, the exception SpinnerModel uses for a rejected value.
                throw new IllegalArgumentException(e.getCause());
            }
        }
    }

    public Object getNextValue() {
        if (getValue() instanceof Integer) {
            // A value of 5 gives 6, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE. A null or
            // non-Integer value gives null, which a spinner treats as having no next value.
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
