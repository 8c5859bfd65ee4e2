/*
 * Shows a screen with one button that logs an analytics event through MainActivity and then opens
 * a geo: URI that searches a map for a fixed query. The login requirement comes from a private
 * flag. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentLocationsChargeBinding

class LocationsChargeFragment : BaseFragment() {
    override fun isNeedLogin(): Boolean {
        return isNeedLogin
    }

    private var _binding: FragmentLocationsChargeBinding? = null

    private val binding get() = _binding!!
    private lateinit var mainActivity: MainActivity
    /**
     * Backing value for isNeedLogin(). It starts as false and is never reassigned in this class,
     * so the override returns false.
     */
    private var isNeedLogin = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentLocationsChargeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = requireActivity() as MainActivity

        binding.buttonReceive.setOnClickListener {
            mainActivity.firebaseAnalyticsEvent("充電據點-前往了解","")

            val homeLocation = "充電站"
            // With coordinates 0,0 and a q parameter, the geo: URI asks a map app to search for
            // the query text instead of centring on a point. openBrowser receives this URI rather
            // than a web address.
            openBrowser("geo:0,0?q=$homeLocation")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun instance(): LocationsChargeFragment {
            return LocationsChargeFragment()
        }
    }
}
