/*
 * A mutable generic pair that holds one X as its type and one Y as its value, with a getter and a
 * setter for each.
 */
package com.telnetia.commons;

/**
 * Used to create static type.value tuples
 */
public class TypeValueTuple <X, Y> {
    X type;
    Y value;

    public TypeValueTuple(X x, Y y) {
        this.type = x;
        this.value = y;
    }

    public void setType(X x) {
        this.type = x;
    }

    public void setValue(Y y) {
        this.value = y;
    }

    public X getType() {
        return this.type;
    }

    public Y getValue() {
        return this.value;
    }
}
