/*
 * Shows a scratch card for one game result. The title and description are filled in and coloured
 * by whether the game wins, and the game image is loaded under a scratch overlay. Once about 30%
 * of the overlay is scratched, the results screen is pushed with the same game data. The game data
 * comes in through instance and lives in the fragment arguments, while the view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentScratchCardGameBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.ScratchCardModel
import com.velmevex.nissancar.view.ScratchCardView

class ScratchCardGameFragment : Fragment(){
    private var _binding: FragmentScratchCardGameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentScratchCardGameBinding get() = _binding!!

    private lateinit var activity: MainActivity

    /** Kept in the arguments, so a screen the system recreates still has its game. */
    private var gameResults: ScratchCardModel.Response.AppData? by bindArgument(null)

    companion object {
        // This is the way to build this screen with a game, because gameResults is written into
        // the arguments before the fragment is attached.
        fun instance(result: ScratchCardModel.Response.AppData) = ScratchCardGameFragment().apply {
            gameResults = result
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScratchCardGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity

        binding.textResultTitle.text = gameResults?.resultTitle
        binding.textContent.text = gameResults?.resultDesc
        if (gameResults?.willWin == true){
            binding.textResultTitle.setTextColor(Color.parseColor("#E00034"))
        }else{
            binding.textResultTitle.setTextColor(Color.parseColor("#333333"))
        }

        Glide.with(this).load(gameResults?.gameImageUrl).into(binding.imgBackground)

        // 設置刮刮卡的覆蓋圖像
        with(binding.scratchView) {
            setOverlayImageResource(R.drawable.img_scratch)  // 覆蓋圖像路徑
            // Converts 28 dp to pixels, so at density 3.0 the line is 84 px wide.
            scratchLineWidth = 28F * resources.displayMetrics.density // 刮刮行寬度
            revealThreshold = 0.3f // 設置已刮区比例达到0.3後執行相關操作
            listener = (object: ScratchCardView.OnScratchListener{
                override fun onScratchRevealed() {
                    super.onScratchRevealed()
                    // This callback is triggered when a scratch reveals more than the minimum threshold
                }

                override fun onScratchProgressChanged(progress: Float) {
                    // This callback is triggered whenever the progress of the scratching changes
                    if ((progress*100).toInt() >= 30){
                        activity.pushView(ScratchCardResultsFragment.instance(gameResults))
                        // Dropping the listener stops later progress callbacks from pushing the
                        // results screen a second time.
                        listener = null
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
