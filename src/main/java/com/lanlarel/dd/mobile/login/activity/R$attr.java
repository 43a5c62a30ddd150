/*
 * Holds integer IDs naming XML attributes in the app's Android resource table, grouped by feature
 * and by name rather than by number, so the order of lines has no meaning. Each value uses the
 * packed Android resource-ID layout 0xPPTTEEEE: package 0x7f, type 0x01 for attributes, then an
 * entry index, so actionBarDivider 0x7f01000f is entry 0x000f. A value must match the matching
 * entry in the compiled resource table, and two names sharing one ID would resolve to the same
 * attribute. As static final int constants they are inlined into using classes at compile time, so
 * a changed value only reaches callers that are recompiled.
 */
package com.lanlarel.dd.mobile.login.activity;

public final class R$attr {
	/**
	 * These action bar names, together with actionOverflowButtonStyle further down, fill entries
	 * 0x0007 to 0x0010. Lines follow the names, not the numbers, so actionBarSize (0x000e) sits
	 * above actionBarSplitStyle (0x000c).
	 */
	public static final int actionBarDivider = 0x7f01000f;
	public static final int actionBarItemBackground = 0x7f010010;
	
	public static final int actionBarSize = 0x7f01000e;
	public static final int actionBarSplitStyle = 0x7f01000c;
	public static final int actionBarStyle = 0x7f01000b;
	public static final int actionBarTabBarStyle = 0x7f010008;
	public static final int actionBarTabStyle = 0x7f010007;
	public static final int actionBarTabTextStyle = 0x7f010009;
	public static final int actionBarWidgetTheme = 0x7f01000d;
	
	public static final int actionButtonStyle = 0x7f010016;
	public static final int actionDropDownStyle = 0x7f010047;
	
	public static final int actionLayout = 0x7f01004e;
	public static final int actionMenuTextAppearance = 0x7f010011;
	public static final int actionMenuTextColor = 0x7f010012;
	
	/**
	 * The action mode entries form one unbroken run of thirteen IDs, from 0x003a for
	 * actionModeStyle through 0x0046 for actionModePopupWindowStyle, though the lines are sorted
	 * by name.
	 */
	public static final int actionModeBackground = 0x7f01003c;
	public static final int actionModeCloseButtonStyle = 0x7f01003b;
	public static final int actionModeCloseDrawable = 0x7f01003e;
	public static final int actionModeCopyDrawable = 0x7f010040;
	public static final int actionModeCutDrawable = 0x7f01003f;
	public static final int actionModeFindDrawable = 0x7f010044;
	public static final int actionModePasteDrawable = 0x7f010041;
	public static final int actionModePopupWindowStyle = 0x7f010046;
	public static final int actionModeSelectAllDrawable = 0x7f010042;
	public static final int actionModeShareDrawable = 0x7f010043;
	public static final int actionModeSplitBackground = 0x7f01003d;
	public static final int actionModeStyle = 0x7f01003a;
	public static final int actionModeWebSearchDrawable = 0x7f010045;
	public static final int actionOverflowButtonStyle = 0x7f01000a;
	
	public static final int actionProviderClass = 0x7f010050;
	public static final int actionViewClass = 0x7f01004f;
	public static final int activityChooserViewStyle = 0x7f01006c;
	
	/**
	 * background, backgroundStacked and backgroundSplit take 0x002f, 0x0030 and 0x0031, so by
	 * number stacked comes before split even though split is listed first.
	 */
	public static final int background = 0x7f01002f;
	public static final int backgroundSplit = 0x7f010031;
	public static final int backgroundStacked = 0x7f010030;
	public static final int buttonBarButtonStyle = 0x7f010018;
	public static final int buttonBarStyle = 0x7f010017;
	
	// 卡布局
	public static final int cardBackgroundColor = 0x7f010084;
	/**
	 * The card and content padding names fill 0x0084 to 0x008e without a gap. cardUseCompatPadding
	 * (0x0088) comes before cardPreventCornerOverlap (0x0089) by number, and contentPaddingLeft,
	 * Right, Top and Bottom run 0x008b to 0x008e in that order, not in the order written.
	 */
	public static final int cardCornerRadius = 0x7f010085;
	public static final int cardElevation = 0x7f010086;
	public static final int cardMaxElevation = 0x7f010087;
	public static final int cardPreventCornerOverlap = 0x7f010089;
	public static final int cardUseCompatPadding = 0x7f010088;
	public static final int contentPadding = 0x7f01008a;
	public static final int contentPaddingBottom = 0x7f01008e;
	public static final int contentPaddingLeft = 0x7f01008b;
	public static final int contentPaddingRight = 0x7f01008c;
	public static final int contentPaddingTop = 0x7f01008d;
	public static final int count = 0x7f0100a5; // 指示器个数
	public static final int current = 0x7f0100a6; // 指示器位置
	
