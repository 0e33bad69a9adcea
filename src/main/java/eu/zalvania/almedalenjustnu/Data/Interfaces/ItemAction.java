/*
 * One-method callback that acts on a single item of type T.
 */
package eu.zalvania.almedalenjustnu.Data.Interfaces;

public interface ItemAction<T> {
    void onAction(T item);
}
