/*
 * Shows the user's favourite mods in a vertical list. When the view is created, each change to the
 * shared mod list makes FLVM query again. Each list FLVM publishes gets a new Favadaptee attached
 * to the RecyclerView. The binding is created in onCreateView and read in later callbacks.
 */
package bow.best.mod.ui.favview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import bow.best.mod.databinding.FragmentFavoritesBinding
import bow.best.mod.ui.adapters.Favadaptee
import bow.best.mod.ui.alarmods.LiveDataObjects
import bow.best.mod.ui.viewmoddelss.FLVM

class FavListFrags : Fragment() {

    private lateinit var favsVM: FLVM
    private var favoritesAdapter: Favadaptee? = null
    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoritesBinding.inflate(
            inflater,
            container,
            false
        )
        favsVM  = ViewModelProvider(this).get(FLVM::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment object lives on.
        LiveDataObjects.allMods.observe(viewLifecycleOwner, Observer {
            favsVM.queryModsList()
        })

        favsVM.getFaveModsLiveData().observe(viewLifecycleOwner,  {
            // Builds a new adapter on every emission instead of updating the old one, so the
            // RecyclerView is rebuilt from scratch with the latest list.
            favoritesAdapter = Favadaptee(it, viewModelOwner = this, viewLifecycleOwner)
            prepareList()
        })
    }

    private fun prepareList(){
        // Also sets a new LinearLayoutManager on each emission, along with the new adapter.
        binding.favoriteMods.adapter = favoritesAdapter
        binding.favoriteMods.layoutManager = LinearLayoutManager(context)

    }
}
