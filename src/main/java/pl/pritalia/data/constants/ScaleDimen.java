package pl.pritalia.data.constants;

public class ScaleDimen {
	/*
	 * Min sizes of screen for scaling resource folders
	 */

	public static final String DEFAULT = "default";
	/**
	 * These names follow Android resource qualifiers: "sw" is smallest width and "w" is available
	 * width.
	 */
	public static final String SW360DP = "sw360dp";
	public static final String W820DP = "w820dp";
	public static final String SW400DP = "sw400dp";
	public static final String SW600DP = "sw600dp";
	public static final String SW720DP = "sw720dp";
}
