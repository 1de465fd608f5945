/*
 * Lets a logged-in user photograph a ticket with the camera app or pick a JPEG or PNG from a
 * gallery, shrinks the decoded bitmap until its JPEG form fits a byte limit, and hands it to the
 * shared ScanTabViewModel for upload. The view model's login LiveData picks the labels and what
 * each button's click does, and its loading LiveData locks both buttons during an upload.
 * HealthCheckManager callbacks hide the buttons and show maintenance text while ticket upload is
 * offline. currentPhotoPath links createImageFile to onActivityResult and survives recreation
 * through the saved instance state. viewModel is only assigned in onActivityCreated, so the
 * camera, gallery and onDestroy paths need it to have run first.
 */
package com.evtetec.studios.dmr.view.ticketscan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.StringsManager
import com.evtetec.studios.dmr.common.utils.AlertViewUtils
import com.evtetec.studios.dmr.common.utils.FileUtils
import kotlinx.android.synthetic.main.fragment_scan_upload.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class ScanUploadTicketFragment : Fragment(), HealthCheckManager.HealthCheckCallback {

        companion object {

            /**
             * Used both as the permission request code and as the activity result code, so each
             * callback can route back to the camera flow.
             */
            const val REQUEST_TAKE_PHOTO = 2222

            const val GALLERY_REQUEST_CODE = 1111

            /**
             * Byte limit on the JPEG-compressed image, not on the pixel count or the file on disk.
             */
            const val MAX_IMAGE_SIZE = 2500000

            const val JPEG_COMPRESS_QUALITY = 90

            /**
             * Each pass divides width and height by this value, so a value of 2 quarters the pixel
             * count.
             */
            const val IMAGE_SCALE_DIVISION = 2

            private const val STATE_CURRENT_PHOTO_PATH = "current_photo_path"

            fun createInstance(): ScanUploadTicketFragment {
                return ScanUploadTicketFragment()
            }
        }

    /**
     * Starts false, so the first updateLabels call shows logged-out text until loggedInLiveData
     * delivers a value; updateHealthState reuses the last value stored here.
     */
    private var loggedIn: Boolean = false
    private lateinit var viewModel: ScanTabViewModel
    /**
     * Empty until createImageFile runs; onCreate restores it so a camera result delivered after
     * recreation can still find the file.
     */
    private var currentPhotoPath: String = ""
    private val stringsManager: StringsManager by inject()
    private val healthCheckManager by inject<HealthCheckManager>()

    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!! /* directory */
        // createTempFile adds its own unique part to the prefix, so two photos taken in the same
        // second still get separate files.
        return File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir      /* directory */
        ).apply {
            // Remember the path so the photo can be read back once the camera returns
            currentPhotoPath = absolutePath
        }
    }

    fun openCamera() {
        // Does nothing when logged out; logged-out clicks are wired to other actions in
        // onActivityCreated.
        if (viewModel.sessionManager.isLoggedIn()) {
            if(ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // When the permission comes back granted under this code,
                // onRequestPermissionsResult calls openCamera again.
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), REQUEST_TAKE_PHOTO)
            } else {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                    // Ensure that there's a camera activity to handle the intent
                    takePictureIntent.resolveActivity(context!!.packageManager)?.also {
                        // Create the File where the photo should go
                        val photoFile: File? = try {
                            createImageFile()
                        } catch (ex: IOException) {
                            // Error occurred while creating the File
                            null
                        }
                        // Continue only if the File was successfully created
                        photoFile?.also {
                            val photoURI: Uri = FileProvider.getUriForFile(context!!, "com.example.app.fileprovider", it)
                            // With EXTRA_OUTPUT the camera writes the full image to this file,
                            // which is why onActivityResult reads currentPhotoPath instead of the
                            // result intent.
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                        }
                    }
                }
            }
        }
    }

    private fun openGallery() {
        if (viewModel.sessionManager.isLoggedIn()) {
            if(ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), GALLERY_REQUEST_CODE)
            } else {
                val pickPhoto = Intent(Intent.ACTION_GET_CONTENT)
                pickPhoto.type = "image/*"
                val mimeTypes = arrayOf("image/jpeg", "image/png")
                pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(pickPhoto, GALLERY_REQUEST_CODE)
            }
        }
    }

    /**
     * Returns the scaled bitmap, not the compressed bytes; the JPEG step only measures size.
     * Example: a 4000x3000 photo compressing to 3.1 MB exceeds 2,500,000 bytes, so it becomes
     * 2000x1500 and is measured again, and the loop stops at the first size at or under the limit.
     */
    private fun loadScaledBitmap(filePath:String):Bitmap{
        var bitmap = BitmapFactory.decodeFile(filePath)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_COMPRESS_QUALITY, stream)
        var byteArray = stream.toByteArray()
        var byteArraySize = byteArray.size

        // Halve the dimensions until the compressed image fits the size limit
        while (byteArraySize > MAX_IMAGE_SIZE) {
            Log.d("Image Info:", "File Path: $filePath - size: $byteArraySize")
            bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            bitmap.width / IMAGE_SCALE_DIVISION,
                            bitmap.height / IMAGE_SCALE_DIVISION,
                            true)
            val compressStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_COMPRESS_QUALITY, compressStream)
            byteArray = compressStream.toByteArray()
            byteArraySize = byteArray.size
        }
        Log.d("Image Info:", "File Path: $filePath - size: $byteArraySize")
        return bitmap
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored, so nothing is uploaded and the file made for
        // the camera stays on disk.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO ->{
                    val bitmap = loadScaledBitmap(currentPhotoPath)
                    viewModel.uploadImageToUltron(bitmap)
                }
                GALLERY_REQUEST_CODE -> {
                    val uri = data!!.data
                    // The picker returns a content URI; FileUtils turns it into a file path so
                    // both branches can share loadScaledBitmap.
                    val path = FileUtils.getRealPathFromURI(context!!, uri)
                    val bitmap = loadScaledBitmap(path)
                    viewModel.uploadImageToUltron(bitmap)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPhotoPath = savedInstanceState?.getString(STATE_CURRENT_PHOTO_PATH) ?: currentPhotoPath
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_CURRENT_PHOTO_PATH, currentPhotoPath)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scan_upload, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Comes from the host activity's scope, so its state is shared with the other fragments
        // that look up the same view model.
        viewModel = getSharedViewModel()

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            showAlert(it)
        })
        updateLabels(loggedIn)

        // isLoading is nullable; null leaves the buttons as they are, true disables them so no
        // second pick or capture starts during an upload, and false restores the default texts.
        viewModel.loadingIndicatorLiveData.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading == true) {
                tv_scan_ticket.text = "UPLOADING..."
                tv_scan_ticket.isEnabled = false
                tv_upload_ticket.text = "UPLOADING..."
                tv_upload_ticket.isEnabled = false
            } else if (isLoading == false) {
                if (stringsManager.getStrings() != null) {
                    tv_scan_ticket.text = stringsManager.getHtmlString("modal_button_scanticket_default")
                    tv_upload_ticket.text = stringsManager.getHtmlString("modal_button_uploadticket_default")
                } else {
                    tv_scan_ticket.text = "SCAN TICKET"
                    tv_upload_ticket.text = "UPLOAD IMAGE"
                }
                tv_scan_ticket.isEnabled = true
                tv_upload_ticket.isEnabled = true
            }
        })

        viewModel.loggedInLiveData.observe(viewLifecycleOwner, Observer { loggedIn ->
            updateLabels(loggedIn)
            // The null case sets no listeners, so any earlier ones stay in place.
            if (loggedIn == true) {
                tv_scan_ticket.setOnClickListener {
                    openCamera()
                }
                tv_upload_ticket.setOnClickListener {
                    openGallery()
                }
            } else if (loggedIn == false) {
                // Logged out, neither button opens the camera or gallery; each clears the session
                // headers and stores its own marker string as the email.
                tv_scan_ticket.setOnClickListener {
                    viewModel.sessionManager.getHeaders().clear()
                    viewModel.sessionManager.setEmail("scan-ticket")
                }
                tv_upload_ticket.setOnClickListener {
                    viewModel.sessionManager.getHeaders().clear()
                    viewModel.sessionManager.setEmail("upload-ticket")
                }
            }
        })

        // Registered once per onActivityCreated and removed in onDestroy.
        healthCheckManager.addHealthCheckCallback(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun showAlert(errorCode: Int) {
        AlertViewUtils.showErrorDialogForFragment(errorCode, this)
    }

    private fun updateLabels(loggedIn: Boolean) {
        // Kept so updateHealthState can put the right labels back after maintenance text.
        this.loggedIn = loggedIn

        // Remote strings win when loaded; otherwise titles and bodies come from local resources
        // and button texts are fixed English.
        if (stringsManager.getStrings() != null) {
            tv_title_uploadticket.text = stringsManager.getHtmlString(if (loggedIn) "modal_title_uploadticket_default" else "modal_title_uploadticket_logout")
            tv_body_uploadticket.text = stringsManager.getHtmlString(if (loggedIn) "modal_body_uploadticket_default" else "modal_body_uploadticket_logout")
            tv_title_scanticket.text = stringsManager.getHtmlString(if (loggedIn) "modal_title_scanticket_default" else "modal_title_scanticket_logout")
            tv_body_scanticket.text = stringsManager.getHtmlString(if (loggedIn) "modal_body_scanticket_default" else "modal_body_scanticket_logout")
            tv_scan_ticket.text = stringsManager.getHtmlString(if (loggedIn) "modal_button_scanticket_default" else "modal_button_scanticket_logout")
            tv_upload_ticket.text = stringsManager.getHtmlString(if (loggedIn) "modal_button_uploadticket_default" else "modal_button_uploadticket_logout")
        } else {
            tv_title_uploadticket.text = stringsManager.getStringResource(context!!, "upload_your_ticket")
            tv_body_uploadticket.text = stringsManager.getStringResource(context!!,"upload_ticket_description")
            tv_title_scanticket.text = stringsManager.getStringResource(context!!,"scan_your_ticket")
            tv_body_scanticket.text = stringsManager.getStringResource(context!!,"scan_ticket_description")
            tv_scan_ticket.text = if (loggedIn) "SCAN TICKET" else "LOG IN TO SCAN"
            tv_upload_ticket.text = if (loggedIn) "UPLOAD IMAGE" else "LOG IN TO UPLOAD"
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.errorLiveData.removeObservers(this)
        // Ends the callbacks registered in onActivityCreated.
        healthCheckManager.removeHealthCheckCallback(this)
    }

    override fun onHealthCheckCompleted() {
        // Views are only touched on the UI thread, whichever thread delivers the callback.
        requireActivity().runOnUiThread {
            updateHealthState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts a fresh check while the current state is applied at once; the later result
        // arrives through onHealthCheckCompleted.
        healthCheckManager.refreshAndNotify()
        updateHealthState()
    }

    fun updateHealthState(){
        if(healthCheckManager.ticketUploadOnline){
            // The normal labels are restored here because the maintenance branch overwrote the
            // titles and bodies (only while there is a view to restore them on).
            if (view != null) updateLabels(loggedIn)
            // Safe calls because this can run from a health callback when no view exists.
            tv_upload_ticket?.visibility = View.VISIBLE
            tv_scan_ticket?.visibility = View.VISIBLE

        }else{
            tv_upload_ticket?.visibility = View.GONE
            tv_scan_ticket?.visibility = View.GONE

            if(stringsManager.getStrings() != null){
                // Every title and body gets the same maintenance title or body text, for both the
                // scan and the upload sections.
                tv_title_uploadticket?.text = stringsManager.getHtmlString("modal_title-scanupload-ticket_maintenance_default")
                tv_body_uploadticket?.text = stringsManager.getHtmlString("modal_body-scanupload-ticket_maintenance_default")
                tv_title_scanticket?.text = stringsManager.getHtmlString("modal_title-scanupload-ticket_maintenance_default")
                tv_body_scanticket?.text = stringsManager.getHtmlString("modal_body-scanupload-ticket_maintenance_default")
            }else{
                tv_title_uploadticket?.text = "Under Maintenance"
                tv_body_uploadticket?.text = "Under Maintenance"
                tv_title_scanticket?.text = "Under Maintenance"
                tv_body_scanticket?.text = "Under Maintenance"
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            GALLERY_REQUEST_CODE -> {
                // Each request asks for one permission, so only the first result is checked; a
                // denial or an empty array from a cancelled dialog does nothing.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    openGallery()
                }
            }

            REQUEST_TAKE_PHOTO -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    openCamera()
                }
            }
        }


    }
}
