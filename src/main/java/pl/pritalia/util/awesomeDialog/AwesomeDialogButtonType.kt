/*
 * Names the dialog buttons that AwesomeDialog reports to its click callback.
 */
package pl.pritalia.util.awesomeDialog

enum class AwesomeDialogButtonType{
    OK, CANCEL, QUIT
}
