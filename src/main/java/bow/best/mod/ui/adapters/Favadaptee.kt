/*
 * A RecyclerView adapter for favourite mods. It starts from the list passed in, then takes each
 * list FLVM's favourites LiveData emits. Each row shows the name, description, asset image and a
 * filled favourite icon. Tapping the icon asks FLVM to remove the mod by databaseIndex and
 * position. Tapping the row publishes detail page 2, origin page 1 and the item into
 * LiveDataObjects.
 */
package bow.best.mod.ui.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import bow.best.mod.R
import bow.best.mod.app.mdatabaseic.ModItemEntity
import bow.best.mod.databinding.ItemModBinding
import bow.best.mod.ui.alarmods.LiveDataObjects
import bow.best.mod.ui.viewmoddelss.FLVM
import com.squareup.picasso.Picasso

class Favadaptee(
    dataListSet: List<ModItemEntity>?,
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) :
    RecyclerView.Adapter<Favadaptee.FavoritesViewHolder>() {

    private var _binding: ItemModBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the constructor list until the LiveData delivers a replacement.
     */
    private var modItems: List<ModItemEntity>? = dataListSet
    private lateinit var favesVM: FLVM


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesViewHolder {
        _binding = ItemModBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewModelProvider returns the same FLVM for the same owner, so all holders share one
        // view model.
        favesVM = ViewModelProvider(viewModelOwner)[FLVM::class.java]
        // Every new view holder adds another observer; an update replaces modItems without
        // notifying the adapter.
        favesVM.getFaveModsLiveData().observe(lifecycleOwner) {
            modItems = it
        }
        return FavoritesViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: FavoritesViewHolder, position: Int) {
        val modItem = modItems?.get(position)

        // A null image source becomes the text null in the asset path.
        val uri =
            Uri.parse("file:///android_asset/canopy/${modItems?.get(position)?.modItemImageSource}")
        Picasso.get().load(uri).into(holder.imageMod)

        bindTexts(holder, modItem)

        holder.isFavoriteMod.setOnClickListener {
            // Does nothing when the item or its index is missing; the position is the one captured
            // at bind time.
            modItems?.get(position)?.databaseIndex?.let {
                favesVM.removeFromFaves(it, position)
            }
        }

        holder.itemView.setOnClickListener {
            LiveDataObjects.viewPagerCurrentPage.value =
                2
            // Origin page 1 marks the item as opened from favourites; AllInnow sends 0.
            LiveDataObjects.detailOriginPage.value =
                1
            LiveDataObjects.singleSelectedItem.value =
                modItems?.get(position)
        }
    }

    private fun bindTexts(holder: FavoritesViewHolder, modItem: ModItemEntity?) {
        holder.nameMod.text = modItem?.modItemName
        holder.descriptionMod.text = modItem?.modItemDescription
        // Always set to the filled icon, since this adapter never shows an unfavourited state.
        holder.isFavoriteMod.setImageResource(R.drawable.actfave)
    }

    override fun getItemCount(): Int {
        // Throws if modItems is null.
        return modItems?.size!!
    }


    /**
     * Finds the four views once per holder so binding does not search the view tree again.
     */
    class FavoritesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageMod: ImageView = itemView.findViewById(R.id.titleModImg)
        val nameMod: TextView = itemView.findViewById(R.id.nameMod)
        val descriptionMod: TextView = itemView.findViewById(R.id.descriptionMod)
        val isFavoriteMod: ImageView = itemView.findViewById(R.id.favoriteMod)
    }

}
