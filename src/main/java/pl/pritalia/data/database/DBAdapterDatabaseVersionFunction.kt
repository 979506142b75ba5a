package pl.pritalia.data.database

/**
 * The schema version handed to the helper; existing database files are opened against this number.
 */
internal object DBAdapterDatabaseVersionFunction : (() -> Int){
    // Current schema version of the local database
    override fun invoke(): Int = 3

}
