/*
 * A node that stores only its value and its neighbours. previous and owner are set through the
 * static setters, which take raw Link and NodeList types, and next is set through setNext. The
 * owner field is package-visible and has no getter here. getPrevious and getPrev return the same
 * link.
 */
package unnamed;

/**
 * Node of a NodeList: holds a value and the links to its neighbours, and knows the list it is in.
 */
public final class Link<T> {
    private final T value;
    NodeList owner;
    private Link<T> previous;
    private Link<T> next;

    public Link(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public Link<T> getPrevious() {
        return previous;
    }

    public Link<T> getPrev() {
        return previous;
    }

    public Link<T> getNext() {
        return next;
    }

    public void setNext(Link<T> next) {
        this.next = next;
    }

    /**
     * Name shown in the list's text form: the value's.
     */
    public String getName() {
        // String.valueOf gives "null" for a null value instead of throwing.
        return String.valueOf(value);
    }

    public static void setPrevious(Link node, Link previous) {
        node.previous = previous;
    }

    public static void setOwner(Link node, NodeList owner) {
        node.owner = owner;
    }

    @Override
    public String toString() {
        return getName();
    }
}
