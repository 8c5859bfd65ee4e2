/*
 * Common base for the app's fragments. On attach it stores the host context and casts the host
 * activity to BaseActivity, so subclasses can reach its error-code handling, fragment manager and
 * startActivity. canAccess chains the activity's error-code check with a network check. logout
 * clears the stored token and the app's logged-in state, then moves to the login screen. A shared
 * Gson instance is kept for subclasses that parse responses.
 */
package com.velmevex.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velmevex.NissanApp;
import com.velmevex.utility.AccessTokenProvider;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.BaseActivity;
import com.velmevex.view.activity.LoginActivity;

public class BaseFragment extends Fragment {

    /**
     * Static and shared by every subclass instance, so response parsing in subclasses uses one
     * configured Gson.
     */
    protected static final Gson gson = new GsonBuilder().create();

    /**
     * Both fields stay null until onAttach runs, so methods that use them must not be called
     * before the fragment is attached.
     */
    protected Context context;
    protected BaseActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * false表示無權限, 後續不要執行
     * true表示有權限
     */
    protected boolean canAccess(int... errorCode){
        // When the activity's error-code handler returns true, the result is false and the network
        // is never tested.
        if(activity.handleErrorCode(errorCode)){
            return false;
        }
        if(!UiHelper.isNetworkAvailable(getContext(), activity)){
            return false; // 無網路，不繼續執行
        }
        return true;
    }

    protected void logout() {
        // The token is cleared first, then the in-memory user and static flags, then the persisted
        // flag, so nothing still reports a login once the login screen opens.
        AccessTokenProvider provider = new AccessTokenProvider();
        provider.clear(context);
        NissanApp.getInstance().setUser(null);
        NissanApp.setLoggedIn(false);
        NissanApp.setLoginStatus(1);
        SharePrefHelper.setLoggedIn(context, false);

        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // finish removes the current activity so the back key cannot return to the logged-out
        // screen.
        activity.finish();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host extends BaseActivity; any other host throws ClassCastException
        // during attach.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // activity is set again here from getActivity(), so it holds the host whichever attach
        // callback ran last.
        this.activity = (BaseActivity) getActivity();
    }
}
