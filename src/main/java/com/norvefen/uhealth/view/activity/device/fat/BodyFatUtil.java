/*
 * Turns a scale reading into a BodyFat record with a level code for each measure, and supplies the
 * band tables, label resources, text and colours that present those codes. convertWeightData
 * copies the raw values, then assess computes BMI and calls one private assessor per measure; each
 * assessor picks a table by sex and by age, height or weight and returns a code string from "0"
 * upward. The public get*Array and get*MarkerId pairs branch the same way as the assessors, so a
 * caller gets band edges and their label resource for the same band. The get*Level, get*Level2 and
 * get*LevelColor methods map a stored code to a string resource, a fixed Chinese label or a colour
 * resource, and getHomeData combines them into eight BfHomeData entries.
 */
package com.norvefen.uhealth.view.activity.device.fat;

import com.norvefen.bluetooth.le.device.scale.WeightData;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.viewModel.model.fat.BfHomeData;
import com.norvefen.uhealth.viewModel.model.fat.BodyFat;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and the Standards tables. Every method here that takes sex tests it
 * with "0".equals, so "0" selects the tables named male and any other value, null included,
 * selects the female ones.
 */
public class BodyFatUtil {

    /**
     * Builds a new BodyFat from the reading plus the profile values, then derives all level codes.
     * Sex arrives as an int and becomes "0" only when it is 0; any other value, such as 2, is
     * graded with the female tables. Height is the value in cm that assess squares for BMI.
     */
    public static BodyFat convertWeightData(WeightData data, int sex, int age, int height) {
        BodyFat bf = new BodyFat();
        bf.setBmr(data.getBmr());
        bf.setBones(data.getBones());
        bf.setFat(data.getFat());
        bf.setMuscle(data.getMuscle());
        bf.setVisceralFat(data.getVisceralFat());
        bf.setWater(data.getWaterRate());
        bf.setWeight(data.getWeight());
        bf.setBodyAge(data.getBodyAge());
        bf.setSex(sex);
        bf.setAge(age);
        bf.setHeight(height);
        // Level codes are computed only after every setter has run, because assess reads fat,
        // water, weight and the other values back from bf.
        assess(bf, age, sex == 0 ? "0": "1", height);
        return bf;
    }

    /**
     * Writes each level field from values already stored on data. Bones are graded against data's
     * weight, muscle against height, and fat and BMR against age. BMI is computed and stored here
     * as well, so BodyFat's bmi is only filled in after this runs.
     */
    private static void  assess(BodyFat data, int age, String sex, int height) {
        data.setFatLevel(assessFat(data.getFat(), age, sex));
        data.setWaterLevel(assessWater(data.getWater(), sex));
        data.setVisceralFatLevel(assessVisceralFat(data.getVisceralFat()));
        data.setMuscleLevel(assessMuscle(data.getMuscle(), sex, height));
        // Bones use body weight to pick their table, so the weight setter in convertWeightData
        // must run before this line.
        data.setBonesLevel(assessBones(data.getBones(), sex, data.getWeight()));
        // height is in cm, BMI rounded to one decimal
        float bmi = data.getWeight() / (height * height) * 10000;
        // The rounding goes through a string. Locale.US keeps "." as the decimal separator so
        // Float.parseFloat can read the text back whatever the device locale is. Example: weight
        // 70 and height 175 give 70 / 30625 * 10000 = 22.857..., formatted as "22.9" and stored as
        // 22.9; assessBmi and assessWeight both grade that as "1".
        bmi = Float.parseFloat(String.format(Locale.US, "%.1f", bmi));
        data.setBmi(bmi);
        data.setBmiLevel(assessBmi(bmi));
        data.setBmrLevel(assessBmr(data.getBmr(), sex, age));
        // Body age yields "2" only when the device's body age is greater than the real age. Equal
        // or lower gives "1", and no "0" code is produced for this measure.
        data.setBodyAgeLevel(data.getBodyAge() > age ? "2" : "1");
        // Weight level is derived from the rounded BMI, not from the raw weight.
        data.setWeightLevel(assessWeight(bmi));
    }

