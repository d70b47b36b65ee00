package com.elmebex.predictor.ui.homeleague

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.WorldAdapter
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.WorldHelper
import com.elmebex.predictor.comms.model.World
import com.elmebex.predictor.databinding.FragmentGenericChoiceListBinding
import com.elmebex.predictor.utils.Constants

/**
 * Fragment per la selezione di un mondo da parte dell'utente.
 *
 * Gestisce la visualizzazione di una lista di mondi, la selezione dell'utente
 * e la navigazione verso il fragment successivo.
 */
class WorldChoiceFragment : Fragment() {
    val viewModel = WorldHelper()
    /**
     * Defaults to -1 and is passed to the adapter when the adapter is created.
     */
    private var sportId: Long = -1

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGenericChoiceListBinding
    // Costanti
    val SCREEN_NAME = "Selezione Mondo"
    // Analytics
    val analytics by lazy { Firebase.analytics }

    /**
     * Questo metodo viene chiamato quando il fragment diventa visibile.
     *
     * Registra un evento di visualizzazione dello schermo in Firebase Analytics
     * con il nome dello schermo e la classe del fragment.
     */
    override fun onResume() {
        super.onResume()
        // The screen-view event is logged on every resume, not only on the first display.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "WorldChoiceFragment"
            )
        )
    }



    /**
     * Crea e restituisce la vista associata al fragment.
     *
     * Inizializza il binding per il layout del fragment.
     *
     * @param inflater Layout inflater utilizzato per gonfiare il layout del fragment.
     * @param container Contenitore in cui viene inserito il fragment.
     * @param savedInstanceState Bundle contenente lo stato dell'istanza precedente, se disponibile.
     * @return La view gonfiata associata al layout del fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Il fragment non gestisce opzioni di menu
        setHasOptionsMenu(false)
        // Inizializza il binding per il layout del fragment
        binding = FragmentGenericChoiceListBinding.inflate(inflater,container,false)
       return binding.root
    }

    /**
     * Configura la vista dopo la sua creazione.
     *
     * Nasconde l'header dei risultati e inizializza il RecyclerView e il SearchView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Elimino header
        binding.tvRisultatiHeader.visibility = View.GONE
        // Inizializza il RecyclerView
        initRecyclerView()
        // Inizializza il SearchView
        initSearchView()
    }

    /**
     * Inizializza il SearchView.
     *
     * Configura il listener per gli eventi di ricerca e la logica di filtraggio.
     */
    private fun initSearchView(){

        // Imposta il focus iniziale sul SearchView
        binding.searchView.isIconified = false

        // Imposta il listener per gli eventi di ricerca
        binding.searchView.setOnQueryTextListener(object :SearchView.OnQueryTextListener{
            /**
             * Questo metodo viene chiamato ogni volta che il testo di ricerca cambia.
             *
             * @param newText Il nuovo testo inserito nella SearchView
             * @return true se la query è stata gestita, false altrimenti
             */
            override fun onQueryTextChange(newText: String): Boolean {
                search()
                // Returning false leaves the SearchView's own handling of the change in place.
                return false
            }

            /**
             * Questo metodo viene chiamato quando l'utente invia la query di ricerca.
             *
             * @param query Il testo inviato dall'utente
             * @return true se la query è stata gestita, false altrimenti
             */
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting adds nothing, because filtering already happens on every text change.
                return false
            }

            /**
             * Esegue la logica di ricerca.
             *
             * Filtra la lista di mondi in base al testo inserito dall'utente.
             */
            private fun search() {
                val text = binding.searchView.query
                if (text != null && !text.isBlank()) {
                    // The filter is posted to the main looper instead of run inline, so it runs on
                    // the main thread after the current text-change callback has returned.
                    handler.post(searchRunnable)
                }
                else{
                    // A blank or empty query restores the full list from viewModel.worlds,
                    // without a new request.
                    adapter.items.clear()
                    adapter.items.addAll(viewModel.worlds)
                    adapter.notifyDataSetChanged()
                }
            }
        })
        // Imposta la visibilità del SearchView a gone
        binding.searchView.visibility = View.GONE
    }
    /**
     * Crea un Runnable per eseguire la ricerca.
     *
     * Filtra la lista dei mondi in base al testo inserito e aggiorna l'adapter.
     */
    val searchRunnable:Runnable = Runnable {
        // The query is read when the runnable runs, not when it was posted, so it always filters
        // on the current text.
        val data = viewModel.worlds

        val query = binding.searchView.query
        // The match is case-insensitive and partial: "ita" finds "Italia".
        val matches = data.filter { it.name.contains(query, true) }

        // Emptying the list and notifying before adding the matches lets the RecyclerView drop the
        // old rows first, then insert only the filtered ones.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        adapter.items.addAll(matches.toMutableList())
        adapter.notifyItemRangeInserted(0, matches.size)
    }

    /**
     * Handler sul thread principale usato per eseguire la ricerca.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Inizializza il RecyclerView e imposta il listener per il refresh.
     *
     * Configura il RecyclerView con un adapter personalizzato,
     * aggiunge una divisione tra gli elementi e gestisce le azioni di refresh
     * per aggiornare i dati.
     */
    private fun initRecyclerView() {
        // Imposta il listener per il refresh del SwipeRefreshLayout
        binding.swiper.setOnRefreshListener {
            getData()
        }
        // Aggiunge una divisione tra gli elementi del RecyclerView
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                DividerItemDecoration.VERTICAL
            )
        )
        // Imposta l'adapter del RecyclerView
        binding.recyclerView.adapter = adapter
    }

    /**
     * Inizializza l'adapter per il RecyclerView.
     *
     * Crea una nuova istanza di WorldAdapter, configura il click listener
     * per gestire la navigazione al fragment successivo
     * quando l'utente seleziona un elemento.
     */
    val adapter: WorldAdapter by lazy {
        // The first read of this lazy adapter, from initRecyclerView, also starts the first data
        // load, so no separate load call is needed. sportId is read once, when the adapter is
        // built.
        WorldAdapter(arrayListOf(), { data ->
            // Naviga al fragment successivo
            findNavController().navigate(
                R.id.action_worldChoiceFragment_to_sportChoiceFragment,
                bundleOf(Constants.KEY_WORLD_ID to data.id)
            )
        },this,sportId).also {
            getData()
        }
    }

    /**
     * Recupera la lista dei mondi e aggiorna l'adapter.
     *
     * Questa funzione chiama il metodo `getData`
     * del `WorldHelper` per ottenere la lista completa dei mondi.
     * Gestisce il refresh dello `SwipeRefreshLayout`
     * e aggiorna l'adapter con i dati ricevuti.
     */
    private fun getData() {
        viewModel.getData { world: List<World>, responseError: ResponseError? ->
            binding.swiper.isRefreshing = false
            // On error only the Snackbar is shown; the current items stay as they are.
            responseError?.let {
                Snackbar.make(
                    view ?: return@getData,
                    it.toString(),
                    Snackbar.LENGTH_LONG
                ).show()
            } ?: run {
                // Items are replaced as a whole, so a refresh never appends duplicates.
                adapter.items.clear()
                adapter.items.addAll(world)
                adapter.notifyDataSetChanged()
            }
        }
    }

}
