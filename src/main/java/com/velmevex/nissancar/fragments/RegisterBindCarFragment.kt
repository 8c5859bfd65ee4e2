/*
 * Asks a newly registered user whether to bind a car now, then hands the registration credentials
 * back to the login flow. The phone and password arrive through the arguments Bundle that
 * instance() fills. Either choice packs them into a fragment result under the same key, adds flags
 * that tell the receiver whether to auto-bind and which screen to open, and then pops the activity
 * to its root.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import com.velmevex.nissancar.activities.LoginActivity
import com.velmevex.nissancar.databinding.FragmentRegisterBindCarBinding

/**
 * These keys are shared by instance() and onCreate, and they must match for the values to be read
 * back.
 */
private const val ARG_PHONE = "phone"
private const val ARG_PASSWORD = "password"

/**
 * 註冊／是否綁定愛車
 */
class RegisterBindCarFragment : BaseFragment() {

    private var phone: String? = null
    private var password: String? = null
    private var isAutoBind = false

    private var _binding: FragmentRegisterBindCarBinding? = null
    private val binding get() = _binding!!

    private lateinit var activity: LoginActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, phone and password stay null and are forwarded as null.
        arguments?.let {
            phone = it.getString(ARG_PHONE)
            password = it.getString(ARG_PASSWORD)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegisterBindCarBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as LoginActivity
        activity.firebaseAnalyticsScreen("註冊-是否綁定愛車", getTAG())

        // On the bind choice, autoBindCar is true and the receiver gets the vehicle registration
        // screen's name to open.
        binding.cardViewBindCar.setOnClickListener {
            val result = Bundle()
            result.putString("phone", phone)
            result.putString("password", password)
            result.putString("callPopFragment", "MyCarsRegistrationFragment")
            result.putBoolean("autoBindCar", true)

            // The result goes to the listener registered for this key on the same FragmentManager
            // once that listener is at least STARTED. Setting it before popping lets the root
            // screen receive it as it returns.
            setFragmentResult("LoginFragment_auto_login", result)
            activity.popToRoot()
        }

        binding.textIgnore.setOnClickListener {
            val result = Bundle()
            result.putString("phone", phone)
            result.putString("password", password)
            // An empty name means no follow-up screen is opened.
            result.putString("callPopFragment", "")
            result.putBoolean("autoBindCar", false)

            setFragmentResult("LoginFragment_auto_login", result)
            activity.popToRoot()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        /**
         * The credentials go into arguments so they survive fragment recreation.
         */
        fun instance(phone: String, password: String, isAutoBind: Boolean): RegisterBindCarFragment {
            val fragment = RegisterBindCarFragment()
            val bundle = Bundle().apply {
                putString(ARG_PHONE, phone)
                putString(ARG_PASSWORD, password)
            }
            fragment.arguments = bundle
            fragment.isAutoBind = isAutoBind
            return fragment
        }
    }
}
