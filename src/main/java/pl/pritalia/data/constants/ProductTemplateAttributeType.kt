/*
 * Classifies a template attribute by searching its name for the radio, select or checkbox keyword
 * values supplied by SecretKeyProvider.
 */
package pl.pritalia.data.constants

import pl.pritalia.util.SecretKeyProvider

enum class ProductTemplateAttributeType(val value: String) {
    RADIO(SecretKeyProvider.API.Fields.radio()),
    SELECT(SecretKeyProvider.API.Fields.select()),
    CHECKBOX(SecretKeyProvider.API.Fields.checkbox());


    companion object {
        // Select attributes are handled the same way as radio attributes
        fun getFromName(type: String?): ProductTemplateAttributeType {
            // Substring checks run in order, so a name that holds both the checkbox and radio
            // keywords counts as CHECKBOX. Null or keyword-free names default to CHECKBOX.
            return when {
                type != null && type.contains(CHECKBOX.value, true) -> CHECKBOX
                type != null && type.contains(RADIO.value, true) -> RADIO
                type != null && type.contains(SELECT.value, true) -> RADIO
                else -> CHECKBOX
            }
        }
    }
}
