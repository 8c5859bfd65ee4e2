/*
 * Shows a fixed contact menu with no requests or data. Each button either pushes another screen,
 * starts a call through callPhoneNumber, or opens the LINE text-service page in a browser. The
 * only state is the binding and the activity that onViewCreated sets before any button can be
 * tapped.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentContactServiceBinding

/**
 * 聯絡我們: FAQ, feedback, the service line, road rescue and the LINE text service.
 */
class ContactServiceFragment : BaseFragment() {

    companion object {
        fun instance() = ContactServiceFragment()
    }

    private var _binding: FragmentContactServiceBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated, before any click listener can run.
     */
    private lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContactServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("聯絡我們", TAG)

        binding.textToolbarTitle.text = "聯絡我們"
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.buttonFaq.setOnClickListener { activity.pushView(FAQFragment.instance()) }
        binding.buttonFeedback.setOnClickListener { activity.pushView(FeedbackFragment()) }
        // Dials the service line directly.
        binding.buttonPhone.setOnClickListener { callPhoneNumber("0800-088888") }
        // In a dial string the comma is a pause, after which 1 is sent as a further digit.
        binding.buttonRoad.setOnClickListener { callPhoneNumber("0800-000000,1") }
        binding.buttonTextService.setOnClickListener { openBrowser("https://line.naver.jp/ti/p/%40examplebrand") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the binding after the view is gone.
        _binding = null
    }
}
