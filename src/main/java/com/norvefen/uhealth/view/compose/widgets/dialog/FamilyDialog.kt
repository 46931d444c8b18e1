/*
 * Shows a bottom-sheet dialog where the user picks one FamilyUser from a grid and then confirms
 * it. The caller controls visibility through show and onDismiss, and the composable keeps only the
 * tapped member in local state. A grid tap updates that state, and the confirm button passes it to
 * onItemSelected, so a choice is reported only after a tap followed by confirm. The header has an
 * add action and a close icon, and both call straight back to the caller.
 */
package com.norvefen.uhealth.view.compose.widgets.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvefen.uhealth.R
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.compose.widgets.BottomDialog
import com.norvefen.uhealth.view.compose.widgets.FamilyItemListViewGridLayout
import com.norvefen.uhealth.view.compose.widgets.NorveFenButtonBlueThree
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyDialog {
}

@Composable
fun ChooseFamilyDialogGridLayout(
    items: List<FamilyUser>,
    defaultValue: FamilyUser? = null,
    show: Boolean,
    onAddClick: () -> Unit,
    onDismiss: () -> Unit,
    onItemSelected: (FamilyUser) -> Unit
) {

    // Holds the last member tapped in the grid. It starts null and is kept across recompositions
    // by remember, but it resets if the dialog leaves the composition.
    var selectedItem by remember {
        mutableStateOf<FamilyUser?>(null)
    }

    // The modifier keeps the sheet between 360dp and 580dp high. show and onDismiss are passed
    // through, so the caller decides when the sheet is visible.
    BottomDialog(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 360.dp, max = 580.dp),
        show,
        onDismiss
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("新增", Modifier.clickable { onAddClick() }, fontSize = 15.sp, color = Color(0xFF08CFEB))
                // weight(1f) gives the title all the width left between the add link and the close
                // icon.
                NorveFenText222C_Bold("请选择测量成员", Modifier.weight(1f), fontSize = 17.sp)
                Image(
                    painter = painterResource(R.mipmap.icon_dismiss),
                    contentDescription = "",
                    modifier = Modifier.clickable { onDismiss() })
            }
            Spacer(modifier = Modifier.height(20.dp))
            // weight(1f) lets this area take the height left over after the header, the spacers
            // and the button.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                if (items.isEmpty()) {
                    // With no members, a fixed 107dp gap takes the place of the grid.
                    Spacer(modifier = Modifier.height(107.dp))
                } else {
                    // A tap only logs and records the member. It neither closes the dialog nor
                    // reports the choice.
                    FamilyItemListViewGridLayout(items, defaultValue, onItemClick = { item ->
                        DeviceLog.i("家庭成员点击了：$item")
                        selectedItem = item
                    })
                }
            }
            Spacer(modifier = Modifier.height(25.dp))
            NorveFenButtonBlueThree(
                Modifier
                    .width(315.dp)
                    .height(50.dp),
                "确定",
                onClick = {
                    DeviceLog.i("家庭成员确定：$selectedItem")
                    if (selectedItem != null) {
                        // Pressing confirm before any tap does nothing. This lambda never calls
                        // onDismiss, so closing after a choice depends on what onItemSelected
                        // does.
                        onItemSelected(selectedItem!!)
                    }
                },
            )
        }
    }
}
