package com.norvefen.uhealth;

public final class R {

    public static final class mipmap {
        public static int oxy_prepare_image_1_s5gw = 2131690071;
        public static int oxy_prepare_image_2 = 2131690072;
        public static int oxy_prepare_image_3 = 2131690073;
        public static int oxy_prepare_image_4 = 2131690074;
        public static int oxy_prepare_sp6_adapter = 2131690075;
        public static int oxy_prepare_sp6_backpack = 2131690076;
        public static int oxy_prepare_sp6_battery = 2131690077;
        public static int oxy_prepare_sp6_cable = 2131690078;
        public static int oxy_prepare_sp6_cannula = 2131690079;
        public static int person = 2131690080;
        public static int pic_add = 2131690081;
        public static int pic_moments = 2131690082;
        public static int pic_nestbu = 2131690083;
        public static int pic_wchat = 2131690084;
        public static int popup_bg_with_arrow_up = 2131690085;
        public static int right_arrow_gray = 2131690086;
        public static int ring = 2131690087;
        public static int ring_blood_di = 2131690088;
        public static int ring_oxy_pulse = 2131690089;
        public static int share = 2131690090;
        public static int shared_banner = 2131690091;
        public static int sleep_bg = 2131690092;
        public static int slide_delete_icon = 2131690093;
        public static int spo2_device = 2131690094;
        public static int text_voice_background = 2131690095;
        public static int version_dialog_bg = 2131690096;
        public static int wechat = 2131690097;
        public static int weibo = 2131690098;
        public static int weichat_py = 2131690099;
        public static int zhishi_red = 2131690100;
        public static int zhishi_yellow = 2131690101;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int ai_call_rebot = 2131820544;
        public static int ai_jiejie = 2131820545;
        public static int ai_ruya = 2131820546;
        public static int ai_shaonian = 2131820547;
        public static int ai_taozi = 2131820548;
        public static int ai_voice_call = 2131820549;
        public static int chat_loading = 2131820551;
        public static int device_blood_pressure_measurementing_1 = 2131820552;
        public static int device_blood_pressure_measurementing_2 = 2131820553;
        public static int device_blood_pressure_measurementing_3 = 2131820554;
        public static int device_blood_pressure_voice_1 = 2131820555;
        public static int device_blood_pressure_voice_2 = 2131820556;
        public static int device_blood_pressure_voice_3 = 2131820557;
        public static int device_blood_pressure_voice_4 = 2131820558;
        public static int device_blood_pressure_voice_5 = 2131820559;
        public static int device_blood_pressure_voice_6 = 2131820560;
        public static int device_fetus_voice_meter_v1 = 2131820561;
        public static int device_fetus_voice_meter_v2 = 2131820562;
        public static int device_glucose = 2131820563;
        public static int device_glucose_uric_acid = 2131820564;
        public static int device_glucose_voice_1 = 2131820565;
        public static int device_glucose_voice_2 = 2131820566;
        public static int device_glucose_voice_3 = 2131820567;
        public static int device_guide_voice_1 = 2131820568;
        public static int device_guide_voice_2 = 2131820569;
        public static int device_guide_voice_3 = 2131820570;
        public static int device_guide_voice_4 = 2131820571;
        public static int device_heart_blue = 2131820572;
        public static int device_new_bfs_voice_1 = 2131820573;
        public static int device_new_bfs_voice_2 = 2131820574;
        public static int device_new_bfs_voice_3 = 2131820575;
        public static int device_spo2_guide_voice_1 = 2131820576;
        public static int device_spo2_guide_voice_2 = 2131820577;
        public static int device_thermometer_voice_1 = 2131820578;
        public static int device_thermometer_voice_2 = 2131820579;
        public static int device_thermometer_voice_3 = 2131820580;
        public static int fetus_voice_meter = 2131820581;
        public static int gif_pull_down = 2131820582;
        public static int gif_pull_up = 2131820583;
        public static int log_loading = 2131820584;
        public static int press_and_speak_blue = 2131820585;
        public static int voice_playing = 2131820587;

