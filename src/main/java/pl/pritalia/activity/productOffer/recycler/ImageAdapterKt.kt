/*
 * Declares an empty class that has no members or behavior.
 */
package pl.pritalia.activity.productOffer.recycler

class ImageAdapterKt {
}
