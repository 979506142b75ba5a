@file:JvmName("PromotingOptionsKt")

package pl.pritalia.domain.model.product

// A price of -1 is treated as free as well as 0
fun PromotingOption.isZeroCost() = price == 0 || price == -1
