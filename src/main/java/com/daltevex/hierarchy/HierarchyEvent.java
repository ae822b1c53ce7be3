package com.daltevex.hierarchy;

/**
 * An event notifying changes in a hierarchy.
 */
public class HierarchyEvent {

	/** The kinds of change. **/
	public enum Type {
		/** A node has been inserted. **/
		NodeInserted,
		/** A node has been removed. **/
		NodeRemoved,
		/** A node has changed its state. **/
		NodeChanged,
		/** The nodes below the parent may have changed in any way. **/
		StructureChanged
	}

	/** The node that either has been removed or added or has its state changed. **/
	private Object child;

	/** The parent of the child node. **/
	private Object parent;

	/** The index of a node that either has been removed, added or has changed state. **/
	private int index;

	/** The hierarchy whose model has changed. **/
	private Hierarchy hierarchy;

	/** The type of this event. **/
	private Type type;

	/** Is this event complete or is it possible that there will be more changes coming? **/
	private boolean adjusting;

	public HierarchyEvent(Hierarchy hierarchy, Type type, Object parent, Object child, int index) {
		this.hierarchy = hierarchy;
		this.type = type;
		this.parent = parent;
		this.child = child;
		this.index = index;
	}

	public Hierarchy getHierarchy() {
		return hierarchy;
	}

	public Type getType() {
		return type;
	}

	public Object getParent() {
		return parent;
	}

	public Object getChild() {
		return child;
	}

	public int getIndex() {
		return index;
	}

	public boolean isAdjusting() {
		return adjusting;
	}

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
