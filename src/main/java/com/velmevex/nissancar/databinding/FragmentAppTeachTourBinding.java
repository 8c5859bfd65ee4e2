/*
 * Binds the fragment_app_teach_tour layout: a RelativeLayout root with one required ImageView
 * under id image. inflate builds the tree unattached, adds it to the parent only on request, and
 * always hands it to bind. bind throws a NullPointerException naming the id if the image is
 * absent, so a returned binding always holds both views.
 */
package com.velmevex.nissancar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velmevex.nissancar.R;

public final class FragmentAppTeachTourBinding {
    private final RelativeLayout rootView;
    public final ImageView image;


    private FragmentAppTeachTourBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppTeachTourBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated unattached. Attaching by hand requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_app_teach_tour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppTeachTourBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // image is the only required child, so it is the only id a failure can report.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; a different root type throws ClassCastException
            // rather than the missing-view error.
            return new FragmentAppTeachTourBinding((RelativeLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
