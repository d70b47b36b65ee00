package com.elmebex.predictor.comms.model
