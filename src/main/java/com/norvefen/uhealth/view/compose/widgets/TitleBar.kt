/*
 * Compose title bars for app screens. Each is a full-width strip pushed down by a fixed top
 * padding (36dp, or 20dp in the popup variant), with a back or close icon at the start and an
 * optional title and trailing controls. Most variants split the width with weighted Rows so the
 * title sits in the middle slot. TitleBarFamily instead layers a full-width centred title under a
 * start-aligned row inside a Box. Callers pass click lambdas. In the titled variants the left
 * click goes through rememberThrottledClick, while most trailing clicks call their lambda
 * directly.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.R
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

/**
 * Three equal-weight slots, so on a 360dp-wide bar each gets 120dp and the title stays centred
 * however wide the side contents are. The rightText and rightImage defaults mean a bar with only a
 * back icon and a title.
 */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    title:String,
    rightText: String = "",
    @DrawableRes rightImage: Int=0,
    leftClick: () -> Unit,
    rightClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 36.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(Modifier.weight(1f), Arrangement.Start, Alignment.Top) {
            // The back icon gets 18dp padding on every side, all of it inside the clickable area.
            // The click has no indication, and the lambda is wrapped by rememberThrottledClick
            // rather than called directly.
            Icon(painterResource(R.mipmap.icon_black_finish),
                contentDescription = "title left image",
                modifier = Modifier
                    .padding(18.dp)
                    .clickable(interactionSource = null, indication = null, onClick = rememberThrottledClick { leftClick() }),
            )
        }
        Row(Modifier.weight(1f), Arrangement.Center, Alignment.Top) {
            NorveFenText222C_Bold(text=title,fontSize=18.sp)
        }
        Row(Modifier.weight(1f), Arrangement.End, Alignment.Top) {
            // This Text is composed even when rightText is the default empty string, so the
            // trailing slot always keeps a clickable, padded area that fires rightClick.
            Text(text = rightText,
                Modifier
                    .padding(18.dp)
                    .clickable(interactionSource = null, indication = null, onClick = { rightClick() }),
                color = textColor_222,
                fontSize = 14.sp
            )
            // A resource id of 0 is treated as having no image. Any other value is passed to
            // painterResource, so it must be a real drawable id.
            if (rightImage!=0) {
                // Unlike the other clickables in this file, this one keeps the default interaction
                // source and indication, so tapping the image shows visible press feedback.
                Image(painterResource(rightImage),
                    contentDescription = "title right image",
                    modifier = Modifier
                        .padding(18.dp)
                        .clickable(onClick = { rightClick() })
                )
            }
        }
    }
}
/**
 * Fixed to a 44dp height below the 36dp top padding, with slots weighted 1:3:1. On a 360dp width
 * that gives 72dp, 216dp and 72dp, which leaves more room for long titles than the 1:1:1 split in
 * TitleBar.
 */
@Composable
fun TitleBarClose(
    modifier: Modifier = Modifier,
    title:String,
    leftClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 36.dp, end = 0.dp, bottom = 0.dp)
            .height(44.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(Modifier.weight(1f), Arrangement.Start, Alignment.Top) {
            Icon(painterResource(R.mipmap.icon_black_finish_new),
                contentDescription = "Close",
                modifier = Modifier
                    .padding(start = 18.dp)
                    .clickable(interactionSource = null, indication = null, onClick = rememberThrottledClick { leftClick() }),
            )
        }
        Row(Modifier.weight(3f), Arrangement.Center, Alignment.Top) {
            NorveFenText222C_Bold(text=title,fontSize=17.sp)
        }
        // This empty slot only balances the close icon's slot, so the weight-3 title stays
        // horizontally centred.
        Row(Modifier.weight(1f), Arrangement.Start, Alignment.Top) {

        }
    }
}
/**
 * Shows an optional family-member avatar next to the close icon. Tapping the avatar calls
 * rightClick.
 */
@Composable
fun TitleBarFamily(
    modifier: Modifier = Modifier,
    title:String,
    user:FamilyUser?,
    leftClick: () -> Unit,
    rightClick: () -> Unit = {}
) {
    val context= LocalContext.current
    // A Box is used so the title is centred across the whole bar, whatever the width of the
    // icon-and-avatar row drawn on top of it at the start.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 36.dp, end = 0.dp, bottom = 0.dp)
            .height(44.dp)
    ){
        Row(
            Modifier.align( Alignment.Center), Arrangement.Center, Alignment.Top) {
            NorveFenText222C_Bold(text=title,fontSize=17.sp)
        }
        Row(
            Modifier.align(Alignment.CenterStart),
            Arrangement.Center,
            Alignment.CenterVertically) {
            Row(Modifier, Arrangement.Start, Alignment.Top) {
                Icon(painterResource(R.mipmap.icon_black_finish_new),
                    contentDescription = "title left image",
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .clickable(interactionSource = null, indication = null, onClick = rememberThrottledClick { leftClick() }),
                )
            }
            Spacer(Modifier.width(14.dp))
            Row(Modifier, Arrangement.Start, Alignment.Top) {
                // When user is null, nothing is drawn after the close icon and the 14dp spacer.
                user?.let {  user ->
                    val head = DictLabelManger.instance.getUserMemberHomeMineBg(user)
                    // The painter is chosen by the result of AtyUtils.isStringNotEmpty. When it
                    // returns false, a Coil request is built with user.avatar as its data. When it
                    // returns true, only the local drawable head is painted.
                    val imgPainter = if(!AtyUtils.isStringNotEmpty(user.avatar)) {
                        rememberAsyncImagePainter(
                            ImageRequest.Builder(context).data(user.avatar).build(),
                            placeholder = painterResource(head),
                            error = painterResource(head)
                        )
                    } else {
                        painterResource(head)
                    }
                    // The image is clipped to a 28dp circle. Its click goes through
                    // rememberThrottledClick, like the close icon.
                    Image(
                        painter = imgPainter,
                        contentDescription = "",
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .clickable(interactionSource = null, indication = null, onClick = rememberThrottledClick { rightClick() })
                    )
                }
            }
        }
    }
}
/**
 * Used with the smaller 20dp top padding. The selected parameter is not read anywhere in the body.
 */
