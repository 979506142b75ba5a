/*
 * Holds the preference-key names for the log encryption secrets: a key and an IV for file
 * contents, and a key and an IV for file names, each starting with the alias_ prefix.
 */
package com.norvilin.library.flog.constants

object SecurePrefs {

    private const val ALIAS_PREFIX = "alias_"

    const val ALIAS_LOG_ENCRYPTION_FILE_CONTENTS_KEY = "${ALIAS_PREFIX}logs_hashed_encryption_file_contents_password_key"
    const val ALIAS_LOG_ENCRYPTION_FILE_CONTENTS_IV = "${ALIAS_PREFIX}logs_hashed_encryption_file_contents_iv_parameter"

    const val ALIAS_LOG_ENCRYPTION_FILE_NAME_KEY = "${ALIAS_PREFIX}logs_hashed_encryption_file_name_key_password"
    const val ALIAS_LOG_ENCRYPTION_FILE_NAME_IV = "${ALIAS_PREFIX}logs_hashed_encryption_file_name_iv_parameter"


}
