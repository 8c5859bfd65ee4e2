package com.velmevex.nissancar.activities

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.velmevex.nissancar.R
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.ActivityLoginBinding
import com.velmevex.nissancar.fragments.LoginFragment

/**
 * 登入／註冊／忘記密碼: hosts LoginFragment and the screens it pushes in R.id.container. When it
 * closes logged in, MainActivity gets loginResult (REQUEST_LOGIN_RESULT_OK unless the login asked
 * for a car screen).
 */
class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding

    var loginResult: Int = MainActivity.REQUEST_LOGIN_RESULT_OK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The app's screens draw their own headers; the header serves the old login host.
        binding.layoutHeader.visibility = View.GONE
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, LoginFragment.instance(), "LoginFragment")
                .commitNow()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (supportFragmentManager.backStackEntryCount > 0) popView() else finish()
            }
        })
    }

    override fun finish() {
        if (app.isLogin()) setResult(loginResult)
        super.finish()
    }
}
