/*
 * A RecyclerView adapter that lists mods from itemVariables, a public field that an observer on
 * LiveDataObjects.allMods also replaces. Each row loads its image from app assets with Picasso and
 * shows a filled or empty favourite icon. Tapping the icon flips the flag through
 * AllMVm.updateQuery. When a favourite is removed this way, it is also dropped from the cached
 * favourite lists in LiveDataObjects. Tapping the row writes detail page 2, origin page 0 and the
 * chosen item into shared LiveData.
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
import bow.best.mod.ui.viewmoddelss.AllMVm
import com.squareup.picasso.Picasso

class AllInnow(
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) :
    RecyclerView.Adapter<AllInnow.ModsViewHolder>() {
    /**
     * Each onCreateViewHolder call inflates a fresh binding here and returns its root, so the
     * field only holds the latest one.
     */
    private var _binding: ItemModBinding? = null
    private val binding get() = _binding!!

    /**
     * Starts empty, so getItemCount is 0 until the field is assigned.
     */
    var itemVariables: List<ModItemEntity>? = emptyList()

    private lateinit var allModsVM: AllMVm

    private var allModsPage = 0
    private val detailPage = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModsViewHolder {
        _binding = ItemModBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewModelProvider returns the same AllMVm for the same owner, so every holder shares one
        // view model.
        allModsVM = ViewModelProvider(viewModelOwner)[AllMVm::class.java]
        // Every new view holder adds another observer, and an update replaces the list without
        // calling any notify method.
        LiveDataObjects.allMods.observe(lifecycleOwner) {
            itemVariables = it
        }
        return ModsViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ModsViewHolder, position: Int) {
        val currentItem = itemVariables?.get(position)

        val uri = Uri.parse(imageUrl(position))
        Picasso.get().load(uri).into(holder.imageMod)

        setBindText(holder, currentItem)

        // The double-bang throws if the item or its favourite flag is null.
        if (itemVariables?.get(position)?.mdItemavoriteFlag!!) {
            holder.isFavoriteMod.setImageResource(R.drawable.actfave)
        } else {
            holder.isFavoriteMod.setImageResource(R.drawable.disabfave)
        }

        // The listener looks up the item by the position captured at bind time.
        holder.isFavoriteMod.setOnClickListener {

            if (itemVariables?.get(position)?.mdItemavoriteFlag!!) {

                holder.isFavoriteMod.setImageResource(R.drawable.disabfave)
                // Passes the adapter position, not databaseIndex, to the view model.
                allModsVM.updateQuery(position, false)

                // Drop the mod from the cached favourites lists
                if (LiveDataObjects.faveModsIds.indexOf(itemVariables?.get(position)?.databaseIndex) >= 0) {
                    // faveMods and faveModsIds are kept parallel, so index i in one matches index
                    // i in the other. For example, with ids [4, 9], unfavouriting id 9 removes
                    // faveMods[1] and leaves ids [4].
                    LiveDataObjects.faveMods.removeAt(LiveDataObjects.faveModsIds.indexOf(itemVariables?.get(position)?.databaseIndex))
                }
                // Removes the first matching id, and does nothing if the id is absent.
                LiveDataObjects.faveModsIds.remove(itemVariables?.get(position)?.databaseIndex)


            } else {
                holder.isFavoriteMod.setImageResource(R.drawable.actfave)
                allModsVM.updateQuery(position, true)
            }
        }

        holder.itemView.setOnClickListener {

            // Page 2 with origin page 0 marks the item as opened from the full list; Favadaptee
            // sends 1.
            LiveDataObjects.viewPagerCurrentPage.value =
                detailPage
            LiveDataObjects.detailOriginPage.value =
                allModsPage
            LiveDataObjects.singleSelectedItem.value =
                itemVariables?.get(position)

        }
    }

    private fun imageUrl(position: Int): String {
        return "file:///android_asset/canopy/${itemVariables?.get(position)?.modItemImageSource}"
    }

    /**
     * Finds the four views once per holder so binding does not search the view tree again.
     */
    class ModsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageMod: ImageView = itemView.findViewById(R.id.titleModImg)
        val nameMod: TextView = itemView.findViewById(R.id.nameMod)
        val descriptionMod: TextView = itemView.findViewById(R.id.descriptionMod)
        val isFavoriteMod: ImageView = itemView.findViewById(R.id.favoriteMod)
    }

    private fun setBindText(holder: ModsViewHolder, currentItem: ModItemEntity?) {
        holder.nameMod.text = currentItem?.modItemName
        holder.descriptionMod.text = currentItem?.modItemDescription
    }

    override fun getItemCount(): Int {
        // Throws if itemVariables is null.
        return itemVariables?.size!!
    }
}
