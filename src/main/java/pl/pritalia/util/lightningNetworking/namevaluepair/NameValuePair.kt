package pl.pritalia.util.lightningNetworking.namevaluepair

/**
 * A request parameter or header: name and value as text. Numbers and booleans become their
 * String.valueOf text, e.g. 1.0 becomes "1.0" and true becomes "true".
 */
class NameValuePair(val name: String?, val value: String?) {

    constructor(name: String?, value: Int) : this(name, value.toString())

    constructor(name: String?, value: Long) : this(name, value.toString())

    constructor(name: String?, value: Double) : this(name, value.toString())

    constructor(name: String?, value: Float) : this(name, value.toString())

    constructor(name: String?, value: Boolean) : this(name, value.toString())

    override fun toString(): String = "NameValuePair{name='$name', value='$value'}"
}