	public static final int customNavigationLayout = 0x7f010032;
	
	public static final int disableChildrenWhenDisabled = 0x7f010054;
	public static final int displayOptions = 0x7f010028;
	public static final int divider = 0x7f01002e;
	public static final int dividerHorizontal = 0x7f01001b;
	public static final int dividerPadding = 0x7f010056;
	public static final int dividerVertical = 0x7f01001a;
	/**
	 * orientation is filed among the divider names, but its index 0x00a7 follows count (0x00a5)
	 * and current (0x00a6). It closes the block 0x00a2 to 0x00a7 shared with drawableSelected,
	 * drawableUnselected and gap.
	 */
	public static final int orientation = 0x7f0100a7;
	public static final int drawableSelected = 0x7f0100a2;
	public static final int drawableUnselected = 0x7f0100a3;
	public static final int dropDownListViewStyle = 0x7f010021;
	public static final int dropdownListPreferredItemHeight = 0x7f010048;
	
	/**
	 * iphone 输入框参数
	 */
	public static final int enableShowLeftBtn = 0x7f010070;
	/**
	 * enableShowRightBtn has the lower index, 0x006f, and enableShowLeftBtn follows at 0x0070.
	 * With titleText (0x006e), pinLength (0x0071) and tishi_bgcolor (0x0072) they form one run
	 * that is spread over several places in the file.
	 */
	public static final int enableShowRightBtn = 0x7f01006f;
	
	public static final int expandActivityOverflowButtonDrawable = 0x7f01006b;
	public static final int gap = 0x7f0100a4;
	public static final int height = 0x7f010026;
	public static final int homeAsUpIndicator = 0x7f010013;
	public static final int homeLayout = 0x7f010033;
	public static final int icon = 0x7f01002c;
	public static final int iconifiedByDefault = 0x7f01005a;
	public static final int indeterminateProgressStyle = 0x7f010035;
	public static final int initialActivityCount = 0x7f01006a;
	public static final int isLightTheme = 0x7f010059;
	public static final int itemPadding = 0x7f010037;
	
	// ios开关参数
	public static final int kswAnimationDuration = 0x7f010082;
	/**
	 * The ksw names fill seventeen consecutive entries, 0x0073 for kswThumbDrawable through 0x0083
	 * for kswTintColor. The four thumb margins run top, bottom, left, right as 0x0076 to 0x0079,
	 * after the shared kswThumbMargin at 0x0075.
	 */
	public static final int kswBackColor = 0x7f01007f;
	public static final int kswBackDrawable = 0x7f01007e;
	public static final int kswBackMeasureRatio = 0x7f010081;
	public static final int kswBackRadius = 0x7f01007d;
	public static final int kswFadeBack = 0x7f010080;
	public static final int kswThumbColor = 0x7f010074;
	public static final int kswThumbDrawable = 0x7f010073;
	public static final int kswThumbHeight = 0x7f01007b;
	public static final int kswThumbMargin = 0x7f010075;
	public static final int kswThumbMarginBottom = 0x7f010077;
	public static final int kswThumbMarginLeft = 0x7f010078;
	public static final int kswThumbMarginRight = 0x7f010079;
	public static final int kswThumbMarginTop = 0x7f010076;
	public static final int kswThumbRadius = 0x7f01007c;
	public static final int kswThumbWidth = 0x7f01007a;
	public static final int kswTintColor = 0x7f010083;
	
	public static final int listChoiceBackgroundIndicator = 0x7f01004c;
	public static final int listPopupWindowStyle = 0x7f010022;
	public static final int listPreferredItemHeight = 0x7f01001c;
	public static final int listPreferredItemHeightLarge = 0x7f01001e;
	public static final int listPreferredItemHeightSmall = 0x7f01001d;
	public static final int listPreferredItemPaddingLeft = 0x7f01001f;
	public static final int listPreferredItemPaddingRight = 0x7f010020;
	public static final int logo = 0x7f01002d;
	
	public static final int navigationMode = 0x7f010027;
	
