/*
 * Returns the varargs array itself, so of(1, 2) gives a new int array {1, 2}.
 */
package utils;

public final class ArrayHelper {

    public static int[] of(int... values) {
        return values;
    }
}
