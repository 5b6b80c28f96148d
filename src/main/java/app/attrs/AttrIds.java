/*
 * Holds 273 named int constants and nothing else. The values rise strictly from 2130968576 to
 * 2130969566 as the names rise in case-sensitive string order. They are not dense: 273 names are
 * spread over a span of 991 integers, so a value cannot be worked out from a name's position in
 * the list.
 */
package app.attrs;

/**
 * Every field is a static final int with a constant initializer, which makes it a compile-time
 * constant. Code that reads one embeds the number when it is compiled, and sees a changed value
 * only after it is recompiled. For the same reason each constant can serve as a switch case label.
 */
public final class AttrIds {
    /**
     * The first 34 names, from here through actionProviderClass, take the consecutive values
     * 2130968576 to 2130968609, one step per name.
     */
    public static final int actionBarDivider = 2130968576;
    public static final int actionBarItemBackground = 2130968577;
    public static final int actionBarPopupTheme = 2130968578;
    public static final int actionBarSize = 2130968579;
    public static final int actionBarSplitStyle = 2130968580;
    public static final int actionBarStyle = 2130968581;
    public static final int actionBarTabBarStyle = 2130968582;
    public static final int actionBarTabStyle = 2130968583;
    public static final int actionBarTabTextStyle = 2130968584;
    public static final int actionBarTheme = 2130968585;
    public static final int actionBarWidgetTheme = 2130968586;
    public static final int actionButtonStyle = 2130968587;
    public static final int actionDropDownStyle = 2130968588;
    public static final int actionLayout = 2130968589;
    public static final int actionMenuTextAppearance = 2130968590;
    public static final int actionMenuTextColor = 2130968591;
    public static final int actionModeBackground = 2130968592;
    public static final int actionModeCloseButtonStyle = 2130968593;
    public static final int actionModeCloseContentDescription = 2130968594;
    public static final int actionModeCloseDrawable = 2130968595;
    public static final int actionModeCopyDrawable = 2130968596;
    public static final int actionModeCutDrawable = 2130968597;
    public static final int actionModeFindDrawable = 2130968598;
    public static final int actionModePasteDrawable = 2130968599;
    public static final int actionModePopupWindowStyle = 2130968600;
    public static final int actionModeSelectAllDrawable = 2130968601;
    public static final int actionModeShareDrawable = 2130968602;
    public static final int actionModeSplitBackground = 2130968603;
    public static final int actionModeStyle = 2130968604;
    public static final int actionModeTheme = 2130968605;
    public static final int actionModeWebSearchDrawable = 2130968606;
    public static final int actionOverflowButtonStyle = 2130968607;
    public static final int actionOverflowMenuStyle = 2130968608;
    public static final int actionProviderClass = 2130968609;
    /**
     * The sequence skips 2130968610 here, so actionViewClass is 2 above actionProviderClass. From
     * this point on, a name's value can no longer be found by counting lines from the first one.
     */
    public static final int actionViewClass = 2130968611;
    public static final int activityChooserViewStyle = 2130968612;
    /**
     * Three values, 2130968613 to 2130968615, fall between activityChooserViewStyle and this name
     * and belong to no name in this class.
     */
    public static final int alertDialogButtonGroupStyle = 2130968616;
    public static final int alertDialogCenterButtons = 2130968617;
    public static final int alertDialogStyle = 2130968618;
    public static final int alertDialogTheme = 2130968619;
    public static final int allowStacking = 2130968620;
    public static final int alphabeticModifiers = 2130968622;
    /**
     * The jump from 2130968622 to 2130968629 leaves six values unused, which shows that the gaps
     * vary in size.
     */
    public static final int arrowHeadLength = 2130968629;
    public static final int arrowShaftLength = 2130968630;
    public static final int autoCompleteTextViewStyle = 2130968632;
    public static final int autoSizeMaxTextSize = 2130968633;
    public static final int autoSizeMinTextSize = 2130968634;
    public static final int autoSizePresetSizes = 2130968635;
    public static final int autoSizeStepGranularity = 2130968636;
    public static final int autoSizeTextType = 2130968637;
    public static final int background = 2130968639;
    public static final int backgroundSplit = 2130968646;
    public static final int backgroundStacked = 2130968647;
    public static final int backgroundTint = 2130968648;
    public static final int backgroundTintMode = 2130968649;
    public static final int barLength = 2130968658;
    /**
     * barLength is 2130968658 and this is 2130968688, so the 29 values in between have no name in
     * this class.
     */
    public static final int borderlessButtonStyle = 2130968688;
    public static final int buttonBarButtonStyle = 2130968705;
    public static final int buttonBarNegativeButtonStyle = 2130968706;
    public static final int buttonBarNeutralButtonStyle = 2130968707;
    public static final int buttonBarPositiveButtonStyle = 2130968708;
    public static final int buttonBarStyle = 2130968709;
    public static final int buttonCompat = 2130968710;
    public static final int buttonGravity = 2130968711;
    public static final int buttonIconDimen = 2130968712;
    public static final int buttonPanelSideLayout = 2130968713;
    public static final int buttonStyle = 2130968715;
    public static final int buttonStyleSmall = 2130968716;
    public static final int buttonTint = 2130968717;
    public static final int buttonTintMode = 2130968718;
    /**
     * checkMarkCompat through checkMarkTintMode (2130968729 to 2130968731) come before
     * checkboxStyle (2130968732). The ordering compares characters case-sensitively, and uppercase
     * M sorts ahead of lowercase b.
     */
    public static final int checkMarkCompat = 2130968729;
    public static final int checkMarkTint = 2130968730;
    public static final int checkMarkTintMode = 2130968731;
    public static final int checkboxStyle = 2130968732;
    public static final int checkedTextViewStyle = 2130968739;
    public static final int closeIcon = 2130968764;
    public static final int closeItemLayout = 2130968771;
    public static final int collapseContentDescription = 2130968772;
    public static final int collapseIcon = 2130968773;
    public static final int color = 2130968776;
    public static final int colorAccent = 2130968777;
    public static final int colorBackgroundFloating = 2130968778;
    public static final int colorButtonNormal = 2130968779;
    public static final int colorControlActivated = 2130968780;
    public static final int colorControlHighlight = 2130968781;
    public static final int colorControlNormal = 2130968782;
    public static final int colorError = 2130968783;
    /**
     * color through colorError take eight consecutive values ending at 2130968783. colorPrimary
     * then jumps to 2130968790, skipping six.
     */
    public static final int colorPrimary = 2130968790;
    public static final int colorPrimaryDark = 2130968791;
    public static final int colorSwitchThumbNormal = 2130968798;
    public static final int commitIcon = 2130968811;
    public static final int contentDescription = 2130968818;
    public static final int contentInsetEnd = 2130968819;
    public static final int contentInsetEndWithActions = 2130968820;
    public static final int contentInsetLeft = 2130968821;
    public static final int contentInsetRight = 2130968822;
    public static final int contentInsetStart = 2130968823;
    public static final int contentInsetStartWithNavigation = 2130968824;
    public static final int controlBackground = 2130968832;
    public static final int customNavigationLayout = 2130968865;
    public static final int defaultQueryHint = 2130968873;
    public static final int dialogCornerRadius = 2130968878;
    public static final int dialogPreferredPadding = 2130968879;
    public static final int dialogTheme = 2130968880;
    public static final int displayOptions = 2130968881;
    public static final int divider = 2130968882;
    public static final int dividerHorizontal = 2130968883;
    public static final int dividerPadding = 2130968884;
    public static final int dividerVertical = 2130968885;
    /**
     * Twelve names, from drawableBottomCompat to dropdownListPreferredItemHeight, run
     * consecutively from 2130968890 to 2130968901. drawableSize sits between drawableRightCompat
     * and drawableStartCompat because "Si" sorts between "Ri" and "St".
     */
    public static final int drawableBottomCompat = 2130968890;
    public static final int drawableEndCompat = 2130968891;
    public static final int drawableLeftCompat = 2130968892;
    public static final int drawableRightCompat = 2130968893;
    public static final int drawableSize = 2130968894;
    public static final int drawableStartCompat = 2130968895;
    public static final int drawableTint = 2130968896;
    public static final int drawableTintMode = 2130968897;
    public static final int drawableTopCompat = 2130968898;
    public static final int drawerArrowStyle = 2130968899;
    public static final int dropDownListViewStyle = 2130968900;
    public static final int dropdownListPreferredItemHeight = 2130968901;
    public static final int editTextBackground = 2130968903;
    public static final int editTextColor = 2130968904;
    public static final int editTextStyle = 2130968905;
    public static final int elevation = 2130968906;
    public static final int emojiCompatEnabled = 2130968909;
    public static final int expandActivityOverflowButtonDrawable = 2130968927;
    public static final int firstBaselineToTopHeight = 2130968951;
    public static final int fontFamily = 2130968973;
    public static final int fontVariationSettings = 2130968982;
    public static final int gapBetweenBars = 2130968986;
    public static final int goIcon = 2130968988;
    public static final int height = 2130968997;
    /**
     * The values cross from 2130968997 to 2130969003 here, so the five values between height and
     * hideOnContentScroll go unused.
     */
    public static final int hideOnContentScroll = 2130969003;
    public static final int homeAsUpIndicator = 2130969009;
    public static final int homeLayout = 2130969010;
    public static final int icon = 2130969013;
    public static final int iconTint = 2130969019;
    public static final int iconTintMode = 2130969020;
    /**
     * iconTint and iconTintMode precede iconifiedByDefault for the same case-sensitive reason:
     * uppercase T sorts before lowercase i. The gap here is 38, from 2130969020 to 2130969058.
     */
    public static final int iconifiedByDefault = 2130969058;
    public static final int imageButtonStyle = 2130969061;
    public static final int indeterminateProgressStyle = 2130969062;
    public static final int initialActivityCount = 2130969063;
    public static final int isLightTheme = 2130969065;
    public static final int itemPadding = 2130969076;
    public static final int lastBaselineToBottomHeight = 2130969098;
    public static final int layout = 2130969099;
    /**
     * This is the largest gap in the table. layout is 2130969099 and lineHeight is 2130969169, a
     * distance of 70 with 69 unused values between them.
     */
    public static final int lineHeight = 2130969169;
    /**
     * Fifteen names, listChoiceBackgroundIndicator through listPreferredItemPaddingStart, take
     * 2130969171 to 2130969185. This is the longest consecutive run after the first 34 names.
     */
    public static final int listChoiceBackgroundIndicator = 2130969171;
    public static final int listChoiceIndicatorMultipleAnimated = 2130969172;
    public static final int listChoiceIndicatorSingleAnimated = 2130969173;
    public static final int listDividerAlertDialog = 2130969174;
    public static final int listItemLayout = 2130969175;
    public static final int listLayout = 2130969176;
    public static final int listMenuViewStyle = 2130969177;
    public static final int listPopupWindowStyle = 2130969178;
    public static final int listPreferredItemHeight = 2130969179;
    public static final int listPreferredItemHeightLarge = 2130969180;
    public static final int listPreferredItemHeightSmall = 2130969181;
    public static final int listPreferredItemPaddingEnd = 2130969182;
    public static final int listPreferredItemPaddingLeft = 2130969183;
    public static final int listPreferredItemPaddingRight = 2130969184;
    public static final int listPreferredItemPaddingStart = 2130969185;
    public static final int logo = 2130969187;
    public static final int logoDescription = 2130969188;
    public static final int maxButtonHeight = 2130969227;
    public static final int measureWithLargestChild = 2130969234;
    public static final int menu = 2130969235;
    public static final int multiChoiceItemLayout = 2130969255;
    public static final int navigationContentDescription = 2130969256;
    public static final int navigationIcon = 2130969257;
    public static final int navigationMode = 2130969258;
    public static final int numericModifiers = 2130969263;
    public static final int overlapAnchor = 2130969270;
    /**
     * From overlapAnchor at 2130969270 the values step by 2, 2 and 3 to reach paddingStart at
     * 2130969277, so neighbouring names need not hold neighbouring numbers.
     */
    public static final int paddingBottomNoButtons = 2130969272;
    public static final int paddingEnd = 2130969274;
    public static final int paddingStart = 2130969277;
    public static final int paddingTopNoTitle = 2130969278;
    public static final int panelBackground = 2130969279;
    public static final int panelMenuListTheme = 2130969280;
    public static final int panelMenuListWidth = 2130969281;
    public static final int popupMenuStyle = 2130969300;
    public static final int popupTheme = 2130969301;
    public static final int popupWindowStyle = 2130969302;
    public static final int preserveIconSpacing = 2130969306;
    public static final int progressBarPadding = 2130969308;
    public static final int progressBarStyle = 2130969309;
    public static final int queryBackground = 2130969327;
    public static final int queryHint = 2130969328;
    public static final int radioButtonStyle = 2130969330;
    public static final int ratingBarStyle = 2130969332;
    public static final int ratingBarStyleIndicator = 2130969333;
    public static final int ratingBarStyleSmall = 2130969334;
    public static final int searchHintIcon = 2130969353;
    public static final int searchIcon = 2130969354;
    public static final int searchViewStyle = 2130969355;
    public static final int seekBarStyle = 2130969356;
    public static final int selectableItemBackground = 2130969357;
    public static final int selectableItemBackgroundBorderless = 2130969358;
    public static final int showAsAction = 2130969370;
    public static final int showDividers = 2130969372;
    public static final int showText = 2130969375;
    public static final int showTitle = 2130969376;
    public static final int singleChoiceItemLayout = 2130969378;
    public static final int spinBars = 2130969387;
    public static final int spinnerDropDownItemStyle = 2130969388;
    public static final int spinnerStyle = 2130969389;
    public static final int splitTrack = 2130969390;
    public static final int srcCompat = 2130969391;
    public static final int state_above_anchor = 2130969399;
    public static final int subMenuArrow = 2130969410;
    public static final int submitBackground = 2130969411;
    public static final int subtitle = 2130969412;
    public static final int subtitleTextAppearance = 2130969413;
    public static final int subtitleTextColor = 2130969414;
    public static final int subtitleTextStyle = 2130969415;
    public static final int suggestionRowLayout = 2130969419;
    public static final int switchMinWidth = 2130969420;
    public static final int switchPadding = 2130969421;
    public static final int switchStyle = 2130969422;
    public static final int switchTextAppearance = 2130969423;
    /**
     * switchTextAppearance ends at 2130969423 and textAllCaps resumes at 2130969454, leaving 30
     * values unused.
     */
    public static final int textAllCaps = 2130969454;
    public static final int textAppearanceLargePopupMenu = 2130969465;
    public static final int textAppearanceListItem = 2130969467;
    public static final int textAppearanceListItemSecondary = 2130969468;
    public static final int textAppearanceListItemSmall = 2130969469;
    public static final int textAppearancePopupMenuHeader = 2130969471;
    public static final int textAppearanceSearchResultSubtitle = 2130969472;
    public static final int textAppearanceSearchResultTitle = 2130969473;
    public static final int textAppearanceSmallPopupMenu = 2130969474;
    public static final int textColorAlertDialogListItem = 2130969477;
    public static final int textColorSearchUrl = 2130969478;
    public static final int textLocale = 2130969482;
    public static final int theme = 2130969490;
    public static final int thickness = 2130969492;
    public static final int thumbTextPadding = 2130969496;
    public static final int thumbTint = 2130969497;
    public static final int thumbTintMode = 2130969498;
    public static final int tickMark = 2130969502;
    public static final int tickMarkTint = 2130969503;
    public static final int tickMarkTintMode = 2130969504;
    public static final int tint = 2130969505;
    public static final int tintMode = 2130969506;
    public static final int title = 2130969507;
    /**
     * title is 2130969507 and titleMargin is 2130969509. From here nine names run consecutively up
     * to titleTextStyle at 2130969517.
     */
    public static final int titleMargin = 2130969509;
    public static final int titleMarginBottom = 2130969510;
    public static final int titleMarginEnd = 2130969511;
    public static final int titleMarginStart = 2130969512;
    public static final int titleMarginTop = 2130969513;
    public static final int titleMargins = 2130969514;
    public static final int titleTextAppearance = 2130969515;
    public static final int titleTextColor = 2130969516;
    public static final int titleTextStyle = 2130969517;
    public static final int toolbarNavigationButtonStyle = 2130969519;
    public static final int toolbarStyle = 2130969520;
    public static final int tooltipForegroundColor = 2130969521;
    public static final int tooltipFrameBackground = 2130969522;
    public static final int tooltipText = 2130969524;
    public static final int track = 2130969528;
    public static final int trackTint = 2130969533;
    public static final int trackTintMode = 2130969534;
    public static final int viewInflaterClass = 2130969548;
    public static final int voiceIcon = 2130969550;
    /**
     * The last ten names take the consecutive values 2130969557 to 2130969566, the top of the
     * range.
     */
    public static final int windowActionBar = 2130969557;
    public static final int windowActionBarOverlay = 2130969558;
    public static final int windowActionModeOverlay = 2130969559;
    public static final int windowFixedHeightMajor = 2130969560;
    public static final int windowFixedHeightMinor = 2130969561;
    public static final int windowFixedWidthMajor = 2130969562;
    public static final int windowFixedWidthMinor = 2130969563;
    public static final int windowMinWidthMajor = 2130969564;
    public static final int windowMinWidthMinor = 2130969565;
    public static final int windowNoTitle = 2130969566;

    /**
     * The only constructor is private, so code outside this class cannot create an instance, and
     * the constants are reached through the class name.
     */
    private AttrIds() {
    }
}
