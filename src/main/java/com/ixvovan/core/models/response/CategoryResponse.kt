package com.ixvovan.core.models.response

import com.ixvovan.core.models.Category

/**
 * The categories answer: a JSON list of categories.
 */
class CategoryResponse : ArrayList<Category>()
