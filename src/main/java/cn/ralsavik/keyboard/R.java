package cn.ralsavik.keyboard;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int faceIcon = 2130968948;
        public static final int keyboardStyle = 2130969055;
        public static final int leftDefaultIcon = 2130969126;
        public static final int leftSecondIcon = 2130969127;
        public static final int rightIcon = 2130969284;
        public static final int sendButtonBackground = 2130969318;
        public static final int sendButtonText = 2130969319;
        public static final int sendButtonTextColor = 2130969320;
        public static final int showRightIcon = 2130969331;

        private attr() {
        }
    }

    public static final class color {
        public static final int keyboard_black = 2131099785;
        public static final int keyboard_edit_text_hint = 2131099786;
        public static final int keyboard_emoticons_bar_item_normal = 2131099787;
        public static final int keyboard_emoticons_bar_item_select = 2131099788;
        public static final int keyboard_split_line = 2131099789;
        public static final int keyboard_white = 2131099790;

        private color() {
        }
    }

    public static final class dimen {
        public static final int Keyboard_indicator_size = 2131165184;
        public static final int keyboard_bar_height = 2131165353;
        public static final int keyboard_emoticons_bar_height = 2131165354;
        public static final int keyboard_emoticons_bar_item_width = 2131165355;
        public static final int keyboard_indicator_margin = 2131165356;
        public static final int keyboard_media_item_size = 2131165357;
        public static final int keyboard_split_line = 2131165358;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int btn_input_bg = 2131230825;
        public static final int btn_voice_press = 2131230830;
        public static final int circle_button_bg = 2131230841;
        public static final int default_keyboard_icon = 2131230868;
        public static final int default_record_icon = 2131230869;
        public static final int default_right_icon = 2131230870;
        public static final int emoji_0x1f319 = 2131230881;
        public static final int emoji_0x1f31f = 2131230882;
        public static final int emoji_0x1f339 = 2131230883;
        public static final int emoji_0x1f33b = 2131230884;
        public static final int emoji_0x1f341 = 2131230885;
        public static final int emoji_0x1f343 = 2131230886;
        public static final int emoji_0x1f37a = 2131230887;
        public static final int emoji_0x1f380 = 2131230888;
        public static final int emoji_0x1f381 = 2131230889;
        public static final int emoji_0x1f382 = 2131230890;
        public static final int emoji_0x1f385 = 2131230891;
        public static final int emoji_0x1f3e0 = 2131230892;
        public static final int emoji_0x1f431 = 2131230893;
        public static final int emoji_0x1f436 = 2131230894;
        public static final int emoji_0x1f444 = 2131230895;
        public static final int emoji_0x1f446 = 2131230896;
        public static final int emoji_0x1f447 = 2131230897;
        public static final int emoji_0x1f448 = 2131230898;
        public static final int emoji_0x1f449 = 2131230899;
        public static final int emoji_0x1f44a = 2131230900;
        public static final int emoji_0x1f44c = 2131230901;
        public static final int emoji_0x1f44d = 2131230902;
        public static final int emoji_0x1f44e = 2131230903;
        public static final int emoji_0x1f44f = 2131230904;
        public static final int emoji_0x1f457 = 2131230905;
        public static final int emoji_0x1f466 = 2131230906;
        public static final int emoji_0x1f467 = 2131230907;
        public static final int emoji_0x1f468 = 2131230908;
        public static final int emoji_0x1f469 = 2131230909;
        public static final int emoji_0x1f47b = 2131230910;
        public static final int emoji_0x1f47f = 2131230911;
        public static final int emoji_0x1f48e = 2131230912;
        public static final int emoji_0x1f494 = 2131230913;
        public static final int emoji_0x1f4a3 = 2131230914;
        public static final int emoji_0x1f4aa = 2131230915;
        public static final int emoji_0x1f4f1 = 2131230916;
        public static final int emoji_0x1f50d = 2131230917;
        public static final int emoji_0x1f559 = 2131230918;
        public static final int emoji_0x1f601 = 2131230919;
        public static final int emoji_0x1f602 = 2131230920;
        public static final int emoji_0x1f603 = 2131230921;
        public static final int emoji_0x1f604 = 2131230922;
        public static final int emoji_0x1f609 = 2131230923;
        public static final int emoji_0x1f60a = 2131230924;
        public static final int emoji_0x1f60c = 2131230925;
        public static final int emoji_0x1f60d = 2131230926;
        public static final int emoji_0x1f60f = 2131230927;
        public static final int emoji_0x1f612 = 2131230928;
        public static final int emoji_0x1f613 = 2131230929;
        public static final int emoji_0x1f614 = 2131230930;
        public static final int emoji_0x1f616 = 2131230931;
        public static final int emoji_0x1f618 = 2131230932;
        public static final int emoji_0x1f61a = 2131230933;
        public static final int emoji_0x1f61c = 2131230934;
        public static final int emoji_0x1f61d = 2131230935;
        public static final int emoji_0x1f61e = 2131230936;
        public static final int emoji_0x1f620 = 2131230937;
        public static final int emoji_0x1f621 = 2131230938;
        public static final int emoji_0x1f622 = 2131230939;
        public static final int emoji_0x1f623 = 2131230940;
        public static final int emoji_0x1f625 = 2131230941;
        public static final int emoji_0x1f628 = 2131230942;
        public static final int emoji_0x1f62a = 2131230943;
        public static final int emoji_0x1f62d = 2131230944;
        public static final int emoji_0x1f630 = 2131230945;
        public static final int emoji_0x1f631 = 2131230946;
        public static final int emoji_0x1f632 = 2131230947;
        public static final int emoji_0x1f633 = 2131230948;
        public static final int emoji_0x1f637 = 2131230949;
        public static final int emoji_0x1f64f = 2131230950;
        public static final int emoji_0x1f697 = 2131230951;
        public static final int emoji_0x2600 = 2131230952;
        public static final int emoji_0x2601 = 2131230953;
        public static final int emoji_0x2614 = 2131230954;
        public static final int emoji_0x2615 = 2131230955;
        public static final int emoji_0x26a1 = 2131230956;
        public static final int emoji_0x26bd = 2131230957;
        public static final int emoji_0x270a = 2131230958;
        public static final int emoji_0x270c = 2131230959;
        public static final int emoji_0x2764 = 2131230960;
        public static final int emoticon_bg = 2131230961;
        public static final int icon_del = 2131230994;
        public static final int icon_emoji = 2131230995;
        public static final int icon_face_normal = 2131230996;
        public static final int icon_face_pop = 2131230997;
        public static final int indicator_point_normal = 2131231001;
        public static final int indicator_point_select = 2131231002;
        public static final int input_bar_flat = 2131231003;
        public static final int input_bg = 2131231004;
        public static final int input_bg_gray = 2131231005;
        public static final int input_bg_green = 2131231006;
        public static final int keyboard_face_icon = 2131231007;
        public static final int media_image_bg = 2131231016;
        public static final int recording_bg = 2131231053;
        public static final int recording_cancel = 2131231054;
        public static final int recording_level_1 = 2131231055;
        public static final int recording_level_2 = 2131231056;
        public static final int recording_level_3 = 2131231057;
        public static final int recording_level_4 = 2131231058;
        public static final int recording_level_5 = 2131231059;
        public static final int recording_level_6 = 2131231060;
        public static final int recording_level_7 = 2131231061;
        public static final int recording_mic = 2131231062;
        public static final int recording_n = 2131231063;
        public static final int recording_p = 2131231064;
        public static final int recording_text_bg = 2131231065;
        public static final int send_button_bg = 2131231068;
        public static final int transparent_bg = 2131231075;

        private drawable() {
        }
    }

    public static final class id {
        public static final int chat_style = 2131296385;
        public static final int emoticon_indicator_view = 2131296467;
        public static final int emoticon_item_image = 2131296468;
        public static final int emoticon_item_text = 2131296469;
        public static final int emoticon_page_toolbar = 2131296470;
        public static final int emoticon_page_view = 2131296471;
        public static final int et_chat = 2131296478;
        public static final int had_recording_cancel = 2131296528;
        public static final int had_recording_level = 2131296529;
        public static final int had_recording_loading = 2131296530;
        public static final int had_recording_notify = 2131296531;
        public static final int had_recording_start = 2131296532;
        public static final int iv_icon = 2131296560;
        public static final int keyboard_emoticon_view_id = 2131296571;
        public static final int keyboard_emoticons_bar_content = 2131296572;
        public static final int keyboard_emoticons_bar_scroll = 2131296573;
        public static final int keyboard_layout_id = 2131296574;
        public static final int keyboard_media_view_id = 2131296575;
        public static final int media_grid = 2131296611;
        public static final int media_item_image = 2131296612;
        public static final int media_item_text = 2131296613;
        public static final int popup_media_indicator = 2131296683;
        public static final int popup_media_pager = 2131296684;
        public static final int rl_multi_and_send = 2131296717;
        public static final int text_emoticon = 2131296829;
        public static final int text_only = 2131296832;
        public static final int view = 2131296895;
        public static final int view_keyboard_bottom = 2131296896;
        public static final int view_keyboard_face_icon = 2131296897;
        public static final int view_keyboard_input_layout = 2131296898;
        public static final int view_keyboard_left_icon = 2131296899;
        public static final int view_keyboard_recording_bar = 2131296900;
        public static final int view_keyboard_right_icon = 2131296901;
        public static final int view_keyboard_send_button = 2131296902;
        public static final int view_line_bottom = 2131296903;
        public static final int view_line_top = 2131296904;

        private id() {
        }
    }

    public static final class layout {
        public static final int keyboard_bar_layout = 2131492962;
        public static final int keyboard_emoticon_item = 2131492963;
        public static final int keyboard_emoticon_layout = 2131492964;
        public static final int keyboard_emoticon_tabbar = 2131492965;
        public static final int keyboard_emoticon_tabbar_item = 2131492966;
        public static final int keyboard_media_item = 2131492967;
        public static final int keyboard_media_layout = 2131492968;
        public static final int keyboard_media_page = 2131492969;
        public static final int keyboard_recording_layout = 2131492970;

        private layout() {
        }
    }

    public static final class string {
        public static final int btn_text_send = 2131820649;
        public static final int recording_cancel = 2131820909;
        public static final int recording_cancel_notice = 2131820910;
        public static final int recording_end = 2131820911;
        public static final int recording_start = 2131820912;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] ChatKeyboardLayout = {2130968948, 2130969055, 2130969126, 2130969127, 2130969284, 2130969318, 2130969319, 2130969320, 2130969331};
        public static final int ChatKeyboardLayout_faceIcon = 0;
        public static final int ChatKeyboardLayout_keyboardStyle = 1;
        public static final int ChatKeyboardLayout_leftDefaultIcon = 2;
        public static final int ChatKeyboardLayout_leftSecondIcon = 3;
        public static final int ChatKeyboardLayout_rightIcon = 4;
        public static final int ChatKeyboardLayout_sendButtonBackground = 5;
        public static final int ChatKeyboardLayout_sendButtonText = 6;
        public static final int ChatKeyboardLayout_sendButtonTextColor = 7;
        public static final int ChatKeyboardLayout_showRightIcon = 8;

        private styleable() {
        }
    }
}
