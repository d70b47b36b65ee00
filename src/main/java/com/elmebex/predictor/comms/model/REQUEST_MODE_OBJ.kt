/*
 * A smaller set of request modes that uses the same code scheme as REQUEST_MODE. Here p means
 * InProgress and c means Completed, so a code does not mean the same thing in the two enums.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

enum class REQUEST_MODE_OBJ {
    @SerializedName("a")
    All{
        override fun getRequestParam(): String = "a"
    },
    @SerializedName("h")
    Home{
        override fun getRequestParam(): String = "h"
    },
    @SerializedName("p")
    InProgress{
        override fun getRequestParam(): String = "p"
    },
    @SerializedName("o")
    Old{
        override fun getRequestParam(): String = "o"
    },
    @SerializedName("c")
    Completed{
        override fun getRequestParam(): String = "c"
    };


    abstract fun getRequestParam():String
}
