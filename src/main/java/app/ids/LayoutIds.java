/*
 * Holds layout resource identifiers in public static int fields, so other code can name a layout
 * through LayoutIds instead of through R.layout directly. The earlier fields hold fixed integer
 * literals, and the later ones copy a value from R.layout when the class is initialized. Nothing
 * inside the class reads or writes its own fields; every use is a plain static read from
 * elsewhere. Because no field is final, any code can reassign one, and the new value is what every
 * later reader sees.
 */
package app.ids;

import sound.booster.virtualizer.equalizer.R;

/**
 * Declared abstract and given only static fields, so new LayoutIds() does not compile and every
 * field is reached statically as LayoutIds.name.
 */
public abstract class LayoutIds {
    /**
     * The literal fields are not tied to R, so they keep the numbers written here even if R is
     * regenerated with different values, and any change must be made by hand. Being non-final,
     * none of them is a compile-time constant, so none can serve as a case label in a switch
     * statement.
     */
    public static int layoutIdA = 2131492926;

    /**
     * Fields come in pairs named by a letter and the same letter plus 0, running A to Z and then a
     * to z. The pairing exists only in the names; nothing here links the two values.
     */
    public static int layoutIdA0 = 2131493054;

    public static int layoutIdB = 2131492927;

    public static int layoutIdB0 = 2131493055;

    public static int layoutIdC = 2131492980;

    public static int layoutIdC0 = 2131493056;

    public static int layoutIdD = 2131492981;

    public static int layoutIdD0 = 2131493057;

    public static int layoutIdE = 2131492982;

    public static int layoutIdE0 = 2131493058;

    public static int layoutIdF = 2131492983;

    public static int layoutIdF0 = 2131493059;

    public static int layoutIdG = 2131492984;

    public static int layoutIdG0 = 2131493060;

    public static int layoutIdH = 2131492985;

    public static int layoutIdH0 = 2131493065;

    public static int layoutIdI = 2131492986;

    public static int layoutIdI0 = 2131493066;

    public static int layoutIdJ = 2131492988;

    public static int layoutIdJ0 = 2131493067;

    public static int layoutIdK = 2131492989;

    public static int layoutIdK0 = 2131493070;

    public static int layoutIdL = 2131492990;

    public static int layoutIdL0 = 2131493071;

    public static int layoutIdM = 2131492991;

    public static int layoutIdM0 = 2131493072;

    public static int layoutIdN = 2131492992;

    public static int layoutIdN0 = 2131493073;

    public static int layoutIdO = 2131492993;

    public static int layoutIdO0 = 2131493074;

    public static int layoutIdP = 2131492995;

    public static int layoutIdP0 = 2131493122;

    public static int layoutIdQ = 2131492996;

    public static int layoutIdQ0 = 2131493123;

    public static int layoutIdR = 2131492997;

    public static int layoutIdR0 = 2131493124;

    public static int layoutIdS = 2131492998;

    public static int layoutIdS0 = 2131493125;

    public static int layoutIdT = 2131492999;

    public static int layoutIdT0 = 2131493126;

    public static int layoutIdU = 2131493000;

    public static int layoutIdU0 = 2131493127;

    public static int layoutIdV = 2131493001;

    public static int layoutIdV0 = 2131493128;

    public static int layoutIdW = 2131493002;

    public static int layoutIdW0 = 2131493129;

    public static int layoutIdX = 2131493003;

    public static int layoutIdX0 = 2131493130;

    public static int layoutIdY = 2131493004;

    public static int layoutIdY0 = 2131493131;

    public static int layoutIdZ = 2131493006;

    public static int layoutIdZ0 = 2131493132;

    /**
     * For lowercase a through i a third field with suffix 1 appears as well. From j onward only
     * the bare and suffix-0 forms continue, so layoutIdj1 and later suffix-1 names do not exist.
     */
    public static int layoutIda = 2131492893;

    public static int layoutIda0 = 2131493009;

    public static int layoutIda1 = 2131493133;

    public static int layoutIdb = 2131492894;

    /**
     * This field fills the slot that layoutIdb0 would take, so there is no layoutIdb0. It holds a
     * literal, even though activityDordaVo further down shares its stem and reads R.layout.
     */
    public static int fragmentDordaVo = 2131493010;

    public static int layoutIdb1 = 2131493134;

