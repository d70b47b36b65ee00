/*
 * Writes a World into an Android Parcel under Robolectric, reads it back through CREATOR and
 * compares by World's equals, once with every constructor value given and once with defaults.
 */
package com.elmebex.predictor.comms.model

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorldParcelTest {

    /**
     * The read position is reset to 0 because writing leaves it at the end; recycle sits in
     * finally, so it runs even when createFromParcel throws.
     */
    private fun roundTrip(world: World): World {
        val parcel = Parcel.obtain()
        try {
            world.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return World.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun worldSurvivesAParcel() {
        val world = World(7L, "Europa", "desc", 120L, "icon.png", true, 1700000000L, ELEMENT_TYPE.values().last())
        assertEquals(world, roundTrip(world))
    }

    @Test
    fun nullEndDateComesBackNull() {
        // Named arguments leave every other field at its default.
        val world = World(id = 1L, name = "Mondo")
        assertEquals(world, roundTrip(world))
    }
}
