/*
 * Lets the user type a participation code and look up the matching home league through the
 * inherited getHomeLeagueByCode. The enter button starts disabled and validate toggles it, running
 * when the keyboard action fires or the field loses focus. Tapping the background layout clears
 * focus and hides the keyboard, which in turn triggers that focus-loss validation. validate also
 * stores the trimmed text in the inherited code field.
 */
package com.elmebex.predictor.ui.homeleague

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.elmebex.predictor.databinding.FragmentHomeLeagueTextPartecipationCodeBinding
import com.elmebex.predictor.utils.disable
import com.elmebex.predictor.utils.enable

class HomeLeagueTextPartecipationCodeFragment: HomeLeagueBaseCodeParticipationFragment() {
    private lateinit var binding: FragmentHomeLeagueTextPartecipationCodeBinding

    val TAG = "HomeLeagueTextPartecipationCodeFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeLeagueTextPartecipationCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtons()
        initTextView()
        // Clearing focus from the background fires the focus listener below, so a tap outside the
        // field also validates it.
        removeFocus()
    }

    private fun removeFocus(){
        binding.layoutPartecipationCode.setOnClickListener {
            requireActivity().currentFocus?.clearFocus()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    private fun initTextView() {
        binding.codeTv.setOnEditorActionListener { v, actionId, event ->
            validate()
            // Returning false marks the action as not consumed, so the keyboard's default action
            // handling still runs.
            false
        }

        binding.codeTv.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validate()
            }
        }
    }

    private fun validate() {
        // Only empty text disables the button; whitespace such as "  " enables it with code set to
        // "".
        if(binding.codeTv.text.isNullOrEmpty()){
            binding.buttonEnter.disable()
        }else{
            code = binding.codeTv.text.toString().trim()
            binding.buttonEnter.enable()
        }
    }

    private fun initButtons() {
        // Stays disabled until validate first sees text.
        binding.buttonEnter.disable()
        binding.buttonEnter.setOnClickListener {
            // Reads the field again instead of code, so text changed since the last validation is
            // what gets looked up.
            getHomeLeagueByCode(binding.codeTv.text.toString().trim())
        }
    }
}
