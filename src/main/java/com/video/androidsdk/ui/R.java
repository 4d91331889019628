package com.video.androidsdk.ui;

public final class R {

    public static final class attr {
        public static final int font = 0x7f01015e;
        public static final int fontProviderAuthority = 0x7f010157;
        public static final int fontProviderCerts = 0x7f01015a;
        public static final int fontProviderFetchStrategy = 0x7f01015b;
        public static final int fontProviderFetchTimeout = 0x7f01015c;
        public static final int fontProviderPackage = 0x7f010158;
        public static final int fontProviderQuery = 0x7f010159;
        public static final int fontStyle = 0x7f01015d;
        public static final int fontWeight = 0x7f01015f;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0e0000;
    }
    public static final class color {
        public static final int notification_action_color_filter = 0x7f0d0024;
        /**
         * The small single-color notification icon background.
         */
        public static final int notification_icon_bg_color = 0x7f0d020b;
        public static final int notification_material_background_media_default_color = 0x7f0d020c;
        public static final int primary_text_default_material_dark = 0x7f0d0233;
        public static final int ripple_material_light = 0x7f0d02c0;
        public static final int secondary_text_default_material_dark = 0x7f0d02cb;
        public static final int secondary_text_default_material_light = 0x7f0d02cc;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f0b00e1;
        public static final int compat_button_inset_vertical_material = 0x7f0b00e2;
        public static final int compat_button_padding_horizontal_material = 0x7f0b00e3;
        public static final int compat_button_padding_vertical_material = 0x7f0b00e4;
        public static final int compat_control_corner_material = 0x7f0b00e5;
        public static final int notification_action_icon_size = 0x7f0b011f;
        public static final int notification_action_text_size = 0x7f0b0120;
        public static final int notification_big_circle_margin = 0x7f0b0121;
        public static final int notification_content_margin_start = 0x7f0b0083;
        /**
         * Size of the large icon on the right
         */
        public static final int notification_large_icon_height = 0x7f0b0122;
        public static final int notification_large_icon_width = 0x7f0b0123;
        public static final int notification_main_column_padding_top = 0x7f0b0084;
        public static final int notification_media_narrow_margin = 0x7f0b0085;
        public static final int notification_right_icon_size = 0x7f0b0124;
        public static final int notification_right_side_padding_top = 0x7f0b0080;
        public static final int notification_small_icon_background_padding = 0x7f0b0125;
        public static final int notification_small_icon_size_as_large = 0x7f0b0126;
        public static final int notification_subtext_size = 0x7f0b0127;
        public static final int notification_top_pad = 0x7f0b0128;
        public static final int notification_top_pad_large_text = 0x7f0b0129;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f0201eb;
        public static final int notification_action_background = 0x7f0203e5;
        public static final int notification_bg = 0x7f0203e6;
        public static final int notification_bg_low = 0x7f0203e7;
        public static final int notification_bg_low_normal = 0x7f0203e8;
        public static final int notification_bg_low_pressed = 0x7f0203e9;
        public static final int notification_bg_normal = 0x7f0203ea;
        public static final int notification_bg_normal_pressed = 0x7f0203eb;
        public static final int notification_icon_background = 0x7f0203ec;
        public static final int notification_template_icon_bg = 0x7f020645;
        public static final int notification_template_icon_low_bg = 0x7f020646;
        public static final int notification_tile_bg = 0x7f0203ed;
        public static final int notify_panel_notification_icon_bg = 0x7f0203f0;
    }
    public static final class id {
        /**
         * Action at index 0 in an action list.
         */
        public static final int action0 = 0x7f110826;
        public static final int action_container = 0x7f110823;
        public static final int action_divider = 0x7f11082a;
        public static final int action_image = 0x7f110824;
        public static final int action_text = 0x7f110825;
        public static final int actions = 0x7f110833;
        public static final int async = 0x7f11007c;
        public static final int blocking = 0x7f11007d;
        /**
         * The action to cancel a media button from continuing.
         */
        public static final int cancel_action = 0x7f110827;
        /**
         * The system chronometer widget
         */
        public static final int chronometer = 0x7f11082f;
        public static final int end_padder = 0x7f110835;
        public static final int forever = 0x7f11007e;
        public static final int icon = 0x7f1100a7;
        public static final int icon_group = 0x7f110834;
        public static final int info = 0x7f110830;
        public static final int italic = 0x7f11007f;
        public static final int line1 = 0x7f11001c;
        public static final int line3 = 0x7f11001d;
        public static final int media_actions = 0x7f110829;
        public static final int normal = 0x7f110052;
        public static final int notification_background = 0x7f110831;
        public static final int notification_main_column = 0x7f11082c;
        public static final int notification_main_column_container = 0x7f11082b;
        public static final int right_icon = 0x7f110832;
        public static final int right_side = 0x7f11082d;
        public static final int status_bar_latest_event_content = 0x7f110828;
        public static final int text = 0x7f110032;
        public static final int text2 = 0x7f110033;
        public static final int time = 0x7f11082e;
        public static final int title = 0x7f110037;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0f0006;
        public static final int status_bar_notification_info_maxnum = 0x7f0f0011;
    }
    public static final class layout {
        public static final int notification_action = 0x7f040183;
        public static final int notification_action_tombstone = 0x7f040184;
        public static final int notification_media_action = 0x7f040185;
        public static final int notification_media_cancel_action = 0x7f040186;
        public static final int notification_template_big_media = 0x7f040187;
        public static final int notification_template_big_media_custom = 0x7f040188;
        public static final int notification_template_big_media_narrow = 0x7f040189;
        public static final int notification_template_big_media_narrow_custom = 0x7f04018a;
        public static final int notification_template_custom_big = 0x7f04018b;
        public static final int notification_template_icon_group = 0x7f04018c;
        public static final int notification_template_lines_media = 0x7f04018d;
        public static final int notification_template_media = 0x7f04018e;
        public static final int notification_template_media_custom = 0x7f04018f;
        public static final int notification_template_part_chronometer = 0x7f040190;
        public static final int notification_template_part_time = 0x7f040191;
    }
    public static final class string {
        /**
         * A string for formatting notifications when there are too many for all to be displayed.
         */
        public static final int status_bar_notification_info_overflow = 0x7f0a005a;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0c000c;
        public static final int AppTheme = 0x7f0c00b6;
        /**
         * TextAppearance for notifications.
         */
        public static final int TextAppearance_Compat_Notification = 0x7f0c0091;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0c0092;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0c0093;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c012b;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0c012c;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0c0094;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0c0095;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0c0096;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0c0097;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0c0098;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0c0099;
        public static final int Widget_Compat_NotificationActionText = 0x7f0c009a;
    }
    /**
     * Attributes that a user may use to customize a font family.
     */
    public static final class styleable {
        /**
         * Attributes that a user may use to customize a font family.
         */
        public static final int[] FontFamily = { 0x7f010157, 0x7f010158, 0x7f010159, 0x7f01015a, 0x7f01015b, 0x7f01015c };
        /**
         * @see #FontFamily
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * @see #FontFamily
         */
        public static final int FontFamily_fontProviderCerts = 3;
        /**
         * @see #FontFamily
         */
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        /**
         * @see #FontFamily
         */
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        /**
         * @see #FontFamily
         */
        public static final int FontFamily_fontProviderPackage = 1;
        /**
         * @see #FontFamily
         */
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Attributes that a user may use to customize a font.
         */
        public static final int[] FontFamilyFont = { 0x7f01015d, 0x7f01015e, 0x7f01015f };
        /**
         * @see #FontFamilyFont
         */
        public static final int FontFamilyFont_font = 1;
        /**
         * @see #FontFamilyFont
         */
        public static final int FontFamilyFont_fontStyle = 0;
        /**
         * @see #FontFamilyFont
         */
        public static final int FontFamilyFont_fontWeight = 2;
    }
}
