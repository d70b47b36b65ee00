/*
 * Shows the signup flow in a ViewPager2 that holds a single SignupShortFragment page, with a
 * zoom-out page transformer and swiping turned off.
 */
package com.elmebex.predictor.ui.signup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmebex.predictor.comms.helper.SignupModel
import com.elmebex.predictor.databinding.ActivitySignupHostBinding
import com.elmebex.predictor.pagetransformer.ZoomOutPageTransformer
import com.elmebex.predictor.utils.BaseActivity

class SignupHostActivity : BaseActivity() {
    /**
     * Internal, so other classes in the same module can reach the pager and the other views.
     */
    internal lateinit var binding: ActivitySignupHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignupHostBinding.inflate(layoutInflater)

        // On first creation, clears the shared signup state before the pager creates its fragment.
        if (savedInstanceState == null) {
            SignupModel.reset()
        }

        setContentView(binding.root)

        setupPager()
    }

    private fun setupPager() {
        binding.pager.adapter = PagerAdapter()
        binding.pager.setPageTransformer(ZoomOutPageTransformer())
        // With user input disabled, the page can change only from code.
        binding.pager.isUserInputEnabled = false
    }

    inner class PagerAdapter : FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            return 1
        }

        /**
         * The position is ignored; with one item, only position 0 is ever requested.
         */
        override fun createFragment(position: Int): Fragment {
            return SignupShortFragment()
        }
    }
}
