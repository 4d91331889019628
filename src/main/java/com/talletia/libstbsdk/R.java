package com.talletia.libstbsdk;

public final class R {
    public static final class color {
        public static final int backup_tips_color = 2131558462;
        public static final int common_gray_color = 2131558528;
        public static final int white = 2131559262;
    }

    public static final class drawable {
        public static final int shape_bg_panel = 2130838977;
    }

    public static final class id {
        public static final int asr_control_panel_rlayout = 2131822197;
        public static final int rlayout_asr_control_panel_bg = 2131822198;
        public static final int voicehinttxtvew01 = 2131822205;
        public static final int voicehinttxtvew02 = 2131822206;
        public static final int volume_bg01 = 2131822203;
        public static final int volume_bg02 = 2131822202;
        public static final int volume_bg03 = 2131822201;
        public static final int volume_bg04 = 2131822200;
        public static final int volume_bg05 = 2131822199;
        public static final int volume_item = 2131822204;
    }

    public static final class layout {
        public static final int layout_panel_asr = 2130968880;
    }

    public static final class mipmap {
        public static final int bg_ani_voice_asr = 2130903040;
        public static final int bg_big_ani_voice_asr = 2130903041;
        public static final int img_voice_asr = 2130903042;
    }

    public static final class string {
        public static final int asr_panel_hint_one = 2131361900;
        public static final int asr_panel_hint_two = 2131361901;
        public static final int voice_hint = 2131361902;
    }

    public static final class style {
        public static final int ASRPanelDialogStyle = 2131493038;
    }
}
