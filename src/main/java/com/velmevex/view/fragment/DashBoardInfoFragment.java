/*
 * Builds two fixed lists of dashboard lights, each with an icon, a title, a description and
 * optional detail sections, and shows one list at a time as a three-column icon grid followed by
 * one full-width footer row. Two tab views switch which list the shared currentItems field points
 * at, and then tell the adapter to redraw everything. Tapping an icon opens a detail screen for
 * that entry, and tapping the footer's underlined number opens the phone dialer. The lists are
 * filled in onCreateView before any layout runs, since every adapter method reads currentItems.
 */
package com.velmevex.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentDashboardinfoBinding;
import com.velmevex.nissancar.databinding.ItemDashboardBinding;
import com.velmevex.nissancar.databinding.ItemDashboardBottomBinding;
import com.velmevex.object.model.DashBoardDetail;
import com.velmevex.object.model.DashboardItem;

import java.util.ArrayList;
import java.util.List;

import navigation.FragmentNavigator;

/**
 * The fragment is the click listener for both tab views; the activity field used below is not
 * declared here, so it comes from BaseFragment.
 */
public class DashBoardInfoFragment extends BaseFragment implements View.OnClickListener {
    private FragmentDashboardinfoBinding binding;
    /**
     * Entries for the indicator-light tab (valueText); initItems fills it once with seventeen
     * items.
     */
    private List<DashboardItem> dashboardItems;
    /**
     * Entries for the warning-light tab (titleText); thirteen items, and this is the list shown
     * when the fragment first opens.
     */
    private List<DashboardItem> warningItems;
    /**
     * Raw list shared with the adapter; it is only ever assigned one of the two lists above, so
     * reassigning it plus notifyDataSetChanged is the whole tab switch.
     */
    private List currentItems;


    /**
     * Created in onCreateView; the span lookup calls its getItemViewType so the grid and the
     * adapter agree on which rows are icons.
     */
    private DashboardAdapter adapter;

    /**
     * View-type code for icon cells; both the adapter and the span lookup compare against it, so
     * the two must stay in agreement.
     */
    private int itemType = 0;
    /**
     * View-type code for the footer row; it only has to differ from itemType.
     */
    private int footerType = 1;

