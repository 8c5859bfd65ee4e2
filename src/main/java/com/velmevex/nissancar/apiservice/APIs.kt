/*
 * Names every server endpoint the app calls and pairs it with the path held in raw, so calling
 * code can refer to a constant instead of a literal string. The paths are grouped by the segment
 * after app/, such as auth, member, service, booking, store, notification, point, payment and
 * lifeCircle. Every constant except the last holds a relative path with no scheme and no leading
 * slash.
 */
package com.velmevex.nissancar.apiservice

@Suppress("PropertyName")
enum class APIs(val raw: String) {
    VersionInfo("app/setting/versionInfo/android"),
    /**
     * Register's path ends in createUser, so a constant's name is not always a copy of its last
     * path segment.
     */
    Register("app/auth/createUser"),
    RegisterSmsValidation("app/auth/registerValidation"),
    EmailValidation("app/member/emailValidation"),
    /**
     * Login points at loginOld rather than at a segment named login.
     */
    Login("app/auth/loginOld"),
    Logout("app/auth/logout"),
    /**
     * These two use the app/auth prefix, while UpdatePasswordValidation and UpdatePassword below
     * reuse the same resetPassword segments under app/member; only the prefix tells the pairs
     * apart.
     */
    ForgetPasswordValidation("app/auth/resetPasswordValidation"),
    ForgetPassword("app/auth/resetPassword"),
    /**
     * GetPolicy and GetMemberPolicy share the getPolicy segment and differ only in the auth versus
     * member prefix.
     */
    GetPolicy("app/auth/getPolicy"),
    GetMemberPolicy("app/member/getPolicy"),
    SignPolicy("app/member/signPolicy"),
    GetUser("app/member/getUser"),
    GetSSOUser("app/member/getSSOUser"),
    UpdateSSOUser("app/member/updateSSOUser"),
    GetConfig("app/setting/config/app"),
    CarouselInfo("app/setting/carouselInfo"),
    DialogInfo("app/setting/dialogInfo"),
    GetPurchaseDiscount("app/member/getPurchaseDiscount"),
    GetOneIdCoupons("app/member/getOneidCoupons"),
    /**
     * GetPoints lives under app/member, while GetMemberPoints, its history and the transfer
     * entries further down live under app/point.
     */
    GetPoints("app/member/getPoints"),
    GetMemberPoints("app/point/getMemberPoints"),
    GetMemberPointsHistory("app/point/getMemberPointsHistory"),
    GetClaimableOneidCoupons("app/member/getClaimableOneidCoupons"),
    ClaimCoupon("app/member/claimCoupon"),
    ClaimByCouponCode("app/member/claimByCouponCode"),
    /**
     * The app/service entries from here on cover member vehicles and their bonuses, coupons,
     * contracts, recalls, repairs and insurance.
     */
    GetMemberVehicles("app/service/getMemberVehicles"),
    UpdateUser("app/member/updateUser"),
    UpdatePasswordValidation("app/member/resetPasswordValidation"),
    UpdatePassword("app/member/resetPassword"),
    UpdatePhoneValidation("app/member/updatePhoneValidation"),
    UpdatePhone("app/member/updatePhone"),
    SetDefaultVehicle("app/service/setDefaultVehicle"),
    RemoveMemberVehicle("app/service/removeMemberVehicle"),
    AddMemberVehicle("app/service/addMemberVehicle"),
    GetVehicleBonusState("app/service/getVehicleBonusState"),
    GetVehicleBonusRedeemable("app/service/getVehicleBonusRedeemable"),
    GetVehicleTotalBonus("app/service/getVehicleTotalBonus"),
    GetVehicleDmsCoupon("app/service/getVehicleDmsCoupon"),
    SetVehicleDmsCoupon("app/service/setVehicleDmsCoupon"),
    GetVehicleRegularSvcContract("app/service/getVehicleRegularSvcContract"),
    GetVehicleExtendContract("app/service/getVehicleExtendContract"),
    GetVehicleContract("app/service/getVehicleContract"),
    GetVehicleOptionverUpdateStatus("app/service/getVehicleOptionverUpdateStatus"),
    GetVehicleRecall("app/service/getVehicleRecall"),
    GetVehicleSvcSussest("app/service/getVehicleSvcSussest"),
    GetVehiclePartsRunningSpan("app/service/getVehiclePartsRunningSpan"),
    GetSvcInspect("app/service/getSvcInspect"),
    GetVechicleRepairHistory("app/service/getVechicleRepairHistory"),
    GetVehicleRepareDetail("app/service/getVehicleRepareDetail"),
    GetVehicleInsuranceInfo("app/service/getVehicleInsuranceInfo"),
    /**
     * Booking calls share the app/booking prefix, and the set, cancel and agree entries sit among
     * the get entries for the same bookings.
     */
    GetMemberLastRegularSvcInfo("app/booking/getMemberLastRegularSvcInfo"),
    GetMemberBookingLog("app/booking/getMemberBookingLog"),
    GetBookingDays("app/booking/getBookingDays"),
    GetBookingCapacity("app/booking/getBookingCapacity"),
    GetBookingMechanic("app/booking/getBookingMechanic"),
    GetBookingSvcadvisor("app/booking/getBookingSvcadvisor"),
    SetMemberBooking("app/booking/setMemberBooking"),
    CancelMemberBooking("app/booking/cancelMemberBooking"),
    GetMemberBookingSvcStatus("app/booking/getMemberBookingSvcStatus"),
    GetMemberBookingRepairOrder("app/booking/getMemberBookingRepairOrder"),
    GetMemberBookingShowcaseStatus("app/booking/getMemberBookingShowcaseStatus"),
    AgreeBookingRepairOrder("app/booking/agreeBookingRepairOrder"),
    SetVehicleNickname("app/service/setVehicleNickname"),
    GetVehicleImageList("app/service/getVehicleImageList"),
    SetVehicleImage("app/service/setVehicleImage"),
    GetOwnerNews("app/misc/getOwnerNews"),
    CheckFeedbackStatus("app/misc/checkFeedbackStatus"),
    /**
     * Store and display-center lookups, the member's preferred store and the city district list
     * all use app/store.
     */
    GetStores("app/store/getStores"),
    GetDisplayCenters("app/store/getDisplayCenters"),
    GetMemberPreferedStore("app/store/getMemberPreferedStore"),
    SetMemberPreferedStore("app/store/setMemberPreferedStore"),
    RemoveMemberPreferedStore("app/store/removeMemberPreferedStore"),
    GetAllCityDistricts("app/store/getAllCityDistricts"),
    /**
     * Notification entries cover the FCM code update, per-member settings, the message list,
     * single reads and the unread count.
     */
    UpdateFcmCode("app/notification/updateFcmCode"),
    GetMemberNotificationStatus("app/notification/getMemberNotificationStatus"),
    UpdateMemberNotificationStatus("app/notification/updateMemberNotificationStatus"),
    GetNotifications("app/notification/getNotifications"),
    GetNotificationById("app/notification/getNotificationById"),
    SetNotificationRead("app/notification/setNotificationRead"),
    GetUnreadCount("app/notification/getUnreadCount"),
    /**
     * Explore entries use app/explore, but GetDiscountNews and the other news lookups just below
     * switch back to app/misc.
     */
    GetVehicleList("app/explore/getVehicleList"),
    GetVehicleDetail("app/explore/getVehicleDetail"),
    GetOfficialNews("app/explore/getOfficialNews"),
    GetDiscountNews("app/misc/getDiscountNews"),
    GetFAQ("app/misc/getFAQ"),
    GetUpdateNews("app/misc/getUpdateNews"),
    GetRecallNews("app/misc/getRecallNews"),
    GetSurveyList("app/survey/getSurveyList"),
    GetActivityList("app/activity/getActivityList"),
    GetMemberActivityList("app/activity/getMemberActivityList"),
    GetActivityToken("app/activity/getActivityToken"),
    GetActivityBanner("app/activity/getActivityBanner"),
    SetInsuranceQuery("app/misc/setInsuranceQuery"),
    GetInsuranceQueryType("app/misc/getInsuranceQueryType"),
    GetDashboardIcons("app/misc/getDashboardIcons"),
    SetFeedback("app/misc/setFeedback"),
    GetTestdriveVehicles("app/testdrive/getTestdriveVehicles"),
    /**
     * SetBookingTestdrive maps to bookingTestdrive, with no set prefix in the path.
     */
    SetBookingTestdrive("app/testdrive/bookingTestdrive"),
    GetLastSvcStore("app/member/getLastSvcStore"),
    /**
     * DeleteAccount maps to requestRemove under app/member.
     */
    DeleteAccount("app/member/requestRemove"),
    GetTransferConfig("app/point/getTransferConfig"),
    TransferToMemberPoint("app/point/transferToMemberPoint"),
    TransferToVehicleBonus("app/point/transferToVehicleBonus"),
    UploadMemberPhoto("app/member/uploadMemberPhoto"),
    GetMemberPhoto("app/member/getMemberPhoto"),
    GetCreditCards("app/payment/getCreditCards"),
    UnbindCreditCard("app/payment/unbindCreditCard"),
    SetDefaultCreditCard("app/payment/setDefaultCreditCard"),
    BindCreditCard("app/payment/bindCreditCard"),
    /**
     * The game entries below nest one level deeper under games/, and three of them have a sibling
     * whose path adds /result.
     */
    AppSliders("app/lifeCircle/appSliders"),
    LifeCircleMainPage("app/lifeCircle/mainPage"),
    GetLifeCircleProfile("app/lifeCircle/getLifeCircleProfile"),
    CheckLifeCircleStatus("app/lifeCircle/checkStatus"),
    NissanSuggestions("app/lifeCircle/games/nissanSuggestions"),
    NissanSuggestionsResult("app/lifeCircle/games/nissanSuggestions/result"),
    NissanQuizzes("app/lifeCircle/games/nissanQuizzes"),
    NissanQuizzesResult("app/lifeCircle/games/nissanQuizzes/result"),
    NissanPaperScissorsStone("app/lifeCircle/games/nissanPaperScissorsStone"),
    NissanScratchCard("app/lifeCircle/games/nissanScratchCard"),
    NissanStamp("app/lifeCircle/games/nissanStamp"),
    NissanStampResult("app/lifeCircle/games/nissanStamp/result"),
    PwdBackfill("app/member/pwdBackfill"),

    /**
     * This is the only raw value with its own scheme and host, so it points outside the app/ path
     * space that the other constants share.
     */
    GetOilPrices("https://vipmbr.cpc.com.tw/opendata/sixtypeoillistprice")
}
