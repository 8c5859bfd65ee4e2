/*
 * Shows a fixed strip of highway icons across the top and, below it, the sections of the selected
 * highway with the speed in each direction, junction icons and camera icons. On each resume,
 * loadRoadInfo fetches the highway map and does several things: it matches the local road names to
 * server ids, builds one section record per pair of opposite-direction sections, fills in point
 * names and kilometre marks, links sections through junctions and gives each junction an icon.
 * loadRoadSpeeds then fetches the speeds for one road id, writes them into those shared records
 * and filters the bottom list down to that road. Tapping a top icon, the previous and next
 * buttons, or a junction icon all end in loadRoadSpeeds, while camera icons open TVCamFragment.
 * roadInfos must be built in onCreateView before the adapters are attached, because both adapters
 * read it as soon as they are set.
 */
package com.velmevex.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentRoadinfoBinding;
import com.velmevex.nissancar.databinding.ItemBottomroadBinding;
import com.velmevex.nissancar.databinding.ItemToproadBinding;
import com.velmevex.object.data.Junction;
import com.velmevex.object.data.RoadAllInfo;
import com.velmevex.object.data.RoadInfo;
import com.velmevex.object.data.TVSCam;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;

import trace.ClickTrace;
import navigation.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the highways as a horizontal list and, for the selected one, its sections
 * with the speed in both directions, junctions and camera links.
 */

