/*
 * Holds a name with a value that is always stored as a String. Each typed constructor converts its
 * argument once with String.valueOf, so getValue never needs to parse. No setter exists, so a pair
 * keeps its contents after construction.
 */
package pl.pritalia.util.lightningNetworking.namevaluepair;

@Deprecated
public class NameValuePairOld
{
    private String name;
    private String value;

    public NameValuePairOld(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public NameValuePairOld(String name, int value)
    {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public NameValuePairOld(String name, long value)
    {
        this.name = name;
        this.value = String.valueOf(value);
    }

    /**
     * String.valueOf keeps Java's double formatting, so 2.5 becomes "2.5" and 3.0 becomes "3.0",
     * not "3".
     */
    public NameValuePairOld(String name, double value)
    {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public NameValuePairOld(String name, float value)
    {
        this.name = name;
        this.value = String.valueOf(value);
    }

    /**
     * Booleans become "true" or "false".
     */
    public NameValuePairOld(String name, boolean value)
    {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        // The label reads NameValuePair, not the class name, so logs cannot tell this type from
        // any other labelled the same way.
        return "NameValuePair{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
