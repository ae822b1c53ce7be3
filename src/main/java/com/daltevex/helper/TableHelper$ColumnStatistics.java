/*
 * Holds a column's minimum, maximum, sum and count, exposed here only through a one-line toString
 * summary.
 */
package com.daltevex.helper;

public class TableHelper$ColumnStatistics {
        private Number min;
        private Number max;
        private double sum;
        private long count;

        @Override
        public String toString() {
            return "ColumnStatistics{" +
                    "min=" + min +
                    ", max=" + max +
                    ", sum=" + sum +
                    ", count=" + count +
                    '}';
        }
    }
