/*
 * Checks that login state lives outside any one App instance. A fresh App sees the login and the
 * token, and after logout a fresh App is logged out but still holds the account.
 */
package com.velmevex.nissancar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun loginOutlivesTheProcessUntilLogout() {
        App().login("0912345678", "Nissan1234", "token-0912345678")

        val restarted = App()
        assertTrue(restarted.isLogin())
        assertEquals("token-0912345678", restarted.token)

        restarted.logout()
        assertFalse(App().isLogin)
        assertEquals("0912345678", App().account)
    }
}
