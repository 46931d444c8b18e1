package com.norvefen.uhealth;

public final class R {
    public static final class id {
        public static int name = 0x7f0a045a;

        public static int bodyFatScaleDayView = 0x7f0a00c4;

        public static int bodyMove = 0x7f0a00c5;

        public static int bodyMoveTime = 0x7f0a00c6;

        public static int both = 0x7f0a00c8;

        public static int bottomSheet = 0x7f0a00cb;

        public static int bottomView = 0x7f0a00cc;

        public static int bottom_icon_ll = 0x7f0a00cd;

        public static int bottom_input = 0x7f0a00ce;

        public static int bottom_sheet = 0x7f0a00d3;

        public static int breatheRateChartView = 0x7f0a00d8;

        public static int breathe_rate = 0x7f0a00d9;

        public static int breathingMachine_date = 0x7f0a00da;

        public static int btDelete = 0x7f0a00dc;

        public static int btGet = 0x7f0a00dd;

        public static int btKnow = 0x7f0a00de;

        public static int btOk = 0x7f0a00df;

        public static int btTest = 0x7f0a00e0;

        public static int btUpload = 0x7f0a00e1;

        public static int btUser = 0x7f0a00e2;

        public static int btnOk = 0x7f0a00e5;

        public static int btn_cancel = 0x7f0a00e7;

        public static int btn_commit = 0x7f0a00e8;

        public static int button = 0x7f0a00ed;

        public static int cai = 0x7f0a00f0;

        public static int calendarLayout = 0x7f0a00f1;

        public static int calendarView = 0x7f0a00f2;

        public static int camerTake = 0x7f0a00f4;

        public static int cameraTakeOver = 0x7f0a00f5;

        public static int cancel = 0x7f0a00f6;

        public static int captureButton = 0x7f0a00f9;

        public static int cardDesc = 0x7f0a00fb;

        public static int cardTitle = 0x7f0a00fc;

        public static int cardView = 0x7f0a00fd;

        public static int carousel = 0x7f0a00fe;

        public static int carousel_container = 0x7f0a00ff;

        public static int ccl = 0x7f0a0102;

        public static int ccv_save = 0x7f0a0103;

        public static int center = 0x7f0a0104;

        public static int centerCenter = 0x7f0a0105;

        public static int centerLayout = 0x7f0a0106;

        public static int centerLayout1 = 0x7f0a0107;

        public static int centerView = 0x7f0a0108;

        public static int centerView1 = 0x7f0a0109;

        public static int cexuetang = 0x7f0a010c;

        public static int cexuetang1 = 0x7f0a010d;

        public static int cgm_data_ll = 0x7f0a010e;

        public static int chart = 0x7f0a0112;

        public static int chartFather = 0x7f0a0113;

        public static int chartMove = 0x7f0a0114;

        public static int chartNoMove = 0x7f0a0115;

        public static int chartOxygen = 0x7f0a0116;

        public static int chartPulse = 0x7f0a0117;

        public static int chartTable = 0x7f0a0118;

        public static int chat_bottom_input_ll = 0x7f0a0119;

        public static int chat_container = 0x7f0a011a;

        public static int chinese = 0x7f0a011d;

        public static int circle = 0x7f0a0124;

        public static int cl_health_information = 0x7f0a0126;

        public static int cl_top = 0x7f0a0127;

        public static int click_debounce_action = 0x7f0a012a;

        public static int click_time_stamp = 0x7f0a012b;

        public static int cll_health = 0x7f0a012e;

        public static int color_bar = 0x7f0a0133;

        public static int compose_container = 0x7f0a0135;

        public static int compose_view = 0x7f0a0136;

        public static int conArchive = 0x7f0a0139;

        public static int conSleepScore = 0x7f0a013a;

        public static int conValue = 0x7f0a013b;

        public static int consTop = 0x7f0a013d;

        public static int cons_add_picture = 0x7f0a013e;

        public static int cons_upstate = 0x7f0a013f;

        public static int constraintLayout = 0x7f0a0141;

        public static int contain = 0x7f0a0143;

        public static int container = 0x7f0a0144;

        public static int count = 0x7f0a014f;

        public static int coverView = 0x7f0a0152;

