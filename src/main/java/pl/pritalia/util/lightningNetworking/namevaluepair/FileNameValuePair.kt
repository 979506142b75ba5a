package pl.pritalia.util.lightningNetworking.namevaluepair

import java.io.File

/** A file part of a multipart request: the form field name and the file sent under it. */
class FileNameValuePair(val name: String?, val value: File?) {

    override fun toString(): String = "FileNameValuePair{name='$name', value='$value'}"
}
