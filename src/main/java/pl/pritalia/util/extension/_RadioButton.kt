package pl.pritalia.util.extension

import android.widget.CompoundButton

/**
 * Top-level flag shared by every CompoundButton; once one laid-out button clears it, it stays
 * cleared.
 */
private var first = true
// Jumps the drawable to its final state (skipping the check animation) while the button
// is not laid out, and once more on the first call after it has been laid out.
fun CompoundButton.setCheckedFixed(checked: Boolean) {
    isChecked = checked
    if (!isLaidOut || first) {
        if (isLaidOut) first = false
        jumpDrawablesToCurrentState()
    }
}
