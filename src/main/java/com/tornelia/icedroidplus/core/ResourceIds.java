/*
 * Maps symbolic names to fixed int values for the views of the app's screens, dialogs and list
 * items, grouped by the layout whose name forms each prefix. Every member is a public static final
 * int set from a literal, so each is a compile-time constant: javac copies the value into any
 * class that reads it, and the name can serve as a switch case label. A changed value reaches
 * another class only when that class is recompiled. There are no methods and no instance state, so
 * nothing here depends on call order or shared data. Within a group the values mostly rise by one,
 * but declaration order often differs from value order, so callers should use the names and not
 * assume that neighbouring declarations hold neighbouring numbers.
 */
package com.tornelia.icedroidplus.core;

/**
 * View resource Id's for the core layouts, dialogs and fragments, kept
 * together in a single place.
 */
public final class ResourceIds {
	
	/* ----------------------
	 * General ICE Resources
	 * ---------------------- */
	public static final int check = 2131165535;
	
	/* ----------------------
	 * Attribute Value Resources
	 * ---------------------- */
	public static final int none = 2131165184;
	/**
	 * Together with none above, the constants from none to monochrome take consecutive values in
	 * declaration order, from 2131165184 to 2131165203, twenty in all. None holds the lowest value
	 * anywhere in the class. The check constant above is not part of this run: its 2131165535 sits
	 * between languageconfirmationdialog_progress (2131165534) and languagepicker_main
	 * (2131165536) further down.
	 */
	public static final int normal = 2131165185;
	public static final int satellite = 2131165186;
	public static final int terrain = 2131165187;
	public static final int hybrid = 2131165188;
	public static final int holo_dark = 2131165189;
	public static final int holo_light = 2131165190;
	public static final int production = 2131165191;
	public static final int sandbox = 2131165192;
	public static final int strict_sandbox = 2131165193;
	public static final int buyButton = 2131165194;
	public static final int selectionDetails = 2131165195;
	public static final int match_parent = 2131165196;
	public static final int wrap_content = 2131165197;
	public static final int buy_with_google = 2131165198;
	public static final int buy_now = 2131165199;
	public static final int book_now = 2131165200;
	public static final int classic = 2131165201;
	public static final int grayscale = 2131165202;
	public static final int monochrome = 2131165203;
	/**
	 * This value breaks the run above. 2131165452 lies between folioitemlayout_charge (2131165451)
	 * and globalsettings_remotesettingsurlwrapper (2131165453), so a search by value lands among
	 * the folio and global settings constants, not in this section.
	 */
	public static final int splashImage = 2131165452;
	
	/* -----------------------
	 * Main Activity Resources
	 * ----------------------- */
	public static final int MainLayout = 2131165541;
	/**
	 * The forty MainLayout constants, from MainLayout itself to MainLayout_HiddenSettings, fill
	 * 2131165541 through 2131165580 with each value used once, but not in declaration order. The
	 * first four, 541 to 544, are in order; after that the file order and the value order drift
	 * apart.
	 */
	public static final int MainLayout_ProfileWrapper = 2131165542;
	public static final int MainLayout_ProfileFragment = 2131165543;
	public static final int MainLayout_ParentContentLayout = 2131165544;
	/**
	 * ContentWrapper and ContentFragment take 2131165550 and 2131165551 even though they are
	 * declared before Header. In value order the run is ParentContentLayout 544, Header 545,
	 * ScrollView 546, BackgroundImage 547, ImageGradient 548, TitleText 549, and only then these
	 * two.
	 */
	public static final int MainLayout_ContentWrapper = 2131165550;
	public static final int MainLayout_ContentFragment = 2131165551;
	public static final int MainLayout_Header = 2131165545;
	/**
	 * BackgroundImage (2131165547) is declared before ScrollView (2131165546) but is one higher.
	 */
	public static final int MainLayout_BackgroundImage = 2131165547;
	public static final int MainLayout_ScrollView = 2131165546;
	public static final int MainLayout_ImageGradient = 2131165548;
	public static final int MainLayout_TitleText = 2131165549;
	/**
	 * FragmentStack (2131165554) is declared before MenuProgress (2131165552) and LogoImage
	 * (2131165553), yet it is higher than both. PhoneSlide follows at 2131165555.
	 */
	public static final int MainLayout_FragmentStack = 2131165554;
	public static final int MainLayout_MenuProgress = 2131165552;
	public static final int MainLayout_LogoImage = 2131165553;
	public static final int MainLayout_PhoneSlide = 2131165555;
	/**
	 * Content 2131165567 and GuestInfo 2131165568 sit above ImageContainer 2131165566, which is
	 * declared after them. All three come well after the announcement and overlay constants, which
	 * are declared below.
	 */
	public static final int MainLayout_Content = 2131165567;
	public static final int MainLayout_GuestInfo = 2131165568;
	public static final int MainLayout_ImageContainer = 2131165566;
	/**
	 * Announcement and its six title and subtitle constants fill 2131165556 to 2131165562. Within
	 * each triple the numbered names are declared first, but the values fall: Title2 559, Title1
	 * 558, Title 557, and Subtitle2 562, Subtitle1 561, Subtitle 560. So the unnumbered name has
	 * the lowest value of its triple, and every title is below every subtitle.
	 */
	public static final int MainLayout_Announcement = 2131165556;
	public static final int MainLayout_AnouncementTitle2 = 2131165559; 
	public static final int MainLayout_AnouncementTitle1 = 2131165558; 
	public static final int MainLayout_AnouncementTitle = 2131165557; 
	public static final int MainLayout_AnouncementSubtitle2 = 2131165562; 
	public static final int MainLayout_AnouncementSubtitle1 = 2131165561; 
	public static final int MainLayout_AnouncementSubtitle = 2131165560;
	
	/**
	 * The three overlays hold 2131165563 to 2131165565. ModalOverlay (565) is declared before
	 * FadingOverlay (564) but is one higher.
	 */
	public static final int MainLayout_GestureOverlay = 2131165563;
	public static final int MainLayout_ModalOverlay = 2131165565;
	public static final int MainLayout_FadingOverlay = 2131165564;
	
	/**
	 * Back 2131165569 and ExtraInfo 2131165570 begin a stretch that runs in declaration order up
	 * to FragmentBg at 2131165575.
	 */
	public static final int MainLayout_Back = 2131165569;
	public static final int MainLayout_ExtraInfo = 2131165570;
	
	public static final int MainLayout_GuestName = 2131165571;
	public static final int MainLayout_Room = 2131165572;
	public static final int MainLayout_DashboardQuickLaunch = 2131165573;
	public static final int MainLayout_WeatherQuickLaunch = 2131165574;
	public static final int MainLayout_FragmentBg = 2131165575;
	/**
	 * LogoPlaceholder (2131165577) and TopBar (2131165576) are declared in the opposite order to
	 * their values.
	 */
	public static final int MainLayout_LogoPlaceholder = 2131165577;
	public static final int MainLayout_TopBar = 2131165576;
	/**
	 * The battery pair keeps level below charge (2131165578, 2131165579), the same order as
	 * dashboard_batterylevelindicator (2131165336) and dashboard_batterychargeindicator
	 * (2131165337).
	 */
	public static final int MainLayout_batterylevelindicator = 2131165578;
	public static final int MainLayout_batterychargeindicator = 2131165579;
	public static final int MainLayout_HiddenSettings = 2131165580;
	/**
	 * Java names are case sensitive, so this lowercase mainlayout_ prefix is not the MainLayout_
	 * prefix above. Its value, 2131165252, is far from the 2131165541 to 2131165580 run: it sits
	 * between browseractivity (2131165251) and browseractivity_close (2131165253).
	 */
	public static final int mainlayout_nav = 2131165252;

	
	/* -----------------------------
	 * Colored Icon Button Menu View defaults
	 * ----------------------------- */
	public static final int menuItemImage = 2131165634;
	/**
	 * Together with menuItemImage above, the eight constants in this section fill 2131165632 to
	 * 2131165639, each used once. The two containers declared last hold the lowest values:
	 * menuLinearLayout 632, then menuGridView 633. Next come image 634 and name 635, then the
	 * premium decoration, indicator and indicator image at 636 to 638. SelectedDecoration,
	 * declared third, is highest at 639.
	 */
	public static final int menuItemName = 2131165635;	
	public static final int menuItemSelectedDecoration = 2131165639;
	public static final int menuItemPremiumDecoration = 2131165636; 
	public static final int menuItemPremiumIndicator = 2131165637; 
	public static final int menuItemPremiumIndicatorImage = 2131165638; 	
	public static final int menuGridView = 2131165633; 
	public static final int menuLinearLayout = 2131165632; 

	
	/* -----------------------------
	 * Navigation Options Dialog Resources
	 * ----------------------------- */
	public static final int navigationDialog = 2131165665;
	/**
	 * The dialog constants fill 2131165665 to 2131165676. After navigationDialog (665), close
	 * (666) is one below returnLabel (667) even though it is declared after it. The rest form
	 * three layout, control and label triples that rise in order: parent 668 to 670, property 671
	 * to 673, dashboard 674 to 676. For example, propertyLayout, property and propertyLabel are
	 * 2131165671, 2131165672 and 2131165673.
	 */
	public static final int navigationDialog_returnLabel = 2131165667;	
	public static final int navigationDialog_close = 2131165666;	
	public static final int navigationDialog_parentLayout = 2131165668;
	public static final int navigationDialog_parent = 2131165669; 
	public static final int navigationDialog_parentLabel = 2131165670;
	public static final int navigationDialog_propertyLayout = 2131165671;
	public static final int navigationDialog_property = 2131165672;
	public static final int navigationDialog_propertyLabel = 2131165673;
	public static final int navigationDialog_dashboardLayout = 2131165674;
	public static final int navigationDialog_dashboard = 2131165675; 
	public static final int navigationDialog_dashboardLabel = 2131165676; 
	
	
	/* -----------------------------
	 * Dashboard Resources
	 * ----------------------------- */
	public static final int dashboardmainlayout = 2131165315;
	/**
	 * Unlike the MainLayout group, this run goes up by exactly one in declaration order, from
	 * dashboardmainlayout (2131165315) to dashboard_messagesfragment (2131165342). The names mix
	 * dashboardlayout_ and dashboard_ prefixes, and one name has no prefix, so a search by prefix
	 * alone misses members.
	 */
	public static final int dashboardlayout_backgroundimage = 2131165316;
	public static final int dashboard_lockscreengradient = 2131165317;
	public static final int dashboard_dashboardgradient = 2131165318;
	public static final int dashboard_content = 2131165319;
	public static final int dashboard_timefragment = 2131165320;
	public static final int dashboard_weatherfragment = 2131165321;
	public static final int dashboard_radiofragment = 2131165322;
	public static final int dashboardlayout_guestname = 2131165323;
	public static final int dashboardlayout_mainmenubutton = 2131165324;
	public static final int dashboardlayout_mainmenulabel = 2131165325;
	public static final int dashboardlayout_roomcontrolslayout = 2131165326;
	public static final int dashboardlayout_roomcontrolsbutton = 2131165327;
	public static final int dashboardlayout_roomcontrolslabel = 2131165328;
	public static final int dashboard_floatingbottombar = 2131165329;
	public static final int dashboardlayout_language = 2131165330;
	public static final int dashboardlayout_languageflag = 2131165331;
	public static final int dashboardlayout_languagename = 2131165332;
	public static final int dashboardlayout_settingsbutton = 2131165333;
	public static final int dashboardlayout_messagesbutton = 2131165334;
	/**
	 * This name has no dashboard prefix, but its value, 2131165335, lies between
	 * dashboardlayout_messagesbutton (334) and dashboard_batterylevelindicator (336).
	 */
	public static final int messagescount = 2131165335;
	public static final int dashboard_batterylevelindicator = 2131165336;
	public static final int dashboard_batterychargeindicator = 2131165337;
	public static final int dashboard_logo = 2131165338;
	public static final int dashboard_dimoverlay = 2131165339;
	public static final int dashboard_messagesoverlay = 2131165340;
	public static final int dashboard_messagesclose = 2131165341;
	public static final int dashboard_messagesfragment = 2131165342;
	
	/**
	 * public final static means the same as public static final; modifier order has no effect.
	 * This group spans 2131165229 to 2131165237. In each alarm row the icon has the lowest value:
	 * alarmicon1 232, alarm1label 233, alarm1value 234, and alarmicon2 235, alarm2label 236,
	 * alarm2value 237. The labels are still declared before the icons.
	 */
	public final static int alarmtimemainlayout = 2131165229;
	public static final int timealarmlayout_timedisplay = 2131165230;
	public static final int timealarmlayout_datedisplay = 2131165231;
	public static final int timealarmlayout_alarm1labeltextview = 2131165233;
	public static final int timealarmlayout_alarmicon1 = 2131165232;
	public static final int timealarmlayout_alarm1valuetextview = 2131165234;
	public static final int timealarmlayout_alarm2labeltextview = 2131165236;
	public static final int timealarmlayout_alarmicon2 = 2131165235;
	public static final int timealarmlayout_alarm2valuetextview = 2131165237;
	
