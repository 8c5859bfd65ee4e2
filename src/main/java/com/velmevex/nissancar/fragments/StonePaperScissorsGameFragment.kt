/*
 * Plays one stone-paper-scissors round whose outcome is already set by the game data passed in,
 * then opens the result screen. instance() stores that data in the fragment arguments.
 * onViewCreated loads the background image and wires three hand buttons. Each button shows the
 * player's hand and calls getCompResult. getCompResult picks the computer's hand from willWin,
 * disables all buttons, and after one second pushes StonePaperScissorsResultFragment with the same
 * data. binding is only usable between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentStonePaperScissorsGameBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.StonePaperScissorsModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StonePaperScissorsGameFragment : BaseTabFragment() {
    private var _binding: FragmentStonePaperScissorsGameBinding? = null
    /**
     * Throws if read after onDestroyView has nulled _binding, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!
    private lateinit var mainActivity: MainActivity
    /**
     * Holds the coroutine that opens the result screen after the one-second pause.
     */
    private var countdownJob: Job? = null
    /** Kept in the arguments, so a screen the system recreates still has its game. */
    private var gameResults: StonePaperScissorsModel.Response.AppData? by bindArgument(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStonePaperScissorsGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be MainActivity, which supplies pushView for the later
        // navigation.
        mainActivity = (requireActivity() as MainActivity)

        // Glide is tied to this fragment, so the image load follows the fragment's lifecycle.
        Glide
            .with(this)
            .load(gameResults?.gameImageUrl)
            .into(binding.imgBackground)
        
        // Each hand gets the same card color wherever it appears, on the player's card here and on
        // the computer's card in getCompResult. For example, paper uses one color in both places.
        binding.buttonPaper.setOnClickListener {
            binding.imgPlayer.setImageDrawable(resources.getDrawable(R.drawable.img_paper, null))
            binding.cardPlayerResult.setCardBackgroundColor(Color.parseColor("#80D0FE"))
            getCompResult(3)
        }
        binding.buttonStone.setOnClickListener {
            binding.imgPlayer.setImageDrawable(resources.getDrawable(R.drawable.img_stone, null))
            binding.cardPlayerResult.setCardBackgroundColor(Color.parseColor("#F96F6F"))
            getCompResult(2)
        }
        binding.buttonScissors.setOnClickListener {
            binding.imgPlayer.setImageDrawable(resources.getDrawable(R.drawable.img_scissors, null))
            binding.cardPlayerResult.setCardBackgroundColor(Color.parseColor("#6BEC94"))
            getCompResult(1)
        }
    }

    // player choice: 1 => scissors 2 => stone 3 => paper
    private fun getCompResult(playerResult: Int) {
        // Clearing all three listeners first lets only one tap count, so a second tap cannot start
        // another round or another navigation.
        binding.buttonStone.setOnClickListener(null)
        binding.buttonScissors.setOnClickListener(null)
        binding.buttonPaper.setOnClickListener(null)

        // player set to win: computer shows the losing hand; else the winning hand
        if (gameResults?.willWin == true) {
            // The when has no else, so a code outside 1 to 3 would leave the computer's hand
            // unset; the three buttons only pass 1, 2 or 3.
            when (playerResult) {
                1 -> {
                    binding.imgComp.setImageDrawable(resources.getDrawable(R.drawable.img_paper, null))
                    binding.cardCompResult.setCardBackgroundColor(Color.parseColor("#80D0FE"))
                }
                2 -> {
                    binding.imgComp.setImageDrawable(resources.getDrawable(R.drawable.img_scissors, null))
                    binding.cardCompResult.setCardBackgroundColor(Color.parseColor("#6BEC94"))
                }
                3 -> {
                    binding.imgComp.setImageDrawable(resources.getDrawable(R.drawable.img_stone, null))
                    binding.cardCompResult.setCardBackgroundColor(Color.parseColor("#F96F6F"))
                }
            }
        } else {
            when (playerResult) {
                1 -> {
                    binding.imgComp.setImageDrawable(resources.getDrawable(R.drawable.img_stone, null))
                    binding.cardCompResult.setCardBackgroundColor(Color.parseColor("#F96F6F"))
                }
                2 -> {
                    binding.imgComp.setImageDrawable(resources.getDrawable(R.drawable.img_paper, null))
                    binding.cardCompResult.setCardBackgroundColor(Color.parseColor("#80D0FE"))
                }
                3 -> {
                    binding.imgComp.setImageDrawable(resources.getDrawable(R.drawable.img_scissors, null))
                    binding.cardCompResult.setCardBackgroundColor(Color.parseColor("#6BEC94"))
                }
            }
            
        }
        
        // The job runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed during the pause. The delay keeps both hands on screen for one second.
        countdownJob = lifecycleScope.launch {
            delay(1000)
            // The same gameResults is forwarded, so the result screen knows the fixed outcome.
            mainActivity.pushView(StonePaperScissorsResultFragment.instance(gameResults))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment itself may live on.
        _binding = null
    }
    
    companion object {
        /**
         * Setting gameResults in apply writes it into the arguments before the fragment is
         * attached.
         */
        fun instance(result: StonePaperScissorsModel.Response.AppData): StonePaperScissorsGameFragment {
            return StonePaperScissorsGameFragment().apply {
                gameResults = result
            }
        }
    }
}
