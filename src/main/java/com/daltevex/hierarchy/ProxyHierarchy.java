package com.daltevex.hierarchy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A hierarchy model whose nodes are filtered by a condition.
 */
public class ProxyHierarchy extends AbstractHierarchy {

    protected Hierarchy hierarchy;
    protected Condition condition;
    /**
     * Maps each node to its visibility as a Boolean and is the lock for all child-list reads. This
     * class adds entries but never removes them.
     */
    protected Map cache;

    /**
     * Shows the nodes of the hierarchy that the condition accepts, with their ancestors. Changes of the
     * hierarchy are told to this proxy's listeners as a change of structure.
     */
    public ProxyHierarchy(Hierarchy hierarchy, Condition condition) {
        this.hierarchy = hierarchy;
        this.condition = condition;
        this.cache = new HashMap();
        hierarchy.addHierarchyListener(new ProxyHierarchy$1(this));
    }

    /**
     * Filters by another condition from now on.
     */
    public void setCondition(Condition condition) {
        this.condition = condition;
        hierarchyChanged();
    }

    /**
     * Forgets the cached visibility and tells the listeners that any node may have changed.
     */
    void hierarchyChanged() {
        synchronized (cache) {
            cache.clear();
        }
        fireHierarchyEvent(new HierarchyEvent(this, HierarchyEvent.Type.StructureChanged, getRoot(), null, -1));
    }

    /**
     * Inserts into the hierarchy (which must be mutable) before the index-th visible child, or after
     * the last child.
     */
    public void insert(Object parent, Object child, int index) {
        List visible = getChildList(parent);
        int position = index < visible.size() ? hierarchy.getIndexOfChild(parent, visible.get(index)) : hierarchy.getChildCount(parent);
        ((MutableHierarchy) hierarchy).insert(parent, child, position);
    }

    /**
     * Removes from the hierarchy, which must be mutable.
     */
    public void remove(Object node) {
        ((MutableHierarchy) hierarchy).remove(node);
    }

    @Override
    public Object getRoot() {
		return hierarchy.getRoot();
    }

    @Override
    public Object getParent(Object child) {
		// The root has no parent; any other visible node makes its parent visible too, so the
		// delegate's parent is always returned.
		return !child.equals(getRoot()) ? hierarchy.getParent(child) : null;
    }

    @Override
    public Iterable getChildren(Object parent) {
        // A new filtered list is built on every call.
        return getChildList(parent);
	}

	/**
	 * Find the list of child objects for the given parent. Note that the child objects are filtered based on their
	 * visibility.
	 *
	 * @param parent    the parent object
	 * @return          the filtered list of child objects
	 */
	@Override
	public List getChildList(Object parent) {
		assert parent != null;
		List result = new ArrayList();
		// Get list of children from (unfiltered) delegate hierarchy
		List children = hierarchy.getChildList(parent);
		assert children != null : "No children " + hierarchy.getClass();
		// Holding the cache lock keeps the visibility lookups in one pass consistent with one
		// another.
		synchronized(cache) {
			for(Iterator childIt = children.iterator(); childIt.hasNext();) {
				Object child = childIt.next();
				if(isVisible(child)) {
					result.add(child);
				}
			}
		}
		return result;
	}

    @Override
    public Object getChild(Object parent, int index) {
        assert parent != null;
		synchronized(cache) {
			// Filtering runs again on every call; cached visibility only avoids repeated subtree
			// scans.
			List children = getChildList(parent);
			assert index >= 0 && index < children.size() : "No child " + hierarchy.getClass() + ", " + parent + ", " + index;
			return (index >= 0 && index < children.size()) ? children.get(index) : null;
		}
	}

    @Override
    public int getChildCount(Object parent) {
		synchronized(cache) {
			return getChildList(parent).size();
		}
	}

    @Override
    public int getIndexOfChild(Object parent, Object children) {
        assert parent != null || getRoot().equals(children) : parent + ", " + children;
		// The root is reported at index 0 for any parent; a hidden child gives -1.
		return getRoot().equals(children) ? 0 : getChildList(parent).indexOf(children);
	}

	/**
	 * Is this object or any of its descendants accepted by the condition? Results are cached.
	 *
	 * @param object    an object of the hierarchy
	 * @return          true, if it is visible
	 */
	protected boolean isVisible(Object object) {
		synchronized(cache) {
			if(cache.containsKey(object)) {
				return (Boolean)cache.get(object);
			} else {
				// A node is visible when the condition accepts it or any of its descendants.
				Boolean isVisible = Boolean.FALSE;
				// call condition for current object
				if (condition.accept(object)) {
					isVisible = Boolean.TRUE;
				}
				// The walk uses the unfiltered delegate, starts with the object itself and covers
				// the whole subtree.
				for (Iterator recursion = hierarchy.preorder(object).iterator(); recursion.hasNext(); ) {
					Object recursiveObject = recursion.next();
					if (condition.accept(recursiveObject)) {
						isVisible = Boolean.TRUE;
					}
				}
				cache.put(object, isVisible);
				return isVisible;
			}
		}
    }

}
