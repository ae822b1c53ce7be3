/*
 * Builds the sample survey as a tree of DefaultMutableTreeNode objects holding SurveyNode values,
 * each with a name and its answer counts. write stores any survey as a Java serialization stream
 * inside gzip. Tests either build the survey in memory or load "Rainbow Air.msv", which main
 * writes into the working directory.
 */
package com.daltevex.application.survey.visualizer.v2;

import com.daltevex.application.survey.data.v1.SurveyModel;
import com.daltevex.application.survey.data.v1.SurveyNode;
import com.daltevex.application.survey.data.v1.ZvvSurveyModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Writes the sample survey "Rainbow Air.msv" (run its main from the project root) and builds it for
 * the tests.
 */
public final class SampleSurvey {
    private SampleSurvey() {
    }

    public static void main(String[] args) throws IOException {
        write(rainbowAir(), new File("Rainbow Air.msv"));
    }

    /** A passenger survey of three question groups; answers are very good, good, poor. */
    public static ZvvSurveyModel rainbowAir() {
        final ZvvSurveyModel survey = new ZvvSurveyModel();
        // Counts are given at each level and are not sums of the children: Booking's 120, 140, 40
        // differs from Website plus Call centre. The tree has 1 root, 3 groups and 7 questions.
        final DefaultMutableTreeNode root = node("Rainbow Air", 310, 420, 70);
        root.add(group(node("Booking", 120, 140, 40), node("Website", 60, 70, 20), node("Call centre", 20, 40, 30)));
        // The first argument is the group node itself, so Flight has three questions: Seat
        // comfort, Food and Crew.
        root.add(group(node("Flight", 150, 180, 20), node("Seat comfort", 40, 90, 40), node("Food", 30, 80, 60),
                node("Crew", 110, 60, 5)));
        root.add(group(node("Airport", 40, 100, 10), node("Check-in", 50, 80, 15), node("Boarding", 45, 90, 20)));
        survey.setRoot(root);
        return survey;
    }

    /**
     * The counts are in the order very good, good, poor, one per answer.
     */
    private static DefaultMutableTreeNode node(String name, int... counts) {
        return new DefaultMutableTreeNode(new SurveyNode(name, counts));
    }

    private static DefaultMutableTreeNode group(DefaultMutableTreeNode group, DefaultMutableTreeNode... questions) {
        for (DefaultMutableTreeNode question : questions) {
            group.add(question);
        }
        return group;
    }

    /**
     * Try-with-resources closes objects before out, so the object stream is flushed and the gzip
     * trailer written before the file is closed. Reading the file back needs GZIPInputStream under
     * ObjectInputStream.
     */
    public static void write(SurveyModel survey, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file);
                ObjectOutputStream objects = new ObjectOutputStream(new GZIPOutputStream(out))) {
            objects.writeObject(survey);
        }
    }
}
