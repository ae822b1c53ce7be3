/*
 * Holds one queued value and a link to the next node, forming a singly linked queue; each node
 * also keeps its iterator.
 */
package com.daltevex.hierarchy;

/**
 * A node of the breadth-first iterator's queue.
 */
final class BreadthFirstIterator$QNode {
	final BreadthFirstIterator iterator;
	final Object value;
	BreadthFirstIterator$QNode next;

	BreadthFirstIterator$QNode(BreadthFirstIterator iterator, Object value, BreadthFirstIterator$QNode next) {
		this.iterator = iterator;
		this.value = value;
		this.next = next;
	}
}