        public static int cpb_lm_use_time = 0x7f0a0153;

        public static int cpb_use_time = 0x7f0a0154;

        public static int cvValue = 0x7f0a015b;

        public static int dONOTitle = 0x7f0a015c;

        public static int dONO_tView_hint = 0x7f0a015d;

        public static int date = 0x7f0a0160;

        public static int dateTime = 0x7f0a0161;

        public static int day = 0x7f0a0163;

        public static int deviceBrand = 0x7f0a0171;

        public static int deviceCategory = 0x7f0a0172;

        public static int deviceModel = 0x7f0a0173;

        public static int deviceNumber = 0x7f0a0174;

        public static int device_detection_view_pager = 0x7f0a0175;

        public static int device_sync_cl_breathingMachine = 0x7f0a0176;

        public static int device_sync_cl_glucometer = 0x7f0a0177;

        public static int device_sync_cl_sphygmomanometer = 0x7f0a0178;

        public static int dimiss = 0x7f0a017b;

        public static int dismiss = 0x7f0a0183;

        public static int divider_dash = 0x7f0a0184;

        public static int drinkingStatus = 0x7f0a018d;

        public static int edInput = 0x7f0a0195;

        public static int empty = 0x7f0a0199;

        public static int end = 0x7f0a019b;

        public static int english = 0x7f0a019e;

        public static int etException = 0x7f0a01a2;

        public static int etExpection = 0x7f0a01a3;

        public static int etPhoneNumber = 0x7f0a01a4;

        public static int et_add = 0x7f0a01a5;

        public static int et_code1 = 0x7f0a01a6;

        public static int et_code2 = 0x7f0a01a7;

        public static int et_code3 = 0x7f0a01a8;

        public static int et_code4 = 0x7f0a01a9;

        public static int et_code5 = 0x7f0a01aa;

        public static int et_code6 = 0x7f0a01ab;

        public static int et_glucose = 0x7f0a01ac;

        public static int et_phone_verification_code = 0x7f0a01ad;

        public static int et_question_add = 0x7f0a01ae;

        public static int et_question_chat = 0x7f0a01af;

        public static int et_value1 = 0x7f0a01b0;

        public static int et_value2 = 0x7f0a01b1;

        public static int evCount = 0x7f0a01b2;

        public static int evSnCode = 0x7f0a01b3;

        public static int eventName = 0x7f0a01b4;

        public static int eventRemark = 0x7f0a01b5;

        public static int exceptionType = 0x7f0a01b6;

        public static int exception_handling = 0x7f0a01b7;

        public static int exerciseFrequency = 0x7f0a01b8;

        public static int familyShip = 0x7f0a01f1;

        public static int firstItem = 0x7f0a01f9;

        public static int flAddUser2 = 0x7f0a0204;

        public static int flChart = 0x7f0a0205;

        public static int flCon = 0x7f0a0206;

        public static int flDeviceImage = 0x7f0a0207;

        public static int fl_container = 0x7f0a0209;

        public static int fl_health_report = 0x7f0a020b;

        public static int fl_plan = 0x7f0a020c;

        public static int fl_shared_bg = 0x7f0a020d;

        public static int fl_user = 0x7f0a020e;

        public static int fl_video = 0x7f0a020f;

        public static int fl_zhibiao = 0x7f0a0210;

        public static int flamInPut = 0x7f0a0211;

        public static int flamePicDouble = 0x7f0a0212;

        public static int flip_button = 0x7f0a0214;

        public static int flyView = 0x7f0a0216;

        public static int food_markdown_tv = 0x7f0a0218;

        public static int fragment_chat_container = 0x7f0a021b;

        public static int fragment_container = 0x7f0a021c;

        public static int fragment_leftmenu = 0x7f0a021e;

        public static int frame = 0x7f0a0220;

        public static int frameContent = 0x7f0a0221;

        public static int frameFather = 0x7f0a0222;

        public static int frameTitle = 0x7f0a0223;

        public static int frlDevice = 0x7f0a0225;

        public static int front_view = 0x7f0a0226;

        public static int globalIndicator = 0x7f0a022c;

        public static int glucometer_date = 0x7f0a022d;

        public static int glucoseStd = 0x7f0a022e;

