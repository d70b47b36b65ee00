package com.elmebex.predictor.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.AllTimesGreatestsAdapter
import com.elmebex.predictor.comms.helper.SportHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Custom
import com.elmebex.predictor.databinding.FragmentAllTimesGreatestsChoiceBinding
import com.elmebex.predictor.interfaces.ToolbarHider

class FavoritesAllTimesGreateststFragment  : Fragment() {

    private lateinit var binding: FragmentAllTimesGreatestsChoiceBinding

    /**
     * The id of the sport
     */
    private var sportId: Long = -1

    /**
     * The sports helper from the com.elmebex.predictor.comms.helper package
     * It is used to save the favorites
     * @see com.elmebex.predictor.comms.helper.SportHelper
     */
    val viewModel = SportHelper()

    val SCREEN_NAME = "All time greatest preferiti"
    val analytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }

    override fun onResume() {
        super.onResume()

        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "FavoritesAllTimesGreateststFragment"
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as ToolbarHider).showToolbar()
        // Without this, onCreateOptionsMenu is not called and the "done" action never appears.
        setHasOptionsMenu(true)
        binding = FragmentAllTimesGreatestsChoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initTextView()
    }

    private fun initTextView() {

        /** The editor action listener of the field with id heroName
         * on which a new hero is created
         * @see com.elmebex.predictor.databinding.FragmentAllTimesGreatestsChoiceBinding
         */
        binding.heroName.setOnEditorActionListener { textView, actionId, event ->
            val text = binding.heroName.text
            if (text != null && text.isNotEmpty()){
                addElement(binding.heroName.text.toString())
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs.
            return@setOnEditorActionListener false
        }

        /** The end icon click listener of the TextInputLayout with id tilHeroName
         * at the click of which create a new hero
         * @see com.elmebex.predictor.databinding.FragmentAllTimesGreatestsChoiceBinding
         */
        binding.tilHeroName.setEndIconOnClickListener {
            val text = binding.heroName.text
            if (text != null && text.isNotEmpty()){
                addElement(binding.heroName.text.toString())
            }
        }
    }

    /**
     * Adds a new element
     * @param name String it represents the name of the hero
     */
    private fun addElement(name: String) {

        // Clearing the field first means a repeated editor action finds empty text and adds
        // nothing.
        binding.heroName.setText("")

        val custom = Custom(name)
        // New heroes go to the top of the list; an empty name never reaches here because both
        // listeners check it.
        adapter.items.add(0, custom)
        adapter.notifyDataSetChanged()
        saveData()
    }

    /**
     * Inits the options menu
     * @see Menu
     * @see androidx.fragment.app.Fragment
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_continue, menu)
        val item: MenuItem? = menu.findItem(R.id.action_next)

        // The item is looked up by id and configured only when the inflated menu contains it.
        if (item != null){
            item.isVisible = true
            item.title = getString(R.string.fatto)
            item.setOnMenuItemClickListener {
                saveData()
                findNavController().popBackStack()
                // Returning false leaves the click unconsumed, so the menu item still reaches the
                // usual item handling.
                false
            }
        }
    }

    /**
     * The adapter of the recyclerview that displays the favorites;
     * creating it also loads the data
     * @see com.elmebex.predictor.adapter.AllTimesGreatestsAdapter
     */
    val adapter: AllTimesGreatestsAdapter by lazy {
        // The removal callback reads the lazy property itself; by the time an item is clicked,
        // initialization has finished. The position is taken before removing so notifyItemRemoved
        // gets the old index.
        val adapter = AllTimesGreatestsAdapter(arrayListOf(), {
            val pos = adapter.items.indexOf(it)
            adapter.items.remove(it)
            adapter.notifyItemRemoved(pos)
            saveData()
        }, this)
        // Loading starts on first access to the adapter, from initRecyclerView, so the list starts
        // empty and is filled when the response arrives.
        getData()
        adapter
    }

    /**
     * Initializes the Recyclerview
     * @see com.elmebex.predictor.adapter.AllTimesGreatestsAdapter
     */
    private fun initRecyclerView() {
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        )
        binding.recyclerView.adapter = adapter
    }

    /**
     * Gets all user's favorites
     */
    private fun getData() {
        UserHelper.getMyFavorites { wrapper, failure ->
            if (failure != null) {
                activity?.let { Toast.makeText(it, failure.toString(), Toast.LENGTH_SHORT).show() }
                return@getMyFavorites
            }
            wrapper?.custom?.let {
                // The server list replaces the adapter's items wholesale rather than merging with
                // them.
                adapter.items = it.toMutableList()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Saves Favorites
     */
    fun saveData() {
        // The whole current list of names is sent on every add, remove and "done", not just the
        // change.
        viewModel.saveFavorites(adapter.items.map { it.name }) { items, failure ->
            if (failure != null)
                view?.let { Snackbar.make(it, failure.toString(), Snackbar.LENGTH_LONG)
                    .show() }
        }
    }
}
