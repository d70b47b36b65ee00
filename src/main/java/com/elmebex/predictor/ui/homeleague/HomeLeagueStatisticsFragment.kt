/*
 * Fills a home league statistics screen from the stats and league held by HomeLeagueHelper: the
 * header image, counts, best and worst event averages, ranking, an active-predictor notice and a
 * horizontal bar chart of recent events. onViewCreated fills the texts and images first, then
 * builds the chart, then wires the image buttons. A new image comes from cameraHelper and arrives
 * in onActivityResult, which passes the first path to setPic. setPic uploads it, turns the edit
 * button into a save button that calls changeAvatar, and shows buttons to revert or to pick a
 * square or circle crop. The shape field holds the state these handlers share: the crop buttons
 * change it, save sends it, and revert resets it.
 */
package com.elmebex.predictor.ui.homeleague

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.model.EventPoints
import com.elmebex.predictor.comms.model.FileHelper
import com.elmebex.predictor.comms.model.SHAPE
import com.elmebex.predictor.databinding.BottomSheetPictureChooseModeBinding
import com.elmebex.predictor.databinding.FragmentHomeLeagueStatisticsBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.utils.CameraActivity
import com.elmebex.predictor.utils.CameraHelper
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

class HomeLeagueStatisticsFragment : Fragment() {

    val TAG: String = HomeLeagueStatisticsFragment::class.java.simpleName

    lateinit var binding: FragmentHomeLeagueStatisticsBinding

    /**
     * Shape chosen for a newly uploaded image. It starts as Square. After an upload, buttonSquare
     * and buttonCircle toggle it, the save handler sends it to changeAvatar, and the remove
     * handler resets it from currentHomeLeagueStats, falling back to Square.
     */
    var shape: SHAPE = SHAPE.Square

    /**
     * HomeLeagueHelper is used here as a value of its own type, so it is a single shared object.
     * Reads through viewModel and through HomeLeagueHelper directly, as in initButtons and setPic,
     * see the same currentHomeLeague and currentHomeLeagueStats.
     */
    val viewModel: HomeLeagueHelper = HomeLeagueHelper

    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var imagePickLauncher: ActivityResultLauncher<Intent>
    /**
     * Assigned only in initChart. buildChartData reads it, so calling buildChartData before
     * initChart would throw on the uninitialized lateinit.
     */
    private lateinit var chart: HorizontalBarChart

    /**
     * Created lazily because its arguments call requireActivity(), which only succeeds once the
     * fragment is attached; the first access is a button click. It asks for JPEG at quality 75, no
     * GPS data, and a size limit of 1080 + 360 = 1440. The success callback is empty because this
     * fragment reads results in onActivityResult. Cancelling finishes the whole host activity with
     * RESULT_CANCELED, not just this screen.
     */
    val cameraHelper: CameraHelper by lazy {
        CameraHelper(
            this,
            requireActivity() as AppCompatActivity,
            CameraHelper.MODE.cameraAndGallery,
            compressRatio = 75,
            imageFormat = Bitmap.CompressFormat.JPEG,
            useImageGps = false,
            resizeMaxLengthWidthOrHeight = 1080 + 360,
            callback = { },
            cancelCallback = {
                requireActivity().setResult(Activity.RESULT_CANCELED)
                requireActivity().finish()
            })
    }