        public static int go = 0x7f0a022f;

        public static int go_sync_iv = 0x7f0a0230;

        public static int graphic_overlay = 0x7f0a0234;

        public static int guid02 = 0x7f0a0239;

        public static int guid04 = 0x7f0a023a;

        public static int guid05 = 0x7f0a023b;

        public static int guid2 = 0x7f0a023c;

        public static int guid4 = 0x7f0a023d;

        public static int guid7 = 0x7f0a023e;

        public static int guideStepView = 0x7f0a023f;

        public static int guideline2 = 0x7f0a0241;

        public static int guideline3 = 0x7f0a0242;

        public static int guideline4 = 0x7f0a0243;

        public static int healthPage = 0x7f0a0246;

        public static int healthyHabits = 0x7f0a0247;

        public static int hi = 0x7f0a0248;

        public static int higValue = 0x7f0a024d;

        public static int hint_img = 0x7f0a024e;

        public static int hint_tv = 0x7f0a024f;

        public static int hour = 0x7f0a0255;

        public static int icView = 0x7f0a0256;

        public static int iconTackOk = 0x7f0a0258;

        public static int icon_ai_robot = 0x7f0a0259;

        public static int icon_group = 0x7f0a025a;

        public static int image = 0x7f0a025f;

        public static int imageBg = 0x7f0a0260;

        public static int imageView = 0x7f0a0261;

        public static int image_upload_view = 0x7f0a0268;

        public static int img_bg = 0x7f0a0270;

        public static int img_bmi_more = 0x7f0a0271;

        public static int img_bmi_more_arrow = 0x7f0a0272;

        public static int img_icon = 0x7f0a0274;

        public static int img_indicator = 0x7f0a0275;

        public static int img_upload = 0x7f0a0277;

        public static int immersion_status_bar_view = 0x7f0a027b;

        public static int itemMenuLayout = 0x7f0a0284;

        public static int item_menu_layout = 0x7f0a0285;

        public static int iv1 = 0x7f0a0287;

        public static int iv2 = 0x7f0a0288;

        public static int iv4 = 0x7f0a0289;

        public static int iv5 = 0x7f0a028a;

        public static int ivAdd = 0x7f0a028b;

        public static int ivAddDevice = 0x7f0a028c;

        public static int ivAddUser2 = 0x7f0a028d;

        public static int ivBG = 0x7f0a028e;

        public static int ivBg = 0x7f0a028f;

        public static int ivBgGift = 0x7f0a0290;

        public static int ivBianJi = 0x7f0a0291;

        public static int ivBloodQ = 0x7f0a0292;

        public static int ivBluetoothIcon = 0x7f0a0293;

        public static int ivBottomImage = 0x7f0a0294;

        public static int ivBreath = 0x7f0a0295;

        public static int ivCheck = 0x7f0a0296;

        public static int ivChose = 0x7f0a0297;

        public static int ivClose = 0x7f0a0298;

        public static int ivCloseCard = 0x7f0a0299;

        public static int ivDelete = 0x7f0a029a;

        public static int ivDeleteChose = 0x7f0a029b;

        public static int ivDeviceLog = 0x7f0a029c;

        public static int ivDismiss = 0x7f0a029d;

        public static int ivEidte = 0x7f0a029f;

        public static int ivEquipmentUserAvatar = 0x7f0a02a0;

        public static int ivErroe = 0x7f0a02a1;

        public static int ivFangDa = 0x7f0a02a2;

        public static int ivFinish = 0x7f0a02a3;

        public static int ivFins = 0x7f0a02a4;

        public static int ivFloatClose = 0x7f0a02a5;

        public static int ivGif = 0x7f0a02a6;

        public static int ivHeadIcon = 0x7f0a02a7;

        public static int ivHeadIcon001 = 0x7f0a02a8;

        public static int ivImage = 0x7f0a02a9;

        public static int ivJiQire = 0x7f0a02aa;

        public static int ivKuang = 0x7f0a02ab;

        public static int ivLinqiLq = 0x7f0a02ac;

        public static int ivLinqiLw = 0x7f0a02ad;

        public static int ivLogo = 0x7f0a02ae;

        public static int ivLooP = 0x7f0a02af;

