/*
 * Provides positivity checks that return their argument or throw, and a single shared equality
 * BiPredicate.
 */
package app.util;

import java.util.Objects;

import io.reactivex.rxjava3.functions.BiPredicate;

public final class Functions {
    public static int checkPositive(int n, String name) {
        // Zero and negatives fail: checkPositive(0, "count") throws with "count > 0 required but
        // it was 0", while 1 is returned unchanged.
        if (n <= 0) throw new IllegalArgumentException(name + " > 0 required but it was " + n);
        return n;
    }

    public static long checkPositiveLong(long n, String name) {
        if (n <= 0) throw new IllegalArgumentException(name + " > 0 required but it was " + n);
        return n;
    }

    public static final BiPredicate<Object, Object> EQUALS_PREDICATE = new EqualsPredicate();

    /**
     * Returns the one shared instance cast to the caller's types, so no object is created.
     * Objects.equals treats two nulls as equal and null versus non-null as unequal.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> BiPredicate<T, T> equalsPredicate() {
        return (BiPredicate) EQUALS_PREDICATE;
    }

    public static final class EqualsPredicate implements BiPredicate<Object, Object> {
        @Override public boolean test(Object o, Object o2) {
            return Objects.equals(o, o2);
        }
    }
}
