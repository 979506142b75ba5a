package pl.pritalia.activity.productOffer.details
