package com.lorrotix.ai.ui.main.viewholder

/**
 * Data class with four string values: audio, second, text and up_id.
 */
data class QiPaiVoiceFile(
    val audio: String,
    val second: String,
    val text: String,
    val up_id: String
)
