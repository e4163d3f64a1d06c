package com.ixvovan.core.models

/**
 * Base of the models that carry a server id.
 */
open class BaseModel {
    @JvmField
    var mId: Int = 0
}
