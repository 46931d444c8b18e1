/*
 * Renders a family-member picker in three layouts (horizontal row, three-column grid, vertical
 * list) plus a compact label, all built from FamilyUser data. Each list composable keeps its own
 * remembered copy of the items. A LaunchedEffect rewrites that copy so only entries whose id
 * matches defaultSelectedItem have chose set, and each tap replaces it again so exactly the tapped
 * index is chosen. The chose flag then drives FamilyItem or FamilyItemTwo styling, and onItemClick
 * reports both the initial default pick and later taps. Avatars load from the network when the
 * avatar string is non-empty, with a drawable picked by DictLabelManger as fallback.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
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
 * Declares an empty class; the composables below are top-level functions and do not belong to it.
 */
class NorveFenFamily

/**
 * Horizontal picker: FamilyItem tiles in a LazyRow with single selection kept in local state.
 * remember reads items only on first composition, so later changes reach the screen only through
 * the LaunchedEffect below.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun FamilyItemListView(items: List<FamilyUser>, defaultSelectedItem: FamilyUser? = null, onItemClick: (FamilyUser) -> Unit) {
    // Seeded with items as given, so the first frame shows their incoming chose flags until the
    // effect below replaces the list with the default-based selection.
    val itemList = remember { mutableStateOf(items) }

    // 当 items 或 defaultSelectedItem 变化时更新 itemList
    LaunchedEffect(items, defaultSelectedItem) {
        // isFirst limits the callback to the first matching entry: if two items share
        // defaultSelectedItem's id, both get chose = true but onItemClick fires once. If
        // defaultSelectedItem is null, each id is compared with null.
        var isFirst = false
        itemList.value = items.map { item ->
            val isItemSelected = item.id == defaultSelectedItem?.id
            if (isItemSelected && isFirst == false) {
                // Runs inside the effect's coroutine while the new list is still being built,
                // before itemList is assigned; it fires again whenever items or
                // defaultSelectedItem change.
                onItemClick(item)
                isFirst = true
            }
            item.copy(chose = isItemSelected) // 直接更新选中状态
        }
    }

    LazyRow {
        // itemList.value is read during composition, so each reassignment recomposes the row.
        items(
            count = itemList.value.size,
            itemContent = { index ->
                val item = itemList.value[index]

                FamilyItem(item) {
                    // Tapping an already chosen tile does nothing and sends no callback. Otherwise
                    // the list is rebuilt by position: tapping index 2 of three items gives chose
                    // = false, false, true. The callback then receives the copy captured before
                    // the rebuild, whose chose is still false.
                    if (!item.chose) {
                        // 点击某个Item时更新 state
                        itemList.value = itemList.value.mapIndexed { i, _ ->
                            itemList.value[i].copy(chose = index == i)
                        }
                        onItemClick(item)
                    }
                }

                if (index < itemList.value.size - 1) {
                    // The gap sits inside each item slot after every tile but the last, so three
                    // tiles get two 10dp gaps.
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
        )
    }
}

/**
 * Same selection and default handling as FamilyItemListView, laid out as a grid of FamilyItemTwo
 * rows.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun FamilyItemListViewGridLayout(items: List<FamilyUser>, defaultSelectedItem: FamilyUser? = null, onItemClick: (FamilyUser) -> Unit) {
    val itemList = remember { mutableStateOf(items) }
    LaunchedEffect(items, defaultSelectedItem) {
        var isFirst = false
        itemList.value = items.map { item ->
            val isItemSelected = item.id == defaultSelectedItem?.id
            if (isItemSelected && isFirst == false) {
                onItemClick(item)
                isFirst = true
            }
            item.copy(chose = isItemSelected) // 直接更新选中状态
        }
    }
    // Fixed(3) fills rows left to right, so seven items give rows of 3, 3 and 1; the gaps come
    // from spacedBy rather than Spacers.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),  // 每行展示3个项目
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(itemList.value.size,
            itemContent = { pos ->
                val item = itemList.value[pos]
                FamilyItemTwo(item) {
                    // As in the row version: no-op on the chosen item; otherwise only pos is
                    // chosen and the pre-tap copy goes to the callback.
                    if (!item.chose) {
                        // 点击某个Item时更新 选中
                        itemList.value = itemList.value.mapIndexed { i, _ ->
                            itemList.value[i].copy(chose = pos == i)
                        }
                        onItemClick(item)
                    }
                }
            }
        )
    }
}
/**
 * Vertical variant using FamilyItemTwo rows with no spacing between them; selection state and
 * default handling match FamilyItemListView.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun FamilyItemListViewLazyColumn(items: List<FamilyUser>, defaultSelectedItem: FamilyUser? = null, onItemClick: (FamilyUser) -> Unit) {
    val itemList = remember { mutableStateOf(items) }

    // 当 items 或 defaultSelectedItem 变化时更新 itemList
    LaunchedEffect(items, defaultSelectedItem) {
        var isFirst = false
        itemList.value = items.map { item ->
            val isItemSelected = item.id == defaultSelectedItem?.id
            if (isItemSelected && isFirst == false) {
                onItemClick(item)
                isFirst = true
            }
            item.copy(chose = isItemSelected) // 直接更新选中状态
        }
    }

    // A LazyColumn needs a bounded maximum height from its parent; in the preview, heightIn(80.dp,
    // 280.dp) provides it.
    LazyColumn {
        items(
            count = itemList.value.size,
            itemContent = { index ->
                val item = itemList.value[index]

                FamilyItemTwo(item) {
                    // Tap handling is identical to the other two lists.
                    if (!item.chose) {
                        // 点击某个Item时更新 state
                        itemList.value = itemList.value.mapIndexed { i, _ ->
                            itemList.value[i].copy(chose = index == i)
                        }
                        onItemClick(item)
                    }
                }
            }
        )
    }
}

/**
 * Square 107dp tile with the avatar above the name, given a border and accent text while
 * item.chose is true. With onItemClick null, the tile still takes clicks with a ripple but does
 * nothing.
 */