        private raw() {
        }
    }

    public static final class string {
        public static int age_remark_1 = 2131886107;
        public static int age_remark_2 = 2131886108;
        public static int app_name = 2131886110;
        public static int attention = 2131886112;
        public static int avg_bmi = 2131886113;
        public static int bf_attention1 = 2131886116;
        public static int bf_attention2 = 2131886117;
        public static int bf_attention3 = 2131886118;
        public static int bf_attention4 = 2131886119;
        public static int bf_attention5 = 2131886120;
        public static int bian_ji_dang_an = 2131886121;
        public static int birthday = 2131886122;
        public static int blood_press_desc = 2131886127;
        public static int blood_sugar_by = 2131886128;
        public static int blood_sugar_sd = 2131886129;
        public static int bmi = 2131886130;
        public static int bmi_des = 2131886131;
        public static int bmi_remark_0 = 2131886132;
        public static int bmi_remark_1 = 2131886133;
        public static int bmi_remark_2 = 2131886134;
        public static int bmi_remark_3 = 2131886135;
        public static int bmr = 2131886136;
        public static int bmr_des = 2131886137;
        public static int bmr_remark_0 = 2131886138;
        public static int bmr_remark_1 = 2131886139;
        public static int bmr_tip_0 = 2131886140;
        public static int bmr_tip_1 = 2131886141;
        public static int body_fat = 2131886142;
        public static int body_fat_measure = 2131886143;
        public static int body_fat_report = 2131886144;
        public static int body_shape = 2131886145;
        public static int body_status_index = 2131886146;
        public static int bones = 2131886147;
        public static int bones_des = 2131886148;
        public static int bones_remark_0 = 2131886149;
        public static int bones_remark_1 = 2131886150;
        public static int bones_remark_2 = 2131886151;
        public static int cancel = 2131886167;
        public static int check_oic_question = 2131886172;
        public static int check_tongue_coating = 2131886173;
        public static int check_tongue_coating1 = 2131886174;
        public static int choose_pic_from_alm = 2131886176;
        public static int cm = 2131886181;
        public static int collected_personal_info_list = 2131886182;
        public static int common_loading = 2131886198;
        public static int compare_last_measure = 2131886202;
        public static int confirm_delete_record = 2131886204;
        public static int confirm_delete_reminder = 2131886205;
        public static int edit_head_icon = 2131886216;
        public static int empty_info_forbidden = 2131886218;
        public static int ensure = 2131886219;
        public static int family_member = 2131886277;
        public static int fat = 2131886278;
        public static int fat_des = 2131886279;
        public static int fat_rate = 2131886280;
        public static int fat_remark_0 = 2131886281;
        public static int fat_remark_1 = 2131886282;
        public static int fat_remark_2 = 2131886283;
        public static int fat_remark_3 = 2131886284;
        public static int fat_remark_4 = 2131886285;
        public static int fat_tip_0 = 2131886286;
        public static int fat_tip_1 = 2131886287;
        public static int fat_tip_2 = 2131886288;
        public static int fat_tip_3 = 2131886289;
        public static int fat_tip_4 = 2131886290;
        public static int gender = 2131886292;
        public static int gender_0 = 2131886293;
        public static int gender_1 = 2131886294;
        public static int get_phone_code = 2131886295;
        public static int health_information = 2131886297;
        public static int height = 2131886298;
        public static int hint_phone_number = 2131886300;
        public static int input_nickname = 2131886312;
        public static int jian_kang_dang_an = 2131886319;
        public static int jian_kang_zi_liao = 2131886320;
        public static int kg = 2131886321;
        public static int less_than_18 = 2131886323;
        public static int less_than_5 = 2131886324;
        public static int less_than_80_p = 2131886325;
        public static int less_than_90_p = 2131886326;
        public static int login_change_phone_number = 2131886328;
        public static int login_phone_number = 2131886329;
        public static int logoff_01 = 2131886330;
        public static int logoff_02 = 2131886331;
        public static int logoff_03 = 2131886332;
        public static int measure_point_all = 2131886437;
        public static int muscle = 2131886479;
        public static int muscle_des = 2131886480;
        public static int muscle_mass = 2131886481;
        public static int muscle_remark_0 = 2131886482;
        public static int muscle_remark_1 = 2131886483;
        public static int muscle_remark_2 = 2131886484;
        public static int muscle_tip_0 = 2131886485;
        public static int muscle_tip_1 = 2131886486;
        public static int muscle_tip_2 = 2131886487;
        public static int nick_name = 2131886489;
        public static int nickname = 2131886490;
        public static int no_data = 2131886492;
        public static int normal_count = 2131886495;
        public static int not_filled = 2131886496;
        public static int out_going_desc = 2131886500;
        public static int pei_jian_shop = 2131886506;
        public static int permission_ble_go_settings_location = 2131886507;
        public static int permission_ble_go_settings_nearby = 2131886508;
        public static int permission_denied_keep_using = 2131886510;
        public static int permission_reason_record_audio = 2131886511;
        public static int permission_reason_record_audio_title = 2131886512;
        public static int permission_storage_reason_ble = 2131886513;
        public static int permission_storage_reason_ble_below12 = 2131886514;
        public static int permission_storage_reason_ble_below12_title = 2131886515;
        public static int permission_storage_reason_ble_title = 2131886516;
        public static int permission_storage_reason_camera = 2131886517;
        public static int permission_storage_reason_cameraT_title = 2131886518;
        public static int permission_storage_reason_file_stroage = 2131886519;
        public static int permission_storage_reason_file_stroage_title = 2131886520;
        public static int permission_storage_reason_manage_file = 2131886521;
        public static int permission_storage_reason_manage_file_below13 = 2131886522;
        public static int permission_storage_reason_manage_file_below13_title = 2131886523;
        public static int permission_storage_reason_manage_file_title = 2131886524;
        public static int phone_one_click = 2131886527;
        public static int please_choose = 2131886537;
        public static int please_input = 2131886538;
        public static int privacy_agreement = 2131886618;
        public static int read_report = 2131886700;
        public static int read_report1 = 2131886701;
        public static int register_agreement = 2131886703;
        public static int report_desc = 2131886705;
        public static int report_desc01 = 2131886706;
        public static int report_desc02 = 2131886707;
        public static int run_once = 2131886708;
        public static int save = 2131886710;
        public static int score = 2131886711;
        public static int sdk_share_list = 2131886712;
        public static int select_time = 2131886716;
        public static int setting = 2131886731;
        public static int shebeibaoxiu = 2131886732;
        public static int shoot_life = 2131886733;
        public static int shoot_life1 = 2131886734;
        public static int shoot_life4 = 2131886735;
        public static int shooting_equipment = 2131886736;
        public static int sleep_ratio = 2131886737;
        public static int take_photo = 2131886764;
        public static int target_bf = 2131886767;
        public static int target_weight = 2131886768;
        public static int tip = 2131886776;
        public static int tir_desc = 2131886780;
        public static int unavailable_info = 2131886795;
        public static int user_info = 2131886796;
        public static int valuable_age = 2131886797;
        public static int valuable_height = 2131886798;
        public static int vf = 2131886799;
        public static int vf_des = 2131886800;
        public static int vf_remark_0 = 2131886801;
        public static int vf_remark_1 = 2131886802;
        public static int vf_remark_2 = 2131886803;
        public static int vf_tip_0 = 2131886804;
        public static int vf_tip_1 = 2131886805;
        public static int vf_tip_2 = 2131886806;
        public static int view_tag_key = 2131886810;
        public static int warning_count = 2131886811;
        public static int water = 2131886812;
        public static int water_des = 2131886813;
        public static int water_remark_0 = 2131886814;
        public static int water_remark_1 = 2131886815;
        public static int water_remark_2 = 2131886816;
        public static int weight = 2131886818;
        public static int weight_remark_0 = 2131886819;
        public static int weight_remark_1 = 2131886820;
        public static int weight_remark_2 = 2131886821;
        public static int weight_score = 2131886822;

