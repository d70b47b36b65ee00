/*
 * Lists the two reactions. Each one has a one-letter code that Gson uses as its JSON name and that
 * getRequestParam returns as a request parameter.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

enum class REACTION {
    @SerializedName("p")
    Boo{
        override fun getRequestParam(): String = "p"
    },
    @SerializedName("f")
    Cheer{
        override fun getRequestParam(): String = "f"
    };

    abstract fun getRequestParam():String
}
