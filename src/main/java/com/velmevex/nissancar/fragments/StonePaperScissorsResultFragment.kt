/*
 * Shows the outcome of a round and reports it through StonePaperScissorsViewModel. The game data
 * comes from the fragment arguments. onViewCreated sets the button label and description, loads
 * the background, and builds a Request from four game-data fields. On first creation only, it
 * shows loading and starts the API call. Observers on the result and error LiveData hide loading,
 * and errors also open a dialog. The button returns to the root screen and notifies
 * SocialFragment.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.velmevex.nissancar.app_notifier.AppNotifierData
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentStonePaperScissorsResultBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.StonePaperScissorsModel
import com.velmevex.nissancar.viewmodels.StonePaperScissorsViewModel

class StonePaperScissorsResultFragment : BaseTabFragment() {
    private var _binding: FragmentStonePaperScissorsResultBinding? = null
    private val binding get() = _binding!!
    private lateinit var mainActivity: MainActivity
    /** Kept in the arguments, so a screen the system recreates still has its game. */
    private var gameResults: StonePaperScissorsModel.Response.AppData? by bindArgument(null)

    /**
     * Created on first use and scoped to this fragment, so a call already started survives a
     * recreated view with the fragment.
     */
    protected val stonePaperScissorsViewModel : StonePaperScissorsViewModel by lazy {
        ViewModelProvider(this)[StonePaperScissorsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStonePaperScissorsResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be MainActivity, which supplies loading, popToRoot and
        // navigation.
        mainActivity = (requireActivity() as MainActivity)
        
        // Returns to the root screen, then sends an isWin notification addressed to
        // SocialFragment.
        binding.buttonMore.setOnClickListener {
            mainActivity.popToRoot()
            callNotifyToFragment(
                AppNotifierData(
                    eventType = AppNotifierData.TYPE.NOTIFY,
                    message = "isWin",
                    targetFragmentTag = "SocialFragment"
                )
            )
        }
        // Only willWin decides the label; a null gameResults gets the second label.
        if (gameResults?.willWin == true) {
            binding.textMore.text = "查看優惠券"
        } else {
            binding.textMore.text = "回首頁"
        }
        
        Glide
            .with(this)
            .load(gameResults?.homeImageUrl)
            .into(binding.imgBackground)
        
        binding.textContent.text = gameResults?.resultDesc
        
        // If gameResults is null, all four request fields stay null and the call is still made.
        val request: StonePaperScissorsModel.Request =   StonePaperScissorsModel.Request()
        request.gameId = gameResults?.gameId
        request.isWin = gameResults?.willWin
        request.lotteryLogId = gameResults?.lotteryLogId
        request.originalGameSetting = gameResults?.originalGameSetting

        // The loading indicator is hidden by whichever observer fires first, the data one or the
        // error one. A screen the system recreates has sent its result already.
        if (savedInstanceState == null) {
            mainActivity.showLoading()

            stonePaperScissorsViewModel.runNissanPaperScissorsStoneResultApi(request)
        }

        // Observers use viewLifecycleOwner, so they are removed with the view and re-added for
        // each new one. The returned data itself is not shown; it only ends the loading state.
        stonePaperScissorsViewModel.responseNissanPaperScissorsStoneResultData.observe(viewLifecycleOwner){

            mainActivity.hideLoading()

        }

        stonePaperScissorsViewModel.error.observe(viewLifecycleOwner) { response ->

            mainActivity.hideLoading()

            // The error value is force-unwrapped, so the view model must post a non-null error.
            showErrorDialog(response!!)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    
    companion object {
        /**
         * Accepts a nullable result, matching what the game screen forwards.
         */
        fun instance(result: StonePaperScissorsModel.Response.AppData?): StonePaperScissorsResultFragment {
            return StonePaperScissorsResultFragment().apply {
                gameResults = result
            }
        }
    }
}
