package com.elmebex.library.utils.comms.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One country of a GeoNames countryInfo answer (the elements of OICountryWrapper.geonames). No
 * member is read by the code yet, so the unknown properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class OICountry
