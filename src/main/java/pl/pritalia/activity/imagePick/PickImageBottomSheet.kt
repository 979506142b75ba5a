package pl.pritalia.activity.imagePick

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.util.Date
import pl.pritalia.databinding.BottomSheetPickImageBinding

/**
 * Launchers are registered by the host, which receives the picked or captured image. The null
 * defaults give the no-argument constructor the framework uses to recreate the sheet; a recreated
 * sheet has no launchers and launches nothing.
 */
class PickImageBottomSheet(private val cameraLauncher: ActivityResultLauncher<Uri>? = null,
                           private val imageLauncher: ActivityResultLauncher<Array<String>>? = null) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetPickImageBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetPickImageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // doOnAttach runs at once if the view is already attached, and otherwise runs once on the
        // next attach.
        binding.galleryButton.doOnAttach {
            it.setOnClickListener { launchImagePicker(); dismiss() }
        }
        binding.galleryButton.doOnDetach { view -> view.setOnClickListener(null) }
        binding.takePictureButton.doOnAttach {
            it.setOnClickListener { launchCamera(); dismiss() }
        }
        binding.takePictureButton.doOnDetach { view -> view.setOnClickListener(null) }
    }

    internal fun launchImagePicker() {
        imageLauncher?.launch(arrayOf("image/*"))
    }

    internal fun launchCamera() {
        // The file name starts with the current time in milliseconds, then has a random part and
        // ends in ".png". createTempFile creates the empty file in the app's cache directory.
        val photoFile = File.createTempFile(Date().time.toString(), FILE_EXTENSION, requireContext().cacheDir)
        photoFile.createNewFile()
        // deleteOnExit removes the file only when the process terminates normally.
        photoFile.deleteOnExit()
        // getUriForFile throws IllegalArgumentException unless this authority matches a declared
        // provider whose paths include the cache directory.
        val uri = FileProvider.getUriForFile(requireContext(), "pl.pritalia.provider", photoFile)
        cameraLauncher?.launch(uri)
    }

    companion object {
        private const val FILE_PREFIX = "temp_img_"
        private const val FILE_EXTENSION = ".png"
    }

}