    /**
     * Five-level grade, "0" to "4", with three age bands per sex: under 40, 40 to 59, and 60 or
     * over. Each band's four cut-offs equal the inner values of the matching fat_* array in
     * Standards. Every comparison is strict, so a value equal to a cut-off moves up a level.
     * Example: sex "0", age 35 and fat 17.0 fail value < 17 but pass value < 22, giving "2".
     */
    private static String assessFat(float value, int age, String sex) {
        if ("0".equals(sex)) {
            if (age < 40) {
                if (value < 11) {
                    return "0";
                } else if (value < 17) {
                    return "1";
                } else if (value < 22) {
                    return "2";
                } else if (value < 27) {
                    return "3";
                } else {
                    return "4";
                }
            } else if (age < 60) {
                if (value < 12) {
                    return "0";
                } else if (value < 18) {
                    return "1";
                } else if (value < 23) {
                    return "2";
                } else if (value < 28) {
                    return "3";
                } else {
                    return "4";
                }
            } else {
                if (value < 14) {
                    return "0";
                } else if (value < 20) {
                    return "1";
                } else if (value < 25) {
                    return "2";
                } else if (value < 30) {
                    return "3";
                } else {
                    return "4";
                }
            }
        } else {
            // Any sex other than "0" lands here. Example: sex "1", age 45 and fat 30 fail < 22 and
            // < 29 but pass < 36, giving "2".
            if (age < 40) {
                if (value < 21) {
                    return "0";
                } else if (value < 28) {
                    return "1";
                } else if (value < 35) {
                    return "2";
                } else if (value < 40) {
                    return "3";
                } else {
                    return "4";
                }
            } else if (age < 60) {
                if (value < 22) {
                    return "0";
                } else if (value < 29) {
                    return "1";
                } else if (value < 36) {
                    return "2";
                } else if (value < 41) {
                    return "3";
                } else {
                    return "4";
                }
            } else {
                if (value < 23) {
                    return "0";
                } else if (value < 30) {
                    return "1";
                } else if (value < 37) {
                    return "2";
                } else if (value < 42) {
                    return "3";
                } else {
                    return "4";
                }
            }
        }
    }

    /**
     * Four BMI levels with strict upper bounds at 18.5, 24 and 28, the same values as the inner
     * entries of Standards.bmi. A BMI of exactly 24.0 is therefore "2", not "1".
     */
    private static String assessBmi(float value) {
        if (value < 18.5) {
            return "0";
        } else if (value < 24) {
            return "1";
        } else if (value < 28) {
            return "2";
        } else {
            return "3";
        }
    }

    /**
     * Three weight levels taken from BMI alone. The 18.5 and 24 bounds match assessBmi, but every
     * BMI from 24 up falls into "2", so no fourth weight level exists.
     */
    private static String assessWeight(float bmi) {
        if (bmi < 18.5) {
            return "0";
        } else if (bmi < 24) {
            return "1";
        } else {
            return "2";
        }
    }

    /**
     * Three water levels per sex with strict bounds. For sex "0", values below 55 give "0" and
     * values from 66 give "2"; for other values of sex the limits are 45 and 61. Example: sex "0"
     * with water 65.5 is "1".
     */
    private static String assessWater(float value, String sex) {
        if ("0".equals(sex)) {
            if (value < 55) {
                return "0";
            } else if (value < 66) {
                return "1";
            } else {
                return "2";
            }
        } else {
            if (value < 45) {
                return "0";
            } else if (value < 61) {
                return "1";
            } else {
                return "2";
            }
        }
    }

    /**
     * Visceral fat is an int rating graded without sex. Below 10 gives "0", 10 to 15 gives "1",
     * and 16 or more gives "2". The bounds equal the inner values 10 and 16 of
     * Standards.visceral_fat.
     */
    private static String assessVisceralFat(int value) {
        if (value < 10) {
            return "0";
        } else if (value < 16) {
            return "1";
        } else {
            return "2";
        }
    }

    /**
     * First picks a height table: below 160, 160 to 170 and above 170 cm for sex "0"; below 150,
     * 150 to 160 and above 160 otherwise. It then grades against indices 1 and 2 of that table:
     * below [1] is "0", from [1] up to and including [2] is "1", and above [2] is "2". Example:
     * sex "0", height 175, muscle 59.4 gives "1" and 59.5 gives "2".
     */
    private static String assessMuscle(float value, String sex, int height) {
        if ("0".equals(sex)) {
            if (height < 160) {
                if (value < Standards.muscle_male_160[1]) {
                    return "0";
                } else if (value <= Standards.muscle_male_160[2]) {
                    return "1";
                } else {
                    return "2";
                }
            } else if (height < 171) {
                if (value < Standards.muscle_male_170[1]) {
                    return "0";
                } else if (value <= Standards.muscle_male_170[2]) {
                    return "1";
                } else {
                    return "2";
                }
            } else {
                if (value < Standards.muscle_male_over_170[1]) {
                    return "0";
                } else if (value <= Standards.muscle_male_over_170[2]) {
                    return "1";
                } else {
                    return "2";
                }
            }
        } else {
            if (height < 150) {
                if (value < Standards.muscle_female_150[1]) {
                    return "0";
                } else if (value <= Standards.muscle_female_150[2]) {
                    return "1";
                } else {
                    return "2";
                }
            } else if (height < 161) {
                if (value < Standards.muscle_female_160[1]) {
                    return "0";
                } else if (value <= Standards.muscle_female_160[2]) {
                    return "1";
                } else {
                    return "2";
                }
            } else {
                if (value < Standards.muscle_female_over_160[1]) {
                    return "0";
                } else if (value <= Standards.muscle_female_over_160[2]) {
                    return "1";
                } else {
                    return "2";
                }
            }
        }
    }