@Composable
fun FamilyItem(item: FamilyUser, onItemClick: ((FamilyUser) -> Unit)? = null) {
    // Both branches use a 12dp corner radius so the border follows the background outline.
    val background = if (item.chose) {
        Modifier
            .background(Color(0xFFF5FEFF), RoundedCornerShape(12.dp))
            .border(1.dp, Color(0xFF08CFEB), RoundedCornerShape(12.dp))
    } else {
        Modifier.background(Color(0xFFF7F8FA), RoundedCornerShape(12.dp))
    }

    val textColor = if (item.chose)
        Color(0xFF08CFEB)
    else textColor_222
    // This id serves as the direct image and as Coil's placeholder and error painter, so it must
    // be a resource painterResource can load.
    val bgResId = DictLabelManger.getInstance().getUserMemberHomeMineBg(item)
    val context = LocalContext.current
    // The Coil painter is used when AtyUtils.isStringNotEmpty(avatar) returns true, with bgResId as
    // placeholder and error image; otherwise bgResId is drawn directly.
    val avatarLogo = if(AtyUtils.isStringNotEmpty(item.avatar)) {
        rememberAsyncImagePainter(
            model = ImageRequest.Builder(context).data(item.avatar).build(),
            placeholder = painterResource(bgResId),
            error = painterResource(bgResId)
        )
    }else{
        painterResource(id = bgResId)
    }
    // then(background) comes after size, so the fill and border cover the whole 107dp square;
    // clickable is attached last with the default ripple.
    Column(
        modifier = Modifier
            .size(107.dp)
            .then(background)
            .clickable { onItemClick?.invoke(item) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = avatarLogo,
            contentDescription = "",
            modifier = Modifier
                .size(45.dp)
                .clip(CircleShape) // 设置图片为圆形
        )
        Spacer(modifier = Modifier.height(9.dp))

        // The own entry (relationshipCode equal to RelationshipCode.ME's) shows the fixed "本人"
        // label instead of nickName; a null nickName becomes an empty string.
        val text = if (item.relationshipCode == RelationshipCode.ME.relationshipCode) {
            "本人"
        } else {
            item.nickName
        }

        Text(text = text.orEmpty(), color = textColor, fontSize = 15.sp)
    }
}