	/**
	 * The alarm settings constants rise by one in declaration order, from alarmSettingDialogLayout
	 * (2131165220) to alarmsettings_savebutton (2131165228).
	 */
	public static final int alarmSettingDialogLayout = 2131165220;
	public static final int alarmsettings_close = 2131165221;
	public static final int alarmsettings_alarmlabeltextview = 2131165222;
	public static final int alarmsettings_12hrbutton = 2131165223;
	public static final int alarmsettings_24hrbutton = 2131165224;
	public static final int alarmsettings_timepicker = 2131165225;
	public static final int alarmsettings_soundchoicelistview = 2131165226;
	public static final int alarmsettings_cancelbutton = 2131165227;
	public static final int alarmsettings_savebutton = 2131165228;
	
	/**
	 * 2131165210 sits just above the alarmon run (204 to 209) and just below the picker layout run
	 * (211 to 219).
	 */
	public static final int alarmPickerItem_item = 2131165210;
	
	/**
	 * In this picker the three lists take the first values, 211 to 213, and the top and bottom
	 * pairs follow: hourtop 214, hourbottom 215, minutetop 216, minutebottom 217, meridiemtop 218,
	 * meridiembottom 219. The timepickerlayout group near the end does the reverse, with its lists
	 * last at 2131166193 to 2131166195.
	 */
	public static final int alarmpickerlayout_hourlist = 2131165211;
	public static final int alarmpickerlayout_minutelist = 2131165212;
	public static final int alarmpickerlayout_meridiemlist = 2131165213;
	public static final int alarmpickerlayout_hourtop = 2131165214;
	public static final int alarmpickerlayout_hourbottom = 2131165215;
	public static final int alarmpickerlayout_minutetop = 2131165216;
	public static final int alarmpickerlayout_minutebottom = 2131165217;
	public static final int alarmpickerlayout_meridiemtop = 2131165218;
	public static final int alarmpickerlayout_meridiembottom = 2131165219;
	
	/**
	 * The alarmon constants rise in declaration order from 2131165204, right after monochrome
	 * (203), to 2131165209. By value the alarm groups run on, picker item, picker, settings, time,
	 * which is the reverse of their order in the file. Together they fill 204 through 237.
	 */
	public static final int alarmonlayout_alarmlabel = 2131165204;
	public static final int alarmonlayout_time = 2131165205;
	public static final int alarmonlayout_stop = 2131165206;
	public static final int alarmonlayout_snooze = 2131165207;
	public static final int alarmonlayout_snoozelabel = 2131165208;
	public static final int alarmonlayout_snoozedurationlabel = 2131165209;
	
	/* -----------------------------
	 * All Menu Fragment Resources
	 * ----------------------------- */
	public static final int allmenus_grid = 2131165238;
	/**
	 * The prefixes differ: the first two use allmenus_ and the last two use allmenu_, so each name
	 * must be spelled as it stands. The four values, 2131165238 to 2131165241, rise in order and
	 * follow timealarmlayout_alarm2valuetextview (237).
	 */
	public static final int allmenus_header = 2131165239;
	public static final int allmenu_sections = 2131165240;
	public static final int allmenu_progress = 2131165241;
	
	
	/* -----------------------------
	 * FlightStatInfoPicker Resources
	 * ----------------------------- */
	public static final int flightstatinfopicker_item = 2131165379;
	/**
	 * The item and items names differ only by the trailing s. Their values, 2131165379 and
	 * 2131165380, lie between flightstatdetail_status (378) and flightstatsfilterfragment_header
	 * (381). They are not near flightstatinfo_picker (2131165423) further down.
	 */
	public static final int flightstatinfopicker_items = 2131165380;
	
	
	/* -----------------------------
	 * LoadingProgress ProgressDialog Resources
	 * ----------------------------- */
	public static final int loadingprogress = 2131165493;
	/**
	 * loadingprogress is declared first, but its 2131165493 falls between the icealertdialog run
	 * (488 to 492) and the icemessagedialog run (494 to 498). The icemodaldialog constants
	 * continue at 499 to 503, so this whole section fills 2131165488 to 2131165503 with each value
	 * used once.
	 */
	public static final int icealertdialog = 2131165488;
	public static final int icealertdialog_title = 2131165489;
	public static final int icealertdialog_message = 2131165490;
	public static final int icealertdialog_red = 2131165491;
	public static final int icealertdialog_gray = 2131165492;
	/**
	 * The bare icemessagedialog name holds 2131165494, the lowest of its five. Its header, close,
	 * title and message follow in declaration order.
	 */
	public static final int icemessagedialog = 2131165494;
	public static final int icemessagedialog_header = 2131165495;
	public static final int icemessagedialog_close = 2131165496;
	public static final int icemessagedialog_title = 2131165497;
	public static final int icemessagedialog_message = 2131165498;
	/**
	 * The modal red and gray constants repeat the alert pair's layout, exactly ten higher:
	 * 2131165501 − 2131165491 = 10 and 2131165502 − 2131165492 = 10.
	 */
	public static final int icemodaldialog_title = 2131165499;
	public static final int icemodaldialog_message = 2131165500;
	public static final int icemodaldialog_red = 2131165501;
	public static final int icemodaldialog_gray = 2131165502;
	public static final int icemodaldialog_hiddensettings = 2131165503;

	
	/* -----------------------
	 * InfoDetailFragment Resources
	 * ----------------------- */
	public static final int infodetailfragment_header = 2131165504;
	/**
	 * This group fills 2131165504 to 2131165512. The last two are declared in the opposite order
	 * to their values: action is 512 and text is 511. InfoFragment has the same swap, with
	 * sectiontext at 528 and action at 529.
	 */
	public static final int infodetailfragment_title = 2131165505;
	public static final int infodetailfragment_scrollview = 2131165506;
	public static final int infodetailfragment_backgroundimagewrapper = 2131165507;
	public static final int infodetailfragment_backgroundimage = 2131165508;
	public static final int infodetailfragment_imagegradient = 2131165509;
	public static final int infodetailfragment_fontsizeicon = 2131165510;
	public static final int infodetailfragment_action = 2131165512;
	public static final int infodetailfragment_text = 2131165511;
	
	
	/* -----------------------
	 * InfoFragment Resources
	 * ----------------------- */
	public static final int infofragment_main = 2131165513;
	/**
	 * The InfoFragment constants fill 2131165513 to 2131165529. main is lowest at 513, and the run
	 * follows declaration order up to fontchangeicon at 527.
	 */
	public static final int infofragment_header = 2131165514;
	public static final int infofragment_title = 2131165515;
	public static final int infofragment_scrollview = 2131165516;
	public static final int infofragment_backgroundimagewrapper = 2131165517;
	public static final int infofragment_backgroundimage = 2131165518;
	public static final int infofragment_imagegradient = 2131165519;
	public static final int infofragment_sections = 2131165520;
	public static final int infofragment_progress = 2131165521;
	public static final int infofragment_nodata = 2131165522;
	/**
	 * infofragmentlinearlayout (2131165523) and infofragment_layout (2131165524) are separate
	 * constants whose names differ by an underscore and a suffix. Use each name exactly as
	 * written.
	 */
	public final static int infofragmentlinearlayout = 2131165523;
	public static final int infofragment_layout = 2131165524;
	public static final int infofragment_sectionlistview = 2131165525;
	public static final int infofragment_sectiontitle = 2131165526;
	/**
	 * This group's icon is named fontchangeicon, while the detail group above uses fontsizeicon
	 * (2131165510). Both are one below their text constant's swapped neighbour: fontchangeicon
	 * 527, sectiontext 528, action 529.
	 */
	public static final int infofragment_fontchangeicon = 2131165527;
	public static final int infofragment_action = 2131165529;
	public static final int infofragment_sectiontext = 2131165528;
	

