package pl.pritalia.activity.productOffer.create

/**
 * Private to this file, so other files cannot reference it.
 */
private const val EMPTY_STRING = ""