@Composable
fun TitleBarPopup(
    modifier: Modifier = Modifier,
    title:String,
    user:FamilyUser?,
    selected:Boolean=true,
    leftClick: () -> Unit,
    rightClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(Modifier.weight(1f), Arrangement.Start, Alignment.Top) {
            Icon(painterResource(R.mipmap.icon_black_finish),
                contentDescription = "title left image",
                modifier = Modifier
                    .padding(18.dp)
                    .clickable(interactionSource = null, indication = null, onClick = rememberThrottledClick { leftClick() }),
            )
        }
        Row(Modifier.weight(1f), Arrangement.Center, Alignment.Top) {
            NorveFenText222C_Bold(text=title,fontSize=18.sp)
        }
        // The trailing slot is weight 1f in both branches, so the title's position does not depend
        // on whether a user is shown.
        if(user != null){
            // The whole trailing row is the tap target for rightClick: the label, the arrow and
            // both spacers.
            Row(Modifier.weight(1f).clickable(interactionSource = null, indication = null, onClick = { rightClick() }),
                Arrangement.End, Alignment.CenterVertically){
                NorveFenFamilyLabel(family = user)
                // The padding-only Spacers act as fixed widths, 6dp between the label and the
                // arrow and 10dp before the bar's end edge.
                Spacer(modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 0.dp))
                Image(painterResource(R.mipmap.icon_arrow_down),
                    contentDescription = "")
                Spacer(modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp))
            }
        }else{
            Row(Modifier.weight(1f), Arrangement.Start, Alignment.Top) {

            }
        }
    }
}
/**
 * This overload has no title. Two equal halves hold a back icon at the start and a more icon at
 * the end, and both clicks call their lambdas directly.
 */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    leftClick: () -> Unit,
    rightClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 36.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(Modifier.weight(1f), Arrangement.Start, Alignment.Top) {
            // Both icons are tinted black, which overrides the colours of the drawables they load.
            Icon(painterResource(R.mipmap.icon_white_finish),
                contentDescription = "title left image",
                modifier = Modifier
                    .padding(18.dp)
                    .clickable(interactionSource = null, indication = null, onClick = { leftClick() }),
                tint = Color.Black
            )
        }
        Row(Modifier.weight(1f), Arrangement.End, Alignment.Top) {
            Icon(painterResource(R.mipmap.icon_title_more),
                contentDescription = "title left image",
                modifier = Modifier
                    .padding(18.dp)
                    .clickable(interactionSource = null, indication = null, onClick = { rightClick() }),
                tint = Color.Black
            )
        }
    }
}
/**
 * This has the same layout as the title-less TitleBar, but the trailing icon is replaced by a
 * fixed text label.
 */
@Composable
fun TitleBarTemp(
    modifier: Modifier = Modifier,
    leftClick: () -> Unit,
    rightClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 36.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(Modifier.weight(1f), Arrangement.Start, Alignment.Top) {
            Icon(painterResource(R.mipmap.icon_white_finish),
                contentDescription = "title left image",
                modifier = Modifier
                    .padding(18.dp)
                    .clickable(interactionSource = null, indication = null, onClick = { leftClick() }),
                tint = Color.Black
            )
        }
        Row(Modifier.weight(1f), Arrangement.End, Alignment.Top) {
            // The label text is hard-coded here rather than read from string resources.
            Text("更多", Modifier
                .padding(18.dp)
                .clickable(interactionSource = null, indication = null, onClick = { rightClick() }),
                color = textColor_222,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Stacks the main variants in one Column so they can be compared in the IDE preview.
 */
@Preview
@Composable
fun TitleBarPreView(){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        TitleBar(title = "发现设备", rightText = "选择", leftClick = {}, rightClick = {})
        TitleBar(leftClick = {}, rightClick = {})
        TitleBarTemp(leftClick = {}, rightClick = {})
        // A sample FamilyUser built from RelationshipCode.FATHER lets TitleBarFamily go through
        // its avatar path. DictLabelManger.instance is resolved here like any other call.
        val user = FamilyUser(id = "1", relationshipCode = RelationshipCode.FATHER.relationshipCode, userId = "dfafadffasf", nickName = "爸爸", accountId = "0")
        TitleBarFamily(title="发现设备",user=user, leftClick = {}, rightClick = {})
        TitleBarClose(title = "脉搏血氧仪 YX501M", leftClick = {})
    }
}
