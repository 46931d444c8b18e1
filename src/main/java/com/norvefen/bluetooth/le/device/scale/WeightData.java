package com.norvefen.bluetooth.le.device.scale;

/**
 * Weight and body composition computed by the scale.
 */
public class WeightData {
    private final float weight;
    private final float fat;
    private final float waterRate;
    private final float muscle;
    private final float bones;
    private final int visceralFat;
    private final int bmr;
    private final int bodyAge;

    /**
     * @param weight      kg
     * @param fat         body fat, percent
     * @param waterRate   body water, percent
     * @param muscle      muscle mass, kg
     * @param bones       bone mass, kg
     * @param visceralFat visceral fat level
     * @param bmr         basal metabolic rate, kcal
     * @param bodyAge     years
     */
    public WeightData(float weight, float fat, float waterRate, float muscle, float bones,
                      int visceralFat, int bmr, int bodyAge) {
        this.weight = weight;
        this.fat = fat;
        this.waterRate = waterRate;
        this.muscle = muscle;
        this.bones = bones;
        this.visceralFat = visceralFat;
        this.bmr = bmr;
        this.bodyAge = bodyAge;
    }

    public float getWeight() {
        return weight;
    }

    public float getFat() {
        return fat;
    }

    public float getWaterRate() {
        return waterRate;
    }

    public float getMuscle() {
        return muscle;
    }

    public float getBones() {
        return bones;
    }

    public int getVisceralFat() {
        return visceralFat;
    }

    public int getBmr() {
        return bmr;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    @Override
    public String toString() {
        return "WeightData{weight=" + weight + ", fat=" + fat + ", water=" + waterRate + ", muscle=" + muscle
                + ", bones=" + bones + ", visceralFat=" + visceralFat + ", bmr=" + bmr + ", bodyAge=" + bodyAge + '}';
    }
}