        public static int ivMainMenu = 0x7f0a02b0;

        public static int ivMore = 0x7f0a02b1;

        public static int ivMore1 = 0x7f0a02b2;

        public static int ivMorePic = 0x7f0a02b3;

        public static int ivMove = 0x7f0a02b4;

        public static int ivNan = 0x7f0a02b5;

        public static int ivNikeName = 0x7f0a02b6;

        public static int ivNv = 0x7f0a02b7;

        public static int ivPlay = 0x7f0a02b9;

        public static int ivRightArrow = 0x7f0a02ba;

        public static int ivRsult = 0x7f0a02bb;

        public static int ivSanIma = 0x7f0a02bc;

        public static int ivSerch = 0x7f0a02bd;

        public static int ivSheTai = 0x7f0a02be;

        public static int ivSheTai1 = 0x7f0a02bf;

        public static int ivShouDian = 0x7f0a02c0;

        public static int ivSwitch = 0x7f0a02c1;

        public static int ivTopPic = 0x7f0a02c2;

        public static int ivType = 0x7f0a02c3;

        public static int ivUserBg = 0x7f0a02c4;

        public static int ivView = 0x7f0a02c5;

        public static int ivWxFriend = 0x7f0a02c6;

        public static int ivXuXian = 0x7f0a02c7;

        public static int ivYuandian = 0x7f0a02c8;

        public static int iv_1 = 0x7f0a02c9;

        public static int iv_2 = 0x7f0a02ca;

        public static int iv_3 = 0x7f0a02cb;

        public static int iv_Device_Image = 0x7f0a02cc;

        public static int iv_add_member = 0x7f0a02cd;

        public static int iv_ai_mode = 0x7f0a02ce;

        public static int iv_air_filter = 0x7f0a02cf;

        public static int iv_air_screen = 0x7f0a02d0;

        public static int iv_arrow = 0x7f0a02d3;

        public static int iv_att_file_type = 0x7f0a02d4;

        public static int iv_bottom_right = 0x7f0a02d9;

        public static int iv_breath = 0x7f0a02da;

        public static int iv_close = 0x7f0a02dc;

        public static int iv_copy_answer = 0x7f0a02dd;

        public static int iv_del = 0x7f0a02e0;

        public static int iv_delete = 0x7f0a02e1;

        public static int iv_delete_img = 0x7f0a02e2;

        public static int iv_delete_img_pdf = 0x7f0a02e3;

        public static int iv_device = 0x7f0a02e4;

        public static int iv_device_image = 0x7f0a02e5;

        public static int iv_dislike = 0x7f0a02e6;

        public static int iv_dismiss = 0x7f0a02e7;

        public static int iv_finish = 0x7f0a02e8;

        public static int iv_go_device_guide_ai_chat = 0x7f0a02ea;

        public static int iv_guide = 0x7f0a02ed;

        public static int iv_guide_left = 0x7f0a02ee;

        public static int iv_guide_right = 0x7f0a02ef;

        public static int iv_head_icon = 0x7f0a02f0;

        public static int iv_icon = 0x7f0a02f1;

        public static int iv_image = 0x7f0a02f2;

        public static int iv_left = 0x7f0a02f3;

        public static int iv_like = 0x7f0a02f4;

        public static int iv_main_bg = 0x7f0a02f5;

        public static int iv_mode = 0x7f0a02f7;

        public static int iv_mode_net = 0x7f0a02f8;

        public static int iv_opening = 0x7f0a02f9;

        public static int iv_point = 0x7f0a0301;

        public static int iv_preview = 0x7f0a0302;

        public static int iv_right = 0x7f0a0306;

        public static int iv_right_go_icon = 0x7f0a0307;

        public static int iv_sanjiao = 0x7f0a0309;

        public static int iv_sanjiaoNumber = 0x7f0a030a;

        public static int iv_send = 0x7f0a030e;

        public static int iv_shared_icon = 0x7f0a030f;

        public static int iv_speak = 0x7f0a0310;

        public static int iv_step_guide = 0x7f0a0311;

        public static int iv_type = 0x7f0a0312;

        public static int iv_upload = 0x7f0a0313;

        public static int iv_voice_state = 0x7f0a0314;

