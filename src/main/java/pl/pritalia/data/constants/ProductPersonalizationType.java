/*
 * Lists the kinds of personalization, each paired with a fixed integer code that getValue returns.
 */
package pl.pritalia.data.constants;

public enum ProductPersonalizationType {
	NONE(0),
	TEXT(1),
	IMAGE(2);

	private int value;

	private ProductPersonalizationType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