    /**
     * Same scheme as assessMuscle, but the table is chosen by body weight in kg. For sex "0" the
     * bands are below 60, 60 to 75 inclusive, and above 75; otherwise they are below 45, 45 to 60
     * inclusive, and above 60. Weight is a float, so 75.0 uses the middle table while 75.1 uses
     * the upper one. Example: sex "1", weight 50 and bones 2.0 fall inside bones_female_60's [1.9,
     * 2.5], giving "1".
     */
    private static String assessBones(float value, String sex, float weight) {
        if ("0".equals(sex)) {
            if (weight < 60) {
                if (value < Standards.bones_male_59[1]) {
                    return "0";
                } else if (value <= Standards.bones_male_59[2]) {
                    return "1";
                } else {
                    return "2";
                }
            } else if (weight <= 75) {
                if (value < Standards.bones_male_75[1]) {
                    return "0";
                } else if (value <= Standards.bones_male_75[2]) {
                    return "1";
                } else {
                    return "2";
                }
            } else {
                if (value < Standards.bones_male_over_75[1]) {
                    return "0";
                } else if (value <= Standards.bones_male_over_75[2]) {
                    return "1";
                } else {
                    return "2";
                }
            }
        } else {
            if (weight < 45) {
                if (value < Standards.bones_female_45[1]) {
                    return "0";
                } else if (value <= Standards.bones_female_45[2]) {
                    return "1";
                } else {
                    return "2";
                }
            } else if (weight <= 60) {
                if (value < Standards.bones_female_60[1]) {
                    return "0";
                } else if (value <= Standards.bones_female_60[2]) {
                    return "1";
                } else {
                    return "2";
                }
            } else {
                if (value < Standards.bones_female_over_60[1]) {
                    return "0";
                } else if (value <= Standards.bones_female_over_60[2]) {
                    return "1";
                } else {
                    return "2";
                }
            }
        }
    }

    /**
     * Only two levels exist here. Each sex and age band (under 30, 30 to 49, 50 to 69, 70 and
     * over) has a single floor: "0" below it, "1" at or above it. Example: sex "1" and age 30 fall
     * in the second band, so a BMR of 1160 is "0" and 1170 is "1". The same floors are repeated in
     * getBmrArray, so the two must change together.
     */
    private static String assessBmr(int value, String sex, int age) {
        if ("0".equals(sex)) {
            if (age < 30) {
                if (value < 1550) {
                    return "0";
                } else {
                    return "1";
                }
            } else if (age < 50) {
                if (value < 1500) {
                    return "0";
                } else {
                    return "1";
                }
            } else if (age < 70) {
                if (value < 1350) {
                    return "0";
                } else {
                    return "1";
                }
            } else {
                if (value < 1220) {
                    return "0";
                } else {
                    return "1";
                }
            }
        } else {
            if (age < 30) {
                if (value < 1210) {
                    return "0";
                } else {
                    return "1";
                }
            } else if (age < 50) {
                if (value < 1170) {
                    return "0";
                } else {
                    return "1";
                }
            } else if (age < 70) {
                if (value < 1110) {
                    return "0";
                } else {
                    return "1";
                }
            } else {
                if (value < 1010) {
                    return "0";
                } else {
                    return "1";
                }
            }
        }
    }

    /**
     * Returns the table assessMuscle grades against for the same arguments. The tests are written
     * as height > 170 or > 160 rather than < 171 or < 161, but for whole-cm heights they select
     * the same band.
     */
    public static float[] getMuscleArray(String sex, int height) {
        if ("0".equals(sex)) {
            if (height < 160) {
                return Standards.muscle_male_160;
            } else if (height > 170) {
                return Standards.muscle_male_over_170;
            } else {
                return Standards.muscle_male_170;
            }
        } else {
            if (height < 150) {
                return Standards.muscle_female_150;
            } else if (height > 160) {
                return Standards.muscle_female_over_160;
            } else {
                return Standards.muscle_female_160;
            }
        }
    }

    /**
     * Resource id of the label array for the band that getMuscleArray returns with the same
     * arguments. The two methods' branches must stay in step so the labels line up with the band
     * edges.
     */
    public static int getMuscleMarkerId(String sex, int height) {
        if ("0".equals(sex)) {
            if (height < 160) {
                return R.array.muscle_marker_0_160;
            } else if (height > 170) {
                return R.array.muscle_marker_0_180;
            } else {
                return R.array.muscle_marker_0_170;
            }
        } else {
            if (height < 150) {
                return R.array.muscle_marker_1_150;
            } else if (height > 160) {
                return R.array.muscle_marker_1_170;
            } else {
                return R.array.muscle_marker_1_160;
            }
        }
    }

