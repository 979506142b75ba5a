/*
 * Callback interface taking an id, description, color and visibility value in one call.
 */
package pl.pritalia.util.Callbacks;

public interface FilterFABClickListener {
    public void onClick(long id, String description, int color, int visibility);
}
