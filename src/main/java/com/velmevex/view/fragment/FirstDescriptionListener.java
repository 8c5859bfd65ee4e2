/*
 * Implements the description dialog's close callback with an empty body, keeping the main page
 * fragment it was built with.
 */
package com.velmevex.view.fragment;

import com.velmevex.view.dialog.NissanDescriptionDialog;

class FirstDescriptionListener implements NissanDescriptionDialog.DescriptionListener {
    final MainPageFragment mainPageFragment;

    FirstDescriptionListener(MainPageFragment mainPageFragment) {
        this.mainPageFragment = mainPageFragment;
    }

    @Override
    public void onClose() {
    }
}
