/*
 * Holds an amount of Polish currency in zloty or grosz and converts it to either unit as a whole
 * number, scaling by 100 between them.
 */
package pl.pritalia.util.payments.PayU.util;

import pl.pritalia.util.Base.Base;

public class PLNUnit {

    public enum Type {
        ZLOTY,
        GROSZ
    }
    private final int GROSZ_MULTIPLIER = 100;
    private Type type = Type.ZLOTY;
    private float value;

    public PLNUnit(Type pType, float pValue) {
        this.type = pType;
        this.value = pValue;
    }

    public int get(Type pReturnType) {
        float result = value;

        if( !Base.isNull(type) && !Base.isNull(pReturnType) ) {
            if( type == pReturnType ) {
                result = value;
            }
            else {
                if( type == Type.ZLOTY && pReturnType == Type.GROSZ ) {
                    result = value * GROSZ_MULTIPLIER;
                }
                else if( type == Type.GROSZ && pReturnType == Type.ZLOTY ) {
                    result = value / GROSZ_MULTIPLIER;
                }
            }
        }

        // The cast truncates toward zero, so 150 grosz read as ZLOTY gives 1.5 and returns 1. When
        // Base.isNull reports either unit, the stored value is returned unconverted.
        return (int) result;
    }
}
