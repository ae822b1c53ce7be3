/*
 * Holds a shape's id and its contours in the order they were added, and writes them as one
 * slash-separated line in toString. getContours gives a read-only view of the same list, so
 * contours added later show in it.
 */
package com.daltevex.data.type;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A shape: an id and its contours. Written as the Geometry type reads it:
 * id/contour/len/properties/name/N/id/I/vertices/V/x/X/y/Y/V/c1/.../c(len-1), one block per
 * contour.
 */
public class Geometry implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private final List<GeometryContour> contours = new ArrayList<GeometryContour>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void addContour(GeometryContour contour) {
        contours.add(contour);
    }

    public List<GeometryContour> getContours() {
        return Collections.unmodifiableList(contours);
    }

    @Override
    public String toString() {
        // A null id is written as "null". For id A and one contour with length 2, name n, id 1, 1
        // vertex at 0.5, 0.25, property vertices 1 and coordinates {2.0}, the result is
        // "A/contour/2/properties/name/n/id/1/vertices/1/x/0.5/y/0.25/1/2.0".
        final StringBuilder text = new StringBuilder(String.valueOf(id));
        for (GeometryContour contour : contours) {
            final GeometryProperties properties = contour.getContourProperties();
            text.append("/contour/").append(properties.getLength())
                    .append("/properties/name/").append(properties.getName())
                    .append("/id/").append(properties.getId())
                    .append("/vertices/").append(contour.getVertices())
                    .append("/x/").append(contour.getX())
                    .append("/y/").append(contour.getY())
                    .append('/').append(properties.getVertices());
            for (double c : contour.getContour()) {
                text.append('/').append(c);
            }
        }
        return text.toString();
    }
}
