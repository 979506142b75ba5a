/*
 * Integer codes for sort order: 0 is the default, and 1 and 2 order by price.
 */
package pl.pritalia.data.constants;

public class FilterSortOrderType {
	public static final int DEFAULT = 0;
	public static final int ASCENDING_PRICE = 1; // cheap -> expensive
	public static final int DESCENDING_PRICE = 2; // expensive -> cheap
}
