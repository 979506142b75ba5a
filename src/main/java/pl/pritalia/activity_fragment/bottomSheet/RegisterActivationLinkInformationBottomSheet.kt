/*
 * Shows an information sheet built from a data-binding layout, opened fully expanded with no peek
 * height, so any collapse or hide closes it. The show listener stores the dialog and its behavior
 * and registers a state callback. That callback reports STATE_COLLAPSED to the caller and
 * dismisses. The dismiss button only hides the sheet through the behavior, so closing runs through
 * the same callback. The stored references are cleared when the view is destroyed.
 */
package pl.pritalia.activity_fragment.bottomSheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pl.pritalia.R
import pl.pritalia.databinding.RegisterActivationLinkInformationBottomSheetBinding

// The default callback gives the no-argument constructor the framework uses to recreate the sheet.
class RegisterActivationLinkInformationBottomSheet(val callback: (Int) -> Unit = {}) : BottomSheetDialogFragment() {
    private var binding: RegisterActivationLinkInformationBottomSheetBinding? = null
    // Set only in the show listener, so it stays null until the dialog is first shown.
    private var sheetDialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.register_activation_link_information_bottom_sheet,
            container,
            false
        )
        return binding?.root


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btDismiss?.setOnClickListener {
            // If the dialog has not been shown yet, behavior is null and the click does nothing.
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            sheetDialog = di as BottomSheetDialog
            sheetDialog?.setCancelable(true)
            sheetDialog?.setCanceledOnTouchOutside(true)
            behavior = sheetDialog?.behavior
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // With a peek height of 0, a collapsed sheet shows nothing, which is why collapsing is
            // treated like hiding below.
            behavior?.peekHeight = 0
            behavior?.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                                // Hidden and collapsed both reach the caller as STATE_COLLAPSED,
                                // so the caller cannot tell them apart.
                                callback.invoke((BottomSheetBehavior.STATE_COLLAPSED))
                                dismissBottomSheet()
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                }
            )
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The show listener sets these again, so a recreated view gets fresh references.
        behavior = null
        sheetDialog = null
        binding = null
    }

    fun dismissBottomSheet() {
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetModalDialog
    }

    companion object {
        const val TAG = "RegisterActivationLinkInformationBSheet"
    }
}