        public static int iv_warn = 0x7f0a0315;

        public static int iv_zhanwei = 0x7f0a0318;

        public static int jCameraView = 0x7f0a0319;

        public static int jz_video = 0x7f0a031c;

        public static int kefu = 0x7f0a031d;

        public static int label_bmi = 0x7f0a031e;

        public static int label_body_shape = 0x7f0a031f;

        public static int label_bp = 0x7f0a0320;

        public static int label_fat_rate = 0x7f0a0321;

        public static int label_kg = 0x7f0a0322;

        public static int label_ll = 0x7f0a0323;

        public static int label_percent = 0x7f0a0324;

        public static int label_pr = 0x7f0a0325;

        public static int label_status_index = 0x7f0a0326;

        public static int label_weight = 0x7f0a0327;

        public static int layoutPulserateScale = 0x7f0a032c;

        public static int layout_bmi = 0x7f0a032e;

        public static int layout_data = 0x7f0a0330;

        public static int layout_item = 0x7f0a0331;

        public static int layout_shape = 0x7f0a0334;

        public static int left = 0x7f0a0336;

        public static int linChart = 0x7f0a033a;

        public static int linChartDoubleView = 0x7f0a033b;

        public static int line = 0x7f0a033c;

        public static int line0 = 0x7f0a033d;

        public static int line1 = 0x7f0a033e;

        public static int line2 = 0x7f0a033f;

        public static int line3 = 0x7f0a0340;

        public static int line4 = 0x7f0a0341;

        public static int line_chart_oxi = 0x7f0a0342;

        public static int line_chart_oxi_compose = 0x7f0a0343;

        public static int line_chart_pulse = 0x7f0a0344;

        public static int line_chart_pulse_compose = 0x7f0a0345;

        public static int linerScan = 0x7f0a0347;

        public static int listView = 0x7f0a0349;

        public static int list_detail = 0x7f0a034a;

        public static int ll1 = 0x7f0a034c;

        public static int ll2 = 0x7f0a034d;

        public static int ll3 = 0x7f0a034e;

        public static int llAddNewMember = 0x7f0a034f;

        public static int llAge = 0x7f0a0350;

        public static int llAhi = 0x7f0a0351;

        public static int llAllergy = 0x7f0a0352;

        public static int llArae = 0x7f0a0353;

        public static int llBTClose = 0x7f0a0354;

        public static int llBaoXiu = 0x7f0a0355;

        public static int llBaseck = 0x7f0a0356;

        public static int llBeiZhu = 0x7f0a0357;

        public static int llBirsday = 0x7f0a0358;

        public static int llBirthday = 0x7f0a0359;

        public static int llBluetoothBadge = 0x7f0a035a;

        public static int llBluetoothConnect = 0x7f0a035b;

        public static int llBodyFatAnaly = 0x7f0a035c;

        public static int llBodyFataRate = 0x7f0a035d;

        public static int llBot = 0x7f0a035e;

        public static int llBotView = 0x7f0a035f;

        public static int llBotm = 0x7f0a0360;

        public static int llBottom = 0x7f0a0361;

        public static int llBton = 0x7f0a0362;

        public static int llChanfer = 0x7f0a0363;

        public static int llChart = 0x7f0a0364;

        public static int llChiZi = 0x7f0a0365;

        public static int llChoseDay = 0x7f0a0366;

        public static int llDay = 0x7f0a0367;

        public static int llDevice = 0x7f0a0368;

        public static int llEdite = 0x7f0a0369;

        public static int llEmpty = 0x7f0a036a;

        public static int llErrLiner = 0x7f0a036b;

        public static int llFasher = 0x7f0a036c;

        public static int llFather = 0x7f0a036d;

        public static int llFenxi = 0x7f0a036e;

        public static int llFrequency = 0x7f0a036f;

        public static int llGoAll = 0x7f0a0370;

        public static int llGuanXi = 0x7f0a0371;

        public static int llGuoMing = 0x7f0a0372;

        public static int llHeight = 0x7f0a0373;

        public static int llHiter = 0x7f0a0374;

        public static int llIntSevent = 0x7f0a0375;

        public static int llItem = 0x7f0a0376;