    /**
     * Creates both lists from scratch on each call, so calling it again replaces the entries
     * rather than appending to them.
     */
    private void initItems() {
        dashboardItems = new ArrayList<>();
        // Detail sections for the next entry; entries without such a list use the shorter
        // DashboardItem constructor.
        ArrayList<DashBoardDetail> infos = new ArrayList<>();
        DashBoardDetail info1 = new DashBoardDetail("定速控制主開關指示燈：", "當定速控制主開關開啟時，這個指示燈會點亮來表示定速控制系統處於待命模式。\n");
        infos.add(info1);
        DashBoardDetail info2 = new DashBoardDetail("定速控制系統故障：", "如果定速指示燈在引擎運轉時閃爍，可能表示定速控制系統沒有正常作用。請迅速地連絡 ACME 經銷商進行系統檢修。");
        infos.add(info2);
        // Insertion order here is display order in the grid, left to right and row by row, so
        // reordering these adds moves icons on screen.
        DashboardItem item = new DashboardItem(R.drawable.ic_dashboard_light_10, "定速指示燈", "定速指示燈用來顯示定速控制系統已經啟動。\n", infos);
        dashboardItems.add(item);


        ArrayList<DashBoardDetail> infos1 = new ArrayList<>();
        DashBoardDetail info3 = new DashBoardDetail("使用時機：", "在行駛上坡道或行駛長下坡道而需使用引擎剎車時，或需要強力的加速能力時，請使用“ON”位置。變速箱會自動選擇不同的齒輪比來讓引擎發揮高出力。當行駛情況改變時，可再次按下開關來關閉 SPORT 模式。\n" +
                "請記住不可在運動模式設定於“ON”位置的情況下長時間高速行駛。如此做將會降低燃油效益。\n" +
                "“D”位置中的強迫降檔需要超車或爬坡時，可將油門踏板踩到底。變速箱會依當時之車速降檔至較低檔位。\n"
        );
        infos1.add(info3);
        DashboardItem item1 = new DashboardItem(R.drawable.ic_dashboard_light_16, "運動模式指示燈", "運動模式指示燈會在選擇 SPORT  模式時點亮。\n", infos1);
        dashboardItems.add(item1);

        // Built with the three-argument constructor, so this entry carries no detail sections.
        DashboardItem item2 = new DashboardItem(R.drawable.ic_dashboard_light_11, "ECO 模式系統指示燈", "ECO 模式指示燈會在 ECO 模式系統開啟時點亮。（ ECO模式系統可以自動控制引擎和CVT的操作以避免急加速來幫助增進燃油經濟性）\n");
        dashboardItems.add(item2);

        DashboardItem item3 = new DashboardItem(R.drawable.ic_dashboard_light_06, "方向燈／危險警告指示燈", "方向燈／危險警告燈會在操作方向燈開關或危險警告燈開關時閃爍。");
        dashboardItems.add(item3);

        DashboardItem item3_2 = new DashboardItem(R.drawable.ic_dashboard_light_05, "小燈指示燈", "小燈指示燈會在前小燈、儀錶板燈、尾燈組及牌照燈開啟時點亮。指示燈會在 關閉時熄滅。");
        dashboardItems.add(item3_2);

        DashboardItem item3_3 = new DashboardItem(R.drawable.ic_dashboard_light_09, "前霧燈指示燈", "前霧燈指示燈會在前霧燈開啟時點亮。");
        dashboardItems.add(item3_3);

        DashboardItem item4_1 = new DashboardItem(R.drawable.ic_dashboard_light_12, "引擎起動操作指示燈", "這個燈會在排檔桿設定在“P”（駐車）位置時出現。這個燈表示只要踩住剎車踏板並按下點火開關即可起動引擎。您可以在點火開關處於任何位置時直接起動引擎。");
        dashboardItems.add(item4_1);

        ArrayList<DashBoardDetail> infos2 = new ArrayList<>();
        DashBoardDetail info4 = new DashBoardDetail("使用時機：", "在行駛上坡道或行駛長下坡道而需使用較大扭力或引擎剎車時，請按下超速傳動開關。儀錶板中的超速傳動關閉指示燈 就會點亮。\n" +
                "在低速巡航或爬緩升坡時，您會感覺到變速箱在超速傳動與正常檔位間反覆更換，並產生令人不舒服的震動。在這種情況下，請按下超速傳動開關來關閉超速傳動功能。\n" +
                "當行駛情況改變時，可再次按下超速傳動開關來開啟超速傳動功能。超速傳動關閉指示燈接著就會熄滅。\n" +
                "請記住不可在超速傳動功能關閉的情況下長時間以高速行駛。如此做將會降低燃油效益。");
        infos2.add(info4);
        DashboardItem item5 = new DashboardItem(R.drawable.ic_dashboard_light_15, "超速傳動關閉指示燈", "超速傳動關閉指示燈會在超速傳動關閉時點亮。\n", infos2);
        dashboardItems.add(item5);


        DashboardItem item6 = new DashboardItem(R.drawable.ic_dashboard_light_07, "後霧燈指示燈", "後霧燈指示燈會在後霧燈開啟時點亮。");
        dashboardItems.add(item6);

        DashboardItem item7 = new DashboardItem(R.drawable.ic_dashboard_light_14, "防盜指示燈", "防盜指示燈會在點火開關設定於“LOCK”、“OFF”或“ACC”位置時閃爍。這個功能表示車輛所配備的NATS（ACME防盜系統）有作用。\n" +
                "如果NATS故障，這個燈會在點火開關設定在“ON”位置時持續點亮。");
        dashboardItems.add(item7);


        ArrayList<DashBoardDetail> infos3 = new ArrayList<>();
        DashBoardDetail info5 = new DashBoardDetail("注意事項：", "在故障指示燈點亮或閃爍時，為減少或避免可能對引擎控制系統造成損壞，應：\n" +
                "• 避免以高於 70 km/h（43 MPH）的速度行駛。\n" +
                "• 避免突然加速或減速。\n" +
                "• 避免行駛陡峭上坡。\n" +
                "• 避免裝在或拖掛不必要的載重。");
        infos3.add(info5);
        DashboardItem item7_1 = new DashboardItem(R.drawable.ic_dashboard_light_13, "故障指示燈（MIL）", "在點火開關設定於“ON”位置時，故障指示燈會點亮。在引擎起動後，這個燈就會熄滅。這表示引擎控制系統有作用。\n" +
                "如果故障指示燈在引擎運轉時點亮或閃爍，可能表示引擎控制系統沒有正常作用而可能需要維修。請盡快到 ACME  服務廠接受系統檢查，並視需要修理。", infos3);
        dashboardItems.add(item7_1);


        DashboardItem item8 = new DashboardItem(R.drawable.ic_dashboard_light_08, "遠光指示燈", "遠光指示燈會在頭燈遠光燈開啟時點亮。這個指示燈會在選擇近光燈時熄滅。");
        dashboardItems.add(item8);

        DashboardItem item9 = new DashboardItem(R.drawable.ic_dashboard_light_04, "四輪驅動（4WD）AUTO 指示燈", "在點火開關設定於“ON”位置時，四輪驅動（4WD）AUTO 指示燈會點亮然後熄滅。\n" +
                "在引擎運轉中選擇 4WD AUTO 模式時，4WD AUTO 指示燈會點亮。");
        dashboardItems.add(item9);

        DashboardItem item9_1 = new DashboardItem(R.drawable.ic_dashboard_light_03, "四輪驅動（4WD）LOCK（鎖定）指示燈", "在點火開關設定於“ON”位置時，四輪驅動（4WD）LOCK 指示燈會點亮然後熄滅。\n" +
                "在引擎運轉中選擇 4WD LOCK 模式時，4WD LOCK 指示燈會點亮同時伴隨點亮 4WD AUTO 指示燈。");
        dashboardItems.add(item9_1);

        DashboardItem item10 = new DashboardItem(R.drawable.ic_dashboard_light_02, "下坡控制系統開啟指示燈", "在點火開關設定於“ON”位置時，下坡控制系統開啟指示燈會短暫點亮然後熄滅。這表示下坡控制系統作用正常。\n" +
                "這個燈會在下坡控制系統啟動時亮起。\n" +
                "如果下坡控制開關開啟而指示燈閃爍，表示系統不是作用中。\n" +
                "如果在下坡控制開關開啟時指示燈沒有點亮或閃爍，表示系統可能沒有正常作用。請迅速地連絡 ACME 經銷商進行系統檢修。");
        dashboardItems.add(item10);

        DashboardItem item11 = new DashboardItem(R.drawable.ic_dashboard_light_01, "打滑指示燈", "在點火開關設定於“ON”位置時，打滑指示燈會點亮然後熄滅。這表示車輛動態穩定控制（VDC）系統正常作用。\n" +
                "打滑指示燈會在 VDC  系統作用時閃爍。\n" +
                "當指示燈在行駛中閃爍時，表示是在道路濕滑的駕駛情況下，並且差不多已經超過車輛牽引力的限制。如果 VDC 關閉指示燈和打滑指示燈在引擎運轉時或行駛中點亮，可能表示 VDC 系統沒有正常作用而可能需要維修。請盡快到 ACME 服務廠接受系統檢查，並視需要修理。");
        dashboardItems.add(item11);
        DashboardItem item12 = new DashboardItem(R.drawable.ic_dashboard_light_00, "車輛動態穩定控制（VDC）系統關閉指示燈", "車 輛 動 態 穩 定 控 制（VDC） 系 統 關閉 指 示 燈 會 在 VDC OFF  開 關 按 到 “OFF”位置時點亮。當 VDC OFF  開關按到“OFF”位置時，會將 VDC 系統關閉。如果 VDC 關閉指示燈和打滑指示燈在引擎運轉時或行駛中點亮，可能表示 VDC 系統沒有正常作用而可能需要維修。請盡快到 ACME 服務廠接受系統檢查，並視需要修理。");
        dashboardItems.add(item12);


        // Warning lights start here and follow the same pattern: an icon, a title, a description
        // and optional details per entry.
        warningItems = new ArrayList<>();
        DashboardItem item1_1 = new DashboardItem(R.drawable.ic_dashboard_light_31, "主警告燈", "在點火開關設定在“ON”位置時，如果車輛資訊顯示器出現警告訊息，主警告燈就會伴隨點亮。");
        warningItems.add(item1_1);
        ArrayList<DashBoardDetail> infos4 = new ArrayList<>();
        DashBoardDetail info5_1 = new DashBoardDetail("這個燈點亮或閃爍的情況如下：", "•這個燈會在智慧型鑰匙留在車外且點火開關在“ACC”或“ON”位置的情況下將車門關閉時閃爍黃色燈。請確認智慧型鑰匙位於車內。\n" +
                "• 這個燈會在智慧型鑰匙電池沒電時閃爍綠色燈。更換新的電池。\n" +
                "• 這個燈會在偵測到電子方向盤鎖系統或智慧型鑰匙系統故障時點亮黃色燈。\n" +
                "如果警告燈在引擎熄火時點亮黃色燈，您可能無法釋放方向盤鎖或起動引擎。若此燈於引擎運轉時亮起，您可繼續駕駛。不論是哪一種情況，請儘快與ACME  服務廠聯繫接受檢修。");
        infos4.add(info5_1);
        // This entry's detail list holds the single section built just above.
        DashboardItem item1_2 = new DashboardItem(R.drawable.ic_dashboard_light_30, "智慧型鑰匙系統警告燈", "在點火開關設定到“ON”位置後，這個燈會點亮約 2 秒鐘然後熄滅。\n", infos4);
        warningItems.add(item1_2);

        DashboardItem item1_3 = new DashboardItem(R.drawable.ic_dashboard_light_25, "防鎖死剎車系統（ABS）警告燈", "在點火開關設定於“ON”位置時，防鎖死剎車系統（ABS）警告燈會點亮然後熄滅。此時表示 ABS 作用正常。\n" +
                "如果 ABS 警告燈在引擎運轉或駕駛時亮起，則表示 ABS 作用可能不正常。請盡快到 ACME 服務廠接受系統檢查。\n" +
                "如果 ABS 發生故障，防鎖死剎車功能將會被關閉。此時可以正常剎車，但沒有防鎖死剎車系統之輔助。");
        warningItems.add(item1_3);


        DashboardItem item1_4 = new DashboardItem(R.drawable.ic_dashboard_light_24, "胎壓過低警告燈", "當點火開關設定到“ON”位置時，胎壓過低警告燈會亮起隨後熄滅。這表示胎壓過低警告系統有作用。這個燈會在胎壓過低時或胎壓警告系統故障時點亮。");
        warningItems.add(item1_4);


        DashboardItem item1_5 = new DashboardItem(R.drawable.ic_dashboard_light_19, "電動動力轉向系統警告燈", "在點火開關設定於“ON”位置時，電動動力轉向系統警告燈會點亮。在引擎起動後，電動動力轉向警告燈就會熄滅。這表示電動動力轉向系統作用正常。\n" +
                "如果電動動力轉向警告燈在引擎運轉時點亮，可能表示電動動力轉向系統沒有正常作用而可能需要維修。請到 ACME  服務廠接受電動動力轉向系統檢查。\n" +
                "當電動動力轉向警告燈在引擎運轉中點亮時，轉向的動力輔助會停止作用，但您仍能控制車輛。此時，您需要更用力來操作方向盤，尤其是急轉彎和低速時。");
        warningItems.add(item1_5);


        DashboardItem item1_6 = new DashboardItem(R.drawable.ic_dashboard_light_29, "燃油不足警告燈", "燃油不足警告燈會在油箱中的油量過低時點亮。請在情況允許時，最好在油錶達到 0（全空）之前盡快加油。\n" +
                "當燃油錶達到 0（全空）時，油箱中仍留存有少量的預備油量。");
        warningItems.add(item1_6);

        ArrayList<DashBoardDetail> infos5 = new ArrayList<>();
        DashBoardDetail info9 = new DashBoardDetail("駐車剎車警示燈：", "當點火開關設定到“ON”位置時，剎車警告燈會點亮。當引擎起動且駐車剎車釋放時，剎車警告燈就會熄滅。如果駐車剎車沒有完全釋放，剎車警告燈會繼續點亮。開車前，請確定剎車警告燈是否已經熄滅。" +
                "\n");
        infos5.add(info9);
        DashBoardDetail info10 = new DashBoardDetail("剎車油液面過低警示燈：", "如果剎車警告燈在引擎運轉時、或在行駛中亮起且駐車剎車已經釋放，可能表示剎車油液面高度過低。當剎車警告燈在行駛中亮起時，請盡快安全地將車輛停妥。將引擎熄火並檢查剎車油液面高度。如果剎車油液面高度在最低液位，請視需要添加剎車油。如果剎車油液面高度足夠，請盡快到 ACME 服務廠接受剎車系統檢查。" +
                "\n");
        infos5.add(info10);
        DashBoardDetail info11 = new DashBoardDetail("防鎖死剎車系統（ABS）警告燈：", "當駐車剎車放開且剎車油液位足夠時，如果剎車警告燈及防鎖死剎車系統（ABS）警告燈都亮起， 則表示ABS作用可能不正常。請盡快到 ACME  服務廠接受剎車系統檢查，並視需要修理。" +
                "\n");
        infos5.add(info11);
        // One entry carrying three detail sections, listed in the order they were added to infos5.
        DashboardItem item1_7 = new DashboardItem(R.drawable.ic_dashboard_light_28, "煞車系統警告燈", "剎車警告燈用來顯示駐車剎車系統的操作、剎車系統的剎車油液面過低以及防鎖死剎車系統（ABS）的故障。\n", infos5);
        warningItems.add(item1_7);


        DashboardItem item1_8 = new DashboardItem(R.drawable.ic_dashboard_light_27, "引擎機油壓力警告燈", "在點火開關設定於“ON”位置，引擎機油壓力警告燈會點亮。在引擎起動後，引擎機油壓力警告燈就會熄滅。這表示引擎中的機油壓力感知器正常作用。\n" +
                "如果引擎機油壓力警告燈在引擎運轉時點亮，可能表示引擎機油壓力過低。請儘快安全地停妥車輛。立即將引擎熄火並與 ACME 服務廠聯繫。");
        warningItems.add(item1_8);


        DashboardItem item1_9 = new DashboardItem(R.drawable.ic_dashboard_light_26, "充電警告燈", "在點火開關設定於“ON”位置時，充電警告燈會點亮。在引擎起動後，充電警告燈就會熄滅。這表示充電系統作用正常。\n" +
                "如果充電警告燈在引擎運轉時或行駛中點亮，可能表示充電系統沒有正常作用而可能需要維修。當充電警告燈在行駛中點亮時，請盡快安全地將車輛停妥。將引擎熄火並檢查發電機皮帶。如果發電機皮帶鬆弛、斷裂或脫落，則需要維修充電系統。如果發電機皮帶似乎沒有問題但充電警告燈仍然點亮，請盡快到 ACME 服務廠接受充電系統檢查。");
        warningItems.add(item1_9);


        DashboardItem item1_10 = new DashboardItem(R.drawable.ic_dashboard_light_22, "安全帶警告燈及警音", "在點火開關設定於“ON”位置時，安全帶警告燈會點亮。這個燈會持續點亮直到駕駛者繫上安全帶為止。\n" +
                "當車速超過 15 km/h（10 MPH）時，除非前座安全帶確實繫上，否則這個燈會閃爍並且會發出警音。警音會持續響起約 90 秒直到繫上安全帶為止。");
        warningItems.add(item1_10);


        DashboardItem item1_11 = new DashboardItem(R.drawable.ic_dashboard_light_21, "輔助防護系統（SRS）氣囊警告燈", "在點火開關設定於“ON”位置時，輔助防護系統（SRS）氣囊警告燈會點亮約 7 秒鐘然後熄滅。這表示 SRS 氣囊系統正常作用。\n" +
                "如果發生下列任何情況，表示 SRS 氣囊系統及預縮束緊式安全帶需要維修。請盡快到 ACME 服務廠接受系統檢查，並視需要修理。\n" +
                "• SRS  氣囊警告燈在大約 7  秒鐘後持續點亮。\n" +
                "• SRS 氣囊警告燈間歇閃爍。\n" +
                "• SRS 氣囊警告燈完全沒有點亮。\n" +
                "除非接受檢查及修理，否則 SRS 氣囊系統及／或預縮束緊式安全帶可能無法正常作用。");
        warningItems.add(item1_11);


        DashboardItem item1_12 = new DashboardItem(R.drawable.ic_dashboard_light_20, "排入 P 檔警告燈", "這個警告燈會在排檔桿在“P”（駐車）以外任何位置的情況下按點火開關來將引擎熄火時閃爍紅色燈。如果這個警告出現，請將排檔桿排到 “P”（駐車）位置或將點火開關按到“ON”位置。\n" +
                "車內警告蜂鳴器也會響起。");
        warningItems.add(item1_12);


        DashboardItem item1_13 = new DashboardItem(R.drawable.ic_dashboard_light_23, "車門未關警告燈", "在點火開關設定於“ON”位置時，如果有任何車門開啟或沒有關妥，車門未關警告燈就會點亮。");
        warningItems.add(item1_13);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, as a fragment's root view must be; the framework
        // attaches the returned root itself.
        binding = FragmentDashboardinfoBinding.inflate(inflater, container, false);
        // Fills both lists; currentItems is pointed at one of them a few lines below.
        initItems();
        adapter = new DashboardAdapter();
        binding.recyclerView.setAdapter(adapter);

        // The warning tab is the default: its list is shown and titleText gets the selected
        // background. It is assigned before the layout manager is set, because layout calls
        // getItemCount, which calls currentItems.size().
        currentItems = warningItems;
        binding.valueText.setBackgroundResource(R.drawable.bg_dashboard_tab_normal);
        binding.titleText.setBackgroundResource(R.drawable.bg_dashboard_tab_selected);

        // Three columns. With thirteen warning entries the icons fill rows of 3, 3, 3, 3 and 1,
        // and the footer takes a sixth row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Icons take one column each; any other row spans the whole width.
            @Override
            public int getSpanSize(int position) {
                // Worked example: the warning tab has 13 entries, so positions 0 to 12 get
                // itemType and span 1, while position 13 is the footer and spans all 3 columns.
                if (adapter.getItemViewType(position) == itemType) {
                    return 1;
                }
                return 3;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);

        if (getArguments() != null) {
            String tab = getArguments().getString("TAB");
            if (TabType.WARNING_LIGHT.getValue().equals(tab)) {
                binding.titleText.callOnClick();
            }
        }

        // Both tabs share this fragment's onClick, which tells them apart by view id.
        binding.valueText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // The clicked tab gets background bg_dashboard_tab_selected and color text_dark, and the other tab gets
        // bg_dashboard_tab_normal and accent_blue. Keep both branches mirrored when changing either one.
        int id = view.getId();
        // Any other view id matches no case and changes nothing.
        switch (id) {
            case R.id.title_text:
                // Switching back to warnings only swaps the list reference; nothing is rebuilt.
                currentItems = warningItems;
                binding.valueText.setBackgroundResource(R.drawable.bg_dashboard_tab_normal);
                binding.titleText.setBackgroundResource(R.drawable.bg_dashboard_tab_selected);
                binding.valueText.setTextColor(getResources().getColor(R.color.accent_blue, null));
                binding.titleText.setTextColor(getResources().getColor(R.color.text_dark, null));
                // A full refresh is needed because the row count changes between the lists: 14
                // rows against 18, footer included.
                adapter.notifyDataSetChanged();
                break;
            case R.id.value_text:
                // 17 entries plus the footer give 18 rows: five full icon rows, a row of two
                // icons, then the footer.
                currentItems = dashboardItems;
                binding.titleText.setBackgroundResource(R.drawable.bg_dashboard_tab_normal);
                binding.valueText.setBackgroundResource(R.drawable.bg_dashboard_tab_selected);
                binding.valueText.setTextColor(getResources().getColor(R.color.text_dark, null));
                binding.titleText.setTextColor(getResources().getColor(R.color.accent_blue, null));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Raw adapter over currentItems with two view types: an icon for each list entry and one
     * footer after them. Every method reads currentItems at call time, so the adapter follows tab
     * switches without being recreated.
     */
    private class DashboardAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Counts list entries plus one footer row.
            return currentItems.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 17 entries, positions 0 to 16 are icons and position 17, the last one,
            // is the footer.
            if (position < currentItems.size()) {
                return itemType;
            }
            return footerType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer rows need no binding, because their content is set once in the holder's
            // constructor.
            if (getItemViewType(position) == itemType) {
                IconViewHolder viewHolder = (IconViewHolder) holder;
                // The cast is needed because currentItems is a raw List; only the icon resource is
                // bound, so titles and descriptions do not appear in the grid.
                viewHolder.icon.setImageResource(((DashboardItem) currentItems.get(position)).img_resouce);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout is inflated without a parent view, then wrapped in the holder that
            // matches the view type.
            if (viewType == itemType) {
                ItemDashboardBinding itemDashboardBinding = ItemDashboardBinding.inflate(LayoutInflater.from(activity));
                return new IconViewHolder(itemDashboardBinding.getRoot());
            }
            ItemDashboardBottomBinding itemDashboardBottomBinding = ItemDashboardBottomBinding.inflate(LayoutInflater.from(activity));
            return new FooterViewHolder(itemDashboardBottomBinding.getRoot());
        }

        /**
         * Holds the footer's phone link; its text and click handler are fixed in the constructor,
         * so a recycled footer needs no rebinding.
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            private TextView phoneText;

            public FooterViewHolder(View itemView) {
                super(itemView);
                // The same string is shown as the link text and used to build the tel: URI.
                String phone = "0800-000000,1";
                SpannableString spannableString = new SpannableString(phone);
                // The underline covers the whole string, from index 0 to its length, with no span
                // flags.
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                phoneText = itemView.findViewById(R.id.phone_text);
                phoneText.setText(spannableString);
                phoneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intentPhone);
                    }
                });
            }
        }

        /**
         * Icon cell that opens the detail screen for its entry.
         */
        private class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private ImageView icon;

            public IconViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                // The listener is on the icon image, not the whole cell, so only taps on the image
                // open the details.
                icon.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the entry comes from whichever list
                // currentItems points to now. The detail fragment is built from that entry and
                // shown with a fixed title.
                FragmentNavigator.show(activity.getSupportFragmentManager(), true, DashBoardDetailFragment.newInstance((DashboardItem) currentItems.get(getAdapterPosition())), "儀表燈號說明");
            }
        }

    }

    /**
     * Values a caller can pass under the "TAB" argument key; onCreateView compares that argument
     * with WARNING_LIGHT's string.
     */
    public enum TabType {
        DASHBOARD("dashboard"), WARNING_LIGHT("warninglight");
        /**
         * Package-private and set only by the constructor; getValue is the accessor used for that
         * comparison.
         */
        String value;

        TabType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
