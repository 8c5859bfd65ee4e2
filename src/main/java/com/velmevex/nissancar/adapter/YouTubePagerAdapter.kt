/*
 * Gives every page its own YouTube player view, and adds it as an observer of the host fragment's
 * view lifecycle when the page is created. A player is only available after its onReady callback.
 * So bind stores the video id and cues it right away if the player exists; otherwise onReady cues
 * whichever id was stored last. The id is read from the v query parameter, then from the last path
 * segment, then taken as the whole string.
 */
package com.velmevex.nissancar.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.velmevex.nissancar.databinding.ItemExploreVideoBinding

/**
 * The explore tab's videos, one YouTube player a page; each player follows the host's view
 * lifecycle. A video is a YouTube id or a link holding one (?v=id or a last path segment).
 */
class YouTubePagerAdapter(private val host: Fragment, private val videos: ArrayList<String>) :
    RecyclerView.Adapter<YouTubePagerAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemExploreVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // viewLifecycleOwner can only be read while the host fragment has a view, so pages must be
        // created only while that view exists.
        host.viewLifecycleOwner.lifecycle.addObserver(binding.youtubePlayerView)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(videos[position])

    override fun getItemCount(): Int = videos.size

    inner class ItemViewHolder(binding: ItemExploreVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * player stays null until onReady; until then, bind only records the id.
         */
        private var player: YouTubePlayer? = null
        private var videoId = ""

        init {
            binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    player = youTubePlayer
                    // Handles the case where bind ran before the player was ready.
                    youTubePlayer.cueVideo(videoId, 0f)
                }
            })
        }

        fun bind(video: String) {
            val uri = Uri.parse(video)
            videoId = uri.getQueryParameter("v") ?: uri.lastPathSegment ?: video
            // cueVideo loads the video at 0 seconds without starting playback.
            player?.cueVideo(videoId, 0f)
        }
    }
}
