/*
 * Click callback that receives a text field's text and end-icon state together with a mode value.
 */
package pl.pritalia.util.extension

interface OnManagedEndIconClickListener {

    fun onClick(
        hasText: Boolean,
        textLength: Int,
        isActivated: Boolean,
        isEndIconVisible: Boolean,
        mode: Int
    )
}
