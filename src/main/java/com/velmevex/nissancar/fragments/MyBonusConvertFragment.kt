/*
 * Shows a two-way exchange screen with one field for converting into bonus and one for converting
 * into points, and only one side can be active at a time. The two TextWatchers set up in
 * onViewCreated mirror each other. Typing into one field clears the other field. The typed side's
 * border, submit card, label and arrow are painted active (red card, white text, "_true" arrow)
 * and the other side is greyed. The view binding exists only between onCreateView and
 * onDestroyView, and every listener reads it through the non-null getter, so the listeners must
 * only fire while the view exists. The back button returns through the host MainActivity.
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
import com.velmevex.nissancar.databinding.FragmentMyBonusConvertBinding

class MyBonusConvertFragment : BaseFragment() {
    private var _binding: FragmentMyBonusConvertBinding? = null
    /**
     * Non-null view of _binding; it throws NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated; the cast there throws ClassCastException if the fragment is
     * hosted by any other activity.
     */
    private lateinit var mainActivity: MainActivity

    override fun isNeedLogin(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyBonusConvertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity = requireActivity() as MainActivity

        binding.buttonToolbarBack.setOnClickListener {
            mainActivity.popToPrevious()
        }

        // Non-empty text makes the bonus side active. If the points field held text, clearing it
        // first re-enters the points watcher with empty text, whose else branch greys the points
        // side; the grey lines that follow repeat that, then the bonus side is painted red. The
        // watchers can't loop, because setText("") only leads into else branches, which clear
        // nothing.
        binding.editInputConvertToBonus.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if ((charSequence?.length ?: 0) > 0) {
                    binding.editInputConvertToPoints.setText("")

                    binding.layoutInputConvertToPoints.strokeColor = resources
                        .getColor(R.color.gray_light2, requireContext().theme)
                    binding.buttonConvertToPointsSubmit.setCardBackgroundColor(resources
                        .getColor(R.color.gray_light2, requireContext().theme))
                    binding.textConvertToPointsSubmit.setTextColor(resources
                        .getColor(R.color.gray, requireContext().theme))
                    binding.imageRightArrow.setImageResource(R.drawable.icon_exchange_right_arrow_false)

                    binding.layoutInputConvertToBonus.strokeColor = resources
                        .getColor(R.color.red, requireContext().theme)
                    binding.buttonConvertToBonusSubmit.setCardBackgroundColor(resources
                        .getColor(R.color.red, requireContext().theme))
                    binding.textConvertToBonusSubmit.setTextColor(resources
                        .getColor(R.color.white, requireContext().theme))
                    binding.imageLeftArrow.setImageResource(R.drawable.icon_exchange_left_arrow_true)
                }
                else {
                    binding.layoutInputConvertToBonus.strokeColor = resources
                        .getColor(R.color.gray_light2, requireContext().theme)
                    binding.buttonConvertToBonusSubmit.setCardBackgroundColor(resources
                        .getColor(R.color.gray_light2, requireContext().theme))
                    binding.textConvertToBonusSubmit.setTextColor(resources
                        .getColor(R.color.gray, requireContext().theme))
                    binding.imageLeftArrow.setImageResource(R.drawable.icon_exchange_left_arrow_false)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Mirror of the watcher above with the roles swapped: non-empty points input clears the
        // bonus field and turns the points side and the right arrow active.
        binding.editInputConvertToPoints.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if ((charSequence?.length ?: 0) > 0) {
                    binding.editInputConvertToBonus.setText("")

                    binding.layoutInputConvertToBonus.strokeColor = resources
                        .getColor(R.color.gray_light2, requireContext().theme)
                    binding.buttonConvertToBonusSubmit.setCardBackgroundColor(resources
                        .getColor(R.color.gray_light2, requireContext().theme))
                    binding.textConvertToBonusSubmit.setTextColor(resources
                        .getColor(R.color.gray, requireContext().theme))
                    binding.imageLeftArrow.setImageResource(R.drawable.icon_exchange_left_arrow_false)

                    binding.layoutInputConvertToPoints.strokeColor = resources
                        .getColor(R.color.red, requireContext().theme)
                    binding.buttonConvertToPointsSubmit.setCardBackgroundColor(resources
                        .getColor(R.color.red, requireContext().theme))
                    binding.textConvertToPointsSubmit.setTextColor(resources
                        .getColor(R.color.white, requireContext().theme))
                    binding.imageRightArrow.setImageResource(R.drawable.icon_exchange_right_arrow_true)
                }
                else {
                    binding.layoutInputConvertToPoints.strokeColor = resources
                        .getColor(R.color.gray_light2, requireContext().theme)
                    binding.buttonConvertToPointsSubmit.setCardBackgroundColor(resources
                        .getColor(R.color.gray_light2, requireContext().theme))
                    binding.textConvertToPointsSubmit.setTextColor(resources
                        .getColor(R.color.gray, requireContext().theme))
                    binding.imageRightArrow.setImageResource(R.drawable.icon_exchange_right_arrow_false)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped here so the binding and the views it holds aren't kept past the view's lifetime;
        // binding must not be read after this.
        _binding = null
    }

    companion object {
        /**
         * Returns a fresh instance with no arguments; this fragment reads none.
         */
        fun instance(): MyBonusConvertFragment = MyBonusConvertFragment()
    }
}