    /**
     * Water tables are chosen by sex only, with no age or height split.
     */
    public static float[] getWaterArray(String sex) {
        if ("0".equals(sex)) {
            return Standards.water_male;
        } else {
            return Standards.water_female;
        }
    }

    /**
     * Label array resource for the water table. Sex "0" and every other value each map to one id.
     */
    public static int getWaterMarkerId(String sex) {
        if ("0".equals(sex)) {
            return R.array.water_marker_0;
        } else {
            return R.array.water_marker_1;
        }
    }

    /**
     * Fat table for the age band assessFat uses (under 40, 40 to 59, 60 and over), written here as
     * age > 59. Its indices 1 to 4 are assessFat's cut-offs, and indices 0 and 5 hold 5 and 45 as
     * the outer ends.
     */
    public static float[] getFatArray(String sex, int age) {
        if ("0".equals(sex)) {
            if (age < 40) {
                return Standards.fat_male_18;
            } else if (age > 59) {
                return Standards.fat_male_60;
            } else {
                return Standards.fat_male_40;
            }
        } else {
            if (age < 40) {
                return Standards.fat_female_18;
            } else if (age > 59) {
                return Standards.fat_female_60;
            } else {
                return Standards.fat_female_40;
            }
        }
    }

    /**
     * Label array resource matching getFatArray's band for the same sex and age.
     */
    public static int getFatMarkerId(String sex, int age) {
        if ("0".equals(sex)) {
            if (age < 40) {
                return R.array.fat_marker_0_39;
            } else if (age > 59) {
                return R.array.fat_marker_0_60;
            } else {
                return R.array.fat_marker_0_59;
            }
        } else {
            if (age < 40) {
                return R.array.fat_marker_1_39;
            } else if (age > 59) {
                return R.array.fat_marker_1_60;
            } else {
                return R.array.fat_marker_1_59;
            }
        }
    }

    /**
     * Bones table for the weight band assessBones uses. The test weight > 75 here and weight <= 75
     * there split at the same point, fractional weights included.
     */
    public static float[] getBonesArray(String sex, float weight) {
        if ("0".equals(sex)) {
            if (weight < 60) {
                return Standards.bones_male_59;
            } else if (weight > 75) {
                return Standards.bones_male_over_75;
            } else {
                return Standards.bones_male_75;
            }
        } else {
            if (weight < 45) {
                return Standards.bones_female_45;
            } else if (weight > 60) {
                return Standards.bones_female_over_60;
            } else {
                return Standards.bones_female_60;
            }
        }
    }

    /**
     * Label array resource matching getBonesArray's band for the same sex and weight.
     */
    public static int getBonesMarkerId(String sex, float weight) {
        if ("0".equals(sex)) {
            if (weight < 60) {
                return R.array.bones_marker_0_59;
            } else if (weight > 75) {
                return R.array.bones_marker_0_76;
            } else {
                return R.array.bones_marker_0_75;
            }
        } else {
            if (weight < 45) {
                return R.array.bones_marker_1_44;
            } else if (weight > 60) {
                return R.array.bones_marker_1_61;
            } else {
                return R.array.bones_marker_1_60;
            }
        }
    }

    /**
     * Builds a three-point scale around the BMR floor that assessBmr uses for the same sex and
     * age: 400 below it, the floor itself, and 500 above it. Example: sex "0" and age 25 give
     * {1150, 1550, 2050}. The initial 0 never survives, since every branch assigns bmr.
     */
    public static float[] getBmrArray(String sex, int age) {
        int bmr = 0;
        if ("0".equals(sex)) {
            if (age < 30) {
                bmr = 1550;
            } else if (age < 50) {
                bmr = 1500;
            } else if (age < 70) {
                bmr = 1350;
            } else {
                bmr = 1220;
            }
        } else {
            if (age < 30) {
                bmr = 1210;
            } else if (age < 50) {
                bmr = 1170;
            } else if (age < 70) {
                bmr = 1110;
            } else {
                bmr = 1010;
            }
        }
        return new float[]{bmr - 400, bmr, bmr + 500};
    }

    /**
     * Only the middle point gets a label, the floor written as a whole number; the outer points
     * stay as empty strings. Example: sex "1" and age 40 give {"", "1170", ""}.
     */
    public static String[] getBmrMarker(String sex, int age) {
        float[] array = getBmrArray(sex, age);
        return new String[]{"" , String.valueOf((int) array[1]), ""};
    }

