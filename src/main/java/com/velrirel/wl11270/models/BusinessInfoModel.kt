/*
 * Pairs two drawable resource ids with a mutable clicked flag for one item.
 */
package com.velrirel.wl11270.models

import com.velrirel.wl11270.R

data class BusinessInfoModel(
    var icon: Int = R.drawable.ic_openingtime,
    var disIcon: Int = R.drawable.ic_dis_openingtime,
    var isClicked: Boolean = false,
)
