package com.evtetec.studios.dmr.di

import k.c.c.a

/**
 * Both flags are passed as false here, the same as for dmrNetworkModule below.
 */
val appModule = a.b(
    false,
    false,
    AppModuleConfig
)

val dmrNetworkModule = a.b(
    false,
    false,
    DmrNetworkModuleConfig
)
