package com.zenretor.bh1BodyComposition;

/**
 * Java side of a native body-composition calculation. Set the inputs (age, height, weight, sex,
 * people type and the encoded two-leg impedance) as public fields, then call getBodyComposition.
 * No Java code here assigns the decoded impedance or the result fields, so the native side writes
 * them on this instance. Native code can only reach these fields by name and type, so renaming one
 * or changing its type breaks that link.
 */
public class BhTwoLegs140 {

    public String version;
    public String secret;
    // ----------Data----------
    public int bhPeopleType;
    public int bhSex;
    public float bhHeightCm; 	// 身高 cm
    public int bhAge;
    public float bhWeightKg; 	// 體重(Kg)
    /**
     * This holds the raw encoded reading as a long. Range errors are reported against
     * bhZTwoLegsDeCode, not this value.
     */
    public long bhZTwoLegsEnCode; 	// 加密阻抗-雙腳
    public float bhZTwoLegsDeCode; 	// 解密阻抗-雙腳(Ω)
    public float bhBodyFatRate; 	// 體脂率(%)
    public int bhBodyAge;
    public int bhBodyScore;
    public int bhBodyType; 	// 體態分析
    public float bhIdealWeightKg;
    public float bhBMI;
    public int bhBMILevel; 	// BMI等級
    public float bhBMIListUnderOrNormal; 	// 瘦or普通
    public float bhBMIListNormalOrOver; 	// 普通or偏胖
    public float bhBMIListOverOrObese; 	// 偏胖or肥胖
    public float bhBodyFatKg; 	// 體脂肪(Kg)
    public int bhBodyFatRateLevel; 	// 體脂肪等級
    public float bhBodyFatSubCutKg; 	// 皮下脂肪(Kg)
    public float bhBodyFatSubCutRate; 	// 皮下脂肪率(%)
    public int bhBodyFatSubCutRateLevel; 	// 皮下脂肪等級
    public float bhSkeletalMuscleKg; 	// 骨骼肌肉(Kg)
    public int bhSkeletalMuscleKgLevel;     // 骨骼肌肉等級
    public float bhMuscleKg; 	// 肌肉量(Kg)
    public int bhMuscleKgLevel; 	//肌肉量等級
    public float bhBodyFatFreeMassKg; 	// 去脂體重(Kg)
    public float bhWaterRate; 	// 水含量(%)
    public int bhWaterRateLevel; 	// 水含量等級
    public float bhBoneKg; 	// 骨量(Kg)
    public int bhBoneKgLevel; 	// 骨量等級
    public float bhMuscleRate; 	// 肌肉率(%)
    public float bhBodyFatRateListUnderFatOrStandardMinus; 	//體脂肪 脂肪不足 or 標準-
    public float bhBodyFatRateListStandardMinusOrStandardPlus; 	//體脂肪 標準-	or 標準+
    public float bhBodyFatRateListStandardPlusOrOverFat; 	//體脂肪 標準+	or 脂肪過多
    public float bhBodyFatRateListOverFatOrObese; 	//體脂肪 脂肪過多	or 肥胖
    public float bhBodyFatSubCutRateListUnderOrStandard; 	//皮下脂肪于率過低	or 標準
    public float bhBodyFatSubCutRateListStandardOrOver; 	//皮下脂肪于率標準	or 過高
    public float bhWaterRateListUnderOrStandard; 	//水率偏低 or 標準
    public float bhWaterRateListStandardOrExcellent; 	//水率標準	or 理想
    public float bhMuscleKgListUnderOrStandard; 	//肌肉量 	偏低 or 標準
    public float bhMuscleKgListStandardOrExcellent; 	//肌肉量 	標準 or 理想
    public float bhSkeletalMuscleKgListUnderOrStandard; 	//骨骼肌	偏低  or 標準
    public float bhSkeletalMuscleKgListStandardOrExcellent; 	//骨骼肌	標準  or 理想
    public float bhBoneKgListUnderOrStandard; 	//骨量  偏低  or 標準
    public float bhBoneKgListStandardOrExcellent; 	//骨量   	標準 or 理想
    public float bhProteinRate; 	// 蛋白質(%)
    public int bhProteinRateLevel; 	//蛋白質等級
    public float bhProteinRateListUnderOrStandard; 	//蛋白質 	不足 or 標準
    public float bhProteinRateListStandardOrExcellent; 	//蛋白質 	標準 or 充足
    public int bhVFAL; 	//內臟脂肪等級(VFAL)
    public int bhVFALLevel; 	//內臟脂肪等級
    public int bhVFALListStandardOrAlert; 	//內臟脂肪等級  標準 or 警惕
    public int bhVFALListAlertOrDanger; 	//內臟脂肪等級 警惕 or 危險
    public int bhBMRLevel; 	//基礎代謝
    public int bhBMR; 	//基礎代謝量(大卡)
    public int bhBMRListUnderOrStandard; 	//基礎代謝 偏低 or 標準
    public int bhWalking; 	// 散步
    public int bhBasketball; 	// 籃球
    public int bhJogging; 	// 慢跑
    public int bhBicycle; 	//自行車
    public int bhGolf; 	// 高爾夫球
    public int bhBadminton; 	// 羽毛球
    public int bhAerobic; 	// 有氧舞蹈
    public int bhOrientalFencing; 	// 東洋劍
    public int bhRacketBall; 	// 墙球
    public int bhTennis; 	// 网球
    public int bhGateBall; 	// 門球
    public int bhSwim; 	// 游泳
    public int bhTableTennis; 	// 乒乓球
    public int bhFootball; 	// 足球
    public int bhMountainClimbing; 	// 登山
    public int bhRopeJumping; 	// 跳繩
    public int bhSquash; 	// 壁球
    public float bhTrimming; 	// 修剪草坪
    public int bhTaekwondo; 	// 跆拳道
    public int bhProduct; 	// 產品類別

