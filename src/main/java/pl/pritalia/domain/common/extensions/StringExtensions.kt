package pl.pritalia.domain.common.extensions

import kotlin.math.round

// Rounds to whole cents so binary fractions like 0.29 * 100 don't lose a cent
fun String.toPrice() = round((this.replace(',', '.').toDoubleOrNull() ?: 0.0) * 100).toInt()
