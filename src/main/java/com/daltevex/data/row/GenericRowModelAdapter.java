/*
 * Presents a row whose cells are produced by reflectively calling no-argument methods on a target
 * object, one cell per method, with names taken from the parallel name array. A cell's class is
 * the method's declared return type. Each value or presence query invokes the method again, so
 * results follow the target's current state.
 */
package com.daltevex.data.row;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class GenericRowModelAdapter extends AbstractRowModel
{
    private Method methods[];
    private String columnNames[];
    private Object target;

    /**
     * Each cell is the value that the method at its index returns when invoked on target.
     */
    public GenericRowModelAdapter(Object target, Method methods[], String columnNames[])
    {
        this.target = target;
        this.methods = methods;
        this.columnNames = columnNames;
    }

    @Override
    public final int getRowCount()
    {
        // The count comes from methods, so columnNames must be at least as long or getColumnName
        // fails for the later indexes.
        return methods.length;
    }

    @Override
    public final Class getColumnClass(int i)
    {
        return methods[i].getReturnType();
    }

    @Override
    public final Object getColumnName(int i)
    {
        return columnNames[i];
    }

    @Override
    public final Object getValueAt(int i)
    {
        // Returns null for an index at or past the end, for a null method, and when the call
        // fails; failures are printed instead of propagated. A negative index still throws.
        Object obj = null;
        if (i < methods.length)
        {
            Method method = methods[i];
            if (method != null)
                try
                {
                    // An empty argument array is passed, so each method must take no parameters;
                    // otherwise the invocation fails and null is returned.
                    obj = method.invoke(target, new Object[0]);
                }
                catch (IllegalArgumentException illegalargumentexception)
                {
                    System.err.println(method);
                    illegalargumentexception.printStackTrace();
                }
                catch (ClassCastException classcastexception)
                {
                    System.err.println(method);
                    classcastexception.printStackTrace();
                }
                catch (IllegalAccessException illegalaccessexception)
                {
                    illegalaccessexception.printStackTrace();
                }
                catch (InvocationTargetException invocationtargetexception)
                {
                    invocationtargetexception.printStackTrace();
                }
        }
        return obj;
    }

    @Override
    public final boolean hasValue(int i)
    {
        // Uses the same bounds and null handling as getValueAt and returns true only when the call
        // succeeds with a non-null result, so the getter runs once more for this check.
        boolean flag = false;
        if (i < methods.length)
        {
            Method method = methods[i];
            if (method != null)
                try
                {
                    flag = method.invoke(target, new Object[0]) != null;
                }
                catch (IllegalAccessException illegalaccessexception)
                {
                    illegalaccessexception.printStackTrace();
                }
                catch (InvocationTargetException invocationtargetexception)
                {
                    invocationtargetexception.printStackTrace();
                }
        }
        return flag;
    }
}
