package pl.pritalia.activity.productOwner
