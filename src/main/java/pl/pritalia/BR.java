package pl.pritalia;

/**
 * A generated class to help keep track of resource mappings.
 */
public class BR {
  /**
   * Id 0 tells data binding that every bindable property changed; no other ids are declared.
   */
  public static final int _all = 0;
}
