/*
 * A fragment that shows the item currently held in LiveDataObjects.singleSelectedItem, lets the
 * user toggle it as a favourite and drives a two-tap download button. The first tap, once storage
 * permissions are held, copies the item's file through SingleModActionsVM and sets installedFlag.
 * The next tap fires a VIEW intent carrying a custom-scheme import URI that points at that file.
 * installedFlag and the button label are reset on pause, on back and after the intent starts.
 * Permission results are routed through EasyPermissions, and a grant calls modDownloading again.
 */
package bow.best.mod.ui.detview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import bow.best.mod.R
import bow.best.mod.databinding.FragmentDetailedBinding
import bow.best.mod.ui.alarmods.LiveDataObjects
import com.squareup.picasso.Picasso
import java.io.File
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class SingleModItemFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    //binding
    private val binding: FragmentDetailedBinding get() = _binding!!
    /**
     * Set in onCreateView; the binding getter throws if it is read while this is still null.
     */
    private var _binding: FragmentDetailedBinding? = null
    private lateinit var detailVM: SingleModActionsVM
    /**
     * False means the next download tap copies the file; true means it launches the import intent
     * instead.
     */
    private var installedFlag = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {


        //binding
        _binding = FragmentDetailedBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the view model lives as long as the fragment does, not the
        // activity.
        detailVM = ViewModelProvider(this).get(SingleModActionsVM::class.java)

        return binding.root
    }


    override fun onPause() {
        super.onPause()
        // Leaving the screen drops the copied state, so after returning the next tap copies again.
        installedFlag = false
        binding.btnDownloadText.setText(getString(R.string.judownld))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        setGeneralButtonClicks()


        // The observer reads the shared holder's current value rather than the lambda argument;
        // both refer to the same emission here.
        LiveDataObjects.singleSelectedItem.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            Picasso.get().load(picassoUrl()).into(binding.titleModImg)
            binding.nameMod.setText(LiveDataObjects.singleSelectedItem.value?.modItemName)
            binding.descriptionMod.setText(LiveDataObjects.singleSelectedItem.value?.modItemDescription)

            // A null item or null flag falls to the else branch and shows the inactive icon.
            if (LiveDataObjects.singleSelectedItem.value?.mdItemavoriteFlag == true){
                binding.btnFavoriteDetailed.setImageResource(R.drawable.actfave)
            } else{
                binding.btnFavoriteDetailed.setImageResource(R.drawable.disabfave)
            }
            
            
        })
        




        binding.btnFavoriteDetailed.setOnClickListener {

            if (LiveDataObjects.singleSelectedItem.value?.mdItemavoriteFlag == true) {
                // faveMods and faveModsIds are kept aligned by position, so the id's index picks
                // the entry to drop. For example, with ids [4, 7, 9] and item 7, faveMods[1] is
                // removed and the ids become [4, 9]. The index must be read before the id is
                // removed on the next line.
                if (LiveDataObjects.faveModsIds.indexOf(LiveDataObjects.singleSelectedItem.value?.databaseIndex) >= 0){
                    LiveDataObjects.faveMods.removeAt(LiveDataObjects.faveModsIds.indexOf(LiveDataObjects.singleSelectedItem.value?.databaseIndex))
                }
                LiveDataObjects.faveModsIds.remove(LiveDataObjects.singleSelectedItem.value?.databaseIndex)
                binding.btnFavoriteDetailed .setImageResource(R.drawable.disabfave)
                detailVM.setFavourite(LiveDataObjects.singleSelectedItem.value?.databaseIndex, false)
                // Changing a field on the held object does not make the LiveData emit, which is
                // why the icon is set by hand above.
                LiveDataObjects.singleSelectedItem.value?.mdItemavoriteFlag = false
            } else {
                markFavourite()
            }


        }
    }
        private fun picassoUrl(): Uri {
            // Picasso reads this file URI from the app's bundled assets under the canopy folder.
            return Uri.parse("file:///android_asset/canopy/" + LiveDataObjects.singleSelectedItem.value?.modItemImageSource)
        }

        private fun markFavourite() {
            binding.btnFavoriteDetailed .setImageResource(R.drawable.actfave)
            detailVM.setFavourite(LiveDataObjects.singleSelectedItem.value?.databaseIndex, true)
            LiveDataObjects.singleSelectedItem.value?.mdItemavoriteFlag = true
        }


        private fun setGeneralButtonClicks() {

            // Back resets the download state as well, matching onPause.
            binding.backFrDetaols.setOnClickListener {
                LiveDataObjects.btnBack()
                installedFlag = false
                binding.btnDownloadText.setText(getString(R.string.judownld))
            }

            binding.btnDownload.setOnClickListener {
                modDownloading()
            }


        }

        fun modDownloading() {
            // Needs an attached fragment: with a null context, the !! throws.
            if (context?.let {
                    EasyPermissions.hasPermissions(
                        it,
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                }!!
            ) {
                if (!installedFlag) {

                    // activity may be null if detached; it is passed on to the view model as it
                    // is.
                    detailVM.copyModFileFromMemory(
                        LiveDataObjects.singleSelectedItem.value
                            ?.modItemFilePath, activity
                    )


                    binding.btnDownloadText.setText(getString(R.string.junlodoiid))

                    // After 3000 ms the label changes again. The text comes from the view's own
                    // context, so this also runs once the fragment is detached.
                    Handler().postDelayed(
                        { binding.btnDownloadText.setText(R.string.djtr6c) },
                        3000
                    )
                    // Set right after the copy is started and the delayed label change is posted,
                    // so the next tap takes the else branch.
                    installedFlag = true
                } else {
                    exportIntentStart(LiveDataObjects.singleSelectedItem.value?.modItemFilePath)
                }

            } else {
                // The request code is passed along, but the callbacks below ignore it.
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.extracted_permissiontext),
                    546,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",

                    )
            }
        }

        /**
         * For a file name x on API 30 and later, the URI ends in <public Documents dir>/Mods/x; on
         * older versions it ends in <external storage root>/Mods/x.
         */
        fun exportIntentStart(fileName: String?) {
            try {
                val openFileIntent = Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                    type = "file/*"


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val extDir: File =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

                        data = Uri.parse(
                            "minecraft://?=import=" +
                                    extDir.path + "/Mods/" +
                                    "${fileName}"
                        )
                    } else {
                        val extDir: File =
                            Environment.getExternalStorageDirectory()

                        data = Uri.parse(
                            "minecraft://?=import=" +
                                    extDir.path + "/Mods/" +
                                    "${fileName}"
                        )

                    }


                }
                startActivity(
                    openFileIntent

                )

                // A successful launch returns the button to its first step.
                installedFlag = false
                binding.btnDownloadText.setText(getString(R.string.judownld))

            } catch (e: ActivityNotFoundException) {


                // Reached when no activity handles the custom-scheme URI; a store listing is
                // opened instead.
                val goToMarket = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")
                )
                startActivity(goToMarket)
            }


        }


        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // EasyPermissions reads the grant results and calls onPermissionsGranted or
            // onPermissionsDenied on this fragment.
            EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                this
            )
        }

        override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
            // Retries the same tap, which now passes the permission check.
            modDownloading()
        }

        override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
            // A denial that is not permanent does nothing, so the next tap simply asks again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(this).build().show()
            }
        }


    }