	/* ------------------------------
	 * LanguageConfirmationDialog Resources
	 * ------------------------------ */
	public static final int languageconfirmationdialog_header = 2131165530;
	/**
	 * The confirmation constants rise in order from 2131165530 to 2131165534. With check (535),
	 * the picker (536 and 537) and the languagesfragment constants (538 to 540), the language
	 * sections and check together fill 530 through 540 with no gap.
	 */
	public static final int languageconfirmationdialog_close = 2131165531;
	public static final int languageconfirmationdialog_confirm = 2131165532;
	public static final int languageconfirmationdialog_description = 2131165533;
	public static final int languageconfirmationdialog_progress = 2131165534;
	
	
	/* ------------------------------
	 * LanguagePickerDialog Resources
	 * ------------------------------ */
	public static final int languagepicker_main = 2131165536;
	public static final int languagepicker_languages = 2131165537;
	
	
	/* ------------------------------
	 * Language Flag Item Resources
	 * ------------------------------ */
	public static final int flagprogress = 2131165343;
	/**
	 * The generic names flag and item belong to this language flag group. Their values, 2131165343
	 * to 2131165345, sit between dashboard_messagesfragment (342) and datepicker_shadow (346). The
	 * progress-before-flag order matches profilefragmentlayout_languageflagprogress (758) and
	 * languageflag (759).
	 */
	public static final int flag = 2131165344;
	public static final int item = 2131165345;
	
	
	/* ------------------------------
	 * LanguagesFragment Resources
	 * ------------------------------ */
	public static final int languagesfragmentlayout_back = 2131165539;
	/**
	 * title is declared last but holds the lowest value, 2131165538, with back at 539 and
	 * languageslist at 540. MessagesFragmentLayout and requestsfragment put their title lowest in
	 * the same way.
	 */
	public static final int languagesfragmentlayout_languageslist = 2131165540;
	public static final int languagesfragmentlayout_title = 2131165538;
	
	
	/* ------------------------------
	 * ProfileFragment Resources
	 * ------------------------------ */
	public static final int profilefragmentlayout_languageitem = 2131165755;
	/**
	 * The nineteen profile constants fill 2131165748 to 2131165766, each used once. The language
	 * item is declared first, but by value the order is messages 748 to 750, Progress 751,
	 * requests 752 to 754, language 755 to 759, folio 760 to 762, settings 763 to 765, and
	 * contentfragment 766.
	 */
	public static final int profilefragmentlayout_languageicon = 2131165756;
	public static final int profilefragmentlayout_languageitemlabel = 2131165757;
	/**
	 * The language item is the only row in this group with extra members after its label (757):
	 * flagprogress at 758 and flag at 759.
	 */
	public static final int profilefragmentlayout_languageflagprogress = 2131165758;
	public static final int profilefragmentlayout_languageflag = 2131165759;
	public static final int profilefragmentlayout_messagesitem = 2131165748;
	public static final int profilefragmentlayout_messagesicon = 2131165749;
	public static final int profilefragmentlayout_messagesitemlabel = 2131165750;
	public static final int profilefragmentlayout_requestsitem = 2131165752;
	public static final int profilefragmentlayout_requestsicon = 2131165753;
	public static final int profilefragmentlayout_requestsitemlabel = 2131165754;
	/**
	 * This name starts with a capital, unlike its neighbours, and Java treats case as significant,
	 * so it has to be written exactly this way. Its value, 2131165751, sits between
	 * messagesitemlabel (750) and requestsitem (752).
	 */
	public static final int ProfileFragmentLayout_Progress = 2131165751;
	public static final int profilefragmentlayout_folioitem = 2131165760;
	/**
	 * The folio and settings rows rise in declaration order. contentfragment, at 2131165766, is
	 * the top of the group.
	 */
	public static final int profilefragmentlayout_folioicon  = 2131165761;
	public static final int profilefragmentlayout_folioitemlabel  = 2131165762;
	public static final int profilefragmentlayout_settingsitem  = 2131165763;
	public static final int profilefragmentlayout_settingsicon  = 2131165764;
	public static final int profilefragmentlayout_settingsitemlabel  = 2131165765;
	public static final int profilefragmentlayout_contentfragment  = 2131165766;
	
	
	/* ------------------------------
	 * Messages Fragment Resources
	 * ------------------------------ */
	public static final int MessagesFragmentLayout_Back = 2131165659;
	/**
	 * The fragment run covers 2131165658 to 2131165664, and Title, declared third, has the lowest
	 * value. By value the three message groups run item 650 to 653, detail 654 to 657, fragment
	 * 658 to 664, which is the reverse of their order in the file.
	 */
	public static final int MessagesFragmentLayout_Refresh = 2131165660;
	public static final int MessagesFragmentLayout_Title = 2131165658;
	public static final int MessagesFragmentLayout_MessagesList = 2131165661;
	public static final int MessagesFragmentLayout_Progress = 2131165662;
	public static final int MessagesFragmentLayout_NoData = 2131165663;
	public static final int MessagesFragmentLayout_MessageDetails = 2131165664;
	
	
	/* ------------------------------
	 * MessagesItemLayout Resources
	 * -------------------------------- */
	public static final int MessageItemLayout_Title = 2131165651;
	/**
	 * StatusIndicator is declared third but has the lowest value, 2131165650, followed by Title
	 * 651, Date 652 and Content 653. requestitemlayout puts status between title and date instead:
	 * 865, 866, 867.
	 */
	public static final int MessageItemLayout_Date = 2131165652;
	public static final int MessageItemLayout_StatusIndicator = 2131165650;
	public static final int MessageItemLayout_Content = 2131165653;
	
	
	/* ------------------------------
	 * MessagesDetailFragmentLayout Resources
	 * -------------------------------- */
	public static final int MessagesDetailFragmentLayout_Title = 2131165654;
	/**
	 * The detail constants rise in order from 2131165654 to 2131165657. They have the same title,
	 * back, date, content layout as foliodetailfragment (2131165435 to 2131165438).
	 */
	public static final int MessagesDetailFragmentLayout_Back = 2131165655;
	public static final int MessagesDetailFragmentLayout_Date = 2131165656;
	public static final int MessagesDetailFragmentLayout_Content = 2131165657;

	
	/* -----------------------------
	 * DailyEvents Activity Resources
	 * ----------------------------- */
	public static final int dailyeventsactivity_fragment = 2131165288;
	/**
	 * These three hold 2131165288 to 2131165290. By value, the daily events sections run activity,
	 * filter (291 to 297), fragment (298 to 310), header item (311) and item (312 to 314). That
	 * forms one unbroken run that ends just before dashboardmainlayout (315).
	 */
	public static final int dailyeventsactivity_eventstoggle = 2131165289;
	public static final int dailyeventsactivity_floorplanstoggle = 2131165290;
	
	
	/* -----------------------------
	 * DailyEvents Fragment Resources
	 * ----------------------------- */
	public static final int dailyevents_header = 2131165298;
	/**
	 * The fragment constants rise in declaration order from 2131165298 to 2131165310. Here company
	 * (301) is below date (302), but dateheader (308) is below companyheader (309). The filter
	 * fragment uses date before company throughout: dateheader 293, date 294, companyheader 295,
	 * company 296.
	 */
	public static final int dailyevents_title = 2131165299;
	public static final int dailyevents_filter = 2131165300;
	public static final int dailyevents_company = 2131165301;
	public static final int dailyevents_date = 2131165302;
	public static final int dailyevents_filterprogress = 2131165303;
	public static final int dailyevents_events = 2131165304;
	public static final int dailyevents_shadow = 2131165305;
	public static final int dailyevents_filterfragment = 2131165306;
	public static final int dailyevents_content = 2131165307;
	public static final int dailyevents_dateheader = 2131165308;
	public static final int dailyevents_companyheader = 2131165309;
	public static final int dailyevents_floorplans = 2131165310;
	
	
	/* -----------------------------
	 * DailyEventsFilter Fragment Resources
	 * ----------------------------- */
	public static final int dailyeventsfilter_header = 2131165291;
	/**
	 * The filter constants rise in declaration order from 2131165291 to 2131165297, right after
	 * dailyeventsactivity_floorplanstoggle (290).
	 */
	public static final int dailyeventsfilter_title = 2131165292;
	public static final int dailyeventsfilter_dateheader = 2131165293;
	public static final int dailyeventsfilter_date = 2131165294;
	public static final int dailyeventsfilter_companyheader = 2131165295;
	public static final int dailyeventsfilter_company = 2131165296;
	public static final int dailyeventsfilter_done = 2131165297;
	
	
	/* ------------------------------
	 * DailyEvents Header Item Resources
	 * ------------------------------ */
	public static final int dailyeventsheaderitem_header = 2131165311;
	
	
	/* ----------------------------------
	 * DailyEvents Item Resources
	 * ---------------------------------- */
	public static final int dailyeventsitem_event = 2131165312;
	/**
	 * The item constants take 2131165312 to 2131165314 in order. The header item's single constant
	 * sits just below at 311.
	 */
	public static final int dailyeventsitem_time = 2131165313;
	public static final int dailyeventsitem_location = 2131165314;
	
	
	/* ----------------------------------
	 * Requests Fragment Resources
	 * ---------------------------------- */
	public static final int requestsfragment_back = 2131165875;
	/**
	 * title is declared third but holds the lowest value, 2131165874. Back (875) and refresh (876)
	 * follow, matching MessagesFragmentLayout's Title 658, Back 659, Refresh 660. By value the
	 * request groups run field 862 to 864, item 865 to 868, detail 869 to 873, fragment 874 to
	 * 879.
	 */
	public static final int requestsfragment_refresh = 2131165876;
	public static final int requestsfragment_title = 2131165874;
	public static final int requestsfragment_requests = 2131165877;
	public static final int requestsfragment_progress = 2131165878;
	public static final int requestsfragment_details = 2131165879;
	
	
	/* ----------------------------------
	 * Request Item Layout Resources
	 * ---------------------------------- */
	public static final int requestitemlayout_title = 2131165865;
	/**
	 * In value order the item runs title 865, status 866, date 867, content 868, so status sits
	 * one below date even though it is declared after it.
	 */
	public static final int requestitemlayout_date = 2131165867;
	public static final int requestitemlayout_status = 2131165866;
	public static final int requestitemlayout_content = 2131165868;
	
	
	/* ----------------------------------
	 * Request Detail Item Resources
	 * ---------------------------------- */
	public static final int requestsdetailfragment_back = 2131165870;
	/**
	 * The detail group keeps the item's value order: title 869, back 870, status 871, date 872,
	 * content 873. Date is declared before status but is one higher.
	 */
	public static final int requestsdetailfragment_title = 2131165869;
	public static final int requestsdetailfragment_date = 2131165872;
	public static final int requestsdetailfragment_status = 2131165871;
	public static final int requestsdetailfragment_content = 2131165873;
	
	
	/* ----------------------------------
	 * Folio Fragment Resources
	 * ---------------------------------- */
	public static final int foliofragmentlayout_back = 2131165440;
	/**
	 * title (2131165439) is the lowest of this group although back is declared first. The rest
	 * rise in order to foliodetail at 448. By value the folio groups run detail 435 to 438,
	 * fragment 439 to 448, item 449 to 451, and splashImage follows at 452.
	 */
	public static final int foliofragmentlayout_title = 2131165439;
	public static final int foliofragmentlayout_refresh = 2131165441;
	public static final int foliofragmentlayout_chargeslist = 2131165442;
	public static final int foliofragmentlayout_progress = 2131165443;
	public static final int foliofragmentlayout_summary = 2131165444;
	public static final int foliofragmentlayout_totallabel = 2131165445;
	public static final int foliofragmentlayout_total = 2131165446;
	public static final int foliofragmentlayout_expresscheckout = 2131165447;
	public static final int foliofragmentlayout_foliodetail = 2131165448;
	
	
	/* ----------------------------------
	 * Folio Item Layout Resources
	 * ---------------------------------- */
	public static final int folioitemlayout_item = 2131165449;
	/**
	 * The item constants take 2131165449 to 2131165451 in declaration order.
	 */
	public static final int folioitemlayout_date = 2131165450;
	public static final int folioitemlayout_charge = 2131165451;
	
	
	/* ----------------------------------
	 * Folio Detail Fragment Resources
	 * ---------------------------------- */
	public static final int foliodetailfragment_title = 2131165435;
	/**
	 * The detail constants rise in order from 2131165435, directly below foliofragmentlayout_title
	 * (439).
	 */
	public static final int foliodetailfragment_back = 2131165436;
	public static final int foliodetailfragment_date = 2131165437;
	public static final int foliodetailfragment_content = 2131165438;
	
	
	/* ----------------------------------
	 * Global Settings Activity Resources
	 * ---------------------------------- */
	public static final int globalsettings = 2131165485;
	/**
	 * The thirty-five global settings constants fill 2131165453 to 2131165487, each used once. The
	 * four remote settings URL constants, declared near the end, hold the lowest values: wrapper
	 * 453, url 454, refresh 455, progress 456. The bare globalsettings name sits at 485, and
	 * savebutton at 482.
	 */
	public static final int globalsettings_savebutton = 2131165482;
	public static final int globalsettings_usersid = 2131165457;
	public static final int globalsettings_gcmid = 2131165458;
	public static final int globalsettings_debugicedescriptions = 2131165459;
	public static final int globalsettings_loggingenabledbox = 2131165460;
	public static final int globalsettings_setdensity = 2131165461; 
	public static final int globalsettings_remoteicsurl = 2131165462; 
	public static final int globalsettings_remotefeedsurl = 2131165463; 
	public static final int globalsettings_remoteroomcontrolsurl = 2131165464; 
	public static final int globalsettings_remotemdmurl = 2131165465; 
	public static final int globalsettings_remoteguestsid = 2131165466; 
	/**
	 * The remote block does not follow declaration order. updateinterval is 480, currencylocale
	 * 479 and darkontimeout 481. Just below, the four constants from dashboardenabled to
	 * tabletdeviceid are declared in falling order: 470, 469, 468, 467.
	 */
	public static final int globalsettings_remoteupdateinterval = 2131165480;
	public static final int globalsettings_remotecurrencylocale = 2131165479;
	public static final int globalsettings_remotedarkontimeout = 2131165481;	
	public static final int globalsettings_remotedashboardenabled = 2131165470;
	public static final int globalsettings_remoteplaywelcomevideo = 2131165469;
	public static final int globalsettings_remotephonedeviceid = 2131165468;
	public static final int globalsettings_remotetabletdeviceid = 2131165467;
	public static final int globalsettings_remoteprinteronenabled = 2131165471;
	/**
	 * maxwebserviceretries (2131165478) is declared between the two printeron constants, which
	 * hold 471 and 472. From searchradius the values run in order: authentication 473, venue 474,
	 * smsnotification 475, messagetype 476, passcode 477.
	 */
	public static final int globalsettings_remotemaxwebserviceretries = 2131165478;
	public static final int globalsettings_remoteprinteronsearchradius = 2131165472;
	public static final int globalsettings_remoteauthentication = 2131165473;
	public static final int globalsettings_remotevenue = 2131165474;
	public static final int globalsettings_remotesmsnotification = 2131165475;
	public static final int globalsettings_remotemessagetype = 2131165476;
	public static final int globalsettings_remotepasscode = 2131165477;
	/**
	 * gcm (2131165483) and gcmid (2131165458) are different constants. The group ends with version
	 * 484, roomcontrolsroom 486 and hidenavigationbar 487, which is the highest.
	 */
	public static final int globalsettings_gcm = 2131165483;
	public static final int globalsettings_remotesettingsurlwrapper = 2131165453;
	public static final int globalsettings_remotesettingsurl = 2131165454;
	public static final int globalsettings_remotesettingsurlrefresh = 2131165455;
	public static final int globalsettings_remotesettingsurlprogress = 2131165456;
	public static final int globalsettings_version = 2131165484;
	public static final int globalsettings_roomcontrolsroom = 2131165486;
	public static final int globalsettings_hidenavigationbar = 2131165487;
	
	
	/*------------------------------
	 * Request Dialog
	 *------------------------------*/
	public static final int requestdialog = 2131165801;
	/**
	 * The sixty-one request dialog constants fill 2131165801 to 2131165861, each used once. Each
	 * boxed input takes five consecutive values in the order wrapper, header, bg, field, error.
	 * For the name field that is namewrapper 811, nameheader 812, namebg 813, name 814 and
	 * nameerror 815. The room field takes 816 to 820 the same way.
	 */
	public static final int requestdialog_header = 2131165802;
	public static final int requestdialog_title = 2131165803;
	public static final int requestdialog_content = 2131165804;
	public static final int requestdialog_scrollview = 2131165805;
	public static final int requestdialog_image = 2131165806;
	public static final int requestdialog_imagegradient = 2131165807;
	public static final int requestdialog_subtitle = 2131165809;
	public static final int requestdialog_guest = 2131165856;
	public static final int requestdialog_name = 2131165814;
	public static final int requestdialog_namewrapper = 2131165811;
	public static final int requestdialog_nameheader = 2131165812;
	public static final int requestdialog_namebg = 2131165813;
	public static final int requestdialog_nameerror = 2131165815;
	public static final int requestdialog_room = 2131165819;
	public static final int requestdialog_roomwrapper = 2131165816;
	public static final int requestdialog_roomheader = 2131165817;
	public static final int requestdialog_roombg = 2131165818;
	public static final int requestdialog_roomerror = 2131165820;
	public static final int requestdialog_accesscode = 2131165829;
	public static final int requestdialog_accesscodewrapper = 2131165826;
	public static final int requestdialog_accesscodeheader = 2131165827;
	public static final int requestdialog_accesscodebg = 2131165828;
	public static final int requestdialog_accesscodeerror = 2131165830;
	/**
	 * The date field is declared before arrival date, but the arrival date block (821 to 825) lies
	 * between room (816 to 820) and access code (826 to 830). The date field follows at 831 to
	 * 835, and time at 836 to 840. Inside the arrival date block, arrivaldate itself is 824, just
	 * below its error at 825.
	 */
	public static final int requestdialog_datefield = 2131165834;
	public static final int requestdialog_datefieldwrapper = 2131165831;
	public static final int requestdialog_datefieldheader = 2131165832;
	public static final int requestdialog_datefieldbg = 2131165833;
	public static final int requestdialog_datefielderror = 2131165835;
	public static final int requestdialog_arrivaldatewrapper = 2131165821;
	public static final int requestdialog_arrivaldateheader = 2131165822;
	public static final int requestdialog_arrivaldatebg = 2131165823;
	public static final int requestdialog_arrivaldateerror = 2131165825;
	public static final int requestdialog_arrivaldate = 2131165824;
	public static final int requestdialog_timefieldwrapper = 2131165836;
	public static final int requestdialog_timefieldheader = 2131165837;
	public static final int requestdialog_timefieldbg = 2131165838;
	public static final int requestdialog_timefielderror = 2131165840;
	public static final int requestdialog_timefield = 2131165839;
	/**
	 * fieldlayout (2131165841) and fieldwrapper (2131165808) are far apart. fieldwrapper sits
	 * between imagegradient (807) and subtitle (809). globalusercredentials, declared near the
	 * end, takes 810, just below namewrapper.
	 */
	public static final int requestdialog_fieldlayout = 2131165841;
	public static final int requestdialog_fieldwrapper = 2131165808;
	/**
	 * The from and to fields take header, field, error in that order: wrapper 842, fromheader 843,
	 * fromfield 844, fromfielderror 845, toheader 846, tofield 847, tofielderror 848.
	 */
	public static final int requestdialog_fromtofieldwrapper = 2131165842;
	public static final int requestdialog_fromheader = 2131165843;
	public static final int requestdialog_fromfield = 2131165844;
	public static final int requestdialog_fromfielderror = 2131165845;
	public static final int requestdialog_toheader = 2131165846;
	public static final int requestdialog_tofield = 2131165847;
	public static final int requestdialog_tofielderror = 2131165848;
	/**
	 * The comment field's wrapper (849) is one below its header (850), even though the header is
	 * declared first. The field itself is 851.
	 */
	public static final int requestdialog_commentheader = 2131165850;
	public static final int requestdialog_commentfieldwrapper = 2131165849;
	public static final int requestdialog_commentfield = 2131165851;
	/**
	 * From submitcontainer the values run 852 to 861: submit 853, submitted 854, confirmtitle 855,
	 * then guest at 856 (declared far above), confirmsubtitle 857, progress 858, error 859,
	 * errorlabel 860, and close 861 at the top.
	 */
	public static final int requestdialog_submitcontainer = 2131165852;
	public static final int requestdialog_submit = 2131165853;
	public static final int requestdialog_submitted = 2131165854;
	public static final int requestdialog_confirmtitle = 2131165855;
	public static final int requestdialog_confirmsubtitle = 2131165857;
	public static final int requestdialog_progress = 2131165858;
	public static final int requestdialog_error = 2131165859;
	public static final int requestdialog_errorlabel = 2131165860;
	public static final int requestdialog_globalusercredentials = 2131165810;
	public static final int requestdialog_close = 2131165861;
	
	
	/* -----------------------------
	 * Request Field Resources
	 * ----------------------------- */
	public static final int requestfield_header = 2131165862;
	/**
	 * These take 2131165862 to 2131165864, in the same header, field, error order as the request
	 * dialog's inputs.
	 */
	public static final int requestfield_text = 2131165863;
	public static final int requestfield_error = 2131165864;
	