    /**
     * Four-point weight scale for a height in cm: the weights at BMI 18.5 and BMI 24, each padded
     * outward by 20 kg. Example: height 170 gives 53.5 and 69.4, so the result is {33.5, 53.5,
     * 69.4, 89.4}.
     */
    public static float[] getWeightArray(int height) {
        float weightFrom = getStandardWeight(18.5f, height);
        float weightTo = getStandardWeight(24.0f, height);
        float leftMin = weightFrom - 20.0f;
        float rightMax = weightTo + 20.0f;
        // The lower end is kept only when it is positive. Example: height 100 gives 18.5 and 24.0,
        // and 18.5 - 20 is negative, so the first point becomes 0.
        if (leftMin > 0.0f) {
            return new float[]{leftMin, weightFrom, weightTo, rightMax};
        } else {
            return new float[]{0.0f, weightFrom, weightTo, rightMax};
        }
    }

    /**
     * Labels only the two inner points, using String.valueOf on floats, so they read like "53.5";
     * both ends are blank.
     */
    public static String[] getWeightMarker(int height) {
        float[] array = getWeightArray(height);
        return new String[]{"" , String.valueOf(array[1]), String.valueOf(array[2]), ""};
    }

    // weight in kg for the given BMI at a height in cm
    private static float getStandardWeight(float bmi, int height) {
        float heightValue = height;
        // The bmi * height * height product is computed in float and only then widened to double.
        // The 0.0001 factor turns cm² into m². Example: 24 * 170 * 170 * 0.0001 = 69.36, which
        // rounds to 69.4.
        double multiply = bmi * heightValue * heightValue * 0.0001;
        return roundHalfUpWithOneScal(multiply);
    }

    /**
     * Rounds to one decimal place, half-up, applied to the exact binary value that the
     * BigDecimal(double) constructor takes from param. The result is then narrowed back to float.
     */
    private static float roundHalfUpWithOneScal(double param) {
        BigDecimal bigDecimal = new BigDecimal(param);
        BigDecimal result = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return result.floatValue();
    }

    /**
     * Combines a fat level and a muscle level into one of nine fixed Chinese body-type labels. Fat
     * "0", fat "1" and every other fat code choose the outer branch; muscle "0", muscle "1" and
     * every other muscle code choose the inner one. Both arguments must be non-null, because a
     * switch on a null String throws NullPointerException.
     */
    public static String getBodyShape(String fat, String muscle) {
        switch (fat) {
            case "0":
                switch (muscle) {
                    case "0":
                        return "偏瘦型";
                    case "1":
                        return "缺乏锻炼型";
                    default:
                        return "隐性肥胖型";
                }
            case "1":
                switch (muscle) {
                    case "0":
                        return "偏瘦肌肉型";
                    case "1":
                        return "标准型";
                    default:
                        return "偏胖型";
                }
            // Because assessFat produces "0" to "4", fat codes "2", "3" and "4" all share this
            // group, along with any unexpected string.
            default:
                switch (muscle) {
                    case "0":
                        return "运动员型";
                    case "1":
                        return "标准肌肉型";
                    default:
                        return "肌肉型肥胖";
                }
        }
    }

    /**
     * Maps a bones level code to its remark string resource. Any code other than "0", "1" or "2"
     * returns 0, the same value getHomeData uses for an empty entry. As with every level lookup
     * except getWeightLevel, a null code throws at the switch.
     */
    public static int getBonesLevel(String level) {
        int result = 0;
        switch (level) {
            case "0":
                result = R.string.bones_remark_0;
                break;
            case "1":
                result = R.string.bones_remark_1;
                break;
            case "2":
                result = R.string.bones_remark_2;
                break;
        }
        return result;
    }

    /**
     * Colour for a bones level: "0" to "2" map to weight_level_0 through weight_level_2, and
     * unknown codes give 0.
     */
    public static int getBonesLevelColor(String level) {
        int color = 0;
        switch (level) {
            case "0":
                color = R.color.weight_level_0;
                break;
            case "1":
                color = R.color.weight_level_1;
                break;
            case "2":
                color = R.color.weight_level_2;
                break;
        }
        return color;
    }

    /**
     * Remark string resource for the three muscle codes that assessMuscle writes; any other code
     * gives 0.
     */
    public static int getMuscleLevel(String level) {
        int result = 0;
        switch (level) {
            case "0":
                result = R.string.muscle_remark_0;
                break;
            case "1":
                result = R.string.muscle_remark_1;
                break;
            case "2":
                result = R.string.muscle_remark_2;
                break;
        }
        return result;
    }

    /**
     * Fixed Chinese label for a visceral fat code. Unknown codes give an empty string rather than
     * null, and the same holds for the other *Level2 methods.
     */
    public static String getVfLevel2(String level) {
        String result = "";
        switch (level) {
            case "0":
                result = "正常";
                break;
            case "1":
                result = "偏高";
                break;
            case "2":
                result = "严重偏高";
                break;
        }
        return result;
    }

