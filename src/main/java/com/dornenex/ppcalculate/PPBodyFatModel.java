package com.dornenex.ppcalculate;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.vo.PPUserGender;
import com.dornenex.ppbase.vo.PPUserModel;
import com.dornenex.ppcalculate.vo.PPBodyType;
import com.dornenex.ppcalculate.vo.PPBodyfatErrorType;

/**
 * Body composition of one weighing, computed from the scale's weight and impedance and the user's
 * height, age and sex with published bioimpedance equations: fat-free mass (Sun et al. 2003,
 * resistance only), skeletal muscle (Janssen et al. 2000), BMR (Mifflin-St Jeor), water, protein
 * and mineral as 73/20/7 % of the fat-free mass. Visceral fat, body age, WHR and the five segments
 * are estimates derived from these (segments from the 8-electrode impedances when present,
 * otherwise by typical shares). Without a usable impedance only weight, BMI and BMR are filled and
 * errorType tells why. Plain fields, so the model round-trips through Gson.
 */
public class PPBodyFatModel {
    /** Fat % limits low/standard/high of men and women; muscle shares of arm, leg, trunk. */
    private static final float[] FAT_MALE = {10, 20, 25}, FAT_FEMALE = {20, 30, 35};
    private static final double[] FAT_SHARE = {0.07, 0.17, 0.52}, LEAN_SHARE = {0.055, 0.19, 0.51};

    public PPBodyfatErrorType errorType = PPBodyfatErrorType.PP_ERROR_TYPE_NONE;
    public PPUserGender ppSex = PPUserGender.PPUserGenderMale;
    public int ppAge, ppHeightCm;
    /** Whole-body impedance used, ohm. */
    public long ppImpedance;
    public float ppWeightKg, ppBMI, ppStandardWeightKg;
    /** Body fat, percent and kg; ppLoseFatWeightKg is the fat-free mass. */
    public float ppFat, ppBodyfatKg, ppLoseFatWeightKg;
    public float ppWaterPercentage, ppWaterKg, ppProteinPercentage, ppProteinKg, ppMineralKg, ppBoneKg;
    /** Soft lean mass (fat-free mass less bone) and skeletal muscle. */
    public float ppMuscleKg, ppMusclePercentage, ppSkeletalMuscleKg, ppSkeletalMusclePercentage;
    public int ppVisceralFat, ppBMR, ppBodyAge;
    public float ppWHR;
    public PPBodyType ppBodyType;
    public float ppBodyFatKgLeftArm, ppBodyFatKgRightArm, ppBodyFatKgLeftLeg, ppBodyFatKgRightLeg, ppBodyFatKgTrunk;
    public float ppMuscleKgLeftArm, ppMuscleKgRightArm, ppMuscleKgLeftLeg, ppMuscleKgRightLeg, ppMuscleKgTrunk;
    /** Segment levels: 0 low, 1 standard, 2 high. */
    public int ppLeftArmFatLevel, ppRightArmFatLevel, ppLeftLegFatLevel, ppRightLegFatLevel, ppTrunkFatLevel;
    public int ppLeftArmMuscleLevel, ppRightArmMuscleLevel, ppLeftLegMuscleLevel, ppRightLegMuscleLevel, ppTrunkMuscleLevel;

    public PPBodyFatModel() {
    }

