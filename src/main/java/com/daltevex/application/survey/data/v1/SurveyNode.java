package com.daltevex.application.survey.data.v1;

import com.daltevex.application.survey.visualizer.v2.NodeView;

import java.io.Serializable;

/**
 * A question (or a group of questions) of a survey: one axis per answer, each with the number of
 * respondents who gave it. An axis' value is that answer's share of the node's answers.
 */
public class SurveyNode implements NodeView, Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    private final int[] counts;

    public SurveyNode(String name, int[] counts) {
        this.name = name;
        this.counts = counts;
    }

    public int getAxisCount() {
        return counts.length;
    }

    public int getCount(int axis) {
        return counts[axis];
    }

    public double getValue(int axis) {
        int total = 0;
        for (int count : counts) {
            total += count;
        }
        return total == 0 ? 0 : (double) counts[axis] / total;
    }

    @Override
    public String toString() {
        return name;
    }
}