    public static String getMuscleLevel2(String level) {
        String result = "";
        switch (level) {
            case "0":
                result = "偏低";
                break;
            case "1":
                result = "正常";
                break;
            case "2":
                result = "偏高";
                break;
        }
        return result;
    }

    public static String getBonesLevel2(String level) {
        String result = "";
        switch (level) {
            case "0":
                result = "偏低";
                break;
            case "1":
                result = "正常";
                break;
            case "2":
                result = "偏高";
                break;
        }
        return result;
    }

    /**
     * Colour for a muscle level, with the same mapping as getBonesLevelColor.
     */
    public static int getMuscleLevelColor(String level) {
        int color = 0;
        switch (level) {
            case "0":
                color = R.color.weight_level_0;
                break;
            case "1":
                color = R.color.weight_level_1;
                break;
            case "2":
                color = R.color.weight_level_2;
                break;
        }
        return color;
    }

    /**
     * Remark string resource for the three visceral fat codes.
     */
    public static int getVfLevel(String level) {
        int result = 0;
        switch (level) {
            case "0":
                result = R.string.vf_remark_0;
                break;
            case "1":
                result = R.string.vf_remark_1;
                break;
            case "2":
                result = R.string.vf_remark_2;
                break;
        }
        return result;
    }

    /**
     * Used for visceral fat in getHomeData, with colours shifted one step up: "0" shows
     * weight_level_1, "1" shows weight_level_2, and "2" shows weight_level_3.
     */
    public static int getBfLevelColor(String level) {
        int color = 0;
        switch (level) {
            case "0":
                color = R.color.weight_level_1;
                break;
            case "1":
                color = R.color.weight_level_2;
                break;
            case "2":
                color = R.color.weight_level_3;
                break;
        }
        return color;
    }

    /**
     * BMR has only two codes, so only "0" and "1" map to remarks.
     */
    public static int getBmrLevel(String level) {
        int result = 0;
        switch (level) {
            case "0":
                result = R.string.bmr_remark_0;
                break;
            case "1":
                result = R.string.bmr_remark_1;
                break;
        }
        return result;
    }

    /**
     * Colour for BMR: "0" maps to weight_level_0 and "1" to weight_level_1; there is no third
     * colour.
     */
    public static int getBmrLevelColor(String level) {
        int color = 0;
        switch (level) {
            case "0":
                color = R.color.weight_level_0;
                break;
            case "1":
                color = R.color.weight_level_1;
                break;
        }
        return color;
    }

    /**
     * Remark string resource for the three water codes that assessWater writes.
     */
    public static int getWaterLevel(String level) {
        int result = 0;
        switch (level) {
            case "0":
                result = R.string.water_remark_0;
                break;
            case "1":
                result = R.string.water_remark_1;
                break;
            case "2":
                result = R.string.water_remark_2;
                break;
        }
        return result;
    }

    public static int getWaterLevelColor(String level) {
        int color = 0;
        switch (level) {
            case "0":
                color = R.color.weight_level_0;
                break;
            case "1":
                color = R.color.weight_level_1;
                break;
            case "2":
                color = R.color.weight_level_2;
                break;
        }
        return color;
    }

    public static int getFatLevel(String level) {
        int result = 0;
        switch (level) {
            case "0":
                result = R.string.fat_remark_0;
                break;
            case "1":
                result = R.string.fat_remark_1;
                break;
            case "2":
                result = R.string.fat_remark_2;
                break;
            case "3":
                result = R.string.fat_remark_3;
                break;
            case "4":
                result = R.string.fat_remark_4;
                break;
        }
        return result;
    }

    public static String getFatLevel2(String level) {
        String result = "";
        switch (level) {
            case "0":
                result = "偏瘦";
                break;
            case "1":
                result = "健康";
                break;
            case "2":
                result = "偏胖";
                break;
            case "3":
                result = "轻度";
                break;
            case "4":
                result = "严重";
                break;
        }
        return result;
    }

    public static String getWaterLevel2(String level) {
        String result = "";
        switch (level) {
            case "0":
                result = "偏低";
                break;
            case "1":
                result = "正常";
                break;
            case "2":
                result = "偏高";
                break;
        }
        return result;
    }

    public static String getBmrLevel2(String level) {
        String result = "";
        switch (level) {
            case "0":
                result = "偏低";
                break;
            case "1":
                result = "优秀";
                break;
        }
        return result;
    }

    /**
     * Fat is the only measure that uses five colours, weight_level_0 through weight_level_4 in
     * code order.
     */
    public static int getFatLevelColor(String level) {
        int color = 0;
        switch (level) {
            case "0":
                color = R.color.weight_level_0;
                break;
            case "1":
                color = R.color.weight_level_1;
                break;
            case "2":
                color = R.color.weight_level_2;
                break;
            case "3":
                color = R.color.weight_level_3;
                break;
            case "4":
                color = R.color.weight_level_4;
                break;
        }
        return color;
    }

