package com.seldalia.mydemo.ui.theme

import androidx.compose.ui.graphics.Color

/** Main text colour. */
val textColor_222 = Color(0xFF222222)

/** Main text colour at 60% opacity. */
val textColor_222_60T = Color(0x99222222)

/** Secondary text colour. */
val textColor_999 = Color(0xFF999999)

/** Brand cyan of active buttons and highlights. */
val enabledButtonColor = Color(0xFF08CFEB)
