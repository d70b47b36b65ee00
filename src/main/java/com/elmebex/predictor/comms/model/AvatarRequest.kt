/*
 * Holds one optional string per avatar slot, matching AvatarPackDetail's slot lists; each field is
 * mutable and defaults to null, so a request can be filled slot by slot.
 */
package com.elmebex.predictor.comms.model

data class AvatarRequest (var body_skin: String? = null,
                          var hair: String? = null,
                          var eye: String? = null,
                          var mouth: String? = null,
                          var wear: String? = null,
                          var body_accessory: String? = null,
                          var accessory: String? = null,
                          var second_accessory: String? = null,
                          var sport_hero: String?  = null)
