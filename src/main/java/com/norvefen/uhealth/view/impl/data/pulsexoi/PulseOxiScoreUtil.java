/*
 * Turns oximeter session statistics into a score of at most 10 by subtracting five capped
 * penalties (duration, event count, events per baseline point, average and lowest saturation) from
 * 10.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

/**
 * 评分说明：
 *
 *血氧数据总时长：监测期间布满监测仪器的总时间（小时）。（影响较小）
 *氧减事件的的次数：监测期间，血氧饱和度从基础值向下突增大于3%，并且恢复过程比当初下降过程快时，为一个减事件，发生一次。
 *解氧事件指数：表示平均每个小时发生缺氧的次数。计算方法为总的氧减次数除以总的记录时间（小时）
 *平均血氧：测量过程的总平均血氧（氧合状态），用血氧仪所给数据即可
 *最低血氧：整个过程的血氧最低值，测量设备打印单上有。
 */
public class PulseOxiScoreUtil {

    /**
     * 计算 OCS 分值（0~10 分）
     * @param totalTimeSeconds 血氧监测总时长（秒）
     * @param desaturationCount 氧减总次数
     * @param baselineOxygen 基础血氧（%）
     * @param avgOxygen 平均血氧
     * @param lowestOxygen 最低血氧
     * @return OCS 分值
     */
    public static double calculate_ocs(int totalTimeSeconds, int desaturationCount,
                                                       double baselineOxygen,double avgOxygen,double lowestOxygen) {
        // 1. 监测时长惩罚（最多3分）
        double hours = totalTimeSeconds / 3600.0;
        // Grows by 0.3 per hour and reaches its cap at 10 hours; 28800 s is 8 hours, which gives
        // 2.4.
        double durationPenalty = Math.min(hours * 0.3, 3.0);

        // 2. 氧减次数惩罚（最多3分）
        double desaturationPenalty = Math.min(Math.sqrt(desaturationCount) * 0.4, 3.0);

        // 3. 再氧减比例惩罚（最多2分）
        double resaturationPenalty = 0;

        // Guards the division: with a baseline under 1 this penalty stays 0. Otherwise it is
        // charged only when events outnumber the baseline, so 16 events over 95 gives 0.
        if (baselineOxygen >= 1) {
            double resaturationRatio1 = desaturationCount / baselineOxygen;
            // 确保非负
            double x = Math.max(0.0, resaturationRatio1 - 1.0);
            resaturationPenalty = Math.min(x * 0.5, 2.0);
        }

        // 4.监测过程血氧平均值惩罚（最多3分）
        double averageOxygenPenalty = 0;
        // Each band's lower bound is inclusive, so 94 falls in the 93 band for 0.5, and a lowest
        // value of 86 below costs 1.
        if(avgOxygen >= 95) {
            averageOxygenPenalty = 0;
        }else if(avgOxygen >= 93) {
            averageOxygenPenalty = 0.5;
        }else if(avgOxygen >= 90) {
            averageOxygenPenalty = 1.5;
        }else {
            averageOxygenPenalty = 3;
        }

        // 5.监测过程最低血氧值惩罚（最多3分）
        double lowestOxygenPenalty = 0;
        if(lowestOxygen >= 88) {
            lowestOxygenPenalty = 0;
        }else if(lowestOxygen >= 85){
            lowestOxygenPenalty = 1;
        }else if(lowestOxygen >= 80) {
            lowestOxygenPenalty = 2;
        }else {
            lowestOxygenPenalty = 3;
        }

        // The caps add up to 14, so the result is floored at 0. With 16 events (sqrt 4 × 0.4 =
        // 1.6), the score is 10 − (2.4 + 1.6 + 0 + 0.5 + 1) = 4.5.
        double score = 10.0 - (durationPenalty + desaturationPenalty + resaturationPenalty
                + averageOxygenPenalty + lowestOxygenPenalty);

        // 保证非负
        return score > 0.0 ? score : 0.0;

    }
}