    //non-java class init(載入其他語言package)
    static {
        // This runs once at class initialization, before any native method can be called. If the
        // library is missing, loading this class fails with UnsatisfiedLinkError. The name maps to
        // a platform file name such as libbh1BodyComposition.so.
        System.loadLibrary("bh1BodyComposition");
    }

    //----------non-java type----------
    native public int getBodyComposition();

    native public String getSDKVersion();

    //----------java----------

    public static void main(String[] args) {

        BhTwoLegs140 bhTwoLegs140 = new BhTwoLegs140();

        bhTwoLegs140.bhAge = 50;
        bhTwoLegs140.bhHeightCm = 170f;
        bhTwoLegs140.bhWeightKg = 50f;
        // Sex and people type are passed as enum ordinals. Reordering the BhSex or BhPeopleType
        // constants changes the numbers the native side receives.
        bhTwoLegs140.bhSex =BhSex.MALE.ordinal();
        bhTwoLegs140.bhPeopleType = BhPeopleType.NORMAL.ordinal();
        bhTwoLegs140.bhZTwoLegsEnCode = 645796;

        int err = bhTwoLegs140.getBodyComposition();
        // The returned code is used as an ordinal of BhErrorType, so the enum order must match the
        // native codes. A code outside the enum throws ArrayIndexOutOfBoundsException.
        BhErrorType bhError = BhErrorType.values()[err];

        System.out.println("错误信息：" + bhError);

        String sdkVersion = bhTwoLegs140.getSDKVersion();
        System.out.println( sdkVersion);
        // There is no default branch, so any other error value only gets the name printed above.
        switch (bhError) {
            case NONE:
                System.out.println("no Error");
                System.out.println("體重(Kg)="+bhTwoLegs140.bhWeightKg);
                System.out.println("身高(cm)="+bhTwoLegs140.bhHeightCm);
                System.out.println("年齡(歲)="+bhTwoLegs140.bhAge);
                System.out.println("性別="+BhSex.values()[bhTwoLegs140.bhSex]);
                System.out.println("用戶類型="+bhTwoLegs140.bhPeopleType);
                System.out.println("加密阻抗-雙腳="+bhTwoLegs140.bhZTwoLegsEnCode);
                System.out.println("解密阻抗-雙腳(Ω)="+bhTwoLegs140.bhZTwoLegsDeCode);
                System.out.println("体脂率="+bhTwoLegs140.bhBodyFatRate);
                System.out.println("身體年齡(歲)="+bhTwoLegs140.bhBodyAge);
                System.out.println("身體得分(分)="+bhTwoLegs140.bhBodyScore);
                System.out.println("身體類型="+bhTwoLegs140.bhBodyType);
                System.out.println("理想體重(kg)="+bhTwoLegs140.bhIdealWeightKg);
                System.out.println("BMI="+bhTwoLegs140.bhBMI);
                System.out.println("BMI等级="+bhTwoLegs140.bhBMILevel);
                System.out.println("BMI-瘦or普通="+bhTwoLegs140.bhBMIListUnderOrNormal);
                System.out.println("BMI-普通or偏胖="+bhTwoLegs140.bhBMIListNormalOrOver);
                System.out.println("BMI-偏胖or肥胖="+bhTwoLegs140.bhBMIListOverOrObese);
                System.out.println("内脏脂肪等级="+bhTwoLegs140.bhVFAL);
                System.out.println("内脏脂肪等级標準=标准or警惕"+bhTwoLegs140.bhVFALListStandardOrAlert);
                System.out.println("内脏脂肪等级標準=警惕or危险"+bhTwoLegs140.bhVFALListAlertOrDanger);
                break;
            // The messages below quote the accepted ranges: age 6~99, height 90~220 cm, weight
            // 10.0~200.0 kg, sex 0~1, people type 0~1, impedance 200~1200 Ω.
            case AGE:
                System.out.println( "AGE 錯誤類型,範圍6~99,當前值" + bhTwoLegs140.bhAge);
                break;
            case HEIGHT:
                System.out.println( "HEIGHT 錯誤,範圍90~220,當前值" + bhTwoLegs140.bhHeightCm);
                break;
            case WEIGHT:
                System.out.println("WEIGHT 錯誤,範圍10.0~200.0,當前值" + bhTwoLegs140.bhWeightKg);
                break;
            case SEX:
                System.out.println("SEX 錯誤類型,範圍0~1,當前值" + bhTwoLegs140.bhSex);
                break;
            case PEOPLE_TYPE:
                System.out.println( "PEOPLE_TYPE 錯誤,範圍0~1" + bhTwoLegs140.bhPeopleType);
                break;
            case IMPEDANCE_TWO_LEGS:
                // This prints the decoded value, because that is the one the range applies to.
                System.out.println( "雙腳阻抗錯誤,範圍200~1200,當前值" + bhTwoLegs140.bhZTwoLegsDeCode);
                break;
        }

    }
}
