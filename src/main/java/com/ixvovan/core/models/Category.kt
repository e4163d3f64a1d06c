/*
 * Category model adding a nullable name to BaseModel's server id.
 */
package com.ixvovan.core.models

class Category : BaseModel() {
    @JvmField
    var mName: String? = null
}