    private val onValueSelectedRectF = RectF()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initLaunchers()
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeLeagueStatisticsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    private fun resolvePicture(result: ActivityResult) {

        result.data?.data?.let { uri ->
            var input = requireContext().contentResolver.openInputStream(uri)
            val bmp = BitmapFactory.decodeStream(input)
            val rotated: Bitmap? = CameraHelper.checkImageOrientation(
                bmp,
                photoPath = null,
                inputStream = input
            )
            input?.close()
            if (rotated != null) {
                CameraHelper.resizeBitmap(rotated, resizeRatePercentage = 0.3f)
            }

            Picasso.get()
                .load(uri)
                .centerCrop()
                .fit()
                .transform(
                    RoundedCornersTransformation(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            40f,
                            requireContext().resources.displayMetrics
                        ).toInt(), 0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
                .into(binding.homeLeagueImage)

            FileHelper.uploadImage(uri, progressCallback = {}, callback = { wrapper, throwable ->
                throwable?.let {
                    view?.let { v -> Snackbar.make(v, "$throwable", Snackbar.LENGTH_LONG).show() }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setData fills texts and images, initChart then assigns chart before
        // buildChartData uses it, and initButtons wires the image editing last.
        setData()
        initChart()
        initButtons()
    }


    /**
     * Only the league owner gets the edit button. The explicit == true check treats a null owner
     * flag as not owner.
     */
    private fun initButtons() {
        binding.buttonModifyImage.run {
            visibility =
                if (HomeLeagueHelper.currentHomeLeague != null && HomeLeagueHelper.currentHomeLeague!!.owner == true) View.VISIBLE else View.GONE
        }
        binding.buttonModifyImage.setOnClickListener {
            // Starting cameraHelper leads, on success, to onActivityResult and then setPic.
            cameraHelper.start()
        }
        // The square/circle picker stays hidden until an upload succeeds in setPic.
        binding.layoutModifyShape.visibility = View.GONE
    }

    private fun initLaunchers() {
    }

    private fun showBottomSheetDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomSheetPictureChooseModeBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)
        dialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        binding.buttonCamera.setOnClickListener {
            dialog.dismiss()
            cameraLauncher.launch(Intent(requireActivity(), CameraActivity::class.java))
        }
        binding.buttonGallery.setOnClickListener {
            dialog.dismiss()
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            imagePickLauncher.launch(intent)
        }
        binding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.behavior.isDraggable = false

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnDismissListener {
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled here; other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) { //data of camera activity
            // cameraHelper turns the raw result into a list of path strings, and setPic uses only
            // the first of them.
            val pathList = cameraHelper.onActivityResult(requestCode, resultCode, data)
            setPic(pathList)
        }
    }

    private fun setPic(pathList: ArrayList<String>) { //set the view with new picture
        // An empty path list does nothing because firstOrNull yields null. The path string is
        // parsed as a Uri and uploaded while a please-wait dialog is shown; the dialog is
        // dismissed first in both the error and the success branch.
        pathList.firstOrNull()?.also { uri ->

            PopupHelper.showPleaseWaitDialog(requireActivity()) { dialog ->

                val realUri = Uri.parse(uri)

                // The upload outcome arrives through callback only. A null throwable means the
                // upload finished, and wrapper's first file is the new image. A non-null throwable
                // is shown as a long snackbar.
                FileHelper.uploadImage(
                    uri = realUri,
                    progressCallback = { },
                    callback = { wrapper, throwable ->

                        dialog.dismiss()
                        throwable?.let {
                            // If the fragment's view is already gone, return@uploadImage leaves
                            // the callback without showing anything.
                            Snackbar.make(view ?: return@uploadImage, "$throwable", Snackbar.LENGTH_LONG).show()
                        } ?: kotlin.run {
                            // The image URL is the fixed host plus the uploaded file's url without
                            // its leading slash, so "/img/a.jpg" becomes host + "img/a.jpg" with
                            // no double slash. The preview starts as a plain square crop, which
                            // matches the default shape.
                            Picasso.get()
                                .load(
                                    Uri.parse(
                                        String.format(
                                            "%s%s",
                                            "https://www.app-host.example/",
                                            wrapper?.files?.firstOrNull()?.url?.removePrefix("/")
                                        )
                                    )
                                )
                                .centerCrop()
                                .fit()
                                .into(binding.homeLeagueImage)
                            // The edit button now acts as Save. Its handler first restores the
                            // Edit text and a listener that starts the camera, and only then calls
                            // changeAvatar. A second tap while the request runs therefore opens
                            // the camera instead of saving twice.
                            binding.buttonModifyImage.run {
                                text = context.getString(R.string.save)
                                setOnClickListener {
                                    binding.buttonRemoveImage.visibility = View.GONE
                                    this.text = context.getString(R.string.edit)
                                    setOnClickListener {
                                        cameraHelper.start()
                                    }
                                    binding.layoutModifyShape.visibility = View.GONE
                                    // changeAvatar receives the current league id, the uploaded
                                    // file's id and the chosen shape; 0L replaces either id when
                                    // it is null.
                                    PopupHelper.showPleaseWaitDialog(requireActivity()) { dialog ->
                                        FileHelper.changeAvatar(
                                            HomeLeagueHelper.currentHomeLeague?.id ?: 0L,
                                            wrapper?.files?.firstOrNull()?.id ?: 0L,
                                            shape
                                        ) { league, e ->
                                            dialog.dismiss()
                                            e?.let {
                                                Snackbar.make(
                                                    view ?: return@changeAvatar,
                                                    "$e",
                                                    Snackbar.LENGTH_LONG
                                                ).show()
                                            } ?: kotlin.run {
                                                // The shape in the returned league decides how the
                                                // saved icon is drawn. Circle gets the 40dp
                                                // rounded-corner transform; any other value,
                                                // including a null league, loads the icon without
                                                // cropping or fitting.
                                                when (league?.shape) {
                                                    SHAPE.Circle -> {
                                                        Picasso.get()
                                                            .load(
                                                                Uri.parse(
                                                                    String.format(
                                                                        "%s%s",
                                                                        "https://www.app-host.example/",
                                                                        league.icon?.removePrefix(
                                                                            "/"
                                                                        )
                                                                    )
                                                                )
                                                            )
                                                            .centerCrop()
                                                            .fit()
                                                            .transform(
                                                                RoundedCornersTransformation(
                                                                    TypedValue.applyDimension(
                                                                        TypedValue.COMPLEX_UNIT_DIP,
                                                                        40f,
                                                                        requireContext().resources.displayMetrics
                                                                    ).toInt(), 0,
                                                                    RoundedCornersTransformation.CornerType.ALL
                                                                )
                                                            )
                                                            .into(binding.homeLeagueImage)
                                                    }

                                                    else -> {
                                                        Picasso.get()
                                                            .load(
                                                                Uri.parse(
                                                                    String.format(
                                                                        "%s%s",
                                                                        "https://www.app-host.example/",
                                                                        league?.icon?.removePrefix(
                                                                            "/"
                                                                        )
                                                                    )
                                                                )
                                                            )
                                                            .into(binding.homeLeagueImage)
                                                    }
                                                }
                                                // Storing the returned league makes the saved icon
                                                // and shape visible to every later reader of
                                                // currentHomeLeague, such as the remove handler.
                                                HomeLeagueHelper.currentHomeLeague = league
                                            }
                                        }
                                    }
                                }
                            }
                            // The crop picker and the remove button appear only after an upload
                            // succeeds, and both act on that upload's file.
                            binding.layoutModifyShape.visibility = View.VISIBLE
                            binding.buttonRemoveImage.run {
                                visibility = View.VISIBLE
                                // Remove discards the unsaved upload. It reloads the icon of
                                // currentHomeLeague, rounded if that league's shape is Circle and
                                // square-cropped otherwise, resets shape from
                                // currentHomeLeagueStats (Square when absent), hides itself and
                                // restores the Edit button with its camera listener.
                                setOnClickListener { view ->
                                    when (viewModel.currentHomeLeague?.shape) {
                                        SHAPE.Circle -> {
                                            Picasso.get()
                                                .load(
                                                    Uri.parse(
                                                        String.format(
                                                            "%s%s",
                                                            "https://www.app-host.example/",
                                                            viewModel.currentHomeLeague?.icon?.removePrefix(
                                                                "/"
                                                            )
                                                        )
                                                    )
                                                )
                                                .centerCrop()
                                                .fit()
                                                .transform(
                                                    RoundedCornersTransformation(
                                                        TypedValue.applyDimension(
                                                            TypedValue.COMPLEX_UNIT_DIP,
                                                            40f,
                                                            requireContext().resources.displayMetrics
                                                        ).toInt(), 0,
                                                        RoundedCornersTransformation.CornerType.ALL
                                                    )
                                                )
                                                .into(binding.homeLeagueImage)
                                        }

                                        else -> {
                                            Picasso.get()
                                                .load(
                                                    Uri.parse(
                                                        String.format(
                                                            "%s%s",
                                                            "https://www.app-host.example/",
                                                            viewModel.currentHomeLeague?.icon?.removePrefix(
                                                                "/"
                                                            )
                                                        )
                                                    )
                                                )
                                                .centerCrop()
                                                .fit()
                                                .into(binding.homeLeagueImage)
                                        }
                                    }
                                    shape = viewModel.currentHomeLeagueStats?.shape
                                        ?: SHAPE.Square
                                    view.visibility = View.GONE
                                    binding.buttonModifyImage.run {
                                        this.text = context.getString(R.string.edit)
                                        binding.layoutModifyShape.visibility = View.GONE
                                        setOnClickListener {
                                            cameraHelper.start()
                                        }
                                    }
                                }
                            }
                            // Square acts only when the current shape is Circle, so tapping it
                            // again reloads nothing. It redraws the uploaded file with a plain
                            // crop.
                            binding.buttonSquare.setOnClickListener {
                                if (shape == SHAPE.Circle) {
                                    shape = SHAPE.Square
                                    Picasso.get()
                                        .load(
                                            Uri.parse(
                                                String.format(
                                                    "%s%s",
                                                    "https://www.app-host.example/",
                                                    wrapper?.files?.firstOrNull()?.url?.removePrefix(
                                                        "/"
                                                    )
                                                )
                                            )
                                        )
                                        .centerCrop()
                                        .fit()
                                        .into(binding.homeLeagueImage)
                                }
                            }
                            // Circle mirrors Square: it acts only when the shape is Square and
                            // redraws the uploaded file with the 40dp rounded-corner transform.
                            binding.buttonCircle.setOnClickListener {
                                if (shape == SHAPE.Square) {
                                    shape = SHAPE.Circle
                                    Picasso.get()
                                        .load(
                                            Uri.parse(
                                                String.format(
                                                    "%s%s",
                                                    "https://www.app-host.example/",
                                                    wrapper?.files?.firstOrNull()?.url?.removePrefix(
                                                        "/"
                                                    )
                                                )
                                            )
                                        )
                                        .centerCrop()
                                        .fit()
                                        .transform(
                                            RoundedCornersTransformation(
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    40f,
                                                    requireContext().resources.displayMetrics
                                                ).toInt(), 0,
                                                RoundedCornersTransformation.CornerType.ALL
                                            )
                                        )
                                        .into(binding.homeLeagueImage)
                                }
                            }
                        }
                    })
            }
        }
    }

    private fun initChart() {
        // chart must be assigned before buildChartData, which reads it throughout.
        chart = binding.chart
        buildChartData()

    }

    /**
     * Builds exactly five bars from the stats' events. Events are sorted by eventEndPredictions
     * ascending and the last five are kept, so the five latest events get x = 0..4 from oldest to
     * newest. Each entry carries its EventPoints as data for the selection listener. With 3
     * events, bars 0–2 hold their averagePoints and bars 3–4 are padding with y = 0 and no data.
     * With null stats, all five bars are padding.
     */
    fun buildChartData() {
        val bars = ArrayList<BarEntry>()

        val description = Description()
        // An empty description text keeps the chart's default description label from showing.
        description.text = ""

        chart.description = description

        var index = 0
        viewModel.currentHomeLeagueStats?.run {

            eventsPoints.sortedBy { it.eventEndPredictions }.takeLast(5).forEach { point ->

                bars.add(
                    BarEntry(
                        index.toFloat(),
                        point.averagePoints,
                        point
                    )
                )

                index++
            }
        }

        // Always show five bars, padding with empty ones
        while (bars.size < 5) {
            bars.add(BarEntry(
                index.toFloat(),
                0f
            ))
            index++
        }

        // Bars grow along y over 2000 ms with an exponential ease in and out.
        chart.animateY(2000, Easing.EaseInOutExpo)

        val pointsDataSet = BarDataSet(bars, "Punti")

        pointsDataSet.axisDependency = AxisDependency.LEFT
        pointsDataSet.color = ContextCompat.getColor(requireContext(), R.color.dark_blue_transparent_40)
        pointsDataSet.valueTextColor = Color.WHITE
        pointsDataSet.highLightColor = ContextCompat.getColor(requireContext(), R.color.blue)

        // Values are not drawn on the bars; tapping a bar shows its details in the layout below
        // instead.
        pointsDataSet.setDrawValues(false)

        val dataSets: MutableList<IBarDataSet> = ArrayList()
        dataSets.add(pointsDataSet)

        val data = BarData(dataSets)

        data.setValueTextColor(Color.WHITE)
        // Bars are 0.7 x-units wide on a spacing of 1, leaving a 0.3 gap between neighbours.
        data.barWidth = 0.7f

        // The yellow limit line sits at the league's global average, or 0 when stats are missing.
        // The label passed here is replaced at the label assignment below by the truncated
        // integer, so 37.8 shows as "37".
        val averageLimitLine = LimitLine(
            viewModel.currentHomeLeagueStats?.globalAveragePoints ?: 0f,
            viewModel.currentHomeLeagueStats?.globalAveragePoints?.toString()
        ).apply {
            lineColor = ContextCompat.getColor(requireContext(), R.color.yellow)
            lineWidth = 2f
            textColor = ContextCompat.getColor(requireContext(), R.color.yellow)
            textSize = 12f
            label = viewModel.currentHomeLeagueStats?.globalAveragePoints?.toInt().toString()
        }

        val xaxis = chart.xAxis
        xaxis.textColor = Color.WHITE
        xaxis.position = XAxis.XAxisPosition.BOTTOM
        xaxis.setCenterAxisLabels(false)
        xaxis.setDrawGridLines(false)
        // X labels are hidden because the indexes 0–4 carry no meaning for the user.
        xaxis.setDrawLabels(false)

        val leftAxis = chart.getAxis(AxisDependency.LEFT)
        leftAxis.setDrawGridLinesBehindData(false)
        leftAxis.setDrawLabels(true)
        leftAxis.textColor = Color.WHITE
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLimitLinesBehindData(false)
        leftAxis.addLimitLine(averageLimitLine)
        leftAxis.setDrawGridLines(false)
        // Both axes start at 0, so bars grow from zero and the left and right scales stay aligned.
        chart.axisLeft.axisMinimum = 0f
        chart.axisRight.axisMinimum = 0f

        val rightAxis = chart.getAxis(AxisDependency.RIGHT)
        rightAxis.setDrawGridLinesBehindData(false)
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(true)
        // The right axis shows no labels or line, only dashed grid lines (5 on, 10 off) as a
        // background guide.
        rightAxis.setGridDashedLine(DashPathEffect(floatArrayOf(5f, 10f), 0f))

        chart.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Padding bars have y = 0 and no data, so the y check keeps the EventPoints cast
                // below from meeting them. A real event whose average is exactly 0 also takes the
                // else branch and shows the general description instead of details.
                if (e != null && e.y != 0f){
                    binding.tvGraphDescription.visibility = View.GONE
                    binding.layoutGraphEventDetail.visibility = View.VISIBLE

                    // Selected average is truncated, so 41.7 is shown as "41".
                    binding.tvGraphEventAveragePoints.text = e.y.toInt().toString()

                    // The selected event's end-of-predictions date is shown as
                    // day/month/four-digit year.
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy")

                    val data  = e.data as EventPoints

                    binding.tvGraphEventDate.text = dateFormat.format(data.eventEndPredictions)
                    binding.tvGraphEventTitle.text = data.event
                }
                else {
                    binding.tvGraphDescription.visibility = View.VISIBLE
                    binding.layoutGraphEventDetail.visibility = View.GONE
                }
            }

            override fun onNothingSelected() {
                binding.tvGraphDescription.visibility = View.VISIBLE
                binding.layoutGraphEventDetail.visibility = View.GONE
            }

        })

