package com.elmebex.library

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.elmebex.library.utils.ConnectionStateMonitor
import java.lang.ref.WeakReference

open class OIApplicationBase: MultiDexApplication() {

    @Suppress("PropertyName")
    private val TAG = OIApplicationBase::class.java.simpleName

    companion object {

        private lateinit var _context: WeakReference<Context>

        /**
         * Throws before onCreate has run, since _context is lateinit.
         */
        val context: Context
            get() {
                return _context.get()!!
            }
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before ConnectionStateMonitor is first touched: its init block reads context,
        // which throws until this is set. The init block also registers the network callback.
        _context = WeakReference(this)

        ConnectionStateMonitor.init()
    }

    override fun onTerminate() {
        super.onTerminate()
        ConnectionStateMonitor.clearListeners()
        ConnectionStateMonitor.disable(this)
    }
}
