package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold

// Page shown when a measurement times out.
@Composable
fun GlucosePage4() {
    // With a plain Modifier the Column wraps its content, so the fixed spacers set the vertical
    // spacing.
    Column(
        Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(60.dp))
        Image(
            painter = painterResource(id = R.mipmap.icon_blood_pressure_measure_timeout),
            contentDescription = ""
        )

        Spacer(modifier = Modifier.height(40.dp))

        NorveFenText222C_Bold(text = "测量超时，请重启设备进行测量", fontSize = 16.sp)
    }

    // These spacers sit outside the Column, so they go into the caller's layout and add 80dp below
    // it only when the caller stacks children vertically.
    Spacer(modifier = Modifier.height(15.dp))


    Spacer(modifier = Modifier.height(65.dp))
}

@Preview(showBackground = true)
@Composable
fun GlucoseBluetoothPagePreview(
) {
}
