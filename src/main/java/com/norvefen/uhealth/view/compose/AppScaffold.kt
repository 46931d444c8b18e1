/*
 * Hosts the app's Compose navigation inside a Material 3 Scaffold, mapping route strings to the
 * device sync, scale sync, thermometer and fetus voice meter pages. The caller chooses the first
 * route through startDestination, and the other parameters are passed unchanged to the pages that
 * take them. Pages given navController can move between these routes themselves, for example
 * opening a result page by its id.
 */
package com.norvefen.uhealth.view.compose

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationPage
import com.norvefen.uhealth.view.compose.device_sync.scale.ScaleSynchronizationPage
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterHistoryPage
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterMeasuringResultPage
import com.norvefen.uhealth.view.compose.fetus_voice_meter.FetusVoiceMeterPage
import com.norvefen.uhealth.view.compose.thermometer.ThermometerPage

@Composable
fun AppScaffold(
    startDestination: String,
    deviceId: String = "",
    showHistory: Boolean = false,
    deviceName: String = "",
    scaleName: String = "",
    fromCeLiang: Boolean = false
) {
    // rememberNavController keeps the same controller across recompositions, so the back stack
    // survives them.
    val navController: NavHostController = rememberNavController()

    Scaffold {
        NavHost(navController, startDestination) {
            composable("device_sync") { DeviceSynchronizationPage(deviceId, deviceName) }
            composable("device_sync_scale") { ScaleSynchronizationPage(deviceName, scaleName) }

            composable("thermometer_home") {
                ThermometerPage(deviceId, fromCeLiang)
            }

            composable("fetus_voice_meter") {
                FetusVoiceMeterPage(navController, deviceId)
            }
            // The id path segment is parsed as a Long, so navigating to
            // "fetus_voice_meter_result/42" yields id 42.
            composable(
                "fetus_voice_meter_result/{id}",
                arguments = listOf(navArgument("id") {
                    type = NavType.LongType
                    defaultValue = 0L
                })
            ) {
                // Falls back to 0L when arguments are null, matching the declared default.
                val id = it.arguments?.getLong("id") ?: 0L
                FetusVoiceMeterMeasuringResultPage(navController, id)
            }
            composable("fetus_voice_meter_history") {
                FetusVoiceMeterHistoryPage(navController, showHistory)
            }
        }
    }
}
