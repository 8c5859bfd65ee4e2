/*
 * Shows the outcome of a scratch card game and reports that outcome to the server. The game data
 * arrives through instance and the arguments. It fills in the title, description, background image
 * and button label, and is copied into a ScratchCardModel.Request that the fragment-scoped view
 * model sends. The loading indicator shown before the call is hidden when the view model emits
 * either a result or an error, and an error also opens a dialog. The button returns to the root
 * screen and notifies another fragment.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.databinding.FragmentScratchCardResultsBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.ScratchCardModel
import com.velmevex.nissancar.viewmodels.ScratchCardViewModel

class ScratchCardResultsFragment : BaseFragment() {
    private var _binding: FragmentScratchCardResultsBinding? = null
    private val binding: FragmentScratchCardResultsBinding get() = _binding!!

    private lateinit var activity: MainActivity

    /** Kept in the arguments, so a screen the system recreates still has its game. */
    private var gameResults: ScratchCardModel.Response.AppData? by bindArgument(null)

    /**
     * Stays true for the life of this fragment instance, so a view rebuilt on the same instance
     * with a null savedInstanceState does not submit the result again.
     */
    private var resultSubmitted = false

    /**
     * Scoped to this fragment, so the result call and its LiveData streams belong to this screen
     * and are not shared with the activity.
     */
    protected val scratchCardViewModel by lazy { ViewModelProvider(this)[ScratchCardViewModel::class.java] }


    companion object {
        fun instance(result: ScratchCardModel.Response.AppData?) = ScratchCardResultsFragment().apply {
            gameResults = result
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScratchCardResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        binding.buttonMore.setOnClickListener {
            // The navigation stack is cleared first, then the notification is sent to the fragment
            // named in the notifier data.
            activity.popToRoot()
            callNotifyToFragment(appNotifierData = AppNotifierData(AppNotifierData.TYPE.NOTIFY, "isWin", "SocialFragment"))
        }
        if (gameResults?.willWin == true){
            binding.textMore.text = "查看優惠券"
            binding.textResultTitle.setTextColor(Color.parseColor("#E00034"))
        }else{
            binding.textMore.text = "回首頁"
            binding.textResultTitle.setTextColor(Color.parseColor("#333333"))
        }

        Glide.with(this).load(gameResults?.gameImageUrl).into(binding.imgBackground)
        binding.textResultTitle.text = gameResults?.resultTitle
        binding.textContent.text = gameResults?.resultDesc

        val request = ScratchCardModel.Request().apply {
            gameId = gameResults?.gameId
            isWin = gameResults?.willWin
            lotteryLogId = gameResults?.lotteryLogId
            originalGameSetting = gameResults?.originalGameSetting
        }

        // A non-null savedInstanceState means the system recreated the screen, and the earlier
        // instance made the call when it first opened with a null state.
        if (savedInstanceState == null && !resultSubmitted) {
            resultSubmitted = true
            activity.showLoading()

            scratchCardViewModel.runNissanScratchCardResultApi(request)
        }
        scratchCardViewModel.responseNissanScratchCardResultData.observe(viewLifecycleOwner){
            activity.hideLoading()

        }
        scratchCardViewModel.error.observe(viewLifecycleOwner){
            activity.hideLoading()
            showErrorDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
