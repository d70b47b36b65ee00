/*
 * Two shapes, each with a one-letter code used as its JSON name and as its request parameter.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

enum class SHAPE {
    @SerializedName("c")
    Circle{
        override fun getRequestParam(): String = "c"
    },
    @SerializedName("s")
    Square{
        override fun getRequestParam(): String = "s"
    };

    abstract fun getRequestParam():String
}
