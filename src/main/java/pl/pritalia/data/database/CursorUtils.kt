/*
 * Reads single columns from the current row of an Android Cursor without letting exceptions
 * escape. Each type has three readers: by index and by name, both returning null on any failure,
 * and by name with a default returned on failure. Name lookups go through getColumnIndex, and a
 * null index becomes -1 before the read. The caller must have moved the cursor onto a row, or the
 * read throws and the fallback is returned. closeQuietly is the matching release.
 */
package pl.pritalia.data.database

import android.database.Cursor

object CursorUtils {
    /**
     * Returns null only when the cursor is null or the lookup throws. An unknown name yields -1
     * from the platform cursor, not null.
     */
    fun getColumnIndex(cur: Cursor?, columnName: String?): Int? {
        var columnIndex: Int? = null
        if (cur != null) {
            try {
                columnIndex = cur.getColumnIndex(columnName)
            } catch (e: Exception) {
            }

        }
        return columnIndex
    }

    /**
     * A null cursor or any exception from the read gives null, and a null index is read as column
     * -1.
     */
    fun getString(cur: Cursor?, columnIndex: Int?): String? {
        var value: String? = null
        if (cur != null) {
            try {
                value = cur.getString(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    /**
     * Looks the index up by name first. The lookup and the read share one try, so a failure in
     * either gives null.
     */
    fun getString(cur: Cursor?, columnName: String?): String? {
        var value: String? = null
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getString(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    /**
     * Falls back to defaultValue in three cases: a null cursor, an exception from the lookup or
     * the read, or a null read result. For example, getString(null, "title", "n/a") returns "n/a".
     */
    fun getString(cur: Cursor?, columnName: String?, defaultValue: String): String {
        var value: String? = null
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getString(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
                return defaultValue
            }

        }
        // Only this default form checks for null, because getString is the one read here that
        // returns a nullable value.
        return if (value != null) value else defaultValue
    }

    /**
     * Numeric readers follow the string pattern, so a null cursor or a failed read gives null,
     * never 0.
     */
    fun getInt(cur: Cursor?, columnIndex: Int?): Int? {
        var value: Int? = null
        if (cur != null) {
            try {
                value = cur.getInt(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    fun getInt(cur: Cursor?, columnName: String?): Int? {
        var value: Int? = null
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getInt(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    /**
     * value starts at defaultValue, so a null cursor returns it untouched. On success the number
     * read is returned as is, with no null check, since getInt returns a primitive.
     */
    fun getInt(cur: Cursor?, columnName: String?, defaultValue: Int): Int {
        var value = defaultValue
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getInt(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
                return defaultValue
            }

        }
        return value
    }

    /**
     * Long readers mirror the Int ones: null on failure in the two nullable forms, defaultValue in
     * the third.
     */
    fun getLong(cur: Cursor?, columnIndex: Int?): Long? {
        var value: Long? = null
        if (cur != null) {
            try {
                value = cur.getLong(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    fun getLong(cur: Cursor?, columnName: String?): Long? {
        var value: Long? = null
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getLong(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    /**
     * For example, with cur null, getLong(cur, "id", 0L) returns 0L without touching any column.
     */
    fun getLong(cur: Cursor?, columnName: String?, defaultValue: Long): Long {
        var value: Long = defaultValue
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getLong(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
                return defaultValue
            }

        }
        return value
    }

    /**
     * Double readers follow the same three forms, and failures surface only as null or the
     * default.
     */
    fun getDouble(cur: Cursor?, columnIndex: Int?): Double? {
        var value: Double? = null
        if (cur != null) {
            try {
                value = cur.getDouble(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    fun getDouble(cur: Cursor?, columnName: String?): Double? {
        var value: Double? = null
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getDouble(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    fun getDouble(cur: Cursor?, columnName: String?, defaultValue: Double): Double {
        var value = defaultValue
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getDouble(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
                return defaultValue
            }

        }
        return value
    }

    /**
     * Float readers take the same three forms, so callers of the nullable ones must handle null.
     */
    fun getFloat(cur: Cursor?, columnIndex: Int?): Float? {
        var value: Float? = null
        if (cur != null) {
            try {
                value = cur.getFloat(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    fun getFloat(cur: Cursor?, columnName: String?): Float? {
        var value: Float? = null
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getFloat(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    fun getFloat(cur: Cursor?, columnName: String?, defaultValue: Float): Float {
        var value = defaultValue
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getFloat(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
                return defaultValue
            }

        }
        return value
    }

    /**
     * Short readers complete the set with the same null or default fallbacks.
     */
    fun getShort(cur: Cursor?, columnIndex: Int?): Short? {
        var value: Short? = null
        if (cur != null) {
            try {
                value = cur.getShort(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    fun getShort(cur: Cursor?, columnName: String?): Short? {
        var value: Short? = null
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getShort(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
            }

        }
        return value
    }

    fun getShort(cur: Cursor?, columnName: String?, defaultValue: Short): Short {
        var value: Short = defaultValue
        if (cur != null) {
            try {
                val columnIndex = getColumnIndex(cur, columnName)
                value = cur.getShort(if (columnIndex != null) columnIndex else -1)
            } catch (e: Exception) {
                return defaultValue
            }

        }
        return value
    }

    /**
     * Closes the cursor if present and swallows any error from close, so it can sit in a finally
     * block without replacing an exception already in flight.
     */
    fun closeQuietly(cur: Cursor?) {
        if (cur != null) {
            try {
                cur.close()
            } catch (e: Exception) {
            }

        }
    }
}
