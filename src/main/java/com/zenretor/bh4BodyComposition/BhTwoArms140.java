/*
 * Exchanges body-composition data with the native library bh4BodyComposition through public
 * fields. A caller fills the personal fields and the encoded two-arm impedance, then calls
 * getBodyComposition. It maps the returned int to a BhErrorType and reads the result fields only
 * on NONE. The static initializer loads the library when the class is initialized, so both native
 * methods are bound before main calls them. The fields are plain, unsynchronized state, so an
 * instance shared between threads needs outside locking.
 */
package com.zenretor.bh4BodyComposition;

/******************************************************************************************************************************/
/** Two Arms Code Define **/
/******************************************************************************************************************************/
public class BhTwoArms140
{
    public String version, secret;

    /** 個人資料欄位 **/
    public float bhWeightKg;
    public float bhHeightCm;
    public int bhAge;
    /**
     * Sex and people type hold enum ordinals rather than enum values, so their meaning depends on
     * the declaration order of BhSex and BhPeopleType; main's messages allow 0 to 1 for each.
     */
    public int bhSex;
    public int bhPeopleType;
    public int bhProduct;
    /* ======================================================================================= */
    /** 雙手資料欄位 **/
    public long bhZTwoArmsEnCode;
    public float bhZTwoArmsDeCode;

    /* ======================================================================================= */
    /** 5.1) 計算後輸出值1 **/
    public float bhIdealWeightKg;
    public float bhBMI;
    public float bhTrimming;
    public float bhBodyFatRate;
    public float bhBodyFatKg;
    public float bhBodyFatFreeMassKg;
    public float bhMuscleKg;
    public float bhProteinRate;
    public float bhWaterRate;
    public float bhMuscleRate;
    public float bhBoneKg;
    public float bhBodyFatSubCutKg;
    public float bhBodyFatSubCutRate;
    public float bhSkeletalMuscleKg;
    public float bhMuscleKgListUnderOrStandard;
    public float bhMuscleKgListStandardOrExcellent;
    public int bhBMRListUnderOrStandard;
    public float bhWaterRateListUnderOrStandard;
    public float bhWaterRateListStandardOrExcellent;
    public float bhBodyFatRateListUnderFatOrStandardMinus;
    public float bhBodyFatRateListStandardMinusOrStandardPlus;
    public float bhBodyFatRateListStandardPlusOrOverFat;
    public float bhBodyFatRateListOverFatOrObese;
    public float bhBodyFatSubCutRateListUnderOrStandard;
    public float bhBodyFatSubCutRateListStandardOrOver;
    public float bhSkeletalMuscleKgListUnderOrStandard;
    public float bhSkeletalMuscleKgListStandardOrExcellent;
    public float bhBoneKgListUnderOrStandard;
    public float bhBoneKgListStandardOrExcellent;
    public float bhProteinRateListUnderOrStandard;
    public float bhProteinRateListStandardOrExcellent;

    /* ======================================================================================= */
    /** 5.2) 計算後輸出值2 **/
    public int bhMuscleKgLevel;
    public int bhBMRLevel;
    public int bhWaterRateLevel;
    public int bhBodyFatRateLevel;
    public int bhBodyFatSubCutRateLevel;
    public int bhSkeletalMuscleKgLevel;
    public int bhBoneKgLevel;
    public int bhProteinRateLevel;
    public int bhVFAL;
    public int bhVFALLevel;
    public int bhVFALListStandardOrAlert;
    public int bhVFALListAlertOrDanger;
    public int bhBodyScore;
    public int bhBodyType;
    public int bhBodyAge;
    public int bhBMR;

    /** 5.1) 計算後輸出值1 **/
    public float bhBMIListUnderOrNormal;
    public float bhBMIListNormalOrOver;
    public float bhBMIListOverOrObese;

    /** 5.2) 計算後輸出值2 **/
    public int bhBMILevel;

    /********************************************** 運動消耗資料 ***************************************************/
    public int bhAerobic;
    public int bhBicycle;
    public int bhSwim;
    public int bhWalking;
    public int bhOrientalFencing;
    public int bhJogging;
    public int bhRopeJumping;
    public int bhTaekwondo;
    public int bhBasketball;
    public int bhGateBall;
    public int bhFootball;
    public int bhMountainClimbing;
    public int bhBadminton;
    public int bhRacketBall;
    public int bhSquash;
    public int bhTableTennis;
    public int bhTennis;
    public int bhGolf;


