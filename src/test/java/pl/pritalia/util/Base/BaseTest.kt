package pl.pritalia.util.Base

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseTest {

    @Test
    fun nullChecksTreatEmptyTextAsNull() {
        assertTrue(Base.isNull(null as String?))
        assertTrue(Base.isNull(""))
        assertFalse(Base.isNull(" "))
        assertTrue(Base.isNull(null as Any?))
        assertFalse(Base.isNull(emptyList<Int>()))
    }

    @Test
    fun intAndBooleanConvertBothWays() {
        assertTrue(Base.intToBoolean(1))
        assertFalse(Base.intToBoolean(0))
        assertEquals(1, Base.booleanToInt(true))
        assertEquals(0, Base.booleanToInt(false))
        assertEquals(0, Base.booleanToInt(null))
    }

    @Test
    fun numbersAreFormattedForDisplay() {
        assertEquals("12,50", Base.Math.getValueWithDecimalPlacesForDisplay(12.5f, 2, ","))
        assertEquals("0,10", Base.Math.getValueWithDecimalPlacesForDisplay(0.1f, 2, ","))
        assertEquals("3", Base.Math.getValueWithDecimalPlacesForDisplay(2.5f, 0, ","))
        assertEquals("07", Base.textWithLeadingZeroes(7, 2))
        assertEquals("123", Base.textWithLeadingZeroes(123, 2))
        assertTrue(Base.Math.isEven(4))
        assertFalse(Base.Math.isEven(3))
    }

}