public class RoadInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read again in onResume to show or hide the helper overlay image.
     */
    private FragmentRoadinfoBinding roadInfoBinding;
    /**
     * Horizontal manager for the road strip; the select methods scroll it so the chosen icon stays
     * on screen.
     */
    LinearLayoutManager topLayoutManager;
    LinearLayoutManager bottomLayoutManager;

    /**
     * Both adapters are created with the fragment, so the strip's click handler and the speed
     * callback can reach them before any view exists.
     */
    BottomRoadAdapter bottomAdapter = new BottomRoadAdapter();
    TopRoadAdapter topAdapter = new TopRoadAdapter();
    /**
     * Fixed road list from initRoadList whose order gives the strip positions; each entry's id is
     * filled in later from the map response by exact name match.
     */
    List roadInfos;
    /**
     * Section records rebuilt by every map response; the bottom list shows a filtered copy of
     * them, and speed, junction and icon data are written straight into these objects.
     */
    List roadAllInfos;
    /**
     * Last road whose speeds were requested; loadRoadSpeeds sets it, and loadRoadInfo falls back
     * to the first road only while it is still null, so a later resume reloads the same road.
     */
    private String selectedRoadId = null;

    /**
     * Adapter for the road strip, backed directly by roadInfos; it holds which position is
     * selected and starts a speed load whenever that changes.
     */
    class TopRoadAdapter extends RecyclerView.Adapter {

        /**
         * Position that shows the divider; it starts at 0, matching the first road that
         * loadRoadInfo picks when no road was chosen yet.
         */
        int selectedIndex = 0;

        public TopRoadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            ItemToproadBinding viewBinding = ItemToproadBinding.inflate(LayoutInflater.from(activity));
            return new TopRoadViewHolder(viewBinding);
        }


        class TopRoadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ItemToproadBinding binding;

            public TopRoadViewHolder(ItemToproadBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // Only the icon reacts to taps, not the whole item.
                this.binding.image.setOnClickListener(TopRoadViewHolder.this);
            }

            public ItemToproadBinding getBinding() {
                return binding;
            }

            @Override
            public void onClick(View v) {
                // ClickTrace.onClickExit runs on both the normal and the exception path, so every
                // enter is paired with an exit before the throwable is rethrown.
                ClickTrace.onClickEnter(v);
                try {
                    TopRoadAdapter parentAdapter = TopRoadAdapter.this;
                    if (bottomAdapter != null) {
                        // The old position is rebound first so its divider is hidden, then the new
                        // one so its divider appears; both calls are needed because only the
                        // rebinding updates the divider.
                        parentAdapter.notifyItemChanged(parentAdapter.selectedIndex);
                        parentAdapter.selectedIndex = getBindingAdapterPosition();
                        parentAdapter.notifyItemChanged(parentAdapter.selectedIndex);
                        // Uses the road id assigned by the map response; the bottom list refreshes
                        // when the speed request answers.
                        loadRoadSpeeds(((RoadInfo) roadInfos.get(getBindingAdapterPosition())).id);
                        topLayoutManager.scrollToPosition(parentAdapter.selectedIndex);
                    }
                    ClickTrace.onClickExit();
                } catch (Throwable th) {
                    ClickTrace.onClickExit();
                    throw th;
                }
            }
        }

        /**
         * Steps the selection back by one and does nothing at position 0; for example, from 3 it
         * rebinds 3 and 2, loads road 2 and scrolls to it.
         */
        public void selectPrevious() {
            if (selectedIndex <= 0) {
                return;
            }
            notifyItemChanged(selectedIndex);
            selectedIndex--;
            notifyItemChanged(selectedIndex);
            loadRoadSpeeds(((RoadInfo) roadInfos.get(selectedIndex)).id);
            topLayoutManager.scrollToPosition(selectedIndex);
        }

        /**
         * Mirror of selectPrevious that stops at the last position; with the 23 roads from
         * initRoadList, it does nothing at index 22.
         */
        public void selectNext() {
            if (selectedIndex >= getItemCount() - 1) {
                return;
            }
            notifyItemChanged(selectedIndex);
            selectedIndex++;
            notifyItemChanged(selectedIndex);
            loadRoadSpeeds(((RoadInfo) roadInfos.get(selectedIndex)).id);
            topLayoutManager.scrollToPosition(selectedIndex);
        }

        /**
         * Linear search by server id, used for junction taps. If no road matches, selectedIndex
         * stays the same, no speeds are loaded, and the current item is only rebound and scrolled
         * to.
         */
        public void selectRoadById(String id) {
            notifyItemChanged(selectedIndex);
            for (int i = 0; i < roadInfos.size(); i++) {
                if (((RoadInfo) roadInfos.get(i)).id.equals(id)) {
                    selectedIndex = i;
                    loadRoadSpeeds(id);
                    notifyItemChanged(selectedIndex);
                    break;
                }
            }
            topLayoutManager.scrollToPosition(selectedIndex);
        }

        public int getItemCount() {
            return roadInfos.size();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindTopItem((TopRoadViewHolder) holder, position);
        }


        /**
         * The divider is visible only on the selected position; INVISIBLE keeps its space in the
         * layout, so icons do not shift when the selection moves.
         */
        public void bindTopItem(TopRoadViewHolder holder, final int position) {
            if (position == selectedIndex) {
                holder.getBinding().divider.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().divider.setVisibility(View.INVISIBLE);
            }
            holder.getBinding().image.setImageResource(((RoadInfo) roadInfos.get(position)).road_icon_res);
        }
    }

    /**
     * Adapter for the section list, showing roadItems, the subset of roadAllInfos that belongs to
     * one road, which filterByRoadId rebuilds.
     */
    class BottomRoadAdapter extends RecyclerView.Adapter {
        /**
         * Overwritten on every view creation; each holder keeps its own binding, so binding never
         * goes through this field.
         */
        ItemBottomroadBinding itemBinding;
        List roadItems = new ArrayList();

        public BottomRoadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            itemBinding = ItemBottomroadBinding.inflate(LayoutInflater.from(activity));
            return new BottomRoadViewHolder(itemBinding);
        }

        public int getItemCount() {
            return roadItems.size();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BottomRoadViewHolder) holder, position);
        }

        /**
         * Only row 0 shows its start point and start junction, while every row shows its end
         * point, so the list reads as a chain from the first start point onward.
         */
        public void bindItem(BottomRoadViewHolder holder, int position) {
            if (position == 0) {
                holder.binding.relativeLayout2.setVisibility(View.VISIBLE);
                holder.binding.textView3.setText(((RoadAllInfo) roadItems.get(position)).getFrom());
                // Appends k to the kilometre value as Double.toString renders it; for example,
                // 12.5 gives 12.5k.
                holder.binding.textView2.setText(String.format("%sk", new Object[]{Double.valueOf(((RoadAllInfo) roadItems.get(position)).getFromKm())}));
                if (((RoadAllInfo) roadItems.get(position)).getFromJuction() != null) {
                    holder.binding.imageView2.setVisibility(View.VISIBLE);
                    holder.binding.imageView2.setImageResource(((RoadAllInfo) roadItems.get(position)).getFromJuction().road_res);
                } else {
                    holder.binding.imageView2.setVisibility(View.GONE);
                }
            } else {
                holder.binding.relativeLayout2.setVisibility(View.GONE);
            }
            if (((RoadAllInfo) roadItems.get(position)).getToJuction() != null) {
                holder.binding.imageView3.setVisibility(View.VISIBLE);
                holder.binding.imageView3.setImageResource(((RoadAllInfo) roadItems.get(position)).getToJuction().road_res);
            } else {
                holder.binding.imageView3.setVisibility(View.GONE);
            }
            holder.binding.textView5.setText(((RoadAllInfo) roadItems.get(position)).getTo());
            holder.binding.textView4.setText(String.format("%sk", new Object[]{Double.valueOf(((RoadAllInfo) roadItems.get(position)).getToKm())}));
            // Left speed colour bands: below 40 is slow, 40 to 79 is medium, 80 and above is fast;
            // for example, 40 gives medium and 80 gives fast.
            final int left_speed = ((RoadAllInfo) roadItems.get(position)).getLeft_speed();
            holder.binding.textView1.setText("" + left_speed);
            if (left_speed < 40) {
                holder.binding.relativeLayout1.setBackgroundColor(getResources().getColor(R.color.road_speed_slow));
            } else if (left_speed < 80) {
                holder.binding.relativeLayout1.setBackgroundColor(getResources().getColor(R.color.road_speed_medium));
            } else {
                holder.binding.relativeLayout1.setBackgroundColor(getResources().getColor(R.color.road_speed_fast));
            }
            // Same bands for the right direction; a section that never received a right speed
            // shows whatever default RoadAllInfo holds.
            final int right_speed = ((RoadAllInfo) roadItems.get(position)).getRight_speed();
            holder.binding.textView6.setText("" + right_speed);
            if (right_speed < 40) {
                holder.binding.relativeLayout5.setBackgroundColor(getResources().getColor(R.color.road_speed_slow));
            } else if (right_speed < 80) {
                holder.binding.relativeLayout5.setBackgroundColor(getResources().getColor(R.color.road_speed_medium));
            } else {
                holder.binding.relativeLayout5.setBackgroundColor(getResources().getColor(R.color.road_speed_fast));
            }
            // An empty or missing camera list hides the icon with INVISIBLE, keeping its place so
            // the row layout stays the same.
            if (((RoadAllInfo) roadItems.get(position)).getLeftCamera() == null || ((RoadAllInfo) roadItems.get(position)).getLeftCamera().isEmpty()) {
                holder.binding.imageView1.setVisibility(View.INVISIBLE);
            } else {
                holder.binding.imageView1.setVisibility(View.VISIBLE);
            }
            if (((RoadAllInfo) roadItems.get(position)).getRightCamera() == null || ((RoadAllInfo) roadItems.get(position)).getRightCamera().isEmpty()) {
                holder.binding.imageView4.setVisibility(View.INVISIBLE);
            } else {
                holder.binding.imageView4.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Rebuilds roadItems from scratch in roadAllInfos order, keeping records whose road id
         * equals id; before the first map response, roadAllInfos is null and the list becomes
         * empty.
         */
        public void filterByRoadId(String id) {
            roadItems.clear();
            if (roadAllInfos != null) {
                for (RoadAllInfo item : (List<RoadAllInfo>) roadAllInfos) {
                    if (item.getRoad_id().equals(id)) {
                        this.roadItems.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }

        class BottomRoadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ItemBottomroadBinding binding;

            public BottomRoadViewHolder(ItemBottomroadBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // All four icons share one listener, and onClick tells them apart by view id.
                this.binding.imageView1.setOnClickListener(BottomRoadViewHolder.this);
                this.binding.imageView4.setOnClickListener(BottomRoadViewHolder.this);
                this.binding.imageView2.setOnClickListener(BottomRoadViewHolder.this);
                this.binding.imageView3.setOnClickListener(BottomRoadViewHolder.this);
            }

            @Override
            public void onClick(View v) {
                ClickTrace.onClickEnter(v);
                try {
                    Junction junction = null;
                    switch (v.getId()) {
                        case R.id.imageView1 /*2131231027*/:
                            // Opens the camera screen with the left direction's camera list for
                            // this row; the row is found through getAbsoluteAdapterPosition.
                            FragmentNavigator.showFragment(RoadInfoFragment.this.activity.getSupportFragmentManager(), true, TVCamFragment.newInstance(((RoadAllInfo) roadItems.get(getAbsoluteAdapterPosition())).getLeftCamera()), "即時路況");
                            break;
                        case R.id.imageView2 /*2131231096*/:
                            // Jumps to the road the start junction leads to; selectRoadById then
                            // moves the strip and reloads speeds, which refilters this list.
                            if (((RoadAllInfo) roadItems.get(getAbsoluteAdapterPosition())).getFromJuction() != null) {
                                topAdapter.selectRoadById(((RoadAllInfo) roadItems.get(getAbsoluteAdapterPosition())).getFromJuction().road_id);
                            }
                            break;
                        case R.id.imageView3 /*2131231700*/:
                            junction = ((RoadAllInfo) roadItems.get(getAbsoluteAdapterPosition())).getToJuction();
                            if (junction != null) {
                                topAdapter.selectRoadById(junction.road_id);
                            }
                            break;
                        case R.id.imageView4 /*2131231872*/:
                            FragmentNavigator.showFragment(RoadInfoFragment.this.activity.getSupportFragmentManager(), true, TVCamFragment.newInstance(((RoadAllInfo) roadItems.get(getAbsoluteAdapterPosition())).getRightCamera()), "即時路況");
                            break;
                        default:
                            break;
                    }
                    ClickTrace.onClickExit();
                } catch (Throwable th) {
                    ClickTrace.onClickExit();
                    throw th;
                }
            }
        }
    }
    /**
     * Fetches the highway map and rebuilds all section data in stages: road ids, sections, point
     * names, then junctions and icons. It also starts the speed load for the selected road.
     */
    private void loadRoadInfo() {
        WebController.getHighwayMap(response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A non-null error object shows the server message in a dialog and leaves every
                // earlier list and id unchanged.
                if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                    DialogHelper.showDialog(getChildFragmentManager(), "錯誤訊息", jsonObject.getJSONObject("error").getString("message"), "了解", null, null);
                    return;
                }
                JSONArray hiWays = jsonObject.getJSONObject("result").getJSONArray("hiways");
                JSONArray sections = jsonObject.getJSONObject("result").getJSONArray("sections");
                JSONArray points = jsonObject.getJSONObject("result").getJSONArray("points");
                JSONArray juntions = jsonObject.getJSONObject("result").getJSONArray("junctions");
                // Road names must match the server's name strings exactly; a road with no match
                // keeps whatever id it had before.
                for (RoadInfo roadInfo : (List<RoadInfo>) roadInfos) {
                    for (int i = 0; i < hiWays.length(); i++) {
                        if (roadInfo.roadname.equals(hiWays.getJSONObject(i).getString("name"))) {
                            roadInfo.id = hiWays.getJSONObject(i).getString("id");
                            break;
                        }
                    }
                }
                // A new list replaces the old one, so records from an earlier response are not
                // reused or merged.
                roadAllInfos = new ArrayList();
                for (int i2 = 0; i2 < sections.length(); i2++) {
                    RoadAllInfo roadAllInfo = new RoadAllInfo();
                    roadAllInfo.setRoad_id(sections.getJSONObject(i2).getString("highwayId"));
                    JSONArray cameraArray = sections.getJSONObject(i2).getJSONArray("tvs");
                    ArrayList<TVSCam> camearaList = new ArrayList<>();
                    for (int k = 0; k < cameraArray.length(); k++) {
                        camearaList.add(new TVSCam(cameraArray.getJSONObject(k).getString("cameraId"), cameraArray.getJSONObject(k).getString("url")));
                    }
                    // A direction-1 section creates a new record for the left side. Any other
                    // direction is attached as the right side of an existing record, so one with
                    // no earlier direction-1 partner in the array is dropped.
                    if (sections.getJSONObject(i2).getInt("direction") == 1) {
                        roadAllInfo.setRouteIdLeft(sections.getJSONObject(i2).getString("id"));
                        roadAllInfo.setFromId(sections.getJSONObject(i2).getInt("fromPoint"));
                        roadAllInfo.setToId(sections.getJSONObject(i2).getInt("toPoint"));
                        roadAllInfo.setLeftCamera(camearaList);
                        roadAllInfos.add(roadAllInfo);
                    } else {
                        // Opposite direction: attach to the first section running the other way between the same points
                        for (RoadAllInfo mRoadAllInfo : (List<RoadAllInfo>) roadAllInfos) {
                            // Matches by reversed end points on the same highway; for example, a
                            // section from point 7 to point 5 pairs with an earlier one from 5 to
                            // 7.
                            if (mRoadAllInfo.getFromId() == sections.getJSONObject(i2).getInt("toPoint") && mRoadAllInfo.getToId() == sections.getJSONObject(i2).getInt("fromPoint") && mRoadAllInfo.getRoad_id().equals(roadAllInfo.getRoad_id())) {
                                mRoadAllInfo.setRouteIdRight(sections.getJSONObject(i2).getString("id"));
                                mRoadAllInfo.setRightCamera(camearaList);
                                break;
                            }
                        }
                    }
                }
                // For each record, scans every point of the same highway to copy the name and
                // kilometre mark of its start and end points; a point with no match leaves that
                // field unset.
                for (RoadAllInfo allInfo : (List<RoadAllInfo>) roadAllInfos) {
                    for (int i = 0; i < points.length(); i++) {
                        if (allInfo.getRoad_id().equals(points.getJSONObject(i).getString("highwayId"))) {
                            if (allInfo.getFromId() == points.getJSONObject(i).getInt("id")) {
                                allInfo.setFrom(points.getJSONObject(i).getString("name"));
                                allInfo.setFromKm(points.getJSONObject(i).getDouble("kmNum"));
                            }
                            if (allInfo.getToId() == points.getJSONObject(i).getInt("id")) {
                                allInfo.setTo(points.getJSONObject(i).getString("name"));
                                allInfo.setToKm(points.getJSONObject(i).getDouble("kmNum"));
                            }
                        }
                    }
                }
                // Falls back to the first road in the strip, which is also where selectedIndex
                // starts.
                if (selectedRoadId == null) {
                    selectedRoadId = ((RoadInfo) roadInfos.get(0)).id;
                }
                // The junction and icon data below are written into the same record objects that
                // the speed callback and the bottom list use.
                loadRoadSpeeds(selectedRoadId);
                // Each junction entry links a section touching its fromPoint with sections
                // touching its toPoint. junction1 carries the road reached at toPoint and goes on
                // the fromPoint side, and junction2 carries the reverse. The same two objects are
                // reused for every match of one entry, so their road_id values come from the last
                // match found.
                for (int i = 0; i < juntions.length(); i++) {
                    Junction junction1 = new Junction();
                    Junction junction2 = new Junction();
                    junction1.point = juntions.getJSONObject(i).getInt("toPoint");
                    junction2.point = juntions.getJSONObject(i).getInt("fromPoint");
                    for (RoadAllInfo allInfo : (List<RoadAllInfo>) roadAllInfos) {
                        // For example, with fromPoint 10 and toPoint 20, a record starting at 10
                        // gets junction1 with the road of a record starting or ending at 20, and
                        // that record gets junction2 with the first record's road.
                        if (allInfo.getFromId() == juntions.getJSONObject(i).getInt("fromPoint")) {
                            for (RoadAllInfo roadAllInfo : (List<RoadAllInfo>) roadAllInfos) {
                                if (roadAllInfo.getFromId() == juntions.getJSONObject(i).getInt("toPoint")) {
                                    junction1.road_id = roadAllInfo.getRoad_id();
                                    junction2.road_id = allInfo.getRoad_id();
                                    allInfo.setFromJuction(junction1);
                                    roadAllInfo.setFromJuction(junction2);
                                } else if (roadAllInfo.getToId() == juntions.getJSONObject(i).getInt("toPoint")) {
                                    junction1.road_id = roadAllInfo.getRoad_id();
                                    junction2.road_id = allInfo.getRoad_id();
                                    allInfo.setFromJuction(junction1);
                                    roadAllInfo.setToJuction(junction2);
                                }
                            }
                        } else {
                            // Checked only when the record's start point is not the junction's
                            // fromPoint, so a record whose start and end both match is linked at
                            // its start only.
                            if (allInfo.getToId() == juntions.getJSONObject(i).getInt("fromPoint")) {
                                for (RoadAllInfo roadAllInfo2 : (List<RoadAllInfo>) roadAllInfos) {
                                    if (roadAllInfo2.getFromId() == juntions.getJSONObject(i).getInt("toPoint")) {
                                        junction1.road_id = roadAllInfo2.getRoad_id();
                                        junction2.road_id = allInfo.getRoad_id();
                                        allInfo.setToJuction(junction1);
                                        roadAllInfo2.setFromJuction(junction2);
                                    } else if (roadAllInfo2.getToId() == juntions.getJSONObject(i).getInt("toPoint")) {
                                        junction1.road_id = roadAllInfo2.getRoad_id();
                                        junction2.road_id = allInfo.getRoad_id();
                                        allInfo.setToJuction(junction1);
                                        roadAllInfo2.setToJuction(junction2);
                                    }
                                }
                            }
                        }
                    }
                }
                // Give each junction the icon of the road it leads to
                for (int roadindex = 0; roadindex < roadAllInfos.size(); roadindex++) {
                    // road_res is copied from the first road whose id equals the junction's road
                    // id; if no road matches, the icon field is left unset.
                    if (((RoadAllInfo) roadAllInfos.get(roadindex)).getToJuction() != null) {
                        for (RoadInfo roadInfo2 : (List<RoadInfo>) roadInfos) {
                            if (roadInfo2.id.equals(((RoadAllInfo) roadAllInfos.get(roadindex)).getToJuction().road_id)) {
                                ((RoadAllInfo) roadAllInfos.get(roadindex)).getToJuction().road_res = roadInfo2.road_icon_res;
                                break;
                            }
                        }
                    }
                    if (((RoadAllInfo) roadAllInfos.get(roadindex)).getFromJuction() != null) {
                        for (RoadInfo roadInfo3 : (List<RoadInfo>) roadInfos) {
                            if (roadInfo3.id.equals(((RoadAllInfo) roadAllInfos.get(roadindex)).getFromJuction().road_id)) {
                                ((RoadAllInfo) roadAllInfos.get(roadindex)).getFromJuction().road_res = roadInfo3.road_icon_res;
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only logged; whatever was built before the failing key stays
                // in place, including a replaced roadAllInfos.
                e.printStackTrace();
            }
        }, error -> UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show());
    }


    /**
     * Builds the fixed strip content. The names are the keys matched against the server's highway
     * names, and the list order is the left-to-right order in the strip.
     */
    private void initRoadList() {
        roadInfos = new ArrayList();
        roadInfos.add(new RoadInfo("國道1號", R.drawable.ic_road_freeway_1));
        roadInfos.add(new RoadInfo("國道1號高架", R.drawable.ic_road_freeway_1_elevated));
        roadInfos.add(new RoadInfo("國道2號", R.drawable.ic_road_freeway_2));
        roadInfos.add(new RoadInfo("國道3號", R.drawable.ic_road_freeway_3));
        roadInfos.add(new RoadInfo("國3甲", R.drawable.ic_road_freeway_3a));
        roadInfos.add(new RoadInfo("國道4號", R.drawable.ic_road_freeway_4));
        roadInfos.add(new RoadInfo("國道5號", R.drawable.ic_road_freeway_5));
        roadInfos.add(new RoadInfo("國道6號", R.drawable.ic_road_freeway_6));
        roadInfos.add(new RoadInfo("國道8號", R.drawable.ic_road_freeway_8));
        roadInfos.add(new RoadInfo("國道10號", R.drawable.ic_road_freeway_10));
        roadInfos.add(new RoadInfo("快速公路62號", R.drawable.ic_road_expressway_62));
        roadInfos.add(new RoadInfo("快速公路64號", R.drawable.ic_road_expressway_64));
        roadInfos.add(new RoadInfo("快速公路66號", R.drawable.ic_road_expressway_66));
        roadInfos.add(new RoadInfo("快速公路68號", R.drawable.ic_road_expressway_68));
        roadInfos.add(new RoadInfo("快速公路72號", R.drawable.ic_road_expressway_72));
        roadInfos.add(new RoadInfo("快速公路74號", R.drawable.ic_road_expressway_74));
        roadInfos.add(new RoadInfo("快速公路74號甲", R.drawable.ic_road_expressway_74a));
        roadInfos.add(new RoadInfo("快速公路76號", R.drawable.ic_road_expressway_76));
        roadInfos.add(new RoadInfo("快速公路78號", R.drawable.ic_road_expressway_78));
        roadInfos.add(new RoadInfo("快速公路82號", R.drawable.ic_road_expressway_82));
        roadInfos.add(new RoadInfo("快速公路84號", R.drawable.ic_road_expressway_84));
        roadInfos.add(new RoadInfo("快速公路86號", R.drawable.ic_road_expressway_86));
        roadInfos.add(new RoadInfo("快速公路88號", R.drawable.ic_road_expressway_88));
    }

    /**
     * Records the id as selected before the request, so the response filters on the newest
     * selection; the loading dialog is dismissed in both the success and error callbacks.
     */
    private void loadRoadSpeeds(String id) {
        selectedRoadId = id;
        UiHelper.getLoadingDialog().show();
        WebController.getHighwayVelocity(id, response -> {
            try {
                UiHelper.getLoadingDialog().dismiss();
                JSONObject jsonObject = new JSONObject(response);
                // An error object in the response leaves the speeds and the list untouched, with
                // no message shown.
                if (!jsonObject.has("error") || jsonObject.isNull("error")) {
                    try {
                        JSONArray jSONArray = jsonObject.getJSONObject("result").getJSONArray("velocities");
                        for (int j = 0; j < jSONArray.length(); j++) {

                            // Each velocity goes to the first record whose left or right route id
                            // equals its routeId, and break stops the search there; a routeId with
                            // no match is ignored.
                            for (RoadAllInfo mRoadAllInfo : (List<RoadAllInfo>) roadAllInfos) {
                                String routeID = jSONArray.getJSONObject(j).getString("routeId");
                                int select_speed = jSONArray.getJSONObject(j).getInt("speed");
                                if (mRoadAllInfo.getRouteIdLeft().equals(routeID)) {
                                    mRoadAllInfo.setLeft_speed(select_speed);
                                    break;
                                } else if (mRoadAllInfo.getRouteIdRight() != null && mRoadAllInfo.getRouteIdRight().equals(routeID)) {
                                    mRoadAllInfo.setRight_speed(select_speed);
                                    break;
                                }
                            }

                        }
                        // Refilters with the selection current at the time of the response, which
                        // repaints the rows with the new speeds.
                        bottomAdapter.filterByRoadId(selectedRoadId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }, error -> {
            UiHelper.getLoadingDialog().dismiss();
            UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRoadList runs before either adapter is attached, because both getItemCount methods
        // read roadInfos as soon as setAdapter is called.
        roadInfoBinding = FragmentRoadinfoBinding.inflate(inflater, container, false);
        topLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        bottomLayoutManager = new LinearLayoutManager(activity);
        roadInfoBinding.recyclerView2.setLayoutManager(topLayoutManager);
        roadInfoBinding.recyclerView.setLayoutManager(bottomLayoutManager);
        initRoadList();
        roadInfoBinding.recyclerView2.setAdapter(topAdapter);//上方 水平
        roadInfoBinding.recyclerView.setAdapter(bottomAdapter);//下方 垂直
        return roadInfoBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the whole map on every resume, rebuilding the sections and then the speeds for
        // selectedRoadId.
        loadRoadInfo();
        MainActivity.instance.checkVersionIfOnline(true);
        // The helper overlay shows while the stored flag is true, which is also its default; one
        // tap hides it and stores false, so it is not shown again.
        if (activity.getSharedPreferences("Nissan", Context.MODE_PRIVATE).getBoolean("showHelper", true)) {
            roadInfoBinding.imageView.setVisibility(View.VISIBLE);
            roadInfoBinding.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ClickTrace.onClickEnter(v);
                    try {
                        roadInfoBinding.imageView.setVisibility(View.GONE);
                        activity.getSharedPreferences("Nissan", Context.MODE_PRIVATE).edit().putBoolean("showHelper", false).apply();
                        ClickTrace.onClickExit();
                    } catch (Throwable th) {
                        ClickTrace.onClickExit();
                        throw th;
                    }
                }
            });
        }
    }

    /**
     * Sends the previous and next buttons to the strip adapter, which handles the bounds and
     * starts the speed load.
     */
    @Override
    public void onClick(View v) {
        ClickTrace.onClickEnter(v);
        try {
            switch (v.getId()) {
                case R.id.btn_prev /*2131231117*/:
                    topAdapter.selectPrevious();
                    break;
                case R.id.btn_next /*2131231119*/:
                    topAdapter.selectNext();
                    break;
            }
            ClickTrace.onClickExit();
        } catch (Throwable th) {
            ClickTrace.onClickExit();
            throw th;
        }
    }
}
