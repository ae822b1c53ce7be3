/*
 * Flattens a tree whose node user objects are NodeView instances into per-level tables, so a
 * renderer can address nodes and their axes by level and position. The constructor groups nodes by
 * level from a breadth-first walk. It then expands each node into one slice per axis and records,
 * for every slice, the owning node and that axis's index within the node. The slice getters use
 * those two tables to fetch a node view's count or value for one axis. All tables are built once
 * in the constructor and never change afterwards.
 */
package com.daltevex.application.survey.visualizer.v2;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class SlicedTree {

  private int depth;
  private Vector[] levels;
  private int[] sliceCounts;

  // Per level, one entry per axis: the node owning the axis and the axis index within that node
  private DefaultMutableTreeNode[][] slices;
  private int[][] offsets;

  public SlicedTree(DefaultMutableTreeNode root) {
    // getDepth counts edges down to the deepest leaf, so one is added to count levels; a lone root
    // gives a depth of 1.
    depth = root.getDepth() + 1;
    levels = new Vector[depth];

    Enumeration enumeration = root.breadthFirstEnumeration();

    int currentLevel = -1;
    while (enumeration.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)enumeration.nextElement();
      // Breadth-first order yields nodes level by level with non-decreasing getLevel, so a new
      // Vector is started exactly when the level first rises.
      if (node.getLevel() > currentLevel) {
        levels[++currentLevel] = new Vector();
      }
      levels[currentLevel].addElement(node);
    }

    // Total axes per level, summed over that level's node views; for example, two nodes with 2 and
    // 3 axes give 5.
    sliceCounts = new int[depth];
    for (int level = 0; level < depth; level++) {
      for (int node = 0; node < getNodeCount(level); node++) {
        sliceCounts[level] += getNodeView(level, node).getAxisCount();
      }
    }

    slices = new DefaultMutableTreeNode[depth][];
    offsets = new int[depth][];

    // Second pass: nodes with 2 and 3 axes fill the slices with A, A, B, B, B and the offsets with
    // 0, 1, 0, 1, 2. Slice order therefore follows node order within the level.
    for (int level = 0; level < depth; level++) {
      DefaultMutableTreeNode[] slice = new DefaultMutableTreeNode[sliceCounts[level]];
      int[] offset = new int[sliceCounts[level]];
      int counter = 0;
      for (int node = 0; node < getNodeCount(level); node++) {
        int sliceCount = getNodeView(level, node).getAxisCount();
        for (int i = 0; i < sliceCount; i++) {
          slice[counter] = getNode(level, node);
          offset[counter] = i;
          counter++;
        }
      }
      slices[level] = slice;
      offsets[level] = offset;
    }
  }

  public int getDepth() {
    return depth;
  }

  public int getNodeCount(int level) {
    return levels[level].size();
  }

  public int getSliceCount(int level) {
    return sliceCounts[level];
  }

  public DefaultMutableTreeNode getNode(int level, int index) {
    return (DefaultMutableTreeNode)levels[level].elementAt(index);
  }

  public NodeView getNodeView(int level, int index) {
    return (NodeView)getNode(level, index).getUserObject();
  }

  public DefaultMutableTreeNode getSlice(int level, int index) {
    return slices[level][index];
  }

  public NodeView getSliceView(int level, int index) {
    return (NodeView)getSlice(level, index).getUserObject();
  }

  public int getSliceInt(int level, int index) {
    return getSliceView(level, index).getCount(offsets[level][index]);
  }

  public double getSliceDouble(int level, int index) {
    return getSliceView(level, index).getValue(offsets[level][index]);
  }

  /**
   * Finds the first slice owned by node and adds offset to it. With the layout A, A, B, B, B, node
   * B with offset 1 gives 2 + 1 = 3. A node not on this level gives -1, whatever the offset.
   */
  public int indexOfSlice(int level, DefaultMutableTreeNode node, int offset) {
    int index = -1;
    for (int i = 0; i < sliceCounts[level]; i++) {
      if (node == slices[level][i]) {
        index = i;
        break;
      }
    }

    if (index < 0) {
      return -1;
    } else {
      return index + offset;
    }
  }

  /**
   * Debug dump that lists, per level, each axis's count and its offset within its node.
   */
  public String toString() {
    String str = "";
    for (int level = 0; level < depth; level++) {
      str += "Level " + level + ": " + levels[level].size() + " nodes, " + getSliceCount(level) + " axes" + "\n";
      for (int axis = 0; axis < getSliceCount(level); axis++) {
        str += "  Axis " + axis + ": ";
        str += getSliceInt(level, axis) + ", " + offsets[level][axis];
        str += "\n";
      }
    }
    return str;
  }

}
