/*
 * Fluent helper that collects items into an ArrayList; build returns the backing list itself, so
 * items added after build appear in the returned list.
 */
package valmevik.com.streoapp.utils;

import java.util.ArrayList;

public class ArrayListBuilder<T> {

    private ArrayList<T> arrayList;

    public ArrayListBuilder() {
        arrayList = new ArrayList<>();
    }

    public ArrayListBuilder(int cap) {
        arrayList = new ArrayList<>(cap);
    }

    public ArrayList<T> build() {
        return arrayList;
    }

    public ArrayListBuilder<T> add(T item) {
        arrayList.add(item);
        return this;
    }
}
