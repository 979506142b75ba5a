/*
 * Converts amounts between grosz and złoty by a factor of 100. Every public entry point funnels
 * into one private convert, which maps null to null and any non-positive value to zero.
 */
package pl.pritalia.util

object PLNConverter {

    enum class Type {
        GROSZ, ZLOTY
    }

    private const val zlotyGroszCount = 100f

    fun groszToPLN(value: Int?) = convert(Type.GROSZ, Type.ZLOTY, value?.toFloat())
    fun groszToPLN(value: Float?) = convert(Type.GROSZ, Type.ZLOTY, value)
    /**
     * The float result is rounded to the nearest whole grosz.
     */
    fun plnToGrosz(value: Float?) = convert(Type.ZLOTY, Type.GROSZ, value)?.let { Math.round(it) }
    fun get(initialType: Type, outputType: Type, value: Float?) = convert(initialType, outputType, value)

    private fun convert(initialType: Type, outputType: Type, value: Float?): Float? {
        if(value == null) {
            return null
        }

        // Zero or negative input yields 0 before the unit check, so even a same-unit call never
        // returns a negative amount.
        if(value <= 0)
            return 0F

        if(initialType == outputType) {
            return value
        }
        return when(initialType) {
            // For example, 250 grosz divided by 100 gives 2.5 złoty.
            Type.GROSZ    -> value / zlotyGroszCount
            Type.ZLOTY    -> value * zlotyGroszCount
        }
    }
}
