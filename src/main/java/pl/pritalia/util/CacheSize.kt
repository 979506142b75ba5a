package pl.pritalia.util

class CacheSize {
    /**
     * Uses 1,048,576 bytes per megabyte (1024 × 1024). Any count of 2048 or more overflows Int.
     */
    companion object {
        // Converts a size given in megabytes to bytes.
        fun getSizeInMegabytes(count: Int) = count * 1_048_576
    }
}
