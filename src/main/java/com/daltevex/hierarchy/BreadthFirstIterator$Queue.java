/*
 * A singly linked first-in-first-out list that holds the pending child iterators of a
 * breadth-first walk. enqueue appends at the tail, while peek and dequeue read the head, and an
 * empty queue has both head and tail null.
 */
package com.daltevex.hierarchy;

import java.util.NoSuchElementException;

final class BreadthFirstIterator$Queue {
	BreadthFirstIterator$QNode head;
	BreadthFirstIterator$QNode tail;
	final BreadthFirstIterator iterator;

	BreadthFirstIterator$Queue(BreadthFirstIterator breadthFirstIterator) {
		iterator = breadthFirstIterator;
	}

	public void enqueue(Object obj) {
		if (head == null)
			head = tail = new BreadthFirstIterator$QNode(iterator, obj, null);
		else {
			tail.next = new BreadthFirstIterator$QNode(iterator, obj, null);
			tail = tail.next;
		}
	}

	public Object dequeue() {
		if(head == null) {
			// Reading past the end fails loudly instead of returning null, and the same holds for
			// peek.
			throw new NoSuchElementException("No more elements");
		} else {
			Object obj = head.value;
			BreadthFirstIterator$QNode qnode = head;
			head = head.next;
			// Resetting tail when the last node leaves keeps head and tail null together.
			if(head == null)
				tail = null;
			else
				qnode.next = null;
			return obj;
		}
	}

	public Object peek() {
		if(head == null)
			throw new NoSuchElementException("No more elements");
		else
			return head.value;
	}

	public boolean isEmpty() {
		if(head == null)
			return true;
		else
			return false;
	}
}
