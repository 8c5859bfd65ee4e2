/*
 * Entry screen for a stone-paper-scissors game. It shows a loading indicator, requests the game
 * data from StonePaperScissorsViewModel, draws the returned home image as the background and keeps
 * the result for the start button. Errors hide the loader and open an error dialog. Pressing start
 * checks the stored result's flags and either shows a reminder or pushes
 * StonePaperScissorsGameFragment with that result.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentStonePaperScissorsCoverBinding
import com.velmevex.nissancar.models.StonePaperScissorsModel
import com.velmevex.nissancar.viewmodels.StonePaperScissorsViewModel

/**
 * 石頭剪刀布封面
 *
 */
class StonePaperScissorsCoverFragment : BaseTabFragment() {

    companion object {
        fun instance() = StonePaperScissorsCoverFragment()
    }

    /**
     * Needed to login
     */
    override fun isNeedLogin(): Boolean = true

    /**
     * ViewBinding
     */
    private var _binding: FragmentStonePaperScissorsCoverBinding? = null
    private val binding: FragmentStonePaperScissorsCoverBinding
        get() = _binding!!

    /**
     * Activity
     */
    private lateinit var activity: MainActivity

    /**
     * ViewModel
     */
    protected val getStonePaperScissorsViewModel: StonePaperScissorsViewModel by lazy {
        ViewModelProvider(this).get(StonePaperScissorsViewModel::class.java)
    }

    /**
     * 遊戲結果
     */
    private var gameResult: StonePaperScissorsModel.Response.AppData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStonePaperScissorsCoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as MainActivity

        binding.buttonClose.setOnClickListener {
            activity.popToPrevious()
        }

        activity.showLoading()
        getStonePaperScissorsViewModel.runNissanPaperScissorsStoneApi()

        getStonePaperScissorsViewModel.responseNissanPaperScissorsStoneData.observe(viewLifecycleOwner) {
            activity.hideLoading()
            // Glide is tied to this fragment's lifecycle; the stored game result is replaced on
            // every response.
            Glide.with(this).load(it.result?.homeImageUrl).into(binding.imgBackground)
            gameResult = it.result
        }

        getStonePaperScissorsViewModel.error.observe(viewLifecycleOwner) {
            activity.hideLoading()
            showErrorDialog(it)
        }

        binding.buttonStart.setOnClickListener {
            // Checks run in order, and the first match shows its reminder and stops: game not open
            // (isEnable 0), not matched (isSpecificMatched 0), then already played (isPlayed 1).
            // For example, isEnable 1, isSpecificMatched 1 and isPlayed 0 open the game screen
            // with this result.
            gameResult?.let { game ->
                if (game.isEnable == 0) return@setOnClickListener showMessageDialog("提醒", "此遊戲目前尚未開放")
                if (game.isSpecificMatched == 0) return@setOnClickListener showMessageDialog("提醒", "無法參加此遊戲")
                if (game.isPlayed == 1) return@setOnClickListener showMessageDialog("提醒", "已參加過此遊戲")
                activity.pushView(StonePaperScissorsGameFragment.instance(game))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
