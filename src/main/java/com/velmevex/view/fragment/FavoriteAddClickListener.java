/*
 * Click handler placed on the favorite checkbox after a successful add. Once the network check
 * passes it asks the fragment to remove the car from favorites, so the next tap undoes the add.
 */
package com.velmevex.view.fragment;

import android.view.View;

import com.velmevex.utility.UiHelper;

import trace.ClickTrace;

class FavoriteAddClickListener implements View.OnClickListener {
    final FavoriteAddResponseListener owner;

    FavoriteAddClickListener(FavoriteAddResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ClickTrace.enter(v);
        try {
            if (!UiHelper.checkNetwork(owner.fragment.getChildFragmentManager(), owner.fragment.activity)) return;
            owner.fragment.removeFavoriteCar(owner.carId);
        } finally {
            ClickTrace.exit();
        }
    }
}
