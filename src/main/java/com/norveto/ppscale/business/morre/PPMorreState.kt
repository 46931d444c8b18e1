package com.norveto.ppscale.business.morre

/**
 * Groups enums that map Int codes to named states, each with a fromValue lookup.
 */
class PPMorreState {

    /**
     * 体重状态枚举 (Weight Status)
     * 用于标识当前体重数据的稳定性
     */
    enum class PPWeightStatus(val value: Int) {
        /** 实时重量 - 重量正在变化或未达到稳定状态 */
        REAL_TIME(0),
        /** 稳定重量 - 重量已稳定 */
        STABLE(1),
        /** 超重状态 */
        OVERLOAD(2);

        companion object {
            /**
             * Unknown codes fall back to REAL_TIME instead of failing, so 9 reads as a real-time
             * weight.
             */
            fun fromValue(value: Int): PPWeightStatus {
                return values().find { it.value == value } ?: REAL_TIME
            }
        }
    }

    /**
     * 定时状态枚举 (Timer Status)
     * 用于标识定时器的当前状态
     */
    enum class PPTimerStatus(val value: Int) {
        /** 空闲状态 - 定时未启动 */
        IDLE(0),
        /** 开始状态 - 定时已启动 */
        START(1),
        /** 暂停状态 - 定时被暂停 */
        PAUSED(2),
        /** 超时状态 - 定时到时 */
        TIMEOUT(3);

        companion object {
            /**
             * Unknown codes read as IDLE.
             */
            fun fromValue(value: Int): PPTimerStatus {
                return values().find { it.value == value } ?: IDLE
            }
        }
    }

    /**
     * 流速标识枚举 (Flow Rate Flag)
     * 用于标识流速数据的计算方式
     */
    enum class PPFlowRateFlag(val value: Int) {
        /** 瞬时值 */
        REAL_TIME(0),
        /** 平稳值 - 平均流速 */
        AVERAGE(1);

        companion object {
            /**
             * Unknown codes read as REAL_TIME.
             */
            fun fromValue(value: Int): PPFlowRateFlag {
                return values().find { it.value == value } ?: REAL_TIME
            }
        }
    }

    /**
     * 手冲咖啡当前阶段枚举 (Coffee Stage)
     * 用于标识手冲咖啡功能的当前阶段
     */
    enum class PPCoffeeStage(val value: Int) {
        /** 设置比例 */
        SET_RATIO(0),
        /** 放锅 */
        PLACE_POT(1),
        /** 铺纸 */
        PLACE_FILTER(2),
        /** 放咖啡 */
        ADD_COFFEE(3),
        /** 等待上水 */
        WAIT_WATER(4),
        /** 注水中 */
        POURING(5),
        /** 已完成 */
        FINISHED(6),
        /** 比例锁定 */
        SHOW_RATIO(7);

        companion object {
            /**
             * Codes outside 0..7 read as SET_RATIO. SHOW_RATIO has code 7, after FINISHED (6), so
             * code order does not follow the brewing steps.
             */
            fun fromValue(value: Int): PPCoffeeStage {
                return values().find { it.value == value } ?: SET_RATIO
            }
        }
    }

    /**
     * 手冲咖啡阶段子模式枚举 (Coffee Stage Sub-mode)
     * 用于标识手冲咖啡功能的阶段子模式
     */
    enum class PPCoffeeStageSubMode(val value: Int) {
        /** 阶段未完成 */
        IDLE(0),
        /** 等待去皮 */
        WAITING_FOR_PEELING(1);

        companion object {
            /**
             * Unknown codes read as IDLE.
             */
            fun fromValue(value: Int): PPCoffeeStageSubMode {
                return values().find { it.value == value } ?: IDLE
            }
        }
    }

    /**
     * 当前模式枚举 (Current Mode)
     * 用于标识手冲咖啡功能的当前模式
     */
    enum class PPCoffeeCurrentMode(val value: Int) {
        /** 手冲1 */
        POUR_OVER_1(0),
        /** 手冲2 */
        POUR_OVER_2(1),
        /** 意式 */
        ESPRESSO(2);

        companion object {
            /**
             * Unknown codes read as POUR_OVER_1.
             */
            fun fromValue(value: Int): PPCoffeeCurrentMode {
                return values().find { it.value == value } ?: POUR_OVER_1
            }
        }
    }
}
