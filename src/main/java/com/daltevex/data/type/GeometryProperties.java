/*
 * Holds a contour's name, id, length and vertex count; Geometry.toString writes the length after
 * "/contour/" and the vertex count just before the coordinates.
 */
package com.daltevex.data.type;

import java.io.Serializable;

/**
 * Name, id and sizes of a {@link GeometryContour}.
 */
public class GeometryProperties implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String id;
    private int length;
    private int vertices;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLength() {
        return length;
    }

    /**
     * The only setter of the value that getLength returns.
     */
    public void setLenth(int length) {
        this.length = length;
    }

    public int getVertices() {
        return vertices;
    }

    public void setVertices(int vertices) {
        this.vertices = vertices;
    }
}