    /**
     * Demonstrates the order of calls: set inputs, call getBodyComposition once, check the
     * outcome, and only then read results.
     */
    public static void main (String args[])
    {
        BhTwoArms140 oDataIn = new BhTwoArms140();

        oDataIn.bhAge = 50;
        oDataIn.bhHeightCm = 170.0f;
        // Float literals carry the f suffix because the fields are float; a plain double literal
        // would not compile without a cast.
        oDataIn.bhWeightKg = 50.0f;
        // Storing ordinal() ties the int to BhSex's declaration order; reordering its constants
        // silently changes what the native side receives.
        oDataIn.bhSex = BhSex.MALE.ordinal();
        oDataIn.bhPeopleType = BhPeopleType.NORMAL.ordinal();

        // The hex literal is an int and is widened to the long field.
        oDataIn.bhZTwoArmsEnCode = 0x9DAA4;

        /******************************** 計算輸出值 ************************************/
        BhErrorType nError = BhErrorType.values()[oDataIn.getBodyComposition()];

        System.out.println("错误信息：" + nError);
        System.out.println(oDataIn.getSDKVersion());

        // Any outcome without a case here leaves the switch after printing only the outcome and
        // the version.
        switch(nError)
        {
            case AGE:
                System.out.println("AGE 錯誤類型,範圍6~99,當前值" + oDataIn.bhAge);
                break;
            case WEIGHT:
                System.out.println("WEIGHT 錯誤,範圍10.0~200.0,當前值" + oDataIn.bhWeightKg);
                break;
            case HEIGHT:
                System.out.println("HEIGHT 錯誤,範圍90~220,當前值" + oDataIn.bhHeightCm);
                break;
            case SEX:
                System.out.println("SEX 錯誤類型,範圍0~1,當前值" + oDataIn.bhSex);
                break;
            case PEOPLE_TYPE:
                System.out.println("PEOPLE_TYPE 錯誤,範圍0~1" + oDataIn.bhPeopleType);
                break;
            case IMPEDANCE_TWO_ARMS:
                // The message pairs the 200 to 1200 range with the decoded value, not with the
                // encoded input.
                System.out.println("雙手阻抗錯誤,範圍200~1200,當前值" + oDataIn.bhZTwoArmsDeCode);
                break;
            case NONE:
                System.out.println("no Error");

                // ---------------------輸出計算結果--------------------------
                System.out.println("體重(Kg)=" + oDataIn.bhWeightKg);
                System.out.println("身高(cm)=" + oDataIn.bhHeightCm);
                System.out.println("年齡(歲)=" + oDataIn.bhAge);
                // values()[bhSex] turns the stored ordinal back into the constant name, so an
                // out-of-range bhSex would throw here.
                System.out.println("性別=" + BhSex.values()[oDataIn.bhSex]);
                System.out.println("用戶類型=" + oDataIn.bhPeopleType);

                System.out.println("加密阻抗-雙腳=" + oDataIn.bhZTwoArmsEnCode);
                System.out.println("解密阻抗-雙腳(Ω)=" + oDataIn.bhZTwoArmsDeCode);

                System.out.println("体脂率=" + oDataIn.bhBodyFatRate);
                System.out.println("身體年齡(歲)=" + oDataIn.bhBodyAge);
                System.out.println("身體得分(分)=" + oDataIn.bhBodyScore);
                System.out.println("身體類型=" + oDataIn.bhBodyType);
                System.out.println("理想體重(kg)=" + oDataIn.bhIdealWeightKg);

                System.out.println("BMI=" + oDataIn.bhBMI);
                System.out.println("BMI等级=" + oDataIn.bhBMILevel);

                // The three BMI bounds split the scale into four bands, which the labels order as
                // thin, normal, overweight and obese.
                System.out.println("BMI-瘦or普通=" + oDataIn.bhBMIListUnderOrNormal);
                System.out.println("BMI-普通or偏胖=" + oDataIn.bhBMIListNormalOrOver);
                System.out.println("BMI-偏胖or肥胖=" + oDataIn.bhBMIListOverOrObese );

                System.out.println("内脏脂肪等级=" + oDataIn.bhVFAL);

                System.out.println("内脏脂肪等级標準=标准or警惕" + oDataIn.bhVFALListStandardOrAlert);
                System.out.println("内脏脂肪等级標準=警惕or危险" + oDataIn.bhVFALListAlertOrDanger);
				break;
        }
    }

    /**
     * Runs once, at class initialization and before main. If the library is not on
     * java.library.path, loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
     */
    static
    {
        System.loadLibrary("bh4BodyComposition");
    }

    /**
     * Unless the library registers these methods explicitly, JNI resolves them by package, class
     * and method name. Renaming or moving this class therefore breaks the link.
     */
    public native String getSDKVersion();
    public native int getBodyComposition();
}