/**
 * Full-width 72dp row: avatar, single-line nickname, relationship badge, and a check icon at the
 * right end only while chosen. Clicks show no ripple because indication is null.
 */
@Composable
fun FamilyItemTwo(item: FamilyUser, onItemClick: ((FamilyUser) -> Unit)? = null) {
    val background = if (item.chose) {
        Modifier
            .background(Color(0x1A02BFDA), RoundedCornerShape(16.dp))
            .border(1.dp, Color(0xFF08CFEB), RoundedCornerShape(16.dp))
    } else {
        Modifier.background(Color(0xFFF7F8FA), RoundedCornerShape(16.dp))
    }
    val bgResId = DictLabelManger.getInstance().getUserMemberHomeMineBg(item)
    val context = LocalContext.current
    // Same avatar choice as FamilyItem: network load only when AtyUtils.isStringNotEmpty(avatar) is
    // true.
    val avatarLogo = if(AtyUtils.isStringNotEmpty(item.avatar)) {
        rememberAsyncImagePainter(
            model = ImageRequest.Builder(context).data(item.avatar).build(),
            placeholder = painterResource(bgResId),
            error = painterResource(bgResId)
        )
    }else{
        painterResource(id = bgResId)
    }
    // SpaceBetween, with the left group weighted 1f, pushes the check-icon group to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .then(background)
            .clickable(interactionSource = null, indication = null) { onItemClick?.invoke(item) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = avatarLogo,
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape) // 设置图片为圆形
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f, fill = false) lets a long name shrink and end in an ellipsis instead of
            // pushing the badge out, while a short name keeps its own width so the badge follows
            // right after it.
            Text(text = item.nickName ?: "",
                 modifier = Modifier.weight(1f, fill = false),
                 color = textColor_222,
                 fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis, // 超出显示省略号
                softWrap = false,           // 禁止换行
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The badge has a fixed 30 by 18 dp size whatever the length of its text.
            Box(modifier = Modifier
                .size(30.dp, 18.dp)
                .background(Color(0x1A02BFDA), RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center) {
                // Shows the relationship field, or the fixed own-entry label for ME; a null
                // relationship falls back to an empty string.
                val text = if (item.relationshipCode == RelationshipCode.ME.relationshipCode) {
                    "本人"
                } else {
                    item.relationship
                }
                Text(
                    text = text ?: "",
                    color = Color(0xFF02BFDA),
                    fontSize = 11.sp
                )
            }

        }
        // Always present, so the 24dp gap is kept even when the right group is empty.
        Spacer(modifier = Modifier.width(24.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (item.chose) {
                // 选中状态下的内容
                Image(
                    painter = painterResource(id = R.mipmap.icon_chosed),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp)
                )
            }
        }

    }

}

/**
 * Inline avatar-and-name label for one FamilyUser, clickable without a ripple only when onClick is
 * given; avatarSize and fontSize default to 30dp and 16sp.
 */
@Composable
fun NorveFenFamilyLabel(modifier: Modifier = Modifier,
                      family: FamilyUser,
                      showAvatar: Boolean = true,
                      avatarSize: Dp = 30.dp,
                      fontSize: TextUnit = 16.sp,
                      onClick: ((FamilyUser) -> Unit)? = null) {
    val bgResId = DictLabelManger.getInstance().getUserMemberHomeMineBg(family)
    val context = LocalContext.current
    Row(
        modifier = if (onClick != null) {
            modifier.clickable(interactionSource = null, indication = null) { onClick(family) }
        } else {
            modifier
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The painter is built even when showAvatar is false; the same isStringNotEmpty rule as the
        // items applies.
        val avatarLogo = if(AtyUtils.isStringNotEmpty(family.avatar)) {
            rememberAsyncImagePainter(
                model = ImageRequest.Builder(context).data(family.avatar).build(),
                placeholder = painterResource(bgResId),
                error = painterResource(bgResId)
            )
        }else{
            painterResource(id = bgResId)
        }

        if (showAvatar) {
            Image(
                painter = avatarLogo,
                contentDescription = "",
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape) // 设置图片为圆形
            )
        }

        // Drawn regardless of showAvatar, so a hidden avatar still leaves 6dp before the name.
        Spacer(modifier = Modifier.width(6.dp))

        // Same naming rule as FamilyItem: ME gets "本人", others their nickName, with null shown as
        // empty.
        val appName = if (family.relationshipCode == RelationshipCode.ME.relationshipCode) {
            "本人"
        } else {
            family.nickName
        }

        Text(text = appName.orEmpty(),
            color = textColor_222,
            fontSize = fontSize
        )
    }

}


