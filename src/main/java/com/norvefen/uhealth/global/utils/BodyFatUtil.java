/*
 * Turns a scale reading into a stored body-composition record with a level string for each metric,
 * and maps those level strings to display text, colours and gauge ranges. convertWeightData copies
 * the WeightData values into a new BodyFat along with sex, age and height. It then calls assess,
 * which classifies each metric with the private assessX methods against cutoffs that depend on
 * sex, age, height or weight. Levels are the strings "0" upward; the getXLevel and getXLevelColor
 * methods turn them into Android string and colour resource ids, and getHomeData bundles eight
 * metrics into BfHomeData rows. The getXArray and getXMarkerId methods choose a Standards array
 * and marker resource with the same sex, age, height or weight bands, for drawing a gauge. Every
 * sex check treats "0" as one group and any other value, including null, as the other.
 */
package com.norvefen.uhealth.global.utils;

import com.norvefen.bluetooth.le.device.scale.WeightData;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BfHomeData;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BodyFatUtil {

    /**
     * Gauge boundaries, ascending, read by the getXArray methods. For fat, visceral fat, muscle,
     * bones and BMI, the inner values equal the cutoffs the matching assessX method compares
     * against, so a gauge's segments line up with the stored level. The arrays are shared static
     * instances handed out directly, so writing into one changes it for every later caller.
     */
    public interface Standards {
        /**
         * Six points per table: two outer ends and four inner cutoffs. The inner cutoffs split the
         * five fat levels, e.g. 11, 17, 22 and 27 for the first table are the thresholds assessFat
         * uses for sex "0" under age 40.
         */
        float[] fat_male_18 = new float[]{5f, 11f, 17f, 22f, 27f, 45f};
        float[] fat_male_40 = new float[]{5f, 12f, 18f, 23f, 28f, 45f};
        float[] fat_male_60 = new float[]{5f, 14f, 20f, 25f, 30f, 45f};
        float[] fat_female_18 = new float[]{5f, 21f, 28f, 35f, 40f, 45f};
        float[] fat_female_40 = new float[]{5f, 22f, 29f, 36f, 41f, 45f};
        float[] fat_female_60 = new float[]{5f, 23f, 30f, 37f, 42f, 45f};

        /**
         * Water gauge ranges per sex, picked by getWaterArray.
         */
        float[] water_male = new float[]{45f, 55f, 65f, 75f};
        float[] water_female = new float[]{35f, 45f, 60f, 70f};

        /**
         * Inner values 10 and 16 are the visceral-fat cutoffs in assessVisceralFat; 1 and 20 bound
         * the gauge.
         */
        float[] visceral_fat = new float[]{1f, 10f, 16f, 20f};

        /**
         * Picked by getBonesArray from body weight; the two inner values of each row are the
         * cutoffs assessBones uses for the same weight band, e.g. 2.0 and 3.0 for sex "0" under 60
         * kg.
         */
        float[] bones_male_59 = new float[]{1.0f, 2.0f, 3.0f, 4.5f};
        float[] bones_male_75 = new float[]{1.4f, 2.4f, 3.4f, 5.f};
        float[] bones_male_over_75 = new float[]{1.7f, 2.7f, 3.7f, 5.2f};
        float[] bones_female_45 = new float[]{0.9f, 1.5f, 2.1f, 3.1f};
        float[] bones_female_60 = new float[]{1.3f, 1.9f, 2.5f, 3.5f};
        float[] bones_female_over_60 = new float[]{1.6f, 2.2f, 2.8f, 3.8f};

        /**
         * Picked by getMuscleArray from height; the two inner values of each row match
         * assessMuscle's cutoffs for that band, e.g. 38.5 and 46.5 for sex "0" under 160.
         */
        float[] muscle_male_160 = new float[]{32.0f, 38.5f, 46.5f, 54.0f};
        float[] muscle_male_170 = new float[]{38.0f, 44.0f, 52.4f, 60.0f};
        float[] muscle_male_over_170 = new float[]{44.0f, 49.4f, 59.4f, 66.0f};
        float[] muscle_female_150 = new float[]{24f, 29.1f, 34.7f, 40.0f};
        float[] muscle_female_160 = new float[]{28f, 32.9f, 37.5f, 44.0f};
        float[] muscle_female_over_160 = new float[]{32f, 36.5f, 42.5f, 48.0f};

        /**
         * The three inner values 18.5, 24 and 28 are the assessBmi cutoffs; 12 and 34 bound the
         * gauge.
         */
        float[] bmi = new float[]{12f, 18.5f, 24f, 28f, 34f};
    }

    /**
     * Combines a fat level and a muscle level into one body-type label, returned as a literal
     * string rather than a resource id. Fat level "0" and "1" each have their own table; every
     * other fat value, including "2" to "4" from assessFat, falls to the default table. Within
     * each table muscle "0" and "1" are matched and anything else takes the default. A null
     * argument makes the string switch throw NullPointerException.
     */
    public static String getBodyShape(String fatLevel, String muscleLevel) {
        String bodyType = "";
        switch (fatLevel) {
            case "0":
                switch (muscleLevel) {
                    case "0":
                        bodyType = "\u504f\u7626\u578b";
                        break;
                    case "1":
                        bodyType = "\u7f3a\u4e4f\u953b\u70bc\u578b";
                        break;
                    default:
                        bodyType = "\u9690\u6027\u80a5\u80d6\u578b";
                        break;
                }
                break;
            case "1":
                switch (muscleLevel) {
                    case "0":
                        bodyType = "\u504f\u7626\u808c\u8089\u578b";
                        break;
                    case "1":
                        bodyType = "\u6807\u51c6\u578b";
                        break;
                    default:
                        bodyType = "\u504f\u80d6\u578b";
                        break;
                }
                break;
            // Covers fat levels "2", "3" and "4" alike, so they all share one set of labels.
            default:
                switch (muscleLevel) {
                    // The default label is listed first here, but a switch still tries "1" and "0"
                    // before falling back, so muscle level "2" lands here.
                    default:
                        bodyType = "\u808c\u8089\u578b\u80a5\u80d6";
                        break;
                    case "1":
                        bodyType = "\u6807\u51c6\u808c\u8089\u578b";
                        break;
                    case "0":
                        bodyType = "\u8fd0\u52a8\u5458\u578b";
                        break;
                }
                break;
        }
        return bodyType;
    }

    /**
     * Maps a bones level "0" to "2" to its remark string resource; any other value returns 0,
     * which callers must treat as "no text".
     */
    public static int getBonesLevel(String bonesLevel) {
        int bonesRemark = 0;
        switch (bonesLevel) {
            case "0": {
                bonesRemark = R.string.bones_remark_0;
            }
            break;
            case "1": {
                bonesRemark = R.string.bones_remark_1;
            }
            break;
            case "2": {
                bonesRemark = R.string.bones_remark_2;
            }
            break;
        }
        return bonesRemark;
    }

    /**
     * Colours for bones levels use weight_level_0 to weight_level_2; an unknown level returns 0
     * rather than a colour id.
     */
    public static int getBonesLevelColor(String bonesLevel) {
        int bonesRemarkColor = 0;
        switch (bonesLevel) {
            case "0":
                bonesRemarkColor = R.color.weight_level_0;
                break;
            case "1":
                bonesRemarkColor = R.color.weight_level_1;
                break;
            case "2":
                bonesRemarkColor = R.color.weight_level_2;
                break;
        }
        return bonesRemarkColor;
    }

    /**
     * Remark string resource for muscle levels "0" to "2", or 0 for any other value.
     */
    public static int getMuscleLevel(String muscleLevel) {
        int muscleRemark = 0;
        switch (muscleLevel) {
            case "0": {
                muscleRemark = R.string.muscle_remark_0;
            }
            break;
            case "1": {
                muscleRemark = R.string.muscle_remark_1;
            }
            break;
            case "2": {
                muscleRemark = R.string.muscle_remark_2;
            }
            break;
        }
        return muscleRemark;
    }

    /**
     * Same colour mapping as the bones levels: "0" to "2" become weight_level_0 to weight_level_2,
     * anything else 0.
     */
    public static int getMuscleLevelColor(String muscleLevel) {
        int muscleRemarkColor = 0;
        switch (muscleLevel) {
            case "0":
                muscleRemarkColor = R.color.weight_level_0;
                break;
            case "1":
                muscleRemarkColor = R.color.weight_level_1;
                break;
            case "2":
                muscleRemarkColor = R.color.weight_level_2;
                break;
        }
        return muscleRemarkColor;
    }

    /**
     * Remark string resource for visceral-fat levels "0" to "2", or 0 otherwise.
     */
    public static int getVfLevel(String vfLevel) {
        int vfRemark = 0;
        switch (vfLevel) {
            case "0": {
                vfRemark = R.string.vf_remark_0;
            }
            break;
            case "1": {
                vfRemark = R.string.vf_remark_1;
            }
            break;
            case "2": {
                vfRemark = R.string.vf_remark_2;
            }
            break;
        }
        return vfRemark;
    }

    /**
     * Used by getHomeData for visceral fat. Its colours are shifted one step up from the other
     * three-level metrics: "0" gives weight_level_1 and "2" gives weight_level_3. Any other value
     * returns 0.
     */
    public static int getBfLevelColor(String bfLevel) {
        int bfRemarkColor = 0;
        switch (bfLevel) {
            case "0":
                bfRemarkColor = R.color.weight_level_1;
                break;
            case "1":
                bfRemarkColor = R.color.weight_level_2;
                break;
            case "2":
                bfRemarkColor = R.color.weight_level_3;
                break;
        }
        return bfRemarkColor;
    }

    /**
     * BMR has only two levels, so only "0" and "1" map to a remark; anything else returns 0.
     */
    public static int getBmrLevel(String bmrLevel) {
        int bfRemark = 0;
        switch (bmrLevel) {
            case "0": {
                bfRemark = R.string.bmr_remark_0;
            }
            break;
            case "1": {
                bfRemark = R.string.bmr_remark_1;
            }
            break;
        }
        return bfRemark;
    }

    /**
     * Two-level colour mapping for BMR, weight_level_0 or weight_level_1, else 0.
     */
    public static int getBmrLevelColor(String bmrLevel) {
        int bfRemarkColor = 0;
        switch (bmrLevel) {
            case "0":
                bfRemarkColor = R.color.weight_level_0;
                break;
            case "1":
                bfRemarkColor = R.color.weight_level_1;
                break;
        }
        return bfRemarkColor;
    }

    /**
     * Remark string resource for water levels "0" to "2", or 0 otherwise.
     */
    public static int getWaterLevel(String waterLevel) {
        int bfRemark = 0;
        switch (waterLevel) {
            case "0": {
                bfRemark = R.string.water_remark_0;
            }
            break;
            case "1": {
                bfRemark = R.string.water_remark_1;
            }
            break;
            case "2": {
                bfRemark = R.string.water_remark_2;
            }
            break;
        }
        return bfRemark;
    }

    /**
     * Colour for water levels, weight_level_0 to weight_level_2, or 0 otherwise.
     */
    public static int getWaterLevelColor(String waterLevel) {
        int bfRemarkColor = 0;
        switch (waterLevel) {
            case "0":
                bfRemarkColor = R.color.weight_level_0;
                break;
            case "1":
                bfRemarkColor = R.color.weight_level_1;
                break;
            case "2":
                bfRemarkColor = R.color.weight_level_2;
                break;
        }
        return bfRemarkColor;
    }

    /**
     * Five fat levels, "0" to "4", matching the five bands assessFat produces; other values return
     * 0.
     */
    public static int getFatLevel(String fatLevel) {
        int bfRemark = 0;
        switch (fatLevel) {
            case "0": {
                bfRemark = R.string.fat_remark_0;
            }
            break;
            case "1": {
                bfRemark = R.string.fat_remark_1;
            }
            break;
            case "2": {
                bfRemark = R.string.fat_remark_2;
            }
            break;
            case "3": {
                bfRemark = R.string.fat_remark_3;
            }
            break;
            case "4": {
                bfRemark = R.string.fat_remark_4;
            }
            break;
        }
        return bfRemark;
    }

    /**
     * Each fat level "n" maps to weight_level_n across all five colours.
     */
    public static int getFatLevelColor(String fatLevel) {
        int bfRemarkColor = 0;
        switch (fatLevel) {
            case "0":
                bfRemarkColor = R.color.weight_level_0;
                break;
            case "1":
                bfRemarkColor = R.color.weight_level_1;
                break;
            case "2":
                bfRemarkColor = R.color.weight_level_2;
                break;
            case "3":
                bfRemarkColor = R.color.weight_level_3;
                break;
            case "4":
                bfRemarkColor = R.color.weight_level_4;
                break;
        }
        return bfRemarkColor;
    }

    /**
     * Remark string resource for the four BMI levels from assessBmi.
     */
    public static int getBmiLevel(String bmiLevel) {
        int bfRemark = 0;
        switch (bmiLevel) {
            case "0": {
                bfRemark = R.string.bmi_remark_0;
            }
            break;
            case "1": {
                bfRemark = R.string.bmi_remark_1;
            }
            break;
            case "2": {
                bfRemark = R.string.bmi_remark_2;
            }
            break;
            case "3": {
                bfRemark = R.string.bmi_remark_3;
            }
            break;
        }
        return bfRemark;
    }

    /**
     * Works in two passes: the level string is first turned into an index and then into a colour.
     * Indices skip 2, so "2" gets weight_level_2 and "3" gets weight_level_4. Unlike the other
     * colour methods, an unknown level yields weight_level_1 instead of 0.
     */
    public static int getBmiLevelColor(String bmiLevel) {
        // -1 marks "no match" so that the second switch falls to its default.
        int bfRemarkColor = -1;
        switch (bmiLevel) {
            case "0":
                bfRemarkColor = 0;
                break;
            case "1":
                bfRemarkColor = 1;
                break;
            case "2":
                bfRemarkColor = 3;
                break;
            case "3":
                bfRemarkColor = 4;
                break;
        }
        int color = 0;
        switch (bfRemarkColor) {
            case 0:
                color = R.color.weight_level_0;
                break;
            case 1:
                color = R.color.weight_level_1;
                break;
            case 3:
                color = R.color.weight_level_2;
                break;
            case 4:
                color = R.color.weight_level_4;
                break;
            // Reached for -1, that is any level other than "0" to "3".
            default:
                color = R.color.weight_level_1;
                break;
        }
        return color;
    }

    /**
     * Remark for the three weight levels from assessWeight, or 0 for any other value.
     */
    public static int getWeightLevel(String weightLevel) {
        int bfRemark = 0;
        switch (weightLevel) {
            case "0": {
                bfRemark = R.string.weight_remark_0;
            }
            break;
            case "1": {
                bfRemark = R.string.weight_remark_1;
            }
            break;
            case "2": {
                bfRemark = R.string.weight_remark_2;
            }
            break;
        }
        return bfRemark;
    }

    /**
     * Weight levels skip colours: "2" maps to weight_level_4, not weight_level_2.
     */
    public static int getWeightLevelColor(String weightLevel) {
        int bfRemarkColor = 0;
        switch (weightLevel) {
            case "0":
                bfRemarkColor = R.color.weight_level_0;
                break;
            case "1":
                bfRemarkColor = R.color.weight_level_1;
                break;
            case "2":
                bfRemarkColor = R.color.weight_level_4;
                break;
        }
        return bfRemarkColor;
    }

    /**
     * Builds the eight home-screen rows in a fixed order: weight, BMI, fat, water, BMR, visceral
     * fat, muscle and bones. Each row pairs a title resource, the value as text, a unit, a remark
     * resource and a colour resource. The returned list comes from Arrays.asList, so it is
     * fixed-size: items can be replaced but not added or removed.
     */
    public static List<BfHomeData> getHomeData(BodyFat bodyFat) {
        BfHomeData weight;
        BfHomeData bmi;
        BfHomeData fat;
        BfHomeData water;
        BfHomeData bmr;
        BfHomeData vf;
        BfHomeData muscle;
        BfHomeData bones;
        // With a record, each value goes through String.valueOf and its level string through the
        // matching getXLevel and colour method.
        if (bodyFat != null) {
            weight = getHomeData(R.string.weight, String.valueOf(bodyFat.getWeight()), "kg", BodyFatUtil.getWeightLevel(bodyFat.getWeightLevel()), BodyFatUtil.getWeightLevelColor(bodyFat.getWeightLevel()));
            bmi = getHomeData(R.string.bmi, String.valueOf(bodyFat.getBmi()), "", BodyFatUtil.getBmiLevel(bodyFat.getBmiLevel()), BodyFatUtil.getBmiLevelColor(bodyFat.getBmiLevel()));
            fat = getHomeData(R.string.fat_rate, String.valueOf(bodyFat.getFat()), "%", BodyFatUtil.getFatLevel(bodyFat.getFatLevel()), BodyFatUtil.getFatLevelColor(bodyFat.getFatLevel()));
            water = getHomeData(R.string.water, String.valueOf(bodyFat.getWater()), "%", BodyFatUtil.getWaterLevel(bodyFat.getWaterLevel()), BodyFatUtil.getWaterLevelColor(bodyFat.getWaterLevel()));
            bmr = getHomeData(R.string.bmr, String.valueOf(bodyFat.getBmr()), "", BodyFatUtil.getBmrLevel(bodyFat.getBmrLevel()), BodyFatUtil.getBmrLevelColor(bodyFat.getBmrLevel()));
            // Visceral fat takes its colour from getBfLevelColor, the only row that uses the
            // shifted palette.
            vf = getHomeData(R.string.vf, String.valueOf(bodyFat.getVisceralFat()), "级", BodyFatUtil.getVfLevel(bodyFat.getVisceralFatLevel()), BodyFatUtil.getBfLevelColor(bodyFat.getVisceralFatLevel()));
            muscle = getHomeData(R.string.muscle_mass, String.valueOf(bodyFat.getMuscle()), "kg", BodyFatUtil.getMuscleLevel(bodyFat.getMuscleLevel()), BodyFatUtil.getMuscleLevelColor(bodyFat.getMuscleLevel()));
            bones = getHomeData(R.string.bones, String.valueOf(bodyFat.getBones()), "kg", BodyFatUtil.getBonesLevel(bodyFat.getBonesLevel()), BodyFatUtil.getBonesLevelColor(bodyFat.getBonesLevel()));
        } else {
            weight = getHomeData(R.string.weight, "", "kg", 0, 0);
            bmi = getHomeData(R.string.bmi, "", "", 0, 0);
            fat = getHomeData(R.string.fat_rate, "", "%", 0, 0);
            water = getHomeData(R.string.water, "", "%", 0, 0);
            bmr = getHomeData(R.string.bmr, "", "", 0, 0);
            vf = getHomeData(R.string.vf, "", "级", 0, 0);
            muscle = getHomeData(R.string.muscle_mass, "", "kg", 0, 0);
            bones = getHomeData(R.string.bones, "", "kg", 0, 0);
        }
        // Positions in this list are fixed by this order; code that indexes into it depends on it.
        return Arrays.asList(weight, bmi, fat, water, bmr, vf, muscle, bones);
    }

    /**
     * Overload that fills one BfHomeData; title, level and color hold resource ids, or 0 for none.
     */
    private static BfHomeData getHomeData(int title, String value, String unit, int level, int color) {
        BfHomeData data = new BfHomeData();
        data.title = title;
        data.value = value;
        data.unit = unit;
        data.level = level;
        data.color = color;
        return data;
    }

    /**
     * Four BMI bands with lower bounds inclusive: below 18.5 gives "0", 18.5 up to under 24 gives
     * "1", 24 up to under 28 gives "2", and 28 or more gives "3". For example, 24.0 gives "2".
     */
    private static String assessBmi(float bmi) {
        String bmiLevel;
        if (bmi < 18.5) {
            bmiLevel = "0";
        } else if (bmi < 24) {
            bmiLevel = "1";
        } else if (bmi < 28) {
            bmiLevel = "2";
        } else {
            bmiLevel = "3";
        }
        return bmiLevel;
    }

    /**
     * Chooses one of six cutoff sets from sex and age, then places fat in one of five bands. Each
     * comparison is strict, so a value equal to a cutoff goes to the higher level. For example,
     * sex "0", age 45 and fat 18.0 miss "< 18" and land in "2".
     */
    private static String assessFat(float fat, int age, String sex) {
        String fatLevel = "0";
        // Age bands: under 40, 40 to 59, and 60 or more; getFatArray and getFatMarkerId split at
        // the same points for integer ages.
        if ("0".equals(sex)) {
            if (age < 40) {
                if (fat < 11.0f) {
                    fatLevel = "0";
                } else if (fat < 17.0f) {
                    fatLevel = "1";
                } else if (fat < 22.0f) {
                    fatLevel = "2";
                } else if (fat < 27.0f) {
                    fatLevel = "3";
                } else {
                    fatLevel = "4";
                }
            } else if (age < 60) {
                if (fat < 12.0f) {
                    fatLevel = "0";
                } else if (fat < 18.0f) {
                    fatLevel = "1";
                } else if (fat < 23.0f) {
                    fatLevel = "2";
                } else if (fat < 28.0f) {
                    fatLevel = "3";
                } else {
                    fatLevel = "4";
                }
            } else {
                if (fat < 14.0f) {
                    fatLevel = "0";
                } else if (fat < 20.0f) {
                    fatLevel = "1";
                } else if (fat < 25.0f) {
                    fatLevel = "2";
                } else if (fat < 30.0f) {
                    fatLevel = "3";
                } else {
                    fatLevel = "4";
                }
            }
        } else {
            // Every sex value other than "0" uses these higher cutoffs.
            if (age < 40) {
                if (fat < 21.0f) {
                    fatLevel = "0";
                } else if (fat < 28.0f) {
                    fatLevel = "1";
                } else if (fat < 35.0f) {
                    fatLevel = "2";
                } else if (fat < 40.0f) {
                    fatLevel = "3";
                } else {
                    fatLevel = "4";
                }
            } else if (age < 60) {
                if (fat < 22.0f) {
                    fatLevel = "0";
                } else if (fat < 29.0f) {
                    fatLevel = "1";
                } else if (fat < 36.0f) {
                    fatLevel = "2";
                } else if (fat < 41.0f) {
                    fatLevel = "3";
                } else {
                    fatLevel = "4";
                }
            } else {
                if (fat < 23.0f) {
                    fatLevel = "0";
                } else if (fat < 30.0f) {
                    fatLevel = "1";
                } else if (fat < 37.0f) {
                    fatLevel = "2";
                } else if (fat < 42.0f) {
                    fatLevel = "3";
                } else {
                    fatLevel = "4";
                }
            }
        }
        return fatLevel;
    }

    /**
     * Three water bands per sex with strict upper bounds. For example, sex "0" and water 55.0
     * gives "1", and 66.0 gives "2".
     */
    private static String assessWater(float water, String sex) {
        String waterLevel = "0";
        if ("0".equals(sex)) {
            if (water < 55.0f) {
                waterLevel = "0";
            } else if (water < 66.0f) {
                waterLevel = "1";
            } else {
                waterLevel = "2";
            }
        } else {
            if (water < 45.0f) {
                waterLevel = "0";
            } else if (water < 61.0f) {
                waterLevel = "1";
            } else {
                waterLevel = "2";
            }
        }
        return waterLevel;
    }

    /**
     * Visceral fat rating: below 10 gives "0", 10 to 15 gives "1", and 16 or more gives "2".
     */
    private static String assessVisceralFat(int vf) {
        String vfLevel;
        if (vf < 10) {
            vfLevel = "0";
        } else if (vf < 16) {
            vfLevel = "1";
        } else {
            vfLevel = "2";
        }
        return vfLevel;
    }

    /**
     * Height picks the band and muscle the level. Unlike assessFat, the upper cutoff is inclusive:
     * for sex "0" at height 165, muscle 52.4 is "1" and 52.5 is "2".
     */
    private static String assessMuscle(float muscle, String sex, int height) {
        String muscleLevel = "0";
        if ("0".equals(sex)) {
            if (height < 160) {
                if (muscle < 38.5f) {
                    muscleLevel = "0";
                } else if (muscle <= 46.5f) {
                    muscleLevel = "1";
                } else {
                    muscleLevel = "2";
                }
            } else if (height < 171) {
                if (muscle < 44.0f) {
                    muscleLevel = "0";
                } else if (muscle <= 52.4f) {
                    muscleLevel = "1";
                } else {
                    muscleLevel = "2";
                }
            } else {
                if (muscle < 49.4f) {
                    muscleLevel = "0";
                } else if (muscle <= 59.4f) {
                    muscleLevel = "1";
                } else {
                    muscleLevel = "2";
                }
            }
        } else {
            if (height < 150) {
                if (muscle < 29.1f) {
                    muscleLevel = "0";
                } else if (muscle <= 34.7f) {
                    muscleLevel = "1";
                } else {
                    muscleLevel = "2";
                }
            } else if (height < 161) {
                if (muscle < 32.9f) {
                    muscleLevel = "0";
                } else if (muscle <= 37.5f) {
                    muscleLevel = "1";
                } else {
                    muscleLevel = "2";
                }
            } else {
                if (muscle < 36.5f) {
                    muscleLevel = "0";
                } else if (muscle <= 42.5f) {
                    muscleLevel = "1";
                } else {
                    muscleLevel = "2";
                }
            }
        }
        return muscleLevel;
    }

    /**
     * Body weight picks the band and bone mass the level, with the upper cutoff inclusive. For
     * example, sex "0" at 60 kg falls in the middle band, where bones 3.4 is "1" and 3.5 is "2".
     */
    private static String assessBones(float bones, String sex, float weight) {
        String bonesLevel = "0";
        if ("0".equals(sex)) {
            if (weight < 60.0f) {
                if (bones < 2.0f) {
                    bonesLevel = "0";
                } else if (bones <= 3.0f) {
                    bonesLevel = "1";
                } else {
                    bonesLevel = "2";
                }
            } else if (weight <= 75.0f) {
                if (bones < 2.4f) {
                    bonesLevel = "0";
                } else if (bones <= 3.4f) {
                    bonesLevel = "1";
                } else {
                    bonesLevel = "2";
                }
            } else {
                if (bones < 2.7f) {
                    bonesLevel = "0";
                } else if (bones <= 3.7f) {
                    bonesLevel = "1";
                } else {
                    bonesLevel = "2";
                }
            }
        } else {
            if (weight < 45.0f) {
                if (bones < 1.5f) {
                    bonesLevel = "0";
                } else if (bones <= 2.1f) {
                    bonesLevel = "1";
                } else {
                    bonesLevel = "2";
                }
            } else if (weight <= 60.0f) {
                if (bones < 1.9f) {
                    bonesLevel = "0";
                } else if (bones <= 2.5f) {
                    bonesLevel = "1";
                } else {
                    bonesLevel = "2";
                }
            } else {
                if (bones < 2.2f) {
                    bonesLevel = "0";
                } else if (bones <= 2.8f) {
                    bonesLevel = "1";
                } else {
                    bonesLevel = "2";
                }
            }
        }
        return bonesLevel;
    }

    /**
     * Two BMR levels: below the age- and sex-dependent baseline gives "0", and the baseline or
     * above gives "1". For example, sex "1", age 29 and bmr 1210 gives "1". The baselines are the
     * same ones getBmrArray returns as its middle value.
     */
    private static String assessBmr(int bmr, String sex, int age) {
        String bmrLevel = "0";
        if ("0".equals(sex)) {
            if (age < 30) {
                if (bmr < 1550) {
                    bmrLevel = "0";
                } else {
                    bmrLevel = "1";
                }
            } else if (age < 50) {
                if (bmr < 1500) {
                    bmrLevel = "0";
                } else {
                    bmrLevel = "1";
                }
            } else if (age < 70) {
                if (bmr < 1350) {
                    bmrLevel = "0";
                } else {
                    bmrLevel = "1";
                }
            } else {
                if (bmr < 1220) {
                    bmrLevel = "0";
                } else {
                    bmrLevel = "1";
                }
            }
        } else {
            if (age < 30) {
                if (bmr < 1210) {
                    bmrLevel = "0";
                } else {
                    bmrLevel = "1";
                }
            } else if (age < 50) {
                if (bmr < 1170) {
                    bmrLevel = "0";
                } else {
                    bmrLevel = "1";
                }
            } else if (age < 70) {
                if (bmr < 1110) {
                    bmrLevel = "0";
                } else {
                    bmrLevel = "1";
                }
            } else {
                if (bmr < 1010) {
                    bmrLevel = "0";
                } else {
                    bmrLevel = "1";
                }
            }
        }
        return bmrLevel;
    }

    /**
     * Uses the first two BMI cutoffs of assessBmi but merges 24 and above into one level "2", so
     * BMI 30 gives "2" here and "3" in assessBmi.
     */
    private static String assessWeight(float bmi) {
        String weightLevel;
        if (bmi < 18.5) {
            weightLevel = "0";
        } else if (bmi < 24) {
            weightLevel = "1";
        } else {
            weightLevel = "2";
        }
        return weightLevel;
    }

    /**
     * Stores sex, age and height on the record and also passes them straight to assess, which
     * reads the other metrics back from the record.
     */
    public static BodyFat convertWeightData(WeightData weightData, String sex, int age, int height) {
        BodyFat bodyFat = new BodyFat();
        bodyFat.setBmr(weightData.getBmr());
        bodyFat.setBones(weightData.getBones());
        bodyFat.setFat(weightData.getFat());
        bodyFat.setMuscle(weightData.getMuscle());
        bodyFat.setVisceralFat(weightData.getVisceralFat());
        bodyFat.setWater(weightData.getWaterRate());
        bodyFat.setWeight(weightData.getWeight());
        bodyFat.setBodyAge(weightData.getBodyAge());
        bodyFat.setSex(sex);
        bodyFat.setAge(age);
        bodyFat.setHeight(height);

        // Must come after all setters above, because assess reads fat, water, muscle, bones,
        // weight, BMR and body age back from bodyFat.
        BodyFatUtil.assess(bodyFat, age, sex, height);

        return bodyFat;
    }

    /**
     * Order matters here: BMI is computed and stored before assessBmi and assessWeight read it
     * back. The bones level uses the stored weight rather than a parameter.
     */
    private static void assess(BodyFat bodyFat, int age, String sex, int height) {
        bodyFat.setFatLevel(BodyFatUtil.assessFat(bodyFat.getFat(), age, sex));
        bodyFat.setWaterLevel(BodyFatUtil.assessWater(bodyFat.getWater(), sex));
        bodyFat.setVisceralFatLevel(BodyFatUtil.assessVisceralFat(bodyFat.getVisceralFat()));
        bodyFat.setMuscleLevel(BodyFatUtil.assessMuscle(bodyFat.getMuscle(), sex, height));
        bodyFat.setBonesLevel(BodyFatUtil.assessBones(bodyFat.getBones(), sex, bodyFat.getWeight()));
        // BMI from weight in kg and height in cm, rounded to one decimal
        String formatBmi = String.format(Locale.US, "%.1f", bodyFat.getWeight() / (height * height) * 10000f);
        // The stored BMI is the rounded value, so the level is judged on one decimal. For example,
        // 70 kg at 175 cm gives 22.857…, stored as 22.9, which makes the BMI level "1" and the
        // weight level "1".
        bodyFat.setBmi(Float.valueOf(formatBmi));
        bodyFat.setBmiLevel(BodyFatUtil.assessBmi(bodyFat.getBmi()));
        bodyFat.setBmrLevel(BodyFatUtil.assessBmr(bodyFat.getBmr(), sex, age));
        // A body age equal to the real age counts as "1"; only a strictly greater body age gives
        // "2".
        bodyFat.setBodyAgeLevel(bodyFat.getBodyAge() > age ? "2" : "1");
        bodyFat.setWeightLevel(BodyFatUtil.assessWeight(bodyFat.getBmi()));
    }

    /**
     * Height bands: under 160, 160 to 170, and above 170 for sex "0"; for other sexes, under 150,
     * 150 to 160, and above 160. The same bands as assessMuscle, so the gauge matches the stored
     * level.
     */
    public static float[] getMuscleArray(String sex, int height) {
        float[] muscleArray;
        if ("0".equals(sex)) {
            if (height < 160) {
                muscleArray = Standards.muscle_male_160;
            } else if (height > 170) {
                muscleArray = Standards.muscle_male_over_170;
            } else {
                muscleArray = Standards.muscle_male_170;
            }
        } else {
            if (height < 150) {
                muscleArray = Standards.muscle_female_150;
            } else if (height > 160) {
                muscleArray = Standards.muscle_female_over_160;
            } else {
                muscleArray = Standards.muscle_female_160;
            }
        }
        return muscleArray;
    }

    /**
     * Same height bands as getMuscleArray, returning an array resource id for the gauge labels.
     */
    public static int getMuscleMarkerId(String sex, int height) {
        int muscleMarkerId = 0;
        if ("0".equals(sex)) {
            if (height < 160) {
                muscleMarkerId = R.array.muscle_marker_0_160;
            } else if (height > 170) {
                muscleMarkerId = R.array.muscle_marker_0_180;
            } else {
                muscleMarkerId = R.array.muscle_marker_0_170;
            }
        } else {
            if (height < 150) {
                muscleMarkerId = R.array.muscle_marker_1_150;
            } else if (height > 160) {
                muscleMarkerId = R.array.muscle_marker_1_170;
            } else {
                muscleMarkerId = R.array.muscle_marker_1_160;
            }
        }
        return muscleMarkerId;
    }

    /**
     * Returns the shared Standards water table for the sex group.
     */
    public static float[] getWaterArray(String sex) {
        float[] waterArray;
        if ("0".equals(sex)) {
            waterArray = Standards.water_male;
        } else {
            waterArray = Standards.water_female;
        }
        return waterArray;
    }

    /**
     * Array resource for the water gauge labels, chosen by sex group only.
     */
    public static int getWaterMarkerId(String sex) {
        int waterMarkerId = 0;
        if ("0".equals(sex)) {
            waterMarkerId = R.array.water_marker_0;
        } else {
            waterMarkerId = R.array.water_marker_1;
        }
        return waterMarkerId;
    }

    /**
     * Age bands: under 40, 40 to 59, and over 59, equal to assessFat's bands for integer ages.
     */
    public static float[] getFatArray(String sex, int age) {
        float[] fatArray;
        if ("0".equals(sex)) {
            if (age < 40) {
                fatArray = Standards.fat_male_18;
            } else if (age > 59) {
                fatArray = Standards.fat_male_60;
            } else {
                fatArray = Standards.fat_male_40;
            }
        } else {
            if (age < 40) {
                fatArray = Standards.fat_female_18;
            } else if (age > 59) {
                fatArray = Standards.fat_female_60;
            } else {
                fatArray = Standards.fat_female_40;
            }
        }
        return fatArray;
    }

    /**
     * Same age bands as getFatArray, returning the matching label array resource.
     */
    public static int getFatMarkerId(String sex, int age) {
        int fatMarkerId = 0;
        if ("0".equals(sex)) {
            if (age < 40) {
                fatMarkerId = R.array.fat_marker_0_39;
            } else if (age > 59) {
                fatMarkerId = R.array.fat_marker_0_60;
            } else {
                fatMarkerId = R.array.fat_marker_0_59;
            }
        } else {
            if (age < 40) {
                fatMarkerId = R.array.fat_marker_1_39;
            } else if (age > 59) {
                fatMarkerId = R.array.fat_marker_1_60;
            } else {
                fatMarkerId = R.array.fat_marker_1_59;
            }
        }
        return fatMarkerId;
    }

    /**
     * Weight bands for sex "0" are under 60, 60 to 75, and over 75; for other sexes, under 45, 45
     * to 60, and over 60. These agree with assessBones' inclusive middle band.
     */
    public static float[] getBonesArray(String sex, float weight) {
        float[] bonesArray;
        if ("0".equals(sex)) {
            if (weight < 60) {
                bonesArray = Standards.bones_male_59;
            } else if (weight > 75) {
                bonesArray = Standards.bones_male_over_75;
            } else {
                bonesArray = Standards.bones_male_75;
            }
        } else {
            if (weight < 45) {
                bonesArray = Standards.bones_female_45;
            } else if (weight > 60) {
                bonesArray = Standards.bones_female_over_60;
            } else {
                bonesArray = Standards.bones_female_60;
            }
        }
        return bonesArray;
    }

    /**
     * Same weight bands as getBonesArray, giving the label array resource.
     */
    public static int getBonesMarkerId(String sex, float weight) {
        int bonesMarker = 0;
        if ("0".equals(sex)) {
            if (weight < 60) {
                bonesMarker = R.array.bones_marker_0_59;
            } else if (weight > 75) {
                bonesMarker = R.array.bones_marker_0_76;
            } else {
                bonesMarker = R.array.bones_marker_0_75;
            }
        } else {
            if (weight < 45) {
                bonesMarker = R.array.bones_marker_1_44;
            } else if (weight > 60) {
                bonesMarker = R.array.bones_marker_1_61;
            } else {
                bonesMarker = R.array.bones_marker_1_60;
            }
        }
        return bonesMarker;
    }

    /**
     * Builds the BMR gauge from the same baselines as assessBmr, spanning 400 below to 500 above.
     * For example, sex "0" and age 35 give base 1500 and the array {1100, 1500, 2000}.
     */
    public static float[] getBmrArray(String sex, int age) {
        int baseBmr = 0;
        if ("0".equals(sex)) {
            if (age < 30) {
                baseBmr = 1550;
            } else if (age < 50) {
                baseBmr = 1500;
            } else if (age < 70) {
                baseBmr = 1350;
            } else {
                baseBmr = 1220;
            }
        } else {
            if (age < 30) {
                baseBmr = 1210;
            } else if (age < 50) {
                baseBmr = 1170;
            } else if (age < 70) {
                baseBmr = 1110;
            } else {
                baseBmr = 1010;
            }
        }
        return new float[]{baseBmr - 400, baseBmr, baseBmr + 500};
    }

    /**
     * Only the middle point is labelled, as the integer baseline; for sex "0" and age 35 this
     * gives {"", "1500", ""}.
     */
    public static String[] getBmrMarker(String sex, int age) {
        float[] bmrArray = getBmrArray(sex, age);
        return new String[]{"", String.valueOf((int) bmrArray[1]), ""};
    }

    /**
     * Converts the BMI cutoffs 18.5 and 24 into weights for the given height in centimetres, then
     * pads 20 kg on each side. For example, height 160 gives 47.4 and 61.4, so the array is {27.4,
     * 47.4, 61.4, 81.4}.
     */
    public static float[] getWeightArray(int height) {
        float min = getStandardWeight(18.5f, height);
        float normalMin = getStandardWeight(24f, height);

        // The lower end is clamped at 0, so for a small height the first point becomes 0 instead
        // of a negative weight.
        float[] weightArray = new float[]{
                (min - 20) > 0 ? min - 20 : 0, min, normalMin, normalMin + 20};

        return weightArray;
    }

    /**
     * Labels only the two inner points, as the float's text; height 160 gives {"", "47.4", "61.4",
     * ""}.
     */
    public static String[] getWeightMarker(int height) {
        float[] weightArray = getWeightArray(height);
        return new String[]{"", String.valueOf(weightArray[1]), String.valueOf(weightArray[2]), ""};
    }

    /**
     * Weight in kg for a BMI at a height in cm: BMI × height² × 0.0001, rounded to one decimal.
     */
    private static float getStandardWeight(float bmi, int height) {
        double weight = bmi * height * height * 0.0001;
        return roundHalfUpWithOneScal(weight);
    }

    /**
     * Converts the double exactly into a BigDecimal, rounds half up to one decimal place, and
     * returns it as a float.
     */
    private static float roundHalfUpWithOneScal(double num) {
        return new BigDecimal(num).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

}