    public PPBodyFatModel(PPBodyBaseModel base) {
        PPUserModel user = base.getUserModel();
        if (user != null) {
            ppSex = user.getSex();
            ppAge = user.getAge();
            ppHeightCm = user.getUserHeight();
        }
        boolean male = isMale();
        double w = base.getPpWeightKg(), h = ppHeightCm, m = h / 100;
        ppWeightKg = r1(w);
        ppImpedance = wholeBodyImpedance(base);
        errorType = ppAge < 10 || ppAge > 99 ? PPBodyfatErrorType.PP_ERROR_TYPE_AGE
                : h < 90 || h > 220 ? PPBodyfatErrorType.PP_ERROR_TYPE_HEIGHT
                : w < 10 || w > 250 ? PPBodyfatErrorType.PP_ERROR_TYPE_WEIGHT
                : ppImpedance < 200 || ppImpedance > 1500 ? PPBodyfatErrorType.PP_ERROR_TYPE_IMPEDANCE
                : PPBodyfatErrorType.PP_ERROR_TYPE_NONE;
        if (h > 0) {
            ppBMI = r1(w / (m * m));
            ppStandardWeightKg = r1(22 * m * m);
        }
        ppBMR = (int) Math.round(10 * w + 6.25 * h - 5 * ppAge + (male ? 5 : -161));
        if (errorType != PPBodyfatErrorType.PP_ERROR_TYPE_NONE) return;

        double r = ppImpedance, index = h * h / r;
        double ffm = male ? -10.68 + 0.65 * index + 0.26 * w + 0.02 * r : -9.53 + 0.69 * index + 0.17 * w + 0.02 * r;
        ffm = Math.max(0.4 * w, Math.min(0.97 * w, ffm));
        double fat = w - ffm, fatPct = fat / w * 100, mineral = 0.07 * ffm, bone = mineral / 1.235, muscle = ffm - bone;
        double skeletal = Math.max(0, 0.401 * index + (male ? 3.825 : 0) - 0.071 * ppAge + 5.102);
        ppFat = r1(fatPct);
        ppBodyfatKg = r1(fat);
        ppLoseFatWeightKg = r1(ffm);
        ppWaterKg = r1(0.73 * ffm);
        ppWaterPercentage = r1(73 * ffm / w);
        ppProteinKg = r1(0.20 * ffm);
        ppProteinPercentage = r1(20 * ffm / w);
        ppMineralKg = r1(mineral);
        ppBoneKg = r1(bone);
        ppMuscleKg = r1(muscle);
        ppMusclePercentage = r1(muscle / w * 100);
        ppSkeletalMuscleKg = r1(skeletal);
        ppSkeletalMusclePercentage = r1(skeletal / w * 100);

        float[] limits = standardFatRange();
        double mid = (limits[0] + limits[1]) / 2;
        ppVisceralFat = (int) Math.max(1, Math.min(30, Math.round(
                (male ? 0.5 : 0.35) * fatPct + 0.1 * (ppAge - 20) - (male ? 3 : 4))));
        ppBodyAge = (int) Math.round(Math.max(Math.max(10, ppAge - 10), Math.min(ppAge + 10, ppAge + (fatPct - mid) / 2)));
        ppWHR = Math.round(100 * Math.max(0.6, Math.min(1.2, (male ? 0.80 : 0.74) + (fatPct - mid) * 0.006))) / 100f;

        double stdMuscle = standardMuscleKg();
        int fatBand = band(fatPct, limits[0], limits[1]);
        int muscleBand = band(muscle / stdMuscle, 0.9, 1.1);
        ppBodyType = PPBodyType.of(fatBand, muscleBand);

        double[] lean = leanShares(base, h);
        double stdFat = ppStandardWeightKg * mid / 100;
        float[] f = new float[5], l = new float[5];
        int[] fl = new int[5], ml = new int[5];
        for (int s = 0; s < 5; s++) {   // left arm, right arm, left leg, right leg, trunk
            int kind = s < 2 ? 0 : s < 4 ? 1 : 2;
            f[s] = r1(fat * FAT_SHARE[kind]);
            l[s] = r1(muscle * lean[s]);
            fl[s] = band(fat * FAT_SHARE[kind] / (stdFat * FAT_SHARE[kind]), 0.9, 1.1);
            ml[s] = band(muscle * lean[s] / (stdMuscle * LEAN_SHARE[kind]), 0.9, 1.1);
        }
        ppBodyFatKgLeftArm = f[0]; ppBodyFatKgRightArm = f[1]; ppBodyFatKgLeftLeg = f[2]; ppBodyFatKgRightLeg = f[3]; ppBodyFatKgTrunk = f[4];
        ppMuscleKgLeftArm = l[0]; ppMuscleKgRightArm = l[1]; ppMuscleKgLeftLeg = l[2]; ppMuscleKgRightLeg = l[3]; ppMuscleKgTrunk = l[4];
        ppLeftArmFatLevel = fl[0]; ppRightArmFatLevel = fl[1]; ppLeftLegFatLevel = fl[2]; ppRightLegFatLevel = fl[3]; ppTrunkFatLevel = fl[4];
        ppLeftArmMuscleLevel = ml[0]; ppRightArmMuscleLevel = ml[1]; ppLeftLegMuscleLevel = ml[2]; ppRightLegMuscleLevel = ml[3]; ppTrunkMuscleLevel = ml[4];
    }