    /**
     * Four remark resources, one for each assessBmi code from "0" to "3".
     */
    public static int getBmiLevel(String level) {
        int result = 0;
        switch (level) {
            case "0":
                result = R.string.bmi_remark_0;
                break;
            case "1":
                result = R.string.bmi_remark_1;
                break;
            case "2":
                result = R.string.bmi_remark_2;
                break;
            case "3":
                result = R.string.bmi_remark_3;
                break;
        }
        return result;
    }

    public static String getBmiLevel2(String level) {
        String result = "";
        switch (level) {
            case "0":
                result = "偏瘦";
                break;
            case "1":
                result = "健康";
                break;
            case "2":
                result = "轻度";
                break;
            case "3":
                result = "严重";
                break;
        }
        return result;
    }

    /**
     * Unlike the other colour lookups, this one never returns 0. Code "3" skips to weight_level_4,
     * and any unknown code falls back to weight_level_1.
     */
    public static int getBmiLevelColor(String level) {
        int color;
        switch (level) {
            case "0":
                color = R.color.weight_level_0;
                break;
            case "1":
                color = R.color.weight_level_1;
                break;
            case "2":
                color = R.color.weight_level_2;
                break;
            case "3":
                color = R.color.weight_level_4;
                break;
            default:
                color = R.color.weight_level_1;
                break;
        }
        return color;
    }

    /**
     * The only level lookup that accepts null. It returns 0, so a BodyFat without a weight level
     * still yields an entry.
     */
    public static int getWeightLevel(String level) {
        if (level == null) {
            return 0;
        }
        int result = 0;
        switch (level) {
            case "0":
                result = R.string.weight_remark_0;
                break;
            case "1":
                result = R.string.weight_remark_1;
                break;
            case "2":
                result = R.string.weight_remark_2;
                break;
        }
        return result;
    }

    /**
     * Weight has three codes, but "2" uses weight_level_4, the same colour as the top BMI level.
     */
    public static int getWeightLevelColor(String level) {
        int color = 0;
        switch (level) {
            case "0":
                color = R.color.weight_level_0;
                break;
            case "1":
                color = R.color.weight_level_1;
                break;
            case "2":
                color = R.color.weight_level_4;
                break;
        }
        return color;
    }

    /**
     * Builds the eight entries in a fixed order: weight, BMI, fat, water, BMR, visceral fat,
     * muscle, bones. Each value becomes text through "" + getter, using Java's default string
     * conversion for its type. With null data every entry keeps its title and unit but gets an
     * empty value and 0 for level and colour.
     */
    public static List<BfHomeData> getHomeData(BodyFat data) {
        BfHomeData weightData, bmiData, fatData, waterData, bmrData, vfData, boneData, muscleData;
        if (data != null) {
            weightData = getHomeData(R.string.weight,
                    "" + data.getWeight(), "kg", getWeightLevel(data.getWeightLevel()),
                    getWeightLevelColor(data.getWeightLevel()));
            bmiData = getHomeData(R.string.bmi,
                    "" + data.getBmi(), "", getBmiLevel(data.getBmiLevel()),
                    getBmiLevelColor(data.getBmiLevel()));
            fatData = getHomeData(R.string.fat_rate,
                    "" + data.getFat(), "%",
                    getFatLevel(data.getFatLevel()), getFatLevelColor(data.getFatLevel()));
            waterData = getHomeData(R.string.water,
                    "" + data.getWater(), "%",
                    getWaterLevel(data.getWaterLevel()), getWaterLevelColor(data.getWaterLevel()));
            bmrData = getHomeData(R.string.bmr,
                    "" + data.getBmr(), "", getBmrLevel(data.getBmrLevel()),
                    getBmrLevelColor(data.getBmrLevel()));
            // Visceral fat takes its colour from getBfLevelColor, which is shifted one step from
            // the colours of the other measures.
            vfData = getHomeData(R.string.vf,
                    "" + data.getVisceralFat(), "级", getVfLevel(data.getVisceralFatLevel()),
                    getBfLevelColor(data.getVisceralFatLevel()));
            muscleData = getHomeData(R.string.muscle_mass,
                    "" + data.getMuscle(), "kg",
                    getMuscleLevel(data.getMuscleLevel()), getMuscleLevelColor(data.getMuscleLevel()));
            boneData = getHomeData(R.string.bones,
                    "" + data.getBones(), "kg",
                    getBonesLevel(data.getBonesLevel()), getBonesLevelColor(data.getBonesLevel()));
        } else {
            // The placeholder entries keep the same titles and units as the filled ones, so every
            // list position means the same measure either way.
            weightData = getHomeData(R.string.weight, "", "kg", 0, 0);
            bmiData = getHomeData(R.string.bmi, "", "", 0, 0);
            fatData = getHomeData(R.string.fat_rate, "", "%", 0, 0);
            waterData = getHomeData(R.string.water, "", "%", 0, 0);
            bmrData = getHomeData(R.string.bmr, "", "", 0, 0);
            vfData = getHomeData(R.string.vf, "", "级", 0, 0);
            muscleData = getHomeData(R.string.muscle_mass, "", "kg", 0, 0);
            boneData = getHomeData(R.string.bones, "", "kg", 0, 0);
        }
        // Arrays.asList returns a fixed-size list, so callers can replace entries but not add or
        // remove them.
        return Arrays.asList(weightData, bmiData, fatData, waterData, bmrData,
                vfData, muscleData, boneData);
    }

