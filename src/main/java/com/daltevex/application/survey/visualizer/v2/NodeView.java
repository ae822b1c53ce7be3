package com.daltevex.application.survey.visualizer.v2;

/**
 * What the view shows of one node of the survey tree: its axes, each with a whole-number count
 * and a value from 0 to 1.
 */
public interface NodeView {
    int getAxisCount();

    int getCount(int axis);

    double getValue(int axis);
}
