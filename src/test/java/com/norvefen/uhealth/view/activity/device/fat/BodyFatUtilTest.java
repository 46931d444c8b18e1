/*
 * Checks how BodyFatUtil.convertWeightData rates one weighing into BodyFat levels, BMI and body
 * shape for a given sex, age and height. It also checks that the BMI comes out the same under a
 * locale that writes decimals with a comma. levels flattens every level and the shape into one
 * string, so a single equality compares all of them at once.
 */
package com.norvefen.uhealth.view.activity.device.fat;

import static org.junit.Assert.assertEquals;

import com.norvefen.bluetooth.le.device.scale.WeightData;
import com.norvefen.uhealth.viewModel.model.fat.BodyFat;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BodyFatUtilTest {
    private static String levels(BodyFat b) {
        return "fat " + b.getFatLevel() + " water " + b.getWaterLevel() + " vf " + b.getVisceralFatLevel() + " muscle " + b.getMuscleLevel()
                + " bones " + b.getBonesLevel() + " bmi " + b.getBmi() + "/" + b.getBmiLevel() + " bmr " + b.getBmrLevel()
                + " age " + b.getBodyAgeLevel() + " weight " + b.getWeightLevel() + " shape " + BodyFatUtil.getBodyShape(b.getBmiLevel(), b.getFatLevel());
    }

    @Test public void oneWeighingIsRatedAgainstTheCutoffsOfEachSex() {
        // 70 kg, fat 22 %, water 52 %, muscle 50 kg, bone 3 kg, visceral 8, BMR 1550, body age 31; 30 years, 175 cm
        WeightData w = new WeightData(70f, 22f, 52f, 50f, 3f, 8, 1550, 31);
        // Sex 0 and sex 1 differ only in the fat, water, muscle and bones levels and in the shape.
        // The BMI is 70 / 1.75² = 22.86, shown as 22.9, for both.
        assertEquals("fat 3 water 0 vf 0 muscle 1 bones 1 bmi 22.9/1 bmr 1 age 2 weight 1 shape 偏胖型",
                levels(BodyFatUtil.convertWeightData(w, 0, 30, 175)));
        assertEquals("fat 1 water 1 vf 0 muscle 2 bones 2 bmi 22.9/1 bmr 1 age 2 weight 1 shape 标准型",
                levels(BodyFatUtil.convertWeightData(w, 1, 30, 175)));
        // a male of 45 moves to the next fat and BMR bands; a low BMI rates thin
        WeightData light = new WeightData(52f, 11.5f, 60f, 45f, 1.8f, 12, 1450, 40);
        // 52 / 1.75² = 16.98, which rounds to 17.0 and rates BMI level 0.
        assertEquals("fat 0 water 1 vf 1 muscle 0 bones 0 bmi 17.0/0 bmr 0 age 1 weight 0 shape 偏瘦型",
                levels(BodyFatUtil.convertWeightData(light, 0, 45, 175)));
    }

    @Test public void aWeighingIsConvertedUnderACommaDecimalLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // formats 22.9 as "22,9"
        try {
            WeightData w = new WeightData(70f, 22f, 52f, 50f, 3f, 8, 1550, 31);
            // With zero tolerance, the BMI must be exactly the 22.9f of the first test, even with
            // the comma-decimal default in force.
            assertEquals(22.9f, BodyFatUtil.convertWeightData(w, 0, 30, 175).getBmi(), 0f);
        } finally {
            // Restores the default so that later tests in the same JVM run under their usual
            // locale.
            Locale.setDefault(before);
        }
    }
}
