/*
 * Holds one public static final int view ID per named view, with no behaviour of its own. Being
 * compile-time constants, these values are copied into any class that uses them, so changing one
 * here only takes effect once those classes are recompiled.
 */
package com.igexin.sdk;

public final class R$id {
	/**
	 * The constants are not listed in numeric order, so fields that sit next to each other here
	 * need not have adjacent values.
	 */
	public static final int app_need_size = 2131624252;
	public static final int app_progress = 2131624253;
	public static final int app_size = 2131624251;
	public static final int app_version = 2131624250;
	public static final int click_down = 2131624265;
	public static final int click_down_img = 2131624266;
	public static final int click_upload = 2131624254;

	public static final int next_time = 2131624264;
	public static final int other_operation = 2131624261;
	/**
	 * These are the first two IDs of recommendation slot 1; rec_install1, recommend_pro1 and
	 * status1 appear further down.
	 */
	public static final int recommend_lin1 = 2131624269;
	public static final int recommend_logo1 = 2131624270;

	/**
	 * Each slot's six IDs run in the order lin, logo, install, pro, status and then recommendN.
	 * For slot 1 that is 2131624269 through 2131624274, so the recommendN values are exactly six
	 * apart.
	 */
	public static final int recommend1 = 2131624274;
	public static final int recommend2 = 2131624280;
	public static final int recommend3 = 2131624286;
	public static final int recommend4 = 2131624292;
	/**
	 * The notification IDs from here to getui_big_bigtext_defaultView form one unbroken run from
	 * 2131624207 to 2131624242, with no gaps and no repeated values.
	 */
	public static final int getui_notification__style2_title = 2131624215;
	public static final int getui_notification_bg = 2131624207;
	public static final int getui_notification_date = 2131624209;
	public static final int getui_notification_icon = 2131624208;
	public static final int getui_notification_icon2 = 2131624210;
	public static final int getui_notification_style1 = 2131624211;
	/**
	 * Style 1 has both a title ID and a content ID, style 3 has only a content ID, and style 2's
	 * title is the separate field above.
	 */
	public static final int getui_notification_style1_content = 2131624213;
	public static final int getui_notification_style1_title = 2131624212;
	public static final int getui_notification_style2 = 2131624214;
	public static final int getui_notification_style3 = 2131624216;
	public static final int getui_notification_style3_content = 2131624217;
	public static final int getui_notification_style4 = 2131624218;
	public static final int getui_notification_download_content = 2131624219;
	public static final int getui_notification_download_progressbar = 2131624220;
	public static final int getui_bigview_expanded = 2131624221;
	public static final int getui_bigview_banner = 2131624222;
	public static final int getui_notification_headsup = 2131624223;
	public static final int getui_headsup_banner = 2131624224;
	public static final int getui_big_imageView_headsup2 = 2131624225;
	public static final int getui_icon_headsup = 2131624226;
	public static final int getui_title_headsup = 2131624227;
	public static final int getui_time_headsup = 2131624228;
	public static final int getui_message_headsup = 2131624229;
	public static final int getui_big_imageView_headsup = 2131624230;
	public static final int getui_big_text_headsup = 2131624231;
	public static final int getui_big_default_Content = 2131624232;
	public static final int getui_big_defaultView = 2131624233;
	public static final int getui_big_notification_icon = 2131624234;
	public static final int getui_big_notification_date = 2131624235;
	public static final int getui_big_notification_icon2 = 2131624236;
	public static final int getui_big_notification = 2131624237;
	public static final int getui_big_notification_title = 2131624238;
	public static final int getui_big_notification_title_center = 2131624239;
	public static final int getui_big_notification_content = 2131624240;
	public static final int getui_big_bigview_defaultView = 2131624241;
	public static final int getui_big_bigtext_defaultView = 2131624242;
	public static final int app_logo_province = 2131624248;
	public static final int app_name = 2131624249;
	/**
	 * maybe_list and maybe (2131624268 and 2131624267) are adjacent values even though they sit
	 * far apart in the file.
	 */
	public static final int maybe_list = 2131624268;

	public static final int rec_install1 = 2131624271;

	public static final int status1 = 2131624273;

	public static final int recommend_pro1 = 2131624272;
	/**
	 * Slot 2 follows the same six-step pattern, from 2131624275 to recommend2 at 2131624280.
	 */
	public static final int recommend_lin2 = 2131624275;
	public static final int recommend_logo2 = 2131624276;
	public static final int rec_install2 = 2131624277;

	public static final int status2 = 2131624279;

	public static final int recommend_pro2 = 2131624278;
	public static final int recommend_lin3 = 2131624281;
	public static final int recommend_logo3 = 2131624282;
	public static final int rec_install3 = 2131624283;

	public static final int status3 = 2131624285;
	public static final int recommend_pro3 = 2131624284;
	public static final int recommend_lin4 = 2131624287;
	public static final int recommend_logo4 = 2131624288;
	public static final int rec_install4 = 2131624289;
	public static final int status4 = 2131624291;
	public static final int recommend_pro4 = 2131624290;
	public static final int close = 2131624293;
	public static final int maybe = 2131624267;
	/**
	 * update and update_msg through update_msg2 run consecutively from 2131624256 to 2131624259.
	 */
	public static final int update = 2131624256;
	public static final int update_msg = 2131624257;
	public static final int update_msg1 = 2131624258;

	public static final int m_background = 2131624245;
	public static final int app_logo = 2131624247;

	public static final int upload_status = 2131624255;
	public static final int update_msg2 = 2131624259;
	public static final int down_click_linearLayout = 2131624260;
	public static final int wifi_download = 2131624263;
	public static final int manage_app = 2131624262;
	public static final int app_name_title = 2131624246;

	/**
	 * A second unbroken run, from 2131624321 to 2131624346, covers the notification, download and
	 * setup view groups.
	 */
	public static final int notification_background = 2131624321;
	public static final int notification_layout = 2131624322;
	public static final int notification_icon = 2131624323;
	public static final int notification_right = 2131624324;
	public static final int notification_right_left = 2131624325;
	public static final int notification_right_top_left = 2131624326;
	public static final int notification_name = 2131624327;
	public static final int notification_version = 2131624328;
	public static final int notification_right_under_left = 2131624329;
	public static final int notification_fullsize = 2131624330;
	public static final int notification_diffsize = 2131624331;
	public static final int notification_update_icon = 2131624332;
	public static final int notification_update_text = 2131624333;
	public static final int download_layout = 2131624334;
	public static final int status = 2131624335;
	public static final int status_img = 2131624336;
	public static final int status_txt = 2131624337;
	public static final int download_app_name = 2131624338;
	public static final int download_app_version = 2131624339;
	public static final int downlaod_progress_horizontal = 2131624340;
	public static final int setup_layout = 2131624341;
	public static final int setup_app_name = 2131624342;
	public static final int setup_app_version = 2131624343;
	public static final int setup_message = 2131624344;
	public static final int setup_icon = 2131624345;
	public static final int setup_text = 2131624346;
}
