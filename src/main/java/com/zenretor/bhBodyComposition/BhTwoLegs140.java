/*
 * Runs a two-leg body-composition calculation in the native library bhBodyComposition, with data
 * passed both ways through public fields. The caller sets the personal inputs and the encoded
 * two-leg impedance, then calls getBodyComposition. The returned int is turned into a BhErrorType,
 * and the result fields are meaningful to main only when that outcome is NONE. Loading the library
 * in the static initializer binds the native methods before any instance exists. main walks
 * through this sequence once with fixed sample values.
 */
package com.zenretor.bhBodyComposition;

/******************************************************************************************************************************/
/** Two Legs Code Define **/
/******************************************************************************************************************************/
public class BhTwoLegs140
{
    public String version, secret;

    /** 個人資料欄位 **/
    public float bhWeightKg;
    /**
     * main's error messages give the accepted input ranges as weight 10.0 to 200.0 kg, height 90
     * to 220 cm and age 6 to 99.
     */
    public float bhHeightCm;
    public int bhAge;
    /**
     * Both hold enum ordinals, 0 or 1 according to main's messages, so they follow the declaration
     * order of BhSex and BhPeopleType.
     */
    public int bhSex;
    public int bhPeopleType;
    public int bhProduct;
    /* ======================================================================================= */
    /** 雙腳資料欄位 **/
    public long bhZTwoLegsEnCode;
    public float bhZTwoLegsDeCode;

    /** 計算後輸出值1 **/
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

    /** 計算後輸出值2 **/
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

    /** 計算後輸出值1 **/
    public float bhBMIListUnderOrNormal;
    public float bhBMIListNormalOrOver;
    public float bhBMIListOverOrObese;

    /** 計算後輸出值2 **/
    public int bhBMILevel;

    /**運動消耗資料***/
    public int bhAerobic; //有氣運動
    public int bhBicycle; //腳踏車
    public int bhSwim; //游泳
    public int bhWalking; //走路
    public int bhOrientalFencing; //東洋劍
    public int bhJogging; //慢跑
    public int bhRopeJumping; //跳繩
    public int bhTaekwondo; //跆拳道
    public int bhBasketball; //籃球
    public int bhGateBall; //門球
    public int bhFootball; //足球
    public int bhMountainClimbing; //爬山
    public int bhBadminton; //羽球
    public int bhRacketBall; //壁球
    public int bhSquash; //壁球
    public int bhTableTennis; //乒乓球
    public int bhTennis; //網球
    public int bhGolf; //高爾夫球

    /**
     * Shows the required sequence: inputs first, a single getBodyComposition call, then a branch
     * on the outcome before any result is read.
     */
    public static void main (String args[])
    {
        BhTwoLegs140 oDataIn = new BhTwoLegs140();

        oDataIn.bhAge = 50;
        oDataIn.bhHeightCm = 170f;
        oDataIn.bhWeightKg = 50f;
        // ordinal() passes the enum's position, so reordering BhSex constants would change the
        // value the native side receives.
        oDataIn.bhSex = BhSex.MALE.ordinal();
        oDataIn.bhPeopleType = BhPeopleType.NORMAL.ordinal();

        // An int hex literal, widened to the long field.
        oDataIn.bhZTwoLegsEnCode = 0x9DAA4;

        /******************************** 計算輸出值 ************************************/
        BhErrorType nError = BhErrorType.values()[oDataIn.getBodyComposition()];

        System.out.println("错误信息：" + nError);
        System.out.println(oDataIn.getSDKVersion());

        // An outcome with no matching case prints nothing after the error name and the version
        // line.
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
            case IMPEDANCE_TWO_LEGS:
                // The range in this message refers to the decoded impedance, not to the encoded
                // value set above.
                System.out.println("雙腳阻抗錯誤,範圍200~1200,當前值" + oDataIn.bhZTwoLegsDeCode);
                break;
            case NONE:
                System.out.println("no Error");

                // ---------------------輸出計算結果--------------------------
                System.out.println("體重(Kg)=" + oDataIn.bhWeightKg);
                System.out.println("身高(cm)=" + oDataIn.bhHeightCm);
                System.out.println("年齡(歲)=" + oDataIn.bhAge);
                // Converts the stored ordinal back to its constant, so an out-of-range bhSex would
                // throw here.
                System.out.println("性別=" + BhSex.values()[oDataIn.bhSex]);
                System.out.println("用戶類型=" + oDataIn.bhPeopleType);

                System.out.println("加密阻抗-雙腳=" + oDataIn.bhZTwoLegsEnCode);
                System.out.println("解密阻抗-雙腳(Ω)=" + oDataIn.bhZTwoLegsDeCode);

                System.out.println("体脂率=" + oDataIn.bhBodyFatRate);
                System.out.println("身體年齡(歲)=" + oDataIn.bhBodyAge);
                System.out.println("身體得分(分)=" + oDataIn.bhBodyScore);
                System.out.println("身體類型=" + oDataIn.bhBodyType);
                System.out.println("理想體重(kg)=" + oDataIn.bhIdealWeightKg);

                System.out.println("BMI=" + oDataIn.bhBMI);
                System.out.println("BMI等级=" + oDataIn.bhBMILevel);

                // The labels read these bounds, in ascending order, as thin or normal, normal or
                // overweight, and overweight or obese.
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
     * Executes when the class is first initialized. A missing library makes loadLibrary throw
     * UnsatisfiedLinkError, after which neither native method can be called.
     */
    static
    {
        System.loadLibrary("bhBodyComposition");
    }

    /**
     * Without explicit registration by the library, JNI binds these through the package, class and
     * method names, so those names must stay as they are.
     */
    public native String getSDKVersion();
    public native int getBodyComposition();
}