    public static int layoutIdc = 2131492895;

    public static int layoutIdc0 = 2131493011;

    public static int layoutIdc1 = 2131493135;

    public static int layoutIdd = 2131492896;

    public static int layoutIdd0 = 2131493012;

    public static int layoutIdd1 = 2131493137;

    public static int layoutIde = 2131492897;

    public static int layoutIde0 = 2131493013;

    public static int layoutIde1 = 2131493157;

    public static int layoutIdf = 2131492898;

    public static int layoutIdf0 = 2131493014;

    public static int layoutIdf1 = 2131493158;

    public static int layoutIdg = 2131492899;

    public static int layoutIdg0 = 2131493015;

    public static int layoutIdg1 = 2131493159;

    public static int layoutIdh = 2131492900;

    public static int layoutIdh0 = 2131493021;

    public static int layoutIdh1 = 2131493160;

    public static int layoutIdi = 2131492902;

    public static int layoutIdi0 = 2131493022;

    public static int layoutIdi1 = 2131493161;

    public static int layoutIdj = 2131492903;

    public static int layoutIdj0 = 2131493023;

    public static int layoutIdk = 2131492909;

    public static int layoutIdk0 = 2131493024;

    /**
     * itemEdge and itemEdgeAdd stand where layoutIdl and layoutIdm would be, so neither of those
     * names exists, and both still hold literals rather than R.layout values.
     */
    public static int itemEdge = 2131492910;

    public static int layoutIdl0 = 2131493025;

    public static int itemEdgeAdd = 2131492911;

    public static int layoutIdm0 = 2131493031;

    public static int layoutIdn = 2131492912;

    public static int layoutIdn0 = 2131493032;

    public static int layoutIdo = 2131492913;

    public static int layoutIdo0 = 2131493033;

    public static int layoutIdp = 2131492914;

    public static int layoutIdp0 = 2131493035;

    public static int layoutIdq = 2131492915;

    public static int layoutIdq0 = 2131493036;

    public static int layoutIdr = 2131492916;

    public static int layoutIdr0 = 2131493037;

    public static int layoutIds = 2131492917;

    public static int layoutIds0 = 2131493039;

    public static int layoutIdt = 2131492919;

    public static int layoutIdt0 = 2131493040;

    public static int layoutIdu = 2131492920;

    public static int layoutIdu0 = 2131493041;

    public static int layoutIdv = 2131492921;

    public static int layoutIdv0 = 2131493042;

    public static int layoutIdw = 2131492922;

    public static int layoutIdw0 = 2131493043;

    public static int layoutIdx = 2131492923;

    public static int layoutIdx0 = 2131493044;

    public static int layoutIdy = 2131492924;

    public static int layoutIdy0 = 2131493052;

    public static int layoutIdz = 2131492925;

    public static int layoutIdz0 = 2131493053;

