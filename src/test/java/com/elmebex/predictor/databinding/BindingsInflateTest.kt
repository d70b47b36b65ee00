package com.elmebex.predictor.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.EventDetail
import com.google.gson.Gson
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Inflates every binding class of this package through its static inflate(inflater, parent, attach). */
@RunWith(ParameterizedRobolectricTestRunner::class)
class BindingsInflateTest(private val className: String) {

    @Test
    fun inflates() {
        // An activity, so that FragmentContainerView nav hosts can be inflated too.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Predictor)
        val activity = controller.create().get()
        // The standings game host builds its first screen, which reads the current event's first question.
        EventHelper.currentEvent = Gson().fromJson("{\"questions_set\":[{\"id\":1,\"type\":\"standings\"}]}", EventDetail::class.java)
        val inflate = Class.forName(className).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        val binding = try {
            inflate.invoke(null, activity.layoutInflater, null, false) as ViewBinding
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        assertNotNull(binding.root)
    }

    companion object {
        private const val PKG = "com/elmebex/predictor/databinding"

        /** The binding classes found at run time in the compiled package (target/classes). */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun bindings(): List<Array<Any>> {
            val dirs = BindingsInflateTest::class.java.classLoader!!.getResources(PKG).toList()
                .filter { it.protocol == "file" }.map { File(it.toURI()) } + File("target/classes/$PKG")
            return dirs.flatMap { it.list()?.toList().orEmpty() }
                .filter { it.endsWith("Binding.class") && '$' !in it }
                .distinct().sorted()
                .map { arrayOf<Any>(PKG.replace('/', '.') + "." + it.removeSuffix(".class")) }
        }
    }
}
