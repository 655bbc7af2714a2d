/*
 * Growable list of primitive booleans backed by an array plus a logical size, where only the first
 * size slots count. Every mutating method calls checkMutable first, using the flag passed to the
 * superclass. add and appendBoolean grow the array through ListSupport.grownCapacity, addAll
 * copies directly from another BooleanArrayList, and equals, hashCode and indexOf look only at
 * live slots.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * An implementation of {@link CopyableList} that wraps a boolean array.
 */
public final class BooleanArrayList extends GuardedList implements RandomAccess, BooleanSequence {

    /**
     * Shared zero-length backing array, used by the public constructor and by
     * mutableCopyWithCapacity(0); the first insertion replaces it with a fresh array.
     */
    public static final boolean[] EMPTY_ARRAY = new boolean[0];
    public boolean[] values;
    /**
     * Number of live elements; values.length is the capacity and may be larger.
     */
    public int size;

    static {
        new BooleanArrayList(EMPTY_ARRAY, 0, false);
    }

    public BooleanArrayList() {
        this(EMPTY_ARRAY, 0, true);
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int minimumCapacity) {
        if (minimumCapacity < this.size) {
            throw new IllegalArgumentException();
        }
        boolean[] newValues;
        if (minimumCapacity == 0) {
            newValues = EMPTY_ARRAY;
        } else {
            newValues = Arrays.copyOf(this.values, minimumCapacity);
        }
        return new BooleanArrayList(newValues, this.size, true);
    }

    @Override
    public final void add(int index, Object element) {
        boolean booleanElement = (Boolean) element;
        checkMutable();
        // index equal to size is accepted and appends at the end.
        if (index >= 0 && index <= this.size) {
            int newIndex = index + 1;
            int currentLength = this.values.length;
            // With spare room, the tail shifts right by one in place; for size 3 and capacity 10,
            // inserting at 1 moves slots 1..2 to 2..3.
            if (this.size < currentLength) {
                System.arraycopy(this.values, index, this.values, newIndex, this.size - index);
            } else {
                // When full, a larger array is allocated and the two halves are copied around a
                // gap at index, so no separate shift is needed.
                int newLength = ListSupport.grownCapacity(currentLength, 3, 2, 1, 10);
                boolean[] newArray = new boolean[newLength];
                System.arraycopy(this.values, 0, newArray, 0, index);
                System.arraycopy(this.values, index, newArray, newIndex, this.size - index);
                this.values = newArray;
            }
            this.values[index] = booleanElement;
            this.size++;
            this.modCount++;
        } else {
            throw new IndexOutOfBoundsException(ListSupport.indexMessage(index, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        checkMutable();
        // Throws NullPointerException for a null collection before any work is done.
        collection.getClass();
        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        }
        BooleanArrayList other = (BooleanArrayList) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        // If size plus otherSize would exceed Integer.MAX_VALUE, OutOfMemoryError is thrown.
        // Otherwise the array grows to exactly newSize, with no spare capacity.
        int remaining = Integer.MAX_VALUE - this.size;
        if (remaining >= otherSize) {
            int newSize = this.size + otherSize;
            if (newSize > this.values.length) {
                this.values = Arrays.copyOf(this.values, newSize);
            }
            System.arraycopy(other.values, 0, this.values, this.size, other.size);
            this.size = newSize;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public final boolean contains(Object other) {
        return indexOf(other) != -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Any other list type is compared by the superclass's equals.
        if (!(o instanceof BooleanArrayList)) return super.equals(o);
        BooleanArrayList bar = (BooleanArrayList) o;
        if (this.size != bar.size) return false;
        boolean[] otherValues = bar.values;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != otherValues[i]) return false;
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        ensureIndexInRange(index);
        return this.values[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            boolean value = this.values[i];
            // 1231 and 1237 are Boolean.hashCode values, so the result matches List.hashCode for
            // the same elements stored as boxed Booleans.
            result = (result * 31) + (value ? 1231 : 1237);
        }
        return result;
    }

    /**
     * Like {@link #add(int, Object)} but more efficient in that it doesn't box the element.
     */
    public final void appendBoolean(boolean value) {
        checkMutable();
        int i = this.size;
        int capacity = this.values.length;
        if (i == capacity) {
            int newLength = ListSupport.grownCapacity(capacity, 3, 2, 1, 10);
            boolean[] newArray = new boolean[newLength];
            System.arraycopy(this.values, 0, newArray, 0, this.size);
            this.values = newArray;
        }
        this.values[this.size++] = value;
    }

    @Override
    public final int indexOf(Object o) {
        // Null and non-Boolean arguments give -1, so contains returns false for them.
        if (!(o instanceof Boolean)) return -1;
        boolean element = (Boolean) o;
        int size = this.size;
        for (int i = 0; i < size; i++) {
            if (this.values[i] == element) return i;
        }
        return -1;
    }

    public final void ensureIndexInRange(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(ListSupport.indexMessage(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object remove(int index) {
        checkMutable();
        ensureIndexInRange(index);
        boolean[] values = this.values;
        boolean value = values[index];
        // Removing the last element needs no shift; only size shrinks.
        if (index < this.size - 1) {
            System.arraycopy(values, index + 1, values, index, this.size - index - 1);
        }
        this.size--;
        this.modCount++;
        return value;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        checkMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        boolean[] buffer = this.values;
        // Copies the tail from toIndex down to fromIndex; with size 6 and range 1 to 3, slots 3..5
        // move to 1..3 and size becomes 4.
        System.arraycopy(buffer, toIndex, buffer, fromIndex, this.size - toIndex);
        this.size -= (toIndex - fromIndex);
        this.modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        boolean booleanElement = (Boolean) element;
        // modCount is unchanged because set does not alter the size.
        checkMutable();
        ensureIndexInRange(index);
        boolean previous = this.values[index];
        this.values[index] = booleanElement;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    private BooleanArrayList(boolean[] values, int size, boolean isMutable) {
        super(isMutable);
        this.values = values;
        this.size = size;
    }

    @Override
    public final boolean add(Object bool) {
        // Unboxing throws NullPointerException for null; the result is always true.
        appendBoolean((Boolean) bool);
        return true;
    }
}
