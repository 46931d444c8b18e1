/*
 * Fills a public-field record with a person's age, height, weight, sex, user type and two encoded
 * two-leg impedance readings, hands the whole object to a native library that computes
 * body-composition results, and reads the results back from the same fields. The static
 * initializer must load the library before either native method can run. getBodyComposition
 * returns an int that main turns into a BhErrorType by ordinal. On NONE, main prints the inputs
 * and a selection of results; otherwise it prints the input that the error names.
 */
package com.zenretor.bh3BodyComposition;

public class BhTwoLegs240 {

    public String version;
    public String secret;
    // ----------Data----------
    public int bhPeopleType;
    public int bhSex;
    public float bhHeightCm; 	// 身高 cm
    public int bhAge;
    public float bhWeightKg; 	// 體重(Kg)
    public long bhZTwoLegsEnCode50Khz; 	// 加密阻抗50KHz
    public long bhZTwoLegsEnCode100Khz; 	// 加密阻抗100KHz
    /**
     * The decoded impedances are read back after the native call, including in the
     * IMPEDANCE_TWO_LEGS error case in main.
     */
    public float bhZTwoLegsDeCode50Khz; 	// 解密阻抗-雙腳50KHz(Ω)
    public float bhZTwoLegsDeCode100Khz; 	// 解密阻抗-雙腳100KHz(Ω)
    /**
     * From here down are results that main reads after getBodyComposition; on success it prints
     * only some of them.
     */
    public float bhBodyFatRate; 	// 體脂率(%)
    public int bhBodyAge;
    public int bhBodyScore;
    public int bhBodyType; 	// 體態分析
    public float bhBodyFatFreeMassKg; 	// 去脂體重(Kg)
    public float bhIdealWeightKg;
    public float bhBMI;
    public int bhBMILevel; 	// BMI等級
    /**
     * main prints these three values as the borders between neighbouring BMI bands, next to
     * bhBMILevel.
     */
    public float bhBMIListUnderOrNormal; 	// 瘦or普通
    public float bhBMIListNormalOrOver; 	// 普通or偏胖
    public float bhBMIListOverOrObese; 	// 偏胖or肥胖
    public float bhBodyFatKg; 	// 體脂肪(Kg)
    public int bhBodyFatRateLevel; 	// 體脂肪等級
    public float bhBodyFatRateListUnderFatOrStandardMinus; 	//體脂肪 脂肪不足 or 標準-
    public float bhBodyFatRateListStandardMinusOrStandardPlus; 	//體脂肪 標準-	or 標準+
    public float bhBodyFatRateListStandardPlusOrOverFat; 	//體脂肪 標準+	or 脂肪過多
    public float bhBodyFatRateListOverFatOrObese; 	//體脂肪 脂肪過多	or 肥胖
    public float bhBodyFatSubCutKg; 	// 皮下脂肪(Kg)
    public float bhBodyFatSubCutRate; 	// 皮下脂肪率(%)
    public int bhBodyFatSubCutRateLevel; 	// 皮下脂肪等級
    public float bhBodyFatSubCutRateListUnderOrStandard; 	//皮下脂肪于率過低	or 標準
    public float bhBodyFatSubCutRateListStandardOrOver; 	//皮下脂肪于率標準	or 過高
    public float bhSkeletalMuscleKg; 	// 骨骼肌肉(Kg)
    public int bhSkeletalMuscleKgLevel; 	// 骨骼肌肉等級
    public float bhSkeletalMuscleKgListUnderOrStandard; 	//骨骼肌	偏低  or 標準
    public float bhSkeletalMuscleKgListStandardOrExcellent; 	//骨骼肌	標準  or 理想
    public float bhMuscleKg; 	// 肌肉量(Kg)
    public int bhMuscleKgLevel;         //肌肉量等級
    public float bhMuscleRate; 	// 肌肉率(%)
    public float bhMuscleKgListUnderOrStandard; 	//肌肉量 	偏低 or 標準
    public float bhMuscleKgListStandardOrExcellent; 	//肌肉量 	標準 or 理想
    public float bhWaterRate; 	// 水含量(%)
    public int bhWaterRateLevel; 	// 水含量等級
    public float bhWaterRateListUnderOrStandard; 	//水率偏低 or 標準
    public float bhWaterRateListStandardOrExcellent; 	//水率標準	or 理想
    public float bhBoneKg; 	// 骨量(Kg)
    public int bhBoneKgLevel; 	// 骨量等級
    public float bhBoneKgListUnderOrStandard; 	//骨量  偏低  or 標準
    public float bhBoneKgListStandardOrExcellent; 	//骨量   	標準 or 理想
    public float bhProteinRate; 	// 蛋白质(%)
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
        // Runs once when the class is initialized, so the library is loaded before any native
        // call; if it cannot be found, loadLibrary throws UnsatisfiedLinkError and the class
        // cannot be used.
        System.loadLibrary("bh3BodyComposition");
    }

    //----------non-java type----------
    native public int getBodyComposition();

    native public String getSDKVersion();

    //----------java----------

    public static void main(String[] args) {

        BhTwoLegs240 bhTwoLegs240 = new BhTwoLegs240();

        // Sample inputs fall inside the ranges the error messages below quote: age 50 within 6~99,
        // height 170 within 90~220, weight 50.0 within 10.0~200.0.
        bhTwoLegs240.bhAge = 50;
        bhTwoLegs240.bhHeightCm = 170f;
        bhTwoLegs240.bhWeightKg = 50f;
        bhTwoLegs240.bhSex =BhSex.MALE.ordinal();
        bhTwoLegs240.bhPeopleType = BhPeopleType.NORMAL.ordinal();
        bhTwoLegs240.bhZTwoLegsEnCode50Khz = 645796;
        // Both frequencies receive the same encoded value, 645796, in this sample.
        bhTwoLegs240.bhZTwoLegsEnCode100Khz = 645796;

        int err = bhTwoLegs240.getBodyComposition();
        // The native code must return a value from 0 to BhErrorType.values().length - 1, otherwise
        // this indexing throws ArrayIndexOutOfBoundsException; the order of the BhErrorType
        // constants must therefore match the native codes.
        BhErrorType bhError = BhErrorType.values()[err];

        System.out.println("错误信息：" + bhError);

        // The SDK version is fetched and printed whatever the error result was.
        String sdkVersion = bhTwoLegs240.getSDKVersion();
        System.out.println( sdkVersion);
        // There is no default branch, so any other BhErrorType constant prints nothing beyond the
        // error name and version.
        switch (bhError) {
            case NONE:
                System.out.println("no Error");
                System.out.println("體重(Kg)="+bhTwoLegs240.bhWeightKg);
                System.out.println("身高(cm)="+bhTwoLegs240.bhHeightCm);
                System.out.println("年齡(歲)="+bhTwoLegs240.bhAge);
                // Turns the stored ordinal back into the BhSex constant, the reverse of the
                // ordinal() call used when the field was set.
                System.out.println("性別="+BhSex.values()[bhTwoLegs240.bhSex]);
                // User type is printed as its raw ordinal, unlike sex.
                System.out.println("用戶類型="+bhTwoLegs240.bhPeopleType);
                System.out.println("加密阻抗-雙腳50Khz="+bhTwoLegs240.bhZTwoLegsEnCode50Khz);
                System.out.println("加密阻抗-雙腳100Khz="+bhTwoLegs240.bhZTwoLegsEnCode100Khz);
                System.out.println("解密阻抗-雙腳50Khz(Ω)="+bhTwoLegs240.bhZTwoLegsDeCode50Khz);
                System.out.println("解密阻抗-雙腳100Khz(Ω)="+bhTwoLegs240.bhZTwoLegsDeCode100Khz);
                System.out.println("体脂率="+bhTwoLegs240.bhBodyFatRate);
                System.out.println("身體年齡(歲)="+bhTwoLegs240.bhBodyAge);
                System.out.println("身體得分(分)="+bhTwoLegs240.bhBodyScore);
                System.out.println("身體類型="+bhTwoLegs240.bhBodyType);
                System.out.println("理想體重(kg)="+bhTwoLegs240.bhIdealWeightKg);
                System.out.println("BMI="+bhTwoLegs240.bhBMI);
                System.out.println("BMI等级="+bhTwoLegs240.bhBMILevel);
                System.out.println("BMI-瘦or普通="+bhTwoLegs240.bhBMIListUnderOrNormal);
                System.out.println("BMI-普通or偏胖="+bhTwoLegs240.bhBMIListNormalOrOver);
                System.out.println("BMI-偏胖or肥胖="+bhTwoLegs240.bhBMIListOverOrObese);
                System.out.println("内脏脂肪等级="+bhTwoLegs240.bhVFAL);
                // Each threshold value is appended straight after its label text, with no
                // separator.
                System.out.println("内脏脂肪等级標準=标准or警惕"+bhTwoLegs240.bhVFALListStandardOrAlert);
                System.out.println("内脏脂肪等级標準=警惕or危险"+bhTwoLegs240.bhVFALListAlertOrDanger);
                break;
            case AGE:
                // The ranges in these messages are only text; this class checks nothing, and the
                // native result alone selects the branch.
                System.out.println( "AGE 錯誤類型,範圍6~99,當前值" + bhTwoLegs240.bhAge);
                break;
            case HEIGHT:
                System.out.println( "HEIGHT 錯誤,範圍90~220,當前值" + bhTwoLegs240.bhHeightCm);
                break;
            case WEIGHT:
                System.out.println("WEIGHT 錯誤,範圍10.0~200.0,當前值" + bhTwoLegs240.bhWeightKg);
                break;
            case SEX:
                System.out.println("SEX 錯誤類型,範圍0~1,當前值" + bhTwoLegs240.bhSex);
                break;
            case PEOPLE_TYPE:
                System.out.println( "PEOPLE_TYPE 錯誤,範圍0~1" + bhTwoLegs240.bhPeopleType);
                break;
            case IMPEDANCE_TWO_LEGS:
                // Both decoded impedances are printed because the single error constant does not
                // say which frequency was out of range.
                System.out.println( "雙腳阻抗錯誤,範圍200~1200,當前值" + bhTwoLegs240.bhZTwoLegsDeCode50Khz);
                System.out.println( "雙腳阻抗錯誤,範圍200~1200,當前值" + bhTwoLegs240.bhZTwoLegsDeCode100Khz);
                break;
        }

    }
}
