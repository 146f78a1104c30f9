/*
 * Plain pairing of a branch name with its id, with no JSON mapping or Serializable support.
 */
package com.velrirel.wl11270.models

data class BranchListModel (
    var branchName: String = "",
    var branchID: Int = 0
)
