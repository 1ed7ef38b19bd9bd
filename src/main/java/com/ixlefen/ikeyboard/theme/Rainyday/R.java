package com.ixlefen.ikeyboard.theme.Rainyday;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int dividerWidth=0x7f010000;
        public static final int footerDividersEnabled=0x7f010002;
        public static final int headerDividersEnabled=0x7f010001;
        public static final int measureWithChild=0x7f010005;
        public static final int overScrollFooter=0x7f010004;
        public static final int overScrollHeader=0x7f010003;
        public static final int stackFromRight=0x7f010006;
        public static final int transcriptMode=0x7f010007;
    }
    public static final class color {
        public static final int SuggestionStripView_colorAutoCorrect=0x7f060000;
        public static final int SuggestionStripView_colorSuggested=0x7f060001;
        public static final int SuggestionStripView_colorTypedWord=0x7f060002;
        public static final int SuggestionStripView_colorValidTypedWord=0x7f060003;
        public static final int emojiCategoryIconStyle=0x7f060015;
        public static final int emojiFunctionalColor=0x7f060004;
        public static final int emoji_tab_label_color=0x7f060016;
        public static final int emoji_text_color=0x7f060014;
        public static final int key_hint_label_color=0x7f060005;
        public static final int key_hint_letter_color=0x7f060006;
        public static final int key_preview_text_color=0x7f060011;
        public static final int key_shifted_letter_hint_activated_color=0x7f060007;
        public static final int key_shifted_letter_hint_inactivated_color=0x7f060008;
        public static final int key_text_color=0x7f060017;
        public static final int key_text_color_functional=0x7f060009;
        public static final int key_text_color_normal=0x7f06000a;
        public static final int key_text_color_pressed=0x7f06000b;
        public static final int key_text_inactivated_color=0x7f06000c;
        public static final int key_text_shadow_color=0x7f06000d;
        public static final int more_keyboard_key_text_color_normal=0x7f060012;
        public static final int more_keyboard_key_text_color_pressed=0x7f060013;
        public static final int more_keyboardview_text_color=0x7f060018;
        public static final int spacebar_text_color=0x7f06000e;
        public static final int spacebar_text_shadow_color=0x7f06000f;
        public static final int suggested_word_color=0x7f060010;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int detail_content_text_size=0x7f070005;
        public static final int detail_tag_text_size=0x7f070004;
        public static final int item_height=0x7f070006;
        public static final int md_action_corner_radius=0x7f070022;
        public static final int md_button_frame_vertical_padding=0x7f070018;
        public static final int md_button_height=0x7f070019;
        public static final int md_button_inset_horizontal=0x7f070010;
        public static final int md_button_inset_vertical=0x7f07000f;
        public static final int md_button_min_width=0x7f07000e;
        public static final int md_button_padding_frame_side=0x7f070015;
        public static final int md_button_padding_horizontal=0x7f070012;
        public static final int md_button_padding_horizontal_internalexternal=0x7f070014;
        public static final int md_button_padding_vertical=0x7f070013;
        public static final int md_button_textpadding_horizontal=0x7f070011;
        public static final int md_button_textsize=0x7f07001c;
        public static final int md_content_textsize=0x7f07001b;
        public static final int md_content_vertical_padding=0x7f070017;
        public static final int md_dialog_frame_margin=0x7f07000b;
        public static final int md_icon_margin=0x7f070020;
        public static final int md_listitem_control_margin=0x7f07001f;
        public static final int md_listitem_height=0x7f07001e;
        public static final int md_listitem_margin_left=0x7f070021;
        public static final int md_listitem_textsize=0x7f07001d;
        public static final int md_neutral_button_margin=0x7f070016;
        public static final int md_title_frame_margin_bottom=0x7f07000c;
        public static final int md_title_frame_margin_bottom_list=0x7f07000d;
        public static final int md_title_textsize=0x7f07001a;
        public static final int menu_content_size=0x7f070008;
        public static final int menu_items_margin_bottom=0x7f07000a;
        public static final int menu_items_margin_right=0x7f070009;
        public static final int menu_size=0x7f070007;
        public static final int suggestions_strip_divider_height=0x7f070002;
        public static final int suggestions_strip_height=0x7f070003;
    }
    public static final class drawable {
        public static final int active_btn=0x7f020000;
        public static final int app_cancel=0x7f020001;
        public static final int bg_normal=0x7f020002;
        public static final int bg_pressed=0x7f020003;
        public static final int btn_keyboard_key=0x7f020004;
        public static final int btn_keyboard_key_functional=0x7f020005;
        public static final int btn_keyboard_key_functional_normal=0x7f020006;
        public static final int btn_keyboard_key_functional_pressed=0x7f020007;
        public static final int btn_keyboard_key_normal_normal=0x7f020008;
        public static final int btn_keyboard_key_normal_pressed=0x7f020009;
        public static final int btn_keyboard_key_popup=0x7f02000a;
        public static final int btn_keyboard_key_popup_selected=0x7f02000b;
        public static final int btn_keyboard_key_toggle_normal_on=0x7f02000c;
        public static final int btn_keyboard_key_toggle_pressed_on=0x7f02000d;
        public static final int cricket_logo=0x7f02000e;
        public static final int facebook=0x7f02000f;
        public static final int follow_us=0x7f020010;
        public static final int handpicked_app=0x7f020011;
        public static final int hlv_overscroll_edge=0x7f020012;
        public static final int hlv_overscroll_glow=0x7f020013;
        public static final int ic_icon=0x7f020014;
        public static final int ic_ime_switcher=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int ikeyboard=0x7f020017;
        public static final int item_tv_bg=0x7f020018;
        public static final int keyboard_background=0x7f020019;
        public static final int keyboard_key_feedback=0x7f02001a;
        public static final int keyboard_key_feedback_background=0x7f02001b;
        public static final int keyboard_key_feedback_left_background=0x7f02001c;
        public static final int keyboard_key_feedback_left_more_background=0x7f02001d;
        public static final int keyboard_key_feedback_more_background=0x7f02001e;
        public static final int keyboard_key_feedback_right_background=0x7f02001f;
        public static final int keyboard_key_feedback_right_more_background=0x7f020020;
        public static final int keyboard_popup_panel_background=0x7f020021;
        public static final int keyboard_preview=0x7f020022;
        public static final int keyboard_show=0x7f020023;
        public static final int keyboard_suggestion_background=0x7f020024;
        public static final int loading=0x7f020025;
        public static final int loading1=0x7f020026;
        public static final int loading2=0x7f020027;
        public static final int loading3=0x7f020028;
        public static final int loading4=0x7f020029;
        public static final int loading5=0x7f02002a;
        public static final int logo_with_word=0x7f02002b;
        public static final int menu_bg=0x7f02002c;
        public static final int menu_content=0x7f02002d;
        public static final int more_option_button=0x7f02002e;
        public static final int online_load_failed=0x7f02002f;
        public static final int pic_1=0x7f020030;
        public static final int pic_2=0x7f020031;
        public static final int pic_3=0x7f020032;
        public static final int pic_4=0x7f020033;
        public static final int process_hor=0x7f020034;
        public static final int rate=0x7f020035;
        public static final int round_img_bg=0x7f020036;
        public static final int s_bg=0x7f020037;
        public static final int share=0x7f020038;
        public static final int splash_img=0x7f020039;
        public static final int suggestion_menu_key_background=0x7f02003a;
        public static final int suggestion_menu_key_background_pressed=0x7f02003b;
        public static final int suggestions_strip_divider=0x7f02003c;
        public static final int suggestions_strip_divider_for_emoji=0x7f02003d;
        public static final int sym_keyboard_delete=0x7f02003e;
        public static final int sym_keyboard_delete_normal=0x7f02003f;
        public static final int sym_keyboard_delete_pressed=0x7f020040;
        public static final int sym_keyboard_language_switch=0x7f020041;
        public static final int sym_keyboard_language_switch_normal=0x7f020042;
        public static final int sym_keyboard_mic=0x7f020043;
        public static final int sym_keyboard_return=0x7f020044;
        public static final int sym_keyboard_return_normal=0x7f020045;
        public static final int sym_keyboard_search=0x7f020046;
        public static final int sym_keyboard_settings=0x7f020047;
        public static final int sym_keyboard_shift=0x7f020048;
        public static final int sym_keyboard_shift_locked=0x7f020049;
        public static final int sym_keyboard_smiley=0x7f02004a;
        public static final int sym_keyboard_smiley_normal=0x7f02004b;
        public static final int sym_keyboard_space_led=0x7f02004c;
        public static final int sym_keyboard_tab=0x7f02004d;
        public static final int sym_keyboard_voice=0x7f02004e;
        public static final int sym_keyboard_voice_off=0x7f02004f;
        public static final int sym_keyboard_zwj=0x7f020050;
        public static final int sym_keyboard_zwnj=0x7f020051;
        public static final int sym_suggestion_menu_hide=0x7f020052;
        public static final int sym_suggestion_menu_hide_normal=0x7f020053;
        public static final int sym_suggestion_menu_resize=0x7f020054;
        public static final int sym_suggestion_menu_resize_normal=0x7f020055;
        public static final int sym_suggestion_menu_resize_pressed=0x7f020056;
        public static final int sym_suggestion_menu_theme=0x7f020057;
        public static final int sym_suggestion_menu_theme_normal=0x7f020058;
        public static final int sym_suggestion_menu_theme_pressed=0x7f020059;
        public static final int sym_suggestion_menu_util_panel=0x7f02005a;
        public static final int sym_suggestion_menu_util_panel_normal=0x7f02005b;
        public static final int sym_suggestion_menu_util_panel_pressed=0x7f02005c;
        public static final int theme_download=0x7f02005d;
        public static final int theme_menu=0x7f02005e;
        public static final int theme_recomend=0x7f02005f;
        public static final int theme_set=0x7f020060;
        public static final int theme_share=0x7f020061;
        public static final int toolbar_setting_theme_01=0x7f020062;
        public static final int transparent=0x7f020063;
    }
    public static final class id {
        public static final int action_settings=0x7f050009;
        public static final int active_theme=0x7f050015;
        public static final int active_theme_layout=0x7f050014;
        public static final int alwaysScroll=0x7f050002;
        public static final int app_cancel=0x7f05001d;
        public static final int app_img=0x7f05001c;
        public static final int buttonLayout=0x7f050016;
        public static final int check_ads=0x7f05000d;
        public static final int check_progress_percent=0x7f05000f;
        public static final int check_progress_pro=0x7f05000e;
        public static final int disabled=0x7f050000;
        public static final int down_btn=0x7f050003;
        public static final int facebook=0x7f050018;
        public static final int get_it_now=0x7f05002f;
        public static final int get_more=0x7f05001a;
        public static final int gift=0x7f050039;
        public static final int go_to_theme=0x7f050005;
        public static final int hide_keyboard=0x7f050008;
        public static final int imageview_container=0x7f050033;
        public static final int item1=0x7f050020;
        public static final int item2=0x7f050023;
        public static final int item3=0x7f050026;
        public static final int item4=0x7f050029;
        public static final int item_img1=0x7f050022;
        public static final int item_img2=0x7f050025;
        public static final int item_img3=0x7f050028;
        public static final int item_tv1=0x7f050021;
        public static final int item_tv2=0x7f050024;
        public static final int item_tv3=0x7f050027;
        public static final int items_container=0x7f05001f;
        public static final int kika_icon=0x7f05000b;
        public static final int kika_logo=0x7f05000a;
        public static final int left_img=0x7f050034;
        public static final int mic_divider=0x7f050006;
        public static final int mic_key=0x7f050007;
        public static final int more_themes=0x7f050036;
        public static final int my_recycler_view=0x7f05001b;
        public static final int next_recomend_page=0x7f050037;
        public static final int normal=0x7f050001;
        public static final int not_now=0x7f05002e;
        public static final int pic_1=0x7f05002d;
        public static final int pic_row1=0x7f05002c;
        public static final int preview_img=0x7f050010;
        public static final int rate=0x7f050017;
        public static final int recommend_img=0x7f050030;
        public static final int recommend_img_view_below=0x7f050032;
        public static final int recommend_img_view_top=0x7f050031;
        public static final int right_img=0x7f050035;
        public static final int share=0x7f050013;
        public static final int suggestions_strip_menu=0x7f050004;
        public static final int theme_recommend_list_title=0x7f050019;
        public static final int theme_title=0x7f050012;
        public static final int theme_title_layout=0x7f050011;
        public static final int top_blank_view=0x7f05001e;
        public static final int viewAnimator=0x7f05000c;
        public static final int wallpaper_pick_dialog_content=0x7f05002b;
        public static final int wallpaper_pick_dialog_title=0x7f05002a;
        public static final int widget_icon=0x7f050038;
    }
    public static final class integer {
        public static final int emojiCategoryIconStyle=0x7f080000;
        public static final int google_play_services_version=0x7f080001;
    }
    public static final class layout {
        public static final int activity_splash=0x7f030000;
        public static final int activity_theme_domo=0x7f030001;
        public static final int app_recommend_layout=0x7f030002;
        public static final int chain_animator_layout=0x7f030003;
        public static final int goto_google_pupop_window=0x7f030004;
        public static final int key_preview=0x7f030005;
        public static final int recommend_item_layout=0x7f030006;
        public static final int recommend_theme=0x7f030007;
        public static final int recommend_theme_layout=0x7f030008;
        public static final int suggestions_strip_menu=0x7f030009;
        public static final int widget=0x7f03000a;
    }
    public static final class menu {
        public static final int my=0x7f0b0000;
        public static final int theme_detail_menu=0x7f0b0001;
    }
    public static final class string {
        public static final int action_settings=0x7f0a0006;
        public static final int app_name=0x7f0a0007;
        public static final int banner_ad_unit_id=0x7f0a0011;
        public static final int check_progress_1=0x7f0a0002;
        public static final int check_progress_2=0x7f0a0003;
        public static final int check_progress_3=0x7f0a0005;
        public static final int download=0x7f0a0008;
        public static final int downloadtext=0x7f0a0009;
        public static final int enable=0x7f0a000c;
        public static final int enabletext=0x7f0a000d;
        public static final int get_more=0x7f0a000a;
        public static final int get_moretext=0x7f0a000b;
        public static final int kika_text=0x7f0a0000;
        public static final int loadding=0x7f0a000f;
        public static final int no_market=0x7f0a000e;
        public static final int no_network_connected_toast=0x7f0a0010;
        public static final int subHead=0x7f0a0001;
        public static final int title=0x7f0a0004;
    }
    public static final class style {
        public static final int AppTheme=0x7f090003;
        public static final int MyDialog=0x7f090007;
        public static final int Theme_OnlineThemeItemDetailsActivity=0x7f090000;
        public static final int Widget_ThemeDetails_ActionBar=0x7f090001;
        public static final int Widget_ThemeDetails_Action_Title=0x7f090002;
        public static final int mProcess_horizontal_1=0x7f090006;
        public static final int menu_item_tv_style=0x7f090005;
        public static final int theme_detail_share_item_style=0x7f090004;
    }
    public static final class styleable {
        /** Attributes that can be used with a AbsHListView.
           @see #AbsHListView_android_cacheColorHint
           @see #AbsHListView_android_choiceMode
           @see #AbsHListView_android_drawSelectorOnTop
           @see #AbsHListView_android_listSelector
           @see #AbsHListView_android_scrollingCache
           @see #AbsHListView_android_smoothScrollbar
           @see #AbsHListView_stackFromRight
           @see #AbsHListView_transcriptMode
         */
        public static final int[] AbsHListView={
            0x010100fb, 0x010100fc, 0x010100fe, 0x01010101,
            0x0101012b, 0x01010231, 0x7f010006, 0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#cacheColorHint}
          attribute's value can be found in the {@link #AbsHListView} array.
        */
        public static final int AbsHListView_android_cacheColorHint=3;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#choiceMode}
          attribute's value can be found in the {@link #AbsHListView} array.
        */
        public static final int AbsHListView_android_choiceMode=4;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#drawSelectorOnTop}
          attribute's value can be found in the {@link #AbsHListView} array.
        */
        public static final int AbsHListView_android_drawSelectorOnTop=1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#listSelector}
          attribute's value can be found in the {@link #AbsHListView} array.
        */
        public static final int AbsHListView_android_listSelector=0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#scrollingCache}
          attribute's value can be found in the {@link #AbsHListView} array.
        */
        public static final int AbsHListView_android_scrollingCache=2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#smoothScrollbar}
          attribute's value can be found in the {@link #AbsHListView} array.
        */
        public static final int AbsHListView_android_smoothScrollbar=5;
        /**
          <p>This symbol is the offset where the {@link com.ixlefen.ikeyboard.theme.Rainyday.R.attr#stackFromRight}
          attribute's value can be found in the {@link #AbsHListView} array.
          @attr name com.ixlefen.ikeyboard.theme.Rainyday:stackFromRight
        */
        public static final int AbsHListView_stackFromRight=6;
        /**
          <p>This symbol is the offset where the {@link com.ixlefen.ikeyboard.theme.Rainyday.R.attr#transcriptMode}
          attribute's value can be found in the {@link #AbsHListView} array.
          @attr name com.ixlefen.ikeyboard.theme.Rainyday:transcriptMode
        */
        public static final int AbsHListView_transcriptMode=7;
        /** Attributes that can be used with a HListView.
           @see #HListView_android_divider
           @see #HListView_android_entries
           @see #HListView_dividerWidth
           @see #HListView_footerDividersEnabled
           @see #HListView_headerDividersEnabled
           @see #HListView_measureWithChild
           @see #HListView_overScrollFooter
           @see #HListView_overScrollHeader
         */
        public static final int[] HListView={
            0x010100b2, 0x01010129, 0x7f010000, 0x7f010001,
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#divider}
          attribute's value can be found in the {@link #HListView} array.
          @attr name android:divider
        */
        public static final int HListView_android_divider=1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#entries}
          attribute's value can be found in the {@link #HListView} array.
          @attr name android:entries
        */
        public static final int HListView_android_entries=0;
        /**
          <p>This symbol is the offset where the {@link com.ixlefen.ikeyboard.theme.Rainyday.R.attr#dividerWidth}
          attribute's value can be found in the {@link #HListView} array.
          @attr name com.ixlefen.ikeyboard.theme.Rainyday:dividerWidth
        */
        public static final int HListView_dividerWidth=2;
        /**
          <p>This symbol is the offset where the {@link com.ixlefen.ikeyboard.theme.Rainyday.R.attr#footerDividersEnabled}
          attribute's value can be found in the {@link #HListView} array.
          @attr name com.ixlefen.ikeyboard.theme.Rainyday:footerDividersEnabled
        */
        public static final int HListView_footerDividersEnabled=4;
        /**
          <p>This symbol is the offset where the {@link com.ixlefen.ikeyboard.theme.Rainyday.R.attr#headerDividersEnabled}
          attribute's value can be found in the {@link #HListView} array.
          @attr name com.ixlefen.ikeyboard.theme.Rainyday:headerDividersEnabled
        */
        public static final int HListView_headerDividersEnabled=3;
        /**
          <p>This symbol is the offset where the {@link com.ixlefen.ikeyboard.theme.Rainyday.R.attr#measureWithChild}
          attribute's value can be found in the {@link #HListView} array.
          @attr name com.ixlefen.ikeyboard.theme.Rainyday:measureWithChild
        */
        public static final int HListView_measureWithChild=7;
        /**
          <p>This symbol is the offset where the {@link com.ixlefen.ikeyboard.theme.Rainyday.R.attr#overScrollFooter}
          attribute's value can be found in the {@link #HListView} array.
          @attr name com.ixlefen.ikeyboard.theme.Rainyday:overScrollFooter
        */
        public static final int HListView_overScrollFooter=6;
        /**
          <p>This symbol is the offset where the {@link com.ixlefen.ikeyboard.theme.Rainyday.R.attr#overScrollHeader}
          attribute's value can be found in the {@link #HListView} array.
          @attr name com.ixlefen.ikeyboard.theme.Rainyday:overScrollHeader
        */
        public static final int HListView_overScrollHeader=5;
    };
    public static final class xml {
        public static final int livewallpaper=0x7f040000;
        public static final int widget_prvoider=0x7f040001;
    }
}