	/* ----------------------------------
	 * Info Item Layout Resources
	 * ---------------------------------- */
	public static final int sectionlistitem_item = 2131165928;
	
	/* ----------------------------------
	 * Settings Fragment Resources
	 * ---------------------------------- */
	public static final int settingsfragment_back = 2131165929;
	/**
	 * Together with settingsfragment_back above, this group rises in order from 2131165929 to
	 * 2131165939. sectionlistitem_item holds 928, just below it. The unit pairs put temperaturec
	 * (932) before temperaturef (933), and time24 (938) before time12 (939).
	 */
	public static final int settingsfragment_title = 2131165930;
	public static final int settingsfragment_temperaturelabel = 2131165931;
	public static final int settingsfragment_temperaturec = 2131165932;
	public static final int settingsfragment_temperaturef = 2131165933;
	public static final int settingsfragment_distancelabel = 2131165934;
	public static final int settingsfragment_distancekm = 2131165935;
	public static final int settingsfragment_distancemi = 2131165936;
	public static final int settingsfragment_timelabel = 2131165937;
	public static final int settingsfragment_time24 = 2131165938;
	public static final int settingsfragment_time12 = 2131165939;
	
	
	/* -----------------------
	 * Settings Popup Resources
	 * ----------------------- */
	public static final int settingsPopup_main = 2131165940;
	/**
	 * The popup fills 2131165940 to 2131165948, and each icon sits just below its options:
	 * clockicon 941, then time 942, time12 943, time24 944; tempicon 945, then temp 946, tempf
	 * 947, tempc 948. The unit order is the opposite of the settings fragment's, which has time24
	 * and temperaturec lower.
	 */
	public static final int settingsPopup_time = 2131165942;
	public static final int settingsPopup_time12 = 2131165943;
	public static final int settingsPopup_time24 = 2131165944;
	public static final int settingsPopup_clockicon = 2131165941;
	public static final int settingsPopup_temp = 2131165946;
	public static final int settingsPopup_tempf = 2131165947;
	public static final int settingsPopup_tempc = 2131165948;
	public static final int settingsPopup_tempicon = 2131165945;
	
	
	/* ----------------------
	 * Announcement Details
	 * ---------------------- */
	public static final int announcementdetails = 2131165250;
	/**
	 * The bare announcementdetails name is the highest of its group at 2131165250, and content is
	 * the lowest at 242. more (246) is one below close (247) although close is declared first.
	 * back 248 and forward 249 follow.
	 */
	public static final int announcementdetails_content = 2131165242; 
	public static final int announcementdetails_image = 2131165243;  
	public static final int announcementdetails_title = 2131165244; 
	public static final int announcementdetails_subtitle = 2131165245; 
	public static final int announcementdetails_close = 2131165247;  
	public static final int announcementdetails_more = 2131165246; 
	public static final int announcementdetails_back = 2131165248; 
	public static final int announcementdetails_forward = 2131165249; 
	
