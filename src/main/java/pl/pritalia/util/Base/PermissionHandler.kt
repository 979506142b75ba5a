/*
 * Checks, requests and sorts runtime permissions for one context, keeping a requested list and a
 * not-granted list that the methods share. The no-argument hasNeededPermissions fills the
 * not-granted list. askPermissions replaces the requested list and, only for an Activity context,
 * starts the system request with the stored request code. The Activity must pass its result on to
 * onRequestPermissionsResult, which reports granted and rejected permissions to the listener. Both
 * checks return true below API 23.
 */
package pl.pritalia.util.Base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionHandler {

    companion object {
        const val TAG = "PermissionHandler"

        const val REQUEST_CODE = 999

    }

    /**
     * Must be set through a constructor that takes a context or activity before any check or
     * request; after the no-argument constructor, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    constructor()

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, requestCode: Int) {
        this.context = context
        this.requestCode = requestCode
    }

    /**
     * The given permissions are added as they are, without the duplicate filtering that
     * addPermission and addPermissions apply.
     */
    constructor(context: Context, requestCode: Int, requestedPermissions: List<String>) {
        this.context = context
        this.requestCode = requestCode
        requestedPermissionsList.addAll(requestedPermissions)
    }

    constructor(activity: Activity) {
        this.context = activity
    }

    constructor(activity: Activity, requestCode: Int) {
        this.context = activity
        this.requestCode = requestCode
    }

    constructor(activity: Activity, requestCode: Int, requestedPermissions: List<String>) {
        this.context = activity
        this.requestCode = requestCode
        requestedPermissionsList.addAll(requestedPermissions)
    }

    fun setOnRequestPermissionResultListener(
        listener: OnRequestPermissionResultListener
    ) {
        this.onRequestPermissionResultListener = listener
    }

    private var onRequestPermissionResultListener: OnRequestPermissionResultListener? = null

    /**
     * Defaults to REQUEST_CODE (999); onRequestPermissionsResult ignores any result with a
     * different code, and each askPermissions call overwrites this value.
     */
    private var requestCode: Int = REQUEST_CODE
    /**
     * From API 29, WRITE_EXTERNAL_STORAGE counts as granted everywhere here and is never put in a
     * request.
     */
    private val writeExternalStorageAlwaysGranted: Boolean by lazy { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
    private val noNeedToRequestPermissions: Boolean by lazy { Build.VERSION.SDK_INT < Build.VERSION_CODES.M }
    private val requestedPermissionsList: MutableList<String> by lazy { mutableListOf() }
    /**
     * Holds permissions found missing by the no-argument hasNeededPermissions or rejected in
     * onRequestPermissionsResult; setPermissions clears it.
     */
    private val notGrantedPermissionList: MutableList<String> by lazy { mutableListOf() }

    /**
     * Called from onRequestPermissionsResult: first onAllGranted or onAllRejected when every
     * requested permission falls on one side, then onRejected and onGranted for each side whose
     * list is not empty.
     */
    interface OnRequestPermissionResultListener {
        fun onAllGranted(requestCode: Int)
        fun onAllRejected(requestCode: Int)
        fun onGranted(requestCode: Int, permissions: List<String>)
        fun onRejected(requestCode: Int, permissions: List<String>)
    }

    /**
     * Replaces the request list and forgets earlier not-granted results; the new list is stored as
     * given, duplicates included.
     */
    fun setPermissions(requestedPermissions: List<String>) {
        requestedPermissionsList.clear()
        notGrantedPermissionList.clear()
        requestedPermissionsList.addAll(requestedPermissions)
    }

    fun addPermissions(requestedPermissions: List<String>) {
        requestedPermissions.forEach { requestedPermission ->
            if (requestedPermissionsList.contains(requestedPermission)) return@forEach
            requestedPermissionsList.add(requestedPermission)
        }
    }

    fun addPermission(permission: String) {
        if (requestedPermissionsList.contains(permission)) return
        requestedPermissionsList.add(permission)
    }

    /**
     * Rebuilds notGrantedPermissionList from the current request list, so it reflects only
     * permissions added before the call; an empty request list returns true.
     */
    fun hasNeededPermissions(): Boolean {
        if (noNeedToRequestPermissions) return true
        notGrantedPermissionList.clear()
        requestedPermissionsList.forEach { permission ->
            val granted: Boolean =
                if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && writeExternalStorageAlwaysGranted) true
                else ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED

            if (!granted && !notGrantedPermissionList.contains(permission)) notGrantedPermissionList.add(
                permission
            )
        }
        return notGrantedPermissionList.isEmpty()
    }

    /**
     * Checks the given list without touching the stored lists and logs each permission's state; an
     * empty list returns true.
     */
    fun hasNeededPermissions(permissionsList: List<String>): Boolean {
        Log.d(
            TAG,
            "[hasNeededPermissions] permissionsList -> ${permissionsList.size} / noNeedToRequestPermissions -> $noNeedToRequestPermissions"
        )
        if (noNeedToRequestPermissions) return true

        val notGrantedList: MutableList<String> = mutableListOf()
        permissionsList.forEach { permission ->
            val granted: Boolean =
                if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && writeExternalStorageAlwaysGranted) true
                else ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            Log.d(
                "ScopedStorageHandler",
                "[hasNeededPermissions] permission -> $permission / granted -> $granted"
            )

            if (!granted && !notGrantedList.contains(permission)) notGrantedList.add(permission)
        }
        Log.d(
            TAG,
            "[hasNeededPermissions] notGrantedList -> ${notGrantedList.size}"
        )
        for (i in 0 until notGrantedList.size){
            Log.d(
                TAG,
                "[hasNeededPermissions] not granted -> ${notGrantedList.getOrNull(i)}"
            )
        }
        return notGrantedList.isEmpty()
    }

    fun askPermissions() {
        // A copy, because setPermissions clears requestedPermissionsList before refilling it
        askPermissions(context, requestCode, requestedPermissionsList.toList())
    }

    /**
     * From API 29, WRITE_EXTERNAL_STORAGE is removed from a copy of the list, leaving the caller's
     * list unchanged. Example: [CAMERA, WRITE_EXTERNAL_STORAGE] on API 30 requests only CAMERA.
     */
    fun askPermissions(requestCode: Int, permissionsList: List<String>) {
        this.requestCode = requestCode
        val _requestedPermissions: List<String> =
            if (writeExternalStorageAlwaysGranted) {
                permissionsList.toMutableList().apply {
                    remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            } else permissionsList
        setPermissions(_requestedPermissions)
        askPermissions(context, requestCode, _requestedPermissions)
    }

    /**
     * Stores the code and the list, then asks the system only when the context is an Activity;
     * with any other context nothing is requested and no result arrives.
     */
    private fun askPermissions(
        context: Context,
        requestCode: Int,
        requestedPermissions: List<String>?
    ) {
        this.requestCode = requestCode
        requestedPermissions?.let { setPermissions(it) }
        if (context is Activity) {
            ActivityCompat.requestPermissions(
                context, requestedPermissions?.toTypedArray() ?: emptyArray(), requestCode
            )
        }
    }

    /**
     * Returns true only when every entry is PERMISSION_GRANTED, so an empty array counts as all
     * granted.
     */
    fun allGranted(pGrantResults: IntArray): Boolean {
        var allGranted = true
        for (grantResult in pGrantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) allGranted = false
        }
        return allGranted
    }

    /**
     * Reads grantResults by the index of each permission, so both arrays must be the same length
     * and in the same order; permissions outside the request list are logged but not counted.
     */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode != this.requestCode) return
        val grantedPermissions: MutableList<String> = mutableListOf()
        permissions.forEachIndexed { index, permission ->
            val _granted: Int = grantResults[index]
            val granted: Boolean =
                if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && writeExternalStorageAlwaysGranted) true
                else _granted == PackageManager.PERMISSION_GRANTED
            Log.d(TAG, "permission -> $permission / granted(${_granted}) -> $granted")

            if (requestedPermissionsList.contains(permission)) {
                if (!granted) {
                    if (!notGrantedPermissionList.contains(permission)) notGrantedPermissionList.add(
                        permission
                    )
                } else {
                    notGrantedPermissionList.remove(permission)
                    if (!grantedPermissions.contains(permission)) grantedPermissions.add(permission)
                }
            }
        }

        // Example: requesting [CAMERA, RECORD_AUDIO] with only CAMERA granted calls neither
        // onAllGranted nor onAllRejected, then onRejected with [RECORD_AUDIO] and onGranted with
        // [CAMERA]. An empty request list reports onAllGranted.
        if (requestedPermissionsList.size == grantedPermissions.size) {
            onRequestPermissionResultListener?.onAllGranted(requestCode)
        } else if (requestedPermissionsList.size == notGrantedPermissionList.size) {
            onRequestPermissionResultListener?.onAllRejected(requestCode)
        }
        if (notGrantedPermissionList.isNotEmpty()) {
            // The listener receives the handler's own not-granted list, which later checks and
            // setPermissions change.
            onRequestPermissionResultListener?.onRejected(requestCode, notGrantedPermissionList)
        }
        if (grantedPermissions.isNotEmpty()) {
            onRequestPermissionResultListener?.onGranted(requestCode, grantedPermissions)
        }
    }

}