        public static int llItemMain = 0x7f0a0377;

        public static int llJiWangShi = 0x7f0a0378;

        public static int llJiaZuShi = 0x7f0a0379;

        public static int llJibing = 0x7f0a037a;

        public static int llKinship = 0x7f0a037b;

        public static int llLinerChose = 0x7f0a037c;

        public static int llLinerTime = 0x7f0a037d;

        public static int llMAiLv = 0x7f0a037e;

        public static int llMesg = 0x7f0a037f;

        public static int llNull = 0x7f0a0380;

        public static int llOpenIng = 0x7f0a0381;

        public static int llOutSevent = 0x7f0a0382;

        public static int llOx = 0x7f0a0383;

        public static int llOxygenText = 0x7f0a0384;

        public static int llPast = 0x7f0a0385;

        public static int llPeiJian = 0x7f0a0386;

        public static int llPlusAndSpo2 = 0x7f0a0387;

        public static int llScanBt = 0x7f0a0388;

        public static int llSex = 0x7f0a038a;

        public static int llShape = 0x7f0a038b;

        public static int llShuiPing = 0x7f0a038c;

        public static int llShuiPng = 0x7f0a038d;

        public static int llSleep = 0x7f0a038e;

        public static int llSleepMiddle = 0x7f0a038f;

        public static int llSleepTotalTime = 0x7f0a0390;

        public static int llSmoKing = 0x7f0a0391;

        public static int llTable = 0x7f0a0392;

        public static int llTemp = 0x7f0a0393;

        public static int llTime = 0x7f0a0394;

        public static int llTitle = 0x7f0a0395;

        public static int llTongbu = 0x7f0a0396;

        public static int llTop = 0x7f0a0397;

        public static int llTopView = 0x7f0a0398;

        public static int llUpOk = 0x7f0a0399;

        public static int llUricacid = 0x7f0a039a;

        public static int llUser = 0x7f0a039b;

        public static int llUserBasic = 0x7f0a039c;

        public static int llUserReminder = 0x7f0a039d;

        public static int llVocie = 0x7f0a039e;

        public static int llWeight = 0x7f0a039f;

        public static int llXiGuan = 0x7f0a03a0;

        public static int llXuYa = 0x7f0a03a1;

        public static int llXueTang = 0x7f0a03a2;

        public static int llXueYa = 0x7f0a03a3;

        public static int llYingJiu = 0x7f0a03a4;

        public static int llYunDong = 0x7f0a03a5;

        public static int ll_add_new_member = 0x7f0a03a6;

        public static int ll_add_to_service = 0x7f0a03a7;

        public static int ll_air_filter = 0x7f0a03a8;

        public static int ll_air_screen = 0x7f0a03a9;

        public static int ll_bar = 0x7f0a03aa;

        public static int ll_bottom = 0x7f0a03ab;

        public static int ll_call = 0x7f0a03ac;

        public static int ll_call_phone = 0x7f0a03ad;

        public static int ll_card_main = 0x7f0a03ae;

        public static int ll_chat_main = 0x7f0a03af;

        public static int ll_check_finish = 0x7f0a03b0;

        public static int ll_check_result = 0x7f0a03b1;

        public static int ll_checking = 0x7f0a03b2;

        public static int ll_current_check_time = 0x7f0a03b4;

        public static int ll_desc_03 = 0x7f0a03b5;

        public static int ll_exception_type_card = 0x7f0a03b6;

        public static int ll_fast_answer = 0x7f0a03b7;

        public static int ll_fenji_type = 0x7f0a03b8;

        public static int ll_image = 0x7f0a03b9;

        public static int ll_information = 0x7f0a03ba;

        public static int ll_item = 0x7f0a03bb;

        public static int ll_left = 0x7f0a03bc;

        public static int ll_loading = 0x7f0a03bd;

        public static int ll_main = 0x7f0a03be;

        public static int ll_net_answer = 0x7f0a03c0;

        public static int ll_next = 0x7f0a03c1;

        public static int ll_no_glucose = 0x7f0a03c2;

        public static int ll_oxy_main_hor = 0x7f0a03c3;

        public static int ll_oxy_main_sl = 0x7f0a03c4;

