/*
 * Reads a Microsoft Project file with MPXJ into one row per leaf task. Nameless tasks and tasks
 * with subtasks are skipped. Each row carries its named ancestors as "Path", the dates as
 * java.util.Date, the duration in days, the completion percentage, the cost and the names of the
 * assigned resources joined by commas. A parse failure is rethrown as IOException.
 */
package com.daltevex.data.table;

import com.daltevex.util.file.filter.MicrosoftProjectExchangeFileFilter;
import com.daltevex.util.file.filter.MicrosoftProjectFileFilter;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.filechooser.FileFilter;

import net.sf.mpxj.Duration;
import net.sf.mpxj.MPXJException;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.ResourceAssignment;
import net.sf.mpxj.Task;
import net.sf.mpxj.TimeUnit;
import net.sf.mpxj.mpp.MPPReader;
import net.sf.mpxj.mpx.MPXReader;
import net.sf.mpxj.mspdi.MSPDIReader;
import net.sf.mpxj.reader.ProjectReader;

/**
 * The tasks of a Microsoft Project file (read by MPXJ): one row per task without subtasks, with
 * the summary tasks above it as its "Path". The filter of the file's format picks the reader:
 * .mpp, .mpx or the XML interchange format.
 */
public class ProjectTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    public ProjectTableModel(InputStream input, FileFilter filter) throws IOException {
        super(new String[]{"Name", "Path", "Start", "Finish", "Duration (days)", "% Complete", "Cost", "Resources"},
                new Class[]{String.class, String[].class, Date.class, Date.class, Double.class, Double.class, Double.class, String.class});
        // The .mpp filter picks the binary reader and the exchange filter picks the MPX reader.
        // Any other filter, null included, falls back to the XML interchange reader.
        final ProjectReader reader = filter instanceof MicrosoftProjectFileFilter ? new MPPReader()
                : filter instanceof MicrosoftProjectExchangeFileFilter ? new MPXReader() : new MSPDIReader();
        final ProjectFile project;
        try {
            project = reader.read(input);
        } catch (MPXJException e) {
            throw new IOException(e.getMessage(), e);
        }
        for (Task task : project.getTasks()) {
            // Only leaf tasks with a name become rows; a summary task appears only inside its
            // children's paths.
            if (task.getName() == null || !task.getChildTasks().isEmpty()) {
                continue;
            }
            final List<String> path = new ArrayList<String>();
            // The parent chain is walked upwards and each name is inserted at the front, so the
            // path reads from the top. For example, A above B above the task gives [A, B]. Unnamed
            // ancestors are left out.
            for (Task parent = task.getParentTask(); parent != null; parent = parent.getParentTask()) {
                if (parent.getName() != null) {
                    path.add(0, parent.getName());
                }
            }
            final Duration duration = task.getDuration();
            final StringBuilder resources = new StringBuilder();
            // Assignments without a resource or a resource name are skipped. Two named resources
            // give "X, Y", and no names at all leave the cell null rather than empty.
            for (ResourceAssignment assignment : task.getResourceAssignments()) {
                if (assignment.getResource() != null && assignment.getResource().getName() != null) {
                    resources.append(resources.length() > 0 ? ", " : "").append(assignment.getResource().getName());
                }
            }
            // The duration is converted to days using the project's properties, so its length in
            // days follows the project's settings rather than a fixed 24 hours.
            rows.add(new Object[]{task.getName(), path.toArray(new String[0]), toDate(task.getStart()), toDate(task.getFinish()),
                    duration == null ? null : duration.convertUnits(TimeUnit.DAYS, project.getProjectProperties()).getDuration(),
                    task.getPercentageComplete() == null ? null : task.getPercentageComplete().doubleValue(),
                    task.getCost() == null ? null : task.getCost().doubleValue(),
                    resources.length() > 0 ? resources.toString() : null});
        }
    }

    private static Date toDate(LocalDateTime time) {
        // MPXJ's LocalDateTime carries no zone, so it is taken as local time in the JVM's default
        // zone.
        return time == null ? null : Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }
}