        private string() {
        }
    }

    public static final class style {
        public static int ActivityDialogStyle = 2131951616;
        public static int AppTheme = 2131951626;
        public static int BaseDialogTheme = 2131951893;
        public static int BlackFront_AppTheme = 2131951895;
        public static int BottomAnimStyle = 2131951896;
        public static int CostumeDialogTheme = 2131951900;
        public static int IOSAnimStyle = 2131951941;
        public static int LeftAnimStyle = 2131951944;
        public static int NoData = 2131951964;
        public static int ProgressBar_Mini = 2131951986;
        public static int RightAnimStyle = 2131951987;
        public static int ScaleAnimStyle = 2131952005;
        public static int Theme_NorvefenHealthManager = 2131952257;
        public static int TopAnimStyle = 2131952357;
        public static int TransparentStatusBarDialog = 2131952358;
        public static int VerificationCodeEditText = 2131952359;
        public static int line_h = 2131952710;
        public static int splash_style = 2131952714;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;
        public static int layout_oxygenbloodringactivity_scene = 2132082693;
        public static int motion_image_scene = 2132082694;
        public static int network_security = 2132082695;
        public static int network_security_config_debug = 2132082697;
        public static int norvefen_network_security_config = 2132082705;

        private xml() {
        }
    }

    public static final class styleable {
        public static int CircleImageView_civ_border_color;
        public static int CircleImageView_civ_border_overlay = 1;
        public static int CircleImageView_civ_border_width = 2;
        public static int CircleImageView_civ_circle_background_color = 3;
        public static int CircleImageView_civ_fill_color = 4;
        public static int CircleProgress_circleColor;
        public static int CircleProgress_circleProgressColor = 1;
        public static int CircleProgress_circleProgressWidth = 2;
        public static int CircleProgress_circleWidthTwo = 3;
        public static int CircularProgressBar_ProgressText;
        public static int CircularProgressBar_circleBackgroundColor = 1;
        public static int CircularProgressBar_circleWidth = 2;
        public static int CircularProgressBar_maxProgress = 3;
        public static int CircularProgressBar_progress = 4;
        public static int CircularProgressBar_progressColor = 5;
        public static int CircularProgressBar_progressTextColor = 6;
        public static int CircularProgressBar_progressTextSize = 7;
        public static int CircularProgressBar_showProgressText = 8;
        public static int CircularProgressBar_startAngle = 9;
        public static int ColorBar_barHeight;
        public static int ColorBar_colors = 1;
        public static int ColorBar_comment = 2;
        public static int ColorBar_marker = 3;
        public static int ColorBar_markerColor = 4;
        public static int ColorBar_markerMargin = 5;
        public static int ColorBar_markerSize = 6;
        public static int ColorBar_max = 7;
        public static int ColorBar_min = 8;
        public static int ColorChangeButton_buttonHeight;
        public static int ColorChangeButton_buttonWidth = 1;
        public static int ColorChangeButton_cornerRadius = 2;
        public static int ColorChangeButton_normalColor = 3;
        public static int ColorChangeButton_pressedColor = 4;
        public static int ColorSeekBar_barHeightOne;
        public static int ColorSeekBar_bottomInterval = 1;
        public static int ColorSeekBar_colorList = 2;
        public static int ColorSeekBar_colorRatio = 3;
        public static int ColorSeekBar_commentColor = 4;
        public static int ColorSeekBar_commentOne = 5;
        public static int ColorSeekBar_commentTextSize = 6;
        public static int ColorSeekBar_drawMax = 7;
        public static int ColorSeekBar_drawMin = 8;
        public static int ColorSeekBar_markColor = 9;
        public static int ColorSeekBar_markTextSize = 10;
        public static int ColorSeekBar_maxOne = 11;
        public static int ColorSeekBar_minOne = 12;
        public static int ColorSeekBar_topInterval = 13;
        public static int ColorSeekBar_value = 14;
        public static int ColorSeekBar_valueColor = 15;
        public static int ColorSeekBar_valueTextSize = 16;
        public static int CustomMenu_isLeft;
        public static int CustomMenu_isRight = 1;
        public static int CustomMenu_isWire = 2;
        public static int CustomMenu_leftID = 3;
        public static int CustomMenu_menuTxt = 4;
        public static int CustomMenu_rightID = 5;
        public static int CustomMenu_secondaryTxt = 6;
        public static int CustomProgressBar_backgroundColor;
        public static int CustomProgressBar_currentProgress = 1;
        public static int CustomProgressBar_cusCornerRadius = 2;
        public static int CustomProgressBar_cusProgressColor = 3;
        public static int CustomProgressBar_totalProgress = 4;
        public static int ItemMenuLayout_ios;
        public static int ItemMenuLayout_leftSwipe = 1;
        public static int ItemMenuLayout_swipeEnable = 2;
        public static int MaxHeightRecyclerView_maxHeight;
        public static int RegexEditText_inputRegex;
        public static int RegexEditText_regexType = 1;
        public static int RulerView_alphaEnable;
        public static int RulerView_lineColor = 1;
        public static int RulerView_lineMaxHeight = 2;
        public static int RulerView_lineMidHeight = 3;
        public static int RulerView_lineMinHeight = 4;
        public static int RulerView_lineSpaceWidth = 5;
        public static int RulerView_lineWidth = 6;
        public static int RulerView_maxHeightColor = 7;
        public static int RulerView_maxValue = 8;
        public static int RulerView_minValue = 9;
        public static int RulerView_perValue = 10;
        public static int RulerView_selectorValue = 11;
        public static int RulerView_selectorValueColor = 12;
        public static int RulerView_textColor = 13;
        public static int RulerView_textMarginTop = 14;
        public static int RulerView_textSize = 15;
        public static int SleepProgressBar_sleepBackgroundColor;
        public static int SleepProgressBar_sleepCurrentProgress = 1;
        public static int SleepProgressBar_sleepPrimaryText = 2;
        public static int SleepProgressBar_sleepProgressBarWidth = 3;
        public static int SleepProgressBar_sleepProgressColor = 4;
        public static int SleepProgressBar_sleepRingGapAngle = 5;
        public static int SleepProgressBar_sleepSecondaryText = 6;
        public static int SleepProgressBar_sleepSubText = 7;
        public static int SleepProgressBar_sleepSubTextColor = 8;
        public static int SleepProgressBar_sleepTextColor = 9;
        public static int SleepProgressBar_sleepTotalProgress = 10;
        public static int SuperImageView_super_image_view_border_color;
        public static int SuperImageView_super_image_view_border_width = 1;
        public static int SuperImageView_super_image_view_press_alpha = 2;
        public static int SuperImageView_super_image_view_press_color = 3;
        public static int SuperImageView_super_image_view_radius = 4;
        public static int SuperImageView_super_image_view_ratio = 5;
        public static int SuperImageView_super_image_view_ratio_height = 6;
        public static int SuperImageView_super_image_view_ratio_width = 7;
        public static int SuperImageView_super_image_view_shape_type = 8;
        public static int SwipeStack_allowed_swipe_directions;
        public static int SwipeStack_animation_duration = 1;
        public static int SwipeStack_disable_hw_acceleration = 2;
        public static int SwipeStack_scale_factor = 3;
        public static int SwipeStack_stack_rotation = 4;
        public static int SwipeStack_stack_size = 5;
        public static int SwipeStack_stack_spacing = 6;
        public static int SwipeStack_swipe_opacity = 7;
        public static int SwipeStack_swipe_rotation = 8;
        public static int VerticalCardCarousel_alphaFactor;
        public static int VerticalCardCarousel_itemSpacing = 1;
        public static int VerticalCardCarousel_rotateAngle = 2;
        public static int VerticalCardCarousel_scaleFactor = 3;
        public static int circ_borderRadius;
        public static int circ_type = 1;
        public static int pickerview_wheelview_dividerColor;
        public static int pickerview_wheelview_dividerWidth = 1;
        public static int pickerview_wheelview_gravity = 2;
        public static int pickerview_wheelview_lineSpacingMultiplier = 3;
        public static int pickerview_wheelview_textColorCenter = 4;
        public static int pickerview_wheelview_textColorOut = 5;
        public static int pickerview_wheelview_textSize = 6;
        public static int roletteitem_imageBgId;
        public static int roletteitem_imageId = 1;
        public static int roletteitem_nameText = 2;
        public static int[] CircleImageView = { 2130968843, 2130968844, 2130968845, 2130968846, 2130968847 };
        public static int[] CircleProgress = { 2130968830, 2130968832, 2130968833, 2130968836 };
        public static int[] CircularProgressBar = { 2130968576, 2130968829, 2130968835, 2130969511, 2130969659,
                2130969662, 2130969663, 2130969664, 2130969826, 2130969951 };
        public static int[] ColorBar = { 2130968696, 2130968917, 2130968918, 2130969459, 2130969460, 2130969461,
                2130969462, 2130969501, 2130969526 };
        public static int[] ColorChangeButton = { 2130968759, 2130968767, 2130968956, 2130969591, 2130969655 };
        public static int[] ColorSeekBar = { 2130968697, 2130968735, 2130968884, 2130968906, 2130968919, 2130968920,
                2130968921, 2130969023, 2130969024, 2130969457, 2130969458, 2130969510, 2130969529, 2130970159,
                2130970208, 2130970209, 2130970210 };
        public static int[] CustomMenu = { 2130969252, 2130969257, 2130969258, 2130969395, 2130969523, 2130969695,
                2130969739 };
        public static int[] CustomProgressBar = { 2130968658, 2130968971, 2130968978, 2130968979, 2130970160 };
        public static int[] ItemMenuLayout = { 2130969251, 2130969402, 2130969996 };
        public static int[] MaxHeightRecyclerView = { 2130969506 };
        public static int[] RegexEditText = { 2130969249, 2130969685 };
        public static int[] RulerView = { 2130968629, 2130969410, 2130969413, 2130969414, 2130969415, 2130969417,
                2130969420, 2130969507, 2130969512, 2130969532, 2130969626, 2130969750, 2130969751, 2130970079,
                2130970093, 2130970098 };
        public static int[] SleepProgressBar = { 2130969844, 2130969845, 2130969846, 2130969847, 2130969848,
                2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854 };
        public static int[] SuperImageView = { 2130969986, 2130969987, 2130969988, 2130969989, 2130969990,
                2130969991, 2130969992, 2130969993, 2130969994 };
        public static int[] SwipeStack = { 2130968627, 2130968637, 2130969010, 2130969716, 2130969947, 2130969948,
                2130969949, 2130969997, 2130969998 };
        public static int[] VerticalCardCarousel = { 2130968630, 2130969280, 2130969707, 2130969713 };
        public static int[] circ = { 2130968728, 2130970184 };
        public static int[] pickerview = { 2130970240, 2130970241, 2130970242, 2130970243, 2130970244, 2130970245,
                2130970246 };
        public static int[] roletteitem = { 2130969233, 2130969235, 2130969580 };

        private styleable() {
        }
    }
}
