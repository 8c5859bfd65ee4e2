/*
 * Fills a RecyclerView with PreferredLocationIdModel entries, using one of two row layouts picked
 * by the LocationType fixed at construction. SERVICE rows have a checkbox whose state comes from
 * the shared AppConstants.selectedLocations. All other types get a preferred-location row whose
 * textView5 changes color while pressed. Each row is bound from the list by position. Taps do not
 * change the list or the check marks here. The holders report the adapter position and a check
 * state through OnLocationCheckedListener, and the caller decides what to do with it.
 */
package com.velmevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.ItemLocationBinding;
import com.velmevex.nissancar.databinding.ItemPreferredLocationBinding;
import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.utility.AppConstants;

import java.util.List;
import java.util.Objects;

import trace.ClickTrace;

public class ServiceLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Raw list. Each element is cast to PreferredLocationIdModel when bound, so an element of any
     * other type fails with ClassCastException during binding.
     */
    private List locations;
    /**
     * Set once in the constructor. It picks the row layout and holder type for every row, so one
     * adapter never mixes the two row kinds.
     */
    private LocationType locationType;
    private OnLocationCheckedListener listener;

    public ServiceLocationAdapter(Context context, LocationType locationType, List locations, OnLocationCheckedListener listener) {
        this.context = context;
        this.locations = locations;
        this.locationType = locationType;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout depends only on locationType, never on viewType. That keeps the holder casts
        // in onBindViewHolder matched to the holders created here.
        if (locationType == LocationType.SERVICE) {
            ItemLocationBinding itemLocationServiceBinding = ItemLocationBinding.inflate (LayoutInflater.from(parent.getContext()));
            ServiceLocationViewHolder viewHolder = new ServiceLocationViewHolder(itemLocationServiceBinding.getRoot());
            viewHolder.setBinding(itemLocationServiceBinding);
            return viewHolder;
        } else {

            ItemPreferredLocationBinding itemPreferredLocationBinding = ItemPreferredLocationBinding.inflate (LayoutInflater.from(parent.getContext()));
            PreferredLocationViewHolder viewHolder = new PreferredLocationViewHolder(itemPreferredLocationBinding.getRoot());
            viewHolder.setBinding(itemPreferredLocationBinding);
            return viewHolder;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which gives zero rows instead of a crash.
        if (locations != null) {
            return locations.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With a null or empty list nothing is bound, and the row keeps whatever views it already
        // had.
        if (locations != null && locations.size() > 0) {
            if (locationType == LocationType.SERVICE) {
                ServiceLocationViewHolder viewHolder = (ServiceLocationViewHolder) holder;
                viewHolder.getBinding().nameText.setText( ((PreferredLocationIdModel)locations.get(position)).getFullName());
                viewHolder.getBinding().addressText.setText( ((PreferredLocationIdModel)locations.get(position)).getFullAddress());
                viewHolder.getBinding().phoneText.setText( ((PreferredLocationIdModel)locations.get(position)).getPhone());
                // Reset before matching because holders are recycled. Without this, a box checked
                // for an earlier item would stay checked on the new item.
                viewHolder.getBinding().checkBox.setChecked(false);

                // Check the item if it is among the currently selected locations
                for (Object item: AppConstants.selectedLocations) {
                    // Ids are compared with Objects.equals, so two null ids count as a match. The
                    // first match ends the scan, and no match leaves the box unchecked from the
                    // reset above.
                    if (Objects.equals(((PreferredLocationIdModel) item).getId(), ((PreferredLocationIdModel)locations.get(position)).getId())) {
                        viewHolder.getBinding().checkBox.setChecked(true);
                        break;
                    }
                }
            } else {
                PreferredLocationViewHolder viewHolder = (PreferredLocationViewHolder) holder;
                viewHolder.getBinding().textView3.setText( ((PreferredLocationIdModel)locations.get(position)).getFullName());
                viewHolder.getBinding().textView2.setText( ((PreferredLocationIdModel)locations.get(position)).getFullAddress());
                viewHolder.getBinding().textView4.setText( ((PreferredLocationIdModel)locations.get(position)).getPhone());
                // plainView is hidden on every bind, so a recycled row cannot show it again.
                viewHolder.getBinding().plainView.setVisibility(View.GONE);
                viewHolder.getBinding().textView5.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // ACTION_DOWN or ACTION_MOVE paints the link in its pressed color. Any
                        // other action, such as ACTION_UP or ACTION_CANCEL, restores the dark text
                        // color. Returning false does not consume the event, so the click listener
                        // set in setBinding still receives the tap.
                        if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                            ((PreferredLocationViewHolder) holder).getBinding().textView5.setTextColor(
                                                                    ResourcesCompat.getColor(context.getResources()
                                                                    , R.color.link_pressed
                                                                    , null));
                        } else {
                            ((PreferredLocationViewHolder) holder).getBinding().textView5.setTextColor(
                                                                    ResourcesCompat.getColor(context.getResources()
                                                                    , R.color.text_dark
                                                                    , null));
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Holder for every non-SERVICE row. onCreateViewHolder sets its binding right after
     * construction; until then getBinding returns null.
     */
    class PreferredLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemPreferredLocationBinding binding;

        public PreferredLocationViewHolder(View itemView) {
            super(itemView);
        }

        public ItemPreferredLocationBinding getBinding() {
            return binding;
        }

        public void setBinding(ItemPreferredLocationBinding binding) {
            this.binding = binding;
            // textView5 is the only view this holder registers as a click source.
            this.binding.textView5.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Click handling is wrapped by the click tracker
            ClickTrace.onClickEnter(v);
            try {
                switch (v.getId()) {
                    case R.id.img_remove:
                        if (!(listener == null)) {
                            // Reports the row as unchecked. getBindingAdapterPosition returns
                            // RecyclerView.NO_POSITION (-1) if the row is no longer bound to an
                            // adapter position.
                            listener.onItemChecked(getBindingAdapterPosition(), false);
                        }
                        break;
                }
            } finally {
                ClickTrace.onClickExit();
            }
        }
    }

    /**
     * Holder for SERVICE rows, with the same two-step setup: construct, then setBinding.
     */
    class ServiceLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemLocationBinding binding;

        public ServiceLocationViewHolder(View itemView) {
            super(itemView);
        }

        public ItemLocationBinding getBinding() {
            return binding;
        }

        public void setBinding(ItemLocationBinding binding) {
            this.binding = binding;
            this.binding.imgRemove.setOnClickListener(this);
            // The checkbox ignores direct taps, so its state changes only in onBindViewHolder,
            // where it is read from AppConstants.selectedLocations.
            this.binding.checkBox.setClickable(false);
        }

        @Override
        public void onClick(View v) {
            // Click handling is wrapped by the click tracker
            ClickTrace.onClickEnter(v);
            try {
                switch (v.getId()) {
                    case R.id.img_remove:

                        if (!(listener == null)) {
                            // Sends the opposite of the state now shown: a checked box reports
                            // false and an unchecked one reports true. The checkbox itself is not
                            // toggled here.
                            listener.onItemChecked(getBindingAdapterPosition(), !binding.checkBox.isChecked());
                        }

                        break;
                }
            } finally {
                ClickTrace.onClickExit();
            }
        }
    }

    /**
     * SERVICE selects the checkbox row layout. CENTER, like any value other than SERVICE, selects
     * the preferred-location layout.
     */
    public enum LocationType {
        CENTER, SERVICE
    }

    /**
     * Receives the adapter position and the requested check state. The adapter never changes its
     * own list in response.
     */
    public interface OnLocationCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }
}
