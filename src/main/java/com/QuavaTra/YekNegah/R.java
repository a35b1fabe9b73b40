package com.QuavaTra.YekNegah;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int adhan_widget = 2131230805;
    public static final int app_screens_compass_compass = 2131230806;
    public static final int app_screens_compass_kaaba = 2131230807;
    public static final int app_utils_images_aban = 2131230808;
    public static final int app_utils_images_azar = 2131230809;
    public static final int app_utils_images_bahman = 2131230810;
    public static final int app_utils_images_dey = 2131230811;
    public static final int app_utils_images_esfand = 2131230812;
    public static final int app_utils_images_farvardin = 2131230813;
    public static final int app_utils_images_khordad = 2131230814;
    public static final int app_utils_images_mehr = 2131230815;
    public static final int app_utils_images_mordad = 2131230816;
    public static final int app_utils_images_ordibehesht = 2131230817;
    public static final int app_utils_images_pro = 2131230818;
    public static final int app_utils_images_shahrivar = 2131230819;
    public static final int app_utils_images_task = 2131230820;
    public static final int app_utils_images_tir = 2131230821;
    public static final int assets_pics_adhan = 2131230822;
    public static final int assets_pics_google_drive = 2131230823;
    public static final int assets_pics_yeknegah = 2131230824;
    public static final int baseline_calendar_today_24 = 2131230828;
    public static final int baseline_check_circle_24 = 2131230829;
    public static final int baseline_circle_24 = 2131230830;
    public static final int baseline_settings_24_white = 2131230831;
    public static final int button_bg = 2131230841;
    public static final int calendar_widget = 2131230842;
    public static final int circle_yellow = 2131230844;
    public static final int day1 = 2131230864;
    public static final int day10 = 2131230865;
    public static final int day11 = 2131230866;
    public static final int day12 = 2131230867;
    public static final int day13 = 2131230868;
    public static final int day14 = 2131230869;
    public static final int day15 = 2131230870;
    public static final int day16 = 2131230871;
    public static final int day17 = 2131230872;
    public static final int day18 = 2131230873;
    public static final int day19 = 2131230874;
    public static final int day2 = 2131230875;
    public static final int day20 = 2131230876;
    public static final int day21 = 2131230877;
    public static final int day22 = 2131230878;
    public static final int day23 = 2131230879;
    public static final int day24 = 2131230880;
    public static final int day25 = 2131230881;
    public static final int day26 = 2131230882;
    public static final int day27 = 2131230883;
    public static final int day28 = 2131230884;
    public static final int day29 = 2131230885;
    public static final int day3 = 2131230886;
    public static final int day30 = 2131230887;
    public static final int day31 = 2131230888;
    public static final int day4 = 2131230889;
    public static final int day5 = 2131230890;
    public static final int day6 = 2131230891;
    public static final int day7 = 2131230892;
    public static final int day8 = 2131230893;
    public static final int day9 = 2131230894;
    public static final int event_list_preview = 2131230900;
    public static final int event_widget = 2131230901;
    public static final int ic_add_24dp = 2131230985;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131230996;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131230997;
    public static final int ic_more_vert_black_24dp = 2131231002;
    public static final int ic_more_vert_white_24dp = 2131231003;
    public static final int node_modules_reactnativeelementdropdown_src_assets_close = 2131231113;
    public static final int node_modules_reactnativeelementdropdown_src_assets_down = 2131231114;
    public static final int node_modules_reactnativepaper_src_assets_backchevron = 2131231115;
    public static final int node_modules_reactnativepellricheditor_img_blockquote = 2131231116;
    public static final int node_modules_reactnativepellricheditor_img_bold = 2131231117;
    public static final int node_modules_reactnativepellricheditor_img_checkbox = 2131231118;
    public static final int node_modules_reactnativepellricheditor_img_code = 2131231119;
    public static final int node_modules_reactnativepellricheditor_img_fontsize = 2131231120;
    public static final int node_modules_reactnativepellricheditor_img_image = 2131231121;
    public static final int node_modules_reactnativepellricheditor_img_indent = 2131231122;
    public static final int node_modules_reactnativepellricheditor_img_italic = 2131231123;
    public static final int node_modules_reactnativepellricheditor_img_justify_center = 2131231124;
    public static final int node_modules_reactnativepellricheditor_img_justify_full = 2131231125;
    public static final int node_modules_reactnativepellricheditor_img_justify_left = 2131231126;
    public static final int node_modules_reactnativepellricheditor_img_justify_right = 2131231127;
    public static final int node_modules_reactnativepellricheditor_img_keyboard = 2131231128;
    public static final int node_modules_reactnativepellricheditor_img_line = 2131231129;
    public static final int node_modules_reactnativepellricheditor_img_link = 2131231130;
    public static final int node_modules_reactnativepellricheditor_img_ol = 2131231131;
    public static final int node_modules_reactnativepellricheditor_img_outdent = 2131231132;
    public static final int node_modules_reactnativepellricheditor_img_redo = 2131231133;
    public static final int node_modules_reactnativepellricheditor_img_remove_format = 2131231134;
    public static final int node_modules_reactnativepellricheditor_img_strikethrough = 2131231135;
    public static final int node_modules_reactnativepellricheditor_img_subscript = 2131231136;
    public static final int node_modules_reactnativepellricheditor_img_superscript = 2131231137;
    public static final int node_modules_reactnativepellricheditor_img_table = 2131231138;
    public static final int node_modules_reactnativepellricheditor_img_ul = 2131231139;
    public static final int node_modules_reactnativepellricheditor_img_underline = 2131231140;
    public static final int node_modules_reactnativepellricheditor_img_undo = 2131231141;
    public static final int node_modules_reactnativepellricheditor_img_video = 2131231142;
    public static final int node_modules_reactnavigation_elements_src_assets_backicon = 2131231143;
    public static final int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131231144;
    public static final int rn_edit_text_material = 2131231161;
    public static final int widget_bg_pressed = 2131231172;
    public static final int widget_button_selector = 2131231173;
    public static final int widget_holiday_bg = 2131231174;
    public static final int widget_holiday_selector = 2131231175;
    public static final int widget_normal_bg = 2131231176;
    public static final int widget_normal_selector = 2131231177;
    public static final int widget_today = 2131231178;
    public static final int yeknegah = 2131231179;
  }

  public static final class font {
    private font() {}

    public static final int iransans = 2131296258;
    public static final int iransansmobile = 2131296259;
    public static final int rubik = 2131296263;
  }

  public static final class id {
    private id() {}

    public static final int alarmSentence = 2131361875;
    public static final int backWg = 2131361895;
    public static final int check_btn = 2131361916;
    public static final int date = 2131361944;
    public static final int dateLL = 2131361945;
    public static final int day = 2131361947;
    public static final int divider = 2131361966;
    public static final int event = 2131361992;
    public static final int header = 2131362087;
    public static final int item = 2131362110;
    public static final int itemDrawable = 2131362111;
    public static final int listParent = 2131362126;
    public static final int main_wg_LL = 2131362130;
    public static final int nextWg = 2131362198;
    public static final int notification_layout = 2131362203;
    public static final int notification_text = 2131362206;
    public static final int notification_title = 2131362207;
    public static final int parentLL = 2131362218;
    public static final int parentWg = 2131362221;
    public static final int time = 2131362368;
    public static final int to = 2131362372;
    public static final int top_date = 2131362376;
    public static final int txt = 2131362389;
    public static final int wgLL = 2131362407;
    public static final int wg_color = 2131362408;
    public static final int wg_ll_row = 2131362409;
    public static final int wg_row = 2131362410;
    public static final int widget_add_alarm = 2131362413;
    public static final int widget_setting = 2131362414;
    public static final int widget_today = 2131362415;
  }

  public static final class integer {
    private integer() {}

    public static final int react_native_dev_server_port = 2131427382;
    public static final int react_native_inspector_proxy_port = 2131427383;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_custom_layout = 2131558524;
    public static final int wg_row = 2131558568;
    public static final int widget_app_calendar = 2131558569;
    public static final int widget_events = 2131558570;
    public static final int widget_ll_row = 2131558571;
    public static final int widget_row = 2131558572;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131623936;
    public static final int ic_launcher_round = 2131623937;
    public static final int yeknegah = 2131623938;
  }

  public static final class raw {
    private raw() {}

    public static final int azan = 2131755008;
    public static final int check = 2131755009;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131820574;
    public static final int default_web_client_id = 2131820639;
    public static final int firebase_database_url = 2131820721;
    public static final int gcm_defaultSenderId = 2131820722;
    public static final int google_api_key = 2131820723;
    public static final int google_app_id = 2131820724;
    public static final int google_crash_reporting_api_key = 2131820725;
    public static final int google_storage_bucket = 2131820726;
    public static final int project_id = 2131820832;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2131886090;
  }

  public static final class xml {
    private xml() {}

    public static final int calendar_app_widget_info = 2132017152;
    public static final int widget_provider = 2132017162;
    public static final int widgetprovider_adhan = 2132017163;
    public static final int widgetprovider_calendar = 2132017164;
    public static final int widgetprovider_event = 2132017165;
    public static final int widgetprovider_note = 2132017166;
  }
}