	/* ----------------------
	 * Browser Activity
	 * ---------------------- */
	public static final int browseractivity = 2131165251;
	/**
	 * The browser constants cover 2131165251 to 2131165263, with mainlayout_nav taking 252 between
	 * them. close (253) is below share (254). address (261) is one above progress (260), although
	 * address is declared first.
	 */
	public static final int browseractivity_share = 2131165254;
	public static final int browseractivity_close = 2131165253;
	public static final int browseractivity_print = 2131165255;
	public static final int browseractivity_addresscontainer = 2131165256;
	public static final int browseractivity_back = 2131165257;
	public static final int browseractivity_forward = 2131165258;
	public static final int browseractivity_addressbg = 2131165259;
	public static final int browseractivity_address = 2131165261;
	public static final int browseractivity_progress = 2131165260;
	public static final int browseractivity_refresh = 2131165262;
	public static final int browseractivity_webview = 2131165263;
	
	
	/* ----------------------
	 * Calendar Date Picker Item
	 * ---------------------- */
	public static final int calendarDateItem_Header = 2131165264;
	/**
	 * The header and value take 2131165264 and 2131165265, right after browseractivity_webview
	 * (263).
	 */
	public static final int calendarDateItem_Value = 2131165265;
	
	
	/*-----------------------------
	 * Comment Card Dialog Resources
	 * ----------------------------*/
	public static final int commentcarddialog_header = 2131165266;
	/**
	 * The comment card dialog rises in declaration order from 2131165266 to 2131165277. The free
	 * form (278 to 280) and rating (281 to 287) groups continue without a gap up to
	 * dailyeventsactivity_fragment (288).
	 */
	public static final int commentcarddialog_title = 2131165267;
	public static final int commentcarddialog_content = 2131165268;
	public static final int commentcarddialog_image = 2131165269;
	public static final int commentcarddialog_imagegradient = 2131165270;
	public static final int commentcarddialog_subtitle = 2131165271;
	public static final int commentcarddialog_error = 2131165272;
	public static final int commentcarddialog_questions = 2131165273;
	public static final int commentcarddialog_submitcontainer = 2131165274;
	public static final int commentcarddialog_submit = 2131165275;
	public static final int commentcarddialog_progress = 2131165276;
	public static final int commentcarddialog_close = 2131165277;
	
	
	/*-----------------------------
	 * Comment Card Free Form Resources
	 * ----------------------------*/
	public static final int commentcardfreeform_number = 2131165278;
	/**
	 * Both question groups put number directly below question: freeform number 278 and question
	 * 279, rating number 281 and question 282.
	 */
	public static final int commentcardfreeform_question= 2131165279;
	public static final int commentcardfreeform_answer = 2131165280;
	
	
	/*-----------------------------
	 * Comment Card Rating Form Resources
	 * ----------------------------*/
	public static final int commentcardrating_number= 2131165281;
	public static final int commentcardrating_question = 2131165282;
	/**
	 * The five stars are consecutive, so star k is 2131165283 + k for k from 0 to 4. For example,
	 * star3 is 2131165283 + 3 = 2131165286.
	 */
	public static final int commentcardrating_star0 = 2131165283;
	public static final int commentcardrating_star1 = 2131165284;
	public static final int commentcardrating_star2 = 2131165285;
	public static final int commentcardrating_star3 = 2131165286;
	public static final int commentcardrating_star4 = 2131165287;
	
	
	/* ----------------------
	 * Date Picker Resources
	 * ---------------------- */
	public static final int datepicker_shadow = 2131165346;
	/**
	 * The date picker rises in declaration order from 2131165346 to 2131165359. The weekday
	 * constants are consecutive from sunday, so the day k places after sunday is 2131165351 + k.
	 * For example, wednesday, three after sunday, is 2131165354.
	 */
	public static final int datepicker_bg = 2131165347;
	public static final int datepicker_monthback = 2131165348;
	public static final int datepicker_month = 2131165349;
	public static final int datepicker_monthforward = 2131165350;
	public static final int datepicker_sunday = 2131165351;
	public static final int datepicker_monday = 2131165352;
	public static final int datepicker_tuesday = 2131165353;
	public static final int datepicker_wednesday = 2131165354;
	public static final int datepicker_thursday = 2131165355;
	public static final int datepicker_friday = 2131165356;
	public static final int datepicker_saturday = 2131165357;
	public static final int datepicker_daygrid = 2131165358;
	/**
	 * This camel-case constant takes 2131165359, right after datepicker_daygrid (358).
	 * timePickerPopupLayout_timePicker likewise follows the last time picker layout constant, at
	 * 2131166196.
	 */
	public static final int datePickerPopupLayout_datePicker = 2131165359;
	
	
	/* ----------------------
	 * Dining Item
	 * ---------------------- */
	public static final int diningitem_main = 2131166046;
	/**
	 * This group is declared among the sections starting with D, but its values, 2131166046 to
	 * 2131166050, fall between storeitemdetaildialog_close (2131166045) and
	 * storeitemsfragment_menuarea (2131166051).
	 */
	public static final int diningitem_image = 2131166047;
	public static final int diningitem_name = 2131166048;
	public static final int diningitem_description = 2131166049;
	public static final int diningitem_price = 2131166050;
	
	
	/* ----------------------
	 * Directions Item Layout
	 * ---------------------- */
	public static final int directionitem_step = 2131165360;
	/**
	 * The three direction item constants take 2131165360 to 2131165362, between
	 * datePickerPopupLayout_datePicker (359) and expresscheckoutdialog (363).
	 */
	public static final int directionitem_direction = 2131165361;
	public static final int directionitem_distanceduration = 2131165362;
	
	
	/*------------------------------------
	 * Express Checkout Dialog Resources
	 *-----------------------------------*/
	public static final int expresscheckoutdialog = 2131165363;
	/**
	 * The express checkout constants rise in order from 2131165363 to 2131165371. They end with
	 * the email header (369), address (370) and error (371).
	 */
	public static final int expresscheckoutdialog_header = 2131165364;
	public static final int expresscheckoutdialog_close = 2131165365;
	public static final int expresscheckoutdialog_submit = 2131165366;
	public static final int expresscheckoutdialog_total = 2131165367;
	public static final int expresscheckoutdialog_description = 2131165368;
	public static final int expresscheckoutdialog_emailaddressheader = 2131165369;
	public static final int expresscheckoutdialog_emailaddress = 2131165370;
	public static final int expresscheckoutdialog_emailaddresserror = 2131165371;
	
	
	/*-----------------------------
	 * Flight Stat Detail Resources
	 *----------------------------*/
	public static final int flightstatdetail_location = 2131165372;
	/**
	 * The detail constants span 2131165372 to 2131165378. statusindicator (377) is one below
	 * status (378) although status is declared first.
	 */
	public static final int flightstatdetail_typeindicator = 2131165373;
	public static final int flightstatdetail_flightnumber = 2131165374;
	public static final int flightstatdetail_time = 2131165375;
	public static final int flightstatdetail_timedelay = 2131165376;
	public static final int flightstatdetail_status = 2131165378;
	public static final int flightstatdetail_statusindicator = 2131165377;
	
	
	/*-----------------------------
	 * Flight Stats Fragment Resources
	 * ----------------------------*/
	public static final int flightstatsfragment_header = 2131165397;
	/**
	 * The twenty-six flight stats fragment constants fill 2131165397 to 2131165422, each used
	 * once. filtericon is declared near the end, but its 2131165407 sits between airline (406) and
	 * details (408).
	 */
	public static final int flightstatsfragment_title = 2131165398;
	public static final int flightstatsfragment_backgroundimage = 2131165399;
	public static final int flightstatsfragment_imagegradient = 2131165400;
	public static final int flightstatsfragment_content = 2131165401;
	public static final int flightstatsfragment_contentheader = 2131165402;
	/**
	 * Past contentheader (402), airport (403) is below type (404), and timerange (405) is below
	 * airline (406). In both pairs the value order is the opposite of the declaration order.
	 */
	public static final int flightstatsfragment_type = 2131165404;
	public static final int flightstatsfragment_airport = 2131165403;
	public static final int flightstatsfragment_airline = 2131165406;
	public static final int flightstatsfragment_timerange = 2131165405;
	public static final int flightstatsfragment_details = 2131165408;
	public static final int flightstatsfragment_detailsstats = 2131165409;
	public static final int flightstatsfragment_errorwrapper = 2131165410;
	public static final int flightstatsfragment_errortext = 2131165411;
	public static final int flightstatsfragment_shadow = 2131165412;
	public static final int flightstatsfragment_fragment = 2131165414;
	public static final int flightstatsfragment_progress = 2131165413;
	/**
	 * Both direction labels come before both values: departureslabel 415, arrivalslabel 416,
	 * departures 417, arrivals 418. Above them, fragment (414) is one higher than progress (413).
	 * The three filter labels then run 419 to 421, and filterprogress is highest at 422.
	 */
	public static final int flightstatsfragment_departureslabel = 2131165415;
	public static final int flightstatsfragment_departures = 2131165417;
	public static final int flightstatsfragment_arrivalslabel = 2131165416;
	public static final int flightstatsfragment_arrivals = 2131165418;
	public static final int flightstatsfragment_airportlabel = 2131165419;
	public static final int flightstatsfragment_airlinelabel = 2131165420;
	public static final int flightstatsfragment_timerangelabel = 2131165421;
	public static final int flightstatsfragment_filtericon = 2131165407;
	public static final int flightstatsfragment_filterprogress = 2131165422;
	

	
	/*-----------------------------
	 * Flight Stats Filter Fragment Resources
	 * ----------------------------*/
	public static final int flightstatsfilterfragment_header = 2131165381;
	/**
	 * The filter fragment spans 2131165381 to 2131165395, except 383, which belongs to the profile
	 * constant declared further down. It has the same both-labels-first layout: departureslabel
	 * 384, arrivalslabel 385, departures 386, arrivals 387. Then airport, airline and timerange
	 * pairs run from 388 to 393, with done at 394 and fragment at 395.
	 * flightstatsfilterpicker_picker takes 396.
	 */
	public static final int flightstatsfilterfragment_title = 2131165382;
	public static final int flightstatsfilterfragment_departureslabel = 2131165384;
	public static final int flightstatsfilterfragment_departures = 2131165386;
	public static final int flightstatsfilterfragment_arrivalslabel = 2131165385;
	public static final int flightstatsfilterfragment_arrivals = 2131165387;
	public static final int flightstatsfilterfragment_airportlabel = 2131165388;
	public static final int flightstatsfilterfragment_airport = 2131165389;
	public static final int flightstatsfilterfragment_airlinelabel = 2131165390;
	public static final int flightstatsfilterfragment_airline = 2131165391;
	public static final int flightstatsfilterfragment_timerangelabel = 2131165392;
	public static final int flightstatsfilterfragment_timerange = 2131165393;
	public static final int flightstatsfilterfragment_done = 2131165394;
	public static final int flightstatsfilterfragment_fragment = 2131165395;
	
	
	/*-----------------------------
	 * Flight Stats Filter Picker Resources
	 * ----------------------------*/
	public static final int flightstatsfilterpicker_picker = 2131165396;
	
	
	/*-----------------------------
	 * Floor Plans Activity Resources
	 *-----------------------------*/
	public static final int floorplansactivity_header = 2131165425;
	/**
	 * The activity constants rise in order from 2131165425 to 2131165428. Below them sit
	 * flightstatinfo_picker (423) and flightstatdetail_header (424), and the detail fragment's
	 * image follows at 429.
	 */
	public static final int floorplansactivity_close = 2131165426;
	public static final int floorplansactivity_title = 2131165427;
	public static final int floorplansactivity_fragment = 2131165428;
	
	
	/*-----------------------------
	 * Floor Plans Detail Fragment Resources
	 *-----------------------------*/
	public static final int floorplansdetailfragment_image = 2131165429;
	
	
	/*-----------------------------
	 * Floor Plans Fragment Resources
	 *-----------------------------*/
	public static final int floorplansfragment_header = 2131165430;
	public static final int floorplansfragment_title = 2131165431;
	/**
	 * image (2131165433) is declared before floorplans (2131165432) but is one higher.
	 * detailfragment closes the group at 434.
	 */
	public static final int floorplansfragment_image = 2131165433;
	public static final int floorplansfragment_floorplans = 2131165432;
	public static final int floorplansfragment_detailfragment = 2131165434;
	
	
	/*-----------------------
	 * Google Maps Activity Resources
	 *----------------------*/
	public static final int mapsactivity = 2131165589;
	/**
	 * The twenty-four maps activity constants fill 2131165581 to 2131165604, each used once.
	 * header is lowest at 581. The bare mapsactivity name sits in the middle at 589, between
	 * directionsfragment (588), which is declared last, and close (590).
	 */
	public static final int mapsactivity_header = 2131165581;
	public static final int mapsactivity_title = 2131165582;
	public static final int mapsactivity_search = 2131165583;
	public static final int mapsactivity_mapfragment = 2131165584;
	public static final int mapsactivity_splitter = 2131165585;
	public static final int mapsactivity_railprogress = 2131165586;
	public static final int mapsactivity_locationslist = 2131165587;
	public static final int mapsactivity_close = 2131165590;
	public static final int mapsactivity_share = 2131165591;
	public static final int mapsactivity_directionswrapper = 2131165592;
	public static final int mapsactivity_directionsheaderbg = 2131165593;
	public static final int mapsactivity_directionsheader = 2131165594;
	public static final int mapsactivity_directionsoverview = 2131165596;
	/**
	 * back (2131165595) is one below directionsoverview (596), although it is declared after it.
	 */
	public static final int mapsactivity_back = 2131165595;
	public static final int mapsactivity_directionsstartlocation = 2131165597;
	public static final int mapsactivity_directionsstartaddress = 2131165598;
	public static final int mapsactivity_directionsendlocation = 2131165603;
	public static final int mapsactivity_directionsendaddress = 2131165604;
	/**
	 * The travel modes are declared walk, drive, bus, but their values run drive 599, bus 600,
	 * walk 601. directions (602) follows, and the end location pair declared higher up takes the
	 * top values, 603 and 604.
	 */
	public static final int mapsactivity_walk = 2131165601;
	public static final int mapsactivity_drive = 2131165599;
	public static final int mapsactivity_bus = 2131165600;
	public static final int mapsactivity_directions = 2131165602;
	public static final int mapsactivity_directionsfragment = 2131165588;
	

	/*-----------------------------
	 * Maps Directions Fragment Resources
	 *----------------------------*/
	public static final int mapsdirectionsfragment_header = 2131165605;
	/**
	 * The directions fragment rises from 2131165605 to 2131165621. The directions list (616) sits
	 * between the start block (icon 613, location 614, address 615) and the end block (icon 617,
	 * location 618, address 619). The two toggles end the run at 620 and 621.
	 */
	public static final int mapsdirectionsfragment_title = 2131165606;
	public static final int mapsdirectionsfragment_search = 2131165607;
	public static final int mapsdirectionsfragment_share = 2131165608;
	public static final int mapsdirectionsfragment_mapfragment = 2131165609;
	public static final int mapsdirectionsfragment_directionswrapper = 2131165610;
	public static final int mapsdirectionsfragment_directionsheader = 2131165611;
	public static final int mapsdirectionsfragment_directionsoverview = 2131165612;
	public static final int mapsdirectionsfragment_directionsstarticon = 2131165613;
	public static final int mapsdirectionsfragment_directionsstartlocation = 2131165614;
	public static final int mapsdirectionsfragment_directionsstartaddress = 2131165615;
	public static final int mapsdirectionsfragment_directionsendicon = 2131165617;
	public static final int mapsdirectionsfragment_directionsendlocation = 2131165618;
	public static final int mapsdirectionsfragment_directionsendaddress = 2131165619;
	public static final int mapsdirectionsfragment_directions = 2131165616;
	public static final int mapsdirectionsfragment_maptoggle = 2131165620;
	public static final int mapsdirectionsfragment_directionstoggle = 2131165621;
	
	/*-----------------------------
	 * Maps Search Resources
	 *----------------------------*/
	public static final int mapsearchdialog = 2131165622;
	/**
	 * The search dialog rises in declaration order from 2131165622 to 2131165631. It has two
	 * header, field, error triples: origin 626 to 628 and destination 629 to 631.
	 */
	public static final int mapsearchdialog_header = 2131165623;
	public static final int mapsearchdialog_close = 2131165624;
	public static final int mapsearchdialog_search = 2131165625;
	public static final int mapsearchdialog_originheader = 2131165626;
	public static final int mapsearchdialog_origin = 2131165627;
	public static final int mapsearchdialog_originerror = 2131165628;
	public static final int mapsearchdialog_destinationheader = 2131165629;
	public static final int mapsearchdialog_destination = 2131165630;
	public static final int mapsearchdialog_destinationerror = 2131165631;
	
