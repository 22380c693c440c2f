/*
 * Shows every mod in a RecyclerView. onCreateView inflates the binding and gets AllMVm.
 * onViewCreated builds the AllInnow adapter, attaches it and asks the view model for all mods. It
 * then redraws the list whenever LiveDataObjects.allMods gets a new value.
 */
package bow.best.mod.ui.alarmods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import bow.best.mod.databinding.FragmentModsBinding
import bow.best.mod.ui.adapters.AllInnow
import bow.best.mod.ui.viewmoddelss.AllMVm

class SimSimUMC : Fragment() {

    private lateinit var allModsVM : AllMVm

    private var _binding: FragmentModsBinding? = null
    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = this._binding!!
    private var adapter : AllInnow? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = FragmentModsBinding.inflate(inflater, container, false)
        this.allModsVM = ViewModelProvider(this).get(AllMVm::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before prepareListView runs, because that method attaches it to
        // the list.
        adapter = AllInnow(this@SimSimUMC, viewLifecycleOwner)
        prepareListView()

        allModsVM.queryAllMods()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and a list
        // already held in allMods is delivered at once.
        LiveDataObjects.allMods.observe(viewLifecycleOwner, Observer{entity ->
            adapter?.itemVariables = entity
            adapter?.notifyDataSetChanged()

        })
    }

    private fun prepareListView () {
        binding.listMods.adapter = adapter
        binding.listMods.layoutManager = LinearLayoutManager(context)
    }

}
