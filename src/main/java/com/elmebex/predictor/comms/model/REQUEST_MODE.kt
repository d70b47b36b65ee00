/*
 * Lists the request modes. Each mode has a short code that is written twice: once as its Gson JSON
 * name and once as the value getRequestParam returns for requests. The two copies must stay equal.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

enum class REQUEST_MODE {
    @SerializedName("a")
    All{
        override fun getRequestParam(): String = "a"
    },
    @SerializedName("h")
    Home{
        override fun getRequestParam(): String = "h"
    },
    @SerializedName("c")
    Championship{
        override fun getRequestParam(): String = "c"
    },
    @SerializedName("n")
    Playable{
        override fun getRequestParam(): String = "n"
    },
    @SerializedName("o")
    Old{
        override fun getRequestParam(): String = "o"
    },
    @SerializedName("p")
    Played{
        override fun getRequestParam(): String = "p"
    },
    @SerializedName("w")
    Waiting{
        override fun getRequestParam(): String = "w"
    },
    @SerializedName("l")
    Leaderboard{
        override fun getRequestParam(): String = "l"
    },
    /**
     * HomeLeague and ChampionshipPredictor use two-letter codes, which keeps them apart from
     * Home's h and Championship's c.
     */
    @SerializedName("hl")
    HomeLeague{
        override fun getRequestParam(): String = "hl"
    },
    @SerializedName("cp")
    ChampionshipPredictor{
        override fun getRequestParam(): String = "cp"
    };

    abstract fun getRequestParam():String
}