    /**
     * From here each field copies an R.layout entry once, during class initialization. No field is
     * a constant variable, so reading any field of this class, literal or not, triggers that
     * initialization on first use.
     */
    public static int activityEqualizer = R.layout.activity_equalizer;
    public static int mainToolbar = R.layout.main_toolbar;
    public static int effectFragment = R.layout.effect_fragment;
    /**
     * Portrait and landscape variants are separate fields, and the class picks neither, so the
     * caller must choose by orientation. The same split holds for volumePortrait and
     * volumeLandscape, and for activityFeedback and activityFeedbackLandscape.
     */
    public static int effectPanelPortrait = R.layout.effect_panel_portrait;
    public static int effectPanelLandscape = R.layout.effect_panel_landscape;
    public static int fragmentVolume = R.layout.fragment_volume;
    public static int volumePortrait = R.layout.volume_portrait;
    public static int volumeLandscape = R.layout.volume_landscape;
    public static int playerFragment = R.layout.player_fragment;
    public static int playerControlContent = R.layout.player_control_content;
    public static int fragmentMore = R.layout.fragment_more;
    public static int dialogPermission = R.layout.dialog_permission;
    public static int buttonDialog = R.layout.button_dialog;
    public static int choiceDialog = R.layout.choice_dialog;
    public static int permissionGuideDialog = R.layout.permission_guide_dialog;
    public static int overlayPermissionDialog = R.layout.overlay_permission_dialog;
    /**
     * Snake_case and camelCase field names both occur, and the R reference on the right must match
     * an existing layout name or the build fails. Renaming a field here does not rename the layout
     * it points at.
     */
    public static int pop_effect_list_layout = R.layout.pop_effect_list_layout;
    public static int pop_effect_item_layout = R.layout.pop_effect_item_layout;
    /**
     * edge_rename_dialog, edge_rename_dialog_extend, edge_name_dialog and edgeEditDialog read four
     * distinct R.layout entries. All are plain ints, so passing one where another was meant still
     * compiles.
     */
    public static int edge_rename_dialog = R.layout.edge_rename_dialog;
    public static int edge_rename_dialog_extend = R.layout.edge_rename_dialog_extend;
    public static int musicPlayerListDialog = R.layout.music_player_list_dialog;
    public static int musicPlayerItem = R.layout.music_player_item;
    public static int activityDordaVo = R.layout.activity_dorda_vo;
    public static int fragmentLighting = R.layout.fragment_lighting;
    public static int shapeSettingsPanel = R.layout.shape_settings_panel;
    public static int edgeEffectPanel = R.layout.edge_effect_panel;
    public static int shapeTuneItem = R.layout.shape_tune_item;
    public static int itemDecorate = R.layout.item_decorate;
    public static int edge_name_dialog = R.layout.edge_name_dialog;
    public static int edgeEditDialog = R.layout.edge_edit_dialog;
    /** One equalizer band slider (EffectListAdapter). */
    public static int itemEffectBand = R.layout.item_effect_band;
    /**
     * The field name reverses the word order of the layout it copies, so a search for
     * theme_activity finds this line only through its R reference.
     */
    public static int activityTheme = R.layout.theme_activity;

    public static int itemTheme = R.layout.item_theme;

    public static int fragmentTheme = R.layout.fragment_theme;

    public static int activitySettings = R.layout.activity_settings;
    public static int activitySelectLanguage = R.layout.activity_select_language;
    public static int itemSelectLanguage = R.layout.item_select_language;
    public static int activityNotificationStyle = R.layout.activity_notification_style;
    public static int itemNotificationStyle = R.layout.item_notification_style;
    public static int activityNotificationAccess = R.layout.activity_notification_access;
    public static int activityFeedback = R.layout.activity_feedback;
    public static int activityFeedbackLandscape = R.layout.activity_feedback_landscape;
    public static int activitySubscriptionManager = R.layout.activity_subscription_manager;
    public static int activityBillingPurchase = R.layout.activity_billing_purchase;
    public static int layout_battery_optimization_guide = R.layout.layout_battery_optimization_guide;
    /**
     * floatingBall, floatingRemoveTarget and floatingVolume are three separate layouts, and
     * nothing here ties them together.
     */
    public static int floatingBall = R.layout.floating_ball;
    public static int floatingRemoveTarget = R.layout.floating_remove_target;
    public static int floatingVolume = R.layout.floating_volume;
    /**
     * The five widget layouts are plain ints like the rest. widget_equalizer_item below shares its
     * name with ViewIds.widget_equalizer_item, which reads R.id instead, so an unqualified use is
     * ambiguous when both classes' members are statically imported.
     */
    public static int widget_1x1 = R.layout.widget_1x1;
    public static int widget_4x1 = R.layout.widget_4x1;
    public static int widget_effect_4x1 = R.layout.widget_effect_4x1;
    public static int widget_equalizer = R.layout.widget_equalizer;
    public static int widget_equalizer_item = R.layout.widget_equalizer_item;
    public static int activityWidget = R.layout.activity_widget;
    public static int widgetListItem = R.layout.widget_list_item;
    public static int activityPreset = R.layout.activity_preset;
    public static int itemPreset = R.layout.item_preset;
    public static int activityEffectGuide = R.layout.activity_effect_guide;
    public static int itemEffectGuide = R.layout.item_effect_guide;
    /**
     * These last three close the table. R.layout stays publicly usable, so a layout without a
     * field here can still be inflated directly, but then it bypasses any reassignment made
     * through this class.
     */
    public static int layout_first_launch_guide = R.layout.layout_first_launch_guide;
    public static int layout_first_launch_language = R.layout.layout_first_launch_language;
    public static int item_locale = R.layout.item_locale;
}
