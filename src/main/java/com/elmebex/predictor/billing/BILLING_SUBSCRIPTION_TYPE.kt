/*
 * Declares six billing subscription constants, each base name also paired with a withoffer
 * variant.
 */
package com.elmebex.predictor.billing

enum class BILLING_SUBSCRIPTION_TYPE {
    base1yr,
    base1yrwithoffer,
    base6mo,
    base6mowithoffer,
    base1mo,
    base1mowithoffer
}
