package com.elmebex.predictor.comms.model

/**
 * Sizes in which the user avatar can be requested.
 *
 * @property path the path used to request the avatar in this size
 * @property explanationString the dimensions of the avatar in this size
 */
enum class AVATAR_SIZE(
    val path: String,
    val explanationString: String
) {
    //FULL SIZE
    fullSize(
        path = "/avatar/avatar/",
        explanationString = "1200x2240"
    ),

    //HALF SIZE
    halfSize(
        path = "/avatar/half_avatar/",
        explanationString = "600x1120"
    ),

    //ONE THIRD SIZE
    thirdSize(
        path = "/avatar/third_avatar/",
        explanationString = "400x747"
    ),

    //ONE QUARTER SIZE
    quarterSize(
        path = "/avatar/quarter_avatar/",
        explanationString = "300x560"
    ),

    //HEAD
    //FULL SIZE
    fullHead(
        path = "/avatar-head/avatar/",
        explanationString = "1110x1110"
    ),

    //HALF SIZE
    halfHead(
        path = "/avatar-head/half_avatar/",
        explanationString = "555x555"
    ),

    //ONE THIRD SIZE
    thirdHead(
        path = "/avatar-head/third_avatar/",
        explanationString = "370x370"
    ),

    //ONE QUARTER SIZE
    quarterHead(
        path = "/avatar-head/quarter_avatar/",
        explanationString = "278x278"
    )
}
