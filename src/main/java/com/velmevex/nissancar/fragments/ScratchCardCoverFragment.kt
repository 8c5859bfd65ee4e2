/*
 * Shows the cover screen of a scratch-card game. On view creation it shows a loading indicator,
 * requests the game data through a fragment-scoped view model, and loads the returned cover image
 * into the background. The start button checks the stored result's flags in a fixed order and
 * opens the game screen only when every check passes. API errors hide the loading indicator and
 * show an error dialog.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentScratchCardCoverBinding
import com.velmevex.nissancar.models.ScratchCardModel
import com.velmevex.nissancar.viewmodels.ScratchCardViewModel

class ScratchCardCoverFragment() : BaseFragment() {

    private var _binding: FragmentScratchCardCoverBinding? = null
    private val binding: FragmentScratchCardCoverBinding get() = _binding!!
    private lateinit var activity: MainActivity

    /**
     * Stays null until a response arrives, or if the response has no result. While it is null, the
     * start button does nothing.
     */
    private var gameResult: ScratchCardModel.Response.AppData? = null

    override fun isNeedLogin(): Boolean = true

    companion object {
        fun instance(
        ): ScratchCardCoverFragment {
            return ScratchCardCoverFragment()
        }
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
     * other screens. lazy creates it on first access in onViewCreated.
     */
    protected val scratchCardViewModel: ScratchCardViewModel by lazy {
        ViewModelProvider(this).get(ScratchCardViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScratchCardCoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity

        binding.buttonClose.setOnClickListener {
            activity.popToPrevious()
        }

        activity.showLoading()
        scratchCardViewModel.runNissanScratchCardApi()
        // Tied to the view lifecycle, so it stops observing after onDestroyView. Each emission
        // replaces gameResult.
        scratchCardViewModel.responseNissanScratchCardData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            Glide.with(this).load(response.result?.homeImageUrl).into(binding.imgBackground)
            gameResult = response.result
        }


        scratchCardViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()

            showErrorDialog(it)
        }

        // Only the first failing check shows its dialog and stops. For example, isEnable 1,
        // isSpecificMatched 1 and isPlayed 0 pass all three checks and push the game screen.
        binding.buttonStart.setOnClickListener {
            if (gameResult != null) {
                if (gameResult!!.isEnable == 0) {
                    showMessageDialog("提醒", "此遊戲目前尚未開放")
                    return@setOnClickListener
                }


                if (gameResult!!.isSpecificMatched == 0) {
                    showMessageDialog("提醒", "無法參加此遊戲")
                    return@setOnClickListener
                }

                if (gameResult!!.isPlayed == 1) {
                    showMessageDialog("提醒", "已參加過此遊戲")
                    return@setOnClickListener
                }

                // The game screen receives the same result object this cover screen fetched.
                activity.pushView(ScratchCardGameFragment.instance(gameResult!!))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
