/*
 * Runs the game view models against a local stub server. Each test logs in through app.login with
 * a token the stub may or may not accept, starts a request and waits for the LiveData to publish a
 * result. The setUp method points the app's API base at the stub through a system property, and
 * tearDown clears that property before the server stops.
 */
package com.velmevex.nissancar.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import com.velmevex.nissancar.apiservice.apiRequestFlow
import com.velmevex.nissancar.app
import com.velmevex.nissancar.models.CheckInModel
import com.velmevex.nissancar.models.ScratchCardModel
import com.velmevex.stub.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameViewModelTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("nissancar.appApiBase", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("nissancar.appApiBase")
        server.stop()
    }

    /** Runs the main looper until live holds a value other than previous. */
    private fun <T> awaitValue(live: LiveData<T>, previous: T? = null): T {
        // Each pass idles the main looper for 20 ms of its clock and sleeps 20 ms of real time,
        // for up to 30 s; the check is by reference, so an equal but new value still counts.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            live.value?.let { if (it !== previous) return it }
            Thread.sleep(20)
        }
        // fail throws, so the throw after it only gives the function an end without a T.
        fail("no value")
        throw IllegalStateException()
    }

    @Test
    fun scratchCardIsDrawnThenPlayed() {
        app.login("0912345678", "Nissan1234", "token-0912345678")
        val viewModel = ScratchCardViewModel()

        viewModel.runNissanScratchCardApi()
        val game = awaitValue(viewModel.responseNissanScratchCardData).result!!
        // The drawn game must be enabled, matched, not yet played and due to win.
        assertEquals(listOf(1, 1, 0, true), listOf(game.isEnable, game.isSpecificMatched, game.isPlayed, game.willWin))

        // The result request echoes the drawn game's ids, win flag and original setting back to
        // the server.
        viewModel.runNissanScratchCardResultApi(ScratchCardModel.Request().apply {
            gameId = game.gameId
            lotteryLogId = game.lotteryLogId
            isWin = game.willWin
            originalGameSetting = game.originalGameSetting
        })
        val played = awaitValue(viewModel.responseNissanScratchCardResultData).result!!
        assertEquals(1, played.isPlayed)
        assertEquals("恭喜中獎", played.resultTitle)
    }

    @Test
    fun wrongTokenOrSignatureEndsInError() {
        app.login("0912345678", "Nissan1234", "token-unknown")
        val viewModel = CheckInViewModel()
        viewModel.runNissanStampApi()
        assertEquals("40100", awaitValue(viewModel.error).code)

        app.login("0912345678", "Nissan1234", "token-0912345678")
        // The login here is valid, yet a direct request with a made-up token argument and
        // timestamp "1" is answered with code 40300 rather than 40100.
        val unsigned = runBlocking {
            apiRequestFlow<CheckInModel.Response> { it.nissanStamp(token = "0".repeat(64), timestamp = "1") }.first()
        }
        assertEquals("40300", unsigned.code)
    }
}