	public static final int paddingEnd = 0x7f010039;
	public static final int paddingStart = 0x7f010038;
	public static final int panelMenuListTheme = 0x7f01004b;
	public static final int panelMenuListWidth = 0x7f01004a;
	public static final int pinLength = 0x7f010071;
	public static final int popupMenuStyle = 0x7f010049;
	public static final int popupPromptView = 0x7f010053;
	public static final int progressBarPadding = 0x7f010036;
	public static final int progressBarStyle = 0x7f010034;
	public static final int prompt = 0x7f010051;
	
	
	/**
	 * ptr刷新列表参数
	 */
	public static final int ptrAdapterViewBackground = 0x7f01009f;
	/**
	 * The ptr names take the nineteen entries from 0x008f (ptrRefreshableViewBackground) to 0x00a1
	 * (ptrDrawableBottom), sitting directly after the card block, which ends at 0x008e, and before
	 * the indicator block, which starts at 0x00a2.
	 */
	public static final int ptrAnimationStyle = 0x7f01009b;
	public static final int ptrDrawable = 0x7f010095;
	public static final int ptrDrawableBottom = 0x7f0100a1;
	public static final int ptrDrawableEnd = 0x7f010097;
	public static final int ptrDrawableStart = 0x7f010096;
	public static final int ptrDrawableTop = 0x7f0100a0;
	public static final int ptrHeaderBackground = 0x7f010090;
	public static final int ptrHeaderSubTextColor = 0x7f010092;
	public static final int ptrHeaderTextAppearance = 0x7f010099;
	public static final int ptrHeaderTextColor = 0x7f010091;
	public static final int ptrListViewExtrasEnabled = 0x7f01009d;
	public static final int ptrMode = 0x7f010093;
	public static final int ptrOverScroll = 0x7f010098;
	public static final int ptrRefreshableViewBackground = 0x7f01008f;
	public static final int ptrRotateDrawableWhilePulling = 0x7f01009e;
	public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01009c;
	public static final int ptrShowIndicator = 0x7f010094;
	public static final int ptrSubHeaderTextAppearance = 0x7f01009a;
	
	
	/**
	 * The search view names run from 0x005b (queryHint) to 0x0069
	 * (searchViewAutoCompleteTextView). textAppearanceSearchResultTitle (0x0066),
	 * textAppearanceSearchResultSubtitle (0x0067) and textColorSearchUrl (0x0068) fill the same
	 * range, but are listed further down among the text names.
	 */
	public static final int queryHint = 0x7f01005b;
	public static final int searchDropdownBackground = 0x7f01005c;
	public static final int searchResultListItemHeight = 0x7f010065;
	public static final int searchViewAutoCompleteTextView = 0x7f010069;
	public static final int searchViewCloseIcon = 0x7f01005d;
	public static final int searchViewEditQuery = 0x7f010061;
	public static final int searchViewEditQueryBackground = 0x7f010062;
	public static final int searchViewGoIcon = 0x7f01005e;
	public static final int searchViewSearchIcon = 0x7f01005f;
	public static final int searchViewTextField = 0x7f010063;
	public static final int searchViewTextFieldRight = 0x7f010064;
	public static final int searchViewVoiceIcon = 0x7f010060;
	public static final int selectableItemBackground = 0x7f010019;
	public static final int showAsAction = 0x7f01004d;
	public static final int showDividers = 0x7f010055;
	public static final int spinnerDropDownItemStyle = 0x7f010058;
	public static final int spinnerMode = 0x7f010052;
	public static final int spinnerStyle = 0x7f010057;
	public static final int subtitle = 0x7f010029;
	public static final int subtitleTextStyle = 0x7f01002b;
	
	public static final int textAllCaps = 0x7f01006d;
	public static final int titleText = 0x7f01006e;    // 标题的值
	
	public static final int textAppearanceLargePopupMenu = 0x7f010014;
	public static final int textAppearanceListItem = 0x7f010023;
	public static final int textAppearanceListItemSmall = 0x7f010024;
	public static final int textAppearanceSearchResultSubtitle = 0x7f010067;
	public static final int textAppearanceSearchResultTitle = 0x7f010066;
	public static final int textAppearanceSmallPopupMenu = 0x7f010015;
	public static final int textColorSearchUrl = 0x7f010068;
	public static final int tishi_bgcolor = 0x7f010072;
	public static final int title = 0x7f010025;
	public static final int titleTextStyle = 0x7f01002a;
	/**
	 * windowActionBar holds index 0x0000, the lowest attribute ID here, and the seven window names
	 * cover 0x0000 to 0x0006 ahead of the action bar block.
	 */
	public static final int windowActionBar = 0x7f010000;
	public static final int windowActionBarOverlay = 0x7f010001;
	public static final int windowFixedHeightMajor = 0x7f010006;
	public static final int windowFixedHeightMinor = 0x7f010004;
	public static final int windowFixedWidthMajor = 0x7f010003;
	public static final int windowFixedWidthMinor = 0x7f010005;
	public static final int windowSplitActionBar = 0x7f010002;
}
