/*
 * A generic holder of two mutable values, with equals and hashCode built from both fields through
 * Objects, so null fields are allowed.
 */
package com.pelnoren.pacroyal.geom;

import java.util.Objects;

/**
 * Two public, mutable values. Equal by value of both fields.
 */
public class Pair<A, B> {

    public A a;
    public B b;

    public Pair(A a, B b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check ignores type parameters, so a Vector2 equals a plain Pair that
        // holds the same Float values.
        if (!(o instanceof Pair)) return false;
        Pair<?, ?> other = (Pair<?, ?>) o;
        return Objects.equals(a, other.a) && Objects.equals(b, other.b);
    }

    @Override
    public int hashCode() {
        // The fields are public, so a Pair changed after it was put into a hash set, or used as a
        // map key, is no longer found there.
        return Objects.hash(a, b);
    }
}
