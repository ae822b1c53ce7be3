package com.daltevex.hierarchy;

/**
 * An event notifying changes in a hierarchy.
 */
public class HierarchyEvent {

	/** The node that either has been removed or added or has its state changed. **/
	private Object child;

	/** The parent of the child node. **/
	private Object parent;

	/** The index of a node that either has been removed, added or has changed state. **/
	private int index;

	/** The hierarchy whose model has changed. **/
	private Hierarchy hierarchy;

	/** The type of this event. **/
	private HierarchyEvent$Type type;

	/** Is this event complete or is it possible that there will be more changes coming? **/
	private boolean adjusting;

	/**
	 * Includes the hierarchy's own toString, which for AbstractHierarchy subclasses shows only the
	 * class name and listener count.
	 */
	@Override
	public String toString() {
		return "HierarchyEvent{" +
				"hierarchy=" + hierarchy +
				", type=" + type +
				", child=" + child +
				", parent=" + parent +
				", index=" + index +
				", isAdjusting=" + adjusting +
				'}';
	}
}
