package com.velmevex.nissancar

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/** One item of the CurvedBottomNavigationView: its icon, its destination id and its title. */
data class CbnMenuItem(
    @DrawableRes val icon: Int,
    @IdRes val destinationId: Int,
    val title: String,
)
