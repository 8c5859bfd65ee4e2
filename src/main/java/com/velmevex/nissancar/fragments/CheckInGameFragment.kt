/*
 * Runs a daily check-in quiz. It loads stamp data through CheckInViewModel, shows the days in a
 * seven-column grid, and fills in today's question and three option buttons. Tapping an option
 * sends the stored game result, and once the result response arrives the stamp data is requested
 * again. That reload's observer redraws the screen and clears isSubmitting. Errors hide the
 * loading indicator and show a dialog whose confirm button leaves the screen. gameResult and
 * isSubmitting are shared by the observers and the click handlers.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.CheckInGameAdapter
import com.velmevex.nissancar.databinding.FragmentCheckInGameBinding
import com.velmevex.nissancar.dialog.GeneralDialog
import com.velmevex.nissancar.models.CheckInModel
import com.velmevex.nissancar.viewmodels.CheckInViewModel
import androidx.lifecycle.ViewModelProvider

class CheckInGameFragment : BaseFragment() {

    companion object {
        fun instance(): CheckInGameFragment {
            return CheckInGameFragment()
        }
    }

    private var _binding: FragmentCheckInGameBinding? = null

    internal lateinit var activity: MainActivity
    override fun isNeedLogin(): Boolean = true
    /**
     * The ViewModel is scoped to this fragment and created on first access.
     */
    protected val checkInViewModel by lazy { ViewModelProvider(this@CheckInGameFragment)[CheckInViewModel::class.java] }
    /**
     * This single request object is reused for every submit. Only gameId and originalGameSetting
     * are filled, both from the latest stamp data.
     */
    private val gameResult = CheckInModel.Request()

    /**
     * Set when a result is sent and cleared when the stamp data or an error arrives, so only one
     * result is sent per reload.
     */
    private var isSubmitting = false

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCheckInGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        binding.buttonClose.setOnClickListener { activity.popToPrevious() }

        // Lays out the days list as a grid of seven columns.
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            7
        )
        // The options stay hidden until stamp data shows that today's question has not been
        // played.
        binding.layoutOptionA.visibility = View.INVISIBLE
        binding.layoutOptionB.visibility = View.INVISIBLE
        binding.layoutOptionC.visibility = View.INVISIBLE

        // Loading is shown before the first request, and both the data observer and the error
        // observer hide it.
        activity.showLoading()
        checkInViewModel.runNissanStampApi()
        checkInViewModel.responseNissanStampData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            isSubmitting = false
            Glide.with(this).load(it.result?.homeImageUrl).into(binding.imgBackground)
            binding.testCheckInCount.text = "本月已打卡：${it.result?.currentMonthStampDays ?: 0}天"
            // A missing days list renders an empty grid.
            val checkInList = it.result?.days ?: ArrayList()
            binding.recyclerView.adapter = CheckInGameAdapter(checkInList)

            // If no day has isToday == 1, the observer returns before updating the question, the
            // option visibility and gameResult, so the options keep their previous state.
            val todayItem = checkInList.firstOrNull { checkInItem -> checkInItem.isToday == 1 }
                ?: return@observe
            if (todayItem.isToday == 1) {
                binding.textQuestion.text = todayItem.question
                binding.textOptionA.text = todayItem.option1
                binding.textOptionB.text = todayItem.option2
                binding.textOptionC.text = todayItem.option3
            }
            // The options are hidden once today's game is played and shown otherwise.
            if (todayItem.isPlayed == 1 && todayItem.isToday == 1) {
                binding.layoutOptionA.visibility = View.INVISIBLE
                binding.layoutOptionB.visibility = View.INVISIBLE
                binding.layoutOptionC.visibility = View.INVISIBLE
            } else {
                binding.layoutOptionA.visibility = View.VISIBLE
                binding.layoutOptionB.visibility = View.VISIBLE
                binding.layoutOptionC.visibility = View.VISIBLE
            }
            // These values are kept for submitGameResult and become null when the response has no
            // result.
            gameResult.gameId = it.result?.gameId
            gameResult.originalGameSetting = it.result?.originalGameSetting
        }
        checkInViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            isSubmitting = false

            // Confirming leaves the screen, and cancelling leaves it open with nothing else done.
            showErrorDialog(it, object : GeneralDialog.DialogCallback {
                override fun onConfirmed() {
                    activity.popToPrevious()
                }

                override fun onCancelled() {
                }
            })
        }

        // All three options go through the same submit path.
        binding.layoutOptionA.setOnClickListener {
            submitGameResult()
        }

        binding.layoutOptionB.setOnClickListener {
            submitGameResult()
        }

        binding.layoutOptionC.setOnClickListener {
            submitGameResult()
        }

        // After a result is sent, the stamp data is reloaded. Its observer then redraws the grid
        // and hides the options once isPlayed is 1.
        checkInViewModel.responseNissanStampsResultData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            checkInViewModel.runNissanStampApi()
        }
    }

    private fun submitGameResult() {
        // Taps made while a submit is still pending are ignored until the reload or an error
        // clears the flag.
        if (isSubmitting) return
        isSubmitting = true
        checkInViewModel.runNissanStampResultApi(gameResult)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view, because the fragment itself can outlive it.
        _binding = null
    }
}
