/*
 * Shows a service-unavailable message with one button whose label and action depend on the service
 * name. For one specific name the button finishes the activity; otherwise it pops back to the
 * previous screen. The message and service name are kept in the arguments, while the click
 * callback is held only as a field.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmevex.nissancar.app
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentServiceUnavailableBinding
import com.velmevex.nissancar.extensions.bindArgument

class ServiceUnavailableFragment : BaseFragment() {
    private var _binding: FragmentServiceUnavailableBinding? = null
    private val binding: FragmentServiceUnavailableBinding get() = _binding!!

    private lateinit var activity: MainActivity

    private var msg by bindArgument("msg", "")
    private var service by bindArgument("service", "")
    /**
     * Not stored in the arguments, so a fragment the system recreates has it null and the click
     * simply skips the callback.
     */
    private var onItemClick: OnItemClickListener? = null

    companion object {
        fun instance(msg: String, service: String, onItemClick: OnItemClickListener? = null) = ServiceUnavailableFragment().apply {
            this.msg = msg
            this.service = service
            this.onItemClick = onItemClick
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentServiceUnavailableBinding.inflate(inflater, container, false).apply {
        _binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as MainActivity
        binding.textMsg.text = msg
        if (service == "ONEID Nissan APP"){
            binding.textRelaunch.text = "關閉App"
        }else{
            binding.textRelaunch.text = "關閉視窗"
        }

        binding.buttonRelaunch.setOnClickListener {
            // The app-wide flag is cleared before navigating away, and the callback runs last,
            // after finish or pop has been requested.
            app.isServiceUnavailabel = false
            if (service == "ONEID Nissan APP"){
                activity.finish()
            }else{
                activity.popToPrevious()
            }
            onItemClick?.onItemClick()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface OnItemClickListener{
        fun onItemClick()
    }
}
