package com.elmebex.predictor.ui.avatar

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.AvatarPackItemsAdapter
import com.elmebex.predictor.adapter.AvatarPacksAdapter
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.AvatarModel
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Avatar
import com.elmebex.predictor.comms.model.AvatarBodyComponent
import com.elmebex.predictor.comms.model.AvatarPack
import com.elmebex.predictor.comms.model.AvatarPackDetail
import com.elmebex.predictor.databinding.FragmentAvatarBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.ioThread
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Avatar editor. Each SECTION pairs one list in the pack details with one stacked ImageView layer
 * and one field of viewModel.avatar.
 */
class AvatarFragment : Fragment() {

    enum class SECTION {
        body,
        hair,
        eyes,
        mouths,
        wear,
        body_accessories,
        accessories,
        second_accessories,
        sportHeroes
    }

    /**
     * Kept across pack changes, so loadPackComponents reopens the same category.
     */
    var currentSection = SECTION.body

    /**
     * Collapse and expand each take 500 ms.
     */
    private val ANIMATION_DURATION = 500L
    private val FADE_DURATION_MILLIS = 1000L

    private lateinit var binding: FragmentAvatarBinding
    /**
     * Null until the first collapse, when it is measured.
     */
    private var bottomLayoutHeight: Int? = null

    val TAG = "AvatarFragment"
    enum class PANEL_STATUS {
        visible,
        hidden
    }

    /**
     * Starts from the logged-in user's saved avatar, or a blank Avatar when there is no user.
     * setupPackComponent writes every pick into this object.
     */
    val viewModel: AvatarModel = AvatarModel().apply { avatar = UserHelper.user?.avatar ?: Avatar() }
    /**
     * Changes only at the last frame of the collapse or expand animation.
     */
    var panelStatus = PANEL_STATUS.visible