    /**
     * Sets the five public fields of a new BfHomeData. Level is a string resource id and color a
     * colour resource id, with 0 meaning none.
     */
    private static BfHomeData getHomeData(int title, String value, String unit, int level,
                                          int color) {
        BfHomeData bfhd = new BfHomeData();
        bfhd.title = title;
        bfhd.value = value;
        bfhd.unit = unit;
        bfhd.level = level;
        bfhd.color = color;
        return bfhd;
    }

    /**
     * Band tables shared by the lookups above. Interface fields are implicitly public static
     * final, so each array reference is fixed and shared by every caller. In each bones_* and
     * muscle_* array, indices 1 and 2 bound level "1" in assessMuscle and assessBones, while
     * indices 0 and 3 are the outer ends.
     */
    public interface Standards {

        /**
         * 脂肪率
         */
        float[] fat_male_18 = new float[]{5.0f, 11.0f, 17.0f, 22.0f, 27.0f, 45.0f};
        /**
         * Like fat_male_18, each fat array holds 5 and 45 at its ends and the four assessFat
         * cut-offs of its age band in between; the suffix is the band's lowest age.
         */
        float[] fat_male_40 = new float[]{5.0f, 12.0f, 18.0f, 23.0f, 28.0f, 45.0f};
        float[] fat_male_60 = new float[]{5.0f, 14.0f, 20.0f, 25.0f, 30f, 45.0f};

        float[] fat_female_18 = new float[]{5.0f, 21.0f, 28.0f, 35.0f, 40f, 45.0f};
        float[] fat_female_40 = new float[]{5.0f, 22.0f, 29.0f, 36.0f, 41f, 45.0f};
        float[] fat_female_60 = new float[]{5.0f, 23.0f, 30.0f, 37.0f, 42f, 45.0f};

        /**
         * Water tables are four-point scales chosen by sex only.
         */
        float[] water_male = new float[]{45f, 55f, 65f, 75f};
        float[] water_female = new float[]{35f, 45f, 60f, 70f};

        /**
         * The inner values 10 and 16 are the assessVisceralFat bounds.
         */
        float[] visceral_fat = new float[]{1.0f, 10.0f, 16.0f, 20.0f};

        /**
         * The suffix names the weight band as in assessBones. Example: bones_male_75 covers 60 to
         * 75 kg, where level "1" spans 2.4 to 3.4.
         */
        float[] bones_male_59 = new float[]{1.0f, 2f, 3f, 4.5f};
        float[] bones_male_75 = new float[]{1.4f, 2.4f, 3.4f, 5.0f};
        float[] bones_male_over_75 = new float[]{1.7f, 2.7f, 3.7f, 5.2f};

        float[] bones_female_45 = new float[]{0.9f, 1.5f, 2.1f, 3.1f};
        float[] bones_female_60 = new float[]{1.3f, 1.9f, 2.5f, 3.5f};
        float[] bones_female_over_60 = new float[]{1.6f, 2.2f, 2.8f, 3.8f};

        /**
         * Muscle tables by height band. Example: muscle_male_170 covers 160 to 170 cm, where level
         * "1" spans 44 to 52.4.
         */
        float[] muscle_male_160 = new float[]{32.0f, 38.5f, 46.5f, 54.0f};
        float[] muscle_male_170 = new float[]{38.0f, 44f, 52.4f, 60.0f};
        float[] muscle_male_over_170 = new float[]{44f, 49.4f, 59.4f, 66.0f};

        /**
         * muscle_female_160 covers 150 to 160 cm, where level "1" spans 32.9 to 37.5.
         */
        float[] muscle_female_150 = new float[]{24.0f, 29.1f, 34.7f, 40.0f};
        float[] muscle_female_160 = new float[]{28.0f, 32.9f, 37.5f, 44.0f};
        float[] muscle_female_over_160 = new float[]{32.0f, 36.5f, 42.5f, 48.0f};

        /**
         * The inner values 18.5, 24 and 28 are the assessBmi bounds, and 12 and 34 are the outer
         * ends.
         */
        float[] bmi = new float[]{12.0f, 18.5f, 24.0f, 28.0f, 34.0f};
    }
}