        // Zoom and scaling are disabled so the five bars always fill the chart.
        chart.setDoubleTapToZoomEnabled(false)
        chart.setScaleEnabled(false)
        chart.legend.textColor = Color.WHITE
        chart.legend.isEnabled = false
        // Setting data followed by invalidate makes the chart redraw with the new entries.
        chart.data = data
        chart.invalidate()
    }

    /**
     * Fills the header and statistics from currentHomeLeagueStats. Every field is read
     * null-safely, so missing stats leave texts empty instead of throwing. The event detail layout
     * starts hidden until a bar is selected.
     */
    private fun setData() {
        val league = viewModel.currentHomeLeagueStats
        binding.layoutGraphEventDetail.visibility = View.GONE
        when (league?.shape) {
            SHAPE.Circle -> {
                // Circle icons get RoundedCornersTransformation with a 40dp radius converted to
                // pixels, e.g. 120 px on a density-3 screen. Other shapes load without a
                // transform.
                Picasso.get()
                    .load(
                        Uri.parse(
                            String.format(
                                "%s%s",
                                "https://www.app-host.example/",
                                league.icon?.removePrefix("/")
                            )

                        )
                    )
                    .centerCrop()
                    .fit()
                    .transform(
                        RoundedCornersTransformation(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                40f,
                                requireContext().resources.displayMetrics
                            ).toInt(), 0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                    .into(binding.homeLeagueImage)
            }

            else -> {
                Picasso.get()
                    .load(
                        Uri.parse(
                            String.format(
                                "%s%s",
                                "https://www.app-host.example/",
                                league?.icon?.removePrefix("/")
                            )

                        )
                    ).into(binding.homeLeagueImage)
            }
        }

        binding.title.text = league?.name
        binding.tvCreationDate.text =
            league?.createdAt?.let { SimpleDateFormat("dd/MM/yy").format(it) }


        // If the avatars image cannot be loaded, the silhouette drawable is shown instead.
        Picasso.get()
            .load(
                Uri.parse(
                    String.format(
                        "%s%s",
                        "https://www.app-host.example/",
                        league?.avatars?.removePrefix("/")
                    )
                )
            )
            .error(R.drawable.avatar_silhouette)
            .into(binding.imageAvatars)

       // Shows how many participants exceed five, e.g. 8 gives "+3"; 5 or fewer gives an empty
       // string.
       val participants= if ((league?.predictorsNumber ?: 0) > 5) "+${league?.predictorsNumber?.minus(5)}" else ""
        binding.tvPlayers.text = participants
        binding.tvPlayersTitle.text = "Partecipanti (${league?.predictorsNumber})"
        binding.tvEventsPlayed.text = league?.eventsNumber?.toString()
        // The global average is truncated (42.9 shows "42"), whereas the best and worst averages
        // below use roundToInt (42.9 shows "43").
        binding.tvAverage.text = league?.globalAveragePoints?.toInt()?.toString()
        binding.tvGraphEventTitle.isSelected = true

        // Best and worst events by averagePoints; on ties the first matching event in the list
        // wins. An empty or missing list gives null, so those texts end up empty.
        val higherAverage = league?.eventsPoints?.maxByOrNull { it.averagePoints }
        val lowerAverage = league?.eventsPoints?.minByOrNull { it.averagePoints }


        binding.tvHigherAverage.text = higherAverage?.averagePoints?.roundToInt()?.toString()
        binding.tvHigherAverageDate.text =
            higherAverage?.eventEndPredictions?.let { SimpleDateFormat("dd/MM/yyyy").format(it) }
        binding.tvHigherAverageEventTitle.text = higherAverage?.event
        binding.tvLowerAverage.text = lowerAverage?.averagePoints?.roundToInt()?.toString()
        binding.tvLowerAverageDate.text =
            lowerAverage?.eventEndPredictions?.let { SimpleDateFormat("dd/MM/yyyy").format(it) }
        binding.tvLowerAverageEventTitle.text = lowerAverage?.event



        // Total points use the device locale's grouping, e.g. 12345 becomes "12,345" in an English
        // locale; missing points show 0.
        binding.tvTotalPoints.text = NumberFormat
            .getNumberInstance(Locale.getDefault())
            .format(league?.globalHomeLeaguePosition?.points ?: 0)
        binding.tvPosition.run {
            // A ranked league shows its position with a degree sign, e.g. 3 becomes "3°", at 34dp.
            // An unranked one shows "Non presente" at 20dp in sans-serif.
            if (league?.isRanked == true) {
                this.text = "${viewModel.currentHomeLeagueStats?.globalHomeLeaguePosition?.position.toString()}\u00B0"
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34f)
            } else {
                this.text = "Non presente"
                this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                this.typeface = Typeface.SANS_SERIF
            }
        }

        // The string resource's placeholder is filled with the number of active predictors.
        binding.descriptionHomeLeaguesLeaderboard.text =
            getString(R.string.nella_classifica_tra_home_league_ecc)
                .format(league?.activePredictorsNumber)

        binding.tvActivePredictor.run {
            // The active-predictor text is green when the flag is true and red otherwise,
            // including when the league is null. Both variants fill in the active predictors
            // count.
            if (league?.isActivePredictor == true) {
                this.text =
                    getString(R.string.active_predictor).format(league.activePredictorsNumber)
                this.setTextColor(
                    ContextCompat.getColor(
                        OIApplication.context,
                        R.color.green
                    )
                )
            } else {
                this.text = this.context.getString(R.string.not_active_predictor)
                    .format(league?.activePredictorsNumber)
                this.setTextColor(
                    ContextCompat.getColor(
                        OIApplication.context,
                        R.color.red
                    )
                )
            }
        }

        // The empty state applies only when stats exist, eventsNumber is 0 and the event list is
        // empty. It hides the chart and the averages and shows the no-events label. Nothing here
        // resets these views, so otherwise they keep their layout defaults.
        if (league != null && league.eventsNumber == 0 && league.eventsPoints.isEmpty()) {
            binding.chart.visibility = View.GONE
            binding.layoutAverages.visibility = View.GONE
            binding.labelNoEventsPlayed.visibility = View.VISIBLE
        }

    }
}
