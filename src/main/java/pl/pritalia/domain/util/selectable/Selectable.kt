/*
 * Pairs a value with a selection flag and gives lists of such pairs single-choice behaviour:
 * toSelectable marks one index, setSelected toggles or moves the mark, and selectedIndex finds the
 * first marked item.
 */
package pl.pritalia.domain.util.selectable

data class Selectable<T : Any>(
    val value: T,
    val isSelected: Boolean
) {
    companion object {
        fun <T : Any> T.toSelectable(isSelected: Boolean): Selectable<T> = Selectable(this, isSelected)

        fun <T : Any> List<T>.toSelectable(selectedIndex: Int): List<Selectable<T>> =
            mapIndexed { index, item -> Selectable(item, index == selectedIndex) }

        /**
         * Picking the selected item clears it; otherwise the first selected item is cleared and
         * the new one is set, so [a, B, c] at 2 gives [a, b, C]; an out-of-range index only clears
         * the current selection.
         */
        fun <T : Any> List<Selectable<T>>.setSelected(newSelectedIndex: Int): List<Selectable<T>> {
            val newSelected = getOrNull(newSelectedIndex)
            val newList = toMutableList()
            if (newSelected?.isSelected == true) {
                // Deselecting current selection.
                newList[newSelectedIndex] = newSelected.copy(isSelected = false)
                return newList
            }
            val currentSelectedIndex = selectedIndex
            if (currentSelectedIndex != -1) {
                newList[currentSelectedIndex] = this[currentSelectedIndex].copy(isSelected = false)
            }
            newSelected
                ?.let { newList[newSelectedIndex] = it.copy(isSelected = true) }
            return newList
        }

        val <T : Any> List<Selectable<T>>.selectedIndex: Int
            get() = indexOfFirst { it.isSelected }
    }
}
