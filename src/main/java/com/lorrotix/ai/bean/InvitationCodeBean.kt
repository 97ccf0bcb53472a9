/*
 * Pairs an invite code with a URL, both defaulting to empty strings.
 */
package com.lorrotix.ai.bean

data class InvitationCodeBean(
    val invite_code: String = "",
    val url: String = ""
)