	/* -------------------
	 * Menus Fragment 
	 * ------------------- */
	public static final int menusection_headercontainer = 2131165640;
	/**
	 * These fill 2131165640 to 2131165649. menusProgressIndicator (644) is below menusList (645)
	 * and menusNoData (646), although it is declared after them. The menusection_ names are
	 * lowercase, while the menus names are camel case.
	 */
	public static final int menusection_header = 2131165641;
	public static final int menusection_timerange = 2131165642;
	public static final int menusection_menus = 2131165643;
	public static final int menusList = 2131165645;
	public static final int menusNoData = 2131165646;
	public static final int menusProgressIndicator = 2131165644;
	public static final int menusViewPager = 2131165647;
	public static final int menusViewAllButton = 2131165648;
	public static final int menusPageIndicatorLayout = 2131165649;
	
	
	/*-----------------------------
	 * OptionsPicker Resources
	 *----------------------------*/
	public static final int optionspicker_item = 2131165677;
	/**
	 * The three picker constants, 2131165677 to 2131165679, lie between
	 * navigationDialog_dashboardLabel (676) and paywall_close (680).
	 */
	public static final int optionspicker_items = 2131165678;
	public static final int optionspicker_picker = 2131165679;
	
	
	/* -------------------
	 * Paywall Dialog
	 * ------------------- */
	public static final int paywall_close = 2131165680;
	/**
	 * The paywall constants rise in order from 2131165680 to 2131165687, with progress (685)
	 * directly below upgrade (686) and upgradeprogress (687).
	 */
	public static final int paywall_content = 2131165681;
	public static final int paywall_title = 2131165682;
	public static final int paywall_description = 2131165683;
	public static final int paywall_menus = 2131165684;
	public static final int paywall_progress = 2131165685;
	public static final int paywall_upgrade = 2131165686;
	public static final int paywall_upgradeprogress = 2131165687;
	
	
	/*-----------------------------------------
	 * Phone Request Submitted Dialog Resources
	 *-----------------------------------------*/
	public static final int phonerequestsubmitted_guest = 2131165689;
	/**
	 * title is declared third but has the lowest value, 2131165688. guest 689, subtitle 690 and
	 * done 691 follow.
	 */
	public static final int phonerequestsubmitted_subtitle = 2131165690;
	public static final int phonerequestsubmitted_title = 2131165688;
	public static final int phonerequestsubmitted_done = 2131165691;
	
	
	/*-----------------------------
	 * Phone Sub Menu Resources
	 *----------------------------*/
	public static final int phonesubmenu_header = 2131165692;
	/**
	 * The sub menu constants rise in order from 2131165692 to 2131165698.
	 */
	public static final int phonesubmenu_title = 2131165693;
	public static final int phonesubmenu_scrollview = 2131165694;
	public static final int phonesubmenu_backgroundimage = 2131165695;
	public static final int phonesubmenu_imagegradient = 2131165696;
	public static final int phonesubmenu_menus = 2131165697;
	public static final int phonesubmenu_menuprogress = 2131165698;
	
	
	/*-----------------------  
	 * Pin Dialog
	 *-----------------------*/
	public static final int pindialog = 2131165699;
	/**
	 * The pin dialog rises in order from 2131165699 to 2131165705, ending with the pin header
	 * (703), pin (704) and error (705).
	 */
	public static final int pindialog_header = 2131165700;
	public static final int pindialog_close = 2131165701;
	public static final int pindialog_submit = 2131165702;
	public static final int pindialog_pinheader = 2131165703;
	public static final int pindialog_pin = 2131165704;
	public static final int pindialog_pinerror = 2131165705;
	
	
	/*-------------------------------------
	 * Post Card Dialog Resources
	 *-------------------------------------*/
	public static final int postcarddialog_title = 2131165707;
	/**
	 * The postcard dialog fills 2131165706 to 2131165731. header (706) is below title (707). The
	 * message body (715) and its error (716) sit between the to triple (712 to 714) and the from
	 * triple (717 to 719), even though they are declared after both. The recipient (720 to 722)
	 * and user email (723 to 725) triples follow.
	 */
	public static final int postcarddialog_header = 2131165706;
	public static final int postcarddialog_content = 2131165708;
	public static final int postcarddialog_imageswitcher = 2131165709;
	public static final int postcarddialog_imagepickerscroll = 2131165710;
	public static final int postcarddialog_imagepickerlayout = 2131165711;
	public static final int postcarddialog_tolabel = 2131165712;
	public static final int postcarddialog_tofield = 2131165713;
	public static final int postcarddialog_tofielderror = 2131165714;
	public static final int postcarddialog_fromlabel = 2131165717;
	public static final int postcarddialog_fromfield = 2131165718;
	public static final int postcarddialog_fromfielderror = 2131165719;
	public static final int postcarddialog_messagebodyfield = 2131165715;
	public static final int postcarddialog_messagefielderror = 2131165716;
	public static final int postcarddialog_recipientemailtitle = 2131165720;
	public static final int postcarddialog_recipientemail = 2131165721;
	public static final int postcarddialog_recipientemailerror = 2131165722;
	public static final int postcarddialog_useremailtitle = 2131165723;
	public static final int postcarddialog_useremail = 2131165724;
	public static final int postcarddialog_useremailerror = 2131165725;
	public static final int postcarddialog_responsemessagelayout = 2131165726;
	public static final int postcarddialog_responsemessage = 2131165727;
	/**
	 * progress (2131165728) is below submitcontainer (729) and submit (730), although it is
	 * declared after them. close is highest at 731.
	 */
	public static final int postcarddialog_submitcontainer = 2131165729;
	public static final int postcarddialog_submit = 2131165730;
	public static final int postcarddialog_progress = 2131165728;
	public static final int postcarddialog_close = 2131165731;
	
	
	/*-------------------------------
	 * Print Dialog Resources
	 *------------------------------*/
	public static final int printdialog = 2131165732;
	/**
	 * The print dialog fills 2131165732 to 2131165744. print (736) is above back (735). The email
	 * block runs 737 to 740, then messageLayout, written with a capital L, is 741, message 742,
	 * printerlist 743 and progress 744.
	 */
	public static final int printdialog_header = 2131165733;
	public static final int printdialog_close = 2131165734;
	public static final int printdialog_print = 2131165736;
	public static final int printdialog_back = 2131165735;
	public static final int printdialog_emaillayout = 2131165737;
	public static final int printdialog_emailheader = 2131165738;
	public static final int printdialog_emailaddress = 2131165739;
	public static final int printdialog_emailerror = 2131165740;
	public static final int printdialog_messageLayout = 2131165741;
	public static final int printdialog_message = 2131165742;
	public static final int printdialog_printerlist = 2131165743;
	public static final int printdialog_progress = 2131165744;
	
	
	/*---------------------------------------
	 * Printer Item Layout Resources
	 *---------------------------------------*/
	public static final int printeritemlayout_orgname = 2131165745;
	/**
	 * address is declared second but is the highest of the three: orgname 745, model 746, address
	 * 747.
	 */
	public static final int printeritemlayout_address = 2131165747;
	public static final int printeritemlayout_model = 2131165746;
	
	
	/*-------------------------------------
	 * Profile Main Layout Resources
	 *------------------------------------*/
	public static final int profile = 2131165383;
	
	
	/* -----------------------------
	 * Flight Stats Detail Header Resources
	 * ----------------------------- */
	public static final int flightstatdetail_header = 2131165424;
	
	
	/*-----------------------------
	 * Flight Stats Picker Resources
	 *----------------------------*/
	public static final int flightstatinfo_picker = 2131165423;
	
	
	/*-----------------------------
	 * Radio Fragment Resources
	 *----------------------------*/
	public static final int radiofragment_playprogress = 2131165767;
	/**
	 * Together with playprogress above, the radio fragment rises in order from 2131165767 to
	 * 2131165778, and radioItem_item, with its camel-case prefix, follows at 779. Both radio
	 * groups keep the play progress one below play: 767 and 768 here, 788 and 789 in the station
	 * fragment.
	 */
	public static final int radiofragment_play = 2131165768;
	public static final int radiofragment_genre = 2131165769;
	public static final int radiofragment_stationname = 2131165770;
	public static final int radiofragment_volumelabel = 2131165771;
	public static final int radiofragment_volumedown = 2131165772;
	public static final int radiofragment_volume = 2131165773;
	public static final int radiofragment_volumeup = 2131165774;
	public static final int radiofragment_timerlabellayout = 2131165775;
	/**
	 * The timer pieces run timerlabellayout 775, timerlabel 776, timerremainingminutes 777,
	 * timerminuteslabel 778.
	 */
	public static final int radiofragment_timerlabel = 2131165776;
	public static final int radiofragment_timerremainingminutes = 2131165777;
	public static final int radiofragment_timerminuteslabel = 2131165778;
	public static final int radioItem_item = 2131165779;
	
	
	/*-----------------------------
	 * Radio Station Fragment Resources
	 *----------------------------*/
	public static final int radiostationfragment_close = 2131165780;
	/**
	 * The station fragment rises in declaration order from 2131165780 to 2131165800.
	 * radioStationFragment_genreFilter (782) and radiostationfragment_genrefilter (783) differ
	 * only in letter case, so Java treats them as two constants with different values, and each
	 * caller has to spell the one it means.
	 */
	public static final int radiostationfragment_title = 2131165781;
	public static final int radioStationFragment_genreFilter = 2131165782;
	public static final int radiostationfragment_genrefilter = 2131165783;
	public static final int radiostationfragment_locationfilter = 2131165784;
	public static final int radiostationfragment_filters = 2131165785;
	public static final int radiostationfragment_stations = 2131165786;
	public static final int radiostationfragment_stationsprogress = 2131165787;
	public static final int radiostationfragment_playprogress = 2131165788;
	public static final int radiostationfragment_play = 2131165789;
	public static final int radiostationfragment_filter = 2131165790;
	public static final int radiostationfragment_stationname = 2131165791;
	public static final int radiostationfragment_volumelabel = 2131165792;
	/**
	 * Both radio groups order the volume controls down, value, up: 772, 773, 774 in the fragment
	 * and 793, 794, 795 here.
	 */
	public static final int radiostationfragment_volumedown = 2131165793;
	public static final int radiostationfragment_volume = 2131165794;
	public static final int radiostationfragment_volumeup = 2131165795;
	public static final int radiostationfragment_timerlabel = 2131165796;
	public static final int radiostationfragment_timeroff = 2131165797;
	/**
	 * The timer suffixes rise with their values: timeroff 797, timer30 798, timer60 799, timer90
	 * 800. The next value, 801, is requestdialog.
	 */
	public static final int radiostationfragment_timer30 = 2131165798;
	public static final int radiostationfragment_timer60 = 2131165799;
	public static final int radiostationfragment_timer90 = 2131165800;
	
	
	/*-----------------------------
	 * Room Controls Resources
	 *----------------------------*/
	public static final int roomcontrols_viewprevious = 2131165880;
	/**
	 * The room controls rise in order from 2131165880 to 2131165885, with viewprevious (880) and
	 * viewnext (881) below view (882).
	 */
	public static final int roomcontrols_viewnext = 2131165881;
	public static final int roomcontrols_view = 2131165882;
	public static final int roomcontrols_close = 2131165883;
	public static final int roomcontrols_grid = 2131165884;
	public static final int roomcontrols_nodata = 2131165885;
	
	
	/*-----------------------------
	 * Room Key Activity Resources
	 *----------------------------*/
	public static final int roomkeyactivity_header = 2131165886;
	/**
	 * The six room key sections follow one another in file order with no gap in values: activity
	 * 886 to 889, confirmation 890 to 896, fragment 897 to 906, prompt 907 to 909, subscription
	 * 910 to 921, unlock dialog 922 to 927. sectionlistitem_item comes after them at 928.
	 */
	public static final int roomkeyactivity_title = 2131165887;
	public static final int roomkeyactivity_progress = 2131165888;
	public static final int roomkeyactivity_fragment = 2131165889;
	
	
	/*-----------------------------
	 * Room Key Confirmation Resources
	 *----------------------------*/
	public static final int roomkeyconfirmation_content = 2131165890;
	public static final int roomkeyconfirmation_description = 2131165891;
	/**
	 * The confirmation key triple is header 892, key 893, error 894, followed by confirm (895) and
	 * progress (896).
	 */
	public static final int roomkeyconfirmation_keyheader = 2131165892;
	public static final int roomkeyconfirmation_key = 2131165893;
	public static final int roomkeyconfirmation_keyerror = 2131165894;
	public static final int roomkeyconfirmation_confirm = 2131165895;
	public static final int roomkeyconfirmation_progress = 2131165896;
	
	
	/*-----------------------------
	 * Room Key Fragment Resources
	 *----------------------------*/
	public static final int roomkey_content = 2131165897;
	public static final int roomkey_roominfo = 2131165898;
	public static final int roomkey_welcome = 2131165899;
	public static final int roomkey_room = 2131165900;
	public static final int roomkey_date = 2131165901;
	public static final int roomkey_error = 2131165902;
	/**
	 * The unlock control and its label take 904 and 905 here. The prompt dialog repeats the same
	 * pair right after, at 907 and 908.
	 */
	public static final int roomkey_unregister = 2131165903;
	public static final int roomkey_unlock = 2131165904;
	public static final int roomkey_unlocklabel = 2131165905;
	public static final int roomkey_progress = 2131165906;
	
	
	/*-----------------------------
	 * Room Key Prompt Dialog Resources
	 *----------------------------*/
	public static final int roomkeypromptdialog_unlock = 2131165907;
	public static final int roomkeypromptdialog_unlocklabel = 2131165908;
	public static final int roomkeypromptdialog_guestservices = 2131165909;
	
	
	/*-----------------------------
	 * Room Key Subscription Resources
	 *----------------------------*/
	public static final int roomkeysubscription_content = 2131165910;
	/**
	 * The subscription has both headers before both fields: countrycodeheader 915,
	 * phonenumberheader 916, countrycode 917, phonenumber 918, and phonenumbererror 919. The email
	 * triple above runs 912 to 914.
	 */
	public static final int roomkeysubscription_description = 2131165911;
	public static final int roomkeysubscription_emailheader = 2131165912;
	public static final int roomkeysubscription_email = 2131165913;
	public static final int roomkeysubscription_emailerror = 2131165914;
	public static final int roomkeysubscription_countrycodeheader = 2131165915;
	public static final int roomkeysubscription_phonenumberheader = 2131165916;
	public static final int roomkeysubscription_countrycode = 2131165917;
	public static final int roomkeysubscription_phonenumber = 2131165918;
	public static final int roomkeysubscription_phonenumbererror = 2131165919;
	public static final int roomkeysubscription_submit = 2131165920;
	public static final int roomkeysubscription_progress = 2131165921;
	
	
	/*-----------------------------
	 * Room Key Unlock Dialog Resources
	 *----------------------------*/
	public static final int roomkeyunlockdialog_close = 2131165922;
	/**
	 * The unlock dialog rises in order from 2131165922 to 2131165927, with close as its lowest
	 * member.
	 */
	public static final int roomkeyunlockdialog_content = 2131165923;
	public static final int roomkeyunlockdialog_description = 2131165924;
	public static final int roomkeyunlockdialog_image = 2131165925;
	public static final int roomkeyunlockdialog_progress = 2131165926;
	public static final int roomkeyunlockdialog_error = 2131165927;
	 
	 
	/*----------------------------
	 * Share Dialog Resources
	 *----------------------------*/
	public static final int sharedialog = 2131165949;
	/**
	 * The share dialog rises in order from 2131165949 to 2131165957. It has an email header,
	 * address and error at 953 to 955, then a comment header (956) and comment (957).
	 */
	public static final int sharedialog_header = 2131165950;
	public static final int sharedialog_close = 2131165951;
	public static final int sharedialog_send = 2131165952;
	public static final int sharedialog_emailaddressheader = 2131165953;
	public static final int sharedialog_emailaddress = 2131165954;
	public static final int sharedialog_emailaddresserror = 2131165955;
	public static final int sharedialog_commentheader = 2131165956;
	public static final int sharedialog_comment = 2131165957;
	
	
	/*----------------------
	 * Store Activity Resources
	 *----------------------*/
	public static final int storeactivity_fragment = 2131165960;
	/**
	 * header (2131165958) and title (959) are declared last but hold the lowest values. fragment
	 * 960 through back 965 follow in declaration order.
	 */
	public static final int storeactivity_carttoast = 2131165961;
	public static final int storeactivity_ordercontainer = 2131165962;
	public static final int storeactivity_order = 2131165963;
	public static final int storeactivity_close = 2131165964;
	public static final int storeactivity_back = 2131165965;
	public static final int storeactivity_header = 2131165958;
	public static final int storeactivity_title = 2131165959;

	
	/*----------------------------  
	 * StoreCategoryItems Dialog
	 *----------------------------*/
	public static final int storecategoryitemsdialog_main = 2131165966;
	/**
	 * The category items dialog rises in order from 2131165966 to 2131165974. donecontainer (972)
	 * is directly below done (973).
	 */
	public static final int storecategoryitemsdialog_header = 2131165967;
	public static final int storecategoryitemsdialog_title = 2131165968;
	public static final int storecategoryitemsdialog_content = 2131165969;
	public static final int storecategoryitemsdialog_categoryitems = 2131165970;
	public static final int storecategoryitemsdialog_progress = 2131165971;
	public static final int storecategoryitemsdialog_donecontainer = 2131165972;
	public static final int storecategoryitemsdialog_done = 2131165973;
	public static final int storecategoryitemsdialog_back = 2131165974;
	
	
	/*---------------------------------
	 * StoreDateTimeDialog Dialog
	 *--------------------------------*/
	public static final int storedatetimedialog = 2131165975;
	/**
	 * content (2131165978) is below description (979), although it is declared after it. The date
	 * and time blocks each take five values in the order wrapper, header, bg, field, error: date
	 * 980 to 984, time 985 to 989. progress 990, donecontainer 991, done 992 and close 993 follow.
	 */
	public static final int storedatetimedialog_header = 2131165976;
	public static final int storedatetimedialog_title = 2131165977;
	public static final int storedatetimedialog_description = 2131165979;
	public static final int storedatetimedialog_content = 2131165978;
	public static final int storedatetimedialog_datewrapper = 2131165980;
	public static final int storedatetimedialog_dateheader = 2131165981;
	public static final int storedatetimedialog_datebg = 2131165982;
	public static final int storedatetimedialog_date = 2131165983;
	public static final int storedatetimedialog_dateerror = 2131165984;
	public static final int storedatetimedialog_timewrapper = 2131165985;
	public static final int storedatetimedialog_timeheader = 2131165986;
	public static final int storedatetimedialog_timebg = 2131165987;
	public static final int storedatetimedialog_time = 2131165988;
	public static final int storedatetimedialog_timeerror = 2131165989;
	public static final int storedatetimedialog_progress = 2131165990;
	public static final int storedatetimedialog_donecontainer = 2131165991;
	public static final int storedatetimedialog_done = 2131165992;
	public static final int storedatetimedialog_close = 2131165993;
	
	
	/*---------------------------------
	 * StoreItemAvailability Dialog
	 *--------------------------------*/
	public static final int storeitemavailability_header = 2131165994;
	/**
	 * The availability run goes in order from 2131165994 to 2131166000, so its last member, back,
	 * crosses from …5999 to …6000.
	 */
	public static final int storeitemavailability_title = 2131165995;
	public static final int storeitemavailability_description = 2131165996;
	public static final int storeitemavailability_times = 2131165997;
	public static final int storeitemavailability_donecontainer = 2131165998;
	public static final int storeitemavailability_done = 2131165999;
	public static final int storeitemavailability_back = 2131166000;
	
	
	/*----------------------------  
	 * StoreItemDetail Dialog
	 *----------------------------*/
	public static final int storeitemdetaildialog = 2131166001;
	/**
	 * The item detail dialog fills 2131166001 to 2131166045. scrollview (005) is above content
	 * (004), although content is declared after it. The image block takes 006 to 008, name, price
	 * and description take 009 to 011, and the nutrition constants take 012 to 015.
	 */
	public static final int storeitemdetaildialog_header = 2131166002;
	public static final int storeitemdetaildialog_title = 2131166003;
	public static final int storeitemdetaildialog_scrollview = 2131166005;
	public static final int storeitemdetaildialog_content = 2131166004;
	public static final int storeitemdetaildialog_imagecontainer = 2131166006;
	public static final int storeitemdetaildialog_image = 2131166007;
	public static final int storeitemdetaildialog_imagegradient= 2131166008;
	public static final int storeitemdetaildialog_name = 2131166009;
	public static final int storeitemdetaildialog_price = 2131166010;
	public static final int storeitemdetaildialog_description = 2131166011;
	public static final int storeitemdetaildialog_nutritioninfo = 2131166012;
	public static final int storeitemdetaildialog_calories = 2131166013;
	public static final int storeitemdetaildialog_fat = 2131166014;
	public static final int storeitemdetaildialog_carbs = 2131166015;
	public static final int storeitemdetaildialog_datetimefields = 2131166016;
	/**
	 * The date and time blocks here run header, bg, field, error with no wrapper member: date 017
	 * to 020, time 021 to 024, after datetimefields at 016.
	 */
	public static final int storeitemdetaildialog_dateheader = 2131166017;
	public static final int storeitemdetaildialog_datebg = 2131166018;
	public static final int storeitemdetaildialog_date = 2131166019;
	public static final int storeitemdetaildialog_dateerror = 2131166020;
	public static final int storeitemdetaildialog_timeheader = 2131166021;
	public static final int storeitemdetaildialog_timebg = 2131166022;
	public static final int storeitemdetaildialog_time = 2131166023;
	public static final int storeitemdetaildialog_timeerror = 2131166024;
	/**
	 * reservationbg (2131166027) fills the bg slot of the reservation name block: fields 025,
	 * nameheader 026, bg 027, name 028, nameerror 029. The email block has its own bg: header 030,
	 * bg 031, email 032, error 033.
	 */
	public static final int storeitemdetaildialog_reservationbg = 2131166027;
	public static final int storeitemdetaildialog_reservationfields = 2131166025;
	public static final int storeitemdetaildialog_reservationnameheader = 2131166026;
	public static final int storeitemdetaildialog_reservationname = 2131166028;
	public static final int storeitemdetaildialog_reservationnameerror = 2131166029;
	public static final int storeitemdetaildialog_reservationemailheader = 2131166030;
	public static final int storeitemdetaildialog_reservationemailbg = 2131166031;
	public static final int storeitemdetaildialog_reservationemail = 2131166032;
	public static final int storeitemdetaildialog_reservationemailerror = 2131166033;
	public static final int storeitemdetaildialog_fields = 2131166034;
	public static final int storeitemdetaildialog_fieldsfirstrow = 2131166035;
	public static final int storeitemdetaildialog_quantityheader = 2131166036;
	/**
	 * The quantity controls run minus 037, value 038, plus 039. storeorderdialog uses the same
	 * order: minusquantity 2131166119, servesquantity 120, plusquantity 121.
	 */
	public static final int storeitemdetaildialog_minusquantity = 2131166037;
	public static final int storeitemdetaildialog_quantity = 2131166038;
	public static final int storeitemdetaildialog_plusquantity = 2131166039;
	public static final int storeitemdetaildialog_specialinstructionsheader = 2131166040;
	public static final int storeitemdetaildialog_specialinstructions = 2131166041;
	public static final int storeitemdetaildialog_addcontainer = 2131166042;
	public static final int storeitemdetaildialog_add = 2131166043;
	public static final int storeitemdetaildialog_progress = 2131166044;
	public static final int storeitemdetaildialog_close = 2131166045;
	
	
	/*-----------------------------
	 * Store Items Fragment Layout 
	 *-----------------------------*/
	public static final int storeitemsfragment_content = 2131166056;
	/**
	 * menuarea is lowest at 2131166051. content is declared first, but its 056 sits between
	 * progress (055) and items (057). In the menu section group below, menus is declared first yet
	 * is highest: sections 058, progress 059, menus 060.
	 */
	public static final int storeitemsfragment_menuarea = 2131166051;
	public static final int storeitemsfragment_submenus = 2131166052;
	public static final int storeitemsfragment_pageindicators = 2131166053;
	public static final int storeitemsfragment_submenutitle = 2131166054;
	public static final int storeitemsfragment_progress = 2131166055;
	public static final int storeitemsfragment_items = 2131166057;
	
	
	/*-----------------------------
	 *  Store Items Menu Section Layout
	 *-----------------------------*/
	public static final int storemenus_menus = 2131166060;
	public static final int storemenus_sections = 2131166058;
	public static final int storemenus_progress = 2131166059;
	
	
	/* ------------------------------
	 * Store Option Section
	 * ------------------------------*/
	public static final int storeoptionsection_header = 2131166061;
	/**
	 * The option section takes 2131166061 to 2131166064 in order. The selection dialog (065 to
	 * 071) and the set field view (header 072, field 073, error 074) continue the run without a
	 * gap.
	 */
	public static final int storeoptionsection_picks = 2131166062;
	public static final int storeoptionsection_error = 2131166063;
	public static final int storeoptionsection_modifiers = 2131166064;
	
	
	/* ------------------------------  
	 * Store Option Selection Dialog
	 * ------------------------------*/
	public static final int storeoptionselection_header = 2131166065;
	/**
	 * donecontainer (2131166069) is one below done (070), and back is highest at 071. The category
	 * items and availability dialogs use the same container-then-button order.
	 */
	public static final int storeoptionselection_title = 2131166066;
	public static final int storeoptionselection_scrollcontainer = 2131166067;
	public static final int storeoptionselection_sections = 2131166068;
	public static final int storeoptionselection_donecontainer = 2131166069;
	public static final int storeoptionselection_done = 2131166070;
	public static final int storeoptionselection_back = 2131166071;
	
	
	/* ------------------------------  
	 * Store Option Set Field View
	 * ------------------------------*/
	public static final int storeoptionsetfield_header = 2131166072;
	public static final int storeoptionsetfield_field = 2131166073;
	public static final int storeoptionsetfield_error = 2131166074;
	
	
	/*------------------------------
	 * Store Order Dialog Resources
	 *------------------------------*/
	public static final int storeorderdialog_main = 2131166075;
	/**
	 * The sixty-six order dialog constants fill 2131166075 to 2131166140, each used once. By value
	 * the input blocks run name 081 to 085, room 086 to 090, arrival date 091 to 095, access code
	 * 096 to 100, date 101 to 103, time 104 to 106, sms 107 to 111, provider 112 to 116, serves
	 * 117 to 121. In the file, sms and provider are declared before arrival date and access code.
	 */
	public static final int storeorderdialog_header = 2131166076;
	public static final int storeorderdialog_title = 2131166077;
	public static final int storeorderdialog_content = 2131166078;
	public static final int storeorderdialog_innercontent = 2131166079;
	public static final int storeorderdialog_globalusercredentials = 2131166080;
	/**
	 * As in the request dialog, each boxed input takes wrapper, header, bg, field, error in that
	 * order. For name that is 081 to 085, though the header is declared before the wrapper.
	 */
	public static final int storeorderdialog_nameheader = 2131166082;
	public static final int storeorderdialog_namewrapper = 2131166081;
	public static final int storeorderdialog_namebg = 2131166083;
	public static final int storeorderdialog_name = 2131166084;
	public static final int storeorderdialog_nameerror = 2131166085;
	public static final int storeorderdialog_roomheader = 2131166087;
	public static final int storeorderdialog_roomwrapper = 2131166086;
	public static final int storeorderdialog_roombg = 2131166088;
	public static final int storeorderdialog_room = 2131166089;
	public static final int storeorderdialog_roomerror = 2131166090;
	/**
	 * smsfields (2131166107) and providerwrapper (112) take the wrapper slot of their blocks and
	 * sit one below their headers (108 and 113).
	 */
	public static final int storeorderdialog_smsheader = 2131166108;
	public static final int storeorderdialog_smsfields = 2131166107;
	public static final int storeorderdialog_smsbg = 2131166109;
	public static final int storeorderdialog_sms = 2131166110;
	public static final int storeorderdialog_smserror = 2131166111;
	public static final int storeorderdialog_providerheader = 2131166113;
	public static final int storeorderdialog_providerwrapper = 2131166112;
	public static final int storeorderdialog_providerbg = 2131166114;
	public static final int storeorderdialog_provider = 2131166115;
	public static final int storeorderdialog_providererror = 2131166116;
	/**
	 * The serves block runs content 117, header 118, minus 119, quantity 120, plus 121.
	 */
	public static final int storeorderdialog_servescontent = 2131166117;
	public static final int storeorderdialog_servesheader = 2131166118;
	public static final int storeorderdialog_servesquantity = 2131166120;
	public static final int storeorderdialog_minusquantity = 2131166119;
	public static final int storeorderdialog_plusquantity = 2131166121;
	/**
	 * breakdown (2131166126) is declared first but is above viewtermsbutton (124) and items (125).
	 * cancellationcontent (122) sits one below cancellationheader (123).
	 */
	public static final int storeorderdialog_breakdown = 2131166126;
	public static final int storeorderdialog_viewtermsbutton = 2131166124;
	public static final int storeorderdialog_items = 2131166125;
	/**
	 * Each label sits one below its amount: gratuity 127 and 128, tax 129 and 130, servicefee 131
	 * and 132, total 133 and 134.
	 */
	public static final int storeorderdialog_gratuitylabel = 2131166127;
	public static final int storeorderdialog_gratuity = 2131166128;
	public static final int storeorderdialog_taxlabel = 2131166129;
	public static final int storeorderdialog_tax = 2131166130;
	public static final int storeorderdialog_servicefeelabel = 2131166131;
	public static final int storeorderdialog_servicefee = 2131166132;
	public static final int storeorderdialog_totallabel = 2131166133;
	public static final int storeorderdialog_total = 2131166134;
	public static final int storeorderdialog_arrivaldatewrapper = 2131166091;
	public static final int storeorderdialog_arrivaldateheader = 2131166092;
	public static final int storeorderdialog_arrivaldatebg = 2131166093;
	public static final int storeorderdialog_arrivaldate = 2131166094;
	public static final int storeorderdialog_arrivaldateerror = 2131166095;
	public static final int storeorderdialog_accesscodewrapper = 2131166096;
	public static final int storeorderdialog_accesscodeheader = 2131166097;
	public static final int storeorderdialog_accesscodebg = 2131166098;
	public static final int storeorderdialog_accesscode = 2131166099;
	public static final int storeorderdialog_accesscodeerror = 2131166100;
	/**
	 * The date and time here take header, bg, field with no wrapper: date 101 to 103, time 104 to
	 * 106.
	 */
	public static final int storeorderdialog_dateheader = 2131166101;
	public static final int storeorderdialog_datebg = 2131166102;
	public static final int storeorderdialog_date = 2131166103;
	public static final int storeorderdialog_timeheader = 2131166104;
	public static final int storeorderdialog_timebg = 2131166105;
	public static final int storeorderdialog_time = 2131166106;
	public static final int storeorderdialog_cancellationheader = 2131166123;
	public static final int storeorderdialog_cancellationcontent = 2131166122;
	/**
	 * submitcontainer (2131166136) is one above confirmation (135), although it is declared first.
	 * submit 137, progress 138, empty 139 and close 140 end the group.
	 */
	public static final int storeorderdialog_submitcontainer = 2131166136;
	public static final int storeorderdialog_confirmation = 2131166135;
	public static final int storeorderdialog_submit = 2131166137;
	public static final int storeorderdialog_progress = 2131166138;
	public static final int storeorderdialog_empty = 2131166139;
	public static final int storeorderdialog_close = 2131166140;
	
	
	/*------------------------------  
	 * Store Order List Item View
	 *------------------------------*/
	public static final int storeorderitem_remove = 2131166141;
	/**
	 * The order item view rises in order from 2131166141 to 2131166147, with remove as its lowest
	 * member.
	 */
	public static final int storeorderitem_content = 2131166142;
	public static final int storeorderitem_contentbg = 2131166143;
	public static final int storeorderitem_name = 2131166144;
	public static final int storeorderitem_specialinstructions = 2131166145;
	public static final int storeorderitem_modifiers = 2131166146;
	public static final int storeorderitem_price = 2131166147;
	
	
	/*------------------------------  
	 * Store Selection List Item View
	 *------------------------------*/
	public static final int storeselectionitem_check = 2131166148;
	/**
	 * This check belongs to the selection item at 2131166148. It is a different constant from the
	 * class-level check (2131165535).
	 */
	public static final int storeselectionitem_name = 2131166149;
	
	
	/* ------------------------
	 *  Store Terms Dialog View
	 *-------------------------*/
	public static final int storetermsdialog_header = 2131166150;
	/**
	 * The terms dialog rises in order from 2131166150 to 2131166154.
	 */
	public static final int storetermsdialog_title = 2131166151;
	public static final int storetermsdialog_content = 2131166152;
	public static final int storetermsdialog_description = 2131166153;
	public static final int storetermsdialog_back = 2131166154;
	
	
	/*----------------------------  
	 * Store Upsell Dialog
	 *----------------------------*/
	public static final int storeupselldialog_main = 2131166155;
	/**
	 * The upsell dialog rises in order from 2131166155 to 2131166164, ending with donecontainer
	 * 162, done 163 and close 164.
	 */
	public static final int storeupselldialog_header = 2131166156;
	public static final int storeupselldialog_title = 2131166157;
	public static final int storeupselldialog_content = 2131166158;
	public static final int storeupselldialog_description = 2131166159;
	public static final int storeupselldialog_categories = 2131166160;
	public static final int storeupselldialog_progress = 2131166161;
	public static final int storeupselldialog_donecontainer = 2131166162;
	public static final int storeupselldialog_done = 2131166163;
	public static final int storeupselldialog_close = 2131166164;
	
