package com.daltevex.colormap;

import java.util.Comparator;

/**
 * Hybrid comparator. The default will be to use the Comparable interface if type of both classes are identical.
 * If a class does not implement the Comparable interface this current implementation will use the toString()
 * method to compare. If the type of the two objects differ and they are both implementing the Number interface,
 * the value will be used to compare.
 */
public class SimpleColorMap$UniversalComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            // Objects of the same class use compareTo; objects of other classes compare by
            // toString. Numbers of different classes compare by double value, so Integer 2 and
            // Double 2.0 collide as one key. A null argument throws NullPointerException.
            if (rhs.getClass().equals(lhs.getClass())) {
                if (lhs instanceof Comparable) {
                    return ((Comparable) lhs).compareTo(rhs);
                } else {
                    return lhs.toString().compareTo(rhs.toString());
                }
            } else if (rhs instanceof Number && lhs instanceof Number) {
                final Number lhsNumber = ((Number) lhs);
                final Number rhsNumber = ((Number) rhs);
                if (lhsNumber.doubleValue() < rhsNumber.doubleValue()) {
                    return -1;
                } else if (lhsNumber.doubleValue() > rhsNumber.doubleValue()) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return lhs.toString().compareTo(rhs.toString());
            }
        }
    }
