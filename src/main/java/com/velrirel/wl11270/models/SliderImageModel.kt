/*
 * Plain holder for one slider entry's description, image URL and link.
 */
package com.velrirel.wl11270.models

data class SliderImageModel(
    var description: String = "",
    var imageUrl: String = "",
    var link: String = "")
