package com.daltevex.util.geometry;

/**
 * A straight line piece from start to end.
 */
public class Segment implements Shaped {

    public Segment(Site start, Site end) {
        this.start = start;
        this.end = end;
    }

    public String toString() {
        return getClass().getName() + "[" + start + "-" + end + "]";
    }

    public Site start;
    public Site end;

}