        public static int ll_oxy_main_ver = 0x7f0a03c5;

        public static int ll_oxy_pulse_pinfen = 0x7f0a03c6;

        public static int ll_oxygen_text = 0x7f0a03c7;

        public static int ll_plus_text = 0x7f0a03c9;

        public static int ll_pub_card_glucose = 0x7f0a03ca;

        public static int ll_quote_title = 0x7f0a03cb;

        public static int ll_report = 0x7f0a03cc;

        public static int ll_report_content = 0x7f0a03cd;

        public static int ll_report_null = 0x7f0a03ce;

        public static int ll_restore = 0x7f0a03cf;

        public static int ll_restore_history = 0x7f0a03d0;

        public static int ll_sleepState = 0x7f0a03d1;

        public static int ll_step1 = 0x7f0a03d2;

        public static int ll_survy_time = 0x7f0a03d3;

        public static int ll_top_card = 0x7f0a03d4;

        public static int ll_top_check_result = 0x7f0a03d5;

        public static int ll_up_container = 0x7f0a03d6;

        public static int ll_user_do = 0x7f0a03d7;

        public static int ll_week = 0x7f0a03d8;

        public static int lldelete = 0x7f0a03d9;

        public static int lljiLu = 0x7f0a03da;

        public static int login = 0x7f0a03e3;

        public static int login_bg = 0x7f0a03e4;

        public static int login_type = 0x7f0a03e5;

        public static int lottieView = 0x7f0a03e6;

        public static int lowValue = 0x7f0a03e8;

        public static int ltCgm = 0x7f0a03e9;

        public static int lvFeedbackQuestion = 0x7f0a03eb;

        public static int lv_feedback_question = 0x7f0a03ec;

        public static int mDrawerLayout = 0x7f0a03ed;

        public static int mWebView = 0x7f0a03ee;

        public static int main = 0x7f0a03fd;

        public static int mainContent = 0x7f0a03fe;

        public static int maxBload = 0x7f0a0419;

        public static int message = 0x7f0a041e;

        public static int messageContent = 0x7f0a041f;

        public static int messageTime = 0x7f0a0420;

        public static int messageType = 0x7f0a0421;

        public static int messageUnread = 0x7f0a0422;

        public static int min = 0x7f0a0424;

        public static int minBload = 0x7f0a0425;

        public static int minBloadShare = 0x7f0a0426;

        public static int mmHg = 0x7f0a0428;

        public static int mmHg_unit = 0x7f0a0429;

        public static int mmHg_value = 0x7f0a042a;

        public static int mobile = 0x7f0a042b;

        public static int month = 0x7f0a0430;

        public static int monthNext = 0x7f0a0431;

        public static int monthUp = 0x7f0a0432;

        public static int motionView = 0x7f0a043a;

        public static int motion_layout = 0x7f0a043c;

        public static int mtv = 0x7f0a0454;

        public static int muscle_analy = 0x7f0a0457;

        public static int my_compose_view = 0x7f0a0459;

        public static int nav_status_bar = 0x7f0a045c;

        public static int nestedScrollView = 0x7f0a0464;

        public static int neverCompleteToStart = 0x7f0a0467;

        public static int new_view = 0x7f0a0468;

        public static int nickName = 0x7f0a0469;

        public static int none = 0x7f0a046d;

        public static int nonnull = 0x7f0a046e;

        public static int nsv = 0x7f0a0474;

        public static int number = 0x7f0a0475;

        public static int oai = 0x7f0a0476;

        public static int ok = 0x7f0a0478;

        public static int only_left = 0x7f0a047c;

        public static int only_right = 0x7f0a047e;

        public static int otpContainer = 0x7f0a0484;

        public static int oxyCurrentTime = 0x7f0a048a;

        public static int oxy_gen_bg = 0x7f0a048b;

        public static int oxy_pulse_ring_srl_1 = 0x7f0a048c;

        public static int oxy_pulse_ring_srl_2 = 0x7f0a048d;

        public static int oxy_pulse_ring_srl_3 = 0x7f0a048e;

        public static int oxy_pulse_ring_srl_4 = 0x7f0a048f;

        public static int oxy_pulse_ring_srl_5 = 0x7f0a0490;
    }

}