    public boolean isMale() {
        return ppSex != PPUserGender.PPUserGenderFemale;
    }

    /** Body fat % limits of the sex: low, standard, high. */
    public float[] standardFatRange() {
        return isMale() ? FAT_MALE.clone() : FAT_FEMALE.clone();
    }

    /** Soft lean mass of the standard weight (BMI 22) at the middle of the standard fat range. */
    public double standardMuscleKg() {
        float[] limits = standardFatRange();
        return ppStandardWeightKg * (1 - (limits[0] + limits[1]) / 200.0) * (1 - 0.07 / 1.235);
    }

    /** 0 below low, 2 above high, else 1. */
    static int band(double value, double low, double high) {
        return value < low ? 0 : value > high ? 2 : 1;
    }

    /** Right arm + trunk + right leg at 100 kHz for an 8-electrode weighing, else the scale's value. */
    private static long wholeBodyImpedance(PPBodyBaseModel b) {
        if (hasSegments(b)) return b.getZ100KhzRightArmEnCode() + b.getZ100KhzTrunkEnCode() + b.getZ100KhzRightLegEnCode();
        return b.getImpedance() > 0 ? b.getImpedance() : b.getPpImpedance100EnCode();
    }

    private static boolean hasSegments(PPBodyBaseModel b) {
        return b.getZ100KhzLeftArmEnCode() > 0 && b.getZ100KhzRightArmEnCode() > 0 && b.getZ100KhzLeftLegEnCode() > 0
                && b.getZ100KhzRightLegEnCode() > 0 && b.getZ100KhzTrunkEnCode() > 0;
    }

    /** Lean share of each segment: length^2 / impedance (arm 0.36, leg 0.47, trunk 0.30 of the height), normalised. */
    private static double[] leanShares(PPBodyBaseModel b, double h) {
        if (!hasSegments(b)) return new double[]{LEAN_SHARE[0], LEAN_SHARE[0], LEAN_SHARE[1], LEAN_SHARE[1], LEAN_SHARE[2]};
        double arm = Math.pow(0.36 * h, 2), leg = Math.pow(0.47 * h, 2), trunk = Math.pow(0.30 * h, 2);
        double[] s = {arm / b.getZ100KhzLeftArmEnCode(), arm / b.getZ100KhzRightArmEnCode(), leg / b.getZ100KhzLeftLegEnCode(),
                leg / b.getZ100KhzRightLegEnCode(), trunk / b.getZ100KhzTrunkEnCode()};
        double sum = 0;
        for (double v : s) sum += v;
        for (int i = 0; i < s.length; i++) s[i] /= sum;
        return s;
    }

    private static float r1(double v) {
        return Math.round(v * 10) / 10f;
    }

    @Override
    public String toString() {
        return "PPBodyFatModel{error=" + errorType + ", sex=" + ppSex + ", age=" + ppAge + ", height=" + ppHeightCm
                + ", weight=" + ppWeightKg + ", impedance=" + ppImpedance + ", BMI=" + ppBMI + ", fat=" + ppFat
                + "%, water=" + ppWaterPercentage + "%, muscle=" + ppMuscleKg + ", skeletal=" + ppSkeletalMuscleKg
                + ", bone=" + ppBoneKg + ", visceral=" + ppVisceralFat + ", BMR=" + ppBMR + ", bodyAge=" + ppBodyAge
                + ", WHR=" + ppWHR + ", type=" + ppBodyType + '}';
    }
}
