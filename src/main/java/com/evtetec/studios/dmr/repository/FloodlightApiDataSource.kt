package com.evtetec.studios.dmr.repository

import l.r
import l.y.f_2
import l.y.s

interface FloodlightApiDataSource {

    /**
     * The ${'$'} escapes put literal ${GDPR} and ${GDPR_CONSENT_755} text into the path; ord is
     * always 1.
     */
    @f_2("ddm/activity/src={source};type={type};cat={cat};u7={pagename};dc_lat=;dc_rdid=;tag_for_child_directed_treatment=;tfua=;npa=;gdpr=${'$'}{GDPR};gdpr_consent=${'$'}{GDPR_CONSENT_755};ord=1")
    suspend fun sendFloodlightActivity(@s("pagename") pageName: String, @s("source") source: String, @s("type") type: String, @s("cat") cat: String): r<Void>

}