	/*------------------------------
	 * Thermostat Fragment Resources
	 *------------------------------*/
	public static final int thermostat_powerlabel = 2131166166;
	/**
	 * title is declared last but holds the lowest value, 2131166165. The power row takes 166 to
	 * 168. The temperature block runs container 169, label 170, down 171, value 172, up 173, the
	 * same down, value, up order as the radio volume controls. current takes 174 to 176, and fan
	 * takes 177 and 178.
	 */
	public static final int thermostat_poweron = 2131166167;
	public static final int thermostat_poweroff = 2131166168;
	public static final int thermostat_temperaturecontainer = 2131166169;
	public static final int thermostat_temperaturelabel = 2131166170;
	public static final int thermostat_temperaturedown = 2131166171;
	public static final int thermostat_temperature = 2131166172;
	public static final int thermostat_temperatureup = 2131166173;
	public static final int thermostat_currentcontainer = 2131166174;
	public static final int thermostat_currentlabel = 2131166175;
	public static final int thermostat_current = 2131166176;
	public static final int thermostat_fanlabel = 2131166177;
	public static final int thermostat_fan = 2131166178;
	public static final int thermostat_title = 2131166165;
	
	
	/*-----------------------------
	 * Time Picker Item Resources
	 *----------------------------*/
	public static final int timePickerItem_item = 2131166179;
	
	
	/*-----------------------------
	 * Time Picker Layout Resources
	 *----------------------------*/
	public static final int timepickerlayout_shadow = 2131166180;
	/**
	 * Together with the shadow above, the layout rises in order from 2131166180 to 2131166195,
	 * with timePickerItem_item just below at 179. Each wheel has top, mid and bot in a row: hour
	 * 184 to 186, minute 187 to 189, meridiem 190 to 192. The three lists come last, at 193 to
	 * 195.
	 */
	public static final int timepickerlayout_bg = 2131166181;
	public static final int timepickerlayout_timedisplay = 2131166182;
	public static final int timepickerlayout_done = 2131166183;
	public static final int timepickerlayout_hourtop = 2131166184;
	public static final int timepickerlayout_hourmid = 2131166185;
	public static final int timepickerlayout_hourbot = 2131166186;
	public static final int timepickerlayout_minutetop = 2131166187;
	public static final int timepickerlayout_minutemid = 2131166188;
	public static final int timepickerlayout_minutebot = 2131166189;
	public static final int timepickerlayout_meridiemtop = 2131166190;
	public static final int timepickerlayout_meridiemmid = 2131166191;
	public static final int timepickerlayout_meridiembot = 2131166192;
	public static final int timepickerlayout_hourlist = 2131166193;
	public static final int timepickerlayout_minutelist = 2131166194;
	public static final int timepickerlayout_meridiemlist = 2131166195;
	
	
	/*-----------------------------
	 * Time Picker Popup Resources
	 *----------------------------*/
	public static final int	timePickerPopupLayout_timePicker = 2131166196;
	
	
	/*-----------------------------
	 * Video Dialog Resources
	 *----------------------------*/
	public final static int welcomevideodialog = 2131166197;
	/**
	 * The bare welcomevideodialog name, written with final static, holds 2131166197. It has a
	 * different prefix from the videodialog_ members, which rise in order from 198 to 206.
	 */
	public static final int videodialog_header = 2131166198;
	public static final int videodialog_close = 2131166199;
	public static final int videodialog_video = 2131166200;
	public static final int videodialog_loadingprogress = 2131166201;
	public static final int videodialog_restart = 2131166202;
	public static final int videodialog_restartbutton = 2131166203;
	public static final int videodialog_play = 2131166204;
	public static final int videodialog_progress = 2131166205;
	public static final int videodialog_currenttime = 2131166206;
	
	
	/*-----------------------------
	 * Weather Dialog Resources
	 *----------------------------*/
	public static final int weatherdialog_close = 2131166208;
	/**
	 * title (2131166207) is below close (208), although it is declared after it. weatherdialog_c
	 * is 209, weatherdialog_f is 210 and the weather fragment is 211.
	 */
	public static final int weatherdialog_title = 2131166207;
	public static final int weatherdialog_c = 2131166209;
	public static final int weatherdialog_f = 2131166210;
	public static final int weatherdialog_weatherfragment = 2131166211;
	
	
	/*-----------------------------
	 * Weather Forecast Item Resources
	 *----------------------------*/
	public static final int weatherforecastitem_day = 2131166212;
	/**
	 * The forecast item runs day, image, high, low at 2131166212 to 2131166215.
	 */
	public static final int weatherforecastitem_image = 2131166213;
	public static final int weatherforecastitem_high = 2131166214;
	public static final int weatherforecastitem_low = 2131166215;
	
	
	/*-----------------------------
	 * Weather Fragment Resources
	 *----------------------------*/
	public static final int weather_content = 2131166216;
	/**
	 * The weather fragment rises in order from 2131166216 to 2131166222. weather_progress has the
	 * highest value in the class, and it is still below Integer.MAX_VALUE (2147483647) by
	 * 2147483647 − 2131166222 = 16317425, so every constant fits an int.
	 */
	public static final int weather_currenticon = 2131166217;
	public static final int weather_currenttemptext = 2131166218;
	public static final int weather_currenttempunit = 2131166219;
	public static final int weather_layoutdays = 2131166220;
	public static final int weather_nodata = 2131166221;
	public static final int weather_progress = 2131166222;

}
