package com.seldalia.mydemo.ui.theme

import androidx.compose.ui.graphics.Color

// Kept in its own file: these names differ from Color.kt's only in case, which the JVM getters
// of one file could not tell apart.

/** Title text colour. */
val TextColor_222 = Color(0xFF222222)

/** Hint text colour. */
val TextColor_999 = Color(0xFF999999)