    //onCreateView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = FragmentAvatarBinding.inflate(inflater, container, false)
        return binding.root
    }

    //onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. Layers are first drawn from the saved avatar. Observers are
        // registered before getData, so the first pack details reach setupButtonParts. Both
        // RecyclerViews get their adapters before the getData callback calls notifyDataSetChanged
        // on them.
        restoreAvatar()
        initObservers()
        initButtons()
        initPacksRecyclerView()
        initPackDetailsRecyclerView()
        getData()
    }

    val smoothScroller: LinearSmoothScroller by lazy {
        /**
         * SNAP_TO_START makes the scroll end with the target item aligned to the top of the
         * list.
         */
        AvatarSmoothScroller(requireContext())
    }

    val avatarPacksAdapter: AvatarPacksAdapter by lazy {
        // Tapping a pack loads its components. The result callback is left empty.
        AvatarPacksAdapter(AvatarPackSelectAction(this), viewModel, requireActivity())
    }
    val avatarPacksItemsAdapter: AvatarPackItemsAdapter by lazy {
        AvatarPackItemsAdapter(AvatarComponentSelectAction(this), viewModel, requireActivity())
    }

    // Indirizzo dell'immagine condivisibile dell'avatar dell'utente.
    private val avatarUri: Uri = Uri.parse("https://www.game-host.example/avatar-share/%d.png".format(UserHelper.user?.id))
    /**
     * Built once, when the fragment is constructed, from the user id at that moment. For example,
     * id 42 gives ".../avatar-share/42.png". showPicker downloads from this address.
     */
    private val avatarUrl = "%savatar-share/%d.png".format(System.getProperty("predictor.avatarhost", "https://www.game-host.example/"), UserHelper.user?.id)

    internal fun removeSportHero() {
        viewModel.avatar.apply {
            sport_hero = null
        }
        binding.layerSportHero.setImageResource(0)
        // After the sport hero is cleared, the first body skin of the current pack is marked and
        // drawn, unless one is already selected.
        selectFirstBodySkin()
    }

    internal fun restoreAvatar() {
        viewModel.avatar.apply {
            loadImageIntoLayer(body_skin, binding.layerBody)
            loadImageIntoLayer(hair, binding.layerHair)
            loadImageIntoLayer(eye, binding.layerEyes)
            loadImageIntoLayer(mouth, binding.layerMouth)
            loadImageIntoLayer(wear, binding.layerAppareil)
            loadImageIntoLayer(body_accessory, binding.layerBodyAccessories)
            loadImageIntoLayer(accessory, binding.layerAccessories)
            loadImageIntoLayer(second_accessory, binding.layerSecondAccessories)
            // A null part clears its layer, so restoring also wipes any image left in that layer.
            loadImageIntoLayer(sport_hero, binding.layerSportHero)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.avatar_menu, menu)
        menu.findItem(R.id.action_save)?.apply {
            setOnMenuItemClickListener {
                save()
                // Returning false leaves the click unconsumed, so normal menu dispatch still runs
                // after save().
                return@setOnMenuItemClickListener false
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    // Metodo per l'inizializzazione degli osservatori.
    private fun initObservers() {

        // Osservatore per il cambiamento dei dettagli dei pacchetti.
        val packDetailObservable = Observer<AvatarPackDetail> { packDetails ->
            // Applica il nuovo dettaglio del pacchetto.
            setupButtonParts(packDetails)
        }
        // These observers are tied to the fragment's view lifecycle, so they are removed when the
        // view is destroyed. Each new pack detail that
        // has at least one body skin clicks the body button, which switches the section to body.
        viewModel.packDetails.observe(viewLifecycleOwner, packDetailObservable)

        // Osservatore per il cambiamento delle parti del corpo.
        val bodySkinObservable = Observer<List<AvatarBodyComponent>> {
            avatarPacksItemsAdapter.notifyDataSetChanged()
        }
        viewModel.bodyComponents.observe(viewLifecycleOwner, bodySkinObservable)
    }

    // Metodo chiamato alla distruzione della view.
    override fun onDestroy() {
        super.onDestroy()
        // Rimuove tutti gli osservatori.
        viewModel.packDetails.removeObservers(requireActivity())
        // removeObservers(activity) drops every observer registered with the activity as owner on
        // these two LiveData, not just the ones added here.
        viewModel.bodyComponents.removeObservers(requireActivity())
    }

    // Configura le parti basate sul dettaglio del pacchetto selezionato.
    private fun setupButtonParts(packDetail: AvatarPackDetail?) {
        // Se è disponibile una skin per il corpo, simula il click sul bottone relativo.
        packDetail?.body_skin?.getOrNull(0)?.let { binding.buttonBodySkins.performClick() }
    }

    private fun initButtons() {
        binding.buttonShare.setOnClickListener {
            // showPicker does blocking network and file I/O, so it runs through ioThread instead
            // of on the main thread.
            ioThread(AvatarPickerAction(this))
        }

        // Tapping the layers area collapses or expands the bottom panel.
        binding.layoutLayers.setOnClickListener { setPanelStatus() }
        binding.buttonHandle.visibility = View.GONE

        binding.buttonBodySkins.setOnClickListener {
            // Every category button follows the same steps: highlight, set the section, publish
            // the pack's list, then scroll. scrollToItem reads currentSection, so the assignment
            // must come before it. When the pack has no list for the section, bodyComponents keeps
            // its previous contents.
            highlightButton(binding.buttonBodySkins)
            currentSection = SECTION.body
            viewModel.packDetails.value?.body_skin?.let { viewModel.bodyComponents.value = it }
            scrollToItem()
        }
        binding.buttonHair.setOnClickListener {
            highlightButton(binding.buttonHair)
            currentSection = SECTION.hair
            viewModel.packDetails.value?.hairs?.let { viewModel.bodyComponents.value = it }
            scrollToItem()
        }
        binding.buttonEyes.setOnClickListener {
            highlightButton(binding.buttonEyes)
            currentSection = SECTION.eyes
            viewModel.packDetails.value?.eyes?.let { viewModel.bodyComponents.value = it }
            scrollToItem()
        }
        binding.buttonMouths.setOnClickListener {
            highlightButton(binding.buttonMouths)
            currentSection = SECTION.mouths
            viewModel.packDetails.value?.mouths?.let { viewModel.bodyComponents.value = it }
            scrollToItem()
        }
        binding.buttonAppareil.setOnClickListener {
            highlightButton(binding.buttonAppareil)
            currentSection = SECTION.wear
            viewModel.packDetails.value?.wears?.let { viewModel.bodyComponents.value = it }
            scrollToItem()
        }
        binding.buttonBodyAccessories.setOnClickListener {
            highlightButton(binding.buttonBodyAccessories)
            currentSection = SECTION.body_accessories
            viewModel.packDetails.value?.body_accessories?.let { viewModel.bodyComponents.value = it }
            scrollToItem()
        }
        binding.buttonAccessories.setOnClickListener {
            highlightButton(binding.buttonAccessories)
            currentSection = SECTION.accessories
            viewModel.packDetails.value?.accessories?.let { viewModel.bodyComponents.value = it }
            scrollToItem()
        }
        binding.buttonSecondAccessories.setOnClickListener {
            highlightButton(binding.buttonSecondAccessories)
            currentSection = SECTION.second_accessories
            viewModel.packDetails.value?.second_accessories?.let { viewModel.bodyComponents.value = it }
            scrollToItem()
        }
        binding.buttonSportHero.setOnClickListener {
            highlightButton(binding.buttonSportHero)
            currentSection = SECTION.sportHeroes
            viewModel.packDetails.value?.sport_heroes?.let { viewModel.bodyComponents.value = it }
            scrollToItem()
        }
    }

    internal fun showPicker() {
        // Downloads the share image rendered for this user. BitmapFactory.decodeStream returns
        // null if the bytes are not a decodable image.
        try {
            val url = URL(avatarUrl)
            val connection = url.openConnection() as HttpsURLConnection
            val bitmap = try {
                connection.doInput = true
                connection.connect()
                val inputStream = connection.inputStream
                inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }

            val cachePath = File(OIApplication.context.cacheDir.path)
            cachePath.mkdirs()
            // The file name is always the same, so each share overwrites the previous copy in the
            // cache directory.
            val stream = FileOutputStream("$cachePath/predictor_avatar.png")

            // PNG is lossless, so the quality value 100 is ignored.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            } finally {
                stream.close()
            }

            val newFile = File(cachePath, "predictor_avatar.png")

            // The authority must match the provider declared in the manifest, and the cache
            // directory must be listed in its paths configuration. Otherwise getUriForFile throws
            // IllegalArgumentException, which the catch below handles.
            val contentUri = FileProvider.getUriForFile(OIApplication.context, "com.elmebex.predictor.fileprovider", newFile)

            if (contentUri != null) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // Gives the receiving app temporary read access to the content URI. Without it,
                // the target app cannot open the file.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(contentUri, "image/*")
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                // The chooser shows the app picker on every share instead of using a default app.
                startActivity(Intent.createChooser(shareIntent, "Invia con..."))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Scrolla automaticamente a un elemento specifico nella RecyclerView.
    private fun scrollToItem() {
        // Ottieni l'oggetto AvatarBodyComponent corrispondente alla sezione corrente
        val component = when (currentSection) {
            // Maps the section to the avatar's current part for it. When the part is null, nothing
            // is scrolled.
            SECTION.body -> viewModel.avatar.body_skin
            SECTION.eyes -> viewModel.avatar.eye
            SECTION.hair -> viewModel.avatar.hair
            SECTION.mouths -> viewModel.avatar.mouth
            SECTION.sportHeroes -> viewModel.avatar.sport_hero
            SECTION.accessories -> viewModel.avatar.accessory
            SECTION.second_accessories -> viewModel.avatar.second_accessory
            SECTION.body_accessories -> viewModel.avatar.body_accessory
            SECTION.wear -> viewModel.avatar.wear
        }

        // Se non c'è una componente per la sezione corrente, esci dalla funzione
        if (component == null) return

        // Trova la posizione dell'elemento nell'array bodySkins
        val position = viewModel.bodyComponents.value?.indexOf(component)

        // Se l'oggetto non è trovato, esci dalla funzione
        if (position == null || position == -1) return

        // Configura lo smooth scroller per scorrere fino alla posizione trovata
        smoothScroller.targetPosition = position
        // Only reached when indexOf found the avatar's part in bodyComponents. That lookup depends
        // on AvatarBodyComponent equality.
        binding.recyclerViewPackItems.layoutManager?.startSmoothScroll(smoothScroller)
    }


    // colore blu dalle risorse
    private val colorBlue: Int by lazy { ContextCompat.getColor(requireContext(), R.color.blue) }

    private fun highlightButton(button: ImageButton): Boolean {
        // se il bottone è già selezionato non fa nulla
        if (button.tag != null) { //perché se il tag non è nullo vuol dire che il bottone è stato cliccato e non si vuol riapplicare il colore al medesimo bottone
            // Callers ignore this result. A repeat tap on the selected button skips the recolour
            // but still republishes the list and scrolls.
            return false
        }

        // resetta lo stato di tutti i bottoni quando uno è cliccato
        resetCategoryButtons()
        button.setColorFilter(colorBlue, android.graphics.PorterDuff.Mode.SRC_ATOP) // imposta il corlore del filtro
        // A non-null tag marks the selected button. resetCategoryButtons clears it on all buttons.
        button.tag = "selected" // possiamo applicare uno stato al bottone dopo il click
        return true
    }

    //metodo per azzerare i bottoni dopo esser stati cliccati
    private fun resetCategoryButtons() {
        // Every child of layoutViewPackCategories must be an ImageButton. Any other view type
        // throws ClassCastException here.
        binding.layoutViewPackCategories.children.forEach {
            (it as ImageButton).apply {
                clearColorFilter() // rimuove il filtro di colore dal bottone
                tag = null
            }
        }
    }

    /**
     * Tap del layout per ridimensionare il layout avatar.
     */
    private fun setPanelStatus() {
        // Controlla lo stato corrente del pannello di personalizzazione
        when (panelStatus) {
            PANEL_STATUS.visible -> {
                // Ottieni l'altezza del layout inferiore se non è già stata impostata in precedenza
                if (bottomLayoutHeight == null) {
                    // The height is measured on the first collapse and reused for every later
                    // expand, so the panel always reopens to that height.
                    bottomLayoutHeight = binding.bottomLayout.height
                }

                //Usiamo ValueAnimator per simulare l'effetto visivo
                ValueAnimator.ofInt(bottomLayoutHeight!!, 0).setDuration(ANIMATION_DURATION).apply {
                    addUpdateListener {
                        binding.bottomLayout.layoutParams?.apply {
                            height = it.animatedValue as Int
                            binding.bottomLayout.layoutParams = this
                        }
                        // panelStatus flips only on the final frame. A tap during the animation
                        // still sees the old status and starts another animator.
                        if (it.animatedValue == 0) {
                            panelStatus = PANEL_STATUS.hidden
                            binding.tapToZomTv.text = "Clicca per ridurre"
                        }
                    }
                }.start()
            }

            PANEL_STATUS.hidden -> {
                // Definisci un ascoltatore per l'animatore per modificare l'altezza del layout inferiore
                ValueAnimator.ofInt(0, bottomLayoutHeight!!).setDuration(ANIMATION_DURATION).apply {
                    addUpdateListener {
                        // Ottieni i parametri attuali del layout inferiore
                        binding.bottomLayout.layoutParams?.apply {
                            // Imposta l'altezza del layout inferiore all'altezza animata
                            height = it.animatedValue as Int
                            // Applica i nuovi parametri al layout inferiore
                            binding.bottomLayout.layoutParams = this
                        }

                        // animatedValue is a boxed Int, compared by equality with
                        // bottomLayoutHeight. The status returns to visible only when the full
                        // height is reached.
                        if (it.animatedValue == bottomLayoutHeight) {
                            panelStatus = PANEL_STATUS.visible
                            binding.bottomLayout.invalidate()
                            binding.tapToZomTv.text = getString(R.string.clicca_per_ingrandire)
                        }
                    }
                    // Avvia l'animazione per l'animatore
                }.start()
            }
        }
    }

    // Inizializza il RecyclerView per i pacchetti.
    private fun initPacksRecyclerView() {
        binding.recyclerViewPackages.adapter = avatarPacksAdapter
    }

    // Inizializza il RecyclerView per i dettagli dei pacchetti.
    private fun initPackDetailsRecyclerView() {
        (binding.recyclerViewPackItems.layoutManager as GridLayoutManager).apply {
            // The cast requires the layout to declare a GridLayoutManager for
            // recyclerViewPackItems; otherwise it throws ClassCastException. Two columns are set
            // here in code.
            spanCount = 2 // Display 2 items per row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Se ci sono componenti del corpo disponibili, occupa una span,
                    // altrimenti occupa due span.
                    return if (!viewModel.bodyComponents.value.isNullOrEmpty()) {
                        // With components present, each item takes one of the two columns.
                        1
                    } else {
                        // With a null or empty list, every item spans the full row.
                        2
                    }
                }
            }
        }
        binding.recyclerViewPackItems.adapter = avatarPacksItemsAdapter
    }


    // Metodo per ottenere i dati necessari.
    private fun getData() {
        // Ottiene i dati dei pacchetti attraverso una chiamata al viewModel.
        viewModel.getPacks { packs, packResponseError ->
            // Gestisce l'esito della chiamata: errore o successo.
            if (packResponseError != null) {
                // Mostra un messaggio di errore usando Snackbar.
                view?.let { Snackbar.make(it, packResponseError.toString(), Snackbar.LENGTH_LONG).show() }
            } else {
                // Aggiorna l'adapter dei pacchetti.
                avatarPacksAdapter.notifyDataSetChanged()

                // Carica la componente dell'avatar per il primo pacchetto disponibile.
                packs.getOrNull(0)?.let { loadPackComponents(it, AvatarDataErrorAction(packResponseError, it, this)) }
            }
        }
    }


    // Seleziona la prima skin per il corpo se non ne è già selezionata una.
    internal fun selectFirstBodySkin() {
        // Controlla se c'è già una skin per il corpo selezionata.
        if (viewModel.packDetails.value?.body_skin?.firstOrNull { it.selected } != null) {
            // Se c'è già una skin selezionata, non faccio nulla
            return
        }

        // Ottiene la lista di tutte le skin per il corpo disponibili.
        val skins = viewModel.packDetails.value?.body_skin

        // Se ci sono skin per il corpo disponibili.
        if (skins != null) {

            // Ottiene la prima skin per il corpo, che sarà quella da selezionare.
            val firstSkin = skins.getOrNull(0)

            // Se c'è una skin per il corpo disponibile.
            if (firstSkin != null) {
                // Imposta questa skin come selezionata.
                firstSkin.selected = true
                viewModel.avatar.body_skin = firstSkin

                // Carica l'immagine della skin nel layer del corpo.
                loadImageIntoLayer(firstSkin, binding.layerBody)
            }
        }
    }

    // Carica le componenti per un pacchetto di avatar specifico.
    internal fun loadPackComponents(avatarPack: AvatarPack, callback: (error: ResponseError?) -> Unit) {
        // Ottiene le componenti del pacchetto attraverso una chiamata al viewModel.
        viewModel.getPackComponents(avatarPack) { packDetails, componentsError ->
            // Gestisce l'esito della chiamata: errore o successo.
            if (componentsError != null) {
                // Mostra un messaggio di errore usando Snackbar.
                view?.let { Snackbar.make(it, componentsError.toString(), Snackbar.LENGTH_LONG).show() }
                // After the snackbar, the error goes back to the caller. On success the callback
                // receives null, but only after the selections and the section click.
                callback(componentsError)
            } else {
                (binding.recyclerViewPackItems.layoutManager as GridLayoutManager)


                // Verifica se esiste un body skin nell'avatar e se un elemento con lo stesso codice è presente nei dettagli del pacchetto.
                viewModel.avatar?.body_skin?.let { body_skin ->
                    // Trova l'elemento con lo stesso codice nei dettagli del pacchetto per contrassegnarlo come selezionato.
                    packDetails?.body_skin?.firstOrNull { it.code == body_skin.code }?.selected = true
                }

                // Verifica se esiste un hair nell'avatar e se un elemento con lo stesso codice è presente nei dettagli del pacchetto.
                viewModel.avatar?.hair?.let { hair ->
                    // Trova l'elemento con lo stesso codice nei dettagli del pacchetto per contrassegnarlo come selezionato.
                    packDetails?.hairs?.firstOrNull { it.code == hair.code }?.selected = true
                }

                // Verifica se esiste un eye nell'avatar e se un elemento con lo stesso codice è presente nei dettagli del pacchetto.
                viewModel.avatar?.eye?.let { eye ->
                    // Trova l'elemento con lo stesso codice nei dettagli del pacchetto per contrassegnarlo come selezionato.
                    packDetails?.eyes?.firstOrNull { it.code == eye.code }?.selected = true
                }

                // Verifica se esiste un mouth nell'avatar e se un elemento con lo stesso codice è presente nei dettagli del pacchetto.
                viewModel.avatar?.mouth?.let { mouth ->
                    // Trova l'elemento con lo stesso codice nei dettagli del pacchetto per contrassegnarlo come selezionato.
                    packDetails?.mouths?.firstOrNull { it.code == mouth.code }?.selected = true
                }

                // Verifica se esiste un wear nell'avatar e se un elemento con lo stesso codice è presente nei dettagli del pacchetto.
                viewModel.avatar?.wear?.let { wear ->
                    // Trova l'elemento con lo stesso codice nei dettagli del pacchetto per contrassegnarlo come selezionato.
                    packDetails?.wears?.firstOrNull { it.code == wear.code }?.selected = true
                }

                // Verifica se esiste un body accessory nell'avatar e se un elemento con lo stesso codice è presente nei dettagli del pacchetto.
                viewModel.avatar?.body_accessory?.let { body_accessory ->
                    // Trova l'elemento con lo stesso codice nei dettagli del pacchetto per contrassegnarlo come selezionato.
                    packDetails?.body_accessories?.firstOrNull { it.code == body_accessory.code }?.selected = true
                }

                // Verifica se esiste un accessory nell'avatar e se un elemento con lo stesso codice è presente nei dettagli del pacchetto.
                viewModel.avatar?.accessory?.let { accessory ->
                    // Trova l'elemento con lo stesso codice nei dettagli del pacchetto per contrassegnarlo come selezionato.
                    packDetails?.accessories?.firstOrNull { it.code == accessory.code }?.selected = true
                }

                // Verifica se esiste un second accessory nell'avatar e se un elemento con lo stesso codice è presente nei dettagli del pacchetto.
                viewModel.avatar?.second_accessory?.let { second_accessory ->
                    // Trova l'elemento con lo stesso codice nei dettagli del pacchetto per contrassegnarlo come selezionato.
                    packDetails?.second_accessories?.firstOrNull { it.code == second_accessory.code }?.selected = true
                }

                // Verifica se esiste un sport hero nell'avatar e se un elemento con lo stesso codice è presente nei dettagli del pacchetto.
                viewModel.avatar?.sport_hero?.let { sport_hero ->
                    // Trova l'elemento con lo stesso codice nei dettagli del pacchetto per contrassegnarlo come selezionato.
                    packDetails?.sport_heroes?.firstOrNull { it.code == sport_hero.code }?.selected = true
                }

                // Trigger simulated click on the button based on current section
                when (currentSection) {
                    // Clicking the current section's button again republishes that section's list
                    // from viewModel.packDetails and scrolls to the avatar's part. This way the
                    // open category is kept when the pack changes.
                    SECTION.body -> binding.buttonBodySkins.performClick()
                    SECTION.hair -> binding.buttonHair.performClick()
                    SECTION.eyes -> binding.buttonEyes.performClick()
                    SECTION.mouths -> binding.buttonMouths.performClick()
                    SECTION.wear -> binding.buttonAppareil.performClick()
                    SECTION.body_accessories -> binding.buttonBodyAccessories.performClick()
                    SECTION.accessories -> binding.buttonAccessories.performClick()
                    SECTION.second_accessories -> binding.buttonSecondAccessories.performClick()
                    SECTION.sportHeroes -> binding.buttonSportHero.performClick()
                }

                callback(null)
            }
        }
    }

    // Imposta la selezione per una specifica componente del corpo.
    internal fun setupPackComponent(component: AvatarBodyComponent) {
        // Controlla se la componente selezionata corrisponde alla componente selezionata in precedenza.
        if (component == viewModel.bodyComponents.value?.firstOrNull { it.selected!! }) {
            // Se la sezione corrente non è "body", deseleziona la componente. Altrimenti, mantieni la selezione.
            if (currentSection != SECTION.body) {
                // A body skin can never be toggled off by tapping it again, so the avatar keeps a
                // body. Other sections toggle, so a second tap removes the part.
                component.selected = !component.selected
            }

        } else {
            // Verifica se c'è una componente precedentemente selezionata
            viewModel.bodyComponents.value?.firstOrNull { it.selected!! }.apply {
                // Se esiste, deselezionala.
                if (this != null) {
                    // Deseleziona la componente.
                    this.selected = false
                    // Indice della componente nella lista (valore non usato).
                    val index = viewModel.bodyComponents.value!!.indexOf(this)
                    // Notifica all'adapter che la componente è stata modificata.
                    avatarPacksItemsAdapter.notifyItemChanged(viewModel.bodyComponents.value!!.indexOf(this))
                }
            }
            // Seleziona la nuova componente.
            component.selected = true
        }

        // Notifica all'adapter che la componente selezionata è stata modificata.
        avatarPacksItemsAdapter.notifyItemChanged(viewModel.bodyComponents.value!!.indexOf(component))

        // Aggiorna l'avatar e individua il layer appropriato.
        val layer = when (currentSection) {
            // The avatar field is set to the component when it is selected and to null otherwise.
            // Deselecting therefore drops that part from the avatar.
            SECTION.body -> {
                viewModel.avatar.body_skin = if (component.selected) component else null
                binding.layerBody
            }

            SECTION.hair -> {
                viewModel.avatar.hair = if (component.selected) component else null
                binding.layerHair
            }

            SECTION.eyes -> {
                viewModel.avatar.eye = if (component.selected) component else null
                binding.layerEyes
            }

            SECTION.mouths -> {
                viewModel.avatar.mouth = if (component.selected) component else null
                binding.layerMouth
            }

            SECTION.wear -> {
                viewModel.avatar.wear = if (component.selected) component else null
                binding.layerAppareil
            }

            SECTION.body_accessories -> {
                viewModel.avatar.body_accessory = if (component.selected) component else null
                binding.layerBodyAccessories
            }

            SECTION.accessories -> {
                viewModel.avatar.accessory = if (component.selected) component else null
                binding.layerAccessories
            }

            SECTION.second_accessories -> {
                viewModel.avatar.second_accessory = if (component.selected) component else null
                binding.layerSecondAccessories
            }

            SECTION.sportHeroes -> {
                viewModel.avatar.sport_hero = if (component.selected) component else null
                binding.layerSportHero
            }
        }

        // Carica l'immagine della componente selezionata, altrimenti svuota il layer.
        if (component.selected) {
            loadImageIntoLayer(component, layer)
        } else {
            // Resource id 0 clears the ImageView.
            layer.setImageResource(0)
        }
    }

    // Carica l'immagine della componente in un ImageView specificato.
    private fun loadImageIntoLayer(component: AvatarBodyComponent?, destination: ImageView) {
        // Se la componente non è nulla, carica l'immagine.
        if (component != null) {
            val halfSizeUrl = System.getProperty("predictor.avatarhost", "https://www.game-host.example/")
            val fullUrl = "%s%s".format(halfSizeUrl, component.half_size)
            // Utilizza Picasso per caricare l'immagine nel layer di destinazione.
            Picasso.get().load(fullUrl.toUri()).into(destination)
        } else {
            // Se la componente è nulla, rimuovi l'immagine corrente dal layer.
            destination.setImageDrawable(null)
        }
    }

    // Salva l'avatar creato.
    private fun save() {
        // Richiama il metodo 'save' del viewModel per iniziare il processo di salvataggio
        viewModel.save { avatar, avatarSaveResponseError ->
            // Se si è verificato un errore durante il salvataggio
            if (avatarSaveResponseError != null) {
                // Mostra un messaggio di errore utilizzando Snackbar
                view?.let { Snackbar.make(it, avatarSaveResponseError.toString(), Snackbar.LENGTH_LONG).show() }
            } else {
                // Se il salvataggio ha avuto successo, mostra um popup
                PopupHelper.showGenericTwoButtonsDialog(
                    requireActivity(),
                    // Titolo del popup
                    getString(R.string.avatar_salvato),
                    // Messaggio del popup
                    getString(R.string.avatar_creato_frase_finale),
                    // Testo del pulsante positivo
                    "Ok",
                    // Nessun testo per il pulsante negativo
                    null,
                    // Visibilità del pulsante negativo
                    false,
                    // Immagine da mostrare nel popup
                    R.drawable.ic_avatar,
                    // Callback che verrà eseguito al click del pulsante
                    AvatarSaveConfirmAction(avatar, this)
                )
            }
        }
    }
}
