package com.QuavaTra.YekNegah.appWidget;

import java.util.Iterator;
import java.util.stream.IntStream;

/**
 * The whole numbers from start up to, but not including, end: new Range<Integer>(0, 7) gives 0 to 6.
 */
class Range<T extends Number> implements Iterable<T> {
    private final int start;
    private final int end;

    Range(T start, T end) {
        this.start = start.intValue();
        this.end = end.intValue();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<T> iterator() {
        return (Iterator<T>) IntStream.range(start, end).boxed().iterator();
    }
}
