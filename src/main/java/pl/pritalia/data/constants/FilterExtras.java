/*
 * Defines string keys for filter, sort, location, delivery and state values. Every key starts with
 * the shared PREFIX, "extra_".
 */
package pl.pritalia.data.constants;

public class FilterExtras {
	/**
	 * Every key below is a compile-time constant, so SORT_BY is the literal "extra_sort_by". Other
	 * classes get an inlined copy, so changing PREFIX takes effect only in code compiled again.
	 */
	public static final String PREFIX = "extra_";
	public static final String SORT_BY = PREFIX + "sort_by";
	public static final String CATALOG_FILTER = PREFIX + "catalog_filter";
	public static final String CATEGORY_ID = PREFIX + "category_id";
	public static final String FILTERS_CHANGED = PREFIX + "filters_changed";
	public static final String FILTER_ACTIVE = PREFIX + "filter_active";
	public static final String FAB_LOCATION_X = PREFIX + "fab_location_x";
	public static final String FAB_LOCATION_Y = PREFIX + "fab_location_y";
	public static final String DATE_OF_DELIVERY = PREFIX + "date_of_delivery";
	public static final String CITY = PREFIX + "city";
	public static final String PNA_HASH = PREFIX + "pna_hash";
	public static final String POSTCODE_INFORMATION = PREFIX + "postcode_information";
	public static final String COLOR = PREFIX + "color";
	public static final String CONTENT = PREFIX + "content";
	public static final String CURRENT_STATE = PREFIX + "current_state";
	public static final String LAST_STATE = PREFIX + "last_state";
}
