/*
 * Checks RetChatAgent's static calls end to end against a local StubServer, whose SdkApi records
 * what arrives: events as string maps, bought items and synced ids. setUp clears RetAgentService's
 * static singleton and tag cache, points the nissancar.sdkDomain property at the server and marks
 * the device online; tearDown stops the server and clears the property. Sends run in the
 * background, so each test makes its calls, then await(n) waits for n events and values() lines up
 * one field across them. Recommendation tests first send a buy and wait for it, since answers
 * leave out what was bought.
 */
package com.zenvirix.icem.sdk.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.velmevex.stub.SdkApi;
import com.velmevex.stub.StubServer;
import com.zenvirix.icem.sdk.common.tag.PixelType;
import com.zenvirix.icem.sdk.common.tag.TagStatus;
import com.zenvirix.icem.sdk.service.RetAgentService;
import com.zenvirix.icem.sdk.vo.PixelParamVO;
import com.zenvirix.icem.sdk.vo.RecommendResultVO;
import com.zenvirix.icem.sdk.vo.ResRecommendUserVO;
import com.zenvirix.icem.sdk.vo.ResTagInfoVO;
import com.zenvirix.icem.sdk.vo.RetLogParamVO;
import com.zenvirix.icem.sdk.vo.ShopDetailVO;
import com.zenvirix.icem.sdk.vo.SyncIdType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RetChatAgentTest {

    private StubServer server;
    private SdkApi api;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Clears the static service first, so state left by an earlier test, including its cached
        // tag info, does not carry into this one.
        forgetService();
        server = StubServer.start(0);
        api = SdkApi.of(server);
        // baseUrl() ends in a slash, which aDomainWithoutTheTrailingSlashReachesNothing strips to
        // show that no request then lands.
        System.setProperty("nissancar.sdkDomain", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        // Every test starts online, since offline calls send nothing.
        online(true);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a later test class in the same JVM does not see the address of a stopped
        // server.
        System.clearProperty("nissancar.sdkDomain");
    }

    @Test
    public void pixelsLoadTheTagsImageWithItemsAndTheSitesExtras() {
        PixelParamVO vo = new PixelParamVO();
        vo.setPixelName("visit");
        vo.setItemCodes(Arrays.asList("A1", "B2"));
        vo.getBundle().putString("carModel", "Kicks");
        // Only carModel reaches the click's ext below, so this entry shows that bundle entries are
        // filtered, not copied whole.
        vo.getBundle().putString("notAnExt", "dropped");
        RetChatAgent.pixelClick(context, vo);
        // This call takes just a pixel name, so its event carries no vItemId, as checked at the
        // end.
        RetChatAgent.pixelConvert(context, "visit");
        RetChatAgent.pixelTrack(context, vo);

        List<Map<String, String>> events = await(3);
        assertEquals(Arrays.asList("click", "conversion", "track"), values(events, "pixelType"));
        Map<String, String> click = events.get(0);
        assertEquals("A1,B2", click.get("vItemId"));
        assertEquals("{\"carModel\":\"Kicks\"}", click.get("ext"));
        // app is a fixed value, and retUid is the same id that getRetUid returns.
        assertEquals("NissanCar", click.get("app"));
        assertEquals(RetChatAgent.getRetUid(context), click.get("retUid"));
        assertNull(events.get(1).get("vItemId"));
    }

    @Test
    public void buyAndCartActionsSendTheirItems() {
        RetLogParamVO param = new RetLogParamVO();
        param.setSiteMember("M100");
        List<ShopDetailVO> lines = Arrays.asList(new ShopDetailVO("A1", new BigDecimal("1200"), 1),
                new ShopDetailVO("C3", new BigDecimal("800"), 4));
        RetChatAgent.cartAction(context, param, lines);
        RetChatAgent.buyAction(context, param, lines);

        List<Map<String, String>> events = await(2);
        assertEquals(Arrays.asList("cart", "buy"), values(events, "retType"));
        // Each line flattens to id, price and quantity in turn, giving A1,1200,1 then C3,800,4;
        // cart puts the list in cartDetail and buy puts it in shopDetail.
        assertEquals("A1,1200,1,C3,800,4", events.get(0).get("cartDetail"));
        assertEquals("A1,1200,1,C3,800,4", events.get(1).get("shopDetail"));
        assertEquals("M100", events.get(1).get("siteMember"));
        // The stub files a buy's items under "member:" plus the site member, the record that lets
        // recommendations leave bought items out.
        assertEquals(Arrays.asList("A1", "C3"), api.bought.get("member:M100"));
    }

    @Test
    public void retAndSiteClicksCarryTheirIdsAndLabels() {
        RetLogParamVO param = new RetLogParamVO();
        param.setvItemIdList(Arrays.asList("A1", "B2"));
        param.getBundle().putString("page", "home");
        RetChatAgent.retImpr(context, param, 7L);
        RetChatAgent.retClk(context, param, 7L);
        RetChatAgent.retTrack(context, param);
        RetChatAgent.siteClk(context, param, "btn_booking");
        RetChatAgent.siteClkImpr(context, param, "btn_coupon");

        List<Map<String, String>> events = await(5);
        assertEquals(Arrays.asList("retImpr", "retClk", "track", "siteClk", "siteClkImpr"), values(events, "retType"));
        // recommendId appears only on retImpr and retClk, the two calls given 7L; values() yields
        // null where a key is missing.
        assertEquals(Arrays.asList("7", "7", null, null, null), values(events, "recommendId"));
        // Site clicks name an element id, and the event carries that element's label from the tag
        // info, so btn_booking becomes booking.
        assertEquals(Arrays.asList(null, null, null, "booking", "coupon"), values(events, "clkLabel"));
        // siteClkImpr alone leaves the item ids out, although the same param holds them.
        assertEquals(Arrays.asList("A1,B2", "A1,B2", "A1,B2", "A1,B2", null), values(events, "vItemId"));
        assertEquals("{\"page\":\"home\"}", events.get(3).get("ext"));
    }

    @Test
    public void tagInfoComesFromTheSiteAndIsCached() {
        ResTagInfoVO info = RetChatAgent.getTagInfo(context);

        assertEquals(Long.valueOf(11), info.getTagRecId());
        assertEquals("booking", info.getDomClickList().get("btn_booking"));
        assertEquals("visit", info.getResTagPixelList().get(0).getName());
        assertEquals(TagStatus.ON, info.getResTagPixelList().get(0).getStatus());
        assertEquals(PixelType.ON_SITE, info.getResTagPixelList().get(0).getType());
        // The second call returns the same object, served from the static tag cache that
        // forgetService clears between tests.
        assertSame(info, RetChatAgent.getTagInfo(context));
    }

    @Test
    public void recommendQueryAnswersEachKnownElementWithItemsNotBought() {
        RetChatAgent.buyAction(context, new RetLogParamVO(),
                Collections.singletonList(new ShopDetailVO("A1", new BigDecimal("1200"), 1)));
        // The buy is sent in the background, so waiting for it makes sure the server knows A1 was
        // bought before recommendations are asked.
        await(1);

        Map<String, RecommendResultVO> result = RetChatAgent.recommendQuery(context, Arrays.asList("home_rec", "nowhere"));

        // The unknown element nowhere gets no entry at all, not an empty one.
        assertEquals(Collections.singleton("home_rec"), result.keySet());
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (RecommendResultVO.Item item : result.get("home_rec").getRecResult()) {
            ids.add(item.getItemId());
            names.add(item.getResult());
        }
        // A1, just bought, is missing from the list; the display names come from getResult.
        assertEquals(Arrays.asList("B2", "C3", "D4"), ids);
        assertEquals(Arrays.asList("Wiper blades", "Tyre rotation", "Air filter"), names);
    }

    @Test
    public void recommendQueryByUserAnswersForTheMemberOfThatType() {
        RetLogParamVO param = new RetLogParamVO();
        param.setSiteMember("M200");
        RetChatAgent.buyAction(context, param, Collections.singletonList(new ShopDetailVO("B2", new BigDecimal("300"), 2)));
        await(1);

        // The member is looked up by the given id type, and B2, which M200 bought above, is left
        // out of A1, C3 and D4.
        List<ResRecommendUserVO> result = RetChatAgent.recommendQueryByUser(context, "M200", "MEMBER_ID");

        List<String> ids = new ArrayList<>();
        for (ResRecommendUserVO vo : result) {
            ids.add(vo.getItemId());
            assertTrue(vo.getRecommendId() > 0);
        }
        assertEquals(Arrays.asList("A1", "C3", "D4"), ids);
    }

    @Test
    public void retUidIsStoredAndOutlivesTheService() throws Exception {
        String retUid = RetChatAgent.getRetUid(context);
        // Dropping the service singleton does not change the 36-character id, so the id is stored
        // somewhere that outlives the service.
        forgetService();

        assertEquals(36, retUid.length());
        assertEquals(retUid, RetChatAgent.getRetUid(context));
    }

    @Test
    public void syncIdLinksTheMemberOnceAndLaterPixelsNameIt() {
        PixelParamVO vo = new PixelParamVO();
        vo.setPixelName("visit");
        RetChatAgent.syncId(context, SyncIdType.SITE_MEMBER_MOBILE, "M300");
        // Syncing the same member twice sends one cksync, so the two events expected are that sync
        // and the pixel.
        RetChatAgent.syncId(context, SyncIdType.SITE_MEMBER_MOBILE, "M300");
        RetChatAgent.pixelTrack(context, vo);

        List<Map<String, String>> events = await(2);
        assertEquals(Arrays.asList("cksync", "pixel"), values(events, "kind"));
        assertEquals("M300", api.syncs.get(RetChatAgent.getRetUid(context) + "|4"));
        // Once the member is synced, later pixel events carry it as siteMember without it being
        // set on the pixel param.
        assertEquals("M300", events.get(1).get("siteMember"));
    }

    @Test
    public void offlineNothingIsSent() {
        online(false);
        PixelParamVO vo = new PixelParamVO();
        vo.setPixelName("visit");
        RetLogParamVO param = new RetLogParamVO();
        RetChatAgent.pixelClick(context, vo);
        RetChatAgent.buyAction(context, param, Collections.singletonList(new ShopDetailVO("A1", BigDecimal.ONE, 1)));
        RetChatAgent.siteClk(context, param, "btn_booking");
        RetChatAgent.syncId(context, SyncIdType.SITE_MEMBER_MOBILE, "M400");
        // Offline, recommendQuery gives null while recommendQueryByUser gives an empty list, so
        // callers must handle both.
        assertNull(RetChatAgent.recommendQuery(context, Collections.singletonList("home_rec")));
        assertTrue(RetChatAgent.recommendQueryByUser(context, "M400", "MEMBER_ID").isEmpty());

        online(true);
        RetChatAgent.retTrack(context, param);
        // Back online, exactly one event arrives within await's wait, so none of the offline calls
        // was queued and sent later.
        assertEquals(Collections.singletonList("track"), values(await(1), "retType"));
    }

    @Test
    public void aDomainWithoutTheTrailingSlashReachesNothing() throws Exception {
        forgetService();
        // Drops the trailing slash after forgetting the service, so the next call picks up this
        // domain.
        System.setProperty("nissancar.sdkDomain", server.baseUrl().substring(0, server.baseUrl().length() - 1));
        PixelParamVO vo = new PixelParamVO();
        vo.setPixelName("visit");

        assertNull(RetChatAgent.getTagInfo(context));
        RetChatAgent.pixelClick(context, vo);
        RetChatAgent.retTrack(context, new RetLogParamVO());
        assertTrue(api.events.isEmpty());
    }

    @Test
    public void anUnknownPixelOrElementSendsNothing() {
        PixelParamVO vo = new PixelParamVO();
        vo.setPixelName("noSuchPixel");
        RetChatAgent.pixelClick(context, vo);
        RetChatAgent.siteClk(context, new RetLogParamVO(), "btn_unknown");
        // A known call is sent last, and await(1) then fails if the unknown pixel or element also
        // sent something.
        RetChatAgent.retTrack(context, new RetLogParamVO());

        assertEquals(Collections.singletonList("track"), values(await(1), "retType"));
    }

    @Test
    public void withLocationEnabledAndAllowedLogsCarryTheDevicesCoordinate() {
        // Location needs both the fine-location permission and an enabled GPS provider, and
        // simulateLocation supplies the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = context.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.03);
        fix.setLongitude(121.56);
        shadowOf(manager).simulateLocation(fix);

        RetChatAgent.retTrack(context, new RetLogParamVO());

        // The coordinate is latitude then longitude, joined by a comma.
        assertEquals("25.03,121.56", await(1).get(0).get("currentCoordinate"));
    }

    /** The service is a process-wide singleton with a static tag cache; each test starts without them. */
    private static void forgetService() throws Exception {
        // Sets both static fields to null through reflection by name, so renaming either field in
        // RetAgentService makes every test fail in setUp.
        for (String name : new String[] {"instance", "tagInfoMap"}) {
            Field field = RetAgentService.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private void online(boolean on) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (on) {
            // Online means the active network reports capabilities, here Wi-Fi; offline sets them
            // to null for that network.
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        } else {
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), null);
        }
    }

    /** Waits for the sends that run in the background, then gives exactly the events received. */
    private List<Map<String, String>> await(int count) {
        // Polls every 20 ms until count events arrive or 10 s pass, then waits 200 ms more so that
        // a late extra event still fails the exact count.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (api.events.size() < count && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        assertEquals(count, api.events.size());
        // Returns the recorder's own list, not a copy.
        return api.events;
    }

    private static List<String> values(List<Map<String, String>> events, String key) {
        List<String> values = new ArrayList<>();
        for (Map<String, String> event : events) {
            values.add(event.get(key));
        }
        return values;
    }
}
