/*
 * Shows an input form whose submit button looks active only while the code field holds text, plus
 * a back button that returns to the previous screen. The view binding is created in onCreateView,
 * used by the listeners set up in onViewCreated, and released in onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentMemberPointsReceiveBinding

class MemberPointsReceiveFragment: BaseFragment() {
    companion object {
        fun instance(): MemberPointsReceiveFragment {
            return MemberPointsReceiveFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Reading `binding` outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentMemberPointsReceiveBinding? = null
    private lateinit var activity: MainActivity
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMemberPointsReceiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity

        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }

        binding.editInputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {

                // A null CharSequence counts as length 0, so it takes the gray branch. Typing a
                // single character is enough to switch to red.
                if( (s?.length?:0) > 0 )
                {
                    // Red card with white text marks the submit button as usable. No click
                    // listener is set on it here.
                    binding.buttonSubmit.setCardBackgroundColor(
                        resources.getColor(
                            R.color.red,
                            requireContext().theme
                        )
                    )
                    binding.textSubmit.setTextColor(
                        resources.getColor(
                            R.color.white,
                            requireContext().theme
                        )
                    )
                }
                else
                {
                    // Clearing the field back to zero characters restores the gray inactive look.
                    binding.buttonSubmit.setCardBackgroundColor(
                        resources.getColor(
                            R.color.gray_light2,
                            requireContext().theme
                        )
                    )
                    binding.textSubmit.setTextColor(
                        resources.getColor(
                            R.color.gray,
                            requireContext().theme
                        )
                    )
                }
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        _binding = null
    }
}
