package com.lorvevel.liblinker.util;

import java.util.ArrayList;

/**
 * A list that holds at most capacity items; add throws IllegalStateException when it is full.
 * Callers synchronize on the list.
 */
public class BoundedList<T> {
    private final int capacity;
    private final ArrayList<T> items = new ArrayList<>();

    public BoundedList(int capacity) {
        this.capacity = capacity;
    }

    public void add(T item) {
        if (items.size() >= capacity) {
            throw new IllegalStateException("list is full: " + capacity);
        }
        items.add(item);
    }

    public T get(int index) {
        return items.get(index);
    }

    public T remove(int index) {
        return items.remove(index);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }
}
