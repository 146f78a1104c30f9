/*
 * Holds a media item's name and nullable link, both defaulting empty.
 */
package com.velrirel.wl11270.models

data class MediaModel(var mediaName : String = "", var mediaLink : String? = "")
