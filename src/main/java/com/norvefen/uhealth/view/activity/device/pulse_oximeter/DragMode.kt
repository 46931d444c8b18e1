package com.norvefen.uhealth.view.activity.device.pulse_oximeter

/**
 * Only two modes exist; every when over DragMode must cover both.
 */
enum class DragMode{
        LINE,CHART
}
