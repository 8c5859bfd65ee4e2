/*
 * Click handler placed on the favorite checkbox after a successful removal. Once the network check
 * passes it asks the fragment to add the car back, mirroring FavoriteAddClickListener.
 */
package com.velmevex.view.fragment;

import android.view.View;

import com.velmevex.utility.UiHelper;

import trace.ClickTrace;

/**
 * 重新加入常用據點
 */
class FavoriteRemoveClickListener implements View.OnClickListener {
    final FavoriteRemoveResponseListener owner;

    FavoriteRemoveClickListener(FavoriteRemoveResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ClickTrace.enter(v);
        try {
            if (!UiHelper.checkNetwork(owner.fragment.getChildFragmentManager(), owner.fragment.activity)) return;
            owner.fragment.addFavoriteCar(owner.carId);
        } finally {
            ClickTrace.exit();
        }
    }
}