/**
 * Design-time preview of the vertical list with many sample users, some with very long names that
 * exercise the single-line ellipsis.
 */
@Preview
@Composable
fun FamilyItemPreview() {
    var items = remember {
        mutableStateOf(listOf(
            FamilyUser("1", false, null,RelationshipCode.FATHER.relationshipCode,null, "dfafadffasf","爸爸爸爸爸爸爸爸爸爸爸爸爸爸爸爸爸爸爸爸爸爸"  , null, "0",null,null,null,null),
            FamilyUser("2", false, null,RelationshipCode.MOTHER.relationshipCode,null, "dfafadffasf","妈妈" ,null, "1",null,null,null,null),
            FamilyUser("3", true, null,RelationshipCode.ME.relationshipCode, null,null,"我"  ,null, null,null,null,null,null),
            FamilyUser("4", false, null,null,null,null,"宝宝",null,null,null,null,null,null),
            FamilyUser("5", false, null,null,null,"的哈","爷爷" ,null,null,null,null,null,null),
            FamilyUser("6", false, null,null,null,null,"奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶奶",null,null,null,null,null,null),
            FamilyUser("14", false, null,null,null,null,"宝宝"  ,null, null,null,null,null,null),
            FamilyUser("15", false, null,null,null,"的哈","爷爷",null, null,null,null,null,null),
            FamilyUser("16", false, null,null,null,null,"奶奶" ,null,null,null,null,null,null),
            FamilyUser("24", false, null,null,null,null,"宝宝",null,null,null,null,null,null),
            FamilyUser("25", false, null,null,null,"的哈","爷爷",null,null,null,null,null,null),
            FamilyUser("26", false, null,null,null,null,"奶奶"  ,null, null,null,null,null,null),
            FamilyUser("34", false, null,null,null,null,"宝宝",null,null,null,null,null,null),
            FamilyUser("35", false, null,null,null,"的哈","爷爷",null,null,null,null,null,null),
            FamilyUser("36", false, null,null,null,null,"奶奶" ,null, null,null,null,null,null),
            FamilyUser("44", false, null,null,null,null,"宝宝",null,null,null,null,null,null),
            FamilyUser("45", false, null,null,null,"的哈","爷爷"  ,null, null,null,null,null,null),
            FamilyUser("46", false, null,null,null,null,"奶奶" ,null,null,null,null,null,null),
            FamilyUser("54", false, null,null,null,null,"宝宝",null,null,null,null,null,null),
            FamilyUser("55", false, null,null,null,"的哈","爷爷"  ,null, null,null,null,null,null),
            FamilyUser("56", false, null,null,null,null,"奶奶" ,null,null,null,null,null,null),
            FamilyUser("64", false, null,null,null,null,"宝宝",null,null,null,null,null,null),
            FamilyUser("65", false, null,null,null,"的哈","爷爷"  ,null, null,null,null,null,null),
            FamilyUser("66", false, null,null,null,null,"奶奶" ,null,null,null,null,null,null),
        ))
    }

    // heightIn caps the column at 280dp, giving the LazyColumn a bounded height so it can scroll
    // inside the preview.
    Column (
        modifier = Modifier.heightIn(80.dp, 280.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The default is a separate FamilyUser instance. Selection compares ids, so it picks out
        // any sample that shares its id, and the callback fires once for it at start.
        FamilyItemListViewLazyColumn(
            items.value,
            FamilyUser("4", false, null,null,null,null,"爷爷",null,null,null,null,null,null)
        ) { item ->
            // 点击事件处理
            Log.e("FamilyPreview", "点击了${item}")
        }

    }


}
